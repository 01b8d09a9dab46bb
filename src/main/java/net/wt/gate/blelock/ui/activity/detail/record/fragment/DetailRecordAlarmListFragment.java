/*
 * Shows a device's records in two paged, switchable lists, operation records and alarm records,
 * inside one screen with a shared no-data view. The device comes from MainVM. Fetches go through
 * RecordVM; both view models are scoped to the host activity. RecordVM answers through
 * getOperationLd and getAlarmLd. The observers turn each (page, items) reply into the page
 * counter, the has-more flag, an adapter refresh and the no-data view. The operation list's first
 * page is requested once in onStart. The alarm list's first page is requested only on the first
 * click of its tab. updateUI redraws the tab that mTab selects from the data RecordVM already
 * holds.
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

import java.util.List;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.data.bean.RecordBean;
import net.wt.gate.blelock.ui.activity.detail.main.viewmodel.MainVM;
import net.wt.gate.blelock.ui.activity.detail.record.adapter.RecordAlarmAdapter;
import net.wt.gate.blelock.ui.activity.detail.record.adapter.RecordLogAdapter;
import net.wt.gate.blelock.ui.activity.detail.record.viewmodel.RecordVM;
import net.wt.gate.blelock.ui.activity.zoomimg.ZoomableImageActivity;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.constant.DeviceCategory;
import net.wt.gate.common.utils.ToastUtils;
import net.wt.gate.common.view.pullloadmorerecyclerview.LinearLayoutFixBugRecyclerViewOnScroll;
import net.wt.gate.common.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class DetailRecordAlarmListFragment extends BaseFragment {
    private final String TAG = DetailRecordAlarmListFragment.class.getSimpleName();
    /**
     * Taken from the activity's ViewModelProvider in onAttach, so they are shared with other
     * screens of the same activity and ready before the view is built.
     */
    private MainVM mMainVM;
    private RecordVM mRecordVM;
    //操作记录
    private TextView mOperationTabText;
    private View mOperationTabLine;
    private PullLoadMoreRecyclerView mOperationRecyclerView;
    private RecordLogAdapter mOperationAdapter;
    /**
     * Last page loaded without error; load-more asks for this plus one, and a failed reply leaves
     * it unchanged so the same page is asked for again.
     */
    private int mOperationPage = 1;
    //告警记录
    private TextView mAlarmTabText;
    private View mAlarmTabLine;
    private PullLoadMoreRecyclerView mAlarmRecyclerView;
    private RecordAlarmAdapter mAlarmAdapter;
    private int mAlarmPage = 1;

    private View mNoDataLayout;

    /**
     * A reply shorter than this ends paging: 20 items keeps load-more enabled, 13 items disables
     * it.
     */
    private final int PAGE_SIZE = 20;

    /**
     * Make each first page load happen once per fragment instance, even though onStart can run
     * again after the screen returns to the foreground.
     */
    private boolean mOperationFirstGetData = false;
    private boolean mAlarmFirstGetData = false;

    /**
     * Also decides which observer may change the shared no-data view.
     */
    private int mTab = 0; //0=操作记录，1=告警记录

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mMainVM = new ViewModelProvider(getActivity()).get(MainVM.class);
        mRecordVM = new ViewModelProvider(getActivity()).get(RecordVM.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // RecordVM outlives this fragment because it is activity-scoped, so it is reset here when
        // the fragment detaches.
        mRecordVM.reset();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bl_fragment_detail_record_alarm_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView title = view.findViewById(R.id.title);
        title.setText("操作记录");

        //后退
        View back = view.findViewById(R.id.back);
        back.setOnClickListener(v -> Navigation.findNavController(requireView()).navigateUp());

        mNoDataLayout = view.findViewById(R.id.no_data_ly);
        // Visible until a reply shows the active list has records.
        mNoDataLayout.setVisibility(View.VISIBLE);

        //tab操作记录：init
        mOperationRecyclerView = view.findViewById(R.id.operation_list);
        mOperationRecyclerView.setLinearLayout();
        mOperationRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Converts 12 dp to pixels with the display density, for example 36 px at density
                // 3.0; the cast truncates fractions.
                outRect.left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
                outRect.right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            }
        });
        mOperationRecyclerView.setOnScrollListener(new LinearLayoutFixBugRecyclerViewOnScroll(mOperationRecyclerView));

        mOperationRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts the operation list at page 1.
                getData(0, 1);
            }

            @Override
            public void onLoadMore() {
                getData(0, mOperationPage + 1);
            }
        });

        mOperationAdapter = new RecordLogAdapter();
        mOperationRecyclerView.setAdapter(mOperationAdapter);

        mRecordVM.getOperationLd.observe(this, tdata -> {
            // first is the page number that was requested, second is that page's records, or null
            // when the request failed.
            int pageNo = tdata.first;
            List<RecordBean> beans = tdata.second;
            mOperationRecyclerView.setPullLoadMoreCompleted();
            // Stops the refresh/load spinner first so it ends on failure as well.
            if (beans == null) {
                mOperationRecyclerView.setFooterViewText("网络错误");
                ToastUtils.shortToast("获取数据失败");
            } else {
                mOperationPage = pageNo;
                if (beans.size() < PAGE_SIZE) {
                    mOperationRecyclerView.setHasMore(false);
                } else {
                    mOperationRecyclerView.setHasMore(true);
                }

                // Refreshes from RecordVM's operation list rather than from the page just
                // received.
                mOperationAdapter.refreshData(mRecordVM.getOperations());
            }

            // Runs on failure too, so the empty view matches whatever RecordVM still holds while
            // this tab is shown.
            if (mTab == 0 && mRecordVM.getOperations().size() == 0) {
                mNoDataLayout.setVisibility(View.VISIBLE);
            } else if (mTab == 0) {
                mNoDataLayout.setVisibility(View.GONE);
            }
        });

        //tab告警记录：init
        mAlarmRecyclerView = view.findViewById(R.id.alarm_list);
        mAlarmRecyclerView.setLinearLayout();
        mAlarmRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
                outRect.right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            }
        });
        mAlarmRecyclerView.setOnScrollListener(new LinearLayoutFixBugRecyclerViewOnScroll(mAlarmRecyclerView));

        mAlarmRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts the alarm list at page 1.
                getData(1, 1);
            }

            @Override
            public void onLoadMore() {
                getData(1, mAlarmPage + 1);
            }
        });

        mAlarmAdapter = new RecordAlarmAdapter();

        mAlarmAdapter.setOnItemClickListener(new RecordAlarmAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecordBean recordBean, int position) {
                // Opens the alarm record's image URL in the zoomable image screen.
                ZoomableImageActivity.jump(getActivity(), recordBean.alarm.url);
            }
        });

        mAlarmRecyclerView.setAdapter(mAlarmAdapter);

        mRecordVM.getAlarmLd.observe(this, tdata -> {
            int pageNo = tdata.first;
            List<RecordBean> beans = tdata.second;
            mAlarmRecyclerView.setPullLoadMoreCompleted();
            if (beans == null) {
                mAlarmRecyclerView.setFooterViewText("网络错误");
                ToastUtils.shortToast("获取数据失败");
            } else {
                mAlarmPage = pageNo;
                if (beans.size() < PAGE_SIZE) {
                    mAlarmRecyclerView.setHasMore(false);
                } else {
                    mAlarmRecyclerView.setHasMore(true);
                }

                mAlarmAdapter.refreshData(mRecordVM.getAlarms());
            }

            // Checked only when the alarm tab is shown, so an alarm reply arriving while the
            // operation tab is visible leaves the no-data view alone.
            if (mTab == 1 && mRecordVM.getAlarms().size() == 0) {
                mNoDataLayout.setVisibility(View.VISIBLE);
            } else if (mTab == 1) {
                mNoDataLayout.setVisibility(View.GONE);
            }
        });

        mOperationTabText = view.findViewById(R.id.operation_tab_text);
        mOperationTabLine = view.findViewById(R.id.operation_tab_line);
        mAlarmTabText = view.findViewById(R.id.alarm_tab_text);
        mAlarmTabLine = view.findViewById(R.id.alarm_tab_line);

        // Switching to the operation tab never fetches, since onStart has already requested its
        // first page.
        view.findViewById(R.id.tab_operation_ly).setOnClickListener(v -> {
            mTab = 0;
            updateUI();
        });
        view.findViewById(R.id.tab_alarm_ly).setOnClickListener(v -> {
            mTab = 1;
            updateUI();

            // The alarm tab's first page is loaded lazily, on the first switch to it.
            if (!mAlarmFirstGetData) {
                mAlarmFirstGetData = true;
                getData(1, 1);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // Restores tab styling, list visibility, the no-data view and adapter contents from
        // RecordVM each time the fragment starts.
        updateUI();

        if (!mOperationFirstGetData) {
            mOperationFirstGetData = true;
            getData(0, 1);
        }
    }

    /**
     * 拉去指定类型的记录列表
     *
     * @param type     记录类型，0=操作记录，1=告警记录
     * @param pageNo   页码
     */
    private void getData(int type, int pageNo) {
        // Devices whose name starts with the DL category key use getRecordByAlarmAndUser2; all
        // others use getRecordByAlarmAndUser. Both receive the same name, type, page and
        // PAGE_SIZE.
        if (DeviceCategory.DL.getKey().equals(mMainVM.deviceBean.deviceName.substring(0, 2))) {
            mRecordVM.getRecordByAlarmAndUser2(mMainVM.deviceBean.deviceName, type, pageNo, PAGE_SIZE);
        } else {
            mRecordVM.getRecordByAlarmAndUser(mMainVM.deviceBean.deviceName, type, pageNo, PAGE_SIZE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The selected tab gets the orange text and a visible underline; the other tab gets grey text
     * and an INVISIBLE line, which keeps its space so the tab row does not shift.
     */
    private void updateUI() {
        if (mTab == 0) { //操作记录
            mOperationTabText.setTextColor(getResources().getColor(R.color.color_FF7A0D));
            mOperationTabLine.setVisibility(View.VISIBLE);
            mAlarmTabText.setTextColor(getResources().getColor(R.color.color_666666));
            mAlarmTabLine.setVisibility(View.INVISIBLE);
            mOperationRecyclerView.setVisibility(View.VISIBLE);
            mAlarmRecyclerView.setVisibility(View.GONE);

            // Decides the no-data view from what RecordVM already holds, so switching tabs shows
            // the right state before any new reply.
            if (mRecordVM.getOperations().size() == 0) {
                mNoDataLayout.setVisibility(View.VISIBLE);
            } else {
                mNoDataLayout.setVisibility(View.GONE);
            }

            mOperationAdapter.refreshData(mRecordVM.getOperations());
        } else { //告警记录
            mOperationTabText.setTextColor(getResources().getColor(R.color.color_666666));
            mOperationTabLine.setVisibility(View.INVISIBLE);
            mAlarmTabText.setTextColor(getResources().getColor(R.color.color_FF7A0D));
            mAlarmTabLine.setVisibility(View.VISIBLE);
            mOperationRecyclerView.setVisibility(View.GONE);
            mAlarmRecyclerView.setVisibility(View.VISIBLE);

            // On a first alarm-tab click this usually shows the no-data view until the first alarm
            // page arrives.
            if (mRecordVM.getAlarms().size() == 0) {
                mNoDataLayout.setVisibility(View.VISIBLE);
            } else {
                mNoDataLayout.setVisibility(View.GONE);
            }

            mAlarmAdapter.refreshData(mRecordVM.getAlarms());
        }
    }
}
