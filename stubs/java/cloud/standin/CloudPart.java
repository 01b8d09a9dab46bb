/*
 * Stand-in for the app's cloud: one module's share of the answers (see CloudStandIn). Each part
 * answers from CloudState and from what it keeps itself; null means "not mine".
 */
package cloud.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

abstract class CloudPart {

    final CloudState state;
    final CloudStandIn cloud;

    CloudPart(CloudState state, CloudStandIn cloud) {
        this.state = state;
        this.cloud = cloud;
    }

    /**
     * A gateway action; user is null without a valid token (CloudStandIn.need refuses it).
     * An upload's file and its name are given, else null.
     */
    JsonElement action(String action, CloudState.User user, JsonObject body, byte[] file, String fileName) {
        return null;
    }

    /** A device-signed action at .../api/device. */
    JsonElement device(String action, JsonObject body) {
        return null;
    }

    /** An old-platform REST path such as "api/v1/app/device/door/log/pageList", for a logged-in user. */
    JsonElement rest(String path, CloudState.User user, JsonElement body, byte[] file, String fileName) {
        return null;
    }
}
