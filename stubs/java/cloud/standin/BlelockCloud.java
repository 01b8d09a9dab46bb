/*
 * Stand-in for the app's cloud: the Bluetooth lock module's actions.
 */
package cloud.standin;

final class BlelockCloud extends CloudPart {

    BlelockCloud(CloudState state, CloudStandIn cloud) {
        super(state, cloud);
    }
}
