/*
 * Lists BLE devices from a scan, showing each one's name and MAC address, and marks a row as
 * selected when its scan record's hex string contains a fixed pattern. The list can be replaced or
 * appended to, and each change is followed by a full notifyDataSetChanged. A tap on a row passes
 * the device at its current adapter position to the callback set through setOnListener. That
 * callback must be set before any tap, since the field is lateinit.
 */
package net.wt.gate.imagelock.activity.add.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.clj.fastble.data.BleDevice

import net.wt.gate.imagelock.R
import net.wt.gate.imagelock.utils.HexHelper

class CatEyeLockSearchListAdapter : RecyclerView.Adapter<CatEyeLockSearchListAdapter.ViewHolder>() {
    val mList: MutableList<BleDevice> = arrayListOf()
    private lateinit var listener: ((BleDevice) -> Unit)
    /**
     * A null argument simply leaves the list empty.
     */
    fun refreshData(mutableList: List<BleDevice>?) {
        mList.clear()
        mutableList?.let {
            mList.addAll(mutableList)
        }
        notifyDataSetChanged()
    }

    fun addData(mutableList: List<BleDevice>?) {
        mutableList?.let {
            mList.addAll(mutableList)
        }
        notifyDataSetChanged()
    }

    fun addData(bleDevice: BleDevice?) {
        bleDevice?.let {
            mList.add(it)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.img_item_lock_search_list, parent, false)
        val holder = ViewHolder(view)
        view.setOnClickListener {
            // The position is read at click time rather than captured at bind time, so the device
            // handed over matches the list after later changes. A tap that arrives as NO_POSITION
            // during a pending layout update is ignored.
            val adapterPosition = holder.adapterPosition
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            listener.invoke(mList[adapterPosition])
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = mList[position].name
        holder.address.text = mList[position].mac
        if (HexHelper.bytesToHexString(mList[position].scanRecord)!!.contains("10D9D9")) {
            holder.layout.isSelected = true
        } else {
            holder.layout.isSelected = false
        }
    }

    override fun getItemCount() = mList.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val layout = itemView
        val name = itemView.findViewById<TextView>(R.id.name)
        val address = itemView.findViewById<TextView>(R.id.address)
    }

    fun setOnListener(bleDevice: (BleDevice) -> Unit) {
        this.listener = bleDevice
    }
}
