/*
 * Shows a paged list of control records for the device held in the activity-wide MainVM, fetched
 * through RecordVM either from the connected lock or from the network. onViewCreated sets up the
 * list and observers, then asks for page 1. Pull-to-refresh and load-more both go through getData.
 * The two LiveData observers then update the page counter, the empty view, the has-more flag and
 * the adapter.
 */
package net.wt.gate.blelock.ui.activity.detail.record.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import net.wt.gate.blelock.R
import net.wt.gate.blelock.constant.BleConnectStatus
import net.wt.gate.blelock.databinding.BlFragmentControlsLogBinding
import net.wt.gate.blelock.ui.activity.detail.main.viewmodel.MainVM
import net.wt.gate.blelock.ui.activity.detail.record.adapter.RecordLogAdapter
import net.wt.gate.blelock.ui.activity.detail.record.viewmodel.RecordVM
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.utils.JiaToast
import net.wt.gate.common.view.pullloadmorerecyclerview.LinearLayoutFixBugRecyclerViewOnScroll
import net.wt.gate.common.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView

/**
 *   @desc  : 控制记录fragment
 */
class ControlsLogFragment : BaseFragment() {

    /**
     * Receives the whole accumulated record list on each success through refreshData, not just the
     * newest page.
     */
    private val mOperationAdapter: RecordLogAdapter by lazy { RecordLogAdapter() }

    /**
     * Inflated once per fragment instance, so if the view is created again the same root and list
     * are reused.
     */
    private val mBinding: BlFragmentControlsLogBinding by lazy {
        BlFragmentControlsLogBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Scoped to the activity, so the connection status and device come from state shared with the
     * activity's other screens.
     */
    private val mMainViewModel: MainVM by lazy { ViewModelProvider(requireActivity()).get(MainVM::class.java) }

    /**
     * Scoped to this fragment, so it outlives view recreation while its observers are
     * re-registered on each viewLifecycleOwner.
     */
    private val mRecordViewModel by lazy { ViewModelProvider(this).get(RecordVM::class.java) }

    /**
     * Stays 0 until the first page arrives; load-more asks for mCurrentPage + 1.
     */
    private var mCurrentPage = 0

    private var mRequestPage = 1

    private val PAGE_SIZE = 20

    private var mIsConnectDev = false

    /**
     * Guards against stacking a second decoration on the reused list when initView runs for a
     * recreated view.
     */
    private var mDecorationAdded = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read once per attach, so a later connection change does not switch the record source
        // until the fragment attaches again.
        mIsConnectDev =
            mMainViewModel.bleConnectStatus == BleConnectStatus.BLE_CONNECT_STATE_ON
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()

        getData(1)
    }

    private fun initView() {
        mBinding.operationList.setLinearLayout()
        mBinding.operationList.setAdapter(mOperationAdapter)
        mBinding.operationList.isVerticalScrollBarEnabled = false
        // Insets every item 12dp on the left and right; at a density of 2.0 that is 24px each
        // side.
        if (!mDecorationAdded) mBinding.operationList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.left = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics
                ).toInt()
                outRect.right = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics
                ).toInt()
            }
        })
        mDecorationAdded = true
        mBinding.operationList.setOnScrollListener(
            LinearLayoutFixBugRecyclerViewOnScroll(
                mBinding.operationList
            )
        )
        // Refresh restarts from page 1, while load-more asks for the page after the last one that
        // arrived.
        mBinding.operationList.setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                getData(1)
            }

            override fun onLoadMore() {
                getData(mCurrentPage + 1)
            }
        })
    }

    private fun initListener() {
        mRecordViewModel.logDataSuccess.observe(viewLifecycleOwner) {
            // Called before branching so the spinner or footer stops whether or not records came
            // back.
            mBinding.operationList.setPullLoadMoreCompleted()
            mCurrentPage = mRequestPage
            // On an empty list only the no-data layout shows; the has-more flag and adapter
            // contents are left as they were.
            if (it.isEmpty()) {
                mBinding.noDataLayout.visibility = View.VISIBLE
                mBinding.operationList.visibility = View.GONE
            } else {
                mBinding.noDataLayout.visibility = View.GONE
                mBinding.operationList.visibility = View.VISIBLE
                // The list holds every page loaded so far, so fewer than mCurrentPage * PAGE_SIZE
                // rows means the newest page was short or empty and was the last one.
                if (it.size < mCurrentPage * PAGE_SIZE) {
                    // For example, page 2 bringing the list to 33 rows gives 33 < 40, so load-more
                    // stops; exactly 40 rows keeps it on.
                    mBinding.operationList.setHasMore(false)
                } else {
                    mBinding.operationList.setHasMore(true)
                }
                mOperationAdapter.refreshData(it)
            }
        }
        // On failure the page counter is left unchanged, the footer shows a network error and a
        // toast reports it.
        mRecordViewModel.logDataFail.observe(viewLifecycleOwner) {
            mBinding.operationList.setPullLoadMoreCompleted()
            mBinding.operationList.setFooterViewText(getString(R.string.bl_network_error))
            JiaToast.show(R.string.bl_data_acquisition_failure)
        }
    }

    private fun getData(i: Int) {
        // Taken as the current page only when its records arrive, so a failed load-more is asked
        // for again. Pages start at 1, and refresh resets to 1.
        this.mRequestPage = i
        val deviceName: String = mMainViewModel.deviceBean.deviceName
        // Connected to the lock, the records are read from the device; otherwise they are
        // requested from the network.
        if (mIsConnectDev) {
            mRecordViewModel.postLocalDevLog(deviceName, i, PAGE_SIZE)
        } else {
            mRecordViewModel.postNetworkLog(deviceName, 0, i, PAGE_SIZE)
        }
    }
}
