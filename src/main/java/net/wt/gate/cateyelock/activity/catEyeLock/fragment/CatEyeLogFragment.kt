/*
 * Shows a device's log list in a RecyclerView, or a notice when there is nothing to show. On
 * resume, it asks a fragment-scoped log view model for 50 entries for the current device's name,
 * which it reads from an activity-scoped lock view model. Pull-to-refresh sends the same request
 * without the loading dialog. Two LiveData observers handle the outcome: both stop the refresh
 * spinner and hide the dialog, then either fill the adapter or show the notice.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.activity.catEyeLock.adapter.CatEyeLogAdapter
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeLockViewModel
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeLogViewModel
import net.wt.gate.cateyelock.databinding.CateyeFragmentLogBinding
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.LoadingDialog

internal class CatEyeLogFragment : BaseFragment() {
  private lateinit var mCatEyeLogViewModel: CatEyeLogViewModel
  private lateinit var mCatEyeLockViewModel: CatEyeLockViewModel
  private var mBinding: CateyeFragmentLogBinding? = null
  /**
   * Valid only between onCreateView and onDestroyView; outside that window mBinding is null and
   * this throws.
   */
  private val binding get() = mBinding!!
  private var mLoadingDialog: LoadingDialog? = null
  lateinit var mAdapter: CatEyeLogAdapter

  override fun onAttach(context: Context) {
    super.onAttach(context)
    mCatEyeLogViewModel = ViewModelProvider(this).get(CatEyeLogViewModel::class.java)
    // Activity scope makes this the instance the host activity and its other fragments share, so
    // currentFamilyDevice comes from there.
    mCatEyeLockViewModel = ViewModelProvider(requireActivity()).get(CatEyeLockViewModel::class.java)
  }

  override fun onDetach() {
    super.onDetach()
    // Dismisses any dialog still shown if the fragment detaches before a request's result arrives.
    hideLoadingDialog()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    mBinding = CateyeFragmentLogBinding.inflate(layoutInflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    mBinding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.titleLayout.title.text = "日志"
    binding.logList.layoutManager = LinearLayoutManager(context)
    mAdapter = CatEyeLogAdapter()
    binding.logList.adapter = mAdapter
    binding.logList.addItemDecoration(object : RecyclerView.ItemDecoration() {

      override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
      ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Recomputed on every call: 15sp converted to pixels, so a scaled density of 2 gives 30px.
        val margin = TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_SP,
          15F,
          context?.resources?.displayMetrics
        ).toInt()
        // Only the first item gets a top margin. Every item gets a bottom margin, so adjacent
        // items are one margin apart rather than two.
        if (parent.getChildAdapterPosition(view) == 0) {
          outRect.top = margin
        }
        outRect.left = margin
        outRect.right = margin
        outRect.bottom = margin
      }
    })
    initListener()
  }

  override fun onResume() {
    super.onResume()
    // The dialog and the request come only when a current device with a name exists, since only
    // a request's result hides the dialog.
    mCatEyeLockViewModel.currentFamilyDevice?.deviceName?.let {
      showLoadingDialog()
      mCatEyeLogViewModel.postLogData(50, it)
    }
  }

  fun initListener() {
    binding.titleLayout.back.setOnClickListener {
      view?.let { it1 -> Navigation.findNavController(it1).navigateUp() }
    }
    binding.refresh.setOnRefreshListener {
      mCatEyeLockViewModel.currentFamilyDevice?.deviceName?.let {
        mCatEyeLogViewModel.postLogData(50, it)
      }
    }
    // Bound to viewLifecycleOwner so these callbacks stop once the view is destroyed and the
    // cleared binding is never touched.
    mCatEyeLogViewModel.failResult.observe(viewLifecycleOwner, Observer {
      binding.refresh.isRefreshing = false
      hideLoadingDialog()
      binding.logList.visibility = View.GONE
      binding.notData.visibility = View.VISIBLE
      val drawable = resources.getDrawable(R.drawable.cateye_ic_not_network,null).apply {
        setBounds(0,0,minimumWidth,minimumHeight)
      }
      binding.notData.setCompoundDrawables(null,drawable,null,null)
      binding.notData.text = "连接失败,请下拉刷新重试"
    })
    mCatEyeLogViewModel.catEyeLogResult.observe(viewLifecycleOwner, Observer {
      binding.refresh.isRefreshing = false
      // The empty case shows notData without resetting its drawable or text, so after an earlier
      // failure the failure notice stays.
      if (it.isEmpty()) {
        hideLoadingDialog()
        binding.logList.visibility = View.GONE
        binding.notData.visibility = View.VISIBLE
        return@Observer
      }
      hideLoadingDialog()
      binding.logList.visibility = View.VISIBLE
      binding.notData.visibility = View.GONE
      // The adapter receives a mutable copy of the result list.
      mAdapter.refreshData(it.toMutableList())
    })
  }

  private fun showLoadingDialog() {
    // Dismissing the previous dialog first keeps at most one dialog referenced and shown.
    mLoadingDialog?.dismiss()
    mLoadingDialog = null
    mLoadingDialog = LoadingDialog(requireContext(), "数据同步中...")
    // Not cancelable, so only hideLoadingDialog removes it, through a request's result or
    // onDetach.
    mLoadingDialog?.setCancelable(false)
    mLoadingDialog?.show()
  }

  private fun hideLoadingDialog() {
    mLoadingDialog?.dismiss()
    mLoadingDialog = null
  }

}
