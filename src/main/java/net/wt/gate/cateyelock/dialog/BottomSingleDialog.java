/*
 * Shows a full-width dialog fragment pinned to the bottom of the screen, with a title, two text
 * buttons and a ListView of items of type T. The data constructor stores the texts and the row
 * builder and creates the adapter. onViewCreated then finds the views, binds the adapter, applies
 * the texts and wires the clicks. Button, row and cancel events go to an optional
 * OnBottomSingleDialogListener. The selected position lives in the dialog and is handed to
 * OnBuildView on every getView, so setSelectedItem and listNotifyDataSetChanged redraw the rows
 * through notifyDataSetChanged.
 */
package net.wt.gate.cateyelock.dialog;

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

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import java.util.List;

import net.wt.gate.cateyelock.R;

public class BottomSingleDialog<T> extends DialogFragment {
    private ConstraintLayout mRootLayout;
    private TextView mLeftBtn;
    private TextView mTitle;
    private TextView mRightBtn;
    private ListView mContentList;


    private String mTitleContent;
    private String mLeftContent;
    private String mRightContent;
    /**
     * Stays null when the no-arg constructor was used; onViewCreated, setSelectedItem and
     * listNotifyDataSetChanged all check for that before touching it.
     */
    private BottomSingleDialogAdapter<T> mAdapter;
    /**
     * Starts at 0 until setSelectedItem is called. It is read only when OnBuildView is set; the
     * default ArrayAdapter rows ignore it.
     */
    private int mSelectedPosition;
    // Raw type: the adapter's own type parameter shadows the dialog's
    private OnBuildView mOnBuildView;

    /**
     * Receives the row position, the current selection, the layout resource and the whole list,
     * and must return the finished row. convertView is not passed in, so any view reuse is up to
     * the implementation.
     */
    public interface OnBuildView<T> {
        View onBuildView(int position, int selectedPosition, ViewGroup parent, int layoutRes, List<T> list);
    }

    private OnBottomSingleDialogListener<T> mListener;

    /**
     * Every callback has an empty body, so a subclass overrides only the events it cares about.
     * None of the button or row callbacks dismiss the dialog; the subclass must call dismiss
     * itself.
     */
    public static abstract class OnBottomSingleDialogListener<T> {
        public void onViewCreated(View view, BottomSingleDialog<T> bottomSingleDialog) {}

        public void onCancel(BottomSingleDialog<T> bottomSingleDialog) {}

        public void onClickLeftBtn(BottomSingleDialog<T> bottomSingleDialog) {}

        public void onClickRightBtn(BottomSingleDialog<T> bottomSingleDialog) {}

        public void onClickItem(int position, View view, BottomSingleDialog<T> bottomSingleDialog) {}
    }


    public BottomSingleDialog() {
    }

    /**
     * The context is used only to build the adapter, and the adapter keeps the same list reference
     * it is given. Later edits to that list show after listNotifyDataSetChanged. With onBuildView
     * null, ArrayAdapter's own getView inflates layoutRes for each row.
     */
    public BottomSingleDialog(Context context, String title, String left, String right, int layoutRes, List<T> list, OnBuildView<T> onBuildView) {
        mTitleContent = title;
        mLeftContent = left;
        mRightContent = right;
        mOnBuildView = onBuildView;
        mAdapter = new BottomSingleDialogAdapter<>(context, layoutRes, list);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's host attaches the returned view itself.
        return inflater.inflate(R.layout.cateye_dialog_bottom_single, container, false);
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

        // A null or empty text leaves whatever text the layout already defines.
        if (!TextUtils.isEmpty(mTitleContent)) {
            mTitle.setText(mTitleContent);
        }
        if (!TextUtils.isEmpty(mLeftContent)) {
            mLeftBtn.setText(mLeftContent);
        }
        if (!TextUtils.isEmpty(mRightContent)) {
            mRightBtn.setText(mRightContent);
        }

        // initListener uses the views found above, so it must run after the
        // lookups.
        initListener();

        if (mListener != null) {
            mListener.onViewCreated(view, this);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after the dialog's window exists. Here MATCH_PARENT width plus BOTTOM
        // gravity stretch the window across the screen and anchor it to the bottom edge.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow()
            .setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(net.wt.gate.common.R.color.color_00000000)));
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
     * Runs only when the dialog is cancelled, for example by back or an outside touch, and not
     * when code calls dismiss.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mListener != null) {
            mListener.onCancel(BottomSingleDialog.this);
        }
    }

    /**
     * These getters return null before onViewCreated has run, and also when a recreated dialog
     * dismissed itself early.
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

    /**
     * Button and row handlers read mListener at click time, so a later call still takes effect
     * there. onViewCreated is forwarded only if the listener was set before the view was created.
     */
    public void setOnBottomSingleDialogListener(OnBottomSingleDialogListener<T> listener) {
        mListener = listener;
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
     * An inner, non-static class, so getView reads the dialog's mOnBuildView and mSelectedPosition
     * directly. Its own T hides the dialog's T.
     */
    public class BottomSingleDialogAdapter<T> extends ArrayAdapter<T> {
        private int layoutRes;
        private List<T> list;

        public BottomSingleDialogAdapter(Context context, @LayoutRes int layoutRes, List<T> list) {
            super(context, layoutRes, list);
            this.layoutRes = layoutRes;
            this.list = list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            // When a builder is set, convertView is dropped and each call gets whatever view the
            // builder returns.
            if (mOnBuildView != null) {
                view = mOnBuildView.onBuildView(position, mSelectedPosition, parent, layoutRes, list);
            } else {
                view = super.getView(position, convertView, parent);
            }
            return view;
        }
    }

    /**
     * 设置选中项的脚标
     *
     * @param selectedPosition
     */
    public void setSelectedItem(int selectedPosition) {
        // The position is stored even with no adapter, so it still reaches OnBuildView if an
        // adapter exists later.
        mSelectedPosition = selectedPosition;
        if (mAdapter == null) {
            return;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 通知ListView的adapter刷新
     */
    public void listNotifyDataSetChanged() {
        if (mAdapter == null) {
            return;
        }
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 设置 item数量显示时的最大高度
     *
     * @param count item数量
     */
    public void setItemCountHeight(final int count) {
        // Must be called after onViewCreated, since mContentList is used right away. The resize is
        // posted so it runs after layout, once the first row has a real height. Nothing changes if
        // no row is laid out yet or the list holds fewer than count items. The first row's height
        // is used for every row; for example a 120 px row and count 4 set the list to 480 px.
        mContentList.post(new Runnable() {
            @Override
            public void run() {
                View item = mContentList.getChildAt(0);
                if (item == null) {
                    return;
                }

                if (mContentList.getCount() < count) {
                    return;
                }

                ViewGroup.LayoutParams params = mContentList.getLayoutParams();
                params.height = item.getHeight() * count;
                mContentList.setLayoutParams(params);
            }
        });
    }


    /**
     * Before the fragment has created its dialog, getDialog returns null and the call is ignored.
     */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

}
