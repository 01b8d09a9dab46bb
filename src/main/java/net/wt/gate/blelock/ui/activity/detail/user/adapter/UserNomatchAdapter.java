/*
 * Lists unmatched UserBean entries as one text row each, labelled with the type name and the
 * numeric id, and passes row taps to one optional listener. refreshData swaps in a new list. Taps
 * resolve the bean from the holder's current position against that list.
 */
package net.wt.gate.blelock.ui.activity.detail.user.adapter;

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
import net.wt.gate.blelock.util.UserUtil;

public class UserNomatchAdapter extends RecyclerView.Adapter<UserNomatchAdapter.ViewHolder> {
    private List<UserBean> mList = new ArrayList<>();

    /**
     * Replaces the contents with a copy of the given list, which must not be null, and redraws
     * every row.
     */
    public void refreshData(List<UserBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bl_item_detail_nomatch, parent, false);
        final ViewHolder holder = new ViewHolder(view);

        // Bound once per holder, so recycling does not stack listeners. A NO_POSITION tap, which
        // happens during removal or before layout, is ignored.
        holder.layout.setOnClickListener(v -> {
            final int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;

            final OnItemClickListener onItemClickListener = mOnItemClickListener;
            if (onItemClickListener == null) return;

            onItemClickListener.onItemClick(mList.get(position), position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final UserBean bean = mList.get(position);

        // The label is the type name followed by " ID" and the id with no space before it. For
        // example, id 12 gives "<type name> ID12".
        holder.name.setText(UserUtil.getTypeNameByUserType(bean.getType()) + " ID" + bean.getId());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        View layout;
        TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            layout = itemView;
            name = itemView.findViewById(R.id.name);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(UserBean userBean, int position);
    }
}
