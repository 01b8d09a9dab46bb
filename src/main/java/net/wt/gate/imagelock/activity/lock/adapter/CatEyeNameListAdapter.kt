/*
 * Lists names as text rows with a single selectable entry. A tap records the row index, passes the
 * name to the listener and redraws all rows, so only that index is marked selected.
 */
package net.wt.gate.imagelock.activity.lock.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.wt.gate.imagelock.R

class CatEyeNameListAdapter : RecyclerView.Adapter<CatEyeNameListAdapter.ViewHolder>() {
    val mList: MutableList<String> = mutableListOf()
    /**
     * -1 means nothing is selected; refreshData keeps this value, so the same index stays marked
     * on a new list.
     */
    private var mCurrentSelect = -1
    fun refreshData(mutableList: List<String>?) {
        mList.clear()
        mutableList?.let { mList.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.img_item_name, parent, false)
        )

        holder.itemView.setOnClickListener {
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            mCurrentSelect = position
            listener(mList[position])
            // The full redraw clears the mark on the previously selected row.
            this@CatEyeNameListAdapter.notifyDataSetChanged()
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val text = holder.text
        text.text = mList[position]
        text.isSelected = mCurrentSelect == position
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * This must be set before the first tap, because a lateinit read throws otherwise.
     */
    private lateinit var listener: (String) -> Unit
    fun setOnClickListener(str: (String) -> Unit) {
        listener = str
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The layout root must be a TextView, or this cast fails.
         */
        val text = itemView as TextView
    }
}
