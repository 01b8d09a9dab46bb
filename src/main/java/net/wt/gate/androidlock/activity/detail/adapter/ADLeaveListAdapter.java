/*
 * Adapter for a paged list of leave messages. Each row is a voice or text entry with sender,
 * receiver, time, a reminder count and an expired mark. A footer row shows text that follows the
 * load state passed to onBindFooterViewHolder. Rows and the footer are built through the
 * overridden item and footer hooks of UpLoadingRecyclerView.Adapter, and getItemViewCount gives
 * the number of data rows. refreshData replaces the list and addData appends to it, and both
 * redraw everything. Clicks on a row, its voice label or the footer go to a single
 * OnClickItemListener.
 */
package net.wt.gate.androidlock.activity.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.wt.gate.androidlock.R;
import net.wt.gate.androidlock.bean.LeaveMsgListBean;
import net.wt.gate.common.view.UpLoadingRecyclerView;

public class ADLeaveListAdapter extends UpLoadingRecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own list: callers' lists are copied in, so later changes to them do not show
     * until refreshData or addData is called again.
     */
    private List<LeaveMsgListBean> mList = new ArrayList<>();
    private OnClickItemListener mListener;

    public void refreshData(List<LeaveMsgListBean> data) {
        // Clearing first means a null argument leaves an empty list rather than the old rows.
        mList.clear();
        if (data != null) {
            mList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<LeaveMsgListBean> data) {
        if (data != null) {
            mList.addAll(data);
        }
        // notifyDataSetChanged redraws every row, even though only the appended items changed.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        final View itemRootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_item_ad_leave_list, parent, false);
        final ItemViewHolder itemViewHolder = new ItemViewHolder(itemRootView);
        // Listeners are set once per holder at creation, not at each bind. They read the current
        // position at click time, so a recycled holder reports the bean it now shows.
        itemViewHolder.voiceLeaveMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = itemViewHolder.getAdapterPosition();
                // NO_POSITION occurs while the holder is being removed or the data is being laid
                // out again, and such clicks are ignored.
                if (mListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    mListener.onClickItemVoice(mList.get(adapterPosition));
                }
            }
        });

        itemRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = itemViewHolder.getAdapterPosition();
                if (mListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    mListener.onClickItem(mList.get(adapterPosition));
                }
            }
        });

        return itemViewHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        final View footerRootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_ad_layout_pull_up_refresh, parent, false);
        // The footer is clickable in every state, though only the error text of state 2 asks for a
        // click. onClickFooter does not receive the state.
        footerRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClickFooter();
            }
        });
        return new FooterViewHolder(footerRootView);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LeaveMsgListBean leaveMsgListBean = mList.get(position);
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        // The sender and receiver strings take the names as format arguments.
        Context context = itemViewHolder.initiator.getContext();
        itemViewHolder.initiator.setText(context.getString(R.string.ad_leave_details_sender, leaveMsgListBean.getSenderName()));
        itemViewHolder.receiver.setText(context.getString(R.string.ad_leave_details_receiver, leaveMsgListBean.getReceiverName()));
        itemViewHolder.timeText.setText(leaveMsgListBean.getCreateTime());
        // Shows reminders already sent over the total; for example, 2 sent of 5 becomes "2/5".
        itemViewHolder.remindCount.setText(leaveMsgListBean.getAlreadyRemindTimes() + "/" + leaveMsgListBean.getRemindTimes());
        // Only the value 1 shows the expired icon. Any other value hides it, which also resets a
        // recycled row.
        if (leaveMsgListBean.getIsExpire() == 1) {
            itemViewHolder.expiredIcon.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.expiredIcon.setVisibility(View.GONE);
        }

        // getType returns an Integer that is unboxed here, so the type must not be null. Each
        // branch sets the visibility of both message views because holders are recycled.
        if (leaveMsgListBean.getType().intValue() == 0) { //语音
            itemViewHolder.textLeaveMsg.setVisibility(View.GONE);
            itemViewHolder.voiceLeaveMsg.setVisibility(View.VISIBLE);
            // A positive duration is filled into ad_voice_message1; for example, 12 becomes that
            // string's argument. Zero or less uses the plain voice label.
            if (leaveMsgListBean.getDuration() > 0) {
                itemViewHolder.voiceLeaveMsg.setText(context.getString(R.string.ad_voice_message1, leaveMsgListBean.getDuration()));
            } else {
                itemViewHolder.voiceLeaveMsg.setText(R.string.ad_voice_message);
            }
        } else if (leaveMsgListBean.getType().intValue() == 1) { //文本
            itemViewHolder.textLeaveMsg.setText(leaveMsgListBean.getContent());
            itemViewHolder.textLeaveMsg.setVisibility(View.VISIBLE);
            itemViewHolder.voiceLeaveMsg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder view, int footerViewState) {
        FooterViewHolder holder = (FooterViewHolder) view;

        // Only state 1 shows the progress bar. A value outside 0 to 3 leaves the footer as it was
        // last bound.
        switch (footerViewState) {
            case 0: //可以加载更多
                holder.footerText.setText(R.string.ad_pull_up_load_more);
                holder.footerProgress.setVisibility(View.GONE);
                break;
            case 1: //加载中。。。
                holder.footerText.setText(R.string.ad_loading_more_for_you);
                holder.footerProgress.setVisibility(View.VISIBLE);
                break;
            case 2: //错误啦嘿嘿
                holder.footerText.setText(R.string.ad_network_anomaly_click_reload);
                holder.footerProgress.setVisibility(View.GONE);
                break;
            case 3: //没有更多不可以加载了
                holder.footerText.setText(R.string.ad_Theres_nothing_more);
                holder.footerProgress.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemViewCount() {
        // Counts data rows only; the footer is not included here.
        return mList.size();
    }

    public void setListener(OnClickItemListener listener) {
        mListener = listener;
    }

    public interface OnClickItemListener {
        void onClickFooter();

        void onClickItem(LeaveMsgListBean bean);

        void onClickItemVoice(LeaveMsgListBean bean);
    }

    /**
     * Views are looked up once per holder, so binding makes no findViewById calls.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView timeText;
        TextView remindCount;
        TextView initiator;
        TextView receiver;
        ImageView expiredIcon;
        TextView textLeaveMsg;
        TextView voiceLeaveMsg;

        ItemViewHolder(View itemView) {
            super(itemView);

            timeText = itemView.findViewById(R.id.time_text);
            remindCount = itemView.findViewById(R.id.remind_count);
            initiator = itemView.findViewById(R.id.initiator);
            receiver = itemView.findViewById(R.id.receiver);
            expiredIcon = itemView.findViewById(R.id.expired_icon);
            textLeaveMsg = itemView.findViewById(R.id.text_leave_msg);
            voiceLeaveMsg = itemView.findViewById(R.id.voice_leave_msg);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        ProgressBar footerProgress;
        TextView footerText;

        public FooterViewHolder(View itemView) {
            super(itemView);

            footerProgress = itemView.findViewById(R.id.footer_progress);
            footerText = itemView.findViewById(R.id.footer_text);
        }
    }
}
