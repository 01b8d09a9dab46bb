/*
 * Checks the account rules of CloudStandIn over real HTTP. Each test starts a fresh server and
 * stops it afterwards, so accounts and codes never carry over. Requests go through post, which
 * sets the action header and, when given, the token header. Registration needs a verification code
 * that the test first requests and then reads back from the server.
 */
package cloud.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Account rules of the cloud stand-in, spoken to over HTTP the way the app speaks to it. */
public class CloudStandInTest {
    /**
     * Accounts are sent with country code 86, and login reports the phone as "86-" followed by
     * this number.
     */
    private static final String PHONE = "13800000001";
    /** SHA-256 hex, as the app sends passwords. */
    private static final String PWD = "5e884898da28047151d0e56f8dc6292773603d0d6aabbdd62a11ef721d1542d8";

    private CloudStandIn server;
    private final HttpClient http = HttpClient.newHttpClient();
    private int lastStatus;

    @Before
    public void setUp() throws Exception {
        // Port 0 is requested, so requests are always addressed through baseUrl() rather than a
        // fixed port.
        server = CloudStandIn.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A null token sends no token header, while "" sends an empty one. The HTTP status is kept in
     * lastStatus, and the body must parse as a JSON object or the call throws.
     */
    private JsonObject post(String path, String action, String token, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .header("action", action)
                .POST(HttpRequest.BodyPublishers.ofString(body));
        if (token != null) b.header("token", token);
        HttpResponse<String> r = http.send(b.build(), HttpResponse.BodyHandlers.ofString());
        lastStatus = r.statusCode();
        return JsonParser.parseString(r.body()).getAsJsonObject();
    }

    private JsonObject register() throws Exception {
        // The code must be requested first, because lastCode reads the one this request made the
        // server issue.
        post("jiaiot/api/app/smarthome", "AppSendVerificationCode", "",
                "{\"country_code\":\"86\",\"account\":\"" + PHONE + "\",\"type\":0}");
        return post("jiaiot/api/app/smarthome", "AppUserRegister", "",
                "{\"country_code\":\"86\",\"account\":\"" + PHONE + "\",\"password\":\"" + PWD
                        + "\",\"verification_code\":\"" + server.lastCode(PHONE) + "\"}");
    }

    private JsonObject login(String pwd) throws Exception {
        return post("jiaiot/api/app/smarthome", "AppUserLogin", "",
                "{\"country_code\":\"86\",\"account\":\"" + PHONE + "\",\"password\":\"" + pwd + "\",\"platform\":1}");
    }

    @Test
    public void registeredAccountLogsInAndUsesItsToken() throws Exception {
        assertEquals(0, register().get("code").getAsInt());
        JsonObject login = login(PWD);
        assertEquals(0, login.get("code").getAsInt());
        JsonObject data = login.getAsJsonObject("data");
        assertEquals("86-" + PHONE, data.get("phone").getAsString());
        String token = data.get("token").getAsString();

        JsonObject created = post("gateway/api/app/smarthome/token", "AppCreateFamily", token,
                "{\"name\":\"Home\",\"address\":\"Street 1\"}");
        assertEquals(0, created.get("code").getAsInt());
        JsonObject list = post("gateway/api/app/smarthome/token", "AppGetFamilyList", token, "");
        JsonObject family = list.getAsJsonObject("data").getAsJsonArray("families").get(0).getAsJsonObject();
        assertEquals(created.getAsJsonObject("data").get("home_id").getAsLong(), family.get("home_id").getAsLong());
    }

    @Test
    public void wrongPasswordAndWrongCodeAreRefused() throws Exception {
        post("jiaiot/api/app/smarthome", "AppSendVerificationCode", "",
                "{\"country_code\":\"86\",\"account\":\"" + PHONE + "\",\"type\":0}");
        // Picks whichever of the two codes differs from the issued one, so the attempt is wrong in
        // every case.
        String wrong = server.lastCode(PHONE).equals("000000") ? "111111" : "000000";
        JsonObject refused = post("jiaiot/api/app/smarthome", "AppUserRegister", "",
                "{\"country_code\":\"86\",\"account\":\"" + PHONE + "\",\"password\":\"" + PWD
                        + "\",\"verification_code\":\"" + wrong + "\"}");
        assertNotEquals(0, refused.get("code").getAsInt());
        assertFalse(refused.get("msg").getAsString().isEmpty());

        assertEquals(0, register().get("code").getAsInt());
        // PWD contains a '5', so the replacement always yields a different hash from the
        // registered one.
        assertNotEquals(0, login(PWD.replace('5', '6')).get("code").getAsInt());
        // A second registration of the same account must also be refused.
        assertNotEquals("registering twice", 0, register().get("code").getAsInt());
    }

    @Test
    public void tokenActionNeedsALiveToken() throws Exception {
        // A missing token is refused with 401 in the JSON code field.
        assertEquals(401, post("jiaiot/api/app/smarthome/token", "AppGetUserAvatarList", "", "").get("code").getAsInt());

        register();
        String token = login(PWD).getAsJsonObject("data").get("token").getAsString();
        post("jiaiot/api/app/smarthome/token", "AppGetUserAvatarList", token, "");
        // Only the HTTP status is checked here, since the answer's content depends on the account.
        assertEquals(200, lastStatus);
        post("jiaiot/api/app/smarthome/token", "AppLogout", token, "");
        // After logout the same token is refused on the gateway path as well.
        assertEquals(401, post("gateway/api/app/smarthome/token", "AppGetFamilyList", token, "").get("code").getAsInt());
    }
}
