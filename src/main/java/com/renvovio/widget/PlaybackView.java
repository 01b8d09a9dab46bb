package com.renvovio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The playback time line. Its entries are the device's recordings, each a PlaybackVo.
 */
public class PlaybackView extends View {

    public PlaybackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One recording on the device (from command 117): its start and end time, its size and the
     * kind of recording.
     */
    public static class PlaybackVo {
        private long startTime;
        private long endTime;
        private long size;
        private byte type;

        public PlaybackVo(long startTime, long endTime, long size, byte type) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.size = size;
            this.type = type;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getSize() {
            return size;
        }
    }
}
