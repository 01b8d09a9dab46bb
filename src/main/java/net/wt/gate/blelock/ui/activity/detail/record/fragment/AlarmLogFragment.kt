/*
 * Shows the device's alarm records as a paged list with pull-to-refresh, load-more and tap-to-zoom
 * images. On view creation it sets up the list, subscribes to RecordVM's success and failure
 * LiveData, and then requests page 1. Each request records the page it asked for in mRequestPage,
 * and mCurrentPage only advances to it when records arrive. Device name and image rotation come
 * from the activity-scoped MainVM, and the request itself goes through the fragment-scoped
 * RecordVM.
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
import net.wt.gate.blelock.data.bean.ViewRecordBean
import net.wt.gate.blelock.databinding.BlFragmentAlarmLogBinding
import net.wt.gate.blelock.ui.activity.detail.main.viewmodel.MainVM
import net.wt.gate.blelock.ui.activity.detail.record.adapter.RecordAlarmAdapter
import net.wt.gate.blelock.ui.activity.detail.record.viewmodel.RecordVM
import net.wt.gate.blelock.ui.activity.zoomimg.ZoomableImageActivity
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.utils.JiaToast
import net.wt.gate.common.view.pullloadmorerecyclerview.LinearLayoutFixBugRecyclerViewOnScroll
import net.wt.gate.common.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView

class AlarmLogFragment : BaseFragment() {

    /**
     * Last page whose records arrived. It stays 0 until the first success.
     */
    private var mCurrentPage = 0

    /**
     * Page most recently asked for. It is copied into mCurrentPage on success.
     */
    private var mRequestPage = 1

    /**
     * Stops initView from adding a second spacing decoration, since the lazy binding keeps the
     * same RecyclerView for the fragment's whole life.
     */
    private var mDecorationAdded = false

    /**
     * Connection state read once in onAttach and not updated afterwards.
     */
    private var mIsConnectDev = false
    private val mAlarmAdapter: RecordAlarmAdapter by lazy { RecordAlarmAdapter() }
    /**
     * Inflated once per fragment instance and returned by every onCreateView call.
     */
    private val mBinding by lazy { BlFragmentAlarmLogBinding.inflate(layoutInflater) }
    /**
     * Activity scope, so it shares device data with the other screens of the same activity.
     */
    private val mMainViewModel by lazy {
        ViewModelProvider(
            requireActivity()
        )[MainVM::class.java]
    }
    private val mRecordViewModel by lazy { ViewModelProvider(this)[RecordVM::class.java] }
    /**
     * Rows asked for per request. The has-more check also uses it.
     */
    private val PAGE_SIZE = 20
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mIsConnectDev = mMainViewModel.bleConnectStatus == BleConnectStatus.BLE_CONNECT_STATE_ON
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        getData()
    }

    private fun initView() {
        mBinding.alarmList.setLinearLayout()
        mBinding.alarmList.adapter = mAlarmAdapter
        mBinding.alarmList.isVerticalScrollBarEnabled = false
        // The rotation suffix is computed once when the view is set up, so later changes to the
        // device data do not reach the adapter.
        mAlarmAdapter.setImageRotationAngle(getImageRotationAngle())
        if (!mDecorationAdded) mBinding.alarmList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Turns 12dp into pixels for the left and right insets. At density 3 this gives 36
                // px on each side.
                val value = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics
                ).toInt()
                outRect.left = value
                outRect.right = value
            }
        })
        mDecorationAdded = true
        mBinding.alarmList.setOnScrollListener(LinearLayoutFixBugRecyclerViewOnScroll(mBinding.alarmList))
        mBinding.alarmList.setOnPullLoadMoreListener(object : PullLoadMoreRecyclerView.PullLoadMoreListener {
            override fun onRefresh() {
                getData(1)
            }

            override fun onLoadMore() {
                // After page 2 has arrived this asks for page 3. If that fails, mCurrentPage is
                // still 2, so the next load-more asks for page 3 again.
                getData(mCurrentPage + 1)
            }
        })
    }

    private fun initListener() {
        // Bound to viewLifecycleOwner, so the observer goes away with the view and is not added
        // twice.
        mRecordViewModel.logDataSuccess.observe(viewLifecycleOwner) { recordBeans: List<ViewRecordBean> ->
            mBinding.alarmList.setPullLoadMoreCompleted()
            mCurrentPage = mRequestPage
            if (recordBeans.isEmpty()) {
                mBinding.noDataLayout.visibility = View.VISIBLE
                mBinding.alarmList.visibility = View.GONE
            } else {
                mBinding.noDataLayout.visibility = View.GONE
                mBinding.alarmList.visibility = View.VISIBLE
                // The list holds every page loaded so far, so fewer than mCurrentPage * PAGE_SIZE
                // rows means the newest page was short or empty and was the last one.
                if (recordBeans.size < mCurrentPage * PAGE_SIZE) {
                    mBinding.alarmList.setHasMore(false)
                } else {
                    mBinding.alarmList.setHasMore(true)
                }
                mAlarmAdapter.refreshData(recordBeans)
            }
        }
        // On failure the list, page counters and has-more state stay as they were. Only the footer
        // text and a toast change.
        mRecordViewModel.logDataFail.observe(viewLifecycleOwner) {
            mBinding.alarmList.setPullLoadMoreCompleted()
            mBinding.alarmList.setFooterViewText(getString(R.string.bl_network_error))
            JiaToast.show(R.string.bl_data_acquisition_failure)
        }

        // The clicked item's string is passed unchanged to the zoom screen.
        mAlarmAdapter.setOnItemClickListener { data: String, position: Int ->
            ZoomableImageActivity.jump(
                activity, data
            )
        }
    }

    private fun getData(currentPage: Int = 1) {
        // Taken as the current page only when its records arrive, so a failed load-more is asked
        // for again.
        mRequestPage = currentPage
        val deviceName = mMainViewModel.deviceBean.deviceName
        // Page numbers start at 1. The default argument and onRefresh both use 1.
        mRecordViewModel.postNetworkLog(deviceName, 1, currentPage, PAGE_SIZE)
    }

    /**
     * Builds the image rotation query suffix for alarm pictures, taken from the
     * BLE info if present, otherwise from the device's product tag.
     * */
    private fun getImageRotationAngle(): String {
        // An angle of "2" from the BLE info gives "?imageMogr2/rotate/180". BLE info takes
        // priority over the product tag, and if neither has a value the suffix is empty.
        if (mMainViewModel.bleInfoBean?.deviceVideoRotationAngle.isNullOrEmpty().not()) {
            return "?imageMogr2/rotate/${90 * (mMainViewModel.bleInfoBean?.deviceVideoRotationAngle?.toInt() ?: 0)}"
        } else if (mMainViewModel.deviceBean.productTag?.deviceVideoRotationAngle.isNullOrEmpty()
                .not()
        ) {
            mMainViewModel.deviceBean.productTag?.deviceVideoRotationAngle?.let {
                return "?imageMogr2/rotate/${90 * it.toInt()}"
            }
        }
        return ""
    }


}
