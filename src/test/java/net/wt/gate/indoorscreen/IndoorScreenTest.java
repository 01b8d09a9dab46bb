/*
 * Robolectric tests drive the indoor-screen module end to end against the test cloud. A decoded QR
 * code handed to the scan handler binds a screen, and a code with a malformed field is reported as
 * invalid. A bound screen's detail page shows the state the device posted, and its settings rename
 * and unbind it. Each test starts from DoorScreens.loggedInWithFamily, whose returned home id is
 * later used to read the family's devices back from the cloud. Results are checked both on screen
 * and in the cloud.
 */
package net.wt.gate.indoorscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aleyn.router.LRouter;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;

import net.wt.gate.androidlock.DoorScreens;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.indoorscreen.activity.bind.BindResultActivity;
import net.wt.gate.indoorscreen.activity.details.DetailsActivity;
import net.wt.gate.indoorscreen.activity.details.fragment.SettingsFragment;
import net.wt.gate.indoorscreen.activity.qrcode.QrCodeActivity;
import net.wt.gate.indoorscreen.activity.qrcode.ScanResultHandler;
import net.wt.gate.main.ui.Screens;
import net.wt.gate.main.ui.TestCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.Collections;

/** An indoor screen is bound from its QR code, shows the online state it reports, is renamed and unbound. */
@RunWith(RobolectricTestRunner.class)
public class IndoorScreenTest {

    /**
     * JUnit runs this after every test, even a failed one, so whatever DoorScreens.tearDown resets
     * is reset before the next test in this JVM.
     */
    @After
    public void tearDown() {
        DoorScreens.tearDown();
    }

    /** What the camera's decoder reports for a QR code with this text. */
    private static Barcode qr(String text) {
        // The Barcode wraps a dynamic proxy of BarcodeSource that answers only four getters:
        // display and raw value both give the text, format is QR and value type is text. Every
        // other method returns null, and one with a primitive return type would throw
        // NullPointerException when unboxing that null.
        return new Barcode((BarcodeSource) Proxy.newProxyInstance(BarcodeSource.class.getClassLoader(),
                new Class<?>[]{BarcodeSource.class}, (proxy, m, args) -> {
                    // The switch matches by method name alone, so overloads of one getter share
                    // the same answer.
                    switch (m.getName()) {
                        case "getDisplayValue":
                        case "getRawValue":
                            return text;
                        case "getFormat":
                            return Barcode.FORMAT_QR_CODE;
                        case "getValueType":
                            return Barcode.TYPE_TEXT;
                        default:
                            return null;
                    }
                }));
    }

    @Test
    public void scanningTheScreensCodeBindsIt() {
        // The home id is kept so the cloud's device list for this home can be checked after the
        // bind.
        long home = DoorScreens.loggedInWithFamily();
        // Robolectric starts no content providers: ML Kit's own start-up provider is done here
        com.google.mlkit.common.sdkinternal.MlKitContext.initializeIfNeeded(org.robolectric.RuntimeEnvironment.getApplication());
        // The router opens the scan page from the main activity, and Screens.next then returns the
        // activity that navigation started.
        LRouter.build("/indoorscreen/QrCodeActivity").navigation(DoorScreens.main, null);
        QrCodeActivity scan = (QrCodeActivity) Screens.next(DoorScreens.main, QrCodeActivity.class);
        // A one-element list is passed, as one decoded frame would be. The expected device name
        // shows the mapping: token SCREEN01 ends up in the cloud as ACSCREEN01.
        new ScanResultHandler(scan).invoke(Collections.singletonList(qr("token=SCREEN01,reset=1")));
        Activity result = Screens.next(scan, BindResultActivity.class);
        TextView text = result.findViewById(R.id.resultText);
        // The result text is filled in asynchronously, so the test waits for any text before
        // comparing it.
        Screens.waitFor("the bind result", () -> text.getText().length() > 0);
        assertEquals("绑定成功", text.getText().toString());
        // The first entry of the home's new_devices list is expected to be the scanned token with
        // the AC prefix.
        assertEquals("ACSCREEN01", TestCloud.post("AppGetFamilyDeviceDetailListWithOldData", UserDataSP.INSTANCE.getToken(),
                TestCloud.body("home_id", home)).getAsJsonObject("data").getAsJsonArray("new_devices")
                .get(0).getAsJsonObject().get("device_name").getAsString());
    }

    @Test
    public void aCodeWhoseResetIsNoNumberIsReportedInvalid() {
        DoorScreens.loggedInWithFamily();
        com.google.mlkit.common.sdkinternal.MlKitContext.initializeIfNeeded(org.robolectric.RuntimeEnvironment.getApplication());
        LRouter.build("/indoorscreen/QrCodeActivity").navigation(DoorScreens.main, null);
        QrCodeActivity scan = (QrCodeActivity) Screens.next(DoorScreens.main, QrCodeActivity.class);
        // Only reset differs from the binding test: "yes" instead of the number 1. The same result
        // page must then show the invalid-code failure text.
        new ScanResultHandler(scan).invoke(Collections.singletonList(qr("token=SCREEN03,reset=yes")));
        TextView text = Screens.next(scan, BindResultActivity.class).findViewById(R.id.resultText);
        Screens.waitFor("the bind result", () -> text.getText().length() > 0);
        assertEquals("绑定失败：绑定失败, 二维码无效", text.getText().toString());
    }

    @Test
    public void theDetailShowsTheOnlineStateAndSettingsRenameAndUnbind() {
        // Before any screen opens, the callback gets the home id and binds screen SCREEN02 through
        // the token bind API, with the body from bindBody, and requires code 0.
        long home = DoorScreens.loggedInWithFamily(h -> assertEquals(0, TestCloud.post("AppTokenBindDevice",
                UserDataSP.INSTANCE.getToken(), bindBody(h)).get("code").getAsInt()));
        // The status is posted as the device itself would post it, for ACSCREEN02, and the device
        // endpoint must answer code 0.
        assertEquals(0, DoorScreens.device("IndoorScreenPostStatus", TestCloud.body("device_name", "ACSCREEN02", "online", 0)));
        // The screen is found on the home tab by the nick that bindBody gave it.
        DoorScreens.openFromHomeTab("室内屏");
        FragmentActivity detail = (FragmentActivity) Screens.startedActivity(DetailsActivity.class);
        TextView state = detail.findViewById(R.id.connectStateText);
        Screens.waitFor("the online state", () -> "设备当前在线".equals(state.getText().toString()));

        DoorScreens.tap(detail.findViewById(R.id.settings));
        // Tapping settings swaps the fragment, so the test waits until SettingsFragment is current
        // before touching its rows.
        Screens.waitFor("the settings", () -> DoorScreens.current(detail) instanceof SettingsFragment);
        DoorScreens.tap(detail.findViewById(R.id.deviceNameGroup));
        // The latest dialog is the name editor that the tap on the name row opened.
        android.app.Dialog edit = ShadowDialog.getLatestDialog();
        Screens.type((EditText) edit.findViewById(R.id.edit_content), "客厅屏");
        DoorScreens.tap(edit.findViewById(R.id.right));
        TextView name = detail.findViewById(R.id.deviceNameContent);
        Screens.waitFor("the new name", () -> "客厅屏".equals(name.getText().toString()));
        // The cloud's family list is checked as well, so the rename must have reached the server
        // and not only the label.
        assertTrue(DoorScreens.familyDevices(home).contains("客厅屏"));

        DoorScreens.tap(detail.findViewById(R.id.untieDevice));
        // The second tap confirms the unbind dialog. The detail page then finishes, and the cloud
        // must no longer list ACSCREEN02.
        DoorScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.right));
        Screens.waitFor("the screen's page closed", detail::isFinishing);
        assertFalse(DoorScreens.familyDevices(home).contains("ACSCREEN02"));
    }

    /**
     * Builds the token-bind body: bind_token SCREEN02 and nick 室内屏 from TestCloud.body, plus a
     * nested bind_info object that carries home_id.
     */
    private static com.google.gson.JsonObject bindBody(long home) {
        com.google.gson.JsonObject info = new com.google.gson.JsonObject();
        info.addProperty("home_id", home);
        com.google.gson.JsonObject body = TestCloud.body("bind_token", "SCREEN02", "device_nick", "室内屏");
        body.add("bind_info", info);
        return body;
    }
}
