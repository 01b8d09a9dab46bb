/*
 * Wraps a RecyclerView in a SwipeRefreshLayout, with a footer view below, all inflated from one
 * layout. Two flags, mIsRefresh and mIsLoadMore, keep a refresh and a load-more from running
 * together. Each flag is set when the listener is asked, and setPullLoadMoreCompleted is the only
 * method that clears them. loadMore and setRefreshEnable are package-level so that a scroll
 * listener in this package can drive them.
 */
package net.wt.gate.common.view.pullloadmorerecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.wt.gate.common.R;

/**
 * A list with pull-down refresh and load-more at its end: the listener is told onRefresh on a
 * pull down (or refresh()) and onLoadMore when the end is reached while there is more; the caller
 * ends either with setPullLoadMoreCompleted().
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    private final SwipeRefreshLayout mSwipeRefreshLayout;
    private final RecyclerView mRecyclerView;
    private final View mFooterView;
    private final TextView mLoadMoreText;
    /**
     * The footer text as inflated, kept so that loadMore can show it again after setFooterViewText
     * has replaced it.
     */
    private final CharSequence mLoadingText;

    private PullLoadMoreListener mPullLoadMoreListener;
    private boolean mHasMore = true;
    private boolean mIsRefresh = false;
    private boolean mIsLoadMore = false;

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.pull_loadmore, this);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = findViewById(R.id.recycler_view);
        mFooterView = findViewById(R.id.footerView);
        mLoadMoreText = findViewById(R.id.loadMoreText);
        mLoadingText = mLoadMoreText.getText();
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // A pull made during a load-more is dropped: the spinner is hidden and the listener is
            // not told.
            if (mIsLoadMore) {
                mSwipeRefreshLayout.setRefreshing(false);
                return;
            }
            startRefresh();
        });
    }

    public void setLinearLayout() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecyclerView.getAdapter();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        // Clears every earlier scroll listener, so only the one given here stays attached.
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(listener);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mPullLoadMoreListener = listener;
    }

    /**
     * While this is false, loadMore does nothing until true is set again.
     */
    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    public void setFooterViewText(String text) {
        mLoadMoreText.setText(text);
        // Shows the footer with the caller's text; setPullLoadMoreCompleted hides it again.
        mFooterView.setVisibility(VISIBLE);
    }

    /**
     * Shows the refresh indicator and asks the listener to refresh.
     */
    public void refresh() {
        // Unlike a pull, this path does not check mIsLoadMore.
        mSwipeRefreshLayout.setRefreshing(true);
        startRefresh();
    }

    public void setPullLoadMoreCompleted() {
        mIsRefresh = false;
        mIsLoadMore = false;
        mSwipeRefreshLayout.setRefreshing(false);
        // Hiding the footer also hides any text set by setFooterViewText.
        mFooterView.setVisibility(GONE);
    }

    private void startRefresh() {
        mIsRefresh = true;
        if (mPullLoadMoreListener != null) {
            mPullLoadMoreListener.onRefresh();
        }
    }

    /**
     * Asks the listener for the next page unless a load is running or there is no more.
     */
    void loadMore() {
        // Any one of these conditions blocks the call, so scroll events that repeat at the end of
        // the list ask for only one page until setPullLoadMoreCompleted clears the flag.
        if (mIsRefresh || mIsLoadMore || !mHasMore || mPullLoadMoreListener == null) {
            return;
        }
        mIsLoadMore = true;
        mLoadMoreText.setText(mLoadingText);
        mFooterView.setVisibility(VISIBLE);
        mPullLoadMoreListener.onLoadMore();
    }

    void setRefreshEnable(boolean enable) {
        // Disabling the SwipeRefreshLayout stops pull-down gestures from starting a refresh.
        mSwipeRefreshLayout.setEnabled(enable);
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
