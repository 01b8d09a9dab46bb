/*
 * Shows a list of TemppwdBean records in a RecyclerView. Each row shows the name, the start and
 * stop times, either a usage count or a weekly repeat, and an expired marker. refreshData replaces
 * the adapter's own list and redraws every row. A row click looks up its bean in that same list by
 * adapter position and passes it to the listener set through setOnItemClickListener. The listener
 * is read at click time, so it may be set before or after rows are created.
 */
package net.wt.gate.blelock.ui.activity.detail.temppwd.adapter;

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
import net.wt.gate.blelock.data.bean.TemppwdBean;
import net.wt.gate.blelock.util.TemppwdUtil;

/**
 * 临时密码列表
 */
public class TemppwdListAdapter extends RecyclerView.Adapter<TemppwdListAdapter.ViewHolder> {
    private final String TAG = TemppwdListAdapter.class.getSimpleName();

    /**
     * Formats with dots between year, month and day, followed by a 24-hour time, in the device's
     * default locale; bean times are epoch milliseconds, as the comparison with currentTimeMillis
     * in onBindViewHolder shows.
     */
    private SimpleDateFormat mTimeFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
    /**
     * Owned by the adapter: refreshData copies entries in, so later changes to the caller's list
     * are not shown until it is called again.
     */
    private List<TemppwdBean> mData = new ArrayList<>();

    /**
     * 刷新数据
     */
    public void refreshData(List<TemppwdBean> datas) {
        // A null list is ignored and the current rows stay; an empty list clears all rows.
        if (datas == null) {
            return;
        }

        mData.clear();
        mData.addAll(datas);
        notifyDataSetChanged();
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * 设置监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bl_item_detail_temppwd, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Attached once per created view; the position is resolved when the click happens, so it
        // stays correct after the holder is rebound to another item.
        view.setOnClickListener((v) -> {
            int position = holder.getAdapterPosition();
            // NO_POSITION occurs while a holder is being removed or the data changed before the
            // next layout; the click is dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            if (mOnItemClickListener == null) {
                return;
            }

            mOnItemClickListener.onItemClick(mData.get(position), position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TemppwdBean bean = mData.get(position);
        holder.name.setText(bean.name);
        holder.startTime.setText("开始时间: " + mTimeFormat.format(bean.startTime));
        holder.stopTime.setText("结束时间: " + mTimeFormat.format(bean.stopTime));

        // Zero means a one-off entry that shows its usage count; any other value shows the weekly
        // repeat text instead. Both branches set both views' visibility because holders are
        // recycled across items.
        if (bean.repeated == 0) {
            // 不循环
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText("使用次数: " + bean.times + "次");
            holder.repeat.setVisibility(View.GONE);
        } else {
            // 循环
            holder.time.setVisibility(View.GONE);
            holder.repeat.setVisibility(View.VISIBLE);
            holder.repeat.setText("重    复: " + TemppwdUtil.getWeekInfo(bean.repeatWeek));
        }

        // An entry counts as expired only when now is strictly past stopTime, so a time equal to
        // stopTime still shows as valid; the else branch resets the marker on recycled holders.
        if (System.currentTimeMillis() > bean.stopTime) {
            // 已经过期
            holder.expired.setVisibility(View.VISIBLE);
        } else {
            holder.expired.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView startTime;
        TextView stopTime;
        TextView time;
        TextView repeat;
        TextView expired;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            startTime = itemView.findViewById(R.id.start_time);
            stopTime = itemView.findViewById(R.id.stop_time);
            time = itemView.findViewById(R.id.time);
            repeat = itemView.findViewById(R.id.repeat);
            expired = itemView.findViewById(R.id.expired);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(TemppwdBean bean, int position);
    }
}
