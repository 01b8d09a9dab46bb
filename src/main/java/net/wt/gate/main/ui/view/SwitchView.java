/*
 * Draws and animates an on/off switch with a pill-shaped track and a round knob. onSizeChanged
 * derives all geometry from the measured size. toggleSwitch(int) and refreshState record the
 * previous and next of four states and start two animation counters. onDraw steps those counters
 * down by 0.1 per frame and redraws until both reach zero, so a change plays over about ten
 * frames. Only the open flag survives an instance-state save and restore.
 */
package net.wt.gate.main.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

/**
 * iOS 风格开关
 */
public class SwitchView extends View {

    /**
     * Ordered OFF < OFF2 < ON2 < ON; calcBTranslate switches on state minus lastState, so these
     * numbers matter.
     */
    public static final int STATE_SWITCH_OFF = 1;               //close
    public static final int STATE_SWITCH_OFF2 = 2;
    public static final int STATE_SWITCH_ON2 = 3;
    public static final int STATE_SWITCH_ON = 4;                //open
    private int state = STATE_SWITCH_OFF;
    private int lastState = STATE_SWITCH_OFF;
    public static String sState = "switch_state";
    private float bWidth;
    private float bRight;
    private float bLeft;
    private float bTop;
    private float bBottom;
    private float bRadius;

    private float shadowHeight;
    private float sHeight;
    private float sWidth;
    private float sRight;
    private float sLeft;
    private float sTop;
    private float sBottom;
    private float sCenterY;
    private float sCenterX;
    private float sScale;

    private float bOnLeftX;
    private float bOn2LeftX;
    private float bOffLeftX;
    private float bOff2LeftX;

    private float bStrokeWidth;
    /**
     * Animation progress: 1 when a change starts, counted down to 0 by onDraw; bAnim drives the
     * knob, sAnim the white track layer.
     */
    private float bAnim;
    private float sAnim;
    private float bOffset;

    private final Path sPath = new Path();
    private final Path bPath = new Path();

    private final RectF bRectF = new RectF();
    private final Paint paint = new Paint();
    private final AccelerateInterpolator aInterpolator = new AccelerateInterpolator(2);
    private int mWidth;
    private int mHeight;
    private boolean isOpened;
    private boolean canHandlerChangeState = true;
    /**
     * Default listener that only toggles the switch; setOnStateChangedListener replaces it and
     * rejects null.
     */
    private OnStateChangedListener listener = new OnStateChangedListener() {
        @Override
        public void toggleToOn(View view) {
            toggleSwitch(SwitchView.STATE_SWITCH_ON);
        }

        @Override
        public void toggleToOff(View view) {
            toggleSwitch(SwitchView.STATE_SWITCH_OFF);
        }
    };

    private RadialGradient shadowGradient;

    public interface OnStateChangedListener {
        void toggleToOn(View view);

        void toggleToOff(View view);
    }

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void canHandlerChangeState(boolean canHandlerChangeState) {
        this.canHandlerChangeState = canHandlerChangeState;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is always 65% of the offered width, whatever the height spec; e.g. 100 px wide
        // gives 65 px tall.
        int height = (int) (width * 0.65f);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;

        sTop = 0;
        sLeft = 0;
        sRight = mWidth;
        // The track takes the top 91% of the height and the rest becomes the knob's shadow drop;
        // at 100×65 the track is 59.15 px high and shadowHeight is 5.85.
        sBottom = 0.91f * mHeight;

        sWidth = sRight - sLeft;
        sHeight = sBottom - sTop;
        sCenterX = (sRight - sLeft) / 2f + sLeft;
        sCenterY = (sBottom - sTop) / 2f + sTop;

        shadowHeight = mHeight - sBottom;

        bTop = 0;
        bLeft = 0;
        // The knob is a square as wide as the track is high, so bWidth is 59.15 in that example.
        bRight = sBottom;
        bBottom = sBottom;
        bWidth = bRight - bLeft;

        bRadius = (bBottom - bTop) / 2f * 0.95f;
        bOffset = bRadius * 0.2f;

        // bRadius is 95% of half the track height, e.g. 28.10 of 29.575, so the stroke is 2 × 1.48
        // ≈ 2.96 px.
        bStrokeWidth = ((bBottom - bTop) / 2f - bRadius) * 2f;        //2倍的外圆-内圆半径差

        // Knob left edge when on: track width minus knob width, 40.85 in the example; the
        // intermediate on position sits bOffset (≈5.62) further left.
        bOnLeftX = sWidth - bWidth;
        bOn2LeftX = bOnLeftX - bOffset;
        bOffLeftX = 0;
        bOff2LeftX = 0;

        // At rest the white inner layer shrinks by the stroke width: 1 − 2.96/59.15 ≈ 0.95.
        sScale = 1f - bStrokeWidth / sHeight;

        sPath.reset();
        RectF sRectF = new RectF(sLeft, sTop, sBottom, sBottom);
        sPath.arcTo(sRectF, 90, 180);
        sRectF.left = sRight - sBottom;
        sRectF.right = sRight;
        sPath.arcTo(sRectF, 270, 180);
        sPath.close();

        bRectF.left = bLeft;
        bRectF.right = bRight;
        bRectF.top = bTop + bStrokeWidth / 2f;
        bRectF.bottom = bBottom - bStrokeWidth / 2f;

        shadowGradient = new RadialGradient(bWidth / 2f, bWidth / 2f, bWidth / 2f, 0xff000000, 0x00000000, Shader.TileMode.CLAMP);
    }

    /**
     * The left half-arc stays put and the right half-arc moves right by bOffset × fraction, so
     * fraction 1 stretches the knob by bOffset and 0 leaves it round.
     */
    private void calcBPath(float fraction) {
        bPath.reset();
        bRectF.left = bLeft + bStrokeWidth / 2f;
        bRectF.right = bRight - bStrokeWidth / 2f;
        bPath.arcTo(bRectF, 90, 180);
        bRectF.left = bLeft + bOffset * fraction + bStrokeWidth / 2f;
        bRectF.right = bRight + bOffset * fraction - bStrokeWidth / 2f;
        bPath.arcTo(bRectF, 270, 180);
        bPath.close();
    }

    private float calcBTranslate(float fraction) {                  //根据当前状态与上一状态计算按钮的水平位移
        float floatEx = 0;
        // The start and end positions follow from how far and in which direction the state moved.
        // Because fraction runs down to 0, each result ends at the target; e.g. OFF to ON
        // (difference 3) ends at bOnLeftX.
        switch (state - lastState) {
            case 1:
                if (state == STATE_SWITCH_OFF2) {

                    floatEx = bOff2LeftX - (bOff2LeftX - bOffLeftX) * fraction;
                } else if (state == STATE_SWITCH_ON) {

                    floatEx = bOnLeftX - (bOnLeftX - bOn2LeftX) * fraction;
                }
                break;
            case 2:
                if (state == STATE_SWITCH_ON) {

                    floatEx = bOnLeftX - (bOnLeftX - bOff2LeftX) * fraction;
                } else if (state == STATE_SWITCH_ON) {

                    floatEx = bOn2LeftX - (bOn2LeftX - bOffLeftX) * fraction;
                }
                break;
            case 3:

                floatEx = bOnLeftX - (bOnLeftX - bOffLeftX) * fraction;
                break;
            case -1:
                if (state == STATE_SWITCH_ON2) {

                    floatEx = bOn2LeftX + (bOnLeftX - bOn2LeftX) * fraction;
                } else if (state == STATE_SWITCH_OFF) {

                    floatEx = bOffLeftX + (bOff2LeftX - bOffLeftX) * fraction;
                }
                break;
            case -2:
                if (state == STATE_SWITCH_OFF) {

                    floatEx = bOffLeftX + (bOn2LeftX - bOffLeftX) * fraction;
                } else if (state == STATE_SWITCH_OFF2) {

                    floatEx = bOff2LeftX + (bOnLeftX - bOff2LeftX) * fraction;
                }
                break;
            case -3:

                floatEx = bOffLeftX + (bOnLeftX - bOffLeftX) * fraction;
                break;
            case 0:
                floatEx = state == STATE_SWITCH_ON ? bOnLeftX : bOffLeftX;
                break;
            default:
                break;
        }

        return floatEx - bOffLeftX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        // Both ON and ON2 count as open for colours, while the field of the same name changes only
        // on final states.
        boolean isOpened = state == STATE_SWITCH_ON || state == STATE_SWITCH_ON2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isOpened ? 0xff1fa35f : 0xffe3e3e3);
        canvas.drawPath(sPath, paint);

        // Each frame removes 0.1 and clamps at 0. AccelerateInterpolator(2) raises its input to
        // the fourth power, so 0.9 gives about 0.66.
        sAnim = sAnim - 0.1f > 0 ? sAnim - 0.1f : 0;
        bAnim = bAnim - 0.1f > 0 ? bAnim - 0.1f : 0;

        float sFraction = aInterpolator.getInterpolation(sAnim);
        float bFraction = aInterpolator.getInterpolation(bAnim);

        // When open, the white layer shrinks from sScale towards 0 as sFraction falls, revealing
        // the open-state track colour, and its pivot moves to the knob's on-position centre; when
        // closed, it returns to sScale about the track centre.
        float scale = sScale * (isOpened ? sFraction : 1 - sFraction);
        float translation = (bOnLeftX + bRadius - sCenterX) * (isOpened ? 1 - sFraction : sFraction);
        // 白色内层随动画缩放
        canvas.save();
        canvas.scale(scale, scale, sCenterX + translation, sCenterY);
        paint.setColor(0xffffffff);
        canvas.drawPath(sPath, paint);
        canvas.restore();

        // 按钮：先画阴影，再画填充和描边
        canvas.save();
        // The shadow is drawn shadowHeight lower. The canvas then moves back up and is scaled to
        // 98% about the knob centre for the white fill and the outline.
        canvas.translate(calcBTranslate(bFraction), shadowHeight);
        // Intermediate states use 1 − bFraction, so the stretch grows as the animation ends; final
        // states use bFraction, so the knob returns to round.
        int invalidBFraction = state == STATE_SWITCH_ON2 || state == STATE_SWITCH_OFF2 ? 1 : 0;
        calcBPath(invalidBFraction * (1 - bFraction) + (invalidBFraction ^ 1) * bFraction);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xff333333);
        paint.setShader(shadowGradient);
        canvas.drawPath(bPath, paint);
        paint.setShader(null);
        canvas.translate(0, -shadowHeight);
        canvas.scale(0.98f, 0.98f, bWidth / 2, bWidth / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffffffff);
        canvas.drawPath(bPath, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(bStrokeWidth * 0.5f);
        paint.setColor(isOpened ? 0xff1fa35f : 0xffbfbfbf);
        canvas.drawPath(bPath, paint);
        canvas.restore();

        paint.reset();
        if (sAnim > 0 || bAnim > 0) invalidate();
    }

    private void refreshState(int next) {
        // isOpened flips only on ON or OFF. postInvalidate lets this run off the UI thread.
        if (!isOpened && next == STATE_SWITCH_ON) {
            isOpened = true;
        } else if (isOpened && next == STATE_SWITCH_OFF) {
            isOpened = false;
        }
        lastState = state;
        state = next;

        postInvalidate();
    }

    public boolean isOpened() {
        return isOpened;
    }

    public void setOpened(boolean isOpened) {
        refreshState(isOpened ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
    }

    /**
     * Sets the flag at once but changes the drawn state 100 ms later on the UI thread, so
     * isOpened() reports the new value before the animation starts.
     */
    public void toggleSwitch(final boolean isOpened) {
        this.isOpened = isOpened;

        postDelayed(new Runnable() {
            @Override
            public void run() {
                toggleSwitch(isOpened ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
            }
        }, 100);
    }

    private synchronized void toggleSwitch(int nextState) {
        // Only final states start an animation. sAnim is set only when the switch crosses between
        // the open and closed groups, so the track animates just then, while the knob always does.
        if (nextState == STATE_SWITCH_ON || nextState == STATE_SWITCH_OFF) {

            if (nextState == SwitchView.STATE_SWITCH_ON && (lastState == SwitchView.STATE_SWITCH_OFF || lastState == SwitchView.STATE_SWITCH_OFF2)) {
                sAnim = 1.0f;
            } else if (nextState == SwitchView.STATE_SWITCH_OFF && (lastState == SwitchView.STATE_SWITCH_ON || lastState == SwitchView.STATE_SWITCH_ON2)) {
                sAnim = 1.0f;
            }
            bAnim = 1.0f;

            refreshState(nextState);
        }
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("empty listener");
        }
        this.listener = listener;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.isOpened = isOpened;

        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        isOpened = ss.isOpened;
        // Only state is set; lastState keeps its value, e.g. OFF after creation. A restored ON
        // then gives difference 3 with bAnim at 0, so the knob is drawn straight at bOnLeftX.
        this.state = isOpened ? STATE_SWITCH_ON : STATE_SWITCH_OFF;
    }

    static final class SavedState extends BaseSavedState {
        private boolean isOpened;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);

            // Stored as an int, 1 for open and 0 for closed, matching writeToParcel.
            isOpened = 1 == in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(isOpened ? 1 : 0);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
