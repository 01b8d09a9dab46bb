/*
 * Shows the result of putting the lock on Wi-Fi and offers a retry that goes back to the previous
 * screen. It shares CatEyeLockAddViewModel with the activity's other fragments and watches its
 * connectStatus. A DISCONTINUE or FAIL value asks the hosting LockAddActivity to show its
 * disconnect dialog.
 */
package net.wt.gate.imagelock.activity.add.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.imagelock.activity.add.LockAddActivity
import net.wt.gate.imagelock.activity.add.viewmodel.CatEyeLockAddViewModel
import net.wt.gate.imagelock.activity.add.viewmodel.CatEyeLockAddViewModel.CONNECT_STATUS
import net.wt.gate.imagelock.databinding.ImgFragmentLockSetWifiResultBinding

class CatEyeLockSetWifiResultFragment : BaseFragment() {

    private var mBinding: ImgFragmentLockSetWifiResultBinding? = null
    private val binding get() = mBinding!!
    /**
     * Activity-scoped, so the connectStatus seen here is the one set during the earlier steps.
     */
    private lateinit var mCatEyeLockAddViewModel: CatEyeLockAddViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mCatEyeLockAddViewModel = ViewModelProvider(requireActivity())[CatEyeLockAddViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = ImgFragmentLockSetWifiResultBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
    }

    fun initListener() {
        binding.titleLayout.back.setOnClickListener {
            activity?.finish()
        }
        binding.retryBtn.setOnClickListener {
            // navigateUp pops back to the previous destination on the back stack rather than
            // opening a new one.
            Navigation.findNavController(it).navigateUp()
        }
        // LiveData delivers the current value when observation starts, so a status that has
        // already failed shows the dialog as soon as the view is created; all other statuses are
        // ignored here.
        mCatEyeLockAddViewModel.connectStatus.observe(viewLifecycleOwner) {
            // The cast below requires LockAddActivity as the host; under any other activity it
            // throws a ClassCastException.
            if (it == CONNECT_STATUS.DISCONTINUE ||
                it == CONNECT_STATUS.FAIL) {
                (activity as LockAddActivity).showDisconnectDialog()
            }
        }
    }
}
