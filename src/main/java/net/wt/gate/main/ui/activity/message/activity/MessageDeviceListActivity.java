/*
 * Shows a paged list of messages for one device, whose name and display nickname arrive as Intent
 * extras set by jump(). Pull-to-refresh and load-more gestures ask MessageVM for one page of
 * PAGE_SIZE messages. The observer on secondDeviceMessageResultLd merges each returned page into
 * mMessageList, hands the whole list to MessageSecondDeviceAdapter and toggles the empty-state
 * layout. onStart refreshes every time the screen becomes visible, so page 1 is reloaded after
 * returning to it. The view model must be set before onCreate registers the observer; jump() or
 * the fallback in onCreate supplies it.
 */
package net.wt.gate.main.ui.activity.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import net.wt.gate.common.base.BaseActivity;
import net.wt.gate.common.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import net.wt.gate.main.R;
import net.wt.gate.main.data.bean.MessageDeviceBean;
import net.wt.gate.main.ui.activity.message.adapter.MessageSecondDeviceAdapter;
import net.wt.gate.main.ui.activity.message.viewmodel.MessageVM;

public class MessageDeviceListActivity extends BaseActivity {

    private final String TAG = MessageDeviceListActivity.class.getSimpleName();

    /**
     * This is static and is set in jump() from the calling activity's ViewModelProvider. The list
     * therefore observes the caller's MessageVM, not one scoped to this activity, unless the screen
     * is restored without jump(), in which case onCreate takes one scoped to this activity.
     */
    private static MessageVM mMessageVM;

    private View mNotDataLayout;

    private MessageSecondDeviceAdapter mAdapter;
    private PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    /**
     * Last page number taken from a successful result; load-more requests mPage + 1. It changes
     * only when a non-null page list arrives, so a failed load does not move it forward.
     */
    private int mPage = 1;
    private final int PAGE_SIZE = 20;
    /**
     * Messages gathered across all loaded pages; after each successful result the adapter copies
     * this list into its own storage through refreshData.
     */
    private List<MessageDeviceBean> mMessageList = new ArrayList<>();

    private static final String KEY_DEVICE_NAME = "KEY_DEVICE_NAME";
    private static final String KEY_DEVICE_NICK = "KEY_DEVICE_NICK";

    /**
     * Starts the screen for one device and stores the caller's view model in the static field; an
     * empty device name makes the new screen finish itself in onCreate.
     */
    public static void jump(FragmentActivity activity, String deviceName, String deviceNick){
        Intent intent = new Intent(activity, MessageDeviceListActivity.class);
        intent.putExtra(KEY_DEVICE_NAME, deviceName);
        intent.putExtra(KEY_DEVICE_NICK, deviceNick);
        activity.startActivity(intent);

        // startActivity only queues the launch, and onCreate cannot run on the main thread until
        // jump returns, so the field is already set when onCreate checks it.
        mMessageVM = new ViewModelProvider(activity).get(MessageVM.class);
    }

    private String mDeviceName;
    private String mDeviceNick;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_message_device_list);

        // Requests are keyed by the device name, so a missing or empty name ends the screen.
        mDeviceName = getIntent().getStringExtra(KEY_DEVICE_NAME);
        mDeviceNick = getIntent().getStringExtra(KEY_DEVICE_NICK);
        if (TextUtils.isEmpty(mDeviceName)) {
            finish();
        }

        TextView title = findViewById(R.id.title);
        title.setText(mDeviceNick);
        View back = findViewById(R.id.back);
        back.setOnClickListener(view -> finish());

        mNotDataLayout = findViewById(R.id.notDataLayout);
        // Visible by default until a result arrives that leaves at least one message in the list.
        mNotDataLayout.setVisibility(View.VISIBLE);

        mPullLoadMoreRecyclerView = findViewById(R.id.pullLoadMoreRecyclerView);
        /**
         * 设置上拉刷新和加载监听
         */
        mPullLoadMoreRecyclerView.setLinearLayout();
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {

            @Override
            public void onRefresh() {
                // Refresh always asks for page 1; the observer then replaces the list instead of
                // appending to it.
                mMessageVM.getSecondDeviceMessage(mDeviceName,1, PAGE_SIZE);
            }

            @Override
            public void onLoadMore() {
                // Example: after pages 1 and 2 have loaded, mPage is 2 and this requests page 3.
                mMessageVM.getSecondDeviceMessage(mDeviceName,mPage + 1, PAGE_SIZE);
            }
        });

        /**
         * 设置适配器
         */
        mAdapter = new MessageSecondDeviceAdapter();
        mAdapter.setOnItemClickListener(new MessageSecondDeviceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MessageDeviceBean item, int position) {
            }
        });
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);

        if (mMessageVM == null) {
            mMessageVM = new ViewModelProvider(this).get(MessageVM.class);
        }
        // A value already held by the shared LiveData belongs to an earlier request, so it is skipped.
        final Object staleResult = mMessageVM.secondDeviceMessageResultLd.getValue();
        mMessageVM.secondDeviceMessageResultLd.observe(this, result -> {
            if (result == staleResult) {
                return;
            }
            // result.first is the page the result belongs to and result.second its messages; a
            // null list is treated as a network failure below.
            int page = result.first;
            List<MessageDeviceBean> messageBeanList = result.second;

            // Stops the refresh or load-more indicator whether the request succeeded or failed.
            mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            if (messageBeanList == null) {
                // The list and mPage stay unchanged on failure, so the next load-more asks for the
                // same page again.
                mPullLoadMoreRecyclerView.setFooterViewText(getString(R.string.main_network_error));
            } else {
                mPage = page;
                // Page 1 replaces the gathered list and any other page appends. Example: pages 1
                // and 2 of 20 items give 40; a later refresh returning 5 items leaves 5.
                if (page == 1) {
                    mMessageList.clear();
                    mMessageList.addAll(messageBeanList);
                } else {
                    mMessageList.addAll(messageBeanList);
                }

                // A short page ends paging: 20 items keeps load-more on, 13 turns it off. If the
                // last page is exactly full, load-more stays on and a following empty page turns
                // it off.
                if (messageBeanList.size() < PAGE_SIZE) {
                    mPullLoadMoreRecyclerView.setHasMore(false);
                } else {
                    mPullLoadMoreRecyclerView.setHasMore(true);
                }

                mAdapter.refreshData(mMessageList);
            }

            // Also checked after a failure, so the empty-state layout stays visible when the first
            // load fails.
            if (mMessageList.size() == 0) {
                mNotDataLayout.setVisibility(View.VISIBLE);
            } else {
                mNotDataLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including the first, so the initial data comes from this refresh
        // rather than from onCreate.
        mPullLoadMoreRecyclerView.refresh();
    }

}
