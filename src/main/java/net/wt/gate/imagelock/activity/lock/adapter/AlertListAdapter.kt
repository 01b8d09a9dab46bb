/*
 * Feeds a load-more list of alert messages in which each row shows a title, an image from fileUrl
 * and an HH:mm time, and a row that opens a calendar day also shows a month and day label.
 * refreshData replaces mList and addData appends to it; both then rebuild showDateList, the latest
 * entry of each day, from all of mList. onBindItemViewHolder shows the date label on any row whose
 * createTime matches an entry in showDateList. The footer row has its own create and bind hooks,
 * and both click listeners must be set before the first click.
 */
package net.wt.gate.imagelock.activity.lock.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.view.UpLoadingRecyclerView
import net.wt.gate.imagelock.bean.AlertMsgBean
import net.wt.gate.imagelock.databinding.ImgItemAlertListBinding
import net.wt.gate.imagelock.databinding.ImgLayoutPullUpRefreshBinding

class AlertListAdapter : UpLoadingRecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Items in the order they were passed in; rows are bound in this order, not in sorted order.
     */
    private val mList: MutableList<AlertMsgBean> = mutableListOf()
    /**
     * Holds the latest entry of each calendar day, newest day first; binding reads only its
     * createTime values.
     */
    private val showDateList: MutableList<AlertMsgBean> = mutableListOf()
    /**
     * Formats every row's time label as hours and minutes in the device locale.
     */
    private val mTimeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    /**
     * Replaces all items; a null list leaves both lists empty and still notifies the view.
     */
    fun refreshData(list: List<AlertMsgBean>?) {
        mList.clear()
        showDateList.clear()
        list?.let {
            mList.addAll(it)
            // Sorts a copy so that mList keeps the caller's order for binding.
            val copyList = mList.toMutableList()
            if (copyList.size > 1) {
                // Sorting by descending createTime makes the first entry met for a day that day's
                // latest.
                copyList.sortWith { first, second ->
                    second.createTime.compareTo(first.createTime)
                }
            }
            // Keep the first (latest) entry of each calendar day
            var preV: Long = 0
            val reList = ArrayList<AlertMsgBean>()
            for (bean: AlertMsgBean in copyList) {
                val date = bean.createTime
                // preV is 0 only before the first entry, which always starts a new day.
                if (preV == 0L) {
                    reList.add(bean)
                } else {
                    val preCalendar = Calendar.getInstance()
                    preCalendar.timeInMillis = preV
                    var preCalendarYear = preCalendar[Calendar.YEAR]

                    var pre = preCalendar[Calendar.DAY_OF_YEAR]
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = date
                    var calendarYear = calendar[Calendar.YEAR]
                    var aft = calendar[Calendar.DAY_OF_YEAR]
                    // Example: sorted times of day N 18:00, day N 08:00 and day N-1 22:00 keep
                    // 18:00 and 22:00, because 08:00 has the same year and day-of-year as 18:00.
                    // Both calendars use the default time zone.
                    if (preCalendarYear == calendarYear && pre == aft) {
                        continue
                    }
                    reList.add(bean)
                }
                preV = bean.createTime
            }
            showDateList.addAll(reList)
        }
        notifyDataSetChanged()
    }

    /**
     * Appends to the existing items, then rebuilds the day headers from all items, not just the
     * new page. A null list leaves both as they are.
     */
    fun addData(list: List<AlertMsgBean>?) {
        list?.let {
            showDateList.clear()
            mList.addAll(it)
            // Uses the same day grouping as refreshData, run over the whole merged list.
            val copyList = mList.toMutableList()
            if (copyList.size > 1) {
                copyList.sortWith { first, second ->
                    second.createTime.compareTo(first.createTime)
                }
            }
            // Keep the first (latest) entry of each calendar day
            var preV: Long = 0
            val reList = ArrayList<AlertMsgBean>()
            for (bean: AlertMsgBean in copyList) {
                val date = bean.createTime
                if (preV == 0L) {
                    reList.add(bean)
                } else {
                    val preCalendar = Calendar.getInstance()
                    preCalendar.timeInMillis = preV
                    var preCalendarYear = preCalendar[Calendar.YEAR]

                    var pre = preCalendar[Calendar.DAY_OF_YEAR]
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = date
                    var calendarYear = calendar[Calendar.YEAR]
                    var aft = calendar[Calendar.DAY_OF_YEAR]
                    if (preCalendarYear == calendarYear && pre == aft) {
                        continue
                    }
                    reList.add(bean)
                }
                preV = bean.createTime
            }
            showDateList.addAll(reList)
        }
        // Runs even for a null list, which rebinds unchanged rows.
        notifyDataSetChanged()
    }

    /**
     * This is lateinit, so a row click before setItemClickListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemClick: (AlertMsgBean) -> Unit
    fun setItemClickListener(itemClick: (AlertMsgBean) -> Unit) {
        this.itemClick = itemClick
    }

    /**
     * This is lateinit, so a footer click before setFooterClickListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var footerClick: () -> Unit
    fun setFooterClickListener(footerClick: () -> Unit) {
        this.footerClick = footerClick
    }

    /**
     * Item row positions index directly into mList, both here and in the click and bind callbacks.
     */
    override fun getItemViewCount(): Int {
        return mList.size
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ImgItemAlertListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        binding.root.setOnIntervalClickListener {
            // The position is read at click time rather than at creation, because the holder is
            // reused for other rows; clicks on a holder with no current adapter position are
            // dropped.
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnIntervalClickListener
            itemClick(mList[pos])
        }
        return holder
    }

    override fun onCreateFooterViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ImgLayoutPullUpRefreshBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = FooterViewHolder(binding)
        // Fires whatever the footer status is, so the caller decides whether to reload.
        binding.root.setOnIntervalClickListener {
            footerClick()
        }
        return holder
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = mList[position]

        when (holder) {
            is ViewHolder -> {
                holder.binding.content.text = bean.title
                holder.binding.imageView.setImageURI(bean.fileUrl)
                holder.binding.time.text = mTimeFormat.format(bean.createTime)
                // This linear scan matches on exact createTime, so any row that shares a day's
                // latest timestamp also shows the label.
                for (it in showDateList) {
                    if (it.createTime == bean.createTime) {
                        holder.binding.day.visibility = View.VISIBLE
                        holder.binding.month.visibility = View.VISIBLE

                        val calendar = Calendar.getInstance()
                        calendar.timeInMillis = it.createTime
                        // Calendar.MONTH is zero-based, so a value of 0 is shown as "1月".
                        holder.binding.month.text = "${calendar[Calendar.MONTH] + 1}月"
                        holder.binding.day.text = calendar[Calendar.DAY_OF_MONTH].toString()
                        // Returning here means the GONE reset below runs only for rows without a
                        // label.
                        return
                    }
                }
                // A recycled holder may still show the previous row's label, so it is hidden
                // explicitly.
                holder.binding.day.visibility = View.GONE
                holder.binding.month.visibility = View.GONE
            }
        }
    }

    override fun onBindFooterViewHolder(holder: RecyclerView.ViewHolder, currentFooterStatus: Int) {
        if (holder is FooterViewHolder) {
            // Only status 1 shows the progress bar. Status 2 prompts a tap to reload, which
            // reaches footerClick, and any other value leaves the footer as it was last bound.
            when (currentFooterStatus) {
                0 -> {
                    holder.binding.footerProgress.visibility = View.GONE
                    holder.binding.footerText.text = "上拉加载数据"
                }
                1 -> {
                    holder.binding.footerProgress.visibility = View.VISIBLE
                    holder.binding.footerText.text = "数据加载中"
                }
                2 -> {
                    holder.binding.footerProgress.visibility = View.GONE
                    holder.binding.footerText.text = "网络异常,点击重新加载"
                }
                3 -> {
                    holder.binding.footerProgress.visibility = View.GONE
                    holder.binding.footerText.text = "没有更多数据了"
                }
            }
        }
    }

    class ViewHolder(var binding: ImgItemAlertListBinding) :
        RecyclerView.ViewHolder(binding.root)

    class FooterViewHolder(var binding: ImgLayoutPullUpRefreshBinding) :
        RecyclerView.ViewHolder(binding.root)
}
