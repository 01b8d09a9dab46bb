/*
 * Shares a remote-unlock entry through WeChat as a mini program card. shareRemoteUnlock validates
 * its inputs, joins the device MAC, the device name, the bean's time fields and its id with '&',
 * and encrypts that string with AESUtil.encrypt. The key is the first 16 characters of ownerId.
 * The ciphertext goes into a JSON query appended to the mini program path. getThumb supplies the
 * thumbnail from an asset, and any failure after the install check is only printed.
 */
package net.wt.gate.blelock.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import net.wt.gate.blelock.data.bean.RemoteUnlockBean;
import net.wt.gate.common.utils.JiaToast;
import net.yt.lib.sdk.core.AppHelper;

import org.json.JSONObject;

public class WechatUtils {

    public static void shareRemoteUnlock(Context context, String ownerId, RemoteUnlockBean bean, String deviceMac, String deviceName) {

        // ownerId needs at least 16 characters because the key is taken from its first 16. Every
        // failed check shows a toast and sends nothing.
        if (context == null || bean == null || TextUtils.isEmpty(ownerId) || ownerId.length() < 16 || TextUtils.isEmpty(deviceMac) || TextUtils.isEmpty(deviceName)) {
            JiaToast.show("分享失败，参数为空");
            return;
        }

        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID"); // 替换为你的应用自己的AppId
        if (!iwxapi.isWXAppInstalled()) {
            JiaToast.show("您还没有安装微信");
            return;
        }

        //加密数据 mac,name,开始时间,结束时间,有效时间,远程开锁编号
        try {
            String key = ownerId.substring(0, 16);
            // The result looks like "AA:BB:CC:DD:EE:FF&name&start&stop&effective&id". An
            // odd-length deviceMac makes splitMac return null, and the concatenation writes that
            // as the text "null".
            String data = BleMacUtil.splitMac(deviceMac) + "&" + deviceName + "&" + bean.startTime + "&" + bean.stopTime + "&" + bean.effectiveTime + "&" + bean.id;
            String encrypt = AESUtil.encrypt(key, data);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("scene", "remote");//远程开锁标识为"remote",用于区分蓝牙和远程
            jsonObject.put("path", "bleLock_package/pages/remote/unlock/unlock");//页面地址
            jsonObject.put("query", encrypt);

            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = "http://www.qq.com";//兼容低版本的网页链接。
            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;//正式版:0，测试版:1，体验版:2
            miniProgramObj.userName = "YOUR_WX_MINI_PROGRAM_ID";
            // The JSON text is appended after "data=" as is, with no URL encoding.
            miniProgramObj.path = "bleLock_package/pages/remote/unlock/unlock?data=" + jsonObject.toString();
            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = bean.name;
            msg.description = "开门好用的小程序";
            // If the asset cannot be read, the thumbnail is null.
            msg.thumbData = getThumb();

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "";
            req.message = msg;
            req.scene = 0;//0、1、2分别代表微信好友、朋友圈、收藏夹
            iwxapi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static byte[] getThumb() {
        // The asset is read through the application instance from AppHelper, not through the
        // context passed to shareRemoteUnlock.
        AssetManager assets = AppHelper.I().getApp().getResources().getAssets();
        try (InputStream isOpen = assets.open("small_program.png")) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // The loop copies the asset in 1 KB chunks until read returns −1. The
            // try-with-resources block closes the stream on both success and failure.
            while ((len = isOpen.read(buffer)) > 0) {
                bos.write(buffer, 0, len);
            }
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }
}
