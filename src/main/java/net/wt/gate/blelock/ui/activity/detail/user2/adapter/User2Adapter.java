/*
 * Keeps a private list of User2Bean entries that refreshData replaces as a whole, and binds each
 * row's name view to the bean's user name. Taps are reported through OnItemClickListener with both
 * the bean and its adapter position. The click handler is attached once per created row and
 * resolves the item at tap time, so recycled rows need no new listeners.
 */
package net.wt.gate.blelock.ui.activity.detail.user2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.data.bean.User2Bean;

/**
 * Lists the users of a lock (administrators or normal users) by name.
 */
public class User2Adapter extends RecyclerView.Adapter<User2Adapter.ViewHolder> {
    private final List<User2Bean> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public void refreshData(List<User2Bean> list) {
        mList.clear();
        mList.addAll(list);
        // Redraws every row, since no diff between the old and new lists is computed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bl_item_detail_user2, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // A tap is dropped when no listener has been set, or when the row reports NO_POSITION
            // because it is leaving or the data changed and has not yet been laid out; indexing
            // mList with NO_POSITION would throw.
            if (position == RecyclerView.NO_POSITION || mOnItemClickListener == null) return;
            mOnItemClickListener.onItemClick(mList.get(position), position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        User2Bean bean = mList.get(position);
        holder.name.setText(bean.getUserName());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(@NonNull User2Bean user2Bean, int pos);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }
}
