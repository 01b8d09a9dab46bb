/*
 * Shows lock log entries, one row each with a time, text and an icon chosen by lock type, plus a
 * day and month header on some rows. refreshData copies the input into mList, which sets row order
 * and count. It also walks a time-sorted copy to collect into mShowDateList the entries that start
 * a new calendar day. onBindViewHolder shows the header only on rows whose timestamp appears in
 * that list.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.bean.CatEyeLogBean
import net.yt.lib.lock.cypress.beans.LockType

class CatEyeLogAdapter : RecyclerView.Adapter<CatEyeLogAdapter.ViewHolder>() {

    /**
     * Rows in the order given to refreshData; this list is never sorted, so getItemCount and
     * onBindViewHolder follow the caller's order.
     */
    val mList = mutableListOf<CatEyeLogBean>()
    /**
     * Entries whose rows get the day and month header; rows are matched by timestamp, so every
     * entry sharing a timestamp with one of these gets the header too.
     */
    val mShowDateList = mutableListOf<CatEyeLogBean>()
    /**
     * Scratch calendar reused by each bind to read day and month in the default time zone.
     */
    val mCalendar = Calendar.getInstance()
    var mTimeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    fun refreshData(mutableList: MutableList<CatEyeLogBean>?) {
        mList.clear()
        mShowDateList.clear()
        if (mutableList != null) {
            mList.addAll(mutableList)
            // Sorted copy used only to choose header entries, so mList keeps the order passed in.
            val sortList = mList.toMutableList()
            if (sortList.size > 1) {
                sortList.sortByDescending { it.timeInMillis }
            }
            // Newest entry of each day carries the date header
            var lastTime = 0L
            val dateList = mutableListOf<CatEyeLogBean>()
            for (model in sortList) {
                val timeInMillis = model.timeInMillis
                // The first entry after sorting always starts a day; after that, lastTime holds
                // the previous, newer entry's time.
                if (lastTime == 0L) {
                    dateList.add(model)
                } else {
                    val last = Calendar.getInstance().apply { setTimeInMillis(lastTime) }
                    val lastYear = last[Calendar.YEAR]
                    val lastDay = last[Calendar.DAY_OF_YEAR]

                    val current = Calendar.getInstance().apply { setTimeInMillis(timeInMillis) }
                    val currentYear = current[Calendar.YEAR]
                    val currentDay = current[Calendar.DAY_OF_YEAR]

                    // Year is compared too because day-of-year repeats each year. Example:
                    // previous 00:10 on 6 March, current 23:50 on 5 March gives different
                    // day-of-year, so the 23:50 entry gets 5 March's header.
                    if (lastYear != currentYear || lastDay != currentDay) {
                        dateList.add(model)
                    }
                }
                lastTime = timeInMillis
            }
            mShowDateList.addAll(dateList)
        }
        // Runs even for null input, which leaves the list empty.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.cateye_item_log, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = mList[position]
        // The Long milliseconds are formatted as hours, minutes and seconds only, so the date
        // shows only through the header.
        holder.time.text = mTimeFormat.format(model.timeInMillis)
        holder.content.text = model.content
        holder.icon.setImageResource(
            when (model.type) {
                LockType.PASSWORD -> R.drawable.cateye_ic_password_3

                LockType.FACE -> R.drawable.cateye_ic_face_1

                LockType.FINGER -> R.drawable.cateye_ic_finger_1

                LockType.NFC -> R.drawable.cateye_ic_nfc_1

                LockType.BT -> R.drawable.cateye_ic_bluetooth_1

                else -> R.drawable.cateye_ic_password_3
            }
        )
        var isShowDate = false
        mShowDateList.forEach {
            if (model.timeInMillis == it.timeInMillis) {
                isShowDate = true
                return@forEach
            }
        }
        if (isShowDate) {
            holder.day.visibility = View.VISIBLE
            holder.month.visibility = View.VISIBLE
            // Calendar.MONTH is zero-based, so a March entry reads 2 and is shown as 3.
            mCalendar.timeInMillis = model.timeInMillis
            holder.day.setText("${mCalendar[Calendar.DAY_OF_MONTH]}")
            holder.month.setText("${mCalendar[Calendar.MONTH] + 1}月")
        } else {
            holder.day.visibility = View.GONE
            holder.month.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val day: TextView = itemView.findViewById(R.id.day)
        val month: TextView = itemView.findViewById(R.id.month)
        val icon: ImageView = itemView.findViewById(R.id.icon)
        val time: TextView = itemView.findViewById(R.id.time)
        val content: TextView = itemView.findViewById(R.id.content)

    }
}
