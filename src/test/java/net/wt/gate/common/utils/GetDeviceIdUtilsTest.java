package net.wt.gate.common.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** The device id is made once and kept in the .DEVICES file. */
@RunWith(RobolectricTestRunner.class)
public class GetDeviceIdUtilsTest {

    @Test
    public void idIsKeptWhenExternalStorageRefusesTheFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A plain file where the id's directory would go: the directory cannot be made there.
        new File(Environment.getExternalStorageDirectory(), "aray").createNewFile();

        String id = GetDeviceIdUtils.getDeviceId(context);
        assertEquals(id, GetDeviceIdUtils.readDeviceID(context));
        assertEquals(id, GetDeviceIdUtils.getDeviceId(context));
    }
}
