/*
 * Shows a bottom-anchored dialog fragment with a title, left and right buttons, and a list whose
 * rows are built by a caller-supplied OnBuildView. The constructor stores the texts and the
 * builder and wraps the list in an adapter. onViewCreated binds the views, applies the texts,
 * forwards clicks to OnBottomSingleDialogListener and then calls its onViewCreated hook. The
 * selected position is shared state: setSelectedItem stores it and refreshes the adapter, whose
 * getView hands it to OnBuildView so the caller can draw the selection.
 */
package net.wt.gate.main.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import java.util.List;

import net.wt.gate.main.R;

public class BottomSingleDialog<T> extends DialogFragment {

    private OnBottomSingleDialogListener<T> mListener;
    private ConstraintLayout mRootLayout;
    private TextView mLeftBtn;
    private TextView mTitle;
    private TextView mRightBtn;
    private ListView mContentList;
    private BottomSingleDialogAdapter<T> mAdapter;
    /**
     * Starts at 0, so row 0 is passed to OnBuildView as selected until setSelectedItem is called.
     */
    private int mSelectedPosition;    // 选中的item
    /**
     * When null, rows fall back to ArrayAdapter's default rendering.
     */
    private OnBuildView mOnBuildView;
    private String mTitleContent;
    private String mLeftContent;
    private String mRightContent;

    /**
     * Used when the framework recreates the fragment. It leaves every field null, which
     * onViewCreated detects through mAdapter.
     */
    public BottomSingleDialog() {

    }

    public BottomSingleDialog(Context context,
                              String title,
                              String lContent,
                              String rContent,
                              int layoutRes,
                              List<T> list,
                              OnBuildView<T> onBuildView) {
        mTitleContent = title;
        mLeftContent = lContent;
        mRightContent = rContent;
        mOnBuildView = onBuildView;
        // Creating the adapter here captures the list and the row layout at construction, so
        // setSelectedItem and listNotifyDataSetChanged can refresh it before or after the view
        // exists.
        mAdapter = new BottomSingleDialogAdapter<T>(context, layoutRes, list);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_dialog_bottom_single, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A dialog the framework recreates (rotation, process restore) comes through the no-arg
        // constructor, without the texts, adapter and listener, so it closes.
        if (null == mAdapter) {
            dismiss();
            return;
        }

        mRootLayout = view.findViewById(R.id.root_layout);
        mLeftBtn = view.findViewById(R.id.left_btn);
        mTitle = view.findViewById(R.id.title);
        mRightBtn = view.findViewById(R.id.right_btn);
        mContentList = view.findViewById(R.id.content_list);

        mContentList.setAdapter(mAdapter);

        // show the text.
        if (!TextUtils.isEmpty(mTitleContent))
            mTitle.setText(mTitleContent);
        if (!TextUtils.isEmpty(mLeftContent))
            mLeftBtn.setText(mLeftContent);
        if (!TextUtils.isEmpty(mRightContent))
            mRightBtn.setText(mRightContent);

        initListener();

        // Called last, so the hook sees views that already have their texts and click handlers and
        // can override them.
        if (null != mListener)
            mListener.onViewCreated(view, this);
    }

    // 设置一些dialog的属性
    @Override
    public void onStart() {
        super.onStart();

        // Done in onStart because the dialog window exists by then. The transparent drawable
        // replaces the default dialog window background.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;        // 宽度为屏幕宽度
        lp.gravity = Gravity.BOTTOM;    // 设置dialog的位置在屏幕底部
        getDialog().getWindow().setAttributes(lp);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(net.wt.gate.common.R.color.color_00000000)));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Fires only when the dialog is cancelled, for example by back or an outside touch, and
        // not on a plain dismiss().
        if (null != mListener)
            mListener.onCancel(BottomSingleDialog.this);
    }

    public ConstraintLayout getRootLayout() {
        return mRootLayout;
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

    public void setOnBottomSingleDialogListener(OnBottomSingleDialogListener<T> listener) {
        mListener = listener;
    }

    public void setSelectedItem(int pos) {
        // Stored before the null check, so the position is kept even without an adapter. The
        // refresh makes getView pass the new value to OnBuildView.
        mSelectedPosition = pos;
        if (null == mAdapter)
            return;
        mAdapter.notifyDataSetChanged();
    }

    public void listNotifyDataSetChanged() {
        // 刷新列表数据
        if (null == mAdapter)
            return;
        mAdapter.notifyDataSetChanged();
    }

    public void setItemCountHeight(int itemCount) {
        // Posting waits until the list has laid out its rows. With no first child, or fewer rows
        // than itemCount, the height is left alone. For example, itemCount 4 with rows 120 px tall
        // gives a 480 px list showing four rows. mContentList is used directly, so this must
        // follow onViewCreated.
        mContentList.post(new Runnable() {
            @Override
            public void run() {
                View itemView = mContentList.getChildAt(0);

                if (null == itemView)
                    return;

                if (mContentList.getCount() < itemCount)
                    return;

                ViewGroup.LayoutParams params = mContentList.getLayoutParams();
                params.height = itemCount * itemView.getHeight();

                mContentList.setLayoutParams(params);
            }
        });
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        // Has an effect only once the fragment has created its Dialog; earlier calls are ignored.
        if (null != getDialog())
            getDialog().setCanceledOnTouchOutside(cancel);
    }

    private void initListener() {
        // 监听器添加
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener)
                    mListener.onClickLeftBtn(BottomSingleDialog.this);
            }
        });

        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener)
                    mListener.onClickRightBtn(BottomSingleDialog.this);
            }
        });

        // The position is passed as is; the listener decides whether to call setSelectedItem.
        mContentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null != mListener)
                    mListener.onClickItem(position, view, BottomSingleDialog.this);
            }
        });
    }

    /**
     * Receives the selected position and the whole list so the implementation can mark the chosen
     * row. The recycled convertView is not passed on.
     */
    public interface OnBuildView<T> {
        View onBuildView(int position,
                         int selectedPosition,
                         ViewGroup parent,
                         int layoutRes,
                         List<T> list);
    }

    /**
     * Empty default methods let callers override only the callbacks they need.
     */
    public static abstract class OnBottomSingleDialogListener<T> {
        public void onCancel(BottomSingleDialog<T> dialog) {

        }

        public void onViewCreated(View view, BottomSingleDialog<T> dialog) {

        }

        // 点击左侧按钮
        public void onClickLeftBtn(BottomSingleDialog<T> dialog) {

        }

        // 点击右侧按钮
        public void onClickRightBtn(BottomSingleDialog<T> dialog) {

        }

        public void onClickItem(int position, View view, BottomSingleDialog<T> dialog) {

        }
    }

    /**
     * Non-static, so getView can read the enclosing dialog's mOnBuildView and mSelectedPosition.
     * Its own T shadows the dialog's T.
     */
    public class BottomSingleDialogAdapter<T> extends ArrayAdapter<T> {

        private int layoutRes;
        private List<T> list;

        public BottomSingleDialogAdapter(@NonNull Context context, int resource, @NonNull List<T> objects) {
            super(context, resource, objects);

            this.layoutRes = resource;
            this.list = objects;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // With a builder set, it builds every row; otherwise ArrayAdapter's default getView is
            // used.
            if (null != mOnBuildView)
                return mOnBuildView.onBuildView(position, mSelectedPosition, parent, layoutRes, list);

            return super.getView(position, convertView, parent);
        }
    }
}
