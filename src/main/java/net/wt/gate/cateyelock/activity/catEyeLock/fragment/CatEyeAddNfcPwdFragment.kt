/*
 * Runs the screen for binding an NFC door card as a lock password. Tapping the bind button hides
 * it and calls addNfcPassword, and the fragment then waits for one of three outcomes. Success
 * navigates to the result screen with result=true and the returned pwdId. Failure shows the
 * description in a toast and navigates with result=false. A CONNECT_DISCONTINUE status from the
 * activity-scoped CatEyeLockViewModel cancels and navigates the same way. The back button and the
 * back key both cancel before navigating up.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation

import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeAddNfcPwdViewModel
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.CatEyeLockViewModel
import net.wt.gate.cateyelock.activity.catEyeLock.viewmodel.ConnectStatus
import net.wt.gate.cateyelock.databinding.CateyeFragmentAddNfcPwdBinding
import net.wt.gate.common.extend.setOnIntervalClickListener

class CatEyeAddNfcPwdFragment : Fragment() {
    private lateinit var mLockViewModel: CatEyeLockViewModel
    private lateinit var mCatEyeAddNfcPwdViewModel: CatEyeAddNfcPwdViewModel
    private var mBinding: CateyeFragmentAddNfcPwdBinding? = null
    /**
     * Non-null accessor that is valid only while the view exists, between onCreateView and
     * onDestroyView.
     */
    private val binding get() = mBinding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetched in onCreate, which runs before onCreateView, so both models exist when
        // onViewCreated wires the observers. The lock model is shared across this activity's
        // fragments.
        mLockViewModel = ViewModelProvider(requireActivity()).get(CatEyeLockViewModel::class.java)
        mCatEyeAddNfcPwdViewModel =
            ViewModelProvider(this).get(CatEyeAddNfcPwdViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        mBinding = CateyeFragmentAddNfcPwdBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleLayout.title.text = "添加门卡"
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Re-attached on each resume so focus and the back-key listener are restored after coming
        // back to this screen.
        initBack()
    }

    private fun initBack() {
        // The root view needs focus to receive key events at all.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN)
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        mCatEyeAddNfcPwdViewModel.cancelNfcPassword()
                        val controller = Navigation.findNavController(v)
                        controller.navigateUp()
                        // Consuming the down event stops default back handling from also running;
                        // other keys and key-up events return false.
                        return@setOnKeyListener true
                    }
                }
            false
        }
    }

    private fun initListener() {
        binding.titleLayout.back.setOnClickListener {
            mCatEyeAddNfcPwdViewModel.cancelNfcPassword();
            Navigation.findNavController(it).navigateUp()
        }
        binding.bindBtn.setOnIntervalClickListener {
            // Hiding the button prevents a second addNfcPassword call while one is pending;
            // nothing in this fragment shows it again.
            binding.bindBtn.visibility = View.GONE
            mCatEyeAddNfcPwdViewModel.addNfcPassword()
        }
        //监听添加门卡密码成功
        mCatEyeAddNfcPwdViewModel.addNfcPasswordSucceedResult.observe(viewLifecycleOwner, Observer {
            val argument = Bundle()
            argument.putBoolean("result", true)
            argument.putInt("pwdId", it!!)
            // Navigation happens only if the view still exists.
            view?.let {
                Navigation.findNavController(it)
                    .navigate(R.id.action_catEyeAddNfcPwdFragment_to_catEyeAddPwdResultFragment, argument)
            }
        })
        //监听添加门卡密码失败
        mCatEyeAddNfcPwdViewModel.addNfcPasswordFailResult.observe(viewLifecycleOwner, Observer {
            Toast.makeText(context, it?.description, Toast.LENGTH_SHORT).show()
            val argument = Bundle()
            argument.putBoolean("result", false)
            view?.let {
                Navigation.findNavController(it)
                    .navigate(R.id.action_catEyeAddNfcPwdFragment_to_catEyeAddPwdResultFragment, argument)
            }
        })
        //监听设备连接状态
        mLockViewModel.connectStatus.observe(viewLifecycleOwner, Observer {
            when (it) {
                // A dropped connection cancels the pending card binding and reports failure; other
                // statuses do nothing.
                ConnectStatus.CONNECT_DISCONTINUE -> {
                    mCatEyeAddNfcPwdViewModel.cancelNfcPassword()
                    val argument = Bundle()
                    argument.putBoolean("result", false)
                    view?.let {
                        Navigation.findNavController(it)
                            .navigate(R.id.action_catEyeAddNfcPwdFragment_to_catEyeAddPwdResultFragment, argument)
                    }
                }
                else -> {}
            }
        })
    }


}
