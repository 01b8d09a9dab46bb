/*
 * Stand-in for the app's cloud: the smart door's old-platform REST paths and the indoor screen.
 */
package cloud.standin;

final class SmartDoorCloud extends CloudPart {

    SmartDoorCloud(CloudState state, CloudStandIn cloud) {
        super(state, cloud);
    }
}
