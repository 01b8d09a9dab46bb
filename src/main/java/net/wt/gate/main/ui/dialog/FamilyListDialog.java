/*
 * Shows a full-screen popup with a list of family entries, a "no family" row, a management entry
 * and a translucent backdrop that closes it. The constructor sizes the popup to the real display,
 * inflates and binds the layout, limits the list's height to ten rows, and installs a private
 * adapter before wiring the clicks. setData switches between the list and the empty-state row, and
 * taps on rows, the empty row or the manager entry all go to one listener. showAsDropDown resizes
 * the popup to fill the space below its anchor, and dismiss drops the listener, so a listener does
 * not outlive one showing.
 */
package net.wt.gate.main.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.wt.gate.common.data.bean.FamilyBean;
import net.wt.gate.main.R;

public class FamilyListDialog extends PopupWindow {
    /**
     * Backdrop view; tapping it dismisses the popup.
     */
    private View mTranslucentBg;
    private RecyclerView mFamilyListRecyclerview;
    private TextView mNotFamily;
    private TextView mFamilyManager;
    private View mView;
    /**
     * Cleared on dismiss, and every click path checks it for null.
     */
    private FamilyListDialogListener mListener;
    private FamilyListDialogAdapter mFamilyListDialogAdapter;
    private int mHeightPixels;

    public FamilyListDialog(Context context) {
        super();
        DisplayMetrics dm = new DisplayMetrics();
        // The context must be an Activity, because it is cast to reach its WindowManager.
        WindowManager windowManager = ((Activity) context).getWindowManager();
        // getRealMetrics includes the system bars, so the first size covers the whole physical
        // display.
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        this.setWidth(dm.widthPixels);
        this.setHeight(mHeightPixels = dm.heightPixels);
        mView = LayoutInflater.from(context).inflate(R.layout.main_dialog_family_list, null, false);
        mNotFamily = mView.findViewById(R.id.not_family);
        mFamilyListRecyclerview = mView.findViewById(R.id.family_list_recyclerview);
        mFamilyManager = mView.findViewById(R.id.family_manager);
        mTranslucentBg = mView.findViewById(R.id.translucent_bg);
        // Installs the layout manager that limits the list's measured height to ten rows; further
        // rows scroll within that height.
        adaptiveRecyclerViewHeight(10, context);
        mFamilyListDialogAdapter = new FamilyListDialogAdapter();
        mFamilyListRecyclerview.setAdapter(mFamilyListDialogAdapter);
        // initListener comes after the adapter is created because it registers a click listener on
        // mFamilyListDialogAdapter.
        this.setContentView(mView);
        initListener();
    }

    @Override
    public void showAsDropDown(View anchor) {
        Rect rect = new Rect();
        // Height becomes the distance from the anchor's visible bottom edge to the bottom of the
        // real display: an anchor ending at y=300 on a 2340-pixel-high display gives 2040, so the
        // popup covers everything below the anchor.
        anchor.getGlobalVisibleRect(rect);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = ((Activity) anchor.getContext()).getWindowManager();
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        this.setHeight(dm.heightPixels - rect.bottom);
        super.showAsDropDown(anchor);
    }

    private void initListener() {
        mTranslucentBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mNotFamily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null checks matter because dismiss clears the listener while the views stay
                // wired.
                if (null != mListener) {
                    mListener.onClickNotFamily();
                }
            }
        });
        mFamilyManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onClickFamilyManager();
                }
            }
        });
        mFamilyListDialogAdapter.setOnItemClickListener(new FamilyListDialogAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(FamilyBean bean) {
                if (null != mListener) {
                    mListener.onClickFamilyListItem(bean);
                }
            }
        });
    }

    /**
     * Null input is ignored, leaving the current rows and visibility as they were. An empty list
     * hides the list and shows the no-family row. Otherwise the adapter copies the items and the
     * row is hidden.
     */
    public void setData(List<FamilyBean> data) {
        if (null == data) {
            return;
        }
        if (data.isEmpty()) {
            mFamilyListRecyclerview.setVisibility(View.GONE);
            mFamilyListDialogAdapter.clearData();
            mNotFamily.setVisibility(View.VISIBLE);
        } else {
            mFamilyListRecyclerview.setVisibility(View.VISIBLE);
            mFamilyListDialogAdapter.refreshData(data);
            mNotFamily.setVisibility(View.GONE);
        }

    }

    /**
     * The list wraps its content up to maxNum rows. Its height is the sum of the heights of the
     * first maxNum items, and its width is the size offered by widthSpec. With three 48-pixel rows
     * it measures 144 high; with fifteen rows and maxNum 10 it measures the height of ten. An
     * empty adapter falls back to the normal LinearLayoutManager measurement.
     */
    private void adaptiveRecyclerViewHeight(int maxNum, Context context) {
        mFamilyListRecyclerview.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
                int count = state.getItemCount();
                if (count > 0) {
                    int realItemCount = count;
                    if (count > maxNum) {
                        realItemCount = maxNum;
                    }

                    int width = 0;
                    int height = 0;
                    for (int i = 0; i < realItemCount; i++) {
                        // getViewForPosition binds the item through the adapter, so the measured
                        // height reflects its real content.
                        View view = recycler.getViewForPosition(i);

                        if (view != null) {
                            measureChild(view, widthSpec, heightSpec);

                            // Width takes the size from the spec, not from the child, so each pass
                            // reports the width the parent offers.
                            int measuredWidth = View.MeasureSpec.getSize(widthSpec);
                            int measuredHeight = view.getMeasuredHeight();

                            width = width > measuredWidth ? width : measuredWidth;
                            height += measuredHeight;
                        }
                    }
                    setMeasuredDimension(width, height);
                } else {
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // The listener is cleared after dismissal, so callers must call setListener again before
        // the next showing.
        super.dismiss();
        mListener = null;
    }

    public void setListener(FamilyListDialogListener listener) {
        this.mListener = listener;
    }

    public interface FamilyListDialogListener {
        void onClickFamilyManager();
        void onClickNotFamily();
        void onClickFamilyListItem(FamilyBean item);
    }

    /**
     * Keeps its own copy of the entries, so later changes to the caller's list do not reach the
     * rows until refreshData runs again.
     */
    private static class FamilyListDialogAdapter extends RecyclerView.Adapter<FamilyListDialogAdapter.ViewHolder> {
        private List<FamilyBean> mList;
        private OnItemClickListener mOnItemClickListener;

        private class ViewHolder extends RecyclerView.ViewHolder {
            View rootView;
            TextView familyName;
            TextView status;
            private ViewHolder(@NonNull View itemView) {
                super(itemView);
                rootView = itemView;
                familyName = rootView.findViewById(R.id.family_name);
                status = rootView.findViewById(R.id.status);
            }
        }

        private FamilyListDialogAdapter() {
            mList = new ArrayList<>();
        }

        private void refreshData(List<FamilyBean> data) {
            mList.clear();
            mList.addAll(data);
            notifyDataSetChanged();
        }

        private void clearData() {
            mList.clear();
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item_family_list_dialog, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListener) {
                        // The position is read when the row is tapped, so recycled holders report
                        // their current entry; NO_POSITION, which appears while a data change is
                        // pending, is ignored.
                        int position = viewHolder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        FamilyBean bean = mList.get(position);
                        mOnItemClickListener.OnItemClick(bean);
                    }
                }
            });
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            FamilyBean bean = mList.get(position);
            holder.familyName.setText(bean.name);
            // Status text is cleared on every bind, so a recycled row never keeps an old value.
            holder.status.setText("");
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }


        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }
        
        public interface OnItemClickListener {
            void OnItemClick(FamilyBean dataBean);
        }
    }
}
