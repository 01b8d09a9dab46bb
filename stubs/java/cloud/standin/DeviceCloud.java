/*
 * Stand-in for the app's cloud: adding devices: device detail, binding, names, unbinding, product secrets, device registration and properties.
 */
package cloud.standin;

final class DeviceCloud extends CloudPart {

    DeviceCloud(CloudState state, CloudStandIn cloud) {
        super(state, cloud);
    }
}
