/*
 * A bottom-sheet keypad that collects up to six digits and shows each digit in its own slot. Every
 * constructor calls initView, which inflates the layout and routes the ten digit keys, delete and
 * close to onClick. onClick turns the clicked id into a digit, a delete or a dismiss. The
 * StringBuilder holds the typed digits, and the slots are redrawn from it after each change. The
 * optional listener receives the whole string after every digit press, but not after a delete or a
 * clear.
 */
package net.wt.gate.main.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import net.wt.gate.main.R;

public class NumberInputDialog extends BottomSheetDialog implements View.OnClickListener {

    private OnListener mListener;

    /**
     * Six display slots, where slot i shows character i of mCurrentContent.
     */
    private TextView[] mInputContentArray = new TextView[6];
    private ImageView mDelete;
    private ImageView mClose;

    /**
     * Holds the typed digits, and its length stays between 0 and 6 because addContent refuses to
     * append once six are present.
     */
    private StringBuilder mCurrentContent = new StringBuilder();

    public NumberInputDialog(Context context) {
        super(context, R.style.main_dialogTransparent);
        initView();
    }

    public NumberInputDialog(Context context, int theme) {
        super(context, theme);
        initView();
    }

    protected NumberInputDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs inside the constructor, so the views and click routing are ready before the dialog is
     * shown.
     */
    private void initView() {
        setContentView(R.layout.main_dialog_number_input);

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

        mCurrentContent.setLength(0);
    }

    @Override
    public void onClick(View view) {
        // Ids that are not matched fall through and are ignored.
        int id = view.getId();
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
            // Only dismisses, so the buffer and slots keep their digits if the same dialog is
            // shown again.
            dismiss();
        }
    }

    private void addContent(String content) {
        // When full, the press adds nothing but still reports the full string again; with "123456"
        // already typed, pressing 7 reports "123456".
        if (mCurrentContent.length() >= 6) {
            if (mListener != null) {
                mListener.onInputContent(mCurrentContent.toString());
            }
            return;
        }

        mCurrentContent.append(content);

        // Rewrites slots 0 to length-1, and later slots are left alone because appending only
        // grows the string.
        for (int i = 0; i < mCurrentContent.toString().length(); i++) {
            char charContent = mCurrentContent.toString().toCharArray()[i];
            mInputContentArray[i].setText(String.valueOf(charContent));
        }

        if (mListener != null) {
            mListener.onInputContent(mCurrentContent.toString());
        }
    }

    private void deleteContent() {

        // An empty buffer makes delete a no-op.
        if (mCurrentContent.length() == 0) {
            return;
        }

        // Removes only the last digit, so "1234" becomes "123".
        mCurrentContent.delete(mCurrentContent.length() - 1, mCurrentContent.length());

        // 清空所有
        for (TextView textView : mInputContentArray) {
            // The slot that held the removed digit would keep showing it unless every slot is
            // blanked before the redraw.
            textView.setText("");
        }

        // 重新设置数据
        for (int i = 0; i < mCurrentContent.toString().length(); i++) {
            char charContent = mCurrentContent.toString().toCharArray()[i];
            mInputContentArray[i].setText(String.valueOf(charContent));
        }
    }

    /**
     * Resets the buffer and every slot without calling the listener.
     */
    public void clearContent() {
        mCurrentContent.setLength(0);

        for (TextView textView : mInputContentArray) {
            textView.setText("");
        }
    }

    /**
     * 业务 listener
     */
    public interface OnListener {
        /**
         * Receives the full current digit string, which is 1 to 6 characters long because it is
         * only called after a digit press.
         */
        void onInputContent(String content);
    }

    public void setListener(OnListener listener) {
        mListener = listener;
    }
}
