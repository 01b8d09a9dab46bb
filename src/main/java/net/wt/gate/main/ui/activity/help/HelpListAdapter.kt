/*
 * Binds paged help entries to rows that show each entry's title and a divider, with the divider
 * hidden on the last row. The diff callback matches entries by id and then compares them by
 * equality to decide whether a row is redrawn. The row click handler is attached once per view
 * holder and reads the item at tap time, so the listener set later through setOnClickListener
 * still applies to existing rows.
 */
package net.wt.gate.main.ui.activity.help

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import net.wt.gate.main.data.bean.HelpBean
import net.wt.gate.main.databinding.MainItemHelpBinding

class HelpListAdapter :
    PagingDataAdapter<HelpBean, HelpListAdapter.ViewHolder>(object : DiffUtil.ItemCallback<HelpBean>() {

    /**
     * Matching by id lets an entry whose fields changed be redrawn in place rather than removed
     * and reinserted.
     */
    override fun areItemsTheSame(oldItem: HelpBean, newItem: HelpBean): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: HelpBean, newItem: HelpBean): Boolean {
        return oldItem == newItem
    }
}) {

    class ViewHolder(val binding: MainItemHelpBinding) : RecyclerView.ViewHolder(binding.root)

    private var mOnClickListener: ((HelpBean?) -> Unit)? = null

    fun setOnClickListener(listener: (HelpBean?) -> Unit) {
        mOnClickListener = listener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.title.text = getItem(position)?.title
        // With 5 items, only position 4 hides the divider; the else branch is needed because a
        // recycled holder may still have it hidden.
        if (itemCount - 1 == position) {
            holder.binding.line.visibility = View.GONE
        } else {
            holder.binding.line.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MainItemHelpBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        val viewHolder = ViewHolder(binding)

        binding.root.setOnClickListener {
            // A position of -1 means the holder is no longer bound to an adapter position, so the
            // tap is dropped.
            val position = viewHolder.bindingAdapterPosition
            if (position == -1) {
                return@setOnClickListener
            }
            // The item can be null, which is why the listener takes a nullable bean.
            mOnClickListener?.invoke(getItem(position))
        }
        return viewHolder
    }
}
