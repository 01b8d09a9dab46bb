/*
 * A single test inflates a committed view binding under a plain Application and checks that its
 * ids agree with the resources. The bound text view's id must equal the common module's R id, and
 * that module's layout id must resolve to a layout name under the app's package, so both R classes
 * and the linked resources have to match.
 */
package net.wt.gate.app;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;


import net.wt.gate.common.databinding.ActivityLoadingDialogBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The linked resources keep the committed ids: a committed binding inflates its layout by them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcePipelineTest {

    @Test
    public void committedBindingInflatesItsLayoutByTheCommittedIds() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        ActivityLoadingDialogBinding binding = ActivityLoadingDialogBinding.inflate(inflater);
        assertEquals(net.wt.gate.common.R.id.tips_loading_msg, binding.tipsLoadingMsg.getId());
        assertEquals("net.wt.gate.app:layout/activity_loading_dialog",
                binding.getRoot().getResources().getResourceName(net.wt.gate.common.R.layout.activity_loading_dialog));
    }
}
