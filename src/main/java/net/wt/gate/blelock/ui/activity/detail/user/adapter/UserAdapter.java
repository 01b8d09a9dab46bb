/*
 * Shows a list of UserBean rows, each with its name and an icon chosen by its unlock type, and
 * passes row taps to one optional listener. refreshData replaces the whole list. The tap handler
 * looks up the bean by the holder's current position when tapped, so it always reads the list held
 * at that moment.
 */
package net.wt.gate.blelock.ui.activity.detail.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.data.bean.UserBean;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> {
    private List<UserBean> mList = new ArrayList<>();

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * shown until the next call. The argument must not be null. notifyDataSetChanged rebinds every
     * visible row.
     */
    public void refreshData(List<UserBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bl_item_detail_user, parent, false);
        final ViewHolder holder = new ViewHolder(view);

        // The listener is attached once per created holder rather than on each bind, so a recycled
        // row never gains extra listeners.
        holder.layout.setOnClickListener(v -> {
            // The position is read at tap time, not captured at bind time. NO_POSITION means the
            // row is being removed or is not yet laid out, so the tap is dropped.
            final int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;

            // Copied to a local so the null check and the call use the same reference.
            final OnItemClickListener onItemClickListener = mOnItemClickListener;
            if (onItemClickListener == null) return;

            onItemClickListener.onItemClick(mList.get(position), position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final UserBean bean = mList.get(position);

        holder.name.setText(bean.getName());
        holder.icon.setImageResource(getIconResByUnlockType(bean.getType()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        View layout;
        TextView name;
        ImageView icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            layout = itemView;
            name = itemView.findViewById(R.id.name);
            icon = itemView.findViewById(R.id.icon);
        }
    }

    /**
     * Codes 0 to 4 select the password, finger, NFC, face and palm print icons. Any other value,
     * for example 7, falls back to the BLE unlock icon. Code 4 points at a drawable; the others
     * point at mipmaps.
     */
    public int getIconResByUnlockType(int type) {
        switch (type) {
            case 0:
                return R.mipmap.bl_ic_unlock_password;
            case 1:
                return R.mipmap.bl_ic_unlock_finger;
            case 2:
                return R.mipmap.bl_ic_unlock_nfc;
            case 3:
                return R.mipmap.bl_ic_unlock_face;
            case 4:
                return R.drawable.bl_ic_palm_print;
            default:
                return R.mipmap.bl_ic_unlock_bleunlock;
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
