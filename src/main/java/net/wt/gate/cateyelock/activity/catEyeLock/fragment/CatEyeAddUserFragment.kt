/*
 * Lets the user name a new ordinary user for the device whose serial number comes in the
 * "DeviceSn" argument. The name can be typed or filled by tapping one of eight preset names in a
 * four-column grid that does not scroll. On finish, the name is checked for blank input and
 * special characters. CatEyeAddUserViewModel.postAddUser is then called with the serial and the
 * name while a wait dialog shows. The addCatEyeUserResult observer hides the dialog and either
 * shows an error or navigates back.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.fragment

import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.activity.catEyeLock.adapter.CatEyeNameListAdapter
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeAddUserViewModel
import net.wt.gate.cateyelock.databinding.CateyeFragmentAddUserBinding
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.LoadingDialog
import net.wt.gate.common.extend.isSpecialChar
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.utils.JiaToast

class CatEyeAddUserFragment : BaseFragment() {

    companion object {
        /**
         * Argument key under which callers pass the device serial number; it is read once in
         * onCreate.
         */
        const val DEVICE_SN_KEY= "DeviceSn"
    }


    private lateinit var mCatEyeAddUserViewModel: CatEyeAddUserViewModel

    /**
     * Null when the argument is missing; in that case the finish button passes validation but
     * sends nothing.
     */
    private var mDeviceSn: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mCatEyeAddUserViewModel =
            ViewModelProvider(this)[CatEyeAddUserViewModel::class.java]
        mDeviceSn = arguments?.getString(DEVICE_SN_KEY)
    }



    private var mBinding: CateyeFragmentAddUserBinding? = null
    private val binding: CateyeFragmentAddUserBinding
        get() = mBinding!!

    private lateinit var mAdapter: CatEyeNameListAdapter
    /**
     * Created lazily by waitFotDialog and reused for every request.
     */
    private var mWaitFotDialog: LoadingDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = CateyeFragmentAddUserBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view tree is not retained.
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 四列网格，不可滚动
        binding.userNameList.layoutManager = object: GridLayoutManager(context, 4) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.userNameList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Each item gets 20dp below and 9dp on each side, converted to pixels with the
                // screen density and truncated by toInt. For example, at density 2.0 that is 40px
                // below and 18px on each side.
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

        // Preset names handed to the adapter; tapping one copies it into editName through the
        // listener set in initListener.
        val data = mutableListOf<String>()

        data.add("老公")
        data.add("老婆")
        data.add("爸爸")
        data.add("妈妈")
        data.add("儿子")
        data.add("女儿")

        data.add("爷爷")
        data.add("奶奶")

        mAdapter.refreshData(data)

        initListener()
    }
    private fun initListener() {
        binding.titleLayout.back.setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }

        binding.finishBtn.setOnIntervalClickListener {

            // The trim only rejects names that are all whitespace; the untrimmed text is what gets
            // checked next and sent.
            if (binding.editName.text.toString().trim().isEmpty()) {
                JiaToast.show("请输入名称")
                return@setOnIntervalClickListener
            }

            if (binding.editName.text.toString().isSpecialChar()) {
                JiaToast.show("名称不能含有特殊字符")
                return@setOnIntervalClickListener
            }

            mDeviceSn?.let {
                waitFotDialog().show()
                mCatEyeAddUserViewModel.postAddUser(it,binding.editName.text.toString())
            }

        }
        mAdapter.setOnClickListener {
            binding.editName.setText(it)
        }
        // A null result is treated as a network failure, and codes 0 and 200 both count as
        // success. For example, code 500 shows r.msg and keeps the user on this page.
        mCatEyeAddUserViewModel.addCatEyeUserResult.observe(viewLifecycleOwner) { r ->
            waitFotDialog().dismiss()
            if (r == null) {
                JiaToast.show(R.string.cateye_network_anomaly)
                return@observe
            }
            if (r.code != 0 && r.code != 200) {
                JiaToast.show(r.msg)
                return@observe
            }else {
                view?.let {v->
                    Navigation.findNavController(v).navigateUp()
                }
            }
        }
    }

    private fun waitFotDialog(): LoadingDialog {
        if (mWaitFotDialog == null) {
            mWaitFotDialog = LoadingDialog(requireContext(), "请稍后...").apply {
                // The dialog can be dismissed with back; that only closes the dialog and does not
                // touch the request already posted.
                setCancelable(true)
            }
        }
        return mWaitFotDialog!!
    }
}
