/*
 * Collects up to six digits from an on-screen keypad in a bottom sheet and echoes each digit in
 * one of six text boxes. Digit keys go through onClick to addContent, which appends to
 * mCurrentContent and redraws the boxes. The delete key removes the last digit and redraws, and
 * the close key dismisses. The listener gets the whole string after every digit key press,
 * including presses made when six digits are already entered, but not after a delete or
 * clearContent. In horizontal mode onStart opens the sheet fully expanded.
 */
package net.wt.gate.androidlock.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import net.wt.gate.androidlock.R;

public class NumberInputDialog extends BottomSheetDialog implements View.OnClickListener {

    private TextView[] mInputContentArray;
    private ImageView mDelete;
    private ImageView mClose;
    /**
     * Holds the entered digits; its length stays between 0 and 6, and character i is shown in
     * mInputContentArray[i].
     */
    private StringBuilder mCurrentContent;
    private OnListener mListener;
    private boolean mIsHorizontal;//是否横屏

    public NumberInputDialog(@NonNull Context context) {
        super(context, R.style.ad_dialogTransparent);
        // Six boxes match the limit of 6 in addContent and the six content ids in initView;
        // changing one means changing all three.
        mInputContentArray = new TextView[6];
        mCurrentContent = new StringBuilder();
        mIsHorizontal = false;
        initView();
    }

    public NumberInputDialog(@NonNull Context context, boolean isHorizontal) {
        super(context, R.style.ad_dialogTransparent);
        mInputContentArray = new TextView[6];
        mCurrentContent = new StringBuilder();
        mIsHorizontal = isHorizontal;
        initView();
    }

    public NumberInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mInputContentArray = new TextView[6];
        mCurrentContent = new StringBuilder();
        mIsHorizontal = false;
        initView();
    }

    protected NumberInputDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mInputContentArray = new TextView[6];
        mCurrentContent = new StringBuilder();
        mIsHorizontal = false;
        // Every constructor sets up the same state before initView, because initView writes into
        // the array and resets the builder.
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The sheet is forced to STATE_EXPANDED only in horizontal mode; otherwise
        // BottomSheetBehavior's default state applies.
        if (mIsHorizontal) {
            getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void initView() {
        setContentView(R.layout.ad_dialog_number_input);
        findViewById(R.id.one).setOnClickListener(this);
        findViewById(R.id.two).setOnClickListener(this);
        findViewById(R.id.three).setOnClickListener(this);
        findViewById(R.id.four).setOnClickListener(this);
        findViewById(R.id.five).setOnClickListener(this);
        findViewById(R.id.six).setOnClickListener(this);
        findViewById(R.id.seven).setOnClickListener(this);
        findViewById(R.id.eight).setOnClickListener(this);
        findViewById(R.id.nine).setOnClickListener(this);
        findViewById(R.id.zero).setOnClickListener(this);
        mInputContentArray[0] = findViewById(R.id.content1);
        mInputContentArray[1] = findViewById(R.id.content2);
        mInputContentArray[2] = findViewById(R.id.content3);
        mInputContentArray[3] = findViewById(R.id.content4);
        mInputContentArray[4] = findViewById(R.id.content5);
        mInputContentArray[5] = findViewById(R.id.content6);
        mDelete = findViewById(R.id.delete);
        mClose = findViewById(R.id.close);
        mDelete.setOnClickListener(this);
        mClose.setOnClickListener(this);
        // Input starts empty.
        mCurrentContent.setLength(0);
    }

    public void setListener(OnListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each digit key maps to its character; ids not listed here are ignored.
        if (id == R.id.one) {
            addContent("1");
        } else if (id == R.id.two) {
            addContent("2");
        } else if (id == R.id.three) {
            addContent("3");
        } else if (id == R.id.four) {
            addContent("4");
        } else if (id == R.id.five) {
            addContent("5");
        } else if (id == R.id.six) {
            addContent("6");
        } else if (id == R.id.seven) {
            addContent("7");
        } else if (id == R.id.eight) {
            addContent("8");
        } else if (id == R.id.nine) {
            addContent("9");
        } else if (id == R.id.zero) {
            addContent("0");
        } else if (id == R.id.delete) {
            deleteContent();
        } else if (id == R.id.close) {
            dismiss();
        }
    }

    private void addContent(String number) {
        // At six digits the key is not appended, but the listener still gets the current text
        // again. For example, with "123456" entered, pressing 7 reports "123456".
        if (mCurrentContent.length() >= 6) {
            if (mListener != null) {
                mListener.onInputContent(mCurrentContent.toString());
            }
            return;
        }

        mCurrentContent.append(number);
        // Rewrites boxes 0 to length-1 only. Boxes past the end are left as they are, so
        // deleteContent and clearContent must blank them.
        for (int i = 0; i < mCurrentContent.toString().length(); i++) {
            char c = mCurrentContent.toString().toCharArray()[i];
            mInputContentArray[i].setText(String.valueOf(c));
        }

        // Example: with "12" entered, pressing 3 fills the third box and reports "123".
        if (mListener != null) {
            mListener.onInputContent(mCurrentContent.toString());
        }
    }

    private void deleteContent() {
        // Nothing to remove when input is empty.
        if (mCurrentContent.length() == 0) {
            return;
        }
        // Removes only the last digit, and the listener is not told about it.
        mCurrentContent.delete(mCurrentContent.length() - 1, mCurrentContent.length());
        // All boxes are blanked first because the loop below rewrites only the digits that remain.
        // For example, going from "123" to "12" must clear the third box.
        for (TextView v : mInputContentArray) {
            v.setText("");
        }
        for (int i = 0; i < mCurrentContent.toString().length(); i++) {
            char c = mCurrentContent.toString().toCharArray()[i];
            mInputContentArray[i].setText(String.valueOf(c));
        }
    }

    /**
     * Resets the input and every box without notifying the listener.
     */
    public void clearContent() {
        mCurrentContent.setLength(0);
        for (TextView v : mInputContentArray) {
            v.setText("");
        }
    }

    public interface OnListener {

        /**
         * Receives from 1 to 6 digit characters, because only addContent calls it.
         */
        void onInputContent(String content);
    }
}
