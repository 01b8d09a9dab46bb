/*
 * Draws a row of mCount rounded boxes over an EditText whose own text and cursor are hidden,
 * filling box i with the i-th typed digit or with a dot. The constructor reads the styled
 * attributes once, sets up the two paints and limits input to mCount digits. Each text change
 * triggers a redraw through the TextWatcher and, once the text reaches full length, a call to the
 * InputCompleteListener. onMeasure sizes the view to fit the boxes exactly, and onDraw lays them
 * out from the left edge.
 */
package net.wt.gate.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import net.wt.gate.common.R;

/**
 * Entry of a number code of a fixed count of digits, one box per digit (dots in password mode).
 * When the last digit is typed the listener gets the whole code.
 */
public class NumberInputView extends AppCompatEditText {

    private final int mCount;
    private final int mBorderColor;
    private final float mBorderRadius;
    private final float mBorderWidth;
    private final boolean mIsFill;
    private final int mTextColor;
    private final float mTextDivider;
    private final float mTextWidth;
    private boolean mIsPasswordMode;

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    private InputCompleteListener mInputCompleteListener;

    public NumberInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberInputView);
        // Unset attributes fall back to defaults: 6 boxes, each a 40dp square, 8dp apart, with a
        // 1dp gray border of radius 4dp, in password mode.
        mCount = a.getInt(R.styleable.NumberInputView_niv_count, 6);
        mBorderColor = a.getColor(R.styleable.NumberInputView_niv_border_color, Color.GRAY);
        mBorderRadius = a.getDimension(R.styleable.NumberInputView_niv_border_radius, 4 * density);
        mBorderWidth = a.getDimension(R.styleable.NumberInputView_niv_border_width, 1 * density);
        mIsFill = a.getBoolean(R.styleable.NumberInputView_niv_is_fill, false);
        mIsPasswordMode = a.getBoolean(R.styleable.NumberInputView_niv_is_pw_mode, true);
        mTextColor = a.getColor(R.styleable.NumberInputView_niv_text_color, Color.BLACK);
        mTextDivider = a.getDimension(R.styleable.NumberInputView_niv_text_divider, 8 * density);
        // This is read as a plain number of sp and turned into pixels below, so 20 gives 20sp
        // scaled by the user's font setting.
        float textSizeSp = a.getInt(R.styleable.NumberInputView_niv_text_size_sp, 20);
        mTextWidth = a.getDimension(R.styleable.NumberInputView_niv_text_width, 40 * density);
        a.recycle();

        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setStrokeWidth(mBorderWidth);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                getResources().getDisplayMetrics()));

        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter keeps the text at most mCount characters long, so there is never a
        // character without a box.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mCount)});
        setCursorVisible(false);
        setBackground(null);
        // With transparent text and no cursor or background, onDraw's boxes are the only visible
        // content, while typing still goes through the EditText.
        setTextColor(Color.TRANSPARENT);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                // This fires on every change that leaves the text exactly mCount long. Deleting a
                // digit and typing it again calls the listener again, and so does setting
                // full-length text in code.
                if (s.length() == mCount && mInputCompleteListener != null) {
                    mInputCompleteListener.inputComplete(s.toString());
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        mInputCompleteListener = listener;
    }

    /**
     * @param isPasswordMode true shows a dot for each digit, false the digits themselves
     */
    public void setIsPasswordMode(boolean isPasswordMode) {
        mIsPasswordMode = isPasswordMode;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With the defaults, 6 boxes of 40dp plus 5 gaps of 8dp give 280dp wide by 40dp high.
        // resolveSize then yields to an exact or at-most limit from the parent.
        int width = (int) (mCount * mTextWidth + (mCount - 1) * mTextDivider);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) mTextWidth, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText() == null ? "" : getText();
        // Centers the boxes vertically when the view is taller than one box.
        float top = (getHeight() - mTextWidth) / 2f;
        // With mIsFill the boxes are solid in the border color, and digits or dots are drawn over
        // them in the text color.
        mBorderPaint.setStyle(mIsFill ? Paint.Style.FILL : Paint.Style.STROKE);
        for (int i = 0; i < mCount; i++) {
            // Box i starts at i times (box + gap), so with the defaults box 2 starts at 96dp.
            float left = i * (mTextWidth + mTextDivider);
            // Insetting by half the stroke width keeps the stroke inside the box: a 40dp box with
            // a 1dp border spans 0.5dp to 39.5dp.
            mRect.set(left + mBorderWidth / 2, top + mBorderWidth / 2,
                    left + mTextWidth - mBorderWidth / 2, top + mTextWidth - mBorderWidth / 2);
            canvas.drawRoundRect(mRect, mBorderRadius, mBorderRadius, mBorderPaint);
            if (i < text.length()) {
                float cx = mRect.centerX();
                float cy = mRect.centerY();
                if (mIsPasswordMode) {
                    // The dot radius is an eighth of the box side, which is 5dp for a 40dp box.
                    canvas.drawCircle(cx, cy, mTextWidth / 8, mTextPaint);
                } else {
                    // Shifting the baseline by half of descent plus ascent puts the middle of the
                    // glyph on the box center.
                    canvas.drawText(String.valueOf(text.charAt(i)), cx,
                            cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
                }
            }
        }
    }

    /**
     * Told when the last digit is typed.
     */
    public interface InputCompleteListener {
        void inputComplete(String result);
    }
}
