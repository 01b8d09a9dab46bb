/*
 * RecyclerView adapter that shows lock bodies as rows with an icon, name and SN, drawing bound
 * rows in orange with white text. It keeps its own copy of the list, filled by refreshData, and
 * passes each row tap with its bean and position to one listener.
 */
package net.wt.gate.blelock.ui.activity.detail.lockbody;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.data.bean.LockbodyBean;

/**
 * 设置：门锁列表
 *
 *
 */
public class LockBodyAdapter extends RecyclerView.Adapter<LockBodyAdapter.ViewHolder> {
    private final String TAG = "LockBodyAdapter";

    /**
     * Kept separate from the caller's list; its changes appear only after the next refreshData.
     */
    private List<LockbodyBean> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public void refreshData(List<LockbodyBean> data) {
        // A null list is ignored and the old rows stay; an empty list clears the rows.
        if (null == data) {
            return;
        }

        mData.clear();
        mData.addAll(data);
        // Redraws every row, since the new contents are not compared with the old.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bl_item_detail_lockbody, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Attached once per holder; the position is read at click time, so it stays correct after
        // rows are rebound.
        view.setOnClickListener((v)-> {
            int idx = holder.getAdapterPosition();
            // NO_POSITION arises while the holder is being removed or rebound, and such a click is
            // ignored.
            if (idx == RecyclerView.NO_POSITION) return;

            // Rows may be tapped before a listener is set, so a missing listener drops the tap.
            if (null == mOnItemClickListener) return;

            mOnItemClickListener.onItemClick(mData.get(idx), idx);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        LockbodyBean item = mData.get(position);
        holder.icon.setImageURI(item.icon);
        holder.name.setText(item.name);
        holder.sn.setText(item.sn);

        // Both branches set every color because holders are reused; a color set in only one branch
        // would carry over to an unrelated row.
        if (item.bind) {
            holder.root.setBackgroundColor(0xffff7a0d);
            holder.tip.setTextColor(0xffffffff);
            holder.name.setTextColor(0xffffffff);
            holder.sn.setTextColor(0xffffffff);
        } else {
            holder.root.setBackgroundColor(0xffffffff);
            holder.tip.setTextColor(0xffff7a0d);
            holder.name.setTextColor(0xff181818);
            holder.sn.setTextColor(0xff666666);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the row's views once per holder so that binding does not search for them again.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        View root;
        SimpleDraweeView icon;
        TextView name;
        TextView sn;
        TextView tip;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            sn = itemView.findViewById(R.id.sn);
            tip = itemView.findViewById(R.id.tip);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(LockbodyBean item, int position);
    }
}
