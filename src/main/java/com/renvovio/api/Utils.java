package com.renvovio.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Small helpers of the doorbell API: Base64 text for stored settings, hex for logs, JPEG frames
 * to bitmaps and preview images from a URL.
 */
public class Utils {

    /**
     * The Base64 form of the UTF-8 bytes of text, without line breaks; "" for an empty text.
     */
    public static String getBase64String(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * The text whose Base64 form is given; "" for an empty or malformed input.
     */
    public static String decodeBase64(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return "";
        }
        try {
            return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * Upper-case hex of the bytes, two digits each, e.g. {0x01, 0xAB} gives "01AB"; null for null.
     */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Decodes a JPEG (or other image) and turns it by degrees clockwise; null when it can't be
     * decoded.
     */
    public static Bitmap getBitmapFromBytes(byte[] bytes, BitmapFactory.Options opts, int degrees) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        Bitmap bitmap = opts != null
                ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts)
                : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * The body of a GET of the image at url, read on the calling thread (not the main one).
     * Throws when the server can't be reached or answers other than 200.
     */
    public static InputStream getImageStream(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        conn.setRequestMethod("GET");
        int code = conn.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            conn.disconnect();
            throw new IOException("HTTP " + code + " for " + url);
        }
        return conn.getInputStream();
    }

    /**
     * The bitmap scaled to width x height; throws for a size below 1 (e.g. a view not laid out
     * yet), so the caller keeps the unscaled one.
     */
    public static Bitmap getScaleBmp(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
