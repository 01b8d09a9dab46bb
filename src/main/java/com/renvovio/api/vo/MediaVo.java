/*
 * Describes one media file in the album folder. Date, time and timestamp are read from a file name
 * of the form uid_yyyy-MM-dd_HH_mm_ss plus an extension. While the full file is absent, a sibling
 * file ending in .cache is checked and its length is taken as progress. isExist can rewrite path
 * to whichever of .mp4, .mkv, .mov or .avi actually exists, and hasCache, isVideo and getPath then
 * see that rewritten path. Both constructors call hasCache, so cache and size are set at creation.
 */
package com.renvovio.api.vo;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaVo implements Serializable {
    public static final String CACHE = ".cache";
    public static final String MP4 = ".mp4";
    public static final String AAC = ".aac";
    public static final String H264 = ".h264";
    public static final String PNG = ".png";

    public static final String MKV = ".mkv";
    public static final String MOV = ".mov";
    public static final String AVI = ".avi";

    private String path = "";
    private String date = "";
    private String time = "";
    private String uid = "";
    private String TAG = "MediaVo>>";
    private long size = 0;
    private long timestamp;

    /**
     * Denominator for getScale. The default Integer.MAX_VALUE keeps the ratio small until
     * setMaxSize supplies a real total.
     */
    private long maxSize = Integer.MAX_VALUE;
    /**
     * Stays empty until hasCache sees a path ending in a listed video extension.
     */
    private String cache = "";

    /**
     * A path with no date or time in its name gives empty date and time strings and a timestamp of
     * 0.
     */
    public MediaVo(String path) {
        this.path = path;
        this.date = parseDate(path);
        this.time = parseTime(path);
        this.timestamp = parseTimestamp(path);
        hasCache();
    }

    /**
     * date and time go into the path verbatim. Unlike nameFormat, colons are not replaced here.
     * This constructor leaves timestamp at 0.
     */
    public MediaVo(String uid, String date, String time) {
        this.uid = uid;
        this.date = date;
        this.time = time;
        this.path = folder() + uid + "_" + date + "_" + time + MP4;
        hasCache();
    }

    private long parseTimestamp(String path) {
        // The matched text is parsed as yyyy-MM-dd_HH_mm_ss in the default time zone to epoch
        // milliseconds. No match, or a parse failure, returns 0.
        Pattern pattern = Pattern.compile("[0-9]{4}-[0-9]{2}-[0-9]{2}_[0-9]{2}_[0-9]{2}_[0-9]{2}");
        Matcher matcher = pattern.matcher(path);
        if(matcher.find()) {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");
            try {
                return format.parse(matcher.group()).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Runs only while neither the path nor an extension variant exists. Note that isExist may
     * rewrite path first. The video extension is swapped for .cache, e.g. a.mp4 becomes a.cache.
     * If the cache file exists, its length goes into size and the method returns true. Otherwise
     * it returns false, and a path with no listed extension keeps the previous cache value.
     */
    public boolean hasCache() {
        if (!isExist() && path != null) {
            if (path.endsWith(MP4)) {
                cache = path.substring(0, path.length() - MP4.length()) + CACHE;
            } else if (path.endsWith(MKV)) {
                cache = path.substring(0, path.length() - MKV.length()) + CACHE;
            } else if (path.endsWith(MOV)) {
                cache = path.substring(0, path.length() - MOV.length()) + CACHE;
            } else if (path.endsWith(AVI)) {
                cache = path.substring(0, path.length() - AVI.length()) + CACHE;
            }
            File cacheFile = new File(cache);
            if (cacheFile.exists() && cacheFile.isFile()) {
                size = cacheFile.length();
                return true;
            }
        }
        return false;
    }

    public String getCache() {
        return cache;
    }

    /**
     * Returns 1 when the full file exists. Otherwise it returns size / maxSize, capped at 1; e.g.
     * size 50 and maxSize 200 give 0.25. A maxSize of 0 gives 0.
     */
    public float getScale() {
        float scale = 0f;
        if (isExist()) {
            scale = 1f;
        } else if (maxSize != 0) {
            scale = (float) size / maxSize;
            if (scale > 1) {
                scale = 1;
            }
        }

        return scale;
    }

    /**
     * Needs the time to be followed by the extension dot. For example, "12_30_05." becomes
     * "12:30:05". It returns "" when there is no match.
     */
    private static String parseTime(String path) {
        Pattern pattern = Pattern.compile("[0-9]{2}_[0-9]{2}_[0-9]{2}\\.");
        Matcher matcher = pattern.matcher(path);
        if (matcher.find()) {
            return matcher.group().replaceAll("\\.", "").replaceAll("_", ":");
        }

        return "";
    }

    /**
     * Returns the first yyyy-MM-dd style run in the path, or "" when there is none.
     */
    private static String parseDate(String path) {
        Pattern pattern = Pattern.compile("[0-9]{4}-[0-9]{2}-[0-9]{2}");
        Matcher matcher = pattern.matcher(path);
        if (matcher.find()) {
            return matcher.group();
        }

        return "";
    }


    /**
     * String.replace swaps every ".mp4" in the path, not only the ending. The first variant found
     * is written back to path. A path without ".mp4" just checks the same file again.
     */
    public boolean isExist() {
        File file = new File(path);
        if (file.exists() && file.isFile()) return true;

        file = new File(path.replace(MP4, MKV));
        if (file.exists() && file.isFile()) {
            path = path.replace(MP4, MKV);
            return true;
        }

        file = new File(path.replace(MP4, MOV));
        if (file.exists() && file.isFile()) {
            path = path.replace(MP4, MOV);
            return true;
        }

        file = new File(path.replace(MP4, AVI));
        if (file.exists() && file.isFile()) {
            path = path.replace(MP4, AVI);
            return true;
        }

        return false;
    }

    /**
     * 格式化文件名字符串
     *
     */
    public static String nameFormat(String uid, String date, String time, String postfix) {
        // The replacements also apply to uid and postfix. For example, a time of "12:30:05"
        // becomes "12_30_05" in the name.
        String str = uid + "_" + date + "_" + time + postfix;
        return new String(str).replaceAll(":", "_").replaceAll(" ", "_");
    }


    /**
     * Returns null for an empty path, a missing file, or a name that is not 20 letters or digits,
     * underscore, date, underscore, time, then one character and a 3–5 character alphanumeric
     * extension. It also returns null when isMediaFile rejects the extension.
     */
    public static MediaVo create(String path) {
        if (TextUtils.isEmpty(path)) return null;
        File file = new File(path);
        if (file.exists() && file.isFile() && file.getName().matches("^[A-Za-z0-9]{20}_[0-9]{4}-[0-9]{2}-[0-9]{2}_[0-9]{2}_[0-9]{2}_[0-9]{2}.[A-Za-z0-9]{3,5}$")) {
            if (isMediaFile(file)) return new MediaVo(path);
        }
        return null;
    }

    /**
     * Accepts .mp4 and .png in all-lowercase or all-uppercase form. .mkv, .mov and .avi are
     * accepted only in lowercase. Because .png passes, create can return MediaVo objects for
     * images.
     */
    private static boolean isMediaFile(File f) {
        if (f != null) {
            String nm = f.getName();
            if (nm.endsWith(MP4) || nm.endsWith(MP4.toUpperCase()) || nm.endsWith(PNG) || nm.endsWith(PNG.toUpperCase())) {
                return true;
            }

            if (nm.endsWith(MKV) || nm.endsWith(MOV) || nm.endsWith(AVI)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Album folder under the external storage root. The trailing separator lets a file name be
     * appended directly.
     */
    public static String folder() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                "IVIEWSSAMPLE" + File.separator + "Album" + File.separator;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getMaxSize() {
        return maxSize;
    }

    public String getPath() {
        return path;
    }

    /**
     * Changes the denominator that getScale uses.
     */
    public void setMaxSize(long maxSize) {
        this.maxSize = maxSize;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Stamps uid_ plus the current local time as yyyy-MM-dd_HH_mm_ss, the same form the parse
     * methods read. fileName is appended as is, so it supplies the extension, e.g. ".mp4".
     */
    public static String formatFileName(String uid, String fileName) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");
        Date date = new Date();
        return new String(uid + "_" + formatter.format(date) + fileName);
    }

    /**
     * Case-sensitive check. It reflects any extension rewrite that isExist has made.
     */
    public boolean isVideo() {
        return path.endsWith(MP4) || path.endsWith(MKV) || path.endsWith(MOV) || path.endsWith(AVI);
    }

    /**
     * Matches lowercase .png only.
     */
    public boolean isImage() {
        return path.endsWith(PNG);
    }

    public long getTimestamp() {
        return this.timestamp;
    }
}
