/*
 * Drives the lock home page's menu grid from a private copy of MenuType values. refreshData
 * replaces that copy and redraws every tile. onBindViewHolder takes the icon, title text and title
 * colour resources from each type. The tap handler is installed once per inflated tile and reads
 * the listener only when a tap happens, so setOnItemClickListener may be called before or after
 * data arrives.
 */
package net.wt.gate.blelock.ui.activity.detail.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import net.wt.gate.blelock.R
import net.wt.gate.blelock.constant.MenuType

/**
 * The lock home page's menu: one tile a [MenuType], with its icon and title; a tap hands the type
 * and position to the listener.
 */
class MainMenuAdapter : RecyclerView.Adapter<MainMenuAdapter.ViewHolder>() {
    private val mList = mutableListOf<MenuType>()
    private var mListener: ((MenuType, Int) -> Unit)? = null

    /**
     * Copies the entries into mList rather than keeping the caller's list, so later changes to
     * that list show only after another call.
     */
    fun refreshData(list: List<MenuType>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (MenuType, Int) -> Unit) {
        mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bl_item_detail_main_menu, parent, false)
        val holder = ViewHolder(view)
        // The handler is attached when the tile is created, not on each bind, so a recycled tile
        // keeps one handler and finds its item through the current adapter position.
        view.setOnClickListener {
            val position = holder.adapterPosition
            // NO_POSITION occurs while a tile is being removed or after notifyDataSetChanged
            // before the next layout; such taps are dropped instead of indexing mList.
            if (position != RecyclerView.NO_POSITION) {
                mListener?.invoke(mList[position], position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val type = mList[position]
        holder.icon.setImageResource(type.imgResId)
        holder.title.setText(type.strResId)
        holder.title.setTextColor(ContextCompat.getColor(holder.itemView.context, type.strColorId))
    }

    override fun getItemCount(): Int = mList.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.icon)
        val title: TextView = itemView.findViewById(R.id.title)
    }
}
