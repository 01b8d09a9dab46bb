/*
 * Shows a copy of a gesture trace as a static 3x3 grid. setPath copies the given indices and
 * redraws, and onDraw colors each circle by whether its index is in that copy. Order is ignored
 * and no lines are drawn, so only which circles were reached is visible.
 */
package net.wt.gate.main.ui.activity.applock.widget.gestruelock;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import net.wt.gate.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码的小指示图：3x3 个小圆点，显示 ExpandLockView 当前划过的点。
 */
public class IndicatorLockView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> mPath = new ArrayList<>();
    private final int mSelected;
    private final int mUnselected;

    public IndicatorLockView(Context context) {
        this(context, null);
    }

    public IndicatorLockView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorLockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndicatorLockView, defStyleAttr, 0);
        mSelected = a.getColor(R.styleable.IndicatorLockView_indicator_selected, Color.parseColor("#3F7BFF"));
        mUnselected = a.getColor(R.styleable.IndicatorLockView_indicator_unselected, Color.LTGRAY);
        a.recycle();
    }

    /** 显示这些圆点序号（0…8）为选中 */
    public void setPath(List<Integer> path) {
        // Copying rather than keeping the reference means later changes to the caller's list, such
        // as ExpandLockView's live trace, show only after the next setPath.
        mPath.clear();
        mPath.addAll(path);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellW = getWidth() / 3f;
        float cellH = getHeight() / 3f;
        // Dots use a quarter of the smaller cell side. In a 90x90 view that is 7.5 px, with
        // centres at 15, 45 and 75 on each axis.
        float radius = Math.min(cellW, cellH) / 4f;
        for (int i = 0; i < 9; i++) {
            mPaint.setColor(mPath.contains(i) ? mSelected : mUnselected);
            canvas.drawCircle((i % 3 + 0.5f) * cellW, (i / 3 + 0.5f) * cellH, radius, mPaint);
        }
    }
}
