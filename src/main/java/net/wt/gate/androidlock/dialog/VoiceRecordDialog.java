/*
 * Shows a dialog that records microphone audio as AAC into a given file while it is visible, with
 * a running animation and an elapsed-seconds label. onStart checks the path and parent directory,
 * starts the animation, then starts the recorder and a count-down timer that drives the label.
 * onStop stops everything through release and reports one result to the RecordListener: too short
 * or complete. The error, max-duration and start-failure paths instead release, set
 * mResultReported and dismiss before calling the listener themselves, so onStop does not report
 * them again.
 */
package net.wt.gate.androidlock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import net.wt.gate.androidlock.R;

public class VoiceRecordDialog extends Dialog {
    private ImageView mVoiceAnim;
    private TextView mRecordTime;
    private MediaRecorder mMediaRecorder;
    private CountDownTimer mCountDownTimer;
    /**
     * Both limits are in milliseconds, and the public constructor replaces these defaults.
     */
    private int mMaxRecordTime = 15 * 1000;
    private int mMinRecordTime = 2 * 1000;
    private String mSaveFile;
    /**
     * Elapsed milliseconds, changed only by the timer's ticks and reset per session.
     */
    private long mCurrentRecordTime = 0L;
    private RecordListener mListener;
    /**
     * Set by every path that calls the listener itself, so onStop knows the result has already
     * been sent.
     */
    private boolean mResultReported = false;

    private VoiceRecordDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private VoiceRecordDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * minRecordTime and maxRecordTime are milliseconds; maxRecordTime also caps the recorder and
     * sets the timer's length.
     */
    public VoiceRecordDialog(Context context, String saveFile, int minRecordTime, int maxRecordTime) {
        super(context);
        setContentView(R.layout.ad_dialog_voice_record);
        mVoiceAnim = findViewById(R.id.voice_anim);
        mRecordTime = findViewById(R.id.record_time);
        mSaveFile = saveFile;
        mMinRecordTime = minRecordTime;
        mMaxRecordTime = maxRecordTime;
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(net.wt.gate.common.R.color.color_00000000)));
        if (TextUtils.isEmpty(mSaveFile)) {
            dismiss();
            Toast.makeText(getContext(), "保存路径错误", Toast.LENGTH_SHORT).show();
            return;
        }

        // A missing parent directory is created; if mkdirs fails, the dialog is dismissed with a
        // toast and recording never starts.
        File file = new File(mSaveFile);
        File parentDir = file.getParentFile();
        boolean mkdirs = true;
        if (!parentDir.isDirectory()) {
            mkdirs = file.getParentFile().mkdirs();
        }

        if (!mkdirs) {
            dismiss();
            Toast.makeText(getContext(), "创建目录失败", Toast.LENGTH_SHORT).show();
            return;
        }

        // The layout's image drawable must implement Animatable, or this cast throws.
        Drawable drawable = mVoiceAnim.getDrawable();
        Animatable animatable = (Animatable) drawable;
        animatable.start();

        startMediaRecorder(file);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Drawable drawable = mVoiceAnim.getDrawable();
        Animatable animatable = (Animatable) drawable;
        animatable.stop();

        release();

        // Skipped when the error or max-duration handler reports the result itself after
        // dismissing.
        if (mResultReported) {
            return;
        }
        // Example: with a 2000 ms minimum, closing while the label shows 1s leaves about 1000,
        // which gives onLessThanMinTime; closing at 3s passes about 3000 to onComplete.
        if (mCurrentRecordTime < mMinRecordTime) {
            if (mListener != null) {
                mListener.onLessThanMinTime(mSaveFile, this);
            }
        } else {
            if (mListener != null) {
                mListener.onComplete(mSaveFile, mCurrentRecordTime, this);
            }
        }
    }

    /**
     * Cancels any earlier timer first so only one updates the label; onFinish does nothing, and
     * stopping at the cap is left to the recorder's max-duration event.
     */
    private void startCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        mCountDownTimer = new CountDownTimer(mMaxRecordTime, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // CountDownTimer ticks once at start with about the full time left, so the label
                // shows 1s at once: with 15000 ms, 15000 + 1000 - 15000 = 1000, and the tick with
                // 5000 left gives 11000.
                mCurrentRecordTime = mMaxRecordTime + 1000 - millisUntilFinished;
                mRecordTime.setText("录音中" + (mCurrentRecordTime / 1000L) + "s");
            }

            @Override
            public void onFinish() {
            }
        };
        mCountDownTimer.start();
    }

    // 开始录音
    private void startMediaRecorder(File file) {
        // Resets the per-session state so a restarted dialog counts from zero and can report
        // again.
        mCurrentRecordTime = 0L;
        mResultReported = false;
        // MediaRecorder needs this order: audio source, then output format, then encoder, with the
        // output file set before prepare; listeners are attached before start so early events are
        // caught.
        mMediaRecorder = new MediaRecorder();
        // 设置音频采集方式
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);

        // 设置文件的输出格式
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        // 设置音频编码器
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

        // 音频录制最多保持时长
        mMediaRecorder.setMaxDuration(mMaxRecordTime);

        // 设置录制音频保存的路径
        mMediaRecorder.setOutputFile(file.getAbsolutePath());

        // The flag and release come before dismiss, so the onStop that dismiss leads to neither
        // touches the recorder nor reports again; the numeric what code is passed on as the
        // message.
        mMediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
            @Override
            public void onError(MediaRecorder mr, int what, int extra) {
                release();
                mResultReported = true;
                dismiss();

                if (mListener != null) {
                    mListener.onError(String.valueOf(what), VoiceRecordDialog.this);
                }
            }
        });
        mMediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
            @Override
            public void onInfo(MediaRecorder mr, int what, int extra) {
                // On reaching setMaxDuration the recorder stops by itself, and the time from the
                // last tick is reported as a normal completion.
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {// 音频录制时长达到最大时
                    release();
                    mResultReported = true;
                    dismiss();

                    if (mListener != null) {
                        mListener.onComplete(mSaveFile, mCurrentRecordTime, VoiceRecordDialog.this);
                    }
                } else if (what == MediaRecorder.MEDIA_ERROR_SERVER_DIED) {// 媒体服务器死机
                    release();
                    mResultReported = true;
                    dismiss();

                    if (mListener != null) {
                        mListener.onError(String.valueOf(what), VoiceRecordDialog.this);
                    }
                }
            }
        });

        // An IOException or runtime failure from prepare, start or the timer setup is reported
        // through onError with the exception message.
        try {
            // 准备
            mMediaRecorder.prepare();
            // 开始
            mMediaRecorder.start();

            startCountDownTimer();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            release();
            mResultReported = true;
            dismiss();

            if (mListener != null) {
                mListener.onError(e.getMessage(), this);
            }
        }
    }

    // 停止录音 没用了
    private void stopMediaRecorder() {
        if (mMediaRecorder != null) {
            try {
                // 停止
                mMediaRecorder.stop();
                mMediaRecorder.reset();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                if (mListener != null) {
                    mListener.onError(e.getMessage(), this);
                }
            }
        }
    }

    // 释放资源
    private void release() {
        // 释放mediaRecorder条件
        if (mMediaRecorder != null) {
            // 释放前先停止
            try {
                // stop throws a RuntimeException when the recorder never started or captured no
                // valid audio; it is swallowed so release still runs, and nulling the field makes
                // later calls, such as onStop after a handler, do nothing.
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        }

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Set it before show so failures reported from onStart reach it; with null, no result is
     * reported at all.
     */
    public void setRecordListener(RecordListener listener) {
        this.mListener = listener;
    }

    /**
     * onComplete receives milliseconds; onLessThanMinTime comes only from onStop, when a session
     * ends below the minimum.
     */
    public interface RecordListener {
        void onComplete(String saveFile, long recordTime, VoiceRecordDialog dialog);

        void onLessThanMinTime(String saveFile, VoiceRecordDialog dialog);

        void onError(String msg, VoiceRecordDialog dialog);
    }
}
