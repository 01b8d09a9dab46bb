/*
 * Draws expanding, fading circles around its center. init reads the styled attributes or falls
 * back to the defaults, builds one paint that all circles share, and adds mRippleCount hidden
 * circle views. Each circle gets three infinitely repeating animators, for scaleX, scaleY and
 * alpha, whose start is staggered by mAnimDelay. All the animators run in one AnimatorSet:
 * startRippleAnimation shows the circles and starts the set, stopRippleAnimation ends it, and
 * isAnimRunning keeps repeated calls from acting twice.
 */
package net.wt.gate.main.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import net.wt.gate.main.R;

public class RippleAnimation extends RelativeLayout {

    private static final int DEFAULT_RIPPLE_COUNT = 5;
    private static final int DEFAULT_RIPPLE_DURATION = 5000;
    private static final float DEFAULT_RIPPLE_SCALE = 2.0f;
    /**
     * A color resource id, not a color; it is resolved through getResources at initTypeArray.
     */
    private static final int DEFAULT_RIPPLE_COLOR = android.R.color.holo_orange_dark;
    /**
     * Used directly as pixels, like the value getDimension returns.
     */
    private static final float DEFAULT_RIPPLE_RADIUS = 200;

    private AnimatorSet mAnimatorSet = new AnimatorSet();

    private Paint mPaint;
    private float mRippleRadius;
    private int mRippleColor;
    private int mRippleCount;
    private int mRippleDuration;
    private float mRippleScale;

    private boolean isAnimRunning;    // 动画是否在进行中
    /**
     * In milliseconds. Derived in initRippleAnim from the duration and the ripple count.
     */
    private int mAnimDelay;    // 每个波纹动画开始的间隔
    private List<Animator> mAnimatorList = new ArrayList<>();

    public RippleAnimation(Context context) {
        super(context);
        init(context, null);
    }

    public RippleAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RippleAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // In the layout editor preview nothing is built, so no ripple views or animators exist.
        if (isInEditMode())
            return;
        initTypeArray(context, attrs); // 获取配置文件中的属性; without attrs it gives the defaults
        initPaint(); // 初始化画笔
        initRippleAnim(); // 初始化动画
    }

    private void initTypeArray(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RippleAnimation);
        mRippleCount = typedArray.getInt(R.styleable.RippleAnimation_ripple_count, DEFAULT_RIPPLE_COUNT);
        mRippleDuration = typedArray.getInt(R.styleable.RippleAnimation_ripple_duration,
                DEFAULT_RIPPLE_DURATION);
        mRippleScale = typedArray.getFloat(R.styleable.RippleAnimation_ripple_scale, DEFAULT_RIPPLE_SCALE);
        mRippleColor = typedArray.getColor(R.styleable.RippleAnimation_ripple_color, getResources()
                .getColor(DEFAULT_RIPPLE_COLOR));
        mRippleRadius = typedArray.getDimension(R.styleable.RippleAnimation_ripple_radius, DEFAULT_RIPPLE_RADIUS);
        typedArray.recycle();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(mRippleColor);
        // An alpha of 100 out of 255 keeps the circles partly transparent; the alpha animation
        // fades the view further on top of this.
        mPaint.setAlpha(100);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
    }

    private void initRippleAnim() {
        // Each ripple is a centered square with a side of twice the radius; the default of 200
        // gives 400 by 400 px.
        LayoutParams rippleParams = new LayoutParams((int) mRippleRadius * 2,
                (int) mRippleRadius * 2);
        rippleParams.addRule(CENTER_IN_PARENT);

        // With the defaults, 5000 / 5 = 1000 ms, so the ripples start at 0, 1000, 2000, 3000 and
        // 4000 ms. ripple_count must be positive, because a count of 0 divides by zero here.
        mAnimDelay = mRippleDuration / mRippleCount;//保证每次动画开始的时间间隔相等

        // An AnimatorSet's duration and interpolator are applied to every child animator, so each
        // ripple cycle takes mRippleDuration and eases in and out.
        mAnimatorSet.setDuration(mRippleDuration);//设置总动画的时间
        mAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());//开始或结束的时候慢，中间加速

        for (int i = 0; i < mRippleCount; i++) {
            RippleView rippleView = new RippleView(getContext());
            addView(rippleView, rippleParams);
            addAnimation(rippleView, i);
        }

        // playTogether starts all the animators at once; only each animator's start delay staggers
        // the ripples.
        mAnimatorSet.playTogether(mAnimatorList);
    }

    /**
     * @param rippleView the ripple view to be animated
     * @param delay      index of the ripple, multiplied by the delay interval to get its start delay
     */
    private void addAnimation(RippleView rippleView, int delay) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rippleView, "scaleX",
                1.0f, mRippleScale);//1.0f->1.0f*mRippleScale
        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);//循环次数,INFINITE：无限循环
        scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);//重新启动(重复情况下)
        // delay is the ripple's index, so ripple 3 waits 3 × mAnimDelay, which is 3000 ms with the
        // defaults.
        scaleXAnimator.setStartDelay(mAnimDelay * delay);
        scaleXAnimator.setDuration(mRippleDuration);//持续时间
        mAnimatorList.add(scaleXAnimator);//加入动画集合

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rippleView, "scaleY", 1.0f, mRippleScale);
        scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnimator.setStartDelay(mAnimDelay * delay);
        scaleYAnimator.setDuration(mRippleDuration);
        mAnimatorList.add(scaleYAnimator);

        // While the circle scales from 1 to mRippleScale (400 px to 800 px with the defaults), its
        // view alpha goes from 1 to 0, so it vanishes at full size.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rippleView, "alpha", 1.0f, 0f);
        alphaAnimator.setDuration(mRippleDuration);
        alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
        alphaAnimator.setStartDelay(mAnimDelay * delay);
        mAnimatorList.add(alphaAnimator);
    }

    private void setRippleVisible() {
        int nums = getChildCount();
        for (int i = 0; i < nums; i++) {
            View childView = getChildAt(i);
            // Only ripple circles are made visible; any other children keep their own visibility.
            if (childView instanceof RippleView) {
                childView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 开始动画,此处让每个波纹都显示出来,然后同时执行每个波纹的动画
     * 每个波纹的动画用AnimatorSet管理,就可以同时启动
     */
    public void startRippleAnimation() {
        // Without this check a second call would restart the set and the staggered timing.
        if (!isAnimRunning) {
            setRippleVisible();
            mAnimatorSet.start();//开始动画
            isAnimRunning = true;
        }
    }

    public void stopRippleAnimation() {
        if (isAnimRunning) {
            // Ending the set does not hide the circles again; only the RippleView constructor sets
            // GONE.
            mAnimatorSet.end();//停止动画
            isAnimRunning = false;
        }
    }

    private class RippleView extends View {

        public RippleView(Context context) {
            super(context);
            // Hidden until startRippleAnimation, so no still circles show before the animation
            // begins.
            setVisibility(GONE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The circle fills the square view from its center, and the scale animators use the
            // view's default pivot, which is its center, so each ripple grows outward evenly.
            canvas.drawCircle(mRippleRadius, mRippleRadius, mRippleRadius, mPaint);
        }
    }
}
