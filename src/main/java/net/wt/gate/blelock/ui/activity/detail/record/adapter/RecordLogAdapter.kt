/*
 * Lists unlock log records in a RecyclerView under day and month headers, with an icon for each
 * record's unlock type. refreshData replaces the whole list and redraws every row. It has no click
 * handling and no images.
 */
package net.wt.gate.blelock.ui.activity.detail.record.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import net.wt.gate.blelock.R
import net.wt.gate.blelock.data.bean.ViewRecordBean
import net.wt.gate.blelock.databinding.BlItemDetailRecordLogBinding
import net.wt.gate.blelock.util.BleRecordUtil

class RecordLogAdapter : RecyclerView.Adapter<RecordLogAdapter.ViewHolder>() {

    private val TAG = "RecordLogAdapter"
    private val mList = mutableListOf<ViewRecordBean>()
    private val mSimpleDateFormat = SimpleDateFormat("HH:mm")

    /**
     * Null or empty input clears the list; otherwise the elements are copied into mList.
     */
    fun refreshData(list: List<ViewRecordBean>?) {
        mList.clear()
        if (!list.isNullOrEmpty()) {
            mList.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            BlItemDetailRecordLogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = mList[position]
        val context = holder.itemView.context

        // The header appears on the first row, or when BleRecordUtil reports that the previous
        // record falls on a different day and month; records must be in time order for grouping to
        // hold.
        if (position != 0 &&// 不是第一个条目
            BleRecordUtil.isRecordBeanDayAndMonthSame(mList[position - 1].time, bean.time)
        ) {
            // Visibility is set in both branches because recycled holders keep their earlier
            // state.
            holder.binding.day.visibility = View.GONE
            holder.binding.month.visibility = View.GONE
        } else {
            holder.binding.day.visibility = View.VISIBLE
            holder.binding.month.visibility = View.VISIBLE

            val calendar = Calendar.getInstance()
            calendar.timeInMillis = bean.time
            holder.binding.day.text = calendar.get(Calendar.DAY_OF_MONTH).toString()
            // Calendar.MONTH counts from 0, so December gives 11 and is shown as "12 ".
            holder.binding.month.text = "${calendar.get(Calendar.MONTH) + 1} " +
                context.getString(R.string.bl_month)
        }

        // The icon is set on every bind, so a recycled row never shows the icon of a previous
        // record.
        var iconRes = BleRecordUtil.getIconResByUnlockType(bean.type)
        holder.binding.icon.setImageResource(iconRes)

        // HH:mm in the default time zone, e.g. 08:30.
        holder.binding.time.text = mSimpleDateFormat.format(Date(bean.time))

        holder.binding.content.text = bean.content
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class ViewHolder(val binding: BlItemDetailRecordLogBinding) : RecyclerView.ViewHolder(binding.root)
}
