/*
 * Stand-in for the app's cloud: the photo lock's old-platform REST paths.
 */
package cloud.standin;

final class ImageLockCloud extends CloudPart {

    ImageLockCloud(CloudState state, CloudStandIn cloud) {
        super(state, cloud);
    }
}
