/*
 * Implements VideoDecoder with no state and no decoding: Check always returns true and every other
 * method returns 0 without using its arguments, so Decode never delivers frames to any observer.
 */
package camera.sdk.base.video.harddecoder;

import camera.sdk.CameraSDK;
import camera.sdk.base.BufferIn;
import camera.sdk.base.video.VideoDecoder;

public class VideoHardwareDecoder implements VideoDecoder {


    @Override
    public boolean Check(int width, int height) {
        return true;
    }

    @Override
    public int Start(CameraSDK.StreamObserver observer) {
        return 0;
    }

    @Override
    public int Stop() {
        return 0;
    }

    @Override
    public int Decode(BufferIn buffer, int len, int nTimestamp, int width, int height) {
        return 0;
    }

    @Override
    public int Create() {
        return 0;
    }

    @Override
    public int Delete() {
        return 0;
    }


}
