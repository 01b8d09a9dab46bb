/*
 * Holds fixed folder paths on external storage and looks up whether a file downloaded for a URL is
 * already in the download folder. The local name is the last URL segment with the ytzn_ prefix, so
 * fileIsExists and getFile both search for the name that getNameFromUrlCompelete builds.
 */
package net.wt.gate.main.util;

import android.os.Environment;

import java.io.File;

public class FileRecordUtil {
    public static final String fileStoreDir = Environment.getExternalStorageDirectory() + "/ytzn/downloadRecord/";
    public static final String RecrodDir = Environment.getExternalStorageDirectory() + "/ytzn/Record/";
    public static final String VideoDir = Environment.getExternalStorageDirectory() + "/ytzn/Video/";
    public static final String LastFramePng = Environment.getExternalStorageDirectory() + "/ytzn";


    /**
     * Any exception while building the name, such as one from a null url, is reported as not
     * present.
     */
    public static boolean fileIsExists(String url) {
        try {
            File f = new File(fileStoreDir, getNameFromUrlCompelete(url));
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Returns the path of the stored file, or null when it is absent or its name cannot be built.
     */
    public static String getFile(String url) {
        String path;
        File f;
        try {
            f = new File(fileStoreDir, getNameFromUrlCompelete(url));
            if (!f.exists()) {
                return null;
            } else {
                path = f.getPath();
            }
        } catch (Exception e) {
            return null;
        }
        return path;
    }


    public static String getNameFromUrl(String url) {
        // When there is no slash, lastIndexOf gives -1 and the whole string is kept; for example
        // a/b/c.mp4 gives c.mp4.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public static String getNameFromUrlCompelete(String url) {
        return "ytzn_" + url.substring(url.lastIndexOf("/") + 1);
    }
}
