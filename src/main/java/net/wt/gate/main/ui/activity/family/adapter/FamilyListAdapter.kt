/*
 * Binds a list of families to RecyclerView rows that show the family name and a role label, and
 * forwards row taps to one listener. refreshData replaces the adapter's own copy of the list and
 * redraws every row. onBindViewHolder and the click handler both index into that copy by adapter
 * position.
 */
package net.wt.gate.main.ui.activity.family.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wt.gate.common.constant.FamilyRole
import net.wt.gate.common.data.bean.FamilyBean
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainItemFamilyBinding

/**
 * 家庭列表: each family's name and the user's role in it; a pending invitation shows as such.
 */
class FamilyListAdapter : RecyclerView.Adapter<FamilyListAdapter.ViewHolder>() {

    private val mList = mutableListOf<FamilyBean>()
    private var mOnItemClickListener: OnItemClickListener? = null

    class ViewHolder(val binding: MainItemFamilyBinding) : RecyclerView.ViewHolder(binding.root)

    fun refreshData(list: List<FamilyBean>?) {
        mList.clear()
        /**
         * A null list leaves the adapter empty. The elements are copied into mList, so later
         * changes to the caller's list do not reach the rows until the next refresh.
         */
        list?.let { mList.addAll(it) }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(MainItemFamilyBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        // The click handler is attached once per holder, not on every bind. It reads the holder's
        // position at click time, so a recycled row reports the item it shows now.
        holder.binding.root.setOnClickListener {
            val position = holder.adapterPosition
            // NO_POSITION comes while the row is being removed or before layout catches up with a
            // data change; such taps are dropped.
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            mOnItemClickListener?.onItemClick(mList[position], position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val family = mList[position]
        holder.binding.name.text = family.name
        // Any role code other than invitee, owner or manager gets the normal-member label.
        holder.binding.status.text = when (family.role) {
            FamilyRole.INVITEE.code -> holder.itemView.context.getString(R.string.main_invitation_confirm)
            FamilyRole.OWNER.code -> FamilyRole.OWNER.getName()
            FamilyRole.MANAGER.code -> FamilyRole.MANAGER.getName()
            else -> FamilyRole.NORMAL.getName()
        }
    }

    override fun getItemCount(): Int = mList.size

    interface OnItemClickListener {
        fun onItemClick(bean: FamilyBean, position: Int)
    }
}
