/*
 * Lays out a header that can reserve space for the status bar. When the need-empty-view flag is
 * on, the constructor pads the top by the status height, and onMeasure adds that same height to
 * the content height. That sum becomes the header height unless the parent imposes an exact
 * height.
 */
package net.wt.gate.blelock.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import net.wt.gate.blelock.R;
import net.wt.gate.common.utils.AppUtil;

/**
 * 定制头部布局。
 * 包含了 bl_contentHeight 和 bl_isNeedEmptyView2 两个自定义属性
 */
public class HeadRelativeLayout extends RelativeLayout {

    private int contentHeight;
    private boolean isNeedEmptyView;

    /**
     * This constructor reads no attributes. contentHeight stays 0, the flag stays false, and no
     * top padding is applied.
     */
    public HeadRelativeLayout(Context context) {
        super(context);
    }

    public HeadRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.bl_headLayout);
        // If bl_contentHeight is not set, contentHeight is -1 and that value goes into the height
        // sum.
        contentHeight = typedArray.getDimensionPixelOffset(R.styleable.bl_headLayout_bl_contentHeight, -1);
        isNeedEmptyView = typedArray.getBoolean(R.styleable.bl_headLayout_bl_isNeedEmptyView2, true);
        typedArray.recycle();

        if (isNeedEmptyView) {
            // The top padding pushes the children below the height returned by
            // AppUtil.getStatusHeight2.
            setPadding(0, AppUtil.getStatusHeight2(getContext()), 0, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so the children are measured and getMeasuredWidth holds the
        // width RelativeLayout computed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode != MeasureSpec.EXACTLY) {
            // When the width is not exact, the width RelativeLayout measured is kept.
            widthSize = getMeasuredWidth();
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            // When the height is not exact, the children's height is ignored. For example,
            // contentHeight 120 px plus a 60 px status height gives 180 px.
            heightSize = 0;
            heightSize += contentHeight;
            if (isNeedEmptyView) {
                heightSize += AppUtil.getStatusHeight2(getContext());
            }
        }

        setMeasuredDimension(widthSize, heightSize);
    }
}
