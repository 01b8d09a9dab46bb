/*
 * Adapter that shows a RecyclerView of lock users followed by unmatched local credentials.
 * Positions below mUserList.size map to users and the rest map to mNotMatchList, offset by that
 * size. getItemViewType, onCreateViewHolder, onBindViewHolder and the click handlers all share
 * this mapping. refreshUserListData moves the first type-0 user to the front and may append a
 * placeholder, so it must finish before the not-match offsets are valid. Clicks reach the listener
 * set through setOnClickListener.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.bean.CatEyeLocalPasswordBean
import net.wt.gate.cateyelock.bean.CatEyeUserBean
import net.wt.gate.common.extend.setOnIntervalClickListener

class CatEyeUserListAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    companion object {
        /**
         * View-type codes returned by getItemViewType and checked in onCreateViewHolder and
         * onBindViewHolder.
         */
        val MANAGER = 1
        val ORDINARY_MEMBER = 2
        val NOT_MATCH = 3
    }

    /**
     * When null, row clicks and the add button do nothing.
     */
    var mListener: OnClickListener? = null

    val mUserList = mutableListOf<CatEyeUserBean>()

    /**
     * Rows follow the users, so the index for a position is position - mUserList.size.
     */
    val mNotMatchList = mutableListOf<CatEyeLocalPasswordBean>()

    @SuppressLint("NotifyDataSetChanged")
    fun refreshUserListData(list: MutableList<CatEyeUserBean>?) {
        // A null list leaves the user section empty.
        mUserList.clear()
        if (null != list) mUserList.addAll(list)

        //重新韩重排顺序
        var index = 0
        // Finds the first user with type 0. If none is found, index ends equal to the list size
        // and is reset to 0 so that no swap happens.
        var managerUser: CatEyeUserBean? = null
        for (item in mUserList) {
            if (item.type == 0) {
                managerUser = item
                break
            }
            index++
        }
        if (managerUser == null) index = 0

        //交换主管理员到列表首位
        if (index != 0) {
            val first = mUserList[0]
            mUserList[index] = first
            if (managerUser != null) mUserList[0] = managerUser
        }
        // With a single user, a placeholder entry is appended so that position 1 exists to carry
        // the ordinary-user title and add button. An empty list gets no placeholder.
        if (mUserList.size == 1) {
            val user = CatEyeUserBean("-1",
                    "",
                    mutableListOf(),
                    "",
                    mutableListOf(),
                    "",
                    mutableListOf(),
                    -1, "", mutableListOf(), "暂无数据", -1)
            mUserList.add(user)
        }
        // A full refresh is needed because reordering and the placeholder shift every position,
        // including the not-match rows.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshNotMatchListData(list: MutableList<CatEyeLocalPasswordBean>?) {
        mNotMatchList.clear()
        if (null != list) mNotMatchList.addAll(list)
        // Not-match positions depend on mUserList.size, so a full refresh is used here as well.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        lateinit var view: View
        if (viewType == NOT_MATCH) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.cateye_item_password_not_matched, parent, false)
            val holder = NotMatchPasswordViewHolder(view)
            view.setOnClickListener {
                // The position is read at click time because the holder may have been rebound
                // since creation. A value of -1 means the holder no longer has an adapter
                // position.
                val position = holder.adapterPosition
                if (position == -1) return@setOnClickListener
                // With 3 user rows, position 4 resolves to mNotMatchList[1].
                mListener?.onClickNotMatchPwdDeleteItem(mNotMatchList[position - mUserList.size])
            }
            return holder
        } else {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.cateye_item_user_list, parent, false)
            val holder = ItemViewHolder(view)
            holder.contentLayout.setOnClickListener {
                val position = holder.adapterPosition
                if (position == -1) return@setOnClickListener
                // The placeholder row has type -1 and is not clickable.
                if (mUserList[position].type == -1) return@setOnClickListener
                mListener?.onClickUserItem(mUserList[position])
            }
            // The add icon is only made visible on the row at position 1.
            holder.add.setOnIntervalClickListener {
                mListener?.onAdd()
            }
            return holder
        }
    }

    override fun onBindViewHolder(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewType = getItemViewType(position)
        if (viewType == MANAGER) {
            val viewHolder = holder as ItemViewHolder
            viewHolder.itemTitle.text = "管理员"
            viewHolder.itemTitle.visibility = View.VISIBLE
            viewHolder.add.visibility = View.GONE
            viewHolder.icon.setImageResource(R.drawable.cateye_ic_user_2)
            // The manager row always reads index 0, since getItemViewType gives MANAGER only for
            // position 0.
            viewHolder.name.text = mUserList[0].nickName
            setPasswordCount(viewHolder, mUserList[0])
        } else if (viewType == ORDINARY_MEMBER) {
            val viewHolder = holder as ItemViewHolder
            // Only the first ordinary row shows the section title and add button. The else branch
            // resets visibility because holders are recycled.
            if (position == 1) {
                viewHolder.itemTitle.text = "普通用户"
                viewHolder.itemTitle.visibility = View.VISIBLE
                viewHolder.add.visibility = View.VISIBLE
            } else {
                viewHolder.itemTitle.visibility = View.GONE
                viewHolder.add.visibility = View.GONE
            }
            viewHolder.icon.setImageResource(R.drawable.cateye_ic_user_3)
            viewHolder.name.text = mUserList[position].nickName
            //占位项不显示密码统计
            if (mUserList[position].type == -1) {
                viewHolder.content.visibility = View.GONE
            } else {
                viewHolder.content.visibility = View.VISIBLE
                setPasswordCount(viewHolder, mUserList[position])
            }
        } else if (viewType == NOT_MATCH) {
            val item = mNotMatchList[position - mUserList.size]
            val viewHolder = holder as NotMatchPasswordViewHolder
            // The section title is shown only on the first not-match row.
            if (position - mUserList.size == 0) {
                viewHolder.itemTitle.visibility = View.VISIBLE
            } else {
                viewHolder.itemTitle.visibility = View.GONE
            }
            // Credential kind codes are 1, 2, 3 and 5. Any other value, including 4, falls to the
            // unknown label.
            when (item.type) {
                1 -> {
                    viewHolder.name.text = "密码 ID" + item.id
                    viewHolder.icon.setImageResource(R.drawable.cateye_ic_password_1)
                }
                2 -> {
                    viewHolder.name.text = "指纹 ID" + item.id
                    viewHolder.icon.setImageResource(R.drawable.cateye_ic_finger_2)
                }
                3 -> {
                    viewHolder.name.text = "门卡 ID" + item.id
                    viewHolder.icon.setImageResource(R.drawable.cateye_ic_nfc_2)
                }
                5 -> {
                    viewHolder.name.text = "人脸 ID" + item.id
                    viewHolder.icon.setImageResource(R.drawable.cateye_ic_face_2)
                }
                else -> {
                    viewHolder.name.text = "未知 ID" + item.id
                    // Clearing the drawable stops a recycled holder from keeping a previous icon.
                    viewHolder.icon.setImageDrawable(null)
                }
            }
        }
    }

    private fun setPasswordCount(
        holder: ItemViewHolder,
        userBean: CatEyeUserBean
    ) {
        // Builds one entry per non-empty credential list, each followed by a space. For example, 2
        // digital passwords and 1 fingerprint give "密码2 指纹1 ".
        val builder: StringBuilder = StringBuilder()
        if (userBean.digitalPasswordList?.isNotEmpty() == true) {
            builder.append("密码" + userBean.digitalPasswordList!!.size + " ")
        }
        if (userBean.facePasswordList?.isNotEmpty() == true) {
            builder.append("人脸" + userBean.facePasswordList!!.size + " ")
        }
        if (userBean.fingerprintPasswordList?.isNotEmpty() == true) {
            builder.append("指纹" + userBean.fingerprintPasswordList!!.size + " ")
        }
        if (userBean.nfcPasswordList?.isNotEmpty() == true) {
            builder.append("门卡" + userBean.nfcPasswordList!!.size + " ")
        }
        // Reached when every list is null or empty.
        if (builder.isEmpty()) builder.append("暂无密码")
        holder.content.text = builder.toString()
    }

    override fun getItemCount(): Int {
        return mUserList.size + mNotMatchList.size
    }

    /**
     * The order of the checks matters. With 2 users and 3 not-match items, position 0 is MANAGER,
     * 1 is ORDINARY_MEMBER and 2 to 4 are NOT_MATCH. With no users, position 0 falls through to
     * NOT_MATCH.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 && mUserList.isNotEmpty() -> {
                MANAGER
            }
            position < mUserList.size -> {
                ORDINARY_MEMBER
            }
            position < mUserList.size + mNotMatchList.size -> {
                NOT_MATCH
            }
            else -> super.getItemViewType(position)
        }
    }

    fun setOnClickListener(listener: OnClickListener) {
        mListener = listener
    }

    /**
     * Shared by manager and ordinary-member rows. Which parts show is decided in onBindViewHolder.
     */
    class ItemViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        val itemTitle: TextView = itemView.findViewById(R.id.itemTitle)

        val add: ImageView = itemView.findViewById(R.id.add)

        val contentLayout: ConstraintLayout = itemView.findViewById(R.id.contentLayout)

        val icon: ImageView = itemView.findViewById(R.id.icon)

        val name: TextView = itemView.findViewById(R.id.name)

        val content: TextView = itemView.findViewById(R.id.content)
    }

    /**
     * Holder for unmatched credential rows. Its click listener is set on the whole item view in
     * onCreateViewHolder.
     */
    class NotMatchPasswordViewHolder(itemView: View) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        val itemTitle: TextView = itemView.findViewById(R.id.itemTitle)

        @Suppress("unused")
        val line: View = itemView.findViewById(R.id.line)

        val icon: ImageView = itemView.findViewById(R.id.icon)

        val name: TextView = itemView.findViewById(R.id.name)

        @Suppress("unused")
        val delete: ImageView = itemView.findViewById(R.id.delete)
    }

    /**
     * Callbacks that receive the bound list item resolved from the clicked position.
     */
    interface OnClickListener {

        fun onClickUserItem(user: CatEyeUserBean)

        fun onClickNotMatchPwdDeleteItem(item: CatEyeLocalPasswordBean)

        fun onAdd()
    }
}
