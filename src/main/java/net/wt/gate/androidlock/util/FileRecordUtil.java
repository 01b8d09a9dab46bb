/*
 * Holds storage paths under the external storage root and looks up downloaded files by URL in
 * fileStoreDir, where a file counts only under its URL's last segment prefixed with ytzn_, the
 * name VideoDownloadUtil gives a finished download.
 */
package net.wt.gate.androidlock.util;

import android.os.Environment;

import java.io.File;

public class FileRecordUtil {

    public static final String fileStoreDir = Environment.getExternalStorageDirectory() + "/ytzn/downloadRecord/";
    public static final String RecrodDir = Environment.getExternalStorageDirectory() + "/ytzn/Record/";
    public static final String VideoDir = Environment.getExternalStorageDirectory() + "/ytzn/Video/";
    /**
     * Unlike the three directories above, this path has no trailing slash, so a separator must be
     * added before a file name.
     */
    public static final String LastFramePng = Environment.getExternalStorageDirectory() + "/ytzn";

    public static boolean fileIsExists(String filePath){
        try{
            // A null URL throws inside the try, which gives false here and null in getFile.
            File f=new File(fileStoreDir, getNameFromUrlCompelete(filePath));
            if(!f.exists()){
                return false;
            }

        }catch (Exception e){
            return false;
        }

        return true;
    }

    public static String getFile(String filePath){
        try{
            File f=new File(fileStoreDir, getNameFromUrlCompelete(filePath));
            if(f.exists()){
                return f.getPath();
            }

        }catch (Exception e){
            return null;
        }
        return null;
    }

    /**
     * With no slash in the URL, lastIndexOf returns -1, so the whole string is kept.
     */
    public static String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }



    /**
     * Example: .../v/a.mp4 gives ytzn_a.mp4.
     */
    public static String getNameFromUrlCompelete(String url) {
        return "ytzn_"+url.substring(url.lastIndexOf("/") + 1);
    }

}
