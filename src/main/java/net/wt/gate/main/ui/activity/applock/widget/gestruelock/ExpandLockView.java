/*
 * Turns touches into a gesture password and runs the set, check and change flows on it.
 * onTouchEvent maps each touch point to a circle through addPointAt and collects the indices in
 * mPointTrace. On finger-up, finishDraw joins them into a string and compares it either with the
 * stored password from IPasswordCallback or with the first drawing. Results leave the view only
 * through the listener interfaces. setActionMode picks the mode and resets the flow state, and
 * onDraw paints from the same trace and grid geometry.
 */
package net.wt.gate.main.ui.activity.applock.widget.gestruelock;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import net.wt.gate.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码面板：3x3 个圆点，手指划过的点连成轨迹，抬起时按工作模式处理这一笔。
 * <pre>
 * 模式 0 设置密码：画一次，再画一次确认，两次相同则保存（IPasswordCallback.setPwd）并回调 onSetPassword；
 * 模式 1 验证密码：与 IPasswordCallback.getPwd 相同则回调 onOpenLock，连续错误达到上限则回调 onLockPanel；
 * 模式 2 修改密码：先验证原密码，再按模式 0 设置新密码。
 * </pre>
 * 密码是所划圆点的序号（0…8，按行）连成的字符串。
 */
public class ExpandLockView extends View {

    /** 与 RecordGestureFragment 的页面模式一一对应 */
    public static final int MODE_SET_PASSWORD = 0;
    public static final int MODE_CHECK_PASSWORD = 1;
    public static final int MODE_RESET_PASSWORD = 2;

    /** 验证时连续输错的上限，到达后面板锁定 */
    private static final int MAX_ERROR_COUNT = 5;

    /**
     * The callback supplies and stores the password. An unset callback, or getPwd returning null,
     * counts as a wrong drawing. setPwd is called only when a drawing equals the stored first
     * drawing.
     */
    public interface IPasswordCallback {
        String getPwd();

        void setPwd(String pwd);
    }

    public interface OnLockPanelListener {
        void onLockPanel();
    }

    public interface OnUpdateIndicatorListener {
        void onUpdateIndicator();
    }

    public interface OnUpdateMessageListener {
        void onUpdateMessage(String message);

        void vibration(String message);
    }

    public interface OnFinishDrawPasswordListener {
        void onSetPassword();

        void onOpenLock();
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> mPointTrace = new ArrayList<>();

    /**
     * These are the fill colors of a selected circle: mSelected3 paints the outer disc, mSelected2
     * the middle one and mSelected1 the centre. While mIsError is set, mSelectedError replaces all
     * three and the lines.
     */
    private int mSelected1;
    private int mSelected2;
    private int mSelected3;
    private int mSelectedError;
    private int mTrackColor;
    private int mUnselected;
    private String mResetPasswordAgain;
    private String mResetPasswordError;
    private String mResetPasswordNew;
    private String mSetPasswordAgain;
    private String mSetPasswordError;
    private String mUnlockPasswordError;
    private String mUnlockPasswordOvertime;
    private String mUnlockPasswordRight;

    private int mActionMode = MODE_SET_PASSWORD;
    private boolean mShowError;
    /**
     * error() sets this only when mShowError is true, and clearTrace clears it. ACTION_DOWN calls
     * clearTrace, so a wrong drawing stays in the error color until the next touch starts.
     */
    private boolean mIsError;
    /**
     * Set after MAX_ERROR_COUNT consecutive failures. onTouchEvent then ignores input, and only
     * setActionMode clears it.
     */
    private boolean mLocked;
    /**
     * Used in reset mode only. It is false while the old password is still to be verified and
     * becomes true once it matched, which switches finishDraw to the set-new-password branch.
     */
    private boolean mOldPasswordChecked;
    private String mFirstPassword;
    private int mErrorCount;
    private float mTouchX;
    private float mTouchY;
    private boolean mDrawing;

    private IPasswordCallback mPasswordCallback;
    private OnLockPanelListener mOnLockPanelListener;
    private OnUpdateIndicatorListener mOnUpdateIndicatorListener;
    private OnUpdateMessageListener mOnUpdateMessageListener;
    private OnFinishDrawPasswordListener mOnFinishDrawPasswordListener;

    public ExpandLockView(Context context) {
        this(context, null);
    }

    public ExpandLockView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandLockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes set neither in XML nor in a style fall back to the literals given here.
        // recycle returns the TypedArray to its pool, so it must come after the last read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandLockView, defStyleAttr, 0);
        mSelected1 = a.getColor(R.styleable.ExpandLockView_lock_selected1, Color.parseColor("#3F7BFF"));
        mSelected2 = a.getColor(R.styleable.ExpandLockView_lock_selected2, Color.parseColor("#803F7BFF"));
        mSelected3 = a.getColor(R.styleable.ExpandLockView_lock_selected3, Color.parseColor("#203F7BFF"));
        mSelectedError = a.getColor(R.styleable.ExpandLockView_lock_selected_error, Color.RED);
        mTrackColor = a.getColor(R.styleable.ExpandLockView_lock_trackColor, mSelected1);
        mUnselected = a.getColor(R.styleable.ExpandLockView_lock_unselected, Color.LTGRAY);
        mResetPasswordAgain = text(a, R.styleable.ExpandLockView_title_reset_password_again, "请再次绘制新手势密码");
        mResetPasswordError = text(a, R.styleable.ExpandLockView_title_reset_password_error, "原手势密码错误，请重新绘制");
        mResetPasswordNew = text(a, R.styleable.ExpandLockView_title_reset_password_new, "请绘制新手势密码");
        mSetPasswordAgain = text(a, R.styleable.ExpandLockView_title_set_password_again, "请再次绘制手势密码");
        mSetPasswordError = text(a, R.styleable.ExpandLockView_title_set_password_error, "与上次绘制不一致，请重新绘制");
        mUnlockPasswordError = text(a, R.styleable.ExpandLockView_title_unlock_password_error, "密码错误，请重新绘制");
        mUnlockPasswordOvertime = text(a, R.styleable.ExpandLockView_title_unlock_password_overtime, "错误次数过多，请稍后再试");
        mUnlockPasswordRight = text(a, R.styleable.ExpandLockView_title_unlock_password_right, "密码正确");
        a.recycle();
    }

    private static String text(TypedArray a, int index, String fallback) {
        String s = a.getString(index);
        return s == null ? fallback : s;
    }

    /**
     * Clears the first drawing, the old-password check, the error count and the lock, so switching
     * mode always starts the flow over.
     */
    public void setActionMode(int mode) {
        mActionMode = mode;
        mFirstPassword = null;
        mOldPasswordChecked = false;
        mErrorCount = 0;
        mLocked = false;
        clearTrace();
    }

    public void setShowError(boolean showError) {
        mShowError = showError;
    }

    public void setPasswordCallback(IPasswordCallback callback) {
        mPasswordCallback = callback;
    }

    public void setOnLockPanelListener(OnLockPanelListener listener) {
        mOnLockPanelListener = listener;
    }

    public void setOnUpdateIndicatorListener(OnUpdateIndicatorListener listener) {
        mOnUpdateIndicatorListener = listener;
    }

    public void setOnUpdateMessageListener(OnUpdateMessageListener listener) {
        mOnUpdateMessageListener = listener;
    }

    public void setOnFinishDrawPasswordListener(OnFinishDrawPasswordListener listener) {
        mOnFinishDrawPasswordListener = listener;
    }

    /** 当前这一笔划过的圆点序号，按划过的顺序 */
    public List<Integer> getPointTrace() {
        // This is the live list, not a copy. It changes with further touches, so a caller that
        // keeps it should copy it, as IndicatorLockView.setPath does.
        return mPointTrace;
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture unconsumed, so a locked or disabled panel neither
        // draws nor receives the rest of that gesture.
        if (mLocked || !isEnabled()) {
            return false;
        }
        mTouchX = event.getX();
        mTouchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearTrace();
                mDrawing = true;
                addPointAt(mTouchX, mTouchY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDrawing) addPointAt(mTouchX, mTouchY);
                break;
            case MotionEvent.ACTION_UP:
                if (mDrawing) {
                    // The lift point can still land on a circle, so it is tested before the
                    // drawing is evaluated.
                    addPointAt(mTouchX, mTouchY);
                    mDrawing = false;
                    finishDraw();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled stroke is dropped without evaluation, so it counts neither as an
                // attempt nor as an error.
                mDrawing = false;
                clearTrace();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void addPointAt(float x, float y) {
        // The view is split into three by three equal cells, and each circle sits at its cell's
        // centre. The hit radius is a third of the smaller cell side. For a 300x300 view, cells
        // are 100 wide and the radius is about 33.3. A touch at (160,170) is about 22.4 from
        // circle 4 at (150,150), so 4 is added.
        float cellW = getWidth() / 3f;
        float cellH = getHeight() / 3f;
        float radius = Math.min(cellW, cellH) / 3f;
        for (int i = 0; i < 9; i++) {
            float cx = (i % 3 + 0.5f) * cellW;
            float cy = (i / 3 + 0.5f) * cellH;
            // Only the first new circle within reach is added per event. A circle already in the
            // trace is passed over, so crossing it again adds nothing.
            if (Math.hypot(x - cx, y - cy) <= radius && !mPointTrace.contains(i)) {
                mPointTrace.add(i);
                if (mOnUpdateIndicatorListener != null) {
                    mOnUpdateIndicatorListener.onUpdateIndicator();
                }
                return;
            }
        }
    }

    private void clearTrace() {
        mPointTrace.clear();
        mIsError = false;
        invalidate();
    }

    private void finishDraw() {
        // A stroke that hit no circle is ignored entirely: it sends no message and adds no error
        // count.
        if (mPointTrace.isEmpty()) {
            return;
        }
        // Indices are joined in order, so trace [0, 4, 8] gives "048", and [8, 4, 0] gives a
        // different password.
        StringBuilder sb = new StringBuilder();
        for (int i : mPointTrace) sb.append(i);
        String pwd = sb.toString();

        // This branch serves check mode and the first step of reset mode. Once the old password
        // has matched, reset mode falls through to the set branch below.
        if (mActionMode == MODE_CHECK_PASSWORD || (mActionMode == MODE_RESET_PASSWORD && !mOldPasswordChecked)) {
            String saved = mPasswordCallback == null ? null : mPasswordCallback.getPwd();
            if (saved != null && saved.equals(pwd)) {
                mErrorCount = 0;
                clearTrace();
                if (mActionMode == MODE_CHECK_PASSWORD) {
                    message(mUnlockPasswordRight);
                    if (mOnFinishDrawPasswordListener != null) mOnFinishDrawPasswordListener.onOpenLock();
                } else {
                    mOldPasswordChecked = true;
                    message(mResetPasswordNew);
                }
            } else {
                // On a mismatch the trace stays on screen. A match resets the count, so only
                // consecutive failures reach the limit, and reset mode counts too. For example,
                // the fifth failure in a row sends the error text, then the overtime text, then
                // calls onLockPanel.
                mErrorCount++;
                error(mActionMode == MODE_CHECK_PASSWORD ? mUnlockPasswordError : mResetPasswordError);
                if (mErrorCount >= MAX_ERROR_COUNT) {
                    mLocked = true;
                    message(mUnlockPasswordOvertime);
                    if (mOnLockPanelListener != null) mOnLockPanelListener.onLockPanel();
                }
            }
            return;
        }

        // 设置新密码：第一次记下，第二次确认
        if (mFirstPassword == null) {
            mFirstPassword = pwd;
            clearTrace();
            message(mActionMode == MODE_RESET_PASSWORD ? mResetPasswordAgain : mSetPasswordAgain);
        } else if (mFirstPassword.equals(pwd)) {
            clearTrace();
            // mFirstPassword is not cleared after a match, so any further drawing in this mode is
            // compared with the same first drawing again.
            if (mPasswordCallback != null) mPasswordCallback.setPwd(pwd);
            if (mOnFinishDrawPasswordListener != null) mOnFinishDrawPasswordListener.onSetPassword();
        } else {
            // A mismatch discards the first drawing, so the user starts over with two new
            // drawings. Reset mode also uses mSetPasswordError here.
            mFirstPassword = null;
            error(mSetPasswordError);
        }
    }

    private void message(String msg) {
        if (mOnUpdateMessageListener != null) mOnUpdateMessageListener.onUpdateMessage(msg);
    }

    private void error(String msg) {
        // Error coloring follows mShowError, but the message and vibration go out either way.
        mIsError = mShowError;
        message(msg);
        if (mOnUpdateMessageListener != null) mOnUpdateMessageListener.vibration(msg);
    }

    // ------------------------------------------------------------------ drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellW = getWidth() / 3f;
        float cellH = getHeight() / 3f;
        float radius = Math.min(cellW, cellH) / 3f;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 9; i++) {
            float cx = (i % 3 + 0.5f) * cellW;
            float cy = (i / 3 + 0.5f) * cellH;
            // A selected circle is three stacked discs of radius r, 2r/3 and r/3. They are drawn
            // largest first so each smaller one stays visible. An unselected circle is only the
            // r/3 centre dot, and r equals the hit radius used by addPointAt.
            if (mPointTrace.contains(i)) {
                mPaint.setColor(mIsError ? mSelectedError : mSelected3);
                canvas.drawCircle(cx, cy, radius, mPaint);
                mPaint.setColor(mIsError ? mSelectedError : mSelected2);
                canvas.drawCircle(cx, cy, radius * 2 / 3, mPaint);
                mPaint.setColor(mIsError ? mSelectedError : mSelected1);
                canvas.drawCircle(cx, cy, radius / 3, mPaint);
            } else {
                mPaint.setColor(mUnselected);
                canvas.drawCircle(cx, cy, radius / 3, mPaint);
            }
        }
        mPaint.setColor(mIsError ? mSelectedError : mTrackColor);
        mPaint.setStrokeWidth(radius / 6);
        for (int i = 1; i < mPointTrace.size(); i++) {
            int a = mPointTrace.get(i - 1);
            int b = mPointTrace.get(i);
            canvas.drawLine((a % 3 + 0.5f) * cellW, (a / 3 + 0.5f) * cellH,
                    (b % 3 + 0.5f) * cellW, (b / 3 + 0.5f) * cellH, mPaint);
        }
        // While the finger is down, an extra segment runs from the last circle reached to the
        // current touch point.
        if (mDrawing && !mPointTrace.isEmpty()) {
            int last = mPointTrace.get(mPointTrace.size() - 1);
            canvas.drawLine((last % 3 + 0.5f) * cellW, (last / 3 + 0.5f) * cellH, mTouchX, mTouchY, mPaint);
        }
    }
}
