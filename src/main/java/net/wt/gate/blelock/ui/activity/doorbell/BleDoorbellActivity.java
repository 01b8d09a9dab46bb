/*
 * Shows the incoming-doorbell screen over the lock screen, loops a ringtone and an animated icon
 * while visible, and closes itself after 30 seconds unanswered. Reject reports to DoorbellWork and
 * closes; accept forwards the product id, device name and nickname extras to BleVideoActivity and
 * closes. onStart and onStop are paired: each start creates a fresh timer and player, each stop
 * cancels and releases them, so coming back to the screen restarts the full 30-second wait.
 */
package net.wt.gate.blelock.ui.activity.doorbell;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.work.DoorbellWork;
import net.wt.gate.common.utils.ToastUtils;
import net.yt.lib.log.L;

/***
 * 门铃页面
 */
public class BleDoorbellActivity extends AppCompatActivity
{
    public final String TAG = BleDoorbellActivity.class.getSimpleName();
    /**
     * These extra keys must match the ones BleVideoActivity reads, because accept copies each
     * value across under the same key.
     */
    public final String PRODUCT_ID_KEY = "PRODUCT_ID_KEY";
    public final String DEVICE_NAME_KEY = "DEVICE_NAME_KEY";
    public final String DEVICE_NICK_KEY = "DEVICE_NICK_KEY";
    
    //铃声动画
    private ImageView mRingAnim;
    //来电铃声
    private MediaPlayer mMediaPlayer = null;

    /**
     * Set by startTimeOut and reset to null by cancelTimeOut, so null means no timeout is pending.
     */
    private CountDownTimer mTimeOutQuit = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        //设置状态栏黑色背景，防止跟视频重叠布局时图标不可见
        getWindow().setStatusBarColor(0xFF000000);
        //状态栏使用浅色图标，防止跟视频重叠布局时图标不可见
        try
        {
            // The catch keeps any failure here, a null controller included, from aborting
            // onCreate; it is only logged.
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
        setContentView(R.layout.bl_activity_doorbell);

        TextView name = findViewById(R.id.name);
        // A missing nickname extra gives null, which the TextView shows as empty text.
        name.setText(getIntent().getStringExtra(DEVICE_NICK_KEY));

        mRingAnim = findViewById(R.id.ring_anim);

        View reject = findViewById(R.id.reject);
        reject.setOnClickListener(v -> {
            // Only DoorbellWork is told; the ringtone and timeout are torn down by onStop once
            // finish takes effect.
            DoorbellWork.get().responseDoorbell();

            finish();
        });

        View accept = findViewById(R.id.accept);
        accept.setOnClickListener(v -> {
            Intent intent = new Intent(BleDoorbellActivity.this, BleVideoActivity.class);
            // Extras are copied from this screen's own intent, so null values pass through
            // unchanged and BleVideoActivity decides whether they are usable.
            intent.putExtra(PRODUCT_ID_KEY, getIntent().getStringExtra(PRODUCT_ID_KEY));
            intent.putExtra(DEVICE_NAME_KEY, getIntent().getStringExtra(DEVICE_NAME_KEY));
            intent.putExtra(DEVICE_NICK_KEY, getIntent().getStringExtra(DEVICE_NICK_KEY));
            startActivity(intent);
            // Finishing means leaving the video screen never returns to a ringing doorbell.
            finish();
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Only an Animatable drawable, such as an animated vector, is started; any other drawable
        // stays static.
        Drawable drawable = mRingAnim.getDrawable();
        if (drawable instanceof Animatable)
        {
            Animatable animatable = (Animatable) drawable;
            animatable.start();
        }

        startTimeOut();
        startRing();
    }

    @Override
    public void onStop()
    {
        super.onStop();

        Drawable drawable = mRingAnim.getDrawable();
        if (drawable instanceof Animatable)
        {
            Animatable animatable = (Animatable) drawable;
            animatable.stop();
        }

        cancelTimeOut();
        stopRing();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is swallowed, so the screen can only be left by reject, accept or the timeout.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    private void startTimeOut()
    {
        // Any earlier timer is cancelled first so two timeouts can never both call finish.
        if (null != mTimeOutQuit)
        {
            mTimeOutQuit.cancel();
            mTimeOutQuit = null;
        }
        // The tick interval equals the whole duration, so onTick does nothing and only onFinish
        // matters: 30 000 ms after onStart a toast reports that the doorbell wait timed out and
        // the screen closes.
        mTimeOutQuit = new CountDownTimer(30 * 1000, 30 * 1000)
        {
            @Override
            public void onTick(long v)
            {
            }

            @Override
            public void onFinish()
            {
                ToastUtils.shortToast("门铃等待接听超时");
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
    
    private void startRing()
    {
        // Releasing any existing player first means a repeated start never leaves a second looping
        // player behind.
        stopRing();

        mMediaPlayer = MediaPlayer.create(this, R.raw.doorbell);
        mMediaPlayer.setLooping(true);
        mMediaPlayer.start();
    }

    private void stopRing()
    {
        if (null != mMediaPlayer)
        {
            // The player is stopped, released and dropped, so a later stopRing is a no-op.
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
