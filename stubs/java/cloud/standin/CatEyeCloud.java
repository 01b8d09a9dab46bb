/*
 * Stand-in for the app's cloud: the cat-eye lock's old-platform REST paths.
 */
package cloud.standin;

final class CatEyeCloud extends CloudPart {

    CatEyeCloud(CloudState state, CloudStandIn cloud) {
        super(state, cloud);
    }
}
