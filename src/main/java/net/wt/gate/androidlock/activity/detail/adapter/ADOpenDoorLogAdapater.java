/*
 * Shows a device's door-open log as a list grouped by calendar day, with a load-more footer.
 * refreshData replaces the entries and addData appends them. Both then rebuild the positions where
 * a new day starts, before asking the view to redraw. Binding an item picks an icon from its log
 * type and prints the time. It shows the day and month header only at those start positions. The
 * footer's text and spinner follow a numeric state, and a footer tap goes to the listener given to
 * setListener.
 */
package net.wt.gate.androidlock.activity.detail.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.wt.gate.androidlock.R;
import net.wt.gate.androidlock.bean.ADDeviceOpenDoorLogBean;
import net.wt.gate.common.view.UpLoadingRecyclerView;

public class ADOpenDoorLogAdapater extends UpLoadingRecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ADDeviceOpenDoorLogBean> mList = new ArrayList<>();
    /**
     * Indexes in mList of the first entry of each calendar day, in ascending order.
     * screeningTitleItem rebuilds it completely after every data change.
     */
    private List<Integer> titlePositionList = new ArrayList<>();

    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    /**
     * Parses the createTime strings. An entry whose string does not match this pattern gets no
     * header and an empty time.
     */
    private SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Formats only the day part, so two entries fall into the same group when these strings are
     * equal.
     */
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());


    ///////////////////////////////////////////////////////////////////////////
    // 初始化处理
    ///////////////////////////////////////////////////////////////////////////
    public void refreshData(List<ADDeviceOpenDoorLogBean> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }

        // Headers are recomputed before the redraw so that rebound rows see positions matching the
        // new list.
        screeningTitleItem();
        notifyDataSetChanged();
    }


    public void addData(List<ADDeviceOpenDoorLogBean> list) {
        if (list != null) {
            mList.addAll(list);
        }
        // The scan covers the whole list, not only the new page. If the new page's first entry
        // shares a day with the previous last entry, no second header is added for that day.
        screeningTitleItem();

        notifyDataSetChanged();
    }


    ///////////////////////////////////////////////////////////////////////////
    // 数据筛选
    ///////////////////////////////////////////////////////////////////////////
    private void screeningTitleItem() {
        titlePositionList.clear();

        String dateStr = null;

        // Example: days A, A, B, B with entry 1 unparseable gives titles at 0 and 2. Entry 1 is
        // skipped, entry 2 differs from A, and entry 3 matches B.
        for (int i = 0; i < mList.size(); i++) {
            try {
                ADDeviceOpenDoorLogBean bean = mList.get(i);
                long time = dateFormat1.parse(bean.getCreateTime()).getTime();

                // The first entry that parses always opens a group.
                if (dateStr == null) {
                    dateStr = dateFormat2.format(time);
                    titlePositionList.add(i);
                } else {
                    if (TextUtils.equals(dateStr, dateFormat2.format(time))) {
                        continue;
                    } else {
                        dateStr = dateFormat2.format(time);
                        titlePositionList.add(i);
                    }
                }
            } catch (ParseException e) {
                // An entry that fails to parse joins no group and leaves dateStr unchanged, so the
                // next entry is compared with the last parsed day.
                e.printStackTrace();
            }
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // 适配器方法实现
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public int getItemViewCount() {
        // Counts only log entries; the footer goes through the separate footer callbacks.
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.ad_item_open_door_log, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.ad_ad_layout_pull_up_refresh, parent, false);
        RecyclerView.ViewHolder viewHolder = new FooterViewHolder(view);
        // The click calls mListener directly, so setListener must be called before the footer is
        // first tapped.
        view.setOnClickListener(v -> {
            mListener.onClickFooter();
        });
        return viewHolder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ADDeviceOpenDoorLogBean bean = mList.get(position);
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.content.setText(bean.getContent());

        // Log types with no case here, such as 4, 6 or 7, fall through to the lock icon.
        switch (bean.getLogType()) {
            case 1: // 密码
                itemHolder.icon.setImageResource(R.drawable.ad_ic_password_3);
                break;
            case 2: // 指纹
                itemHolder.icon.setImageResource(R.drawable.ad_ic_finger_1);
                break;
            case 3: // IC
                itemHolder.icon.setImageResource(R.drawable.ad_ic_nfc_1);
                break;
            case 5: // 人脸
                itemHolder.icon.setImageResource(R.drawable.ad_ic_face_1);
                break;
            case 8: // 远程
                itemHolder.icon.setImageResource(R.drawable.ad_ic_remote_phone);
                break;
            default: // 默认用锁的图标
                itemHolder.icon.setImageResource(R.drawable.ad_ic_lock_1);
                break;
        }

        try {
            long timeStamp = dateFormat1.parse(bean.getCreateTime()).getTime();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(timeStamp);

            itemHolder.time.setText(timeFormat.format(timeStamp));
            // Linear scan of the header positions. A match shows the header and returns, so the
            // GONE calls below run only for rows that start no day.
            for (Integer integer : titlePositionList) {
                if (integer == position) {
                    itemHolder.day.setVisibility(View.VISIBLE);
                    itemHolder.month.setVisibility(View.VISIBLE);

                    itemHolder.day.setText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
                    // Calendar.MONTH counts from zero, so 1 is added; a stored 0 shows as 1月.
                    itemHolder.month.setText((c.get(Calendar.MONTH) + 1) + "月");
                    return;
                }
            }

            // Visibility is reset explicitly because a recycled holder may still show a header
            // from an earlier row.
            itemHolder.day.setVisibility(View.GONE);
            itemHolder.month.setVisibility(View.GONE);
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the row shows no time and no header, consistent with
            // screeningTitleItem, which gives such rows no title.
            itemHolder.time.setText("");
            itemHolder.day.setVisibility(View.GONE);
            itemHolder.month.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int footerViewState) {
        FooterViewHolder footerHolder = (FooterViewHolder) holder;

        // State 1 is the only one that shows the spinner. Any value outside 0 to 3 leaves the
        // footer's previous text and spinner untouched.
        switch (footerViewState) {
            case 0:
                footerHolder.footerText.setText(R.string.ad_pull_up_load_more);
                footerHolder.footerProgress.setVisibility(View.GONE);
                break;

            case 1:
                footerHolder.footerText.setText(R.string.ad_loading_more_for_you);
                footerHolder.footerProgress.setVisibility(View.VISIBLE);
                break;

            case 2:
                footerHolder.footerText.setText(R.string.ad_network_anomaly_click_reload);
                footerHolder.footerProgress.setVisibility(View.GONE);
                break;

            case 3:
                footerHolder.footerText.setText(R.string.ad_Theres_nothing_more);
                footerHolder.footerProgress.setVisibility(View.GONE);
                break;
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // 接口定义
    ///////////////////////////////////////////////////////////////////////////
    private OnClickListener mListener;

    /**
     * Receives footer taps; the adapter passes no state, so the receiver must track what the
     * footer currently shows.
     */
    public interface OnClickListener {
        void onClickFooter();
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }


    ///////////////////////////////////////////////////////////////////////////
    // ViewHolder
    ///////////////////////////////////////////////////////////////////////////
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView day;
        TextView month;
        ImageView icon;
        TextView content;
        TextView time;

        /**
         * Looks up the row views once, so each bind only sets their contents.
         */
        ItemViewHolder(View view) {
            super(view);
            day = view.findViewById(R.id.day);
            month = view.findViewById(R.id.month);
            icon = view.findViewById(R.id.icon);
            time = view.findViewById(R.id.time);
            content = view.findViewById(R.id.content);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        ProgressBar footerProgress;
        TextView footerText;

        /**
         * Holds the footer's spinner and text so onBindFooterViewHolder can switch them per state.
         */
        public FooterViewHolder(View itemView) {
            super(itemView);
            footerProgress = itemView.findViewById(R.id.footer_progress);
            footerText = itemView.findViewById(R.id.footer_text);
        }

    }
}
