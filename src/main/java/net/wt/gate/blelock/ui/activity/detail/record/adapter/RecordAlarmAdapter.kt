/*
 * Lists alarm records in a RecyclerView, grouping them under day and month headers and showing
 * each record's image. A rotation suffix is appended to every image URL. refreshData replaces the
 * whole list and setImageRotationAngle replaces the suffix, and both redraw every row. A row click
 * reports the same suffixed URL and its position to the listener given to setOnItemClickListener.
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
import net.wt.gate.blelock.databinding.BlItemDetailRecordAlarmBinding
import net.wt.gate.blelock.util.BleRecordUtil

class RecordAlarmAdapter : RecyclerView.Adapter<RecordAlarmAdapter.ViewHolder>() {

    private val TAG = "RecordAlarmAdapter"
    /**
     * Adapter-owned list; refreshData copies the caller's elements into it instead of keeping the
     * caller's list.
     */
    private val mList = mutableListOf<ViewRecordBean>()
    /**
     * 24-hour clock in the default time zone, e.g. 14:05.
     */
    private val mSimpleDateFormat = SimpleDateFormat("HH:mm")

    //拼接在图片链接之后的后缀
    private var mImageRotationAngleSuffix: String = ""

    /**
     * Null or empty input clears the list.
     */
    fun refreshData(list: List<ViewRecordBean>?) {
        mList.clear()
        if (!list.isNullOrEmpty()) {
            mList.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * The string is appended as-is with no separator, so "img.jpg" plus a suffix "X" becomes
     * "img.jpgX".
     */
    fun setImageRotationAngle(
        rotationAngle: String,
    ) {
        mImageRotationAngleSuffix = rotationAngle
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            BlItemDetailRecordAlarmBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        // Set once per holder; the position is read at click time so it matches the row's current
        // place, and NO_POSITION (a row being removed or awaiting layout) is ignored.
        holder.binding.root.setOnClickListener {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                val bean = mList[position]

                var url = bean.url + mImageRotationAngleSuffix

                mOnItemClickListener?.invoke(url, position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = mList[position]
        val context = holder.itemView.context

        // The header is shown on the first row, or when BleRecordUtil reports that the previous
        // record differs in day and month, so grouping holds only if records arrive in time order.
        if (position != 0 && //不是第一个条目
            BleRecordUtil.isRecordBeanDayAndMonthSame(mList[position - 1].time, bean.time)
        ) {
            // Both branches set visibility because holders are recycled; otherwise a reused row
            // could keep a hidden or shown header from its earlier item.
            holder.binding.day.visibility = View.GONE
            holder.binding.month.visibility = View.GONE
        } else {
            holder.binding.day.visibility = View.VISIBLE
            holder.binding.month.visibility = View.VISIBLE

            val calendar = Calendar.getInstance()
            calendar.timeInMillis = bean.time
            holder.binding.day.text = calendar.get(Calendar.DAY_OF_MONTH).toString()
            // Calendar.MONTH counts from 0, so a May record gives 4, which is shown as "5 "
            // followed by the month word.
            holder.binding.month.text = "${calendar.get(Calendar.MONTH) + 1} " +
                context.getString(R.string.bl_month)
        }

        holder.binding.time.text = mSimpleDateFormat.format(Date(bean.time))

        holder.binding.content.text = bean.content

        // Same concatenation as the click handler, so the displayed image and the reported URL
        // match.
        var url = bean.url + mImageRotationAngleSuffix
        holder.binding.image.setImageURI(url)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    private var mOnItemClickListener: ((String, Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (String, Int) -> Unit) {
        mOnItemClickListener = listener
    }

    class ViewHolder(val binding: BlItemDetailRecordAlarmBinding) : RecyclerView.ViewHolder(binding.root)
}
