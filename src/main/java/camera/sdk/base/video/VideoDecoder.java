/*
 * Video decoder contract: size check, start and stop with an observer, per-frame Decode, create
 * and delete.
 */
package camera.sdk.base.video;

import camera.sdk.CameraSDK;
import camera.sdk.base.BufferIn;

public interface VideoDecoder {
    boolean Check(int width, int height);

    int Start(CameraSDK.StreamObserver observer);

    int Stop();

    int Decode(BufferIn buffer, int len, int nTimestamp, int width, int height);

    int Create();

    int Delete();
}
