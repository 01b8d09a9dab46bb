/*
 * Shows a full-width dialog fragment pinned to the bottom of the screen, with a title, two text
 * buttons and a list of items of type T. The texts, the list adapter and the row builder arrive
 * through the constructor. onViewCreated binds the inflated views, fills in only the non-empty
 * texts, wires the clicks and then hands the view to the listener. Each row comes from OnBuildView
 * when one was given, together with the position stored by setSelectedItem; otherwise
 * ArrayAdapter's default view is used. Button clicks, row clicks and cancels all go to one
 * OnBottomSingleDialogListener.
 */
package net.wt.gate.imagelock.dialog;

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

import net.wt.gate.imagelock.R;

public class BottomSingleDialog<T> extends DialogFragment {
    private ConstraintLayout mRootLayout;
    private TextView mLeftBtn;
    private TextView mTitle;
    private TextView mRightBtn;
    private String mTitleContent;
    private String mLeftContent;
    private String mRightContent;
    private ListView mContentList;
    /**
     * Passed to OnBuildView on every row build; stays 0 until setSelectedItem changes it.
     */
    private int mSelectedPosition;

    private OnBottomSingleDialogListener<T> mListener;
    private OnBuildView mOnBuildView;
    private BottomSingleDialogAdapter<T> mAdapter;

    public BottomSingleDialog() {

    }

    /**
     * The adapter keeps the caller's list object, so later edits to that list show after
     * listNotifyDataSetChanged. Without an OnBuildView, ArrayAdapter's default row needs resource
     * to be a TextView layout.
     */
    public BottomSingleDialog(Context context, String title, String left, String right, int resource, List<T> list, OnBuildView<T> onBuildView) {
        mTitleContent = title;
        mLeftContent = left;
        mRightContent = right;
        mOnBuildView = onBuildView;
        mAdapter = new BottomSingleDialogAdapter<>(context, resource, list);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.img_dialog_bottom_single, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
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
        if (!TextUtils.isEmpty(mTitleContent)) {
            mTitle.setText(mTitleContent);
        }
        if (!TextUtils.isEmpty(mLeftContent)) {
            mLeftBtn.setText(mLeftContent);
        }
        if (!TextUtils.isEmpty(mRightContent)) {
            mRightBtn.setText(mRightContent);
        }

        // Runs after the findViewById calls because it sets listeners on those views.
        initListener();
        // Called after the texts are set, so the hook can override them or tune the views.
        if (mListener != null) {
            mListener.onViewCreated(view, this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog's window exists by then; the full width plus bottom
        // gravity makes the dialog span the bottom edge.
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(attributes);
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

    /**
     * Reached on back press or an outside touch, not on dismiss(), so closing from a button
     * handler does not trigger the listener's onCancel.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mListener != null) {
            mListener.onCancel(BottomSingleDialog.this);
        }
    }

    /**
     * These getters return null before onViewCreated, and also when a recreated dialog dismissed
     * itself early.
     */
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

    /**
     * The position is stored even without an adapter; the refresh rebuilds the visible rows so
     * OnBuildView sees it, e.g. setSelectedItem(2) rebuilds each row with 2.
     */
    public void setSelectedItem(int selectedPosition) {
        mSelectedPosition = selectedPosition;
        if (mAdapter == null) return;
        mAdapter.notifyDataSetChanged();
    }

    public void listNotifyDataSetChanged() {
        if (mAdapter == null) return;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Caps the list at itemCount rows, assuming every row has the first row's height, e.g. 48 px
     * rows and itemCount 5 give 240 px. Posted so it runs after layout, when a child exists and
     * has a height. mContentList must already be bound, so call this after onViewCreated.
     */
    public void setItemCountHeight(final int itemCount) {

        mContentList.post(new Runnable() {
            @Override
            public void run() {
                View view = mContentList.getChildAt(0);
                if (view == null) {
                    return;
                }
                // A list with fewer items than itemCount keeps its layout height.
                if (mContentList.getCount() < itemCount) {
                    return;
                }
                ViewGroup.LayoutParams layoutParams = mContentList.getLayoutParams();
                layoutParams.height = view.getHeight() * itemCount;
                mContentList.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Does nothing while getDialog() is null, for example before the fragment has created its
     * dialog.
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancel);
        }
    }


    private void initListener() {
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickLeftBtn(BottomSingleDialog.this);
                }
            }
        });
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickRightBtn(BottomSingleDialog.this);
                }
            }
        });

        // No header views are added, so position is the index into the adapter's list.
        mContentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    mListener.onClickItem(position, view, BottomSingleDialog.this);
                }
            }
        });

    }

    /**
     * Empty default methods let a caller override only the callbacks it needs.
     */
    public static abstract class OnBottomSingleDialogListener<T> {
        public void onViewCreated(View view, BottomSingleDialog<T> dialog) {

        }

        public void onClickLeftBtn(BottomSingleDialog<T> dialog) {

        }

        public void onClickRightBtn(BottomSingleDialog<T> dialog) {

        }

        public void onCancel(BottomSingleDialog<T> dialog) {

        }

        public void onClickItem(int position, View view, BottomSingleDialog<T> dialog) {

        }
    }

    /**
     * The builder gets no convertView, so it creates a row on every call, using the given layout
     * id and the whole list.
     */
    public interface OnBuildView<T> {
        /**
         * @param mSelectedPosition 当前选中 pos
         * @param resource          layout id
         */
        View onBuildView(int position, int mSelectedPosition, ViewGroup parent, int resource, List<T> list);
    }

    /**
     * An inner, non-static class, so getView reads the outer dialog's current mOnBuildView and
     * mSelectedPosition; it declares its own T, which hides the outer one.
     */
    public class BottomSingleDialogAdapter<T> extends ArrayAdapter<T> {
        private int layoutRes;
        private List<T> list;

        public BottomSingleDialogAdapter(@NonNull Context context, int resource, @NonNull List<T> objects) {
            super(context, resource, objects);
            layoutRes = resource;
            list = objects;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // When a builder is set, convertView is ignored and the builder's view is returned as
            // is.
            if (mOnBuildView != null) {
                return mOnBuildView.onBuildView(position, mSelectedPosition, parent, layoutRes, list);
            }
            return super.getView(position, convertView, parent);
        }
    }

}
