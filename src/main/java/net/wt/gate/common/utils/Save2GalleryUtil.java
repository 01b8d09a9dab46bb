/*
 * Copies an image or a video into the shared gallery and reports success as a boolean. Images are
 * decoded from a file path or a drawable resource and re-encoded as JPEG at quality 90; videos are
 * copied byte for byte from a file. On Android 10 (Q) and later each method inserts a MediaStore
 * row with a relative path under Pictures or DCIM flagged as pending, writes through the returned
 * URI, then clears the flag. On older versions it builds an absolute path under the public
 * directory, inserts a row whose DATA column points there, writes through the URI and broadcasts a
 * media-scan intent for that file. A false result means an exception was thrown while writing.
 */
package net.wt.gate.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class Save2GalleryUtil {

    /**
     * Passes a null file path, which makes saveImage2Gallery decode the drawable resource.
     */
    public static boolean saveDrawable2Gallery(Context context, Resources resources, int drawID, String category, String filename) {
        return saveImage2Gallery(context,null, resources, drawID, category, filename);
    }

    /**
     * Passes null resources and id 0; those are unused because a non-null bmFile takes the
     * decode-file branch.
     */
    public static boolean savelocalImage2Gallery(Context context, String bmFile, String category, String filename) {
        return saveImage2Gallery(context, bmFile, null, 0, category, filename);
    }

    /**
     * bmFile, when non-null, wins over resources and drawID; category, when non-null, becomes a
     * subfolder of Pictures.
     */
    private static boolean saveImage2Gallery(Context context, String bmFile, Resources resources, int drawID, String category, String filename) {
        ContentResolver resolver = context.getContentResolver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final ContentValues contentValues = new ContentValues();
            if (category == null) {
                // For example, a null category stores the image in "Pictures", while category
                // "snap" stores it in "Pictures/snap".
                contentValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            } else {
                contentValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + category);
            }
            // filename is stored with no extension on this path; the JPEG MIME type identifies the
            // format.
            contentValues.put(MediaStore.Images.ImageColumns.TITLE, filename);
            contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, filename);
            contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            // DATE_ADDED is in seconds and DATE_TAKEN in milliseconds, hence the division by 1000
            // here only.
            contentValues.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            contentValues.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
            // While IS_PENDING is 1, MediaStore hides the item from other apps until the flag is
            // cleared.
            contentValues.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);
            final Uri uri = resolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues);
            // try-with-resources closes the stream before IS_PENDING is cleared, so the item only
            // becomes visible after the data is flushed.
            try (OutputStream outputStream = context.getContentResolver().openOutputStream(uri)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                if (bmFile != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(bmFile, options);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                    // The decoded bitmap is recycled right after compressing because it is only
                    // needed for the encode.
                    bitmap.recycle();
                } else {
                    Bitmap bitmap = BitmapFactory.decodeResource(resources, drawID, options);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                    bitmap.recycle();
                }

            } catch (Exception e) {
                // Any exception from opening, decoding or compressing returns false before the
                // pending flag is cleared.
                e.printStackTrace();
                return false;
            }
            // Reusing the cleared values object makes the update change only IS_PENDING.
            contentValues.clear();
            contentValues.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
            context.getContentResolver().update(uri, contentValues, null, null);
            return true;
        }
        // Reached only below Android 10, since the branch above always returns.
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String dir = file.getAbsolutePath();
        if (category != null) {
            dir += "/" + category;
        }
        File mediaStorageDir = new File(dir);
        if (!mediaStorageDir.exists()) {
            // mkdir() creates only the last directory level, so a category naming nested missing
            // folders is not created.
            mediaStorageDir.mkdir();
        }

        // Unlike the Q path, ".jpg" is appended to form the on-disk name.
        File imageFile = new File(mediaStorageDir, filename + ".jpg");

        //保存在公共目录
        final ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.ImageColumns.TITLE, filename);
        contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, filename);
        contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        contentValues.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        // DATA carries the absolute path, which decides where the legacy MediaStore writes the
        // file opened below.
        contentValues.put(MediaStore.Images.ImageColumns.DATA, imageFile.getAbsolutePath());
        final Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        try (OutputStream outputStream = context.getContentResolver().openOutputStream(uri)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (bmFile != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(bmFile, options);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                bitmap.recycle();
            } else {
                Bitmap bitmap = BitmapFactory.decodeResource(resources, drawID, options);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                bitmap.recycle();
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // Asks the media scanner to index the new file so the gallery picks it up.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri picUri = Uri.fromFile(imageFile);
        intent.setData(picUri);
        context.sendBroadcast(intent);
        return true;
    }

    /**
     * type serves as both the MIME subtype and, on older versions, the file extension; for example
     * "mp4" gives "video/mp4" and "<filename>.mp4".
     */
    public static boolean saveVideo2Gallery(Context context, String type, String pathName, String category, String filename) {
        ContentResolver resolver = context.getContentResolver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final ContentValues contentValues = new ContentValues();
            if (category == null) {
                // Videos go under DCIM, optionally in the category subfolder, rather than under
                // Pictures.
                contentValues.put(MediaStore.Video.VideoColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            } else {
                contentValues.put(MediaStore.Video.VideoColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + category);
            }
            contentValues.put(MediaStore.Video.VideoColumns.TITLE, filename);
            contentValues.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, filename);
            contentValues.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/" + type);
            contentValues.put(MediaStore.Video.VideoColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            contentValues.put(MediaStore.Video.VideoColumns.DATE_TAKEN, System.currentTimeMillis());
            contentValues.put(MediaStore.Video.VideoColumns.IS_PENDING, 1);
            final Uri uri = resolver.insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues);
            // The three resources close in reverse order: the input file, the output stream, then
            // the parcel descriptor.
            try (ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "w");
                 FileOutputStream fileOutputStream = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
                 FileInputStream inputStream = new FileInputStream(new File(pathName))) {
                // The 8 KiB buffer copies the file in chunks; read() returns -1 at the end of the
                // file, which ends the loop.
                byte[] bytes = new byte[8 * 1024];
                int byteCount = 0;
                while ((byteCount = inputStream.read(bytes)) > 0) {
                    fileOutputStream.write(bytes, 0, byteCount);
                }

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            contentValues.clear();
            contentValues.put(MediaStore.Video.VideoColumns.IS_PENDING, 0);
            // Clearing IS_PENDING last makes the video visible only after the copy has finished.
            context.getContentResolver().update(uri, contentValues, null, null);
            return true;
        } else {
            // Below Android 10 the path is built from the public DCIM directory and registered
            // through DATA.
            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            String dir = file.getAbsolutePath();
            if (category != null) {
                dir += "/" + category;
            }
            File mediaStorageDir = new File(dir);
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdir();
            }

            // The extension comes from type, so type must match the real container format for the
            // file name to fit.
            File videoFile = new File(mediaStorageDir, filename + "." + type);

            //保存在公共目录
            final ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Video.VideoColumns.TITLE, filename);
            contentValues.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, filename);
            contentValues.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/" + type);
            contentValues.put(MediaStore.Video.VideoColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            contentValues.put(MediaStore.Video.VideoColumns.DATA, videoFile.getAbsolutePath());
            final Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            try (ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "w");
                 FileOutputStream fileOutputStream = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
                 FileInputStream inputStream = new FileInputStream(new File(pathName))) {
                byte[] bytes = new byte[8 * 1024];
                int byteCount = 0;
                while ((byteCount = inputStream.read(bytes)) > 0) {
                    fileOutputStream.write(bytes, 0, byteCount);
                }

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            // The scan broadcast uses the file path, not the content URI, so the scanner indexes
            // the file on disk.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri picUri = Uri.fromFile(videoFile);
            intent.setData(picUri);
            context.sendBroadcast(intent);
            return true;
        }
    }
}
