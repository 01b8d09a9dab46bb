/*
 * A header bar built in code: the constructors read attributes and create the children in
 * initView, but layout() adds them to the view tree only when the view is first attached. The bar
 * is a vertical LinearLayout with a status-bar placeholder above a row holding a left icon, a
 * title to its right, and a right icon and right text both pinned to the right edge. onMeasure
 * sets the height, adding the status-bar height when the placeholder is shown. The public setters
 * change the children directly, before or after attachment.
 */
package net.wt.gate.main.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.wt.gate.common.utils.AppUtil;
import net.wt.gate.main.R;

public class HeadView extends LinearLayout {

    private String TAG = "HeadView";
    private ImageView img_left;
    private ImageView img_right;
    private TextView tv_title;
    private TextView tv_right;
    private View view_empty;
    private RelativeLayout relative;
    /**
     * Read by layout() and onMeasure; when false the placeholder is hidden and no status-bar
     * height is added.
     */
    public boolean isNeedEmptyView = true;
    /**
     * Shared by img_left.setId and the RIGHT_OF rule on tv_title, so both must use the same value.
     */
    int id = 1;

    public HeadView(Context context, AttributeSet attrs) {                                         //创建控件时调用
        super(context, attrs);


        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.headView);

        String title = array.getString(R.styleable.headView_title);                               // 获取属性值
        // -1 marks an attribute that was not set; the checks below then keep the defaults from
        // initView.
        int leftImg = array.getResourceId(R.styleable.headView_leftImg, -1);
        int rightImg = array.getResourceId(R.styleable.headView_rightImg, -1);

        int titleSize = array.getDimensionPixelOffset(R.styleable.headView_titleSize, -1);      //getDimensionPixelOffset(id,-1)有资源则返回资源尺寸，否则返回-1
        int titleColor = array.getColor(R.styleable.headView_titlecolor, context.getResources().getColor(android.R.color.white));

        String tv_RightText = array.getString(R.styleable.headView_rightText);
        int rightTextSize = array.getDimensionPixelOffset(R.styleable.headView_rightTextSize, -1);
        int rightTextColor = array.getColor(R.styleable.headView_rightTextColor, context.getResources().getColor(android.R.color.white));

        isNeedEmptyView = array.getBoolean(R.styleable.headView_isNeedEmptyView,true);

        initView(context);

        // Sizes come from getDimensionPixelOffset in pixels, so they are applied with
        // COMPLEX_UNIT_PX rather than the default sp.
        if (rightTextSize != -1) {
            tv_right.setTextSize(TypedValue.COMPLEX_UNIT_PX,rightTextSize);
        }
        tv_right.setTextColor(rightTextColor);
        // With no right text the view is GONE, so it takes no space beside the right icon that
        // shares its right-edge position.
        if (TextUtils.isEmpty(tv_RightText)) {
            tv_right.setVisibility(GONE);
        } else {
            tv_right.setText(tv_RightText);
        }
        if (titleSize != -1) {
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleSize);
        }
        tv_title.setTextColor(titleColor);
        tv_title.setText(title);

        if (leftImg != -1)
            img_left.setImageResource(leftImg);

        // Without a right icon the right ImageView is hidden; a missing left icon just leaves that
        // view empty.
        if (rightImg != -1)
            img_right.setImageResource(rightImg);
        else
            img_right.setVisibility(View.GONE);

        array.recycle();
    }

    /**
     * No attributes are read here, so title, icons and right text start empty and both right-hand
     * views stay visible.
     */
    public HeadView(Context context,boolean isNeedEmptyView) {
        super(context);
        this.isNeedEmptyView = isNeedEmptyView;
        setOrientation(LinearLayout.VERTICAL);             //VERTICAL=1，决定empty和head垂直排列

        initView(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {             //重写 onMeasure 确定控件大小
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);                      //测量宽度的模式和具体值
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = 0;
        int height = 0;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            // Under a non-exact width the sum of the three children's widths from super.onMeasure
            // is used; tv_right is not counted.
            width = img_left.getMeasuredWidth() + img_right.getMeasuredWidth() + tv_title.getMeasuredWidth();
        }

        // With an exact height the status-bar height is added on top, so the header row keeps
        // heightSize; e.g. 150 px requested with a 72 px bar measures 222. Any other mode gives a
        // fixed 50 dp.
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize + (isNeedEmptyView?AppUtil.getStatusHeight2(getContext()):0);
        } else {
            height = AppUtil.dpToPx(50,getContext());
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Only creates the children; adding them waits for layout(), which reads this view's own
     * getLayoutParams().
     */
    private void initView (Context context) {
        setOrientation(LinearLayout.VERTICAL);             //VERTICAL=1，决定empty和head垂直排列

        img_left = new ImageView(context);
        img_right = new ImageView(context);
        tv_title = new TextView(context);
        tv_title.setTextSize(16);
        tv_right = new TextView(context);
        view_empty = new View(context);
        relative = new RelativeLayout(context);
    }

    private void layout () {
        // statusbar 占位
        view_empty.setId(0);
        LinearLayout.LayoutParams viewEmptyL_P = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, AppUtil.getStatusHeight2(getContext()));// 宽度匹配；高度绝对尺寸
        addView(view_empty,viewEmptyL_P);

        // The row takes this view's LayoutParams height as-is, which may be an exact pixel value
        // or MATCH_PARENT or WRAP_CONTENT.
        LinearLayout.LayoutParams relativeL_P = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT,getLayoutParams().height );        //宽度匹配；高度取自身布局高度

        addView(relative,relativeL_P);

        // img_left
        RelativeLayout.LayoutParams imgL_P = new RelativeLayout.LayoutParams
                (AppUtil.dpToPx(30,getContext()),ViewGroup.LayoutParams.MATCH_PARENT);             //宽度绝对尺寸；高度匹配
        imgL_P.setMargins(AppUtil.dpToPx(10,getContext()),0,0,0);
        img_left.setId(id);                                     //设置id，使下面tv_title能使用addRule(RIGHT_OF)
        img_left.setScaleType(ImageView.ScaleType.CENTER);
        relative.addView(img_left,imgL_P);

        // img_right
        RelativeLayout.LayoutParams imgR_P = new RelativeLayout.LayoutParams
                (AppUtil.dpToPx(60,getContext()),ViewGroup.LayoutParams.MATCH_PARENT);
        // The right icon and the right text below both align to the parent's right edge and so
        // overlap; the constructor hides whichever one is not configured.
        imgR_P.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);                      //右对齐
        img_right.setScaleType(ImageView.ScaleType.CENTER);    //不拉伸图片

        relative.addView(img_right,imgR_P);

        // tv_right
        RelativeLayout.LayoutParams txtrightR_P = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
        txtrightR_P.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);                    //右对齐

        tv_right.setGravity(Gravity.CENTER_VERTICAL);
        tv_right.setPadding(0,0,AppUtil.dpToPx(15,getContext()),0);
        relative.addView(tv_right,txtrightR_P);

        // tv_title
        RelativeLayout.LayoutParams texttitleL_P = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);//这里尺寸用wrap_content
        texttitleL_P.addRule(RelativeLayout.CENTER_VERTICAL);
        // The title sits right after the left icon, not centred across the row; Gravity.CENTER
        // only centres text inside its own wrap_content box.
        texttitleL_P.addRule(RelativeLayout.RIGHT_OF, id);

        tv_title.setGravity(Gravity.CENTER);                            //将tv_title文字居中
        tv_title.setMaxLines(1);

        // The default 16 sp is set in initView, so a titleSize set in XML is kept here.
        tv_title.setEllipsize(TextUtils.TruncateAt.END);                //超出部分末尾显示省略号

        relative.addView(tv_title, texttitleL_P);

        if (!isNeedEmptyView) {
            view_empty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {                                     //用于view被添加到window上时调用
        super.onAttachedToWindow();
        // Adds the children only once; attaching again would otherwise re-add views that already
        // have a parent, which throws.
        if (relative.getParent() == null) {
            layout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setLeftImageView(int left) {
        img_left.setImageResource(left);
    }

    public void setRightImageView(int img) {
        img_right.setImageResource(img);
    }

    public void setRightText(String tx) {
        tv_right.setText(tx);
    }

    public void setLeftClickListener(OnClickListener listener) {
        img_left.setOnClickListener(listener);
    }

    public void setRightImgClickListener(OnClickListener listener) {
        img_right.setOnClickListener(listener);
    }

    public void setRightTextViewClickListener(OnClickListener listener) {
        tv_right.setOnClickListener(listener);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE, as do the other visibility setters below.
     */
    public void setLeftImageVisiable(int iii) {
        img_left.setVisibility(iii);
    }

    public void setRightImageVisiable(int iii) {
        img_right.setVisibility(iii);
    }

    public void setTitleVisiable(int iii) {
        tv_title.setVisibility(iii);
    }

    public void setRightTextViewVisible(int vis) {
        tv_right.setVisibility(vis);
    }

    public void setTitleGravity(int gra) {
        tv_title.setGravity(gra);
    }

    /**
     * type is a TypedValue unit such as COMPLEX_UNIT_SP or COMPLEX_UNIT_PX, applied to x.
     */
    public void setTitleSize(int type , float x) {
        tv_title.setTextSize(type  ,  x);
    }

    public void setTitleColor (int color) {
        tv_title.setTextColor(color);
    }
}
