/*
 * Stand-in for the native YUV library (an engine that can't be had here): a Robolectric shadow of
 * the project's native class net.yt.lib.yuv.YuvUtils for the rotation the smart door's live picture
 * takes, registered in src/test/resources/robolectric.properties. What it doesn't shadow keeps the
 * instrumented default (0, false or null).
 */
package device.standin;

import net.yt.lib.yuv.YuvUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(YuvUtils.class)
public class YuvRotate {

    /** Rotates an I420 picture clockwise by 90, 180 or 270 degrees into dst; 0 = done. */
    @Implementation
    protected static int I420Rotate(byte[] src, int width, int height, byte[] dst, int degree) {
        if (degree != 90 && degree != 180 && degree != 270) return -1;
        if (src.length < width * height * 3 / 2 || dst.length < width * height * 3 / 2) return -1;
        rotate(src, 0, width, height, dst, 0, degree);
        int cw = width / 2;
        int ch = height / 2;
        rotate(src, width * height, cw, ch, dst, width * height, degree);
        rotate(src, width * height + cw * ch, cw, ch, dst, width * height + cw * ch, degree);
        return 0;
    }

    private static void rotate(byte[] src, int from, int w, int h, byte[] dst, int to, int degree) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i;
                switch (degree) {
                    case 90: i = x * h + (h - 1 - y); break;
                    case 180: i = (h - 1 - y) * w + (w - 1 - x); break;
                    default: i = (w - 1 - x) * h + y; break;
                }
                dst[to + i] = src[from + y * w + x];
            }
        }
    }
}
