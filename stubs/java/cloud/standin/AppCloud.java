/*
 * Stand-in for the app's cloud: the app side: push id, upgrade offers, uploaded logs.
 * AppCheckUpgrade answers the release offered here when it is newer than the version the app
 * sends, else the empty answer ("no update"); the push id (AppUpdatePushId) and the uploaded log
 * file (AppUploadSingleFileByToken) are kept by CloudStandIn's account actions.
 */
package cloud.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AppCloud extends CloudPart {

    /** The release offered, or null. */
    private JsonObject offer;

    AppCloud(CloudState state, CloudStandIn cloud) {
        super(state, cloud);
    }

    /** Offers a release (a null version withdraws the offer). */
    void offerUpgrade(String version, boolean force, String extra, String fileUrl) {
        synchronized (state) {
            if (version == null) {
                offer = null;
                return;
            }
            JsonObject o = state.checkUpgrade(new JsonObject()).getAsJsonObject();
            o.addProperty("version", version);
            o.addProperty("force", force);
            o.addProperty("extra", extra);
            o.addProperty("file_url", fileUrl);
            offer = o;
        }
    }

    /** The push id the cloud holds for the account of this token, or null. */
    String pushIdOf(String token) {
        synchronized (state) {
            CloudState.User u = state.userForToken(token);
            return u == null ? null : u.pushId;
        }
    }

    @Override
    JsonElement action(String action, CloudState.User user, JsonObject body, byte[] file, String fileName) {
        if (!"AppCheckUpgrade".equals(action)) {
            return null;
        }
        String current = CloudState.str(body, "version");
        if (offer != null && newer(offer.get("version").getAsString(), current == null ? "" : current)) {
            return offer.deepCopy();
        }
        return state.checkUpgrade(body);
    }

    /** Dotted versions compared part by part as numbers, e.g. 3.10.0 is newer than 3.2.52. */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
