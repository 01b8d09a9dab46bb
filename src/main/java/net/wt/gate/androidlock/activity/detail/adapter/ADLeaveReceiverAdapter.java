/*
 * Shows a list of receivers, each ADDevicePasswordBean drawn with its name and a selected icon. A
 * separate selection list is matched to rows by serial id, not by object identity. Tapping a row
 * toggles its membership, sends the whole selection to the Listener and redraws. setSelectData,
 * setSelectAll and cancelSelectAll replace the selection directly without calling the Listener.
 */
package net.wt.gate.androidlock.activity.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.wt.gate.androidlock.R;
import net.wt.gate.androidlock.bean.ADDevicePasswordBean;

public class ADLeaveReceiverAdapter extends RecyclerView.Adapter<ADLeaveReceiverAdapter.ViewHolder> {

    private List<ADDevicePasswordBean> mList = new ArrayList<>();
    /**
     * Selected beans. These may be different objects from those in mList, because rows compare
     * them by serial id.
     */
    private List<ADDevicePasswordBean> mSelectData = new ArrayList<>();
    private Listener mListener;

    public void refreshData(List<ADDevicePasswordBean> data) {
        mList.clear();
        if (data != null) {
            mList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Copies the given beans; the argument must not be null, since addAll throws on null.
     */
    public void setSelectData(List<ADDevicePasswordBean> selectData) {
        mSelectData.clear();
        mSelectData.addAll(selectData);
        notifyDataSetChanged();
    }

    public void setSelectAll() {
        // With no rows, both select-all and cancel do nothing, so any existing selection is kept.
        if (mList.isEmpty()) return;
        mSelectData.clear();
        mSelectData.addAll(mList);
        notifyDataSetChanged();
    }

    public void cancelSelectAll() {
        if (mList.isEmpty()) return;
        mSelectData.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取所有选中项
     */
    public List<ADDevicePasswordBean> getSelectData() {
        // Returns the internal list itself, so a caller's changes to it change the adapter's
        // selection.
        return mSelectData;
    }

    /**
     * 是否全选
     */
    public boolean isSelectAll() {
        if (mSelectData.isEmpty()) return false;
        // Compares counts only; for example, 3 selected with 3 rows gives true. It does not check
        // that each selected bean is still a row.
        return mSelectData.size() == mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemRootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_item_ad_leave_receiver, parent, false);
        final ViewHolder viewHolder = new ViewHolder(itemRootView);
        itemRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition gives the position as currently drawn, which picks the tapped
                // bean from mList.
                int pos = viewHolder.getLayoutPosition();
                if (pos == RecyclerView.NO_POSITION) return;

                ADDevicePasswordBean clickItem = mList.get(pos);

                boolean isSelectedItem = false;
                // Removes the bean with a matching serial id and breaks at once, so the for-each
                // loop never reads the list after changing it.
                for (ADDevicePasswordBean selectItem : mSelectData) {
                    if (clickItem.getSerialId().equals(selectItem.getSerialId())) {
                        mSelectData.remove(selectItem);
                        isSelectedItem = true;
                        break;
                    }
                }

                if (!isSelectedItem) {
                    mSelectData.add(clickItem);
                }

                if (mListener != null) {
                    mListener.onSelectedItemStateChange(mSelectData);
                }

                notifyDataSetChanged();
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ADDevicePasswordBean temporaryPasswordData = mList.get(position);
        holder.name.setText(temporaryPasswordData.getName());
        // The icon is selected when any selected bean shares this row's serial id. The early
        // return skips the reset below.
        for (ADDevicePasswordBean selectItem : mSelectData) {
            if (selectItem.getSerialId().equals(temporaryPasswordData.getSerialId())) {
                holder.selectedIcon.setSelected(true);
                return;
            }
        }

        holder.selectedIcon.setSelected(false);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        ImageView selectedIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            selectedIcon = itemView.findViewById(R.id.selected_icon);
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void onSelectedItemStateChange(List<ADDevicePasswordBean> selectedData);
    }
}
