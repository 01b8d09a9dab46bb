package net.wt.gate.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import net.wt.gate.common.app.ActivityStacks;
import net.wt.gate.common.data.bean.FamilyBean;
import net.wt.gate.common.data.events.LogoutEvent;
import net.wt.gate.common.data.events.UserAgreeEvent;
import net.wt.gate.common.data.sp.DeviceDataSP;
import net.wt.gate.common.data.sp.FamilySP;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.common.libs.eventbus.GlobalEventBus;
import net.wt.gate.common.libs.http.HttpCallback2;
import net.wt.gate.main.ui.TestCloud;
import net.wt.gate.main.ui.activity.splash.SplashActivity;

import net.selsavex.lib.txvideo.app.TxVideoManager;
import net.yt.lib.avcli.AvClient;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * M10: a REST answer of HTTP 401 logs the user out everywhere (ErrorTokenEvent to AccountWork).
 */
@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {

    @BeforeClass
    public static void useLocalCloud() throws Exception {
        TestCloud.get();
    }

    /**
     * One process starts the app once; these tests start it once per test in one JVM, so the
     * consent, the media clients and the activity stack that a start leaves are undone after each
     * test.
     */
    @After
    public void tearDown() {
        DeviceDataSP.getInstance().setUserAgree(false);
        try {
            AvClient.I().uninit();
        } catch (NullPointerException neverSetUp) {
            // the camera SDK's deinit fails when the client was not set up in this test
        }
        try {
            TxVideoManager.I().uninit();
        } catch (NullPointerException neverSetUp) {
            // likewise when no consented start set it up
        }
        ActivityStacks.getInstance().clearAllActivity();
    }


    public final List<LogoutEvent> logouts = new ArrayList<>();

    @Subscribe
    public void onLogout(LogoutEvent e) {
        logouts.add(e);
    }

    @Test
    public void rejectedTokenClearsSessionAndReturnsToSplash() {
        // a consented user is logged in; the module init runs on consent, as after the terms dialog
        DeviceDataSP.getInstance().setUserAgree(true);
        UserAgreeEvent agree = new UserAgreeEvent();
        agree.agree = true;
        GlobalEventBus.post(agree);
        UserDataSP.INSTANCE.setToken("token-1");
        FamilySP.get().saveFamily(new FamilyBean());
        GlobalEventBus.register(this);
        try {
            new HttpCallback2<Object>() {
                @Override
                public void onResult(Call<Object> call, Response<Object> response) {
                }

                @Override
                public void onNetworkFailure(Call<Object> call, Throwable t) {
                }

                @Override
                public void onTokenInvalid() {
                }
            }.onResponse(null, Response.error(401, ResponseBody.create(MediaType.get("application/json"), "{}")));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            GlobalEventBus.unregister(this);
        }

        assertEquals("", UserDataSP.INSTANCE.getToken());
        assertNull(FamilySP.get().getFamily());
        assertEquals(1, logouts.size());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
