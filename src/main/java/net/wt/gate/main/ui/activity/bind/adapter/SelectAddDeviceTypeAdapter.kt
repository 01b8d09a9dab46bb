/*
 * Feeds a RecyclerView of device-type tiles. refreshData replaces the whole list and redraws every
 * row, and onBindViewHolder puts each DeviceCategoryBean's iconId and describe into its tile. A
 * click sends that bean to the function given to setOnClickItemListener. The handler is attached
 * once per holder and reads the position only when clicked, so it stays correct after rows are
 * rebound.
 */
package net.wt.gate.main.ui.activity.bind.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.main.R

/**
 * The device types of the manual choice (SelectAddDeviceTypeFragment): one tile each, icon and
 * name; a click hands the type on.
 */
class SelectAddDeviceTypeAdapter : RecyclerView.Adapter<SelectAddDeviceTypeAdapter.ViewHolder>() {

    data class DeviceCategoryBean(val key: String, val describe: String, val iconId: Int)

    private val mList = mutableListOf<DeviceCategoryBean>()

    /**
     * With no listener set, clicks are ignored.
     */
    private var onClickItemListener: ((DeviceCategoryBean) -> Unit)? = null

    fun refreshData(list: List<DeviceCategoryBean>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnClickItemListener(l: (DeviceCategoryBean) -> Unit) {
        onClickItemListener = l
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.main_item_select_add_device_type, parent, false)
        val holder = ViewHolder(view)
        view.setOnIntervalClickListener {
            // A holder that is being removed or not yet laid out has no position. The click is
            // then dropped instead of indexing the list with -1.
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnIntervalClickListener
            onClickItemListener?.invoke(mList[holder.adapterPosition])
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.icon.setImageResource(mList[position].iconId)
        holder.name.text = mList[position].describe
    }

    override fun getItemCount() = mList.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.item_img)
        val name: TextView = view.findViewById(R.id.item_name)
    }
}
