/*
 * A dialog for entering a user name, with eight fixed family-role names in a four-column grid;
 * tapping one copies it into the text field. Callers chain setTitle, setContent and
 * setOnDialogListener before show, because onCreate reads the title and initial text only once,
 * when the dialog is first created. Confirm checks the text and passes it to the listener, then
 * dismisses. Cancel only dismisses. The inner adapter reports grid taps through a private callback
 * that the dialog turns into edit-field updates.
 */
package net.wt.gate.blelock.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.wt.gate.blelock.R;
import net.wt.gate.common.utils.CheckStringUtils;
import net.wt.gate.common.utils.JiaToast;

public class AddUser2Dialog extends Dialog {

    /**
     * Read at confirm time, so it may be set any time before the confirm view is tapped.
     */
    private OnDialogListener mOnDialogListener;

    /**
     * Null or empty keeps the title from the layout.
     */
    private String mTitleStr = null;

    /**
     * Null or empty leaves the field as the layout defines it.
     */
    private String mInitContent = null;

    public AddUser2Dialog(@NonNull Context context) {
        super(context);
    }

    private AddUser2Dialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The grid labels. Eight names at four per row fill exactly two rows.
     */
    private final String[] mNames = new String[]{
            "爸爸",
            "妈妈",
            "爷爷",
            "奶奶",
            "哥哥",
            "姐姐",
            "弟弟",
            "妹妹"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bl_dialog_add_user2);

        // The window is 90% of the screen width; for example, 1080 px gives (int) 972.0 = 972 px.
        int mScreenWidth = getContext().getResources().getDisplayMetrics().widthPixels;

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (mScreenWidth * 0.9);
        getWindow().setAttributes(params);
        // A transparent decor background leaves only the layout's own background visible around
        // the content.
        getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));


        TextView title = findViewById(R.id.title);
        if (!TextUtils.isEmpty(mTitleStr)) {
            title.setText(mTitleStr);
        }

        EditText edit = findViewById(R.id.edit);
        if (!TextUtils.isEmpty(mInitContent)) {
            edit.setText(mInitContent);
        }

        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        AddUser2Adapter addUser2Adapter = new AddUser2Adapter();
        list.setAdapter(addUser2Adapter);
        // Two fixed rows never need their own scrolling, so nested scrolling and size
        // recalculation are turned off, and the grid is kept out of focus so the text field keeps
        // it.
        list.setNestedScrollingEnabled(false);
        list.setHasFixedSize(true);
        list.setFocusable(false);
        // A tap replaces the whole field text; it does not append to it.
        addUser2Adapter.setOnItemClickListener((content, position) -> {
            edit.setText(content);
        });
        addUser2Adapter.refreshData(mNames);

        TextView cancel = findViewById(R.id.left);
        cancel.setOnClickListener(v -> {
            dismiss();
        });

        TextView sure = findViewById(R.id.right);
        // Checks run in order: empty text first, then special characters per CheckStringUtils. On
        // either failure a toast shows and the dialog stays open with the text intact.
        sure.setOnClickListener(v -> {
            String name = edit.getText().toString();
            if (TextUtils.isEmpty(name)) {
                JiaToast.show("请输入设备名称");
                return;
            }
            if (CheckStringUtils.isSpecialChar(name)) {
                JiaToast.show("不能含有特殊字符");
                return;
            }
            // Once the text passes both checks the dialog closes, whether or not a listener is
            // set.
            if (mOnDialogListener != null) {
                mOnDialogListener.onResult(name);
            }
            dismiss();
        });
    }

    /**
     * Returns this so the setters can be chained.
     */
    public AddUser2Dialog setOnDialogListener(OnDialogListener onDialogListener) {
        this.mOnDialogListener = onDialogListener;
        return this;
    }

    public AddUser2Dialog setTitle(String title) {
        this.mTitleStr = title;
        return this;
    }

    public AddUser2Dialog setContent(String content) {
        this.mInitContent = content;
        return this;
    }

    public interface OnDialogListener {
        void onResult(String name);
    }

    /**
     * A non-static inner class whose rows are plain strings.
     */
    public class AddUser2Adapter extends RecyclerView.Adapter<ViewHolder> {

        private List<String> mList = new ArrayList<>();

        private OnItemClickListener mOnItemClickListener;

        public AddUser2Adapter() {
        }

        /**
         * Replaces the whole list with the array's contents in order and redraws every row; the
         * array must not be null.
         */
        public void refreshData(String[] values) {
            mList.clear();
            for (int i = 0; i < values.length; i++) {
                mList.add(values[i]);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.bl_item_detail_add_user2, parent, false);
            ViewHolder viewHolder = new ViewHolder(item);
            // One click handler is set per created holder. It reads the position at click time, so
            // a recycled holder reports the row it currently shows. A NO_POSITION value, returned
            // while a layout change is pending, makes the tap be ignored.
            item.setOnClickListener(v -> {
                int position = viewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                if (mOnItemClickListener == null) return;
                mOnItemClickListener.onItemClick(mList.get(position), position);
            });
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            String data = mList.get(position);
            holder.name.setText(data);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }
    }

    /**
     * Holds the name view so binding does not search the row again.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }

    private interface OnItemClickListener {
        void onItemClick(String name, int position);
    }
}
