/*
 * Shows a rolling log of binding steps, each a BindInfoBean with text and a state code. Callers
 * append through addData(state, info, isClean), which builds the bean and hands it to the private
 * overload, and that overload trims the list and redraws it. clearData empties the list.
 * onBindViewHolder turns each state into an icon and animates the in-progress one.
 */
package net.wt.gate.cateyelock.activity.catEyeAdd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.bean.BindInfoBean

class CatEyeLockBindStatusAdapter : RecyclerView.Adapter<CatEyeLockBindStatusAdapter.ViewHolder>() {

    /**
     * Oldest entry first, with at most five entries after any addData call.
     */
    val mList = mutableListOf<BindInfoBean>()


    /**
     * 添加数据
     */
    fun addData(state: Int, info: String, isClean: Boolean) {
        val bindInfoBean = BindInfoBean()
        bindInfoBean.state = state
        bindInfoBean.info = info
        addData(bindInfoBean, isClean)
    }

    /**
     * 添加数据，最多保留5条
     */
    private fun addData(bean: BindInfoBean?, isClean: Boolean) {
        // With isClean true the list empties first, so it ends up holding only the new entry, or
        // nothing if the bean is null.
        if (isClean) {
            mList.clear()
        }
        if (null != bean) {
            mList.add(bean)
        }
        // Each call adds at most one entry, so a single removal keeps the cap. For example, with
        // five entries a sixth makes the size 6, index 0 is dropped and five remain.
        if (mList.size > 5) {
            mList.removeAt(0)
        }
        notifyDataSetChanged()
    }





    /**
     * 清空数据
     */
    fun clearData() {
        mList.clear()
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.cateye_item_pair_info,
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.pairInfo.text = mList[position].info
        // A recycled holder may still carry the rotation from an in-progress row, and clearing it
        // first keeps a finished row from spinning. States other than 0, 1 and 2 keep whatever
        // image the view already had.
        holder.pairImage.clearAnimation()

        // 0: 进行中, 1: 失败, 2: 成功
        when (mList[position].state) {
            0 -> {
                val hyperspaceJumpAnimation =
                    AnimationUtils.loadAnimation(holder.pairImage.context, R.anim.cateye_rotate);
                holder.pairImage.startAnimation(hyperspaceJumpAnimation)
                holder.pairImage.setImageResource(R.mipmap.cateye_ic_rolling)
            }
            1 -> {
                holder.pairImage.setImageResource(R.mipmap.cateye_ic_faile_2)
            }
            2 -> {
                holder.pairImage.setImageResource(R.mipmap.cateye_ic_success_2)
            }
        }

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val pairImage: ImageView = itemView.findViewById(R.id.tv_pair_image)
        val pairInfo: TextView = itemView.findViewById(R.id.tv_pair_info)
    }
}
