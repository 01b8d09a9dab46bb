/*
 * Runs playback and capture PCM frames through native p2ptransdk handles kept in static fields
 * that all callers share. Start creates one aecm, two agc and two nsm handles, and Stop deletes
 * them. Farend handles each playback frame and Nearend each recorded frame, and both leave their
 * result in the Temp buffer. modePlayer and modeCapture pick how many stages each applies, and
 * m_bSpeaking decides whether Farend reaches the aecm handle at all.
 */
package camera.sdk.base.audio;

import renvirex.sdk.p2ptransdk;

public class AudioProcess {
    /**
     * When false, Start and Stop return at once, no handle is created, and Farend and Nearend copy
     * input to output unchanged.
     */
    public static boolean m_bEnable = true;

    public static boolean m_bSpeaking = false;
    /**
     * Nearend chain: 0 copies, 1 runs aecm, 2 adds agc, 3 adds agc then nsm; above 1, Farend also
     * feeds playback to the capture agc handle.
     */
    public static int modeCapture = 3;
    public static int modePlayer = 1;
    public static int m_echo = 0;

    public static long m_hAEC = 0;
    public static long m_hAGCCapture = 0;
    public static long m_hAGCPlayer = 0;

    public static long m_hNSCapture = 0;
    public static long m_hNSPlayer = 0;

    public static int Start(int sampleRate, String persistFile) {
        if (!m_bEnable)
            return 0;

        // Only the aecm handle receives sampleRate; the other four are created with a fixed first
        // argument of 8000.
        m_hAEC = p2ptransdk.aecmcreate(8000, sampleRate, persistFile, 0, 3);


        m_hAGCCapture = p2ptransdk.agccreate(8000, 2, 20, 1);
        m_hAGCPlayer = p2ptransdk.agccreate(8000, 2, 20, 1);


        m_hNSCapture = p2ptransdk.nsmcreate(8000);
        m_hNSPlayer = p2ptransdk.nsmcreate(8000);
        return 0;
    }

    public static int Stop() {
        if (!m_bEnable)
            return 0;

        // Each handle is checked, then zeroed after deletion, so a second Stop deletes nothing
        // twice.
        if (m_hNSPlayer != 0) {
            p2ptransdk.nsmdelete(m_hNSPlayer);
            m_hNSPlayer = 0;
        }


        if (m_hNSCapture != 0) {
            p2ptransdk.nsmdelete(m_hNSCapture);
            m_hNSCapture = 0;
        }

        if (m_hAGCCapture != 0) {
            p2ptransdk.agcdelete(m_hAGCCapture);
            m_hAGCCapture = 0;
        }


        if (m_hAGCPlayer != 0) {
            p2ptransdk.agcdelete(m_hAGCPlayer);
            m_hAGCPlayer = 0;
        }

        if (m_hAEC != 0) {
            p2ptransdk.aecmdelete(m_hAEC);
            m_hAEC = 0;
        }

        return 0;
    }

    public static int StartSpeak() {
        m_bSpeaking = true;
        return 0;
    }

    public static int StopSpeak() {
        m_bSpeaking = false;

        return 0;
    }

    public static int Farend(byte[] bufferPlayPcm, byte[] bufferPlayPcmTemp, int packetSize) {
        if (!m_bEnable) {
            System.arraycopy(bufferPlayPcm, 0, bufferPlayPcmTemp, 0, packetSize);
            return 1;
        }

        if (m_hAEC == 0) {
            System.arraycopy(bufferPlayPcm, 0, bufferPlayPcmTemp, 0, packetSize);
            return 1;
        }

        // Until StartSpeak runs, playback bypasses every stage: it is copied through and 1
        // returned.
        if (!m_bSpeaking) {
            System.arraycopy(bufferPlayPcm, 0, bufferPlayPcmTemp, 0, packetSize);
            return 1;
        }

        int freesize = p2ptransdk.aecmgetfreesize(m_hAEC);
        // A 0 result leaves bufferPlayPcmTemp unwritten for this frame.
        if (freesize < 2)
            return 0;

        if (modeCapture > 1) {
            p2ptransdk.agcaddfarend(m_hAGCCapture, bufferPlayPcm, packetSize);
        }

        switch (modePlayer) {
            case 0:
                System.arraycopy(bufferPlayPcm, 0, bufferPlayPcmTemp, 0, packetSize);
                break;
            case 1:
                System.arraycopy(bufferPlayPcm, 0, bufferPlayPcmTemp, 0, packetSize);
                p2ptransdk.aecmfarend(m_hAEC, bufferPlayPcm, packetSize);
                break;
            case 2:
                p2ptransdk.agcprocess(m_hAGCPlayer, bufferPlayPcm, bufferPlayPcmTemp, packetSize, 0);
                p2ptransdk.aecmfarend(m_hAEC, bufferPlayPcmTemp, packetSize);
                break;

            case 3:
                // Mode 3 leaves the processed audio in bufferPlayPcm itself, overwriting the
                // caller's input, then copies it so both buffers match what the aecm handle
                // receives.
                p2ptransdk.nsmprocess(m_hNSPlayer, bufferPlayPcm, bufferPlayPcmTemp, packetSize);
                p2ptransdk.agcprocess(m_hAGCPlayer, bufferPlayPcmTemp, bufferPlayPcm, packetSize, 0);
                System.arraycopy(bufferPlayPcm, 0, bufferPlayPcmTemp, 0, packetSize);
                p2ptransdk.aecmfarend(m_hAEC, bufferPlayPcmTemp, packetSize);
                break;
        }
        return 1;
    }

    public static int Nearend(byte[] bufferRecordPcm, byte[] bufferRecordPcmTemp, int packetSize) {
        if (!m_bEnable) {
            System.arraycopy(bufferRecordPcm, 0, bufferRecordPcmTemp, 0, packetSize);
            return 0;
        }

        if (m_hAEC == 0) {
            System.arraycopy(bufferRecordPcm, 0, bufferRecordPcmTemp, 0, packetSize);
            return 0;
        }

        m_echo = 0;
        switch (modeCapture) {
            case 0:
                System.arraycopy(bufferRecordPcm, 0, bufferRecordPcmTemp, 0, packetSize);
                break;

            case 1:
                p2ptransdk.aecmnearend(m_hAEC, bufferRecordPcm, bufferRecordPcmTemp, packetSize, 40);
                break;

            case 2:
                // The agc stage writes back over bufferRecordPcm, so in modes 2 and 3 the caller's
                // recording is overwritten.
                p2ptransdk.agcaddnearend(m_hAGCCapture, bufferRecordPcm, packetSize);

                p2ptransdk.aecmnearend(m_hAEC, bufferRecordPcm, bufferRecordPcmTemp, packetSize, 40);

                p2ptransdk.agcprocess(m_hAGCCapture, bufferRecordPcmTemp, bufferRecordPcm, packetSize, m_echo);
                System.arraycopy(bufferRecordPcm, 0, bufferRecordPcmTemp, 0, packetSize);
                break;

            case 3:
                p2ptransdk.agcaddnearend(m_hAGCCapture, bufferRecordPcm, packetSize);
                p2ptransdk.aecmnearend(m_hAEC, bufferRecordPcm, bufferRecordPcmTemp, packetSize, 40);
                p2ptransdk.agcprocess(m_hAGCCapture, bufferRecordPcmTemp, bufferRecordPcm, packetSize, m_echo);
                p2ptransdk.nsmprocess(m_hNSCapture, bufferRecordPcm, bufferRecordPcmTemp, packetSize);
                break;
        }
        return 0;

    }

    public static int getrealdelay() {
        // Queries whatever m_hAEC holds, which is 0 before Start or after Stop.
        return p2ptransdk.aecmgetdelay(m_hAEC);
    }
}
