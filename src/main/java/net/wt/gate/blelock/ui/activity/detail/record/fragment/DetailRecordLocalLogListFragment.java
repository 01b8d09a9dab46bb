/*
 * Shows a paged list of one device's local operation log. onStart, pull-to-refresh and load-more
 * all call getData, which asks RecordVM for a page of PAGE_SIZE rows for the device name held by
 * the activity-scoped MainVM. Results come back through two LiveData observers registered in
 * onViewCreated: the success observer confirms the page, switches the no-data view and the
 * has-more flag, and fills the adapter, while the failure observer only ends the pull state and
 * reports the error. mIsPullData lets only one request be outstanding at a time, and only these
 * observers clear it.
 */
package net.wt.gate.blelock.ui.activity.detail.record.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.ui.activity.detail.main.viewmodel.MainVM;
import net.wt.gate.blelock.ui.activity.detail.record.adapter.RecordLogAdapter;
import net.wt.gate.blelock.ui.activity.detail.record.viewmodel.RecordVM;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.utils.JiaToast;
import net.wt.gate.common.view.pullloadmorerecyclerview.LinearLayoutFixBugRecyclerViewOnScroll;
import net.wt.gate.common.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class DetailRecordLocalLogListFragment extends BaseFragment {

    private final String TAG = "DetailRecordLocalLogListFragment";

    private MainVM mMainVM;
    private RecordVM mRecordVM;

    private View mNoDataLayout;
    private PullLoadMoreRecyclerView mRecyclerView;
    private RecordLogAdapter mAdapter;

    /**
     * mPage is the last page a response confirmed, and mRequestPage is the page of the request in
     * flight.
     */
    private int mPage = 1;
    private int mRequestPage = 1;
    private final int PAGE_SIZE = 20;

    /**
     * While true, getData ignores new requests, so refresh and load-more cannot overlap.
     */
    private boolean mIsPullData = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The activity-scoped provider hands back the same MainVM to every user of this activity,
        // which is where the device bean comes from, while RecordVM belongs to this fragment
        // alone.
        mMainVM = new ViewModelProvider(getActivity()).get(MainVM.class);
        mRecordVM = new ViewModelProvider(this).get(RecordVM.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bl_fragment_detail_record_local_log_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView title = view.findViewById(R.id.title);
        title.setText(R.string.bl_operation_record);
        view.findViewById(R.id.back).setOnClickListener(v -> Navigation.findNavController(requireView()).navigateUp());

        mNoDataLayout = view.findViewById(R.id.no_data_ly);
        // Stays visible until a non-empty result arrives.
        mNoDataLayout.setVisibility(View.VISIBLE);

        mRecyclerView = view.findViewById(R.id.data_list);
        mRecyclerView.setLinearLayout();
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 12dp is converted to pixels for the current density (e.g. 24px at density 2.0),
                // and the top and bottom offsets keep their defaults.
                outRect.left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, getResources().getDisplayMetrics());
                outRect.right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, getResources().getDisplayMetrics());
            }
        });
        mRecyclerView.setOnScrollListener(new LinearLayoutFixBugRecyclerViewOnScroll(mRecyclerView));
        mRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                getData(1);
            }

            @Override
            public void onLoadMore() {
                // For example, after pages 1 and 2 have loaded mPage is 2, so this asks for page
                // 3.
                getData(mPage + 1);
            }
        });

        mAdapter = new RecordLogAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // Tied to the view lifecycle, so the observers stop when the view is destroyed and are
        // added again when it is recreated.
        mRecordVM.getLogDataSuccess().observe(getViewLifecycleOwner(), data -> {
            mIsPullData = false;
            // With PAGE_SIZE 20 after page 2, a list of 35 rows is under 40, so has-more becomes
            // false, while 40 rows keeps it true.
            mPage = mRequestPage;
            mRecyclerView.setPullLoadMoreCompleted();
            // On an empty result the adapter and the has-more flag are left as they were.
            if (data.isEmpty()) {
                // 无数据
                mNoDataLayout.setVisibility(View.VISIBLE);
                return;
            }
            mNoDataLayout.setVisibility(View.GONE);
            // The list holds every page loaded so far; fewer than mPage * PAGE_SIZE rows means
            // the newest page was short or empty and was the last one.
            if (data.size() < mPage * PAGE_SIZE) {
                mRecyclerView.setHasMore(false);
            } else {
                mRecyclerView.setHasMore(true);
            }
            mAdapter.refreshData(data);
        });

        // mPage is not advanced here, so the next load-more asks for the same page again.
        mRecordVM.getLogDataFail().observe(getViewLifecycleOwner(), data -> {
            mIsPullData = false;
            mRecyclerView.setPullLoadMoreCompleted();
            mRecyclerView.setFooterViewText(getString(R.string.bl_network_error));

            JiaToast.show(R.string.bl_data_acquisition_failure);
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment becomes started, so coming back to it reloads from page 1.
        getData(1);
    }

    private void getData(int page) {
        if (mIsPullData) {
            return;
        }
        mIsPullData = true;
        // Taken as the current page only once the response arrives, so load-more counts on from
        // the last page loaded.
        mRequestPage = page;
        mRecordVM.postLocalDevLog(mMainVM.getDeviceBean().getDeviceName(), page, PAGE_SIZE);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
