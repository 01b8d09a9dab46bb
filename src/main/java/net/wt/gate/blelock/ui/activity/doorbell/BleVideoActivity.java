/*
 * Plays a live video feed from a lock's doorbell and lets the user talk, remotely unlock or hang
 * up. Each onStart runs a two-step request chain: AppGetDeviceData returns a p2p_info JSON string
 * whose tx_product_id and tx_device_name are sent to AppGetTencentXP2PInfo for a play token, and
 * only then does TxVideoManager stream into the TextureView. mStartSeq tags each chain so replies
 * arriving after onStop or after a retry are dropped. Once playing, a countdown closes the screen
 * after 60 seconds, offering one 30-second extension in its last seconds; onStop stops video,
 * timers and dialogs and reports to DoorbellWork.
 */
package net.wt.gate.blelock.ui.activity.doorbell;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Pair;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Map;

import net.selsavex.txvideo.TxVideoManager;
import net.wt.gate.blelock.R;
import net.wt.gate.blelock.data.response.AppGetDeviceDataForBlelockResp;
import net.wt.gate.blelock.data.response.AppGetTencentP2pInfoResp;
import net.wt.gate.blelock.ui.dialog.SelectDialog;
import net.wt.gate.blelock.work.DoorbellWork;
import net.wt.gate.common.dialog.LoadingDialog;
import net.wt.gate.common.libs.okhttpplus.OkhttpPlus;
import net.wt.gate.common.libs.okhttpplus.callback.BeanCallback;
import net.wt.gate.common.libs.okhttpplus.callback.StringCallback;
import net.wt.gate.common.libs.okhttpplus.help.ActionsHelper;
import net.wt.gate.common.utils.ToastUtils;
import net.yt.lib.log.L;
import net.yt.lib.sdk.utils.ButtonDelayUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 视频监控页面
 */
public class BleVideoActivity extends AppCompatActivity
{
    public final String TAG = BleVideoActivity.class.getSimpleName();
    /**
     * These keys match the ones BleDoorbellActivity puts into the intent.
     */
    public final String PRODUCT_ID_KEY = "PRODUCT_ID_KEY";
    public final String DEVICE_NAME_KEY = "DEVICE_NAME_KEY";
    public final String DEVICE_NICK_KEY = "DEVICE_NICK_KEY";
    
    /**
     * Both values are seconds; onTick compares its duration against TIMEOUT_FIRST to pick which
     * countdown panel to show, so the two values must differ.
     */
    private final int TIMEOUT_FIRST = 60;
    private final int TIMEOUT_SERCOND = 30;

    private LoadingDialog mWaitForDialog;

    private String mProductId;
    private String mDeviceName;
    private String mDeviceNick;

    private TextureView mPreview;
    //加载动画图标
    private ImageView mLoadIcon;
    //加载动画
    private ObjectAnimator mLoadingAnim;
    //加载动画提示文字
    private TextView mLoadTips;
    
    private ImageView mTalkIv;
    /**
     * Holds the talk state last reported back by TxVideoManager, not the state requested, and is
     * only written on the UI thread.
     */
    private boolean mTalkEnable = false;
    
    //倒计时
    private View mCountdownLy;
    private TextView mCountdownTips;
    private TextView mCountdownNo;
    private TextView mCountdownYes;

    private CountDownTimer mTimeOutQuit = null;

    // Bumped on each start and on stop, so callbacks of an older request chain are ignored.
    private int mStartSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mProductId = getIntent().getStringExtra(PRODUCT_ID_KEY);
        mDeviceName = getIntent().getStringExtra(DEVICE_NAME_KEY);
        mDeviceNick = getIntent().getStringExtra(DEVICE_NICK_KEY);
        // Product id and device name are required; the nickname may be empty and just leaves the
        // title blank. Returning before setContentView works because finish() inside onCreate
        // makes the system skip onStart and onStop, which use the views.
        if (TextUtils.isEmpty(mProductId) || TextUtils.isEmpty(mDeviceName))
        {
            ToastUtils.shortToast("输入参数为空");
            finish();
            return;
        }

        //设置状态栏颜色为黑色背景
        getWindow().setStatusBarColor(0xFF000000);
        try
        {
            ViewCompat.getWindowInsetsController(getWindow().getDecorView()).setAppearanceLightStatusBars(false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            L.ee(TAG, "发生了异常：" + e);
        }
        //屏幕关闭后仍可显示在最上层
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(R.layout.bl_activity_video);
        
        // Views must exist before onStart, since startImpl touches the loading icon and tips right
        // away.
        initView();
    }

    @Override
    public void onStart() 
    {
        super.onStart();

        // Every start runs the whole chain again, because onStop has already stopped the stream.
        startImpl();
    }

    @Override
    public void onStop()
    {
        super.onStop();

        // Bumping the sequence first makes any reply still in flight from the current chain return
        // early, so it cannot start video on a stopped screen.
        mStartSeq++;
        stopLoadingAnim();
        TxVideoManager.I().stop();
        cancelTimeOut();
        // Reported on every stop, whether caused by hang up, timeout, a successful unlock or
        // leaving the app.
        DoorbellWork.get().responseDoorbell();
        hideWaitDialog();
    }
    
    private void initView()
    {
        View back = findViewById(R.id.back);
        // The back view hangs up without the click-rate check the other buttons use.
        back.setOnClickListener(v -> {
            hangUp();
        });

        TextView title = findViewById(R.id.title);
        title.setText(mDeviceNick);

        mPreview = findViewById(R.id.preview);
        
        mLoadIcon = findViewById(R.id.load_icon);

        mLoadTips = findViewById(R.id.load_tips);

        ImageView hangUp = findViewById(R.id.hangup);
        hangUp.setOnClickListener(v -> {
            // Clicks go ahead only when isFastClick returns true; a false result drops the click.
            if (!ButtonDelayUtil.isFastClick())
            {
                return;
            }
            hangUp();
        });

        mTalkIv = findViewById(R.id.talk);
        mTalkIv.setOnClickListener(v -> {
            if (!ButtonDelayUtil.isFastClick())
            {
                return;
            }
            setSpeak();
        });

        ImageView unlock = findViewById(R.id.unlock);
        unlock.setOnClickListener(v -> {
            if (!ButtonDelayUtil.isFastClick())
            {
                return;
            }
            unlock();
        });
        
        mCountdownLy = findViewById(R.id.countdown_ly);
        // The countdown panel stays hidden until the last seconds of a timeout.
        mCountdownLy.setVisibility(View.GONE);

        mCountdownTips = findViewById(R.id.countdown_tip);
        
        mCountdownNo = findViewById(R.id.countdown_no);
        mCountdownNo.setOnClickListener(v -> {
            hangUp();
        });
        
        mCountdownYes = findViewById(R.id.countdown_yes);
        mCountdownYes.setOnClickListener(v -> {
            mCountdownLy.setVisibility(View.GONE);

            // The replacement 30-second timer shows no Yes button in its final seconds, so only
            // one extension is possible until the next onStart.
            startTimeOut(TIMEOUT_SERCOND);
        });
    }
    
    private void startImpl()
    {
        mLoadIcon.setVisibility(View.VISIBLE);
        startLoadingAnim();

        mLoadTips.setVisibility(View.VISIBLE);
        mLoadTips.setText("获取设备p2p信息");
        // The chain captures its own number; a later start or an onStop changes mStartSeq and so
        // cancels this chain's remaining steps.
        final int seq = ++mStartSeq;
        getDeviceP2pInfo(mDeviceName, (String content) -> {
            if (seq != mStartSeq)
            {
                return;
            }
            // Null or empty means the request failed, the reply had no properties, or p2p_info was
            // empty.
            if (TextUtils.isEmpty(content))
            {
                showStartFailDialog("获取设备音视频p2p信息失败，是否重试？");
                return;
            }
            
            String productId = null;
            String deviceName = null;
            try
            {
                // p2p_info is itself a JSON string; getString throws on a missing key, and the
                // catch then leaves that value null, so the check below treats it as a parse
                // failure.
                JSONObject json = new JSONObject(content);
                productId = json.getString("tx_product_id");
                deviceName = json.getString("tx_device_name");
            } 
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(deviceName))
            {
                showStartFailDialog("获取设备音视频p2p信息解析失败，是否重试？");
                return;
            }

            mLoadTips.setText("获取播放token");
            // The parsed values are copied into fresh locals so the inner lambda captures
            // effectively final variables.
            String xProductId = productId;
            String xDeviceName = deviceName;
            getPlayToken(productId, deviceName, (String token) -> {
                // Checked again because the token reply can arrive after onStop or after a retry
                // started a newer chain.
                if (seq != mStartSeq)
                {
                    return;
                }
                if (TextUtils.isEmpty(token))
                {
                    showStartFailDialog("获取设备音视频播放权限失败，是否重试？");
                    return;
                }

                stopLoadingAnim();
                mLoadIcon.setVisibility(View.GONE);
                mLoadTips.setVisibility(View.GONE);
                
                // The 60-second timeout starts only once a token is in hand, so loading time is
                // not counted against viewing time.
                startTimeOut(TIMEOUT_FIRST);
                TxVideoManager.I().start(mPreview, xProductId, xDeviceName, token);
            });
        });
    }
    
    private void showStartFailDialog(String content)
    {
        // On failure the loading icon keeps spinning behind the dialog; the left button exits, and
        // the right one reruns startImpl, which restarts the animator and takes a new sequence
        // number.
        SelectDialog dialog = new SelectDialog(this, false, "注意", content, "退出","重试");
        dialog.getLeftButton().setOnClickListener((View v)->{
            dialog.dismiss();
            finish();
        });
        dialog.getRightButton().setOnClickListener((View v)->{
            dialog.dismiss();

            startImpl();
        }); 
        dialog.show();
    }
    
    private void hangUp()
    {
        // All teardown, including the DoorbellWork response, happens in onStop once finish takes
        // effect.
        finish();
    }
    
    private void unlock()
    {
        showWaitDialog("开锁中");

        unlock(mDeviceName, (Pair<Boolean, Integer> rst) -> {
            hideWaitDialog();

            // Example: (true, 0) shows unlock success and closes the screen; (true, 3) shows
            // unlock failed; any pair with false shows a network error, which also covers empty or
            // unparseable replies.
            String msg = rst.first ?
                                    ((rst.second == 0) ? "开锁成功" : "开锁失败")
                                    : "网络错误，开锁失败";
            ToastUtils.shortToast(msg);
            if (rst.first && rst.second == 0)
            {
                finish();
            }
        });
    }
    
    private void setSpeak()
    {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission for the single requested permission; when denied, a
        // toast asks the user to enable it in settings.
        rxPermissions.requestEach(Manifest.permission.RECORD_AUDIO).subscribe((Permission p) -> {
            if (!p.granted)
            {
                ToastUtils.shortToast("录音权限被拒绝,请在设置中打开权限");
            }
            else
            {
                // Requests the opposite of the current state, and the field changes only when the
                // reported result arrives; the result is moved to the UI thread because it updates
                // the icon.
                TxVideoManager.I().setSpeak(!mTalkEnable, enable -> {
                    BleVideoActivity.this.runOnUiThread(() -> {
                        mTalkEnable = enable;
                        
                        updateSpeakUI();
                    });
                });
            }
        });
    }
    
    private void updateSpeakUI()
    {
        if (mTalkEnable)
        {
            // Icon 7 marks talking on, icon 4 talking off.
            mTalkIv.setImageResource(R.drawable.bl_ic_voice_7);
        }
        else
        {
            mTalkIv.setImageResource(R.drawable.bl_ic_voice_4);
        }
    }
    
    /***
     * 显示加载数据对话框
     */
    private void showWaitDialog(String text)
    {
        // Any earlier dialog is dismissed so only one loading dialog is ever tracked.
        if (null != mWaitForDialog)
        {
            mWaitForDialog.dismiss();
            mWaitForDialog = null;
        }

        mWaitForDialog = new LoadingDialog(this, text);
        // The dialog cannot be dismissed by the user, so it stays up until the unlock reply or
        // onStop hides it.
        mWaitForDialog.setCancelable(false);
        mWaitForDialog.setCanceledOnTouchOutside(false);
        mWaitForDialog.show();
    }
    
    /***
     * 隐藏加载窗口
     */
    private void hideWaitDialog()
    {
        if (null != mWaitForDialog)
        {
            mWaitForDialog.dismiss();
            mWaitForDialog = null;
        }
    }
    
    private void startLoadingAnim()
    {
        if (null != mLoadingAnim)
        {
            mLoadingAnim.cancel();
            mLoadingAnim = null;
        }

        // One full turn every 1000 ms, restarting forever until stopLoadingAnim cancels it.
        mLoadingAnim = ObjectAnimator.ofFloat(mLoadIcon, "rotation", 0, 360);
        mLoadingAnim.setDuration(1000);
        mLoadingAnim.setRepeatCount(ValueAnimator.INFINITE);
        mLoadingAnim.setRepeatMode(ValueAnimator.RESTART);
        mLoadingAnim.start();
    }
    
    private void stopLoadingAnim()
    {
        if (null != mLoadingAnim)
        {
            mLoadingAnim.cancel();
            mLoadingAnim = null;
        }
    }

    private void startTimeOut(int time)
    {
        if (null != mTimeOutQuit)
        {
            mTimeOutQuit.cancel();
            mTimeOutQuit = null;
        }
        // Ticks every second; the time argument picks the panel variant in onTick and is not
        // stored elsewhere.
        mTimeOutQuit = new CountDownTimer(time * 1000, 1 * 1000)
        {
            @Override
            public void onTick(long v)
            {
                if (time == TIMEOUT_FIRST)
                {
                    // Example with 60 s: while v is at least 5000 ms the panel stays hidden; below
                    // that v / 1000 truncates, so 4300 ms shows No(4) next to the Yes button and
                    // the prompt asking whether to keep watching before the device sleeps.
                    if (v >= 5 * 1000)
                    {
                        mCountdownLy.setVisibility(View.GONE);
                    }
                    else
                    {
                        mCountdownLy.setVisibility(View.VISIBLE);
                        mCountdownYes.setVisibility(View.VISIBLE);
                        mCountdownTips.setText("设备即将进入休眠，是否继续查看？");
                        mCountdownNo.setText("否(" + v / 1000 + ")");
                    }
                }
                else
                {
                    // In the extension countdown the panel only warns that the device is about to
                    // sleep and shows seconds like 4S, with the Yes button hidden.
                    if (v >= 5 * 1000)
                    {
                        mCountdownLy.setVisibility(View.GONE);
                    }
                    else
                    {
                        mCountdownLy.setVisibility(View.VISIBLE);
                        mCountdownYes.setVisibility(View.GONE);
                        mCountdownTips.setText("设备即将进入休眠");
                        mCountdownNo.setText(v / 1000 + "S");
                    }
                }
            }

            @Override
            public void onFinish()
            {
                // Expiry just finishes the screen; onStop then stops video and responds to the
                // doorbell.
                finish();
            }
        };
        mTimeOutQuit.start();
    }

    private void cancelTimeOut()
    {
        if (null != mTimeOutQuit)
        {
            mTimeOutQuit.cancel();
            mTimeOutQuit = null;
        }
    }


    /*****************************************************网络接口调用*************************************************************/
    
    /***
     * 请求结果回调
     */
    public interface ISyncCB<T>
    {
        /**
         * Each request below calls this exactly once, on success or failure; callers treat null or
         * a false flag as failure.
         */
        void onReslut(T rst);
    }

    /***
     * 获取设备音视频p2p信息
     */
    public void getDeviceP2pInfo(String deviceName, ISyncCB<String> cb)
    {
        String body = null;
        try
        {
            // The body carries only device_name.
            JSONObject params = new JSONObject();
            params.put("device_name", deviceName);

            JSONArray properties = new JSONArray();
            properties.put("p2p_info");

            body = params.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // A null body or head is only logged; the request is still sent with it.
        if (body == null)
        {
            L.ee(TAG, "AppGetDeviceData body参数获取失败");
        }

        // The same action name selects both the common headers and the endpoint URL.
        Map<String, String> head = ActionsHelper.instance().buildCommonHeads("AppGetDeviceData");
        if (head == null)
        {
            L.ee(TAG, "AppGetDeviceData 获取head参数获取失败");
        }

        // Requests are tagged with this activity.
        OkhttpPlus.instance()
                .post()
                .url(ActionsHelper.instance().getUrl("AppGetDeviceData"))
                .headers(head)
                .tag(this)
                .jsonParams(body)
                .enqueue(new BeanCallback<AppGetDeviceDataForBlelockResp>()
                {
                    @Override
                    public void onSuccess(AppGetDeviceDataForBlelockResp s)
                    {
                        // A null reply or missing properties yields null; otherwise p2p_info is
                        // passed as is, and startImpl treats an empty value as failure.
                        if ((s == null) || (s.properties == null))
                        {
                            L.ee(TAG, "获取设备属性p2p_info失败,数据为空");
                            cb.onReslut(null);
                            return;
                        }

                        cb.onReslut(s.properties.p2p_info);
                    }

                    @Override
                    public void onFail(int i, String s1, String s2)
                    {
                        L.ee(TAG, "获取设备属性p2p_info失败：" + s2);
                        // Request failures also report null, so the caller cannot tell them apart
                        // from empty data.
                        cb.onReslut(null);
                    }
                });
    }
    
    /***
     * 获取腾讯云音视频权限
     * @param xProductId 腾讯产品id
     * @param xDeviceName 腾讯设备
     * @param cb 回调
     */
    private void getPlayToken(String xProductId, String xDeviceName, ISyncCB<String> cb)
    {
        String body = null;
        try
        {
            // The Tencent ids parsed from p2p_info are sent back unchanged.
            JSONObject params = new JSONObject();
            params.put("tx_product_id", xProductId);
            params.put("tx_device_name", xDeviceName);
            
            body = params.toString();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        if (body == null)
        {
            L.ee(TAG, "AppGetTencentXP2PInfo body参数获取失败");
        }

        Map<String, String> head = ActionsHelper.instance().buildCommonHeads("AppGetTencentXP2PInfo");
        if (head == null)
        {
            L.ee(TAG, "AppGetTencentXP2PInfo head参数获取失败");
        }

        OkhttpPlus.instance()
                .post()
                .url(ActionsHelper.instance().getUrl("AppGetTencentXP2PInfo"))
                .headers(head)
                .tag(this)
                .jsonParams(body)
                .enqueue(new BeanCallback<AppGetTencentP2pInfoResp>()
                {
                    @Override
                    public void onSuccess(AppGetTencentP2pInfoResp s)
                    {
                        // The token is the x_p2p_info field; an empty one is reported as null, the
                        // same as a failure.
                        if ((s == null) || TextUtils.isEmpty(s.x_p2p_info))
                        {
                            L.ee(TAG, "获取腾讯音视频播放token失败： 数据为空");
                            cb.onReslut(null);
                            return;
                        }

                        cb.onReslut(s.x_p2p_info);
                    }

                    @Override
                    public void onFail(int i, String s1, String s2)
                    {
                        L.ee(TAG, "获取腾讯音视频播放token失败：" + s2);
                        cb.onReslut(null);
                    }
                });
    }

    /***
     * 远程开锁
     * @param deviceName 设备名称
     * @param cb 回调
     */
    private void unlock(String deviceName, ISyncCB<Pair<Boolean, Integer>> cb)
    {
        String body = null;
        try
        {
            // Asks the server to run the lock's remote_unlock command for this device name.
            JSONObject params = new JSONObject();
            params.put("device_name", deviceName);
            params.put("cmd", "remote_unlock");
            params.put("input", null);

            body = params.toString();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        if (body == null)
        {
            L.ee(TAG, "AppCallDeviceCmdSync body参数获取失败");
        }

        Map<String, String> head = ActionsHelper.instance().buildCommonHeads("AppCallDeviceCmdSync");
        if (head == null)
        {
            L.ee(TAG, "AppCallDeviceCmdSync head参数获取失败");
        }

        OkhttpPlus.instance()
                .post()
                .url(ActionsHelper.instance().getUrl("AppCallDeviceCmdSync"))
                .headers(head)
                .tag(this)
                .jsonParams(body)
                .enqueue(new StringCallback()
                {
                    @Override
                    public void onSuccess(String s)
                    {
                        // The Pair holds whether a usable reply arrived and the device's result
                        // code; an empty body gives (false, 1).
                        if (TextUtils.isEmpty(s))
                        {
                            L.ee(TAG, "获取腾讯音视频播放token失败： 数据为空");
                            cb.onReslut(new Pair<>(false, 1));
                            return;
                        }

                        int result = 0;
                        try
                        {
                            JSONObject json = new JSONObject(s);
                            // getJSONObject and getInt throw when output or result is missing, so
                            // such a reply is handled as a parse failure below.
                            result = json.getJSONObject("output").getInt("result");
                        } 
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                            L.ee(TAG, "获取腾讯音视频播放token失败： 数据解析失败 " + e);
                            cb.onReslut(new Pair<>(false, 1));
                            return;
                        }
                        // Only here is the flag true; the caller treats a result of 0 as a
                        // successful unlock.
                        cb.onReslut(new Pair<>(true, result));
                    }

                    @Override
                    public void onFail(int i, String s1, String s2)
                    {
                        L.ee(TAG, "获取腾讯音视频播放token失败：" + s2);
                        // A request failure gives (false, 0); since the flag is false the caller
                        // still shows a network error and does not close.
                        cb.onReslut(new Pair<>(false, 0));
                    }
                });
    }
}
