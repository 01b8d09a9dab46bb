/*
 * Lets the user choose whether the door opens left or right and sends that choice to the device.
 * The initial selection comes from the direct field of the shared deviceStateResult: 1 means left
 * and anything else, including a missing state, means right. Confirming shows a non-cancelable
 * loading dialog and calls setDoorDirection with 1 or 0. The result observer then closes the
 * dialog and, on a non-null value, writes it back into the shared state and goes back.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeDoorDirectionViewModel
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeLockViewModel
import net.wt.gate.cateyelock.databinding.CateyeFragmentDoorDirectionBinding
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.LoadingDialog
import net.wt.gate.common.extend.setOnIntervalClickListener

class CatEyeDoorDirectionFragment : BaseFragment() {
    private val binding get() = mBinding!!
    private var mBinding: CateyeFragmentDoorDirectionBinding? = null
    private lateinit var mCatEyeLockViewModel: CatEyeLockViewModel
    private lateinit var mCatEyeDoorDirectionViewModel: CatEyeDoorDirectionViewModel
    private var mLoadingDialog: LoadingDialog? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Taken in onAttach, so both view models exist before any view callback uses them.
        mCatEyeLockViewModel = ViewModelProvider(requireActivity()).get(
            CatEyeLockViewModel::class.java)
        mCatEyeDoorDirectionViewModel =
            ViewModelProvider(this).get(CatEyeDoorDirectionViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding =
            CateyeFragmentDoorDirectionBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    override fun onStop() {
        super.onStop()
        // Hides the dialog when the fragment stops, so it is not left showing while a reply is
        // still pending.
        mLoadingDialog?.dismiss()
    }

    fun initView() {
        binding.titleLayout.title.text = "开门方向"
        // 设置初始数据
        if (mCatEyeLockViewModel.deviceStateResult.value?.direct == 1) {
            binding.leftOpenDoor.isChecked = true
            binding.icon.setImageResource(R.drawable.cateye_ic_door_left)
        } else {
            binding.rightOpenDoor.isChecked = true
            binding.icon.setImageResource(R.drawable.cateye_ic_door_right)
        }
    }

    fun initListener() {
        binding.titleLayout.back.setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }
        binding.sure.setOnIntervalClickListener {
            showLoadingDialog()
            when (binding.leftRightGroup.checkedRadioButtonId) {
                R.id.leftOpenDoor -> {
                    // Sends 1 for left and 0 for any other checked button, matching the encoding
                    // that initView reads.
                    mCatEyeDoorDirectionViewModel.setDoorDirection(1)
                }
                else -> {
                    mCatEyeDoorDirectionViewModel.setDoorDirection(0)
                }
            }

        }
        // Only swaps the preview icon; nothing is sent until the confirm button is pressed.
        binding.leftRightGroup.setOnCheckedChangeListener { group, checkedId ->
            if (binding.leftRightGroup.checkedRadioButtonId == R.id.leftOpenDoor) {
                binding.icon.setImageResource(R.drawable.cateye_ic_door_left)
            } else {
                binding.icon.setImageResource(R.drawable.cateye_ic_door_right)
            }
        }

        mCatEyeDoorDirectionViewModel.doorDirectionResult.observe(viewLifecycleOwner) {
            mLoadingDialog?.dismiss()
            if (it != null) {
                // Writes into the object already held by the LiveData without setting a new value,
                // so observers of deviceStateResult are not notified; a later open of this screen
                // still reads the new direction.
                mCatEyeLockViewModel.deviceStateResult.value?.direct = it
                Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show()
                Navigation.findNavController(requireView()).navigateUp()
            } else
                Toast.makeText(context, "设置失败", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showLoadingDialog() {
        // Created once, made non-cancelable and reused for later presses, so the user cannot
        // dismiss it before the reply arrives.
        if (mLoadingDialog == null)
            mLoadingDialog = LoadingDialog(requireContext(), "设置中...").also {
                it.setCancelable(false)
            }
        mLoadingDialog?.show()
    }

}
