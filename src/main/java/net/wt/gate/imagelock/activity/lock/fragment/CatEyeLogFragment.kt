/*
 * Shows the log of the device that is held in an activity-scoped view model. Each resume sends a
 * log request for that device's name behind a loading dialog, and pull-to-refresh sends the same
 * request without the dialog. Results come back through two LiveData streams of a fragment-scoped
 * view model. Each observer stops the refresh spinner, closes the dialog and switches between the
 * list and a placeholder. The binding exists only between onCreateView and onDestroyView, and the
 * observers use the view lifecycle so they stop with it.
 */
package net.wt.gate.imagelock.activity.lock.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.LoadingDialog
import net.wt.gate.imagelock.R
import net.wt.gate.imagelock.activity.lock.adapter.LogAdapter
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeLockViewModel
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeLogViewModel
import net.wt.gate.imagelock.databinding.ImgFragmentLogBinding

class CatEyeLogFragment :BaseFragment(){

    private var mBinding: ImgFragmentLogBinding? = null
    /**
     * Throws if read while mBinding is null, that is before onCreateView or after onDestroyView.
     */
    private val binding   get() = mBinding!!
    private lateinit var  mCatEyeLogViewModel: CatEyeLogViewModel
    private lateinit var mAdapter: LogAdapter
    private var mLoadingDialog: LoadingDialog? = null
//     这个设备是公共的设备
    private lateinit var mCatEyeLockViewModel: CatEyeLockViewModel

    /**
     * Both view models are fetched here, so they exist before onViewCreated and onResume use them.
     * The log model dies with this fragment, while the lock model is shared with the activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mCatEyeLogViewModel = ViewModelProvider(this)[CatEyeLogViewModel::class.java]
//       共用界面的viewModel
        mCatEyeLockViewModel = ViewModelProvider(requireActivity())[CatEyeLockViewModel::class.java]
    }

    /**
     * Closes a dialog left open when no result arrived before the fragment left its activity.
     */
    override fun onDetach() {
        super.onDetach()
        hideLoadingDialog()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = ImgFragmentLogBinding.inflate(layoutInflater, container, false)
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed views are not kept; later binding reads
        // throw.
        mBinding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleLayout.title.text ="日志"
        binding.logList.layoutManager=LinearLayoutManager(context)
        mAdapter=LogAdapter()
        binding.logList.adapter=mAdapter
        binding.logList.addItemDecoration(object : RecyclerView.ItemDecoration(){
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Converts 15sp to pixels with the display metrics. For example, a scaled density
                // of 2.0 gives 30px.
                val padding=TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, 15F, context?.resources?.displayMetrics).toInt()
                // Every item gets bottom padding, so only the first adds top padding. Otherwise
                // the gap between items would be doubled.
                if (parent.getChildAdapterPosition(view)==0){
                    outRect.top=padding
                }
                outRect.left=padding
                outRect.right=padding
                outRect.bottom=padding

            }
        })
        initListener()

    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the log is reloaded each time the screen returns. The dialog
        // is shown only with the request, whose result hides it.
        val currentFamilyDevice = mCatEyeLockViewModel.currentFamilyDevice
        // Without a current device or device name, neither the dialog nor a request happens.
        currentFamilyDevice?.deviceName?.let {
            showLoadingDialog()
            mCatEyeLogViewModel.postLogData(50, it)
        }
    }
    fun initListener() {
        binding.titleLayout.back.setOnClickListener {
            view?.let { it1 -> Navigation.findNavController(it1).navigateUp() }
        }
        // Re-sends the resume request, with the spinner as the only progress sign.
        binding.refresh.setOnRefreshListener {
            val currentFamilyDevice = mCatEyeLockViewModel.currentFamilyDevice
            currentFamilyDevice?.deviceName?.let { mCatEyeLogViewModel.postLogData(50, it) }
        }
        // setBounds is needed because setCompoundDrawables draws the drawable at the bounds it is
        // given.
        mCatEyeLogViewModel.failResult.observe(viewLifecycleOwner) {
            binding.refresh.isRefreshing = false
            hideLoadingDialog()
            binding.logList.visibility = View.GONE
            binding.notData.visibility = View.VISIBLE
            val drawable = resources.getDrawable(R.drawable.img_ic_not_network, null)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            binding.notData.setCompoundDrawables(null, drawable, null, null)
            binding.notData.text="连接失败,请刷新重试"
        }
        mCatEyeLogViewModel.catEyeLogResult.observe(viewLifecycleOwner) {
            binding.refresh.isRefreshing = false
            // An empty list shows the placeholder without changing its icon or text. A non-empty
            // list replaces the adapter contents.
            if (it.isEmpty()) {
                hideLoadingDialog()
                binding.logList.visibility = View.GONE
                binding.notData.visibility = View.VISIBLE
            } else {
                hideLoadingDialog()
                binding.logList.visibility = View.VISIBLE
                binding.notData.visibility = View.GONE
                mAdapter.refreshData(it)
            }
        }
    }

    private fun showLoadingDialog() {
        // Closing any earlier dialog first keeps at most one open. It cannot be cancelled, so it
        // stays up until a result observer hides it.
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
        mLoadingDialog = LoadingDialog(context, "数据同步中...")
        mLoadingDialog!!.setCancelable(false)
        mLoadingDialog?.show()

    }

    /**
     * Does nothing when no dialog is open, so every result path can call it.
     */
    private fun hideLoadingDialog() {
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
    }
}
