/*
 * Shows an incoming-call screen that turns the display on, appears over the lock screen and plays
 * a looping ringtone. A worker thread starts the ring; another can load a preview image from a
 * URL, and its result is posted to a handler on the main thread. The ring thread and onDestroy
 * share the player and the destroyed flag under a lock on the activity. Because of that lock, a
 * player made after the screen closes is released and never started, and a running player is
 * stopped and freed exactly once.
 */
package com.renvovio.iviewssample;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvovio.api.Utils;

import java.io.IOException;
import java.io.InputStream;

public class CallRingingActivity extends Activity {

    private ImageView ivPreview;
    private TextView tvUid;
    private Button btnAnswer;
    private Button btnHandUp;
    private MediaPlayer mPlayer;

    private static final int TAG_ON_GET_IMAGE = 1;
    private static final int TAG_DELAY_GET_IMAGE = 2;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Results that arrive after onDestroy are dropped, so no view of a finished activity
            // is updated.
            if (isDestroy) {
                return;
            }
            switch (msg.what) {
                case TAG_ON_GET_IMAGE:
                    if (ivPreview != null) {
                        Bitmap bm = (Bitmap) msg.obj;
                        if (bm != null) {
                            ivPreview.setImageBitmap(bm);
                        } else {
                            // A null bitmap means the load failed, so a retry message is queued
                            // for two seconds later.
                            sendEmptyMessageDelayed(TAG_DELAY_GET_IMAGE, 2000);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Written under the lock in onDestroy and read under the same lock by the ring thread. The
     * handler reads it on the main thread, the same thread as onDestroy.
     */
    private boolean isDestroy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Lets the ringing screen wake the device and show without unlocking.
        window.addFlags((WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED));
        setContentView(R.layout.activity_call_ringing);
        initView();
        initEvent();
        startRing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the block in startRing, so the player is either released here or never kept.
        synchronized (this) {
            isDestroy = true;
            if (mPlayer != null) {
                mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
            }
        }
    }

    private void initView() {
    }

    private void initEvent() {
    }

    private void img(String imgUrl) {
        // Network access and decoding run off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bm = null;
                Message msg = Message.obtain();
                try {
                    InputStream istr = Utils.getImageStream(imgUrl);
                    try {
                        bm = BitmapFactory.decodeStream(istr);
                        // Scales the decoded bitmap to the preview's current size, for example a
                        // 300 by 200 view.
                        bm = Utils.getScaleBmp(bm, ivPreview.getWidth(), ivPreview
                                .getHeight());
                    } catch (Exception e) {
                        System.err.println(">>getImgFromUrl ERROR");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    msg.what = TAG_ON_GET_IMAGE;
                    msg.obj = bm;
                    handler.sendMessage(msg);
                }
                return;
            }
        }).start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void startRing() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Fall back to the bundled ring when no system ringtone is set
                Uri uri = getSystemDefaultRingtoneUri();
                MediaPlayer player;
                if (uri != null) {
                    player = MediaPlayer.create(CallRingingActivity.this, uri);
                } else {
                    player = MediaPlayer.create(CallRingingActivity.this, R.raw.door);
                }
                // MediaPlayer.create returns null when the source cannot be opened; the screen
                // then stays silent.
                if (player == null) {
                    Log.d("12365", "run: 没了？");
                    return;
                }
                synchronized (CallRingingActivity.this) {
                    // If onDestroy already ran, the new player is freed here, because nothing else
                    // holds it.
                    if (isDestroy) {
                        player.release();
                        return;
                    }
                    mPlayer = player;
                    mPlayer.setLooping(true);
                    try {
                        mPlayer.prepare();
                    } catch (IllegalStateException | IOException e) {
                        e.printStackTrace();
                    }
                    mPlayer.start();
                }
            }
        }).start();
    }

    private android.net.Uri getSystemDefaultRingtoneUri() {
        // Returns null when the user has set no default ringtone, which selects the bundled sound.
        return RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE);
    }
}
