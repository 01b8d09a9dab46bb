/*
 * A plain Dialog holding one non-cyclic wheel of strings, with a title and two buttons, pinned
 * full width to the bottom of the screen. Both public constructors inflate and wire everything at
 * once through initView, so the getters, setWheelViewListener and setWheelViewMargin work right
 * after construction, before show. Button clicks go to the OnClickListener, and the buttons do not
 * close the dialog themselves. The chosen item is read from the wheel through getWheelView or an
 * item-selected listener.
 */
package net.wt.gate.blelock.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.List;

import net.wt.gate.blelock.R;

/**
 * 底部滚轮弹窗
 *
 */

public class BottomWheelDialog extends Dialog {
    private TextView mLeftBtn;
    private TextView mTitle;
    private TextView mRightBtn;
    private WheelView mWheelView;

    /**
     * Checked at click time. If it is null, button taps do nothing at all.
     */
    private OnClickListener mListener;

    public interface OnClickListener {
        void onClickLeftBtn(BottomWheelDialog bottomWheelDialog);

        void onClickRightBtn(BottomWheelDialog bottomWheelDialog);
    }

    public BottomWheelDialog(Context context, String title, String leftBtn, String rightBtn, List<String> wheelViews) {
        super(context);
        initView(wheelViews);

        // A null argument keeps the layout's text, while an empty string clears it.
        if (title != null) {
            mTitle.setText(title);
        }

        if (leftBtn != null) {
            mLeftBtn.setText(leftBtn);
        }

        if (rightBtn != null) {
            mRightBtn.setText(rightBtn);
        }
    }

    /**
     * Each int is passed to setText as a string resource id, so all three must name existing
     * string resources.
     */
    public BottomWheelDialog(Context context, int title, int leftBtn, int rightBtn, List<String> wheelViews) {
        super(context);
        initView(wheelViews);

        mTitle.setText(title);
        mLeftBtn.setText(leftBtn);
        mRightBtn.setText(rightBtn);
    }

    private void initView(List<String> wheelViews) {
        // Inflates during construction, before onCreate, which is why the views can be found and
        // set in the constructors.
        setContentView(R.layout.bl_dialog_bottom_wheel);

        mLeftBtn = findViewById(R.id.left_btn);
        mTitle = findViewById(R.id.title);
        mRightBtn = findViewById(R.id.right_btn);

        mWheelView = findViewById(R.id.wheel_view);
        // Non-cyclic, so scrolling stops at the first and last entries instead of wrapping around.
        mWheelView.setCyclic(false);
        mWheelView.setAdapter(new ArrayWheelAdapter(wheelViews));

        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onClickLeftBtn(BottomWheelDialog.this);
                }
            }
        });

        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onClickRightBtn(BottomWheelDialog.this);
                }
            }
        });
    }

    private BottomWheelDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private BottomWheelDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reapplied on every start: the window spans the full screen width, sits at the bottom,
        // and has a transparent background so only the layout draws.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        //background color
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent)));

    }

    public void setWheelViewListener(OnItemSelectedListener listener) {
        mWheelView.setOnItemSelectedListener(listener);
    }

    public WheelView getWheelView() {
        return mWheelView;
    }

    public TextView getLeftBtn() {
        return mLeftBtn;
    }

    public TextView getTitle() {
        return mTitle;
    }

    public TextView getRightBtn() {
        return mRightBtn;
    }

    public void setWheelViewMargin(int left, int top, int right, int bottom) {
        // The cast requires the wheel's parent in bl_dialog_bottom_wheel to be a ConstraintLayout.
        // The margins are in pixels.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mWheelView.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
        mWheelView.setLayoutParams(layoutParams);
    }

    /**
     * May be replaced at any time, since clicks look up the current listener.
     */
    public void setClickListener(OnClickListener listener) {
        this.mListener = listener;
    }
}
