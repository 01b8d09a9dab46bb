/*
 * Holds the state behind the QR-code add-device screen. It decodes a QR code from an image stream
 * on a background AsyncTask, and it sends the server bind request for a bind code. Each outcome is
 * posted to one of two SingleLiveEvent fields that the screen observes. The decoded text goes to
 * qrCodeImageParseResult, or null on any failure. A (code, message) pair goes to
 * qrCodeAddDeviceResult. Only the most recently started parse task is tracked, so
 * cancelledParseQRCodeAsyncTask reaches only that one.
 */
package net.wt.gate.androidlock.activity.add.viewmodel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Pair;

import androidx.lifecycle.ViewModel;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

import net.selsavex.lib.okhttpplus.OkhttpPlus;
import net.selsavex.lib.okhttpplus.callback.BeanCallback;
import net.wt.gate.common.data.response.AppBindLockDeviceForOldPlatformResp;
import net.wt.gate.common.libs.okhttpplus.ActionsHelper;
import net.wt.gate.common.libs.okhttpplus.JsonBodyHelper;
import net.wt.gate.common.utils.SingleLiveEvent;
import net.yt.lib.log.L;

public class QrCodeViewModel extends ViewModel {

    private final String TAG = "QrCodeViewModel";
    private SingleLiveEvent<String> qrCodeImageParseResult;
    private SingleLiveEvent<Pair<Integer/*errorCode*/, String>> qrCodeAddDeviceResult;
    /**
     * Most recent parse task. Each parseQRCodeFile call replaces it without cancelling the
     * previous one, and cancelledParseQRCodeAsyncTask clears it.
     */
    private ParseQRCodeTask mParseQRCodeTask;

    /**
     * Only stored and returned in this class; it starts at 0 and callers change it through
     * setCurrentEnterModel.
     */
    private int currentInputModel;

    public QrCodeViewModel() {
        qrCodeImageParseResult = new SingleLiveEvent<>();
        qrCodeAddDeviceResult = new SingleLiveEvent<>();
        currentInputModel = 0;
    }

    /**
     * 二维码图片帅选结果
     */
    public SingleLiveEvent<String> getQrCodeImageParseResult() {
        return qrCodeImageParseResult;
    }

    /**
     * 二维码添加设备结果
     */
    public SingleLiveEvent<Pair<Integer, String>> getQrCodeAddDeviceResult() {
        return qrCodeAddDeviceResult;
    }

    /**
     * 设置当前二维码输入模式
     */
    public void setCurrentEnterModel(int enterModel) {
        currentInputModel = enterModel;
    }

    /**
     * 获取当前二维码输入模式
     */
    public int getCurrentEnterModel() {
        return currentInputModel;
    }

    /**
     * 这是二维码图片文件帅选任务代码
     */
    public void parseQRCodeFile(InputStream inputStream) {
        if (inputStream == null) {
            // A null stream is reported the same way as an undecodable image, with a null result,
            // so observers need only one failure check.
            qrCodeImageParseResult.postValue(null);
            return;
        }
        mParseQRCodeTask = new ParseQRCodeTask();
        // The task closes the stream itself once decoding ends or the task is cancelled, so
        // callers should not read or close it afterwards.
        mParseQRCodeTask.execute(inputStream);
    }

    /**
     * 取消二维码帅选
     */
    public void cancelledParseQRCodeAsyncTask() {
        if (mParseQRCodeTask != null) {
            // cancel(true) may interrupt the background thread. AsyncTask then calls onCancelled
            // instead of onPostExecute, so no result is posted and the stream is closed there.
            mParseQRCodeTask.cancel(true);
            mParseQRCodeTask = null;
        }
    }

    /**
     * 二维码添加
     */
    public void postQrCodeAddDevice(long familyId, String bindCode) {
        // The body sets device_type to the fixed value "an", bind_info to the bind code and
        // home_id to the family id.
        String body = new JsonBodyHelper()
                .addParams("device_type", "an")
                .addParams("bind_info", bindCode)
                .addParams("home_id", familyId)
                .build();
        if (body == null) {
            L.ee(TAG, "AppBindLockDeviceForOldPlatform body参数获取失败");
        }
        // Headers and URL are both looked up by the same action name,
        // AppBindLockDeviceForOldPlatform.
        Map<String, String> headMap = ActionsHelper.instance().buildCommonHeads("AppBindLockDeviceForOldPlatform");
        if (headMap == null) {
            L.ee(TAG, "AppBindLockDeviceForOldPlatform 获取head参数获取失败");
        }
        String url = ActionsHelper.instance().getUrl("AppBindLockDeviceForOldPlatform");
        // The call is enqueued, so this method returns before the server answers; the outcome
        // reaches observers only through qrCodeAddDeviceResult.
        OkhttpPlus.instance()
                .post()
                .url(url)
                .headers(headMap)
                .tag(this)
                .jsonParams(body)
                .enqueue(new BeanCallback<AppBindLockDeviceForOldPlatformResp>() {
                    @Override
                    public void onSuccess(AppBindLockDeviceForOldPlatformResp response) {
                        // Success always reports code 0 with fixed text. onFail passes the server
                        // error code and the error message instead.
                        qrCodeAddDeviceResult.postValue(new Pair<>(0, "绑定成功"));
                    }

                    @Override
                    public void onFail(int errCode, String id, String errorMsg) {
                        L.ee(TAG, "绑定老款智能门失败：" + errCode + errorMsg);
                        qrCodeAddDeviceResult.postValue(new Pair<>(errCode, errorMsg));
                    }
                });

    }

    /**
     * Inner, non-static task, so it can post to the enclosing ViewModel's qrCodeImageParseResult.
     * Its input is the image stream and its output is the decoded QR text or null.
     */
    class ParseQRCodeTask extends AsyncTask<InputStream, Void, String> {

        InputStream[] inputStreams = null;

        @Override
        protected String doInBackground(InputStream... inputStreams) {
            // Kept in a field so onCancelled can close the stream even when cancellation stops the
            // task before it reaches its own close calls.
            this.inputStreams = inputStreams;

            if (inputStreams == null)
                return null;

            // Cancellation is checked between each costly step: before bitmap decoding, after it,
            // after the pixel copy and after binarizer setup. A cancelled task stops early and
            // leaves stream cleanup to onCancelled.
            if (isCancelled()) //任务是否被取消
                return null;

            Bitmap bitmap = BitmapFactory.decodeStream(this.inputStreams[0]);

            if (isCancelled()) //任务是否被取消
                return null;

            // BitmapFactory returns null when the data is not a decodable image; the stream is
            // then closed and null is reported.
            if (bitmap == null) { //图片无法解码
                try {
                    this.inputStreams[0].close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            try {
                //从Bitmap中读取条码
                Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
                // 可以解析的编码类型
                Collection<BarcodeFormat> decodeFormats = EnumSet.noneOf(BarcodeFormat.class);

                // Only QR_CODE is allowed, so other barcode types in the image are not decoded.
                decodeFormats.addAll(EnumSet.of(BarcodeFormat.QR_CODE));
                hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
                // 设置继续的字符编码格式为UTF8
                hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Holds one ARGB int per pixel, copied row by row with a stride equal to the
                // width. For a 1080 x 1920 image that is 2,073,600 ints, about 8 MB.
                int[] data = new int[width * height];
                bitmap.getPixels(data, 0, width, 0, 0, width, height);

                if (isCancelled()) //任务是否被取消
                    return null;

                // RGBLuminanceSource turns the ARGB pixels into grayscale luminance, and
                // HybridBinarizer thresholds that into the black and white matrix the reader
                // scans.
                RGBLuminanceSource source = new RGBLuminanceSource(width, height, data);
                //读取条码
                BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));

                if (isCancelled()) //任务是否被取消
                    return null;

                MultiFormatReader reader = new MultiFormatReader();
                // Throws NotFoundException when no QR code is found; the handler below closes the
                // stream and the method returns null.
                Result result = reader.decode(binaryBitmap, hints);
                inputStreams[0].close();

                return result.getText();

            } catch (NotFoundException e) {
                e.printStackTrace();
                try {
                    this.inputStreams[0].close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            } catch (IOException e) {
                // Covers an IOException from the close after decoding; execution then falls
                // through to the null return below.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Runs on the main thread, and a null from any failure path is posted as it is.
            qrCodeImageParseResult.postValue(s);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();

            // The field is still null if the task was cancelled before doInBackground started, so
            // there is nothing to close then.
            if (inputStreams != null && inputStreams[0] != null) {
                try {
                    inputStreams[0].close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
