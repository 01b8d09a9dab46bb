/*
 * Lets the user type a name, or pick one of eight preset names, and submit it as a new user for
 * the device whose serial arrives in the fragment arguments. onAttach obtains a fragment-scoped
 * view model and the serial, and onViewCreated builds a fixed four-column grid of presets before
 * wiring the listeners. The finish button validates the text, shows a shared loading dialog and
 * calls postAddUser. The observer on addCatEyeUserResult then closes the dialog and either
 * navigates up or shows a toast. The binding is only valid between onCreateView and onDestroyView.
 */
package net.wt.gate.imagelock.activity.lock.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.LoadingDialog
import net.wt.gate.common.extend.isSpecialChar
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.imagelock.R
import net.wt.gate.imagelock.activity.lock.adapter.CatEyeNameListAdapter
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeAddUserViewModel
import net.wt.gate.imagelock.databinding.ImgFragmentAddUserBinding

/**
 * CatEyeAddUserFragment：猫眼添加普通用户
 */
class CatEyeAddUserFragment : BaseFragment() {
    companion object {
        /**
         * Callers must put the serial under this key; if it is missing, mDeviceSn stays null and
         * the finish button sends nothing.
         */
        const val DEVICE_SN_KEY = "DeviceSn"
    }

    /**
     * Scoped to this fragment with ViewModelProvider(this), so its result LiveData is not shared
     * with other screens of the activity.
     */
    private lateinit var mCatEyeAddUserViewModel: CatEyeAddUserViewModel

   private var mDeviceSn: String? = null

    private var mBinding: ImgFragmentAddUserBinding? = null

    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView has cleared
     * mBinding.
     */
    private val binding get() = mBinding!!

    private lateinit var mAdapter: CatEyeNameListAdapter

    private var mWaitFotDialog: LoadingDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mCatEyeAddUserViewModel = ViewModelProvider(this)[CatEyeAddUserViewModel::class.java]
        mDeviceSn = arguments?.getString(DEVICE_SN_KEY)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ImgFragmentAddUserBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is dismissed before the reference is dropped so it is not left showing over a
        // destroyed view; the next waitFotDialog call builds a fresh one.
        mWaitFotDialog?.dismiss()
        mWaitFotDialog = null
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Four columns with scrolling turned off in both directions, so the eight presets sit as
        // two fixed rows of four.
        binding.userNameList.layoutManager = object : GridLayoutManager(context, 4) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.userNameList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every item gets dp offsets converted to pixels, the last row included; on a 3.0
                // density screen that is 60 px below and 27 px on each side.
                outRect.bottom = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics
                ).toInt()
                outRect.left = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 9f, resources.displayMetrics
                ).toInt()
                outRect.right = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 9f, resources.displayMetrics
                ).toInt()
            }
        })
        mAdapter = CatEyeNameListAdapter()
        binding.titleLayout.title.text = "添加普通用户"
        binding.userNameList.adapter = mAdapter
        // The list order is the display order; tapping a preset only fills the edit field, and the
        // name can still be changed before submitting.
        val data: MutableList<String> = ArrayList()
        data.add("老公")
        data.add("老婆")
        data.add("爸爸")
        data.add("妈妈")
        data.add("儿子")
        data.add("女儿")
        data.add("爷爷")
        data.add("奶奶")
        mAdapter.refreshData(data)
        // initListener must run after mAdapter is assigned, because it calls
        // mAdapter.setOnClickListener and an unset lateinit would throw.
        initListener()

    }


    private fun initListener() {
        binding.titleLayout.back.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                /**
                 * v!!的意思是告诉编译器，我知道这里v是可能是null的
                 * 我希望NPE在这个点发生如果它确实是null的。
                 * Give me a NPE or proceed without checking for null
                 */
                Navigation.findNavController(v!!).navigateUp()
            }
        })

        binding.finishBtn.setOnIntervalClickListener(object : (View) -> Unit {
            override fun invoke(p1: View) {
                // Only this emptiness check trims; the special-character check and the submitted
                // name use the raw text, spaces included.
                if (binding.editName.text.toString().trim().isEmpty()) {
                    Toast.makeText(context, "请输入名称", Toast.LENGTH_SHORT).show()
                    return
                }
                if (binding.editName.text.toString().isSpecialChar()) {
                    Toast.makeText(context, "名称不能含有特殊字符", Toast.LENGTH_SHORT).show()
                    return
                }
                // Without a serial nothing happens: no dialog appears and no request is sent.
                mDeviceSn?.let {
                    waitFotDialog().show()
                    mCatEyeAddUserViewModel.postAddUser(it, binding.editName.text.toString())
                }
            }
        })

        mAdapter.setOnClickListener(object : (String) -> Unit {
            override fun invoke(p1: String) {
                binding.editName.setText(p1)
            }
        })
        // Bound to viewLifecycleOwner, so the observer is removed with the view and registered
        // again each time onViewCreated runs.
        mCatEyeAddUserViewModel.addCatEyeUserResult.observe(viewLifecycleOwner, Observer {
            waitFotDialog().dismiss()
            // A null result is reported with the network-anomaly string and leaves the screen
            // open.
            if (it == null) {
                Toast.makeText(
                    context, R.string.cateye_network_anomaly, Toast.LENGTH_SHORT
                ).show()
                return@Observer
            }
            // The condition reduces to code == 0 || code == 200: code 200 navigates up, while code
            // 500 shows the server's msg and stays.
            if (!(it.code != 0 && it.code != 200)) {
                view?.let { it1 -> Navigation.findNavController(it1).navigateUp() }
            } else {
                Toast.makeText(context, it.msg, Toast.LENGTH_SHORT).show()
            }
        })

    }

    /**
     * Created on demand and reused for later requests until the view is destroyed; cancelable, so the user can close it before a
     * result arrives.
     */
    private fun waitFotDialog(): LoadingDialog {
        if (mWaitFotDialog == null) {
            mWaitFotDialog = LoadingDialog(requireContext(), "请稍后...")
            mWaitFotDialog!!.setCancelable(true)
        }
        return mWaitFotDialog!!
    }

}
