/*
 * Stand-in for the cat-eye's native codec library (an engine that can't be had here):
 * a Robolectric shadow of the project's native class com.renvovio.Lancensapp.JNIInterface (G.711
 * audio, as mu-law),
 * registered in src/test/resources/robolectric.properties. What it doesn't shadow keeps the
 * instrumented default (0, false or null).
 */
package device.standin;

import com.renvovio.Lancensapp.JNIInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JNIInterface.class)
public class CatEyeAudioCodec {

    /** 16-bit little-endian PCM to G.711 mu-law; answers the encoded length. */
    @Implementation
    protected static int encodeG711Audio(byte[] g711, byte[] pcm, int len) {
        int n = Math.min(len / 2, g711.length);
        for (int i = 0; i < n; i++) {
            g711[i] = ulaw((short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8)));
        }
        return n;
    }

    /** G.711 mu-law to 16-bit little-endian PCM; answers the PCM length. */
    @Implementation
    protected static int decodeG711Audio(byte[] g711, byte[] pcm, int len) {
        int n = Math.min(len, pcm.length / 2);
        for (int i = 0; i < n; i++) {
            short s = linear(g711[i]);
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        return 2 * n;
    }

    static byte ulaw(short sample) {
        int s = sample;
        int sign = s < 0 ? 0x80 : 0;
        if (s < 0) s = -s;
        s = Math.min(s, 32635) + 0x84;
        int exponent = 7;
        for (int mask = 0x4000; (s & mask) == 0 && exponent > 0; mask >>= 1) exponent--;
        int mantissa = (s >> (exponent + 3)) & 0x0f;
        return (byte) ~(sign | (exponent << 4) | mantissa);
    }

    static short linear(byte code) {
        int u = ~code & 0xff;
        int t = (((u & 0x0f) << 3) + 0x84) << ((u & 0x70) >> 4);
        return (short) ((u & 0x80) != 0 ? 0x84 - t : t - 0x84);
    }
}
