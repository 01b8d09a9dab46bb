/*
 * Shows a list of strings in a RecyclerView, one text row each, and reports taps with the tapped
 * string and its position. refreshData replaces the whole list and redraws every row.
 */
package net.wt.gate.blelock.ui.activity.detail.add.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.wt.gate.blelock.R;

public class AddSucessAdapter extends RecyclerView.Adapter<AddSucessAdapter.ViewHolder> {


    private List<String> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(String info, int position);
    }

    /**
     * Copies the array into the adapter's own list, so later changes to the array are not shown.
     * data must not be null.
     */
    public void refreshData(String[] data) {
        mList.clear();
        for (int i = 0; i < data.length; ++i) {
            mList.add(data[i]);
        }

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bl_item_detail_add_sucess, parent, false);

        ViewHolder viewHolder = new ViewHolder(itemView);
        itemView.setOnClickListener(v -> {
            // The position is read at click time rather than fixed at bind time, so a row that has
            // moved still reports its current index. NO_POSITION means the row is being updated,
            // and the click is dropped.
            int pos = viewHolder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;

            // The listener is optional and looked up on each click, so it may be set before or
            // after rows exist.
            if (mOnItemClickListener == null) return;

            mOnItemClickListener.onItemClick(mList.get(pos), pos);
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String info = mList.get(position);

        holder.name.setText(info);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name);
        }
    }
}
