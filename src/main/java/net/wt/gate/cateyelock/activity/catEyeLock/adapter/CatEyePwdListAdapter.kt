/*
 * Lists stored credentials by description, with one icon for every row chosen by the credential
 * type passed to refreshData. Clicking a row hands its CatEyePasswordBean to the listener set
 * through setOnClickListener.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.bean.CatEyePasswordBean

class CatEyePwdListAdapter : RecyclerView.Adapter<CatEyePwdListAdapter.ViewHolder>() {

    val mList = mutableListOf<CatEyePasswordBean>()
    /**
     * Credential type for the whole list: 1, 2, 3 and 5 each pick an icon, and any other value
     * leaves rows without one.
     */
    private var mPasswordType = 1
    /**
     * Must be set through setOnClickListener before a row is clicked, or reading it throws.
     */
    private lateinit var listener: (CatEyePasswordBean) -> Unit

    /**
     * The type and the items are replaced together, then every row is redrawn; a null list leaves
     * the list empty.
     */
    fun refreshData(mutableList: MutableList<CatEyePasswordBean>?, passwordType: Int) {
        mPasswordType = passwordType
        mList.clear()
        if (mutableList != null) {
            mList.addAll(mutableList)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.cateye_item_pwd_list, parent, false)
        val holder = ViewHolder(view)
        view.setOnClickListener {
            val position = holder.adapterPosition
            // NO_POSITION means the row is no longer tied to an item, for example right after a
            // data change and before layout, so the click is ignored instead of indexing mList
            // with -1.
            if (position == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            listener.invoke(mList[position])
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Icon depends on the credential type of the whole list
        holder.icon.setImageResource(
            when (mPasswordType) {
                1 -> R.drawable.cateye_ic_password_1

                2 -> R.drawable.cateye_ic_finger_2

                3 -> R.drawable.cateye_ic_nfc_2

                5 -> R.drawable.cateye_ic_face_2

                else -> 0
            }
        )
        // The text comes from each bean's description, while the icon is the same for all rows.
        holder.name.text = mList[position].description
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.icon)
        val name: TextView = itemView.findViewById(R.id.name)

    }

    fun setOnClickListener(str: (CatEyePasswordBean) -> Unit) {
        this.listener = str

    }
}
