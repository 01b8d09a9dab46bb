/*
 * Lists scanned BLE devices and reports a tapped device through the callback given to
 * setOnListener. refreshData replaces the list, while both addData overloads append without
 * checking for duplicates. Every change redraws the whole list. setOnListener has to be called
 * before any row is tapped, because the click handler invokes the lateinit listener.
 */
package net.wt.gate.cateyelock.activity.catEyeAdd.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.clj.fastble.data.BleDevice
import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.utils.HexHelper

/**
 * 搜索蓝牙列表适配器
 */
class CatEyeLockSearchListAdapter : RecyclerView.Adapter<CatEyeLockSearchListAdapter.ViewHolder>() {

    val mList = mutableListOf<BleDevice>()
    private lateinit var listener: (bluetoothLeDevice: BleDevice)->Unit


    /**
     * 刷新数据
     */
    fun refreshData(bluetoothLeDevices: MutableList<BleDevice>?) {
        // A null argument still clears the list and leaves it empty.
        mList.clear()
        bluetoothLeDevices?.let {
            mList.addAll(it)
        }
        notifyDataSetChanged()
    }

    /**
     * 添加数据
     */
    fun addData(bluetoothLeDevices: MutableList<BleDevice>?) {
        // Null is ignored, but the view is still redrawn.
        bluetoothLeDevices?.let {
            mList.addAll(it)
        }
        notifyDataSetChanged()
    }

    /**
     * 添加数据
     */
    fun addData(bluetoothLeDevice: BleDevice?) {
        bluetoothLeDevice?.let {
            mList.add(it)
        }
        notifyDataSetChanged()

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.cateye_item_lock_search_list,
            parent,
            false
        )
        val holder = ViewHolder(view)
        // There is one listener per created view. It reads the holder's position at click time, so
        // rebinding the view to another row needs no new listener.
        view.setOnClickListener {
            val adapterPosition = holder.adapterPosition
            // The position can be NO_POSITION after a data change and before the next layout, and
            // such clicks are ignored.
            if (RecyclerView.NO_POSITION == adapterPosition) return@setOnClickListener;
            listener.invoke(mList[adapterPosition])
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = mList[position].name
        holder.address.text = mList[position].mac
        val recordStr = HexHelper.bytesToHexString(mList[position].scanRecord)
        // The row is marked selected only when the hex form of the scan record contains "10D9D9".
        // Both branches set the flag, which resets rows that were recycled.
        if (recordStr.contains("10D9D9")) {
            holder.layout.isSelected = true
        } else {
            holder.layout.isSelected = false
        }
    }


    override fun getItemCount(): Int {
        return mList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val layout: View = itemView
        val name: TextView = itemView.findViewById(R.id.name)
        val address: TextView = itemView.findViewById(R.id.address)
    }

    fun setOnListener(bleDevice:(bluetoothLeDevice: BleDevice)->Unit) {
        this.listener = bleDevice
    }
}
