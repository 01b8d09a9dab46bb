/*
 * Shows a device's door-open log as a paged list of 10 entries per page. Every request goes
 * through the fragment-scoped view model with mPageNumber. Resume and swipe refresh reset the page
 * to 1, pulling up advances it, and tapping the footer retries the current page. A single observer
 * handles every response and reads mPageNumber to decide how to use it. On page 1 it replaces the
 * adapter data or shows the empty views. On later pages it appends rows. A full page leaves the
 * footer in its pull-up state, and a shorter page marks that there is no more data.
 */
package net.wt.gate.androidlock.activity.detail.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import net.wt.gate.androidlock.R;
import net.wt.gate.androidlock.activity.detail.adapter.ADOpenDoorLogAdapater;
import net.wt.gate.androidlock.activity.detail.viewmodel.ADOpenDoorLogViewModel;
import net.wt.gate.androidlock.bean.ADDeviceOpenDoorLogBean;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.libs.http.Result;
import net.wt.gate.common.utils.UnitConversionUtil;
import net.wt.gate.common.view.UpLoadingRecyclerView;

public class ADOpenDoorLogFragment extends BaseFragment implements View.OnClickListener {

    public static final String DEVICE_SN_KEY = "deviceSn";
    private             TextView mTitle;
    private             ImageButton mBack;
    private             SwipeRefreshLayout mRefresh;
    private             UpLoadingRecyclerView mOpenDoorLogList;
    private             TextView mNoData;
    private             TextView mNoDataTips;

    private             ADOpenDoorLogViewModel mAdOpenDoorLogViewModel;
    private             ADOpenDoorLogAdapater mAdapater;
    /**
     * Shared between the request paths and the observer. It must be set before each request,
     * because the observer uses it to choose between replacing and appending.
     */
    private             int mPageNumber = 1;
    private             String mDeviceSn = "";

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (getArguments() != null) {
            mDeviceSn = getArguments().getString(DEVICE_SN_KEY);
        }
        mAdOpenDoorLogViewModel = new ViewModelProvider(this).get(ADOpenDoorLogViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ad_fragment_ad_open_door_log, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTitle              = view.findViewById(R.id.title);
        mBack               = view.findViewById(R.id.back);
        mRefresh            = view.findViewById(R.id.refresh);
        mOpenDoorLogList    = view.findViewById(R.id.openDoorLogList);
        mNoData             = view.findViewById(R.id.noData);
        mNoDataTips         = view.findViewById(R.id.noDataTips);

        mTitle.setText(R.string.ad_text_log_name);
        mBack.setOnClickListener(this);

        mAdapater = new ADOpenDoorLogAdapater();
        mOpenDoorLogList.setAdapter(mAdapater);
        mOpenDoorLogList.setLayoutManager(new LinearLayoutManager(getContext()));

        // Puts 15dp on the left, right and bottom of every item, and adds a top margin only to the
        // first item. Neighbouring cards are therefore 15dp apart: item 0's bottom offset
        // separates it from item 1, which has no top offset.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

                super.getItemOffsets(outRect, view, parent, state);

                // getChildAdapterPosition gives the adapter position, so only the real first entry
                // gets the top margin.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = UnitConversionUtil.dip2px(getContext(), 15.0F);
                }

                outRect.bottom = UnitConversionUtil.dip2px(getContext(), 15.0F);
                outRect.left = UnitConversionUtil.dip2px(getContext(), 15.0F);
                outRect.right = UnitConversionUtil.dip2px(getContext(), 15.0F);
            }
        };
        mOpenDoorLogList.addItemDecoration(itemDecoration);

        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shows the spinner by code, since no swipe gesture started this load. The observer hides
        // it.
        mRefresh.setRefreshing(true);
        // Reloads from the first page. The spinner is cleared by the observer.
        mPageNumber = 1;
        mAdOpenDoorLogViewModel.postOpenDoorLog(mDeviceSn, mPageNumber, 10);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.back) {
            Navigation.findNavController(getView()).navigateUp();
        }
    }

    private void initListener() {

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                mPageNumber = 1;
                mAdOpenDoorLogViewModel.postOpenDoorLog(mDeviceSn, mPageNumber, 10);
            }
        });
        mOpenDoorLogList.setOnUpPullLoadListener(new UpLoadingRecyclerView.OnUpPullLoadListener() {

            @Override
            public void OnUpPullLoad() {
                // Advanced before the request and never rolled back. If page 3 fails, the number
                // stays 3, and a footer tap retries page 3.
                mPageNumber++;

                mAdapater.setFooterLoading();
                mAdOpenDoorLogViewModel.postOpenDoorLog(mDeviceSn, mPageNumber, 10);
            }
        });

        mAdapater.setListener(new ADOpenDoorLogAdapater.OnClickListener() {

            @Override
            public void onClickFooter() {
                // Does not change the page number, so this re-requests the page that last failed
                // or was interrupted.
                mAdapater.setFooterLoading();
                mAdOpenDoorLogViewModel.postOpenDoorLog(mDeviceSn, mPageNumber, 10);
            }
        });

        mAdOpenDoorLogViewModel.getOpenDoorLogResult().observe(getViewLifecycleOwner(), new Observer<Result<List<ADDeviceOpenDoorLogBean>>>() {

            @Override
            public void onChanged(Result<List<ADDeviceOpenDoorLogBean>> paramResult) {
                // Cleared for every response, including pull-up loads where the spinner was never
                // shown.
                mRefresh.setRefreshing(false);

                if (paramResult == null) {
                    // The empty placeholder appears only for the first page. A failed later page
                    // keeps the rows already shown and only shows a toast.
                    if (mPageNumber == 1) {
                        mNoData.setVisibility(View.VISIBLE);
                        mNoDataTips.setVisibility(View.VISIBLE);

                        mOpenDoorLogList.setVisibility(View.GONE);
                    }

                    Toast.makeText(getContext(), R.string.ad_network_anomaly, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both 0 and 200 count as success.
                if (paramResult.getCode() != 0 &&
                    paramResult.getCode() != 200) {

                    if (mPageNumber == 1) {
                        mNoData.setVisibility(View.VISIBLE);
                        mNoDataTips.setVisibility(View.VISIBLE);

                        mOpenDoorLogList.setVisibility(View.GONE);
                    }

                    Toast.makeText(getContext(), paramResult.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }

                List<ADDeviceOpenDoorLogBean> data = paramResult.getData();

                if (mPageNumber == 1) {
                    // An empty first page shows the placeholder and returns before the footer is
                    // set or the adapter is touched.
                    if (data == null || data.isEmpty()) {
                        mNoData.setVisibility(View.VISIBLE);
                        mNoDataTips.setVisibility(View.VISIBLE);

                        mOpenDoorLogList.setVisibility(View.GONE);
                        return;
                    }
                }

                mNoData.setVisibility(View.GONE);
                mNoDataTips.setVisibility(View.GONE);

                mOpenDoorLogList.setVisibility(View.VISIBLE);

                // Example: a page of 10 entries keeps pull-up loading enabled, while a page of 7,
                // or no list at all, switches the footer to "no more data".
                if (data != null &&
                    data.size() >= 10) {

                    mAdapater.setFooterPullUpLoading();
                } else {

                    mAdapater.setFooterNoMoreData();
                }

                // Page 1 replaces the list, so a refresh after paging drops the older pages.
                if (mPageNumber == 1) {
                    mAdapater.refreshData(data);
                } else {
                    mAdapater.addData(data);
                }
            }
        });
    }
}
