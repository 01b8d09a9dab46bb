/*
 * Lets the user pick whether the door of the current lock opens left or right. The initial choice
 * comes from direct in the activity-scoped deviceStateResult. Confirming shows a non-cancelable
 * loading dialog and sends 1 or 0 through the fragment-scoped CatEyeDoorDirectionViewModel. The
 * observed doorDirectionResult then closes the dialog. A non-null value is written back into the
 * shared device state before navigating up, while null only reports failure.
 */
package net.wt.gate.imagelock.activity.lock.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.LoadingDialog
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.imagelock.R
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeDoorDirectionViewModel
import net.wt.gate.imagelock.activity.lock.viewmodel.CatEyeLockViewModel
import net.wt.gate.imagelock.databinding.ImgFragmentDoorDirectionBinding

/**
 * 开门方向
 */
class DoorDirectionFragment : BaseFragment() {
    /**
     * Set to null in onDestroyView so the binding of a destroyed view is not kept.
     */
    private var mBinding: ImgFragmentDoorDirectionBinding? = null

    /**
     * Holds at most one dialog; showLoadingDialog replaces it and hideLoadingDialog releases it.
     */
    private var mLoadingDialog: LoadingDialog? = null

    private lateinit var mCatEyeLockViewModel: CatEyeLockViewModel
    private lateinit var mCatEyeDoorDirectionViewModel: CatEyeDoorDirectionViewModel
    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = mBinding!!


    override fun onAttach(context: Context) {
        super.onAttach(context)

        mCatEyeLockViewModel = ViewModelProvider(requireActivity()).get(CatEyeLockViewModel::class.java)
        mCatEyeDoorDirectionViewModel = ViewModelProvider(this).get(CatEyeDoorDirectionViewModel::class.java)
    }

    override fun onDetach() {
        super.onDetach()

        // Closes any dialog still showing if the fragment goes away while a request is pending.
        hideLoadingDialog()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        mBinding = ImgFragmentDoorDirectionBinding.inflate(layoutInflater)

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

    fun initView() {
        binding.titleLayout.title.text = "开门方向"

        val deviceState = mCatEyeLockViewModel.deviceStateResult.value

        // Only direct == 1 selects left; a missing state or any other value selects right.
        if (deviceState?.direct == 1) {
            binding.leftOpenDoor.isChecked = true

            binding.icon.setImageResource(R.drawable.img_ic_door_left)
        } else {
            binding.rightOpenDoor.isChecked = true

            binding.icon.setImageResource(R.drawable.img_ic_door_right)
        }
    }

    fun initListener() {
        binding.titleLayout.back.setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }

        binding.sure.setOnIntervalClickListener {
            showLoadingDialog()
            // Sends 1 for left and 0 for right, the same encoding initView reads.
            if (binding.leftRightGroup.checkedRadioButtonId == R.id.leftOpenDoor) {
                mCatEyeDoorDirectionViewModel.setDoorDirection(1)
            } else {
                mCatEyeDoorDirectionViewModel.setDoorDirection(0)
            }
        }

        // Only updates the preview icon; nothing is sent until the sure button is pressed.
        binding.leftRightGroup.setOnCheckedChangeListener { group, checkedId ->
            if (binding.leftRightGroup.checkedRadioButtonId == R.id.leftOpenDoor) {
                binding.icon.setImageResource(R.drawable.img_ic_door_left)
            } else {
                binding.icon.setImageResource(R.drawable.img_ic_door_right)
            }
        }

        mCatEyeDoorDirectionViewModel.doorDirectionResult.observe(viewLifecycleOwner) {
            // The dialog is closed first so it disappears on both success and failure.
            hideLoadingDialog()

            if (it != null) {
                // Changes the shared state object in place, so later reads of
                // deviceStateResult.value see the new direction. Setting a property does not emit
                // a new LiveData value, and the update is skipped when the state is null.
                mCatEyeLockViewModel.deviceStateResult.value?.direct = it

                Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show()

                // requireView is used because the lambda parameter here is the result, not a view.
                Navigation.findNavController(requireView()).navigateUp()
            } else
                Toast.makeText(context, "设置失败", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showLoadingDialog() {
        // Any earlier dialog is dismissed before a new one is made, so repeated confirms do not
        // stack dialogs.
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
        mLoadingDialog = LoadingDialog(context, "设置中...")
        // Not cancelable, so the user cannot close it while the result is pending.
        mLoadingDialog?.setCancelable(false)
        mLoadingDialog?.show()
    }

    private fun hideLoadingDialog() {
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
    }
}
