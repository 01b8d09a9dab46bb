/*
 * Binds device messages to RecyclerView rows grouped by calendar day. refreshData replaces the
 * adapter's own copy of the data and redraws every row. onBindViewHolder shows the day-and-month
 * header on the first row and on any row whose date differs from the row above, using
 * isMessageBeanDayAndMonthSame on the pair. Each row also shows the device icon, title, a
 * time-prefixed content line, the home and device names and an unread dot. Row clicks go to an
 * optional listener with the clicked item and its position.
 */
package net.wt.gate.main.ui.activity.message.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class MessageFirstDeviceAdapter extends RecyclerView.Adapter<MessageFirstDeviceAdapter.ViewHolder> {

    private final String TAG = "MessageDeviceAdapter";

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(MessageDeviceBean item, int position);
    }

    /**
     * Formats only the time of day; the date is shown by the group header.
     */
    private SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    /**
     * Adapter-owned copy, so later changes to a caller's list show only after refreshData is
     * called again.
     */
    private List<MessageDeviceBean> mData = new ArrayList<>();

    /**
     * A null list is ignored and keeps the current rows; an empty list clears them.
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
     * Compares year and day-of-year in the default time zone, so it is true only for the same
     * local calendar date. Example: 31 Dec and 1 Jan give false, and so does the same date in two
     * different years.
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
    public MessageFirstDeviceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_item_message_device_first, parent, false);
        MessageFirstDeviceAdapter.ViewHolder viewHolder = new MessageFirstDeviceAdapter.ViewHolder(itemView);

        itemView.setOnClickListener(view -> {
            // -1 is RecyclerView's NO_POSITION, meaning the holder is no longer tied to an item,
            // so the click is dropped.
            int position = viewHolder.getAdapterPosition();
            if (position == -1) {
                return;
            }
            if (mOnItemClickListener == null) {
                return;
            }
            // The item is looked up at click time, so the current contents of mData are used, not
            // those from bind time.
            mOnItemClickListener.onItemClick(mData.get(position), position);
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MessageFirstDeviceAdapter.ViewHolder holder, int position) {
        MessageDeviceBean item = mData.get(position);

        holder.deviceIcon.setImageURI(Uri.parse(item.icon));

        // Headers depend on the previous item, so the order of mData decides where date groups
        // begin; the first row always starts one.
        if (position == 0) {
            holder.day.setVisibility(View.VISIBLE);
            holder.month.setVisibility(View.VISIBLE);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(item.createTime);
            holder.day.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            // Calendar.MONTH counts from zero, hence + 1: a January timestamp shows 1.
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
        // 08:05:09 | text.
        String time = mTimeFormat.format(item.createTime);
        holder.content.setText(time + " | " + item.content);
        holder.deviceInfo.setText(item.homeName + " | " + item.deviceNick);
        // INVISIBLE keeps the dot's space, so read and unread rows stay aligned.
        holder.redDot.setVisibility(item.hasRead ? View.INVISIBLE : View.VISIBLE);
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
        ImageView deviceIcon;
        ImageView redDot;
        TextView title;
        TextView content;
        TextView deviceInfo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.day);
            month = itemView.findViewById(R.id.month);
            deviceIcon = itemView.findViewById(R.id.deviceIcon);
            redDot = itemView.findViewById(R.id.redDot);
            title = itemView.findViewById(R.id.title);
            content = itemView.findViewById(R.id.content);
            deviceInfo = itemView.findViewById(R.id.device_info);
        }
    }
}
