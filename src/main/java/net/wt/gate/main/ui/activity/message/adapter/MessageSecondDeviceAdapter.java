/*
 * Binds one device's messages to RecyclerView rows grouped by calendar day, without icons.
 * refreshData replaces the adapter's own copy of the data and redraws every row. onBindViewHolder
 * shows the day-and-month header on the first row and whenever the date differs from the previous
 * item, then sets the title and a time-prefixed content line. Row clicks go to an optional
 * listener with the clicked item and its position.
 */
package net.wt.gate.main.ui.activity.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.wt.gate.main.R;
import net.wt.gate.main.data.bean.MessageDeviceBean;

public class MessageSecondDeviceAdapter extends RecyclerView.Adapter<MessageSecondDeviceAdapter.ViewHolder> {

    private final String TAG = MessageSecondDeviceAdapter.class.getSimpleName();

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(MessageDeviceBean item, int position);
    }

    /**
     * Formats only the time of day; the date is shown by the group header.
     */
    private SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    private List<MessageDeviceBean> mData = new ArrayList<>();

    /**
     * A null list is ignored and keeps the current rows; an empty list clears them, and other
     * lists are copied into mData.
     */
    public void refreshData(List<MessageDeviceBean> data) {
        if (data == null) {
            return;
        }
        mData.clear();
        mData.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * True only when both timestamps fall on the same year and day-of-year in the default time
     * zone. Example: the same date a year apart gives false.
     */
    private boolean isMessageBeanDayAndMonthSame(MessageDeviceBean lastItem, MessageDeviceBean item) {
        Calendar calendarLast = Calendar.getInstance();
        calendarLast.setTimeInMillis(lastItem.createTime);
        int lastYear = calendarLast.get(Calendar.YEAR);
        int lastDay = calendarLast.get(Calendar.DAY_OF_YEAR);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(item.createTime);
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_YEAR);

        return lastYear == year && lastDay == day;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_item_message_device_second, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);

        itemView.setOnClickListener(view -> {
            // -1 is NO_POSITION, meaning the holder is no longer tied to an item, so the click is
            // dropped.
            int position = viewHolder.getAdapterPosition();
            if (position == -1) {
                return;
            }
            if (mOnItemClickListener == null) {
                return;
            }
            mOnItemClickListener.onItemClick(mData.get(position), position);
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MessageDeviceBean item = mData.get(position);

        // The first row always starts a date group; later rows compare with the item above, so the
        // order of mData decides where groups begin.
        if (position == 0) {
            holder.day.setVisibility(View.VISIBLE);
            holder.month.setVisibility(View.VISIBLE);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(item.createTime);
            holder.day.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            // Calendar.MONTH counts from zero, hence + 1: a December timestamp shows 12.
            holder.month.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1) + "月");
        } else {
            MessageDeviceBean lastItem = mData.get(position - 1);
            if(isMessageBeanDayAndMonthSame(lastItem, item)) {
                // Holders are recycled, so visibility is set both ways on each bind; GONE removes
                // the header space inside a group.
                holder.day.setVisibility(View.GONE);
                holder.month.setVisibility(View.GONE);
            } else {
                holder.day.setVisibility(View.VISIBLE);
                holder.month.setVisibility(View.VISIBLE);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(item.createTime);
                holder.day.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
                holder.month.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1) + "月");
            }
        }

        holder.title.setText(item.title);
        // format(Object) takes the long createTime as milliseconds, giving content such as
        // 14:02:57 | text.
        String time = mTimeFormat.format(item.createTime);
        holder.content.setText(time + " | " + item.content);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        TextView day;
        TextView month;
        TextView title;
        TextView content;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.day);
            month = itemView.findViewById(R.id.month);
            title = itemView.findViewById(R.id.title);
            content = itemView.findViewById(R.id.content);
        }
    }
}
