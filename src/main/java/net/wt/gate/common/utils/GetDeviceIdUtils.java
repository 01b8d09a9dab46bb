/*
 * Produces a device identifier and caches it in a .DEVICES file so later calls return the same
 * value. getDeviceId first returns any non-empty cached text from readDeviceID. Otherwise it joins
 * the IMEI (only with READ_PHONE_STATE granted) and the eth1 or wlan0 MAC with colons stripped,
 * uses a dashless random UUID when both add nothing, hashes that with getMD5 into lowercase hex
 * and stores it with saveDeviceID. Reading and saving both resolve the path through getDevicesDir,
 * so they meet at one file only while the storage state stays the same.
 */
package net.wt.gate.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.UUID;

public class GetDeviceIdUtils {

    private static final String DEVICES_FILE_NAME = ".DEVICES";
    /**
     * Relative path created under external storage or the app files dir; the id file lives inside
     * it.
     */
    private static final String CACHE_IMAGE_DIR = "aray/cache/devices";

    public static String getDeviceId(Context context) {

        String devicesId = readDeviceID(context);

        StringBuffer sDevIdSB = new StringBuffer();
        // 首先注意读取本地保存的安卓ID
        if (devicesId == null || "".equals(devicesId)) {
        } else {
            return devicesId;
        }
        // 1.拼装手机数相关信息
        try {
            String imei = getIMIEStatus(context);
            // A null IMEI is skipped, so it cannot make the buffer non-empty.
            if (imei != null) {
                sDevIdSB.append(imei);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 2.拼装MAC地址
        try {
            // A missing interface gives an empty string, and a null hardware address throws inside
            // getLocalMac and lands in this catch. Example: 0A:1B:2C:3D:4E:5F becomes
            // 0A1B2C3D4E5F.
            String macAddrr = getLocalMac(context).replace(":", "");
            sDevIdSB.append(macAddrr);
        } catch (Exception e) {
            e.printStackTrace();

        }

        // 3.如果以上硬件标识数据均无法获得，
        // 则通过程序自动生成UUID
        if (sDevIdSB.length() <= 0) {
            // Reached when the IMEI is null or empty and no MAC was added, e.g. permission denied
            // on a device without eth1 or wlan0.
            String uuid = UUID.randomUUID().toString();
            sDevIdSB.append(uuid.replace("-", ""));
        }

        // 4.对拼装的字符串做MD5运算，结果作为硬件设备号
        String deviceId = getMD5(sDevIdSB.toString(), false);

        // 将安卓ID保存到本地

        if (sDevIdSB.length() > 0) {
            // The buffer is non-empty by now, so the id is saved; a UUID-based id stays stable
            // only because later calls read it back.
            saveDeviceID(deviceId, context);
        }

        return deviceId;
    }

    /**
     * read device id from inner file
     */
    public static String readDeviceID(Context context) {
        File file = getDevicesDir(context);
        StringBuffer strb = new StringBuffer();
        FileInputStream inputStream;
        try {
            // A missing file throws FileNotFoundException, an IOException, so the method returns
            // null.
            inputStream = new FileInputStream(file);
            InputStreamReader inputStreamReader = new InputStreamReader(
                    inputStream, "UTF-8");
            BufferedReader br = new BufferedReader(inputStreamReader);
            int ch = 0;
            // Reads one char at a time to end of stream; an empty file yields an empty string,
            // which getDeviceId also treats as no cached id.
            while ((ch = br.read()) > -1) {
                strb.append((char) ch);
            }
            br.close();
            return strb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 获取手机唯一标识
    private static String getIMIEStatus(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);

        // Without READ_PHONE_STATE the IMEI is reported as an empty string instead of calling
        // getDeviceId.
        if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return tm.getDeviceId();

        } else {
            return "";
        }

    }

    // 获取本地MAC地址
    private static String getLocalMac(Context context) {
        String macSerial = "";
        StringBuffer strMac = new StringBuffer();
        NetworkInterface iF;
        try {

            // eth1 is tried before wlan0, so a device with both reports the eth1 address.
            iF = NetworkInterface.getByName("eth1");
            if (iF == null) {
                iF = NetworkInterface.getByName("wlan0");
            }

            if (iF == null) {
                return macSerial;
            } else {
                byte[] addr = iF.getHardwareAddress();

                for (byte b : addr) {
                    // %02X on a byte prints two uppercase hex digits, adding 256 to negatives,
                    // e.g. -1 becomes FF:; the trailing colon is removed below.
                    strMac.append(String.format("%02X:", b));
                }

                if (strMac.length() > 0) {
                    strMac.deleteCharAt(strMac.length() - 1);
                }
                macSerial = strMac.toString();
            }

        } catch (SocketException e) {
            e.printStackTrace();
        }

        return macSerial;
    }

    /**
     * save device id to inner file
     */
    public static void saveDeviceID(String deviceID, Context context) {
        File file = getDevicesDir(context);
        FileOutputStream outputStream;
        try {
            // Opening without append truncates the file, so the previous id is replaced.
            outputStream = new FileOutputStream(file);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
                    outputStream, "UTF-8");
            outputStreamWriter.write(deviceID);
            outputStreamWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * MD5摘要，失败时返回空字符串
     */
    public static String getMD5(String strSrc, boolean bToUpperCase) {
        String strDes = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bt = strSrc.getBytes();
            byte[] bt1 = md.digest(bt);
            strDes = bytesToHex(bt1, bToUpperCase);
        } catch (Exception e) {
            e.printStackTrace();
            strDes = "";
        }
        return strDes;

    }

    public static String bytesToHex(byte[] bts, boolean bToUpperCase) {
        StringBuffer md5StrBuff = new StringBuffer();

        for (int i = 0; i < bts.length; i++) {
            int b = bts[i];
            // Bytes are signed in Java; adding 256 maps -1 to 255 so toHexString prints ff rather
            // than ffffffff.
            if (b < 0) {
                b += 256;
            }
            // Values below 16 print as one hex digit, so a leading zero keeps two per byte, e.g.
            // 10 becomes 0a.
            if (b < 16) {
                md5StrBuff.append("0");
            }
            md5StrBuff.append(Integer.toHexString(b));
        }

        return bToUpperCase ? md5StrBuff.toString().toUpperCase() : md5StrBuff.toString().toLowerCase();
    }

    /**
     * Uses external storage when mounted and the file is there or its directory can be written,
     * otherwise the app files dir. An id saved in one place is not found in the other if the mount
     * state changes. Returns the .DEVICES file path after creating its parent directories.
     */
    private static File getDevicesDir(Context context) {
        File dir = null;

        // sd卡已存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            dir = new File(Environment.getExternalStorageDirectory(), CACHE_IMAGE_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // From here dir holds the .DEVICES file path, so the check below tests the file and
            // its parent directory.
            dir = new File(dir, DEVICES_FILE_NAME);
        }
        // sd卡不可写(分区存储或无权限)时同样存到应用目录
        if (dir == null || !dir.exists() && !dir.getParentFile().canWrite()) {
            dir = new File(context.getFilesDir(), CACHE_IMAGE_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            dir = new File(dir, DEVICES_FILE_NAME);
        }

        return dir;
    }
}
