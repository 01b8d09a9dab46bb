/*
 * Lists remote-unlock entries, adding a single tips row after them whenever the list is non-empty.
 * refreshData replaces the backing list, and getItemCount adds one position past its end.
 * onBindViewHolder shows either the entry layout or the tips layout depending on whether the
 * position is that extra one. Clicks are reported with the entry, or with null for the tips row.
 */
package net.wt.gate.blelock.ui.activity.detail.remoteunlock.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.data.bean.RemoteUnlockBean;

public class RemoteunlockListAdapter extends RecyclerView.Adapter<RemoteunlockListAdapter.ViewHolder> {

    private final String TAG = "RemoteunlockListAdapter";
    private SimpleDateFormat mTimeFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());

    private OnItemClickListener mOnItemClickListener;
    /**
     * Owned by the adapter: refreshData copies the caller's elements into it, so later changes to
     * the caller's list do not reach it.
     */
    private List<RemoteUnlockBean> mData = new ArrayList<>();

    /**
     * 刷新数据
     *
     * @param data 数据
     */
    public void refreshData(List<RemoteUnlockBean> data) {
        // A null argument keeps the current rows, while an empty list clears them and also removes
        // the tips row.
        if (data == null) {
            return;
        }
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 设置点击事件
     *
     * @param listener 事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bl_item_detail_remoteunlock, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        // The listener is set once per holder, and the position is read at click time because
        // holders are reused for other positions.
        v.setOnClickListener(v1 -> {
            int position = viewHolder.getAdapterPosition();
            // NO_POSITION is returned when the item has been removed or a layout update is still
            // pending.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (mOnItemClickListener == null) {
                return;
            }
            // The tips row sits at position mData.size() and reports a null bean; with 3 entries,
            // tapping position 3 passes null.
            mOnItemClickListener.onItemClick(position == mData.size() ? null : mData.get(position), position);
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both layouts are set on every bind because a recycled holder may have shown the other
        // kind of row.
        if (position == mData.size()) {
            holder.normalLy.setVisibility(View.GONE);
            holder.tipsLy.setVisibility(View.VISIBLE);
        } else {
            RemoteUnlockBean bean = mData.get(position);
            holder.normalLy.setVisibility(View.VISIBLE);
            holder.tipsLy.setVisibility(View.GONE);
            holder.name.setText(bean.name);
            holder.startTime.setText("开始时间: " + mTimeFormat.format(bean.startTime));
            holder.stopTime.setText("结束时间: " + mTimeFormat.format(bean.stopTime));
            holder.useTime.setText("使用次数: " + bean.effectiveTime + "次");
            // Marks an entry expired once the current time in milliseconds has passed its stop
            // time, and the label is hidden otherwise so reused holders do not keep it.
            if (System.currentTimeMillis() > bean.stopTime) {
                // 过期了
                holder.expired.setVisibility(View.VISIBLE);
            } else {
                holder.expired.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // For example, 3 entries give 4 items, and an empty list gives 0, so no tips row is shown.
        return mData.size() > 0 ? mData.size() + 1 : 0;
    }

    public interface OnItemClickListener {
        void onItemClick(RemoteUnlockBean bean, int position);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        View normalLy;
        View tipsLy;
        TextView name;
        TextView startTime;
        TextView stopTime;
        TextView useTime;
        TextView expired;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            normalLy = itemView.findViewById(R.id.normal_ly);
            tipsLy = itemView.findViewById(R.id.tips_ly);
            name = itemView.findViewById(R.id.name);
            startTime = itemView.findViewById(R.id.start_time);
            stopTime = itemView.findViewById(R.id.stop_time);
            useTime = itemView.findViewById(R.id.count);
            expired = itemView.findViewById(R.id.expired);
        }
    }
}
