package net.wt.gate.common.constant;

import android.app.Application;

import java.io.File;

import net.yt.lib.sdk.core.AppHelper;

/**
 * Folders of the app's files, under its external files folder (its internal one when there is
 * none). Each ends with a separator.
 */
public class FileDirectoryConstant {

    private static final String BASE = base();

    /** Firmware packages downloaded for an update. */
    public static final String FIRMWARE = BASE + "firmware" + File.separator;
    /** Firmware packages unpacked. */
    public static final String FIRMWARE_UNZIP = BASE + "firmware_unzip" + File.separator;
    /** Voice messages downloaded. */
    public static final String DOWNLOAD_VOICE_DIRECTORY = BASE + "download_voice" + File.separator;
    /** Videos of the smart door saved by the user. */
    public static final String HOME_VIDEO_DIRECTORY = BASE + "home_video" + File.separator;
    /** Voice messages recorded. */
    public static final String VOICE_RECORD_DIRECTORY = BASE + "voice_record" + File.separator;

    private static String base() {
        Application app = AppHelper.I().getApp();
        File dir = app.getExternalFilesDir(null);
        if (dir == null) {
            dir = app.getFilesDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
