/*
 * Shows avatar image URIs with one checked item. Tapping a row moves the check mark and hands that
 * row's URI to a listener. refreshData replaces the list and the checked index together.
 */
package net.wt.gate.main.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.main.databinding.MainItemHeadBinding

class HeadSelectAdapter : RecyclerView.Adapter<HeadSelectAdapter.ViewHolder>() {

    private val mList = mutableListOf<String>()
    /**
     * Index into mList of the row that shows the check mark. No row is marked if the index falls
     * outside the list.
     */
    private var mCheckPosition = 0

    fun refreshData(position: Int, headList: List<String>) {
        this.mCheckPosition = position
        mList.clear()
        mList.addAll(headList)
        notifyDataSetChanged()
    }

    private var mOnClickItemListener: ((String) -> Unit)? = null

    fun setOnClickItemListener(l: ((String) -> Unit)?) {
        mOnClickItemListener = l
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = MainItemHeadBinding.inflate(inflater, parent, false)
        val viewHolder = ViewHolder(binding)
        binding.headImage.setOnIntervalClickListener {
            // -1 means the holder is no longer bound to a list position, so the tap is ignored.
            val position = viewHolder.adapterPosition
            if (position == -1) {
                return@setOnIntervalClickListener
            }
            val oldPosition = mCheckPosition
            mCheckPosition = position
            // Rebinds both the old and the new row so only the tapped one shows the mark. With row
            // 2 checked and row 5 tapped, row 2 hides the mark and row 5 shows it.
            notifyItemChanged(oldPosition, mCheckPosition)
            notifyItemChanged(mCheckPosition)
            mOnClickItemListener?.invoke(mList[position])
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.headImage.setImageURI(mList[position])
        holder.binding.isCheck.visibility = if (position == mCheckPosition) View.VISIBLE else View.GONE
    }

    override fun getItemCount() = mList.size

    class ViewHolder(val binding: MainItemHeadBinding) : RecyclerView.ViewHolder(binding.root)
}
