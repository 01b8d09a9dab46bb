/*
 * Stand-in for the app's cloud: the app side: push id, upgrade offers, uploaded logs.
 */
package cloud.standin;

final class AppCloud extends CloudPart {

    AppCloud(CloudState state, CloudStandIn cloud) {
        super(state, cloud);
    }
}
