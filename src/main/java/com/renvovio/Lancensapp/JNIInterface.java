package com.renvovio.Lancensapp;

/**
 * Static entry points into the native JNIInterface library: the doorbell's video decoder (several
 * streams at once, after initMoreDecode) and its G.711 audio codec. Each method returns whatever
 * int the native side produces.
 */
public class JNIInterface {
    static {
        // Not caught, as in JavaToC: if the library cannot load, class initialization fails.
        System.loadLibrary("JNIInterface");
    }

    /** Sets up the decoder for the given number of decoding streams. */
    public static native int initMoreDecode(int count);

    /** Resets the video decoder of the given stream before a new session. */
    public static native int initVideo(int position);

    /** Decodes one video frame of length len for the stream at position; a result below 1 is a failure. */
    public static native int decodeVideoMore(byte[] data, int len, int position);

    /** Copies the last decoded YUV420p picture of the stream at position into yuv and its width and height into wh. */
    public static native int getFrameMore(byte[] yuv, int[] wh, int position);

    /** Decodes len bytes of G.711 into 16-bit PCM in pcm; returns the PCM length. */
    public static native int decodeG711Audio(byte[] g711, byte[] pcm, int len);

    /** Encodes len bytes of 16-bit PCM into G.711 in g711; returns the encoded length. */
    public static native int encodeG711Audio(byte[] g711, byte[] pcm, int len);
}
