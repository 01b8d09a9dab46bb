/*
 * Shows name strings as single text rows, with at most one row marked selected. A click records
 * the row's position, passes its name to the listener, and redraws all rows so only that position
 * has isSelected true.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.wt.gate.cateyelock.R

class CatEyeNameListAdapter : RecyclerView.Adapter<CatEyeNameListAdapter.ViewHolder>() {

    val mList = mutableListOf<String>()
    /**
     * -1 means nothing is selected; refreshData leaves it unchanged, so the same position stays
     * marked after new data.
     */
    private var mCurrentSelect = -1
    /**
     * Must be set through setOnClickListener before any row is clicked, or reading it throws.
     */
    private lateinit var listener: (String) -> Unit

    fun refreshData(mutableList: MutableList<String>?) {
        mList.clear()
        if (mutableList != null) {
            mList.addAll(mutableList)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.cateye_item_name, parent, false)
        val holder = ViewHolder(view)
        view.setOnClickListener {
            mCurrentSelect = holder.layoutPosition
            listener.invoke(mList[holder.layoutPosition])
            notifyDataSetChanged()

        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text.text = mList[position]
        holder.text.isSelected = (mCurrentSelect == position)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The item layout's root view must be a TextView, since the cast throws otherwise.
         */
        val text: TextView = itemView as TextView

    }

    fun setOnClickListener(str: (String) -> Unit) {
        this.listener = str
    }
}
