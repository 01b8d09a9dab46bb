/*
 * A RelativeLayout header that can reserve room for the status bar. The constructor reads two
 * attributes and, when asked, pads its top by the status-bar height; onMeasure then adds that same
 * height to the content height whenever the parent does not fix the height exactly.
 */
package net.wt.gate.main.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import net.wt.gate.common.utils.AppUtil;
import net.wt.gate.main.R;

public class HeadRelativeLayout extends RelativeLayout {

    private int contentHeight;                                          //除去statusbar的高度
    private boolean isNeedEmptyView;                                    //是否需要为statusbar预留空间

    /**
     * Built in code, contentHeight stays 0 and isNeedEmptyView false, so there is no top padding
     * and a non-exact height measures as 0.
     */
    public HeadRelativeLayout(Context context) {
        super(context);
    }

    public HeadRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.headLayout);

        contentHeight = array.getDimensionPixelOffset(R.styleable.headLayout_contentHeight,-1);
        isNeedEmptyView = array.getBoolean(R.styleable.headLayout_isNeedEmptyView2,true);

        array.recycle();

        if(isNeedEmptyView) {
            setPadding(0, AppUtil.getStatusHeight2(getContext()), 0, 0);           //留出statusbar空间
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {             //重写 onMeasure 确定控件大小
        // Children are measured against the parent's original spec before the height below is
        // replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);                      //测量宽度的模式
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);                      //测量宽度

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = heightSize;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        }

        // Example: contentHeight 144 px with a 72 px status bar gives 216; if the attribute was
        // never set, contentHeight stays -1.
        if (heightMode != MeasureSpec.EXACTLY) {
            height = contentHeight + (isNeedEmptyView? AppUtil.getStatusHeight2(getContext()) : 0);
        }
        setMeasuredDimension(width, height);
    }
}
