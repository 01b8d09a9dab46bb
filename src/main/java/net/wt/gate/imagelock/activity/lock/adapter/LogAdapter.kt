/*
 * Shows lock log entries in the order given, each with a time, text and an icon chosen by lock
 * type, and puts a day-and-month label on one entry per calendar day. refreshData copies the
 * entries into mList and, from a newest-first copy, collects the latest entry of each day into
 * mShowDateList. onBindViewHolder then shows the date only on rows whose time matches one of those
 * entries.
 */
package net.wt.gate.imagelock.activity.lock.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import net.wt.gate.imagelock.R
import net.wt.gate.imagelock.bean.CatEyeLogBean
import net.yt.lib.lock.cypress.beans.LockType

class LogAdapter : RecyclerView.Adapter<LogAdapter.ViewHolder>() {

    /**
     * Entries in the caller's order; this order, not the sorted copy, decides row positions.
     */
    val mList = mutableListOf<CatEyeLogBean>()
    /**
     * Latest entry of each calendar day, matched to rows by timeInMillis at bind time.
     */
    val mShowDateList = mutableListOf<CatEyeLogBean>()
    /**
     * Scratch calendar shared by all binds and rewritten for each dated row.
     */
    val mCalendar: Calendar = Calendar.getInstance()
    var mTimeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    fun refreshData(mutableList: List<CatEyeLogBean>?) {
        mList.clear()
        mShowDateList.clear()
        mutableList?.let { newData ->
            mList.addAll(newData)

            // 在一个日志列表中，如果有多个同一天的日志，只保留第一个，表示只有第一个需要展示日期。
            val oldList = mList.toMutableList()
            //从大到小排序
            if (oldList.size > 1) {
                // Newest first, so the first entry met for each day is the latest one that day.
                oldList.sortByDescending { it.timeInMillis }
            }

            val newList = mutableListOf<CatEyeLogBean>()

            // 0 marks that no entry has been seen yet, so the first sorted entry is always kept.
            var lastMillis = 0L
            oldList.forEach {
                val currentMillis = it.timeInMillis

                if (lastMillis == 0L) {
                    lastMillis = currentMillis
                    newList.add(it)
                    return@forEach
                }

                //第一次比较完后，lastMillis不会再等于0
                val tempCalendar1 = Calendar.getInstance()
                tempCalendar1.timeInMillis = lastMillis
                val lastYear = tempCalendar1.get(Calendar.YEAR)
                val lastDay = tempCalendar1.get(Calendar.DAY_OF_YEAR)

                val tempCalendar2 = Calendar.getInstance()
                tempCalendar2.timeInMillis = currentMillis
                val currentYear = tempCalendar2.get(Calendar.YEAR)
                val currentDay = tempCalendar2.get(Calendar.DAY_OF_YEAR)

                // Days are compared by year and day-of-year in the default time zone; 10:00 and
                // 08:00 on one day followed by 23:00 the day before keep the 10:00 and 23:00
                // entries.
                if (lastYear == currentYear && lastDay == currentDay) {
                    //在同一天，不处理
                } else {
                    //不在同一天，记录新的时间
                    lastMillis = currentMillis
                    newList.add(it)
                }
            }
            mShowDateList.addAll(newList)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.img_item_log, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // mList is read directly, so rows follow the unsorted input order.
        val bean = mList[position]
        holder.time.text = mTimeFormat.format(bean.timeInMillis)
        holder.content.text = bean.content
        // Lock types not listed fall back to the password icon.
        holder.icon.setImageResource(
            when (bean.type) {
                LockType.FACE -> R.drawable.img_ic_face_1
                LockType.FINGER -> R.drawable.img_ic_finger_1
                LockType.NFC -> R.drawable.img_ic_nfc_1
                LockType.PASSWORD -> R.drawable.img_ic_password_3
                LockType.REMOTE -> R.drawable.img_ic_phone_1
                LockType.BT -> R.drawable.img_ic_bluetooth_3
                else -> R.drawable.img_ic_password_3
            }
        )

        // Matching is by millisecond value, so any row sharing the time of a kept entry, including
        // an exact duplicate, also shows the date.
        val show = mShowDateList.any { this@LogAdapter.mList[position].timeInMillis == it.timeInMillis }
        if (show) {
            holder.day.visibility = View.VISIBLE
            holder.month.visibility = View.VISIBLE

            mCalendar.timeInMillis = this@LogAdapter.mList[position].timeInMillis
            holder.day.text = mCalendar.get(Calendar.DAY_OF_MONTH).toString()
            // Calendar.MONTH counts from zero, hence the +1.
            holder.month.text = (mCalendar.get(Calendar.MONTH) + 1).toString() + "月"
        } else {
            // Hidden explicitly because a recycled holder may still show another row's date.
            holder.day.visibility = View.GONE
            holder.month.visibility = View.GONE
        }
    }

    override fun getItemCount() = mList.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val day = itemView.findViewById<TextView>(R.id.day)
        val month = itemView.findViewById<TextView>(R.id.month)
        val icon = itemView.findViewById<ImageView>(R.id.icon)
        val time = itemView.findViewById<TextView>(R.id.time)
        val content = itemView.findViewById<TextView>(R.id.content)
    }
}
