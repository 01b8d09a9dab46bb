/*
 * Shows a paged list of home videos in a RecyclerView with a load-more footer, built on
 * UpLoadingRecyclerView.Adapter's split between item rows and one footer row. refreshData replaces
 * the rows and addData appends to them, and both rebind the whole list. Each row shows the content
 * text, the time-of-day taken from createTime and a thumbnail loaded from fileUrl. An int state
 * passed to onBindFooterViewHolder sets the footer's text and spinner. Taps on a row or on the
 * footer go to the listener given to setListener; if none is set, taps do nothing.
 */
package net.wt.gate.androidlock.activity.homevideo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.wt.gate.androidlock.R;
import net.wt.gate.androidlock.bean.HomeVideoBean;
import net.wt.gate.common.view.UpLoadingRecyclerView;

class HomeVideoAdapter extends UpLoadingRecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing rows owned by the adapter; getItemViewCount reports its size, so the positions used
     * in binding and in the row click handler index straight into it.
     */
    private List<HomeVideoBean> mList = new ArrayList<>();

    /**
     * Renders only the clock part of a parsed createTime, so a createTime ending in 08:15:30 shows
     * as 08:15:30.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    /**
     * Parses createTime and must match the server's full date-time text; text in another shape
     * raises ParseException in onBindItemViewHolder.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private HomeVideoAdapter.OnClickListener mListener;

    public interface OnClickListener {
        void onClickItem(HomeVideoBean item);

        void onClickFooter();
    }

    /**
     * Clears before adding, so a null or empty list leaves the adapter with no rows.
     */
    public void refreshData(List<HomeVideoBean> newData) {
        mList.clear();
        if (newData != null) {
            mList.addAll(newData);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the rows already held; a null list adds nothing but still triggers a full
     * rebind.
     */
    public void addData(List<HomeVideoBean> data) {
        if (data != null) {
            mList.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View itemView = inflater.inflate(R.layout.ad_item_home_video, viewGroup, false);
        HomeVideoViewHolder holder = new HomeVideoViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A holder whose row is being removed or not yet laid out reports NO_POSITION
                // (-1); returning early keeps mList.get from being called with -1.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onClickItem(mList.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View itemView = inflater.inflate(R.layout.ad_ad_layout_pull_up_refresh, viewGroup, false);
        // The footer forwards every tap whatever state it shows, so the listener must decide
        // whether a tap means reload or nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickFooter();
                }
            }
        });
        return new HomeVideoAdapter.FooterViewHolder(itemView);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HomeVideoViewHolder holder = (HomeVideoViewHolder) viewHolder;
        HomeVideoBean info = mList.get(position);
        holder.content.setText(info.getContent());

        // Stays 0 when parsing fails, so the row then shows the epoch instant in the device's time
        // zone rather than a blank.
        long timestamp = 0;
        try {
            Date parse = dateFormat.parse(info.getCreateTime());
            timestamp = parse.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Format.format accepts the boxed long as milliseconds since the epoch.
        holder.time.setText(timeFormat.format(timestamp));

        // The suffix is appended verbatim as a query string, so the drawee loads fileUrl followed
        // by that query as the row's image.
        holder.videoImage.setImageURI(info.getFileUrl() + "?vframe/jpg/offset/1");
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder viewHolder, int footerViewState) {
        HomeVideoAdapter.FooterViewHolder holder = (HomeVideoAdapter.FooterViewHolder) viewHolder;
        // States map 0 to "pull up to load more", 1 to "loading" with a visible spinner, 2 to
        // "network error, tap to reload" and 3 to "nothing more". Any other value changes nothing,
        // so a recycled footer keeps its previous text.
        switch (footerViewState) {
            case 0:
                holder.footerText.setText(R.string.ad_pull_up_load_more);
                holder.footerProgress.setVisibility(View.GONE);
                break;
            case 1:
                holder.footerText.setText(R.string.ad_loading_more_for_you);
                holder.footerProgress.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.footerText.setText(R.string.ad_network_anomaly_click_reload);
                holder.footerProgress.setVisibility(View.GONE);
                break;
            case 3:
                holder.footerText.setText(R.string.ad_Theres_nothing_more);
                holder.footerProgress.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemViewCount() {
        return mList.size();
    }

    public void setListener(HomeVideoAdapter.OnClickListener listener) {
        mListener = listener;
    }

    /**
     * Looks up the footer's spinner and label once per inflated view, so binding only sets text
     * and visibility.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        ProgressBar footerProgress;
        TextView footerText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            footerProgress = itemView.findViewById(R.id.footer_progress);
            footerText = itemView.findViewById(R.id.footer_text);
        }
    }

    /**
     * Caches the row's child views at creation, so onBindItemViewHolder avoids findViewById on
     * each bind.
     */
    public static class HomeVideoViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView time;
        TextView content;
        SimpleDraweeView videoImage;

        public HomeVideoViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            time = itemView.findViewById(R.id.time);
            content = itemView.findViewById(R.id.content);
            videoImage = itemView.findViewById(R.id.videoImage);
        }
    }
}
