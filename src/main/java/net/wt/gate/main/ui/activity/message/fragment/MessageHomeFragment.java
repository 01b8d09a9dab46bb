/*
 * Shows the home message list page by page, 20 items per request, using a MessageVM shared at
 * activity scope. Pulling down asks for page 1 and scrolling to the end asks for the page after
 * mPage, while onViewCreated and onResume also ask for page 1. Each result comes back through
 * homeMessageResultLd as a page number paired with a list, which replaces or extends mMessageList
 * before the adapter is redrawn. The page counter and the has-more flag change only on success, so
 * a failed load can be retried.
 */
package net.wt.gate.main.ui.activity.message.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.view.pullloadmorerecyclerview.LinearLayoutFixBugRecyclerViewOnScroll;
import net.wt.gate.common.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import net.wt.gate.main.R;
import net.wt.gate.main.data.bean.MessageHomeBean;
import net.wt.gate.main.ui.activity.message.adapter.MessageHomeAdapter;
import net.wt.gate.main.ui.activity.message.viewmodel.MessageVM;
import net.yt.lib.log.L;

public class MessageHomeFragment extends BaseFragment {
    private final String TAG = "MessageHomeFragment";

    /**
     * Both the request size and the end-of-data test: a page shorter than this is treated as the
     * last one.
     */
    private final int PAGE_SIZE = 20;

    private PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    private MessageHomeAdapter mAdapter;
    /**
     * Held by this fragment, not the view model, so it starts empty again when the fragment
     * instance is recreated.
     */
    private List<MessageHomeBean> mMessageList = new ArrayList<>();
    private MessageVM mMessageVM;
    /**
     * Last page loaded successfully; load-more asks for mPage + 1.
     */
    private int mPage = 1;
    private View mNotDataLayout;
    private boolean mIsFragmentViewCreate = false;
    private boolean mNeedReflesData = false;

    @Override
    public void onStart() {
        super.onStart();
        L.dd(TAG, "======MessageHomeFragment onStart=======");
    }

    @Override
    public void onStop() {
        super.onStop();

        L.dd(TAG, "======MessageHomeFragment onStop=======");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        L.dd(TAG, "======MessageHomeFragment onAttach=======");

        mMessageVM = new ViewModelProvider(requireActivity()).get(MessageVM.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        L.dd(TAG, "======MessageHomeFragment onDetach=======");
        mIsFragmentViewCreate = false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        L.dd(TAG, "======MessageHomeFragment onActivityCreated=======");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        L.dd(TAG, "======MessageHomeFragment onCreateView=======");
        return inflater.inflate(R.layout.main_fragment_message_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        L.dd(TAG, "======MessageHomeFragment onViewCreated=======");

        mNotDataLayout = view.findViewById(R.id.notDataLayout);
        mNotDataLayout.setVisibility(View.VISIBLE);

        mPullLoadMoreRecyclerView = view.findViewById(R.id.pullLoadMoreRecyclerView);
        mPullLoadMoreRecyclerView.setLinearLayout();
        mPullLoadMoreRecyclerView.setOnScrollListener(new LinearLayoutFixBugRecyclerViewOnScroll(mPullLoadMoreRecyclerView));
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1; the observer then drops the earlier pages.
                mMessageVM.getHomeMessage(1, PAGE_SIZE);
            }

            @Override
            public void onLoadMore() {
                mMessageVM.getHomeMessage(mPage + 1, PAGE_SIZE);
            }
        });

        mAdapter = new MessageHomeAdapter();
        mAdapter.setOnItemClickListener(new MessageHomeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MessageHomeBean bean, int position) {
            }
        });
        mPullLoadMoreRecyclerView.setAdapter(mAdapter);

        // 结果回调
        mMessageVM.homeMessageResultLd.observe(getViewLifecycleOwner(), obj -> {
            // first is the requested page and second its items, or null when the request failed.
            int page = obj.first;
            List<MessageHomeBean> list = obj.second;
            mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();

            if (list != null) {
                // Updated only on success, so after a failed load-more the next attempt asks for
                // the same page again.
                mPage = page;
                if (page == 1) {
                    mMessageList.clear();
                    mMessageList.addAll(list);
                } else {
                    mMessageList.addAll(list);
                }
                // Example: page 1 with 20 items keeps load-more on, and page 2 with 7 items turns
                // it off. A last page of exactly 20 costs one more request, whose empty result
                // then turns it off.
                if (list.size() < PAGE_SIZE) {
                    mPullLoadMoreRecyclerView.setHasMore(false);
                } else {
                    mPullLoadMoreRecyclerView.setHasMore(true);
                }
                mAdapter.refreshData(mMessageList);
            } else {
                // 网络有误
                Toast.makeText(getContext(), getString(R.string.main_network_error_check_the_network_and_try_again), Toast.LENGTH_SHORT).show();
                // The failure also shows in the footer; mPage and the has-more flag stay
                // unchanged.
                mPullLoadMoreRecyclerView.setFooterViewText(getString(R.string.main_network_error));
            }
            // Judged on the accumulated list, so a failed load-more keeps the empty view hidden
            // while rows are loaded.
            if (mMessageList.size() == 0) {
                mNotDataLayout.setVisibility(View.VISIBLE);
            } else {
                mNotDataLayout.setVisibility(View.GONE);
            }
        });

        mIsFragmentViewCreate = true;

        mMessageVM.getHomeMessage(1, PAGE_SIZE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1, so when that result arrives, pages added by load-more are
        // replaced by the first page.
        mMessageVM.getHomeMessage(1, PAGE_SIZE);
    }
}
