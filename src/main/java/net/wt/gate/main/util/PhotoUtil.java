/*
 * Handles picture capture, album picking and cropping through system activities. openCamera and
 * openCrop each create a destination URI, pass it to the other activity with
 * startActivityForResult, and return it, so the caller can find the image when onActivityResult
 * arrives with the matching request code. On API 29 and above, destinations are MediaStore rows
 * under Pictures. Below that they are files in the app's external Pictures folder, exposed through
 * FileProvider for the camera and as file URIs for cropping. uriToFile copies content URIs into
 * the external cache so callers get a real File. updateSystem asks the media scanner to index file
 * URIs.
 */
package net.wt.gate.main.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import net.yt.lib.log.L;

public class PhotoUtil {

    public static final String TAG = "PhotoUtil";

    /**
     * FileProvider.getUriForFile resolves files through the provider registered under this
     * authority.
     */
    private static final String AUTHORITY = "net.wt.gate.app.fileprovider";
    /**
     * Request codes given to startActivityForResult; onActivityResult uses them to tell camera,
     * album and crop results apart.
     */
    public static final int REQUEST_CAMERA_TAKE = 2001;
    public static final int REQUEST_CHOOSE_PHOTO = 2002;
    public static final int REQUEST_CROP_PHOTO = 2003;
    public static final String PHONE_XIAOMI = "xiaomi";
    public static final String PHONE_REDMI = "Redmi";

    public static final String PHONE_SONY = "sony";
    public static final String PHONE_SAMSUNG = "samsung";
    public static final String PHONE_LeMobile = "LeMobile";
    public static final String PHONE_HUAWEI1 = "Huawei";
    public static final String PHONE_HUAWEI2 = "HUAWEI";
    public static final String PHONE_HUAWEI3 = "HONOR";
    public static final String PHONE_NOVA = "nova";
    public static final String PHONE_MEIZU = "Meizu";
    public static final String PHONE_LENOVO = "lenovo";
    public static final String PHONE_LG = "lg";
    public static final String PHONE_HTC = "htc";
    public static final String PHONE_OPPO = "OPPO";

    /**
     * 是否是Android 10以上手机
     */
    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * 是否是小米红米
     */
    public static boolean isMIUI() {
        // equals is case-sensitive, so only these exact brand strings match.
        if (android.os.Build.BRAND.equals(PHONE_XIAOMI) || android.os.Build.BRAND.equals(PHONE_REDMI)) {
            return true;
        }
        return false;
    }

    /**
     * 打开相机获取uri
     * @param fileName 不带后缀的文件名
     * @param dirName　文件夹地址
     */
    public static Uri openCamera(@NonNull Activity activity, String fileName, String dirName) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 为了防崩溃
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            L.ee(TAG, "打开相机失败，无相机");
            return null;
        }
        // .png is always appended; a null or empty name falls back to the current milliseconds,
        // giving <millis>.png.
        if (fileName == null || fileName.equals("")) {
            fileName = System.currentTimeMillis() + ".png";
        } else {
            fileName = fileName + ".png";
        }
        // If storage is not mounted, null is returned and no activity is started.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            L.ee(TAG, "打开相机失败，不存在存储卡或没有读写权限");
            return null;
        }
        Uri cameraUri;
        if (isAndroidQ()) {
            // 适配Android 10
            cameraUri = createImageUriAboveAndroidQ(activity, fileName, dirName);
        } else {
            cameraUri = createImageCameraUriBelowAndroidQ(activity, fileName, dirName);
        }
        if (cameraUri == null) {
            L.ee(TAG, "打开相机失败，用于存放照片的uri创建失败");
            return null;
        }
        L.dd(TAG,"打开相机cameraUri：" + cameraUri);
        // 将拍照结果保存至cameraUri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // The camera app writes to a URI it does not own, either a FileProvider or a MediaStore
        // entry, so it needs the write grant.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA_TAKE);
        // The caller must keep this URI to find the photo when REQUEST_CAMERA_TAKE comes back.
        return cameraUri;
    }

    /**
     * 打开相册
     */
    public static void openAlbum(@NonNull Activity activity) {
        // The chosen image's URI comes back in onActivityResult under REQUEST_CHOOSE_PHOTO.
        Intent albumIntent = new Intent(Intent.ACTION_PICK,null);
        albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(albumIntent, REQUEST_CHOOSE_PHOTO);
    }

    /**
     * 打开裁剪，裁剪后回调顺序
     * Camera/Album -> onActivityResult -> openCrop -> onActivityResult
     * @param uri 原始uri
     * @param fileName 不带后缀的文件名
     * @param dirName　文件夹地址
     * @return 裁剪 Uri
     */
    public static Uri openCrop(@NonNull Activity activity, Uri uri, String fileName, String dirName) {
        if(uri == null) {
            L.ee(TAG, "打开剪切失败，uri为空");
            return  null;
        }
        // Unlike openCamera, this returns null silently when storage is not mounted.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        if (fileName == null || fileName.equals("")) {
            fileName = System.currentTimeMillis() + ".png";
        } else {
            fileName = fileName + ".png";
        }
        Uri cropUri;
        if (isAndroidQ()) {
            // 适配Android 10
            cropUri = createImageUriAboveAndroidQ(activity, fileName, dirName);
        } else {
            // Below API 29 the crop target is a plain file URI, while the camera target is a
            // FileProvider URI.
            cropUri = createImageCropUriBelowAndroidQ(activity, fileName, dirName);
        }
        if (cropUri == null) {
            L.ee(TAG, "打开剪切失败，用于存放照片的uri创建失败");
            return null;
        }
        L.dd(TAG,"打开剪切cropUri：" + cropUri);
        Intent intent = new Intent("com.android.camera.action.CROP");
        // 需要加读取和写入，这样才能正常显示裁剪结果
        if (!isMIUI()) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(uri,"image/*");
        intent.putExtra("crop", "true");
        // The extras ask for a 1:1 crop scaled to 100x100. return-data false makes the crop app
        // write to cropUri instead of returning a bitmap in the result.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", "png");//png
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data",false);
        activity.startActivityForResult(intent, REQUEST_CROP_PHOTO);
        return cropUri;
    }

    /**
     * 将 uri 转换为 file
     */
    public static File uriToFile(@NonNull Context context, Uri uri) {
        if(uri == null) {
            L.ee(TAG,"将uri转换为file失败，uri为空");
            return  null;
        }
        File file = null;
        // A file scheme maps straight to its path, and a content scheme is copied into a cache
        // file. Any other scheme, or no scheme at all, leaves file null.
        if (uri.getScheme() != null) {
            L.dd(TAG,"将uri转换为file uri.getScheme()："+uri.getScheme());
            if (uri.getScheme().equals(ContentResolver.SCHEME_FILE) && uri.getPath() != null) {
                file = new File(uri.getPath());
            } else if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                ContentResolver contentResolver = context.getContentResolver();
                Cursor cursor = contentResolver.query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    // The display name names the cache file; wrapping it in File and taking
                    // getName drops any folder parts it carries.
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    String fileName = cursor.getString(index);
                    try {
                        InputStream input = contentResolver.openInputStream(uri);
                        File cacheDir = context.getExternalCacheDir();
                        File cacheFile = cacheDir != null ? new File(cacheDir, new File(fileName).getName()) : null;
                        // The file is written only if its canonical parent equals the canonical
                        // cache folder, so the copy always lands directly in the external cache;
                        // otherwise null is returned. A cache file with the same name is
                        // overwritten.
                        if (cacheFile != null && cacheFile.getCanonicalFile().getParentFile() != null
                                && cacheFile.getCanonicalFile().getParentFile().equals(cacheDir.getCanonicalFile())) {
                            FileOutputStream output = new FileOutputStream(cacheFile);
                            byte[] buffer;
                            if (input != null) {
                                // The buffer is available() capped at 1 MiB: 5 MB available gives
                                // a 1 MiB buffer, and 0 falls back to 8192 bytes.
                                int bufferSize = Math.min(input.available(), 1024 * 1024);
                                // available() may report 0, a zero-length buffer would never reach end of stream
                                buffer = new byte[bufferSize > 0 ? bufferSize : 8192];
                                int len;
                                while ((len = input.read(buffer)) != -1) {
                                    output.write(buffer, 0, len);
                                }
                                // the copy is complete, the file is returned even if closing fails
                                file = cacheFile;
                                output.close();
                                input.close();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return file;
    }

    /**
     * 更新系统相簿
     */
    public static void updateSystem(Context context, Uri uri) {
        if(uri == null) {
            L.ee(TAG,"更新系统相册失败，uri为空");
            return;
        }
        L.dd(TAG,"更新系统相册uri：" + uri);
        // Only file URIs are scanned; content URIs and URIs with no scheme are left alone.
        if (uri.getScheme() == null) {
            return;
        }
        if (uri.getScheme().equals(ContentResolver.SCHEME_FILE) && uri.getPath() != null) {
            File file = new File(uri.getPath());
            String[] paths = new String[]{file.getAbsolutePath()};
            L.dd(TAG,"更新系统相册 paths：" + Arrays.toString(paths));
            MediaScannerConnection.scanFile(context, paths, null, null);
        }
    }

    /**
     * 兼容Android 10的创建照片
     */
    private static Uri createImageUriAboveAndroidQ(@NonNull Activity activity, String fileName, String dirName) {
        ContentValues values = new ContentValues();
        ContentResolver resolver = activity.getContentResolver();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        // RELATIVE_PATH puts the row under Pictures, or Pictures/dirName when a folder is given.
        // insert returns null when the row is refused, and callers treat that as failure.
        if(dirName == null || dirName.equals(""))
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        else
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + dirName);
        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * 获取相机拍照的照片的uri
     */
    private static Uri createImageCameraUriBelowAndroidQ(@NonNull Activity activity, String fileName, String dirName) {
        File externalFilesDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The base folder and dirName are each created with mkdir, so each parent of dirName must
        // already exist; if creation fails, null is returned.
        if (getDir(externalFilesDir)) {
            Uri photoUri;
            if(dirName == null || dirName.equals(""))
            {
                photoUri = FileProvider.getUriForFile(activity, AUTHORITY, new File(externalFilesDir, fileName));
            }
            else {
                File dirFile = new File(externalFilesDir + "/" + dirName);
                if (getDir(dirFile))
                {
                    photoUri = FileProvider.getUriForFile(activity, AUTHORITY, new File(dirFile, fileName));
                }else {
                    return null;
                }
            }
            return photoUri;
        }
        return null;
    }

    /**
     * 获取剪切照片的uri
     */
    private static Uri createImageCropUriBelowAndroidQ(@NonNull Activity activity, String fileName, String dirName) {
        File externalFilesDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // This mirrors the camera variant, but returns a file URI instead of a FileProvider URI.
        if (getDir(externalFilesDir)) {
            Uri photoUri;
            if(dirName == null || dirName.equals(""))
            {
                photoUri = Uri.fromFile(new File(externalFilesDir, fileName));
            }
            else {
                File dirFile = new File(externalFilesDir + "/" + dirName);
                if (getDir(dirFile))
                {
                    photoUri = Uri.fromFile(new File(dirFile, fileName));
                }else {
                    return null;
                }
            }
            return photoUri;
        }
        return null;
    }

    /**
     * Returns true when the folder exists or was just created. mkdir makes only the last part of
     * the path.
     */
    private static boolean getDir(@NonNull File file) {
        if (file.exists()) {
            return true;
        }
        return file.mkdir();
    }
}
