/*
 * Stand-in for the app's cloud: the video side: wake-up, P2P and RTC information, remote unlock, knock, camera switch.
 */
package cloud.standin;

final class VideoCloud extends CloudPart {

    VideoCloud(CloudState state, CloudStandIn cloud) {
        super(state, cloud);
    }
}
