/*
 * Builds and opens timestamp-keyed lock payloads made of key-length-value entries.
 * timestampEncrypt appends a CRC entry, then XORs the payload with the first 16 bytes of an
 * AES/ECB encryption of the uuid's last 8 characters plus the last 8 digits of the current
 * seconds, under the 16-character master key. timestampDecrypt parses the entries and rebuilds the
 * same key from the stored seconds. parserL2KV and getKVByKey read entries, xor applies a
 * repeating 16-byte key, and switchLockTypeByCode maps numeric unlock codes to LockType values.
 */
package net.yt.lib.lock.cypress.utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import net.yt.lib.lock.cypress.beans.LockType;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.log.L;

public class CodecUtil {

    private static final String TAG = "CodecUtil";

    /**
     * The key is the last 16 characters of sn in the platform default charset; if they do not
     * encode to exactly 16 bytes, xor returns null.
     */
    public static byte[] xorL2KVWithSN(byte[] data, String sn) {
        if (sn == null || sn.length() < 16) {
            L.ee(TAG,"");
            return null;
        }
        byte[] xor_key =
                sn.substring(sn.length() - 16).getBytes();
        return xor(data, xor_key);
    }

    public static byte[] xor(byte[] data, byte[] xor_key) {
        if (xor_key == null || xor_key.length != 16) {
            L.ee(TAG,"");
            return null;
        }

        // Only the key is checked, so a null data array throws NullPointerException here.
        byte[] new_data = new byte[data.length];
        int pos = 0;
        for (int i = 0; i < data.length; i++) {
            // 输入数组同时被原地异或
            new_data[i] = data[i] ^= xor_key[pos];
            // The key index wraps every 16 bytes, so data byte 16 uses key byte 0 again; because
            // XOR undoes itself, the same call both encrypts and decrypts.
            pos++;
            if (pos >= 16)
                pos = 0;
        }
        return new_data;
    }


    /**
     * 解密
     */
    public static byte[] timestampDecrypt(byte[] data, String uuid, String masterKey) {
        // Reverses timestampEncrypt by rebuilding the key from the 0x58 seconds and XORing the
        // 0x59 value back. If parsing fails, the list is null, the 0x58 lookup fails and null is
        // returned.
        if (uuid == null || uuid.length() < 8 || masterKey == null || 16 != masterKey.length()) {
            L.ee(TAG,"");
            return null;
        }

        ArrayList<L2CMDKv> dataKV = parserL2KV(data);

        // The seconds are later read from fixed raw offsets, which match this entry only when it
        // comes first with its 3-byte header, as timestampEncrypt writes it.
        L2CMDKv u = getKVByKey(dataKV, 0x58);
        if (u == null) {
            L.ee(TAG,"");
            return null;
        }

        // 时间戳取自第3-6字节
        String time_stamp = "" + (long) (((data[3] & 0xff) << 24) + ((data[4] & 0xff) << 16) + ((data[5] & 0xff) << 8) + (data[6] & 0xff));
        byte[] aes = generateAesKey(time_stamp, uuid, masterKey);
        // A 16-byte plaintext padded with PKCS5 encrypts to 32 bytes; only the first 16 become the
        // XOR key.
        if (aes == null || aes.length < 16) {

            L.ee(TAG,"赛普拉斯解析数据 生成加密器失败");
            return null;
        }
        byte[] real_aes = new byte[16];
        System.arraycopy(aes, 0, real_aes, 0, 16);

        u = getKVByKey(dataKV, 0x59);
        if (u == null) {
            L.ee(TAG,"");
            return null;
        }
        // The 0x5a CRC entry is not checked, so for payloads from timestampEncrypt the returned
        // bytes still end with that entry.
        return xor(u.value, real_aes);
    }

    /**
     * 将一个payload包装成时间戳的形式
     *
     * @param data
     * @param uuid
     * @param masterKey
     * @return
     */
    public static byte[] timestampEncrypt(byte[] data, String uuid, String masterKey) {
        if (uuid == null || uuid.length() < 8 || masterKey == null || 16 != masterKey.length()) {
            L.ee(TAG,"");
            return null;
        }
        // The first CRC16 covers the payload alone and the second covers the payload followed by
        // the master key bytes; both go into a 0x5a entry appended before the XOR.
        int dataCRC16 = CRC16Util.CRC16(data);
        int dataRealCRC16 = CRC16Util.CRC16(HexUtil.byteMerger(data, masterKey.getBytes()));
        data = HexUtil.byteMerger(data,
                L2CMDKv.build(0x5a, HexUtil.byteMerger(HexUtil.intLength2bytes(dataCRC16), HexUtil.intLength2bytes(dataRealCRC16))).toBytes());
        long seconds = System.currentTimeMillis() / 1000;
        // Decimal seconds, for example 1234567890; generateAesKey keeps only the last 8 digits,
        // "34567890".
        String time_stamps = String.format("%d", seconds);
        byte[] aes = generateAesKey(time_stamps, uuid, masterKey);
        if (aes == null || aes.length < 16) {
            L.ee(TAG,"赛普拉斯解析数据 生成加密器失败");
            return null;
        }
        byte[] real_aes = new byte[16];
        System.arraycopy(aes, 0, real_aes, 0, 16);
        data = xor(data, real_aes);
        // 时间戳KV + 时长KV + 加密数据KV
        L2CMDKv tt = L2CMDKv.build(0x58, new byte[]{(byte) (seconds >> 24), (byte) (seconds >> 16), (byte) (seconds >> 8), (byte) seconds});
        L2CMDKv time = L2CMDKv.build(0x13, HexUtil.intLength2bytes(1000));
        L2CMDKv encry = L2CMDKv.build(0x59, data);
        // The timestamp entry goes first, then the 0x13 entry holding 1000, then the encrypted
        // data, so the timestamp sits at offset 0.
        return HexUtil.byteMerger(tt.toBytes(), HexUtil.byteMerger(time.toBytes(), encry.toBytes()));
    }

    /***
     * 生成 AES 算法加密密钥
     * @param timeStamp  时间戳
     * @param unlockUUID 锁唯一标识符
     * @param manageKey  主密钥
     */
    public static byte[] generateAesKey(String timeStamp, String unlockUUID, String manageKey) {
        byte[] data;
        byte[] key;
        if (timeStamp == null || timeStamp.length() < 8 || unlockUUID == null || unlockUUID.length() < 8 || manageKey == null || 16 != manageKey.length()) {

            L.ee(TAG,"赛普拉斯解析数据 generateAesKey timeStr uuid 或 masterKey 不满足要求");
            return null;
        }
        try {
            // For a uuid ending "ABCDEFGH" and timestamp "34567890", the plaintext is
            // "ABCDEFGH34567890". That is 16 ASCII bytes, so PKCS5 adds a full padding block and
            // doFinal returns 32 bytes.
            String ut_str = timeStamp.substring(timeStamp.length() - 8);
            String de = unlockUUID.substring(unlockUUID.length() - 8) + ut_str;
            data = de.getBytes("utf-8");
            // The 16 characters form a 16-byte AES-128 key only if each one is a single byte in
            // UTF-8; otherwise init throws InvalidKeyException, which is logged and gives null.
            key = manageKey.getBytes("utf-8");
            SecretKeySpec sks = new SecretKeySpec(key, "AES");
            Cipher cipher = null;
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, sks);
            return cipher.doFinal(data);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            L.ee(TAG,"".concat(e.toString()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            L.ee(TAG,"".concat(e.toString()));
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            L.ee(TAG,"".concat(e.toString()));
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            L.ee(TAG,"".concat(e.toString()));
        } catch (BadPaddingException e) {
            e.printStackTrace();
            L.ee(TAG,"".concat(e.toString()));
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            L.ee(TAG,"".concat(e.toString()));
        }

        return null;
    }

    /***
     * 生成 AES 算法加密密钥
     * @param data
     * @param masterKey
     */
    public static byte[] generateAesKey(byte[] data, byte[] masterKey) {
        // Runs the same AES/ECB/PKCS5 encryption as the string overload on a raw 16-byte input and
        // key, giving 32 bytes; any crypto failure leaves the result null.
        byte[] encoded = null;
        byte[] encryptData;
        if (data == null || data.length != 16 || masterKey == null || masterKey.length != 16) {

            L.ee(TAG,"赛普拉斯解析数据 generateAesKey2 challenge 或 masterKey 不满足要求");
            return encoded;
        }
        Cipher cipher = null;
        try {
            SecretKeySpec sks = new SecretKeySpec(masterKey, "AES");
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, sks);
            encoded = cipher.doFinal(data);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            L.ee(TAG,"".concat(e.toString()));
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            L.ee(TAG,"".concat(e.toString()));
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            L.ee(TAG,"".concat(e.toString()));
        } catch (BadPaddingException e) {
            e.printStackTrace();
            L.ee(TAG,"".concat(e.toString()));
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            L.ee(TAG,"".concat(e.toString()));
        }
        return encoded;
    }

    /**
     * 解析 一个载荷 按照赛普拉斯K1-L1-V1 K2-L2-V2 K3-L3-V3 ....
     */
    public static ArrayList<L2CMDKv> parserL2KV(byte[] data) {
        // Each entry is a key byte, two length bytes decoded by HexUtil.bytes2IntLength, and then
        // that many value bytes, so an entry of length 4 moves index by 7.
        ArrayList<L2CMDKv> list = new ArrayList<L2CMDKv>();
        try {
            for (int index = 0; index < data.length; ) {
                L2CMDKv kv = new L2CMDKv();
                kv.key = data[index] & 0xff;
                kv.len = HexUtil.bytes2IntLength(data[index + 1], data[index + 2]);

                kv.value = new byte[kv.len];

                for (int i = 0; i < kv.len; i++) {
                    kv.value[i] = data[i + index + 3];
                }

                index += 3 + kv.len;
                list.add(kv);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            L.ee(TAG,"".concat(ex.toString()));
            L.ee(TAG,"".concat(data == null ? "null" : HexUtil.bytes2AscString(data)));
            return null;
        }


        return list;
    }

    /**
     * 在载荷中 获取 KV
     *
     * @param list
     * @param key
     * @return
     */
    private static L2CMDKv getKVByKey(ArrayList<L2CMDKv> list, int key) {
        if (list == null)
            return null;
        // Returns the first entry with the key, so a later duplicate key in the payload is
        // ignored.
        for (L2CMDKv kv : list) {
            if (key == kv.key) {
                return kv;
            }
        }
        return null;
    }

    /**
     * 开锁方式转换
     *
     * @param type
     * @return
     */
    public static LockType switchLockTypeByCode(int type) {
        if (type == 0x0001) {
            //密码
            return LockType.PASSWORD;
        } else if (type == 0x0002) {
            //指纹
            return LockType.FINGER;
        } else if (type == 0x0003) {
            //NFC
            return LockType.NFC;
        } else if (type == 0x0005) {
            //Face
            return LockType.FACE;
        } else if (type == 0x0006) {
            //BT
            return LockType.BT;
        } else if (type == 0x0008) {
            //Remote 远程
            return LockType.REMOTE;
        } else if (type == 0x000B) {
            //Palm 掌静脉
            return LockType.PALM_PRINT;
        }
        // Unlisted codes such as 0x0004 or 0x0007 throw rather than map to a default.
        throw new IllegalArgumentException("赛普拉斯开锁方式转换发生错误，输入非法 " + type);
    }
}
