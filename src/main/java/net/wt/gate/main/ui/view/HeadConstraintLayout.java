/*
 * A ConstraintLayout header that can reserve space at the top for the status bar. It reads
 * contentHeight and isNeedEmptyView from XML attributes and, when the flag is set, pads its top by
 * the status bar height. onMeasure uses the given height when it is exact, and otherwise sizes
 * itself to contentHeight plus that same status-bar space.
 */
package net.wt.gate.main.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.wt.gate.common.utils.AppUtil;
import net.wt.gate.main.R;

public class HeadConstraintLayout extends ConstraintLayout {


    private boolean isNeedEmptyView;
    /**
     * This is -1 when the contentHeight attribute is absent.
     */
    private int contentHeight;

    public HeadConstraintLayout(Context context) {
        // A view made in code keeps contentHeight at 0 and isNeedEmptyView at false, so it gets no
        // top padding.
        super(context);
    }

    public HeadConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);


        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.headLayout);

        contentHeight = typedArray.getDimensionPixelOffset(R.styleable.headLayout_contentHeight, -1);
        // The flag defaults to true, so inflated views reserve status-bar space unless they turn
        // it off.
        isNeedEmptyView = typedArray.getBoolean(R.styleable.headLayout_isNeedEmptyView2, true);
        typedArray.recycle();


        if (isNeedEmptyView) {
            setPadding(0, AppUtil.getStatusHeight2(getContext()), 0, 0);
        }

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Super measures the children first, and only this view's own size is replaced below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // A width that is not exact is measured as 0.
        widthSize = widthMode == MeasureSpec.EXACTLY ? widthSize : 0;

        // Without an exact height, use the content height plus the status bar space
        if (heightMode != MeasureSpec.EXACTLY) {
            // With contentHeight 144 px and a status bar of 72 px, the measured height is 216 px.
            heightSize = contentHeight + (isNeedEmptyView ? AppUtil.getStatusHeight2(getContext()) : 0);
        }
        setMeasuredDimension(widthSize, heightSize);

    }
}
