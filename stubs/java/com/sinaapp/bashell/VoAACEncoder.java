// Stand-in for VoAACEncoder (com.sinaapp.bashell), a native PCM-to-AAC encoder shipped as a jar
// and .so that no registry serves. Plain stand-in: it takes and checks the encoder settings but
// holds no AAC encoder, so Enc gives no output (its caller then writes nothing). Only the members
// the app calls.
package com.sinaapp.bashell;

public class VoAACEncoder {
    private int sampleRate;
    private int bitRate;
    private short channels;
    private short adtsUsed;

    /** Returns 0 when the settings are taken, -1 when one is not positive. */
    public int Init(int sampleRate, int bitRate, short channels, short adtsUsed) {
        if (sampleRate <= 0 || bitRate <= 0 || channels <= 0) {
            return -1;
        }
        this.sampleRate = sampleRate;
        this.bitRate = bitRate;
        this.channels = channels;
        this.adtsUsed = adtsUsed;
        return 0;
    }

    /** The AAC of the PCM; null, as no encoder runs here. */
    public byte[] Enc(byte[] pcm) {
        return null;
    }
}
