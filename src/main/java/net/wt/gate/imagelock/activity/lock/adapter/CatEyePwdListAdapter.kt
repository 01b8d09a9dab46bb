/*
 * Lists credentials of one type, showing each one's description beside an icon chosen by the
 * list-wide password type; a tap hands that bean to the listener. refreshData sets the type and
 * the items together, so every row from one load shares the same icon.
 */
package net.wt.gate.imagelock.activity.lock.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.wt.gate.imagelock.R
import net.wt.gate.imagelock.bean.CatEyePasswordBean

class CatEyePwdListAdapter : RecyclerView.Adapter<CatEyePwdListAdapter.ViewHolder>() {
    val mList: MutableList<CatEyePasswordBean> = mutableListOf()
    /**
     * This type applies to every row until the next refreshData call, and it starts as 1.
     */
    private var mPasswordType: Int = 1
    fun refreshData(mutableList: List<CatEyePasswordBean>?, passwordType: Int) {
        mPasswordType = passwordType
        mList.clear()
        mutableList?.let { mList.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.img_item_pwd_list, parent, false)
        )

        holder.itemView.setOnClickListener {
            val pos = holder.adapterPosition
            // The position is read at tap time, and taps on a holder with no current adapter
            // position are ignored.
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            listener(mList[pos])
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val icon = holder.icon
        // 1: password, 2: fingerprint, 3: card, 5: face
        when(mPasswordType){
            1 -> {
                icon.setImageResource(R.drawable.img_ic_password_1)
            }
            2 -> {
                icon.setImageResource(R.drawable.img_ic_finger_2)
            }
            3 -> {
                icon.setImageResource(R.drawable.img_ic_nfc_2)
            }
            5 -> {
                icon.setImageResource(R.drawable.img_ic_face_2)
            }
            else -> {
                // Resource 0 clears the icon, so a recycled row shows no stale image.
                icon.setImageResource(0)
            }
        }
        val name = holder.name
        name.text = mList[position].description
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * This is lateinit, so tapping a row before setOnClickListener throws.
     */
    private lateinit var listener: (CatEyePasswordBean) -> Unit
    fun setOnClickListener(str: (CatEyePasswordBean) -> Unit) {
        listener = str
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are looked up once per holder, so binding avoids repeated searches.
         */
        val icon = itemView.findViewById<ImageView>(R.id.icon)
        val name = itemView.findViewById<TextView>(R.id.name)
    }
}
