/*
 * A DialogFragment that shows a list pinned full width to the bottom edge, with a title and left
 * and right buttons. Clicks, row taps and cancels are forwarded to an
 * OnBottomSingleDialogListener. Rows come from BottomSingleDialogAdapter, which hands building to
 * the OnBuildView given to the constructor, along with the stored selected position. The selection
 * is only a number kept here: setSelectedItem stores it and redraws the rows, and the builder
 * decides how to show it. Setup runs in order: constructor, then onViewCreated (find views, apply
 * texts, wire clicks, notify listener), then onStart (place the window).
 */
package net.wt.gate.blelock.ui.dialog;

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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import java.util.List;

import net.wt.gate.blelock.R;

/**
 * Bottom-anchored list dialog. Titles, adapter and row builder are set only by the constructor
 * that takes them.
 */
public class BottomSingleDialog<T> extends DialogFragment {

    /**
     * These view fields stay null until onViewCreated runs, so their getters return null before
     * the view exists.
     */
    private ConstraintLayout mRootLayout;
    private TextView mLeftBtn;
    private TextView mTitle;
    private TextView mRightBtn;
    private ListView mContentList;
    private BottomSingleDialogAdapter<T> mAdapter;

    private OnBottomSingleDialogListener<T> mListener;
    /**
     * Starts at 0, so the builder treats the first row as selected until setSelectedItem is
     * called.
     */
    private int mSelectedPosition;
    private OnBuildView mOnBuildView;

    private String mTitleContent;
    private String mLeftContent;
    private String mRightContent;

    /**
     * The context is used only for the adapter. res is the row layout handed to both ArrayAdapter
     * and the row builder.
     */
    public BottomSingleDialog(Context context, String title, String leftContent, String rightContent, int res, List<T> list, OnBuildView<T> onBuildView) {
        this.mTitleContent = title;
        this.mLeftContent = leftContent;
        this.mRightContent = rightContent;
        this.mOnBuildView = onBuildView;
        this.mAdapter = new BottomSingleDialogAdapter<>(context, res, list);
    }

    public BottomSingleDialog() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bl_dialog_bottom_single, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A dialog the framework recreates (rotation, process restore) comes through the no-arg
        // constructor, without the texts, adapter and listener, so it closes.
        if (mAdapter == null) {
            dismiss();
            return;
        }
        mRootLayout = view.findViewById(R.id.root_layout);
        mLeftBtn = view.findViewById(R.id.left_btn);
        mTitle = view.findViewById(R.id.title);
        mRightBtn = view.findViewById(R.id.right_btn);
        mContentList = view.findViewById(R.id.content_list);
        mContentList.setAdapter(mAdapter);

        // Null or empty texts keep the layout's own title and button labels.
        if (!TextUtils.isEmpty(mTitleContent)) {
            mTitle.setText(mTitleContent);
        }
        if (!TextUtils.isEmpty(mLeftContent)) {
            mLeftBtn.setText(mLeftContent);
        }
        if (!TextUtils.isEmpty(mRightContent)) {
            mRightBtn.setText(mRightContent);
        }

        // initListener needs the views found above.
        initListener();

        // Runs last, after texts and click handlers are in place, so the listener can adjust any
        // view through the getters.
        if (mListener != null) {
            mListener.onViewCreated(view, BottomSingleDialog.this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, after the view exists. It stretches the dialog window across the
        // screen and pins it to the bottom, with a transparent window background so only the
        // layout's own background shows.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        //background color
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent)));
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

    /**
     * Called when the dialog is cancelled, for example by the back key or an outside touch, and
     * not when dismiss() is called directly.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mListener != null) {
            mListener.onCancel(BottomSingleDialog.this);
        }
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
        this.mListener = listener;
    }

    /**
     * The position is stored even before the adapter exists. When the adapter is present, every
     * row is redrawn so the builder sees the new value.
     */
    public void setSelectedItem(int position) {
        this.mSelectedPosition = position;
        if (mAdapter == null) {
            return;
        }
        mAdapter.notifyDataSetChanged();
    }

    public void listNotifyDataSetChanged() {
        if (mAdapter == null) {
            return;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 手动设置mContentList高度
     *
     * @param showItemCount mContentList 显示的Item个数
     */
    public void setItemCountHeight(final int showItemCount) {
        // Posted so it runs after layout, when the first row has a measured height. Nothing
        // changes if there is no first row yet or the list has fewer than showItemCount items.
        // Otherwise the height becomes first-row height × showItemCount; for example, 120 px × 4 =
        // 480 px. Rows are assumed to match the first one's height. mContentList must already
        // exist, so this is called after onViewCreated.
        mContentList.post(new Runnable() {
            @Override
            public void run() {
                View item = mContentList.getChildAt(0);
                if (item == null) {
                    return;
                }

                if (mContentList.getCount() < showItemCount) {
                    return;
                }

                ViewGroup.LayoutParams params = mContentList.getLayoutParams();
                params.height = item.getHeight() * showItemCount;
                mContentList.setLayoutParams(params);
            }
        });
    }

    /**
     * Does nothing before the fragment has created its dialog, and in that case the value is not
     * kept for later.
     */
    public void setCanceledOnTouchOutside(boolean value) {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(value);
        }
    }

    private void initListener() {
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onClickLeftBtn(BottomSingleDialog.this);
                }
            }
        });

        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onClickRightBtn(BottomSingleDialog.this);
                }
            }
        });

        // position is the tapped row's index in the list, which a listener can pass to
        // setSelectedItem.
        mContentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (mListener != null) {
                    mListener.onClickItem(position, view, BottomSingleDialog.this);
                }
            }
        });
    }

    /**
     * Every callback has an empty default, so a subclass overrides only the events it needs.
     */
    public abstract static class OnBottomSingleDialogListener<T> {
        public void onViewCreated(View root, BottomSingleDialog<T> fragment) {
        }

        public void onClickLeftBtn(BottomSingleDialog<T> bottomSingleDialog) {
        }

        public void onClickRightBtn(BottomSingleDialog<T> bottomSingleDialog) {
        }

        public void onCancel(BottomSingleDialog<T> bottomSingleDialog) {
        }

        public void onClickItem(int position, View view, BottomSingleDialog<T> bottomSingleDialog) {
        }
    }

    /**
     * A non-static inner class: it reads the outer dialog's mOnBuildView and mSelectedPosition at
     * draw time. Its own T shadows the dialog's T.
     */
    public class BottomSingleDialogAdapter<T> extends ArrayAdapter<T> {

        private int layoutRes;
        private List<T> list;

        public BottomSingleDialogAdapter(Context context, int res, List<T> list) {
            super(context, res, list);
            this.layoutRes = res;
            this.list = list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is not passed on, so the builder gets no recycled row and creates a
            // fresh view for each call.
            if (mOnBuildView != null) {
                return mOnBuildView.onBuildView(position, mSelectedPosition, parent, layoutRes, list);
            } else {
                return super.getView(position, convertView, parent);
            }
        }
    }

    public interface OnBuildView<T> {
        View onBuildView(int position, int selectedPosition, ViewGroup parent, int layoutRes, List<T> list);
    }
}
