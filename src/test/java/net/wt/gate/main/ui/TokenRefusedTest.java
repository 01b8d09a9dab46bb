package net.wt.gate.main.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.JsonObject;

import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.main.R;
import net.wt.gate.main.ui.activity.splash.SplashActivity;
import net.wt.gate.main.ui.activity.userinfo.UserInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** M10: after the cloud refuses the token, the next account action logs the user out to Splash. */
@RunWith(RobolectricTestRunner.class)
public class TokenRefusedTest {

    @After
    public void tearDown() {
        AppStart.end();
    }

    @Test
    public void nicknameChangeWithARefusedTokenLogsOut() {
        AppStart.agreed();
        Screens.loggedInUser("abc123");
        String token = UserDataSP.INSTANCE.getToken();
        // the push id report after log-in is done before the cloud ends the session (it would
        // otherwise retry in the background, into later tests of this JVM)
        AppCloudControl.waitForPushIdReport();
        Activity a = Screens.start(UserInfoActivity.class);
        assertEquals(0, TestCloud.post("AppLogout", token, new JsonObject()).get("code").getAsInt());

        Screens.click(a.findViewById(R.id.name));
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit_content)).setText("Bob");
        Screens.forgetStarted();
        Screens.click(edit.findViewById(R.id.right));
        Screens.waitFor("the way back to the start", () -> Screens.startedFromApp() != null);

        assertEquals(SplashActivity.class.getName(), Screens.startedFromApp());
        assertEquals("", UserDataSP.INSTANCE.getToken());
    }
}
