/*
 * Stand-in for the app's cloud: the home and family side: alarms, cities, invitations as alarms.
 */
package cloud.standin;

final class HomeCloud extends CloudPart {

    HomeCloud(CloudState state, CloudStandIn cloud) {
        super(state, cloud);
    }
}
