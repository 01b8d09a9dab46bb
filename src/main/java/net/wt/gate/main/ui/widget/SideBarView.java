/*
 * Draws a list of strings as equal-height rows down the view and turns touches into row indices
 * for a listener. setContentDataList, setTextSize and setTextColor change the list or the shared
 * Paint and ask for a redraw. onDraw centres each entry in its slice of the height, and
 * onTouchEvent maps the finger's y onto the same slices. mCurrentIndex holds the row under the
 * finger during a gesture, so moves are reported only when the row changes.
 */
package net.wt.gate.main.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical index bar (e.g. the letters of a city list). Touching an entry reports its index and
 * text to the listener: down, then move while the finger slides over other entries, then up.
 */
public class SideBarView extends View {

    public interface OnClickListener {
        void onItemDown(int index, String text);

        void onItemUp(int index, String text);

        void onItemMove(int index, String text);
    }

    private final List<String> mContentDataList = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnClickListener mOnClickListener;
    /**
     * -1 means no gesture is in progress.
     */
    private int mCurrentIndex = -1;

    public SideBarView(Context context) {
        this(context, null);
    }

    public SideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(12);
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(float sp) {
        // The conversion uses the current display metrics, so the font scale setting affects the
        // result.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        invalidate();
    }

    public void setTextColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    public void setContentDataList(List<String> list) {
        mContentDataList.clear();
        if (list != null) mContentDataList.addAll(list);
        invalidate();
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mContentDataList.size();
        if (count == 0) return;
        // Each entry gets an equal share of the height; 270 px with 27 entries gives 10 px rows.
        float itemHeight = (float) getHeight() / count;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float x = getWidth() / 2f;
        for (int i = 0; i < count; i++) {
            float centerY = itemHeight * i + itemHeight / 2f;
            // Subtracting (ascent + descent) / 2 puts the glyphs' vertical middle on centerY.
            // Ascent is negative, so ascent -30 and descent 8 place the baseline 11 px below the
            // centre.
            canvas.drawText(mContentDataList.get(i), x, centerY - (fm.ascent + fm.descent) / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = mContentDataList.size();
        // With no entries, or before layout has given the view a height, the touch falls through
        // to View's default handling.
        if (count == 0 || getHeight() == 0) return super.onTouchEvent(event);
        // Uses the same slices as onDraw: y 55 on a 270 px bar with 27 entries gives 5.5, so index
        // 5. The clamp on the next line keeps a finger dragged above or below the bar on the first
        // or last entry.
        int index = (int) (event.getY() / getHeight() * count);
        index = Math.max(0, Math.min(count - 1, index));
        String text = mContentDataList.get(index);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mCurrentIndex = index;
                if (mOnClickListener != null) mOnClickListener.onItemDown(index, text);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (index != mCurrentIndex) {
                    mCurrentIndex = index;
                    if (mOnClickListener != null) mOnClickListener.onItemMove(index, text);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mCurrentIndex = -1;
                // Up and cancel both report the entry under the last position. Resetting the index
                // makes the next down start fresh.
                if (mOnClickListener != null) mOnClickListener.onItemUp(index, text);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
