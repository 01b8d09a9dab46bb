/*
 * Shows UserBean entries by their name field, kept in a private list that refreshData clears and
 * refills before redrawing every row. Each row gets its click handler once, when it is created.
 * The handler reads the row's current adapter position and passes the bean at that position,
 * together with the position, to the OnItemClickListener if one is set.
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
import net.wt.gate.blelock.data.bean.UserBean;

/**
 * Lists one user's unlock methods of one type by name.
 */
public class User2UnlockAdapter extends RecyclerView.Adapter<User2UnlockAdapter.ViewHolder> {
    private final List<UserBean> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public void refreshData(List<UserBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bl_item_detail_user2_unlock, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(v -> {
            // getAdapterPosition gives NO_POSITION while the row is leaving or after a data change
            // not yet laid out; such taps, and taps with no listener set, are dropped rather than
            // indexing the list.
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION || mOnItemClickListener == null) return;
            mOnItemClickListener.onItemClick(mList.get(position), position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserBean bean = mList.get(position);
        // Only getName() is shown; unlike the unmatched list, the bean's type and id do not appear
        // in the row.
        holder.name.setText(bean.getName());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(@NonNull UserBean unlock, int pos);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }
}
