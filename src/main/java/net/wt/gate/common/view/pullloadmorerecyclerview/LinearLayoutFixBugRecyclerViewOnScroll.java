package net.wt.gate.common.view.pullloadmorerecyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of a PullLoadMoreRecyclerView with a linear layout: pull-down refresh only works
 * while the first row shows (so scrolling back up a long list does not refresh), and reaching the
 * last row loads more.
 */
public class LinearLayoutFixBugRecyclerViewOnScroll extends RecyclerView.OnScrollListener {

    private final PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;

    public LinearLayoutFixBugRecyclerViewOnScroll(PullLoadMoreRecyclerView pullLoadMoreRecyclerView) {
        mPullLoadMoreRecyclerView = pullLoadMoreRecyclerView;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager linear = (LinearLayoutManager) layoutManager;
        mPullLoadMoreRecyclerView.setRefreshEnable(linear.findFirstCompletelyVisibleItemPosition() <= 0);
        int last = linear.findLastVisibleItemPosition();
        if (dy > 0 && last >= linear.getItemCount() - 1) {
            mPullLoadMoreRecyclerView.loadMore();
        }
    }
}
