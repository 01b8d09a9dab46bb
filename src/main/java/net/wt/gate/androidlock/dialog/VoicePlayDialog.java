/*
 * Plays one audio clip from a URL in a dialog with a title, an animated icon, a seek bar, an
 * elapsed-time label and a close button. The public constructor finds the views, creates a
 * MediaPlayer, registers the listeners and the progress Handler, then starts asynchronous
 * preparation. Playback begins in onPrepared, which sets the seek bar maximum to the duration and
 * starts a 500 ms polling loop driven by PLAY_PROGRESS messages. Dragging the seek bar pauses
 * polling, seeks when the drag ends and resumes it. Closing, cancelling or stopping the dialog
 * calls release, which frees the player, clears pending messages and nulls both fields.
 */
package net.wt.gate.androidlock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Animatable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import net.wt.gate.androidlock.R;

public class VoicePlayDialog extends Dialog {

    /**
     * Message code for the periodic progress update.
     */
    private static final int PLAY_PROGRESS = 1;
    public TextView mTitle;
    public ImageView mVoiceAnim;
    public ImageView mClose;
    public SeekBar mVoiceSeekBar;
    public TextView mCurrentProgress;
    private MediaPlayer mMediaPlayer;
    /**
     * With the "mm:ss" pattern in UTC, a millisecond position formats as elapsed time, so 75000
     * becomes "01:15". A local zone with a half-hour offset would shift the minutes.
     */
    private SimpleDateFormat mSimpleDateFormat;
    /**
     * Created without a Looper argument, so it runs on the thread that built the dialog.
     */
    private Handler mHandler;


    private VoicePlayDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mSimpleDateFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
    }

    public VoicePlayDialog(@NonNull Context context, String title, String url) {
        super(context);
        setContentView(R.layout.ad_dialog_voice_play);
        mSimpleDateFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        getWindow().getDecorView().setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));

        mTitle = findViewById(R.id.title);
        mVoiceAnim = findViewById(R.id.voice_anim);
        mClose = findViewById(R.id.close);
        mVoiceSeekBar = findViewById(R.id.voice_seek_bar);
        mCurrentProgress = findViewById(R.id.current_progress);

        // A null title is shown as empty text.
        mTitle.setText(title == null ? "" : title);

        mMediaPlayer = new MediaPlayer();
        // Without looping the clip ends, and the completion listener can stop the animation.
        mMediaPlayer.setLooping(false);
        // Listeners and the handler are set before prepareAsync, since onPrepared uses mHandler
        // and errors need onError in place.
        initListener();
        initHandler();
        try {
            mMediaPlayer.setDataSource(url);
            // Returns at once; playback starts later in onPrepared.
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            dismiss();
            Toast.makeText(context, "语音加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    private VoicePlayDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mSimpleDateFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
    }

    private void initHandler() {
        // Cancelling, for example with the back key, frees the player.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                release();
            }
        });
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Each tick shows the position and moves the seek bar, then schedules the next
                // tick in 500 ms. The loop runs until removeCallbacksAndMessages is called, even
                // after playback completes.
                if (msg.what == PLAY_PROGRESS) {
                    // After release the player is null, so the tick skips the update.
                    if (mMediaPlayer != null) {
                        int currentPosition = mMediaPlayer.getCurrentPosition();
                        mCurrentProgress.setText(mSimpleDateFormat.format(currentPosition));
                        mVoiceSeekBar.setProgress(currentPosition);
                    }
                    mHandler.sendEmptyMessageDelayed(PLAY_PROGRESS, 500);
                }
                // Returning true marks every message as handled by this callback.
                return true;
            }
        });
    }

    private void initListener() {
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // release also runs again from onStop, and its null checks make that second call
                // do nothing.
                release();
                dismiss();
            }
        });
        mVoiceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops polling while the user drags, so ticks do not move the thumb under the
                // finger.
                mHandler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mHandler.removeCallbacksAndMessages(null);
                // The bar's range is the clip length in milliseconds, so progress maps straight to
                // a seek position.
                mMediaPlayer.seekTo(seekBar.getProgress());
                // Restarts playback after completion so the clip plays from the chosen point.
                if (!mMediaPlayer.isPlaying()) {
                    mMediaPlayer.start();
                }
                mHandler.sendEmptyMessage(PLAY_PROGRESS);
                ((Animatable) mVoiceAnim.getDrawable()).start();
            }
        });

        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                ((Animatable) mVoiceAnim.getDrawable()).start();
                // The maximum is in milliseconds, the same unit as getCurrentPosition.
                mVoiceSeekBar.setMax(mp.getDuration());
                mp.start();
                // Pending ticks are cleared first so only one polling chain runs.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessage(PLAY_PROGRESS);
            }
        });

        // Completion stops only the animation; the progress polling keeps running.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ((Animatable) mVoiceAnim.getDrawable()).stop();
            }
        });

        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                dismiss();
                Toast.makeText(getContext(), "语音加载失败", Toast.LENGTH_SHORT).show();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
    }

    @Override
    protected void onStop() {
        // Frees the player however the dialog was closed.
        release();
        super.onStop();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Can be called more than once: after the first call both fields are null and the checks skip
     * all work.
     */
    private void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
