/*
 * Shows a dialog pinned to the bottom of the screen with a title, two text buttons and a
 * non-cyclic wheel picker filled from a list of strings. Both public constructors inflate the
 * layout through initView before setting any text, because the view fields are null until then.
 * Button taps go to one OnClickListener set after construction, while wheel selection goes
 * straight to the WheelView through setWheelViewListener. onStart stretches the window to full
 * width, pins it to the bottom and gives it a background colour from the common resources.
 */
package net.wt.gate.androidlock.dialog;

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

import net.wt.gate.androidlock.R;

public class BottomWheelDialog extends Dialog {

    private TextView mLeftBtn;
    private TextView mTitle;
    private TextView mRightBtn;
    private WheelView mWheelView;
    /**
     * Null until setClickListener is called; taps before that are ignored.
     */
    private OnClickListener mListener;

    public BottomWheelDialog(@NonNull Context context, String title, String leftBtnContent, String rightBtnContent, List<String> wheelViewData) {
        super(context);

        // Must run first, since it looks up the text views the lines below write to.
        initView(wheelViewData);

        // A null argument keeps the text defined in the layout.
        if (title != null) {
            mTitle.setText(title);
        }

        if (leftBtnContent != null) {
            mLeftBtn.setText(leftBtnContent);
        }

        if (rightBtnContent != null) {
            mRightBtn.setText(rightBtnContent);
        }
    }

    public BottomWheelDialog(@NonNull Context context, int title, int leftBtnContent, int rightBtnContent, List<String> wheelViewData) {
        super(context);

        initView(wheelViewData);

        // These go to TextView.setText(int), so each value must be a valid string resource id.
        mTitle.setText(title);
        mLeftBtn.setText(leftBtnContent);
        mRightBtn.setText(rightBtnContent);
    }

    private void initView(List<String> wheelViewData) {
        setContentView(R.layout.ad_dialog_bottom_wheel);

        mLeftBtn = findViewById(R.id.left_btn);
        mTitle = findViewById(R.id.title);
        mRightBtn = findViewById(R.id.right_btn);
        mWheelView = findViewById(R.id.wheel_view);

        mWheelView.setCyclic(false);
        // The wheel shows the list's items in list order, and setCyclic(false) stops scrolling
        // past the first and last item.
        mWheelView.setAdapter(new ArrayWheelAdapter<String>(wheelViewData));

        // The listener is read at tap time, so setClickListener takes effect even after the dialog
        // is shown.
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickLeftBtn(BottomWheelDialog.this);
                }
            }
        });

        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickRightBtn(BottomWheelDialog.this);
                }
            }
        });
    }

    private BottomWheelDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private BottomWheelDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Applied on every start: MATCH_PARENT width plus BOTTOM gravity makes the dialog span the
        // screen at its bottom edge.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(net.wt.gate.common.R.color.color_00000000)));
    }


    /**
     * Handed straight to the WheelView, so the dialog itself keeps no record of the selection.
     */
    public void setWheelViewListener(OnItemSelectedListener itemSelectedListener) {
        mWheelView.setOnItemSelectedListener(itemSelectedListener);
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

    /**
     * The cast requires the wheel's parent in the layout to be a ConstraintLayout. Margins are in
     * pixels, and the params are set again so the new margins are applied.
     */
    public void setWheelViewMargin(int left, int top, int right, int bottom) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mWheelView.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
        mWheelView.setLayoutParams(layoutParams);
    }

    public void setClickListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * Each callback receives the dialog, so the listener decides whether to dismiss it or read the
     * wheel. The dialog does not dismiss itself on either tap.
     */
    public interface OnClickListener {

        void onClickLeftBtn(BottomWheelDialog dialog);

        void onClickRightBtn(BottomWheelDialog dialog);
    }
}
