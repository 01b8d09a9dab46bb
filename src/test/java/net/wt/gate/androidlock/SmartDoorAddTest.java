/*
 * Two Robolectric tests bind a door to a logged-in user's family and then check that the family's
 * device list holds the door's serial. The first test reaches the add screen by its router path
 * after registering a back-facing camera and the camera feature. It steps back from the tips page
 * if that opens first, then feeds a scanned text straight to the QR reader's own listener. The
 * second test passes the scanned text as the bindInfo extra to the result screen, once well formed
 * and once without a token. DoorScreens is torn down after each test.
 */
package net.wt.gate.androidlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.PointF;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aleyn.router.LRouter;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

import net.wt.gate.androidlock.activity.add.AddDeviceActivity;
import net.wt.gate.androidlock.activity.add.fragment.AddResultFragment;
import net.wt.gate.androidlock.activity.bind.BindResultActivity;
import net.wt.gate.main.ui.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A smart door is bound to the current family from a QR code, scanned in its module or in the main flow. */
@RunWith(RobolectricTestRunner.class)
public class SmartDoorAddTest {

    /**
     * Runs after every test, so DoorScreens state from one test does not carry into the next.
     */
    @After
    public void tearDown() {
        DoorScreens.tearDown();
    }

    @Test
    public void scanningTheDoorsCodeInTheAddFlowBindsIt() throws Exception {
        // The id of the family that the scanned door should join; the test's last check looks up
        // that family's devices.
        long home = DoorScreens.loggedInWithFamily();
        // Camera id 0 is registered as back-facing, and the package manager reports the camera
        // feature, so the add screen finds a camera for its reader.
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back); // the phone's camera
        org.robolectric.Shadows.shadowOf(DoorScreens.main.getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA, true);
        LRouter.build("/androidlock/AddDeviceActivity").navigation(DoorScreens.main, null);
        FragmentActivity add = (FragmentActivity) Screens.next(DoorScreens.main, AddDeviceActivity.class);
        Screens.idle();
        // If any fragment other than the QR one is current, a single back press returns to it; the
        // check is not repeated.
        if (!(DoorScreens.current(add) instanceof net.wt.gate.androidlock.activity.add.fragment.QrCodeFragment)) {
            add.onBackPressed(); // the tips page opens on the first visit
            Screens.idle();
        }
        QRCodeReaderView reader = add.findViewById(R.id.qr_code_reader_view);
        // The scan is delivered by calling the listener that the reader keeps in a private field,
        // as a decoded frame would; the empty point array passes no corner points.
        java.lang.reflect.Field f = QRCodeReaderView.class.getDeclaredField("mOnQRCodeReadListener");
        f.setAccessible(true);
        ((QRCodeReaderView.OnQRCodeReadListener) f.get(reader)).onQRCodeRead("bindToken=t1&deviceSn=ANQR0000000000001", new PointF[0]);

        // The add-result fragment appearing marks the end of the flow; only then is the serial
        // from the scanned text expected among the family's devices.
        Screens.waitFor("the add result", () -> DoorScreens.current(add) instanceof AddResultFragment);
        assertTrue(DoorScreens.familyDevices(home).contains("ANQR0000000000001"));
    }

    @Test
    public void aCodeFromTheMainFlowIsBoundOnTheResultPageAndABadOneRefused() {
        long home = DoorScreens.loggedInWithFamily();
        // The main flow hands the raw scanned text to the result screen in the same bindToken and
        // deviceSn form as the add flow.
        LRouter.build("/androidlock/BindResultActivity").withString("bindInfo", "bindToken=t2&deviceSn=ANMAIN000000000002")
                .navigation(DoorScreens.main, null);
        Activity ok = Screens.next(DoorScreens.main, BindResultActivity.class);
        TextView text = ok.findViewById(R.id.resultText);
        // The result text starts empty, so any text means the bind attempt has finished.
        Screens.waitFor("the bind result", () -> text.getText().length() > 0);
        assertEquals(ok.getString(R.string.ad_bind_successfully), text.getText().toString());
        assertTrue(DoorScreens.familyDevices(home).contains("ANMAIN000000000002"));

        // A text with neither field has to be refused; the refusal shows as result text that
        // begins with the prefix checked below.
        LRouter.build("/androidlock/BindResultActivity").withString("bindInfo", "no token here").navigation(DoorScreens.main, null);
        Activity bad = Screens.next(DoorScreens.main, BindResultActivity.class);
        TextView badText = bad.findViewById(R.id.resultText);
        Screens.waitFor("the refusal", () -> badText.getText().length() > 0);
        // The whole text is the assertion message, so a different refusal shows in the failure
        // report.
        assertTrue(badText.getText().toString(), badText.getText().toString().startsWith("绑定失败"));
    }
}
