package net.wt.gate.common.libs.okhttpplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import net.wt.gate.common.data.sp.UserDataSP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The common headers of the action gateway, as the program's start (CommonAppLife, run by the
 * manifest's application) sets them up. (HttpUrlConstant is left unread here: it takes the cloud
 * host once, and the tests that talk to the cloud stand-in set it first.)
 */
@RunWith(RobolectricTestRunner.class)
public class ActionsHelperTest {

    @Test
    public void tokenActionCarriesTheLoginTokenAndNoSignature() {
        UserDataSP.INSTANCE.setToken("tok-1");

        Map<String, String> heads = ActionsHelper.instance().buildCommonHeads("AppLogout");

        assertEquals("AppLogout", heads.get("action"));
        assertEquals("2022-10-28", heads.get("version"));
        assertEquals("tok-1", heads.get("token"));
        assertFalse(heads.containsKey("signature"));
    }

    @Test
    public void noTokenActionIsSignedWithTheAppKey() throws Exception {
        UserDataSP.INSTANCE.setToken("");

        Map<String, String> heads = ActionsHelper.instance().buildCommonHeads("AppLoginCellphoneUser");

        assertFalse(heads.containsKey("token"));
        assertEquals("YOUR_APP_KEY", heads.get("app_key"));
        assertEquals("sha1", heads.get("signature_method"));
        assertTrue(heads.containsKey("timestamp"));
        Map<String, String> signed = new HashMap<>(heads);
        signed.remove("signature");
        assertEquals(SignatureUtils.generate("POST", signed, "YOUR_APP_SECRET"), heads.get("signature"));
    }

    @Test
    public void tokenActionWithoutLoginGetsNoHeaders() {
        UserDataSP.INSTANCE.setToken("");

        assertNull(ActionsHelper.instance().buildCommonHeads("AppGetFamilyList"));
    }
}
