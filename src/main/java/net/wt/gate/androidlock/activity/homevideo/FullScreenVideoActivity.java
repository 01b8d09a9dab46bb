/*
 * Full-screen player for one video. The URL from the intent goes to VideoDownloadViewModel, and
 * once its result delivers a local file path, that path drives playback in the VideoView, the seek
 * bar and saving to the gallery. Until the path arrives, startPlay and resumePlay do nothing, taps
 * on the video do not toggle the controls, and the save button only shows a toast. While playing,
 * a main-thread Handler posts a tick every half second to move the elapsed time and seek bar;
 * pause, stop and destroy cancel it. Playback starts from the download result and from onStart,
 * and stops in onStop.
 */
package net.wt.gate.androidlock.activity.homevideo;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.SeekBar;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import net.wt.gate.androidlock.R;
import net.wt.gate.androidlock.databinding.AdActivityFullScreenVideoBinding;
import net.wt.gate.common.base.BaseActivity;
import net.wt.gate.common.libs.async.WorkThread;
import net.wt.gate.common.libs.permission.PermissionManager;
import net.wt.gate.common.utils.JiaToast;
import net.wt.gate.common.utils.Save2GalleryUtil;
import net.yt.lib.log.L;

public class FullScreenVideoActivity extends BaseActivity implements Handler.Callback {

    private final String TAG = "FullScreenVideoActivity";


    public AdActivityFullScreenVideoBinding mBinding;

    public static final String URL = "url";
    public static final String IS_PORTRAIT = "isPortrait";

    /**
     * Interval in milliseconds between progress ticks; VIDEO_PALY_TIME is the message code of that
     * tick.
     */
    private final long VIDEO_SEEKBAR_UPDATE_TIME = 500;
    private final int VIDEO_PALY_TIME = 1;
    /**
     * Local file written by the download; null means not downloaded yet, and hasDownloadFile and
     * the play methods test exactly this.
     */
    private String mVideoFilePath = null;
    private VideoDownloadViewModel mVideoDownloadViewModel;
    private boolean mIsPortrait = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The orientation is requested before super.onCreate, and defaults to portrait when the
        // extra is absent.
        mIsPortrait = getIntent().getBooleanExtra(IS_PORTRAIT, true);
        if (mIsPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onCreate(savedInstanceState);
        mVideoDownloadViewModel = new ViewModelProvider(this).get(VideoDownloadViewModel.class);
        getWindow().setStatusBarColor(Color.BLACK);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        mBinding = AdActivityFullScreenVideoBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // The selected state of the play button marks it as playing; its click handler flips it
        // together with pause and resume.
        mBinding.startVideo.setSelected(true);
        mHandler = new Handler(getMainLooper(), this);
        initListener();


        //下载数据到本地
        String url = getIntent().getStringExtra(URL);
        // Playback cannot begin yet; it starts when the download result observer set up in
        // initListener receives a file path.
        mVideoDownloadViewModel.downloadVideo(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Dropping pending ticks and nulling the handler stops any later tick from scheduling
            // another one once the screen is destroyed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Does nothing on the first start, because the path is still null; after the download it
        // reloads the file and plays it each time the screen returns to the foreground.
        startPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopPlay();
    }

    private Handler mHandler = null;

    @Override
    public boolean handleMessage(Message msg) {
        // Positions are shown in whole seconds: at 83,400 ms the label reads 01:23, and the seek
        // bar, whose max is also in seconds, is set to 83.
        switch (msg.what) {
            case VIDEO_PALY_TIME:
                L.dd(TAG, "播放器更新时间： " + mBinding.videoView.getCurrentPosition() / 1000 + " " + mBinding.videoView.getCurrentPosition() / 1000);
                mBinding.currentTime.setText(DateUtils.formatElapsedTime(mBinding.videoView.getCurrentPosition() / 1000));
                mBinding.videoSeekbar.setProgress(mBinding.videoView.getCurrentPosition() / 1000);
                if (mHandler != null) {
                    // Clearing first keeps at most one tick pending, so sends from play, resume
                    // and here never stack into faster updates.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendEmptyMessageDelayed(VIDEO_PALY_TIME, VIDEO_SEEKBAR_UPDATE_TIME);
                }
                break;

        }
        return true;
    }

    @Override
    public void onBackPressed() {
        stopPlay();
        finish();
    }

    /**
     * True once the download observer has stored a path; it does not check whether the file still
     * exists.
     */
    private boolean hasDownloadFile() {
        boolean downloadSuccess;
        if (mVideoFilePath != null) {
            downloadSuccess = true;
        } else {
            downloadSuccess = false;
        }

        return downloadSuccess;
    }

    private void initListener() {
        mBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlay();
                finish();
            }
        });

        mBinding.videoSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Only user drags move the player, because the progress the tick sets arrives
                    // with fromUser false. Progress 75 seeks to 75,000 ms and shows 01:15.
                    mBinding.videoView.seekTo(progress * 1000);
                    mBinding.currentTime.setText(DateUtils.formatElapsedTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        mBinding.downVideoFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasDownloadFile()) {
                    JiaToast.show(R.string.ad_video_is_loading_please_try_again_later);
                    return;
                }
                List<String> requestPermissions = new ArrayList<>();
                // Below Android 13 the save needs write access to external storage; from Android
                // 13 on, the media read permissions for images and video are requested instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    requestPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    requestPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                    requestPermissions.add(Manifest.permission.READ_MEDIA_VIDEO);
                }
                PermissionManager.get().checkPermission(FullScreenVideoActivity.this, "智守佳需要存储权限来保存音视频数据到相册",
                        requestPermissions,
                        new PermissionManager.ICheckPremissionResult() {
                            @Override
                            public void onFinish(boolean isPermissionOk) {
                                if (!isPermissionOk) {
                                    JiaToast.show(R.string.ad_save_failed);
                                } else {
                                    // While saving, the button shows a frame animation and is
                                    // disabled so a second save cannot start; onResult undoes
                                    // both.
                                    mBinding.downVideoFile.setImageResource(R.drawable.ad_anim_load_1);
                                    ((AnimationDrawable) mBinding.downVideoFile.getDrawable()).start();
                                    mBinding.downVideoFile.setEnabled(false);
                                    WorkThread.getDefault().postTask(new WorkThread.ITask() {
                                        @Override
                                        public Object onDo(Object... params) {
                                            // The file name is zsj plus the current time in
                                            // milliseconds. The return value reaches onResult,
                                            // which casts it to boolean, so a null result would
                                            // throw there.
                                            return Save2GalleryUtil.saveVideo2Gallery(FullScreenVideoActivity.this, "mp4",
                                                    mVideoFilePath, null, "zsj" + System.currentTimeMillis());
                                        }

                                        @Override
                                        public void onResult(Object result) {
                                            ((AnimationDrawable) mBinding.downVideoFile.getDrawable()).stop();
                                            mBinding.downVideoFile.setImageResource(R.drawable.ad_ic_download);
                                            mBinding.downVideoFile.setEnabled(true);
                                            boolean succes = (boolean) result;
                                            if (succes) {
                                                JiaToast.show(R.string.ad_save_success);
                                            } else {
                                                JiaToast.show(R.string.ad_save_failed);
                                            }
                                        }
                                    });

                                }

                            }
                        });


            }
        });

        mBinding.startVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decides from the player's live state, not from the button's selected flag.
                if (mBinding.videoView.isPlaying()) {
                    mBinding.startVideo.setSelected(false);
                    pausePlay();
                } else {
                    mBinding.startVideo.setSelected(true);
                    resumePlay();
                }
            }
        });

        mBinding.videoPlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the file exists, taps on the video are ignored, so the play button and
                // progress bar are only shown or hidden as a pair afterwards.
                if (!hasDownloadFile()) {
                    return;
                }
                if (mBinding.startVideo.getVisibility() == View.GONE) {
                    mBinding.startVideo.setVisibility(View.VISIBLE);
                    mBinding.progressLayout.setVisibility(View.VISIBLE);
                } else {
                    mBinding.startVideo.setVisibility(View.GONE);
                    mBinding.progressLayout.setVisibility(View.GONE);
                }
            }
        });

        mBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                L.dd(TAG, "视频播放准备");
                // The duration is converted to seconds for both the label and the seek bar max,
                // the same unit as the tick and onProgressChanged; a 125,400 ms video gives 02:05
                // and a max of 125.
                mBinding.totalTime.setText(DateUtils.formatElapsedTime(mBinding.videoView.getDuration() / 1000));
                mBinding.videoSeekbar.setMax(mBinding.videoView.getDuration() / 1000);
            }
        });


        mBinding.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                L.ee(TAG, "视频播放发生了错误：" + what + " " + extra);
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own.
                stopPlay();
                return true;
            }
        });

        mBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                L.ee(TAG, "视频播放完成");
                // The controls are then made visible and the button unselected, so a single tap
                // starts the video again.
                stopPlay();
                mBinding.startVideo.setVisibility(View.VISIBLE);
                mBinding.startVideo.setSelected(false);
                mBinding.currentTime.setText(DateUtils.formatElapsedTime(mBinding.videoView.getCurrentPosition() / 1000));
                mBinding.videoSeekbar.setProgress(mBinding.videoView.getCurrentPosition() / 1000);
                mBinding.progressLayout.setVisibility(View.VISIBLE);
            }
        });

        mVideoDownloadViewModel.getDownloadResult().observe(this, new Observer<Pair<Boolean, String>>() {
            @Override
            public void onChanged(Pair<Boolean, String> booleanStringPair) {
                mBinding.loadingIcon.setVisibility(View.GONE);
                // The loading icon is hidden either way. A success carries the local path, stored
                // before startPlay reads it; a failure carries a message shown as a toast.
                if (booleanStringPair.getFirst()) {
                    mVideoFilePath = booleanStringPair.getSecond();
                    startPlay();
                } else {
                    JiaToast.show(booleanStringPair.getSecond());
                }

            }
        });
    }

    private void startPlay() {
        if (mVideoFilePath == null) {
            return;
        }
        // Stops any current playback before the path is loaded again, so a repeated call reloads
        // the file.
        if (mBinding.videoView.isPlaying()) {
            mBinding.videoView.stopPlayback();
        }
        mBinding.videoView.setVideoPath(mVideoFilePath);
        mBinding.videoView.start();

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(VIDEO_PALY_TIME, VIDEO_SEEKBAR_UPDATE_TIME);
        }

    }

    private void stopPlay() {
        // The tick is cancelled too, so the time label and seek bar keep their last values.
        mBinding.videoView.stopPlayback();
        mBinding.videoView.resume();

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

    }

    private void pausePlay() {
        // Pausing keeps the position; resumePlay goes on from it with start, while startPlay
        // reloads the path.
        if (mBinding.videoView.isPlaying()) {
            mBinding.videoView.pause();
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private void resumePlay() {
        if (mVideoFilePath == null) {
            return;
        }
        mBinding.videoView.start();

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(VIDEO_PALY_TIME, VIDEO_SEEKBAR_UPDATE_TIME);
        }
    }

}
