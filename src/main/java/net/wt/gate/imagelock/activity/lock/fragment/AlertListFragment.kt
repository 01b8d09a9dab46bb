/*
 * Shows a paged list of alerts for the wifiSn passed in the fragment's arguments, driven by a view
 * model shared at activity scope. On each resume and each swipe-refresh it asks the view model for
 * the first page again. Pulling up at the end of the list, or tapping the footer after a network
 * error, asks for the next page. Results come back through three LiveData streams that replace or
 * append items, set the footer state, or report failures.
 */
package net.wt.gate.imagelock.activity.lock.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.imagelock.activity.bigimage.ZoomableImageActivity
import net.wt.gate.imagelock.activity.lock.adapter.AlertListAdapter
import net.wt.gate.imagelock.activity.lock.viewmodel.AlertListViewModel
import net.wt.gate.imagelock.databinding.ImgFragmentAlertListBinding

class AlertListFragment : BaseFragment() {

    private lateinit var mBinding: ImgFragmentAlertListBinding
    private lateinit var mViewModel: AlertListViewModel

    private lateinit var mAdapter: AlertListAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = ImgFragmentAlertListBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so the view model and its cached data outlive this view. A
        // missing argument becomes an empty string.
        mViewModel = ViewModelProvider(requireActivity()).get(AlertListViewModel::class.java)
        mViewModel.setWifiSn(arguments?.getString("wifiSn", "") ?: "")

        mBinding.titleLayout.title.text = "警报信息"

        mAdapter = AlertListAdapter()
        mBinding.alertList.layoutManager = LinearLayoutManager(context)
        mBinding.alertList.adapter = mAdapter

        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Shows the spinner before the request; the dataResult, isNoDataResult or refresh-failure
        // observers clear it.
        mBinding.refreshLayout.isRefreshing = true
        mViewModel.alertMsgList(isRefresh = true, isLoadingFlow = false)
    }

    private fun initListener() {
        mBinding.titleLayout.back.setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }
        mBinding.refreshLayout.setOnRefreshListener {
            mViewModel.alertMsgList(isRefresh = true, isLoadingFlow = false)
        }
        mBinding.alertList.setOnUpPullLoadListener {
            mViewModel.alertMsgList(isRefresh = false, isLoadingFlow = true)
            mAdapter.setFooterLoading()
        }

        mAdapter.setItemClickListener {
            context?.let { context -> ZoomableImageActivity.jump(context, it.fileUrl) }
        }
        mAdapter.setFooterClickListener {
            // A footer tap retries only in the network-error state; in any other footer state it
            // does nothing.
            if (mAdapter.isFooterNetWorkError) {
                mViewModel.alertMsgList(isRefresh = false, isLoadingFlow = false)
                mAdapter.setFooterLoading()
            }
        }

        // Bound to viewLifecycleOwner, so the observers are dropped when the view is destroyed.
        mViewModel.dataResult.observe(viewLifecycleOwner) {
            mBinding.refreshLayout.isRefreshing = false
            // A true flag means a refresh result that replaces the list; false appends the next
            // page.
            if (it.first) {
                mAdapter.refreshData(it.second)
            } else {
                mAdapter.addData(it.second)
            }
        }
        mViewModel.isNoDataResult.observe(viewLifecycleOwner) {
            mBinding.refreshLayout.isRefreshing = false
            if (it) {
                mAdapter.setFooterNoMoreData()
            } else {
                mAdapter.setFooterPullUpLoading()
            }
        }
        mViewModel.failResult.observe(viewLifecycleOwner) {
            Toast.makeText(context, it.second, Toast.LENGTH_SHORT).show()

            // A true flag marks a failed refresh, which only stops the spinner; a failed page load
            // turns the footer into the retry state checked above.
            if (it.first) {
                mBinding.refreshLayout.isRefreshing = false
            } else {
                mAdapter.setFooterNetWorkError()
            }
        }
    }
}
