/*
 * Shows a bottom-anchored dialog with a title, left and right buttons, and a non-cyclic wheel
 * picker over a list of strings. Each public constructor calls initView first, which inflates the
 * layout and binds the views, and only then sets the texts, because the text views exist only
 * after that. Button taps go to the OnClickListener set through setClickListener, and wheel
 * selection goes to the listener set through setWheelViewListener. onStart stretches the window to
 * full width at the bottom with a transparent background.
 */
package net.wt.gate.main.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.List;

import net.wt.gate.main.R;

public class BottomWheelDialog extends Dialog {

    private TextView mLeftBtn;
    private TextView mTitle;
    private TextView mRightBtn;
    private WheelView mWheelView;
    private OnClickListener mListener;

    /**
     * Private, so every outside caller must use a constructor that runs initView; without initView
     * all view fields would stay null.
     */
    private BottomWheelDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private BottomWheelDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public BottomWheelDialog(@NonNull Context context, int titleRes, int leftRes, int rightRes, List<String> list) {
        super(context);

        initView(list);
        mTitle.setText(titleRes);
        mLeftBtn.setText(leftRes);
        mRightBtn.setText(rightRes);
    }

    public BottomWheelDialog(@NonNull Context context, String title, String lContent, String rContent, List<String> list) {
        super(context);

        initView(list);

        // A null text keeps the layout's own text, but an empty string is still applied and clears
        // it.
        if (null != title)
            mTitle.setText(title);
        if (null != lContent)
            mLeftBtn.setText(lContent);
        if (null != rContent)
            mRightBtn.setText(rContent);
    }

    private void initView(List<String> list) {
        setContentView(R.layout.main_dialog_bottom_wheel);

        mLeftBtn = findViewById(R.id.left_btn);
        mTitle = findViewById(R.id.title);
        mRightBtn = findViewById(R.id.right_btn);
        mWheelView = findViewById(R.id.wheel_view);

        // Non-cyclic, so scrolling stops at the first and last items instead of wrapping around.
        mWheelView.setCyclic(false);
        mWheelView.setAdapter(new ArrayWheelAdapter(list));

        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setClickListener is called do nothing.
                if (null != mListener)
                    mListener.onClickLeftBtn(BottomWheelDialog.this);
            }
        });

        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener)
                    mListener.onClickRightBtn(BottomWheelDialog.this);
            }
        });
    }

    // 设置一些dialog的属性
    @Override
    protected void onStart() {
        super.onStart();

        // Applied in onStart, when the window exists and is about to show. The transparent
        // drawable replaces the default dialog background.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度为屏幕宽度
        lp.gravity = Gravity.BOTTOM;    // 设置dialog的位置在屏幕底部
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(net.wt.gate.common.R.color.color_00000000)));
    }

    public void setWheelViewListener(OnItemSelectedListener listener) {
        // Replaces any wheel listener set earlier.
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
        // The cast holds only while the wheel's layout params are ConstraintLayout params, that
        // is, while it sits directly in a ConstraintLayout.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mWheelView.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        mWheelView.setLayoutParams(lp);
    }

    public void setClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener {
        void onClickLeftBtn(BottomWheelDialog dialog);

        void onClickRightBtn(BottomWheelDialog dialog);
    }
}
