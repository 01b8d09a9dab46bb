/*
 * Shows a full-width dialog that lists family members by nickname and phone and reports the one
 * tapped. The constructor sets the layout, widens the window to the real display width with
 * wrap-content height, limits the list's height to five rows, and then attaches an adapter loaded
 * with a copy of the given list. Tapping a row dismisses the dialog first and then hands the
 * chosen member to the callback. The list is set once at construction, and nothing in the class
 * replaces it later.
 */
package net.wt.gate.main.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.wt.gate.main.R;
import net.wt.gate.main.data.bean.FamilyMemberBean;

public class FamilyOwnershipDialog extends Dialog {
    private int mHeightPixels;
    /**
     * May be null; a tap then only dismisses the dialog.
     */
    private IClickCallback mClickCallback;
    private RecyclerView mRecyclerview;
    private View mRootView;
    private DialogAdapter mAdapter;

    public interface IClickCallback {
        void onSelect(FamilyMemberBean bean);
    }

    public FamilyOwnershipDialog(Context context, List<FamilyMemberBean> list, IClickCallback cb) {
        super(context);
        mRootView = LayoutInflater.from(context).inflate(R.layout.main_dialog_family_ownership, null, false);
        setContentView(mRootView);
        DisplayMetrics dm = new DisplayMetrics();
        // The context must be an Activity, because it is cast for its WindowManager.
        WindowManager windowManager = ((Activity) context).getWindowManager();
        windowManager.getDefaultDisplay().getRealMetrics(dm);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = dm.widthPixels;
        // Wrap-content height lets the dialog grow with the list up to the five-row limit.
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        mClickCallback = cb;
        mRecyclerview = findViewById(R.id.member_list);
        // Limits the list to five rows of height: with eight members it measures five rows, and
        // the rest scroll.
        adaptiveRecyclerViewHeight(5, context);

        mAdapter = new DialogAdapter();
        mAdapter.setOnItemClickListener(new DialogAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(FamilyMemberBean bean) {
                // Dismissal comes before the callback, so the handler runs with the dialog already
                // closed.
                dismiss();
                if(mClickCallback != null) {
                    mClickCallback.onSelect(bean);
                }
            }
        });
        mRecyclerview.setAdapter(mAdapter);
        // The list must not be null, since addAll throws on null. No change notification is sent,
        // so the data is read on the first layout pass.
        mAdapter.setData(list);
    }

    /**
     * Measures the list as wrap-content up to maxNum rows. It sums the heights of the first maxNum
     * items and takes the width offered by widthSpec; with no items it uses the default
     * measurement.
     */
    private void adaptiveRecyclerViewHeight(int maxNum, Context context) {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(context) {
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
                        View view = recycler.getViewForPosition(i);

                        if (view != null) {
                            measureChild(view, widthSpec, heightSpec);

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

    private static class DialogAdapter extends RecyclerView.Adapter<DialogAdapter.ViewHolder> {
        private List<FamilyMemberBean> mData;
        private DialogAdapter.OnItemClickListener mOnItemClickListener;

        private class ViewHolder extends RecyclerView.ViewHolder {
            TextView name;
            TextView content;
            private ViewHolder(@NonNull View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
                content = itemView.findViewById(R.id.content);
            }
        }

        private DialogAdapter() {
            mData = new ArrayList<>();
        }

        /**
         * Copies the caller's items without notifying observers, which is enough here only because
         * it runs before the first layout.
         */
        private void setData(List<FamilyMemberBean> data) {
            mData.clear();
            mData.addAll(data);
        }

        @NonNull
        @Override
        public DialogAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_dialog_family_ownership_item, parent, false);
            DialogAdapter.ViewHolder viewHolder = new DialogAdapter.ViewHolder(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListener) {
                        // The position is read at tap time, and NO_POSITION, which appears during
                        // a pending data change, is ignored.
                        int position = viewHolder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        FamilyMemberBean bean = mData.get(position);
                        mOnItemClickListener.OnItemClick(bean);
                    }
                }
            });
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull DialogAdapter.ViewHolder holder, int position) {
            FamilyMemberBean bean = mData.get(position);
            // Each row shows the member's nickname and, below or beside it per the item layout,
            // the phone number.
            holder.name.setText(bean.getNickname());
            holder.content.setText(bean.getPhone());
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }


        public void setOnItemClickListener(DialogAdapter.OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        public interface OnItemClickListener {
            void OnItemClick(FamilyMemberBean dataBean);
        }
    }
}
