/*
 * Lists scanned Bluetooth LE devices by name and passes the tapped BleDevice to a listener.
 * refreshData replaces the whole list at once and redraws every row.
 */
package net.wt.gate.main.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.clj.fastble.data.BleDevice
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.main.databinding.MainItemSearchDeviceBinding

class SearchDeviceListAdapter : RecyclerView.Adapter<SearchDeviceListAdapter.ViewHolder>() {

    private val mList = mutableListOf<BleDevice>()

    fun refreshData(list: List<BleDevice>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    private var onClickItemListener: ((BleDevice) -> Unit)? = null

    fun setOnClickItemListener(l: ((BleDevice) -> Unit)?) {
        onClickItemListener = l
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = MainItemSearchDeviceBinding.inflate(inflater, parent, false)
        val viewHolder = ViewHolder(binding)
        binding.root.setOnIntervalClickListener {
            // A tap on a holder that has lost its position (-1) is dropped instead of being used
            // to index the list.
            if (viewHolder.adapterPosition == -1) {
                return@setOnIntervalClickListener
            }
            onClickItemListener?.invoke(mList[viewHolder.adapterPosition])
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the device name is shown; the full BleDevice is kept for the click callback.
        holder.binding.name.text = mList[position].name
    }

    override fun getItemCount() = mList.size

    class ViewHolder(val binding: MainItemSearchDeviceBinding) : RecyclerView.ViewHolder(binding.root)
}
