/*
 * Feeds a RecyclerView with a short log of binding steps, where each row shows a text and an icon
 * for its state. Callers add entries through the public addData, which can wipe the list first and
 * keeps at most five entries by dropping the oldest. clearData empties the list. Every change
 * calls notifyDataSetChanged, so all rows are rebound.
 */
package net.wt.gate.imagelock.activity.add.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.wt.gate.imagelock.R
import net.wt.gate.imagelock.bean.BindInfoBean

class CatEyeLockBindStatusAdapter : RecyclerView.Adapter<CatEyeLockBindStatusAdapter.ViewHolder>() {
    val mList: MutableList<BindInfoBean> = arrayListOf()
    fun addData(state: Int, info: String, isClean: Boolean) {
        val bean = BindInfoBean()
        bean.state = state
        bean.info = info
        addData(bean, isClean)
    }

    /**
     * With isClean true, the list holds only the new bean afterwards. Trimming happens after
     * adding: with five entries, a sixth pushes the size to 6, index 0 is removed, and the five
     * newest remain. A null bean adds nothing but still triggers a notify.
     */
    private fun addData(bean: BindInfoBean?, isClean: Boolean) {
        if (isClean) {
            mList.clear()
        }
        bean?.let {
            mList.add(bean)
        }
        if (mList.size > 5) {
            mList.removeAt(0)
        }
        notifyDataSetChanged()
    }

    fun clearData() {
        mList.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.img_item_pair_info, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.pairInfo.text = mList[position].info
        // Rows are recycled, so states other than 0, 1 and 2 leave the icon and any running
        // animation from the row's previous use unchanged.
        when (mList[position].state) {
            0 -> {
                //进行中
                val rotateAnimation =
                    AnimationUtils.loadAnimation(holder.pairImage.context, R.anim.img_rotate)
                holder.pairImage.startAnimation(rotateAnimation)
                holder.pairImage.setImageResource(R.mipmap.img_ic_rolling)
            }
            1 -> {
                //失败，显示叉号
                holder.pairImage.clearAnimation()
                holder.pairImage.setImageResource(R.mipmap.img_ic_faile_2)
            }
            2 -> {
                //成功，显示对号
                holder.pairImage.clearAnimation()
                holder.pairImage.setImageResource(R.mipmap.img_ic_success_2)
            }
            else -> {
            }
        }
    }

    override fun getItemCount() = mList.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val pairImage = itemView.findViewById<ImageView>(R.id.tv_pair_image)
        val pairInfo = itemView.findViewById<TextView>(R.id.tv_pair_info)
    }
}
