/*
 * Lists new-protocol devices first and old-protocol devices after them in one RecyclerView, backed
 * by two separate lists. Any position past the end of the new list maps into the old list by
 * subtracting the new list's size, both when binding and when clicking. refreshData replaces both
 * lists and redraws the whole view. Each click resolves the holder's current position and hands
 * the listener one non-null bean. New devices take their label from the first two characters of
 * deviceName; old devices use productName.
 */
package net.wt.gate.main.ui.activity.main.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wt.gate.common.constant.DeviceCategory
import net.wt.gate.common.data.bean.DeviceBean
import net.wt.gate.common.data.bean.NewDeviceBean
import net.wt.gate.common.data.bean.OldDeviceBean
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainItemHomeBinding
import net.yt.lib.log.L

class DeviceAdapter : RecyclerView.Adapter<DeviceAdapter.ViewHolder>() {

    private val TAG = "DeviceAdapter"

    //新协议设备数据集
    val mNewDataList: MutableList<NewDeviceBean> = ArrayList()

    //旧协议设备数据集
    val mOldDataList: MutableList<OldDeviceBean> = ArrayList()

    /**
     * 同时刷新新旧协议设备
     */
    fun refreshData(data: DeviceBean?) {
        // Both lists are cleared first, so a null data or a null sub-list leaves that list empty
        // instead of keeping stale items.
        mNewDataList.clear()
        mOldDataList.clear()

        data?.newDevices?.let {
            mNewDataList.addAll(it)
        }

        data?.oldDevices?.let {
            mOldDataList.addAll(it)
        }

        // A full refresh is used because both lists and the offset where old devices start may
        // change.
        notifyDataSetChanged()
    }

    /**
     * Called with exactly one non-null argument: the new bean for positions in the first part of
     * the list, the old bean otherwise. While this is null, clicks do nothing.
     */
    var mOnItemClickListener: ((NewDeviceBean?, OldDeviceBean?) -> Unit)? = null

    fun setOnItemClickListener(listener: ((NewDeviceBean?, OldDeviceBean?) -> Unit)?) {
        mOnItemClickListener = listener
    }

    class ViewHolder(val binding: MainItemHomeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MainItemHomeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        /**
         * The listener is attached once per holder at creation. It reads adapterPosition when the
         * click happens, so a recycled holder resolves to the item it currently shows.
         */
        binding.root.setOnIntervalClickListener {
            val viewAdapterPosition = holder.adapterPosition
            // NO_POSITION appears when the item was removed or a layout is pending, so that click
            // is dropped.
            if (viewAdapterPosition == RecyclerView.NO_POSITION) return@setOnIntervalClickListener
            if (mOnItemClickListener == null) return@setOnIntervalClickListener
            // For example, with 3 new and 2 old devices, position 4 is not below 3, so it maps to
            // mOldDataList[1].
            val deviceBeanPair = if (viewAdapterPosition < mNewDataList.size) {
                mNewDataList[viewAdapterPosition] to null
            } else {
                null to mOldDataList[viewAdapterPosition - mNewDataList.size]
            }
            mOnItemClickListener?.invoke(deviceBeanPair.first, deviceBeanPair.second)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This must use the same split as the click handler, or a click would report a different
        // device than the row shows.
        val deviceBeanPair = if (position < mNewDataList.size) {
            mNewDataList[position] to null
        } else {
            null to mOldDataList[position - mNewDataList.size]
        }
        val bean = deviceBeanPair.first
        val oldBean = deviceBeanPair.second

        // 新协议设备
        bean?.let {
            // The image source falls back from the product icon to the category icon. With
            // neither, url is null and the placeholder below is used.
            val url = if (!TextUtils.isEmpty(it.productIcon))//图片
                it.productIcon
            else if (!TextUtils.isEmpty(it.categoryIcon))
                it.categoryIcon
            else {
                L.ww(TAG, "设备没有图片地址：$it")
                null
            }
            if (!TextUtils.isEmpty(url)) {
                holder.binding.itemImg.setImageURI(url)
            } else {
                holder.binding.itemImg.setImageResource(R.drawable.main_ic_placeholder_4)
            }
            holder.binding.itemName.text = it.deviceNick//昵称
            val deviceName = it.deviceName

            // deviceName needs at least two characters because its first two pick the status
            // label. A prefix with no match clears the label and is logged.
            when (deviceName.substring(0, 2)) {
                DeviceCategory.AN.key -> {
                    holder.binding.itemStatus.text = DeviceCategory.AN.describe
                }

                DeviceCategory.DL.key -> {
                    holder.binding.itemStatus.text = DeviceCategory.DL.describe
                }

                DeviceCategory.CA.key -> {
                    holder.binding.itemStatus.text = DeviceCategory.CA.describe
                }

                DeviceCategory.YT.key -> {
                    holder.binding.itemStatus.text = DeviceCategory.YT.describe
                }

                DeviceCategory.WB.key -> {
                    holder.binding.itemStatus.text = DeviceCategory.WB.describe
                }

                DeviceCategory.AC.key -> {
                    holder.binding.itemStatus.text = DeviceCategory.AC.describe
                }

                else -> {
                    // The label is cleared because the holder may be recycled and would otherwise
                    // keep the previous device's label.
                    holder.binding.itemStatus.text = ""
                    L.ee(TAG, "DeviceAdapter不支持的设备类型")
                }
            }
        } ?: oldBean?.let {
            // 旧协议设备
            if (!TextUtils.isEmpty(it.icon)) {
                // Old-protocol devices have a single icon field and fall back straight to the same
                // placeholder.
                holder.binding.itemImg.setImageURI(it.icon)
            } else {
                holder.binding.itemImg.setImageResource(R.drawable.main_ic_placeholder_4)
            }
            holder.binding.itemName.text = it.deviceNick
            // Old-protocol devices show productName where new ones show a category label.
            holder.binding.itemStatus.text = it.productName
        }
    }

    /**
     * The count covers both lists, and it is also the range the split above relies on.
     */
    override fun getItemCount() = mNewDataList.size + mOldDataList.size
}
