/*
 * Feeds a RecyclerView with three sections in one position space: the manager row at position 0,
 * the other user rows after it, then the unmatched local passwords, whose index is the adapter
 * position minus the user-list size. refreshUserListData moves the first type-0 user to index 0
 * and pads a lone user with a placeholder row, refreshNotMatchListData replaces the second list,
 * and both then redraw everything. getItemViewType maps a position to its section, and
 * onCreateViewHolder and onBindViewHolder branch on that type. Clicks go to the single listener in
 * mListener and are dropped while it is null.
 */
package net.wt.gate.imagelock.activity.lock.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.imagelock.R
import net.wt.gate.imagelock.bean.CatEyeLocalPasswordBean
import net.wt.gate.imagelock.bean.CatEyeUserBean

class CatEyeUserListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives all row clicks; it is set directly or through setOnClickListener, and while null,
     * clicks do nothing.
     */
    var mListener: OnClickListener? = null

    /**
     * Users in display order with the manager first; its size also marks where the not-matched
     * section starts.
     */
    val mUserList = mutableListOf<CatEyeUserBean>()
    /**
     * Local password entries shown after the users; row position p maps to index p -
     * mUserList.size.
     */
    val mNotMatchList = mutableListOf<CatEyeLocalPasswordBean>()

    fun refreshUserListData(mutableList: List<CatEyeUserBean>?) {
        mUserList.clear()
        mutableList?.let { mUserList.addAll(it) }

        // Finds the first user with type 0 and swaps it with whatever is at index 0, so [A(type
        // 1), B(type 0), C] becomes [B, A, C]. If no user has type 0, or the list is empty, the
        // order stays as given.
        var managerPosition = 0
        var oldManager: CatEyeUserBean? = null
        for ((index ,bean) in mUserList.withIndex()) {
            if (bean.type == 0) {
                managerPosition = index
                oldManager = bean
                break
            }
        }

        // A manager already at index 0 needs no swap; oldManager is non-null whenever
        // managerPosition is non-zero.
        if (managerPosition != 0) {
            mUserList[managerPosition] = mUserList[0]

            oldManager?.let { mUserList[0] = it }
        }

        // With only the manager present, a placeholder row is appended so the ordinary-user
        // section, with its header and add icon, still appears; the click handler and binder
        // recognise it by type -1. An empty input gets no placeholder.
        if (mUserList.size == 1) {
            val emptyUserHintItem = CatEyeUserBean(
                "-1",
                "",
                mutableListOf(),
                "",
                mutableListOf(),
                "",
                mutableListOf(),
                -1,
                "",
                mutableListOf(),
                "暂无数据",
                -1
            )
            mUserList.add(emptyUserHintItem)
        }

        // Full redraw, since the manager swap and the list size can move every row, including the
        // not-matched ones.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshNotMatchListData(notMatchList: List<CatEyeLocalPasswordBean>?) {
        // Both sections share one position space, so a new not-matched list changes positions and
        // the whole list is redrawn.
        mNotMatchList.clear()
        notMatchList?.let { mNotMatchList.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * Only NOT_MATCH gets the not-matched layout; MANAGER and ORDINARY_MEMBER share the user
     * layout and holder and differ only in binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == NOT_MATCH) {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.img_item_password_not_matched, parent, false)
            val holder = NotMatchPasswordViewHolder(itemView)
            // The whole row is the click target; adapterPosition is read at click time so it
            // reflects current data, and NO_POSITION is ignored.
            itemView.setOnClickListener {
                holder.adapterPosition.takeIf {
                    it != RecyclerView.NO_POSITION
                }?.let {
                    // Subtracting the user count turns the adapter position into an index in
                    // mNotMatchList.
                    mListener?.onClickNotMatchPwdDeleteItem(mNotMatchList[it - mUserList.size])
                }
            }
            holder
        } else {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.img_item_user_list, parent, false)
            val holder = ItemViewHolder(itemView)
            holder.contentLayout.setOnClickListener {
                holder.adapterPosition.takeIf {
                    it != RecyclerView.NO_POSITION
                }?.let {
                    //代表暂无数据，不能点击
                    if (mUserList[it].type == -1) {
                        return@let
                    }
                    mListener?.onClickUserItem(mUserList[it])
                }
            }
            // The add icon is made visible only on the first ordinary-user row, so onAdd can only
            // be reached from there.
            holder.add.setOnIntervalClickListener {
                mListener?.onAdd()
            }
            holder
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch sets visibility both ways because holders are recycled between positions.
        when (getItemViewType(position)) {
            MANAGER -> {
                val itemHolder = holder as ItemViewHolder
                itemHolder.itemTitle.text = "管理员"
                itemHolder.itemTitle.visibility = View.VISIBLE

                itemHolder.add.visibility = View.GONE

                itemHolder.icon.setImageResource(R.drawable.img_ic_user_2)

                // The manager is always read from index 0, matching the reordering done in
                // refreshUserListData.
                itemHolder.name.text = mUserList[0].nickName

                setPasswordCount(itemHolder, mUserList[0])
            }
            ORDINARY_MEMBER -> {
                val itemHolder = holder as ItemViewHolder

                // Position 1 is the first ordinary row, so it alone carries the section title and
                // the add icon; with users [M, U1, U2], U1 gets both and U2 gets neither.
                if (position == 1) {
                    itemHolder.itemTitle.text = "普通用户"
                    itemHolder.itemTitle.visibility = View.VISIBLE

                    itemHolder.add.visibility = View.VISIBLE
                } else {
                    itemHolder.itemTitle.visibility = View.GONE

                    itemHolder.add.visibility = View.GONE
                }

                itemHolder.icon.setImageResource(R.drawable.img_ic_user_3)

                itemHolder.name.text = mUserList[position].nickName

                // The type -1 placeholder shows only its name text, with the password summary
                // hidden.
                if (mUserList[position].type == -1) {
                    itemHolder.content.visibility = View.GONE
                } else {
                    itemHolder.content.visibility = View.VISIBLE
                    setPasswordCount(itemHolder, mUserList[position])
                }
            }
            NOT_MATCH -> {
                // With 3 users and 2 not-matched entries, positions 3 and 4 become indices 0 and
                // 1, and only index 0 shows the section title.
                val notMatchPosition = position - mUserList.size
                val bean = mNotMatchList[notMatchPosition]
                val itemHolder = holder as NotMatchPasswordViewHolder

                if (notMatchPosition == 0) {
                    itemHolder.itemTitle.visibility = View.VISIBLE
                } else {
                    itemHolder.itemTitle.visibility = View.GONE
                }

                // Types 1, 2, 3 and 5 each get their own label and icon; any other type gets the
                // fallback label, and the icon is cleared so a recycled image does not stay.
                when (bean.type) {
                    1 -> {
                        itemHolder.name.text = "密码 ID${bean.id}"
                        itemHolder.icon.setImageResource(R.drawable.img_ic_password_1)
                    }
                    2 -> {
                        itemHolder.name.text = "指纹 ID${bean.id}"
                        itemHolder.icon.setImageResource(R.drawable.img_ic_finger_2)
                    }
                    3 -> {
                        itemHolder.name.text = "门卡 ID${bean.id}"
                        itemHolder.icon.setImageResource(R.drawable.img_ic_nfc_2)
                    }
                    5 -> {
                        itemHolder.name.text = "人脸 ID${bean.id}"
                        itemHolder.icon.setImageResource(R.drawable.img_ic_face_2)
                    }
                    else -> {
                        itemHolder.name.text = "未知 ID${bean.id}"
                        itemHolder.icon.setImageDrawable(null)
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setPasswordCount(
        holder: ItemViewHolder,
        bean: CatEyeUserBean
    ) {
        // Builds the summary from the four lists in a fixed order, skipping null or empty ones,
        // with each part ending in a space; 2 digital passwords and 1 card give "密码2 门卡1 ". When
        // nothing is appended, the no-password text is used.
        val stringBuilder = StringBuilder()
        bean.digitalPasswordList?.let { list ->
            if (list.isNotEmpty()) {
                stringBuilder.append("密码" + list.size + " ")
            }
        }
        bean.facePasswordList?.let { list ->
            if (list.isNotEmpty()) {
                stringBuilder.append("人脸" + list.size + " ")
            }
        }
        bean.fingerprintPasswordList?.let { list ->
            if (list.isNotEmpty()) {
                stringBuilder.append("指纹" + list.size + " ")
            }
        }
        bean.nfcPasswordList?.let { list ->
            if (list.isNotEmpty()) {
                stringBuilder.append("门卡" + list.size + " ")
            }
        }

        if (stringBuilder.isEmpty()) {
            stringBuilder.append("暂无密码")
        }

        holder.content.text = stringBuilder.toString()
    }

    /**
     * The placeholder row counts as a user row, so it falls inside the user range.
     */
    override fun getItemCount() = mUserList.size + mNotMatchList.size

    /**
     * With 2 users and 3 not-matched entries, 0 is MANAGER, 1 is ORDINARY_MEMBER and 2 to 4 are
     * NOT_MATCH. With no users, position 0 falls through to NOT_MATCH because mUserList.size is 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && mUserList.isNotEmpty()) {
            MANAGER
        } else if (position < mUserList.size) {
            ORDINARY_MEMBER
        } else if (position < (mUserList.size + mNotMatchList.size)) {
            NOT_MATCH
        } else {
            super.getItemViewType(position)
        }
    }

    /**
     * Replaces any previous listener; only one is kept.
     */
    fun setOnClickListener(listener: OnClickListener) {
        mListener = listener
    }

    /**
     * onClickUserItem never receives the type -1 placeholder, and onClickNotMatchPwdDeleteItem
     * gets the entry under the tapped row.
     */
    interface OnClickListener {
        fun onClickUserItem(bean: CatEyeUserBean)
        fun onAdd()
        fun onClickNotMatchPwdDeleteItem(bean: CatEyeLocalPasswordBean)
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemTitle = itemView.findViewById<TextView>(R.id.itemTitle)
        val add = itemView.findViewById<ImageView>(R.id.add)
        val contentLayout = itemView.findViewById<ConstraintLayout>(R.id.contentLayout)
        val icon = itemView.findViewById<ImageView>(R.id.icon)
        val name = itemView.findViewById<TextView>(R.id.name)
        val content = itemView.findViewById<TextView>(R.id.content)
    }

    class NotMatchPasswordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemTitle = itemView.findViewById<TextView>(R.id.itemTitle)
        val line = itemView.findViewById<View>(R.id.line)
        val icon = itemView.findViewById<ImageView>(R.id.icon)
        val name = itemView.findViewById<TextView>(R.id.name)
        val delete = itemView.findViewById<ImageView>(R.id.delete)
    }

    companion object {

        /**
         * View type ids returned by getItemViewType and compared in both create and bind, so they
         * must stay distinct.
         */
        val MANAGER = 1
        val ORDINARY_MEMBER = 2
        val NOT_MATCH = 3

    }
}
