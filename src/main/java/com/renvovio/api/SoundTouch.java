package com.renvovio.api;

/**
 * The talk voice changer: it raises or lowers the pitch of 16-bit mono PCM by a number of
 * semitones, by resampling each block of samples put in (a higher pitch gives a shorter block).
 * Samples go in with putSamples and come out, as little-endian bytes, with receiveByteSamples,
 * which gives an empty array once everything put in has been taken.
 */
public class SoundTouch {
    private short[] mPending = new short[0];
    private int mPendingCount = 0;
    private double mRatio = 1.0;
    private boolean mReleased = false;

    /** Positive values raise the pitch, negative lower it; 12 is one octave. */
    public void setPitchSemiTones(int semiTones) {
        mRatio = Math.pow(2.0, semiTones / 12.0);
    }

    public synchronized void putSamples(short[] samples, int count) {
        if (mReleased || samples == null || count <= 0) {
            return;
        }
        count = Math.min(count, samples.length);
        if (mPendingCount + count > mPending.length) {
            short[] grown = new short[mPendingCount + count];
            System.arraycopy(mPending, 0, grown, 0, mPendingCount);
            mPending = grown;
        }
        System.arraycopy(samples, 0, mPending, mPendingCount, count);
        mPendingCount += count;
    }

    /**
     * The pitch-changed PCM of all samples put in since the last call, two bytes per sample, low
     * byte first; empty when there are none.
     */
    public synchronized byte[] receiveByteSamples() {
        if (mReleased || mPendingCount == 0) {
            return new byte[0];
        }
        int outCount = (int) (mPendingCount / mRatio);
        byte[] out = new byte[outCount * 2];
        for (int i = 0; i < outCount; i++) {
            double pos = i * mRatio;
            int i0 = (int) pos;
            int i1 = Math.min(i0 + 1, mPendingCount - 1);
            double frac = pos - i0;
            int s = (int) Math.round(mPending[i0] * (1 - frac) + mPending[i1] * frac);
            out[2 * i] = (byte) s;
            out[2 * i + 1] = (byte) (s >> 8);
        }
        mPendingCount = 0;
        return out;
    }

    /** After this, nothing is taken in or given out. */
    public synchronized void releaseSoundTouch() {
        mReleased = true;
        mPending = new short[0];
        mPendingCount = 0;
    }
}
