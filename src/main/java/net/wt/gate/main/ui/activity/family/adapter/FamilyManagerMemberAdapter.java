/*
 * Lists family members, each row showing the nickname, the phone number prefixed by the saved
 * nation code, and a role label. refreshData copies the given list into the adapter and redraws. A
 * row click looks up the row's current position and passes that member and position to the
 * listener set through setOnItemClickListener, if there is one.
 */
package net.wt.gate.main.ui.activity.family.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.wt.gate.common.constant.FamilyRole;
import net.wt.gate.main.R;
import net.wt.gate.main.data.bean.FamilyMemberBean;
import net.wt.gate.main.data.sp.NationCodeSP;

public class FamilyManagerMemberAdapter extends RecyclerView.Adapter<FamilyManagerMemberAdapter.ViewHolder> {

    /**
     * Owned by the adapter: later changes to a caller's list only show up after refreshData is
     * called again.
     */
    private List<FamilyMemberBean> mList = new ArrayList<>();

    public void refreshData(List<FamilyMemberBean> list) {
        // Clearing before adding replaces the contents, so an empty list empties the display,
        // while a null list makes addAll throw.
        mList.clear();
        mList.addAll(list);
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView phone;
        TextView role;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            phone = itemView.findViewById(R.id.phone);
            role = itemView.findViewById(R.id.role);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item_family_manager_member, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The listener is attached once per holder instead of on every bind, and the position is
        // read at click time so it matches the row's current place in the list.
        view.setOnClickListener(v -> {
            int adapterPosition = viewHolder.getAdapterPosition();
            // NO_POSITION means the row was removed or is waiting on a layout pass, so the click
            // is dropped.
            if (adapterPosition == RecyclerView.NO_POSITION) {return;}
            if (mOnItemClickListener == null) {return;}
            mOnItemClickListener.onItemClick(mList.get(adapterPosition), adapterPosition);
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FamilyMemberBean familyMember = mList.get(position);
        holder.name.setText(familyMember.getNickname());
        // For example, nation code 86 and phone 5551234 display as 86-5551234.
        holder.phone.setText(NationCodeSP.INSTANCE.getNationCode() + "-" + familyMember.getPhone());
        // The role code is checked against the four known roles in turn; a code matching none
        // leaves the text view as it was before this bind.
        if (FamilyRole.OWNER.getCode() == familyMember.getRole()) {
            holder.role.setText(FamilyRole.OWNER.getName());
        }else if(FamilyRole.MANAGER.getCode() == familyMember.getRole()) {
            holder.role.setText(FamilyRole.MANAGER.getName());
        }else if(FamilyRole.NORMAL.getCode() == familyMember.getRole()){
            holder.role.setText(FamilyRole.NORMAL.getName());
        }else if(FamilyRole.INVITEE.getCode() == familyMember.getRole()) {
            holder.role.setText(FamilyRole.INVITEE.getName());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Null by default, and clicks do nothing until a listener is set.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(FamilyMemberBean member,int position);
    }
}
