/*
 * Shows the screen that appears when adding a password, fingerprint, card, face or palm print
 * fails, and sends the user either back to the add screen to retry or back to a user screen. Two
 * arguments read in onAttach drive everything else. USER_TYPE picks the title, the tip text and
 * where retry goes. USER_LEVEL picks which user screen the title back button and the back key
 * return to. The view is a lazily inflated binding, so onViewCreated only fills in text and
 * attaches handlers through initView and then initListener.
 */
package net.wt.gate.blelock.ui.activity.detail.add.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.Navigation
import net.wt.gate.blelock.R
import net.wt.gate.blelock.databinding.BlFragmentDetailAddFailBinding
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.extend.setOnBackKeyListener
import net.wt.gate.common.extend.setOnIntervalClickListener

/**
 * 添加 失败fragment
 */
class DetailAddFailFragment : BaseFragment() {


    /**
     * Inflated on first access, which is onCreateView, from the fragment's own layoutInflater;
     * every later handler reads the same binding.
     */
    private val mBinding by lazy { BlFragmentDetailAddFailBinding.inflate(layoutInflater) }

    //用户类型 1 指纹 2 卡  0 密码 3 人脸 4 掌纹
    private var mUserType = 0

    //分享账户类型
    private var mUserLevel: String? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // When arguments is null neither field is assigned, so mUserType keeps 0 and is treated as
        // a password, while the null mUserLevel still triggers the toast below.
        arguments?.let {
            mUserType = it.getInt("USER_TYPE", -1)
            mUserLevel = it.getString("USER_LEVEL", null)
        }

        // The toast only warns; the fragment still shows. With USER_TYPE missing (-1), the title
        // is the unknown string, the tip is empty and retry does nothing.
        if (-1 == mUserType || TextUtils.isEmpty(mUserLevel)) {
            Toast.makeText(context, R.string.bl_parameter_null, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initListener()
    }

    override fun onResume() {
        super.onResume()

        // The back-key handler is attached to the root view on every resume and mirrors the title
        // back button in initListener. popBackStack with inclusive false returns to the named user
        // screen and keeps it on top. A level other than "user" or "user2" leaves navigation
        // unchanged.
        mBinding.root.setOnBackKeyListener {
            // findNavController needs a view, so a null view ends the handler without navigating.
            val currentView = view ?: return@setOnBackKeyListener

            if ("user" == mUserLevel) {
                Navigation.findNavController(currentView)
                    .popBackStack(R.id.detailUserFragment, false)
            } else if ("user2" == mUserLevel) {
                Navigation.findNavController(currentView)
                    .popBackStack(R.id.detailUser2InfoFragment, false)
            }
        }
    }

    private fun initView() {
        // Both the title and the tip are chosen from mUserType, so type 2 shows the add-card title
        // and the card failure tip.
        mBinding.titleLayout.title.text = when (mUserType) {
            PWD_TYPE -> getString(R.string.bl_add_pwd)
            FINGER_TYPE -> getString(R.string.bl_add_finger)
            NFC_TYPE -> getString(R.string.bl_add_nfc)
            FACE_TYPE -> getString(R.string.bl_add_face)
            PALM_PRINT_TYPE -> getString(R.string.bl_add_palm_print)
            else -> getString(R.string.bl_unknown)
        }

        mBinding.tips.text = when (mUserType) {
            PWD_TYPE -> getString(R.string.bl_failed_to_add_password)
            FINGER_TYPE -> getString(R.string.bl_failed_to_add_fingerprint)
            NFC_TYPE -> getString(R.string.bl_failed_to_add_a_key_card)
            FACE_TYPE -> getString(R.string.bl_failed_to_add_face)
            PALM_PRINT_TYPE -> getString(R.string.bl_failed_to_add_palm_print)
            else -> ""
        }

        // Retry pops back to the add screen for the same type and keeps that screen, so the user
        // lands on it again; a type matching none of the branches leaves the click with no effect.
        mBinding.retry.setOnIntervalClickListener {
            val currentView = view ?: return@setOnIntervalClickListener

            when (mUserType) {
                //0 密码
                PWD_TYPE -> Navigation.findNavController(currentView)
                    .popBackStack(R.id.detailAddPasswordFragment, false)
                //1 指纹
                FINGER_TYPE -> Navigation.findNavController(currentView)
                    .popBackStack(R.id.detailAddFingerFragment, false)
                //2 卡
                NFC_TYPE -> Navigation.findNavController(currentView)
                    .popBackStack(R.id.detailAddNfcFragment, false)
                //3 人脸
                FACE_TYPE -> Navigation.findNavController(currentView)
                    .popBackStack(R.id.detailAddFaceFragment, false)
                // 掌纹
                PALM_PRINT_TYPE -> Navigation.findNavController(currentView)
                    .popBackStack(R.id.bl_detailaddpalmprintfragment, false)
            }
        }
    }

    private fun initListener() {
        mBinding.titleLayout.back.setOnClickListener {
            val currentView = view ?: return@setOnClickListener

            if ("user" == mUserLevel) {
                Navigation.findNavController(currentView)
                    .popBackStack(R.id.detailUserFragment, false)
            } else if ("user2" == mUserLevel) {
                Navigation.findNavController(currentView)
                    .popBackStack(R.id.detailUser2InfoFragment, false)
            }
        }
    }

    /**
     * These match the codes in the comment on mUserType; the -1 used for a missing argument
     * matches none of them.
     */
    companion object {
        const val PWD_TYPE = 0
        const val FINGER_TYPE = 1
        const val NFC_TYPE = 2
        const val FACE_TYPE = 3
        const val PALM_PRINT_TYPE = 4
    }
}
