/*
 * Shows a list of lock record rows, each with an icon, a formatted time and a content text.
 * refreshData replaces all rows and redraws the list. A click on a row is passed to the registered
 * listener, together with the row's item and its current position. The divider is hidden under the
 * last row.
 */
package net.wt.gate.blelock.ui.activity.detail.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.data.bean.ViewRecordBean;
import net.wt.gate.blelock.util.BleRecordUtil;

public class MainRecordAdapter extends RecyclerView.Adapter<MainRecordAdapter.ViewHolder> {

    /**
     * The adapter keeps its own list of row references. refreshData clears it and refills it from
     * the list passed in, so later changes to the caller's list show up only after refreshData is
     * called again.
     */
    private List<ViewRecordBean> mList = new ArrayList<>();
    /**
     * Times are shown to the minute, with no seconds. SimpleDateFormat is not thread-safe, but
     * this instance is used only from onBindViewHolder, which RecyclerView calls on the main
     * thread.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");

    public MainRecordAdapter() {
    }

    /**
     * A null list throws at addAll, after the old rows have already been cleared.
     * notifyDataSetChanged rebinds every visible row, so the row that hides its divider is worked
     * out again for the new last row.
     */
    public void refreshData(List<ViewRecordBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.bl_item_detail_main_record, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        // The listener is attached once per inflated view. The position is read when the click
        // happens, because a holder is reused for different positions as the list scrolls.
        inflate.setOnClickListener(v -> {
            int position = viewHolder.getAdapterPosition();
            // NO_POSITION is returned while the holder's item is being removed or the layout is
            // still pending, so such clicks are ignored.
            if (position == RecyclerView.NO_POSITION)
                return;

            if (mOnItemClickListener == null)
                return;

            mOnItemClickListener.onItemClick(mList.get(position), position);
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ViewRecordBean viewRecordBean = mList.get(position);
        // A controlsType of 0 picks an icon from the record's unlock type. Any other value uses
        // the fixed alarm icon. Time and content are bound the same way in both branches.
        if (viewRecordBean.getControlsType() == 0) {
            holder.icon.setImageResource(BleRecordUtil.getIconResByUnlockType(viewRecordBean.getType()));
            holder.time.setText(mSimpleDateFormat.format(new Date(viewRecordBean.getTime())));
            holder.content.setText(viewRecordBean.getContent());
        } else {
            holder.icon.setImageResource(R.mipmap.bl_ic_alarm);
            holder.time.setText(mSimpleDateFormat.format(new Date(viewRecordBean.getTime())));
            holder.content.setText(viewRecordBean.getContent());
        }
        // Only the last row hides its divider. INVISIBLE keeps the space, so that row keeps the
        // same height. The else branch is needed because a recycled holder may have been the last
        // row before.
        if (position == mList.size() - 1) {
            holder.bottomLine.setVisibility(View.INVISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the four child views, looked up once per inflated item.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView time;
        TextView content;
        View bottomLine;

        public ViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.icon);
            time = itemView.findViewById(R.id.time);
            content = itemView.findViewById(R.id.content);
            bottomLine = itemView.findViewById(R.id.bottom_line);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ViewRecordBean viewRecordBean, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

}
