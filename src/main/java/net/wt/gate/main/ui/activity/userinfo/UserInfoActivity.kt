/*
 * Shows the user's nickname and avatar and lets the user change both through UserInfoViewModel.
 * Clicks start requests, and the view model's LiveData results dismiss the shared loading dialog
 * and either redraw from UserDataSP or show a toast. Tapping either avatar view first fetches the
 * avatar list, then opens a selection dialog whose pick calls changeAvatar. The nickname is edited
 * in an EditDialog whose commit calls changeName.
 */
package net.wt.gate.main.ui.activity.userinfo

import android.os.Bundle
import android.text.InputFilter
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import net.wt.gate.common.base.BaseActivity
import net.wt.gate.common.data.sp.UserDataSP
import net.wt.gate.common.dialog.SimpleLoadingDialog
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.utils.JiaToast
import net.wt.gate.common.utils.Utf8ByteLengthFilter
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainActivityUserInfoBinding
import net.wt.gate.main.ui.dialog.EditDialog
import net.wt.gate.main.ui.dialog.HeadSelectDialog

class UserInfoActivity : BaseActivity() {

    private val TAG = "UserInfoActivity"

    /**
     * One loading dialog is shared by the name change, avatar list and avatar change flows, and
     * each result observer dismisses it.
     */
    private val mWaitForDialog by lazy { SimpleLoadingDialog(this) }

    internal val mViewModel by lazy { ViewModelProvider(this)[UserInfoViewModel::class.java] }

    private val mBinding : MainActivityUserInfoBinding by lazy { MainActivityUserInfoBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Both values are read again from UserDataSP on every resume, so changes stored while this
        // screen was hidden appear here.
        mBinding.nameContent.text = UserDataSP.nickName
        mBinding.headImage.setImageURI(UserDataSP.headImg)
    }

    private fun initView() {
        mBinding.titleLayout.title.setText(R.string.main_person_info)
    }

    private fun initListener() {
        mBinding.titleLayout.back.setOnClickListener {
            finish()
        }

        mBinding.name.setOnIntervalClickListener {
            showEditNameDialog()
        }

        mBinding.headPortrait.setOnIntervalClickListener {
            mWaitForDialog.show()
            mViewModel.userAvatarList()
        }

        mBinding.headImage.setOnIntervalClickListener {
            mWaitForDialog.show()
            mViewModel.userAvatarList()
        }

        // The view is refreshed from UserDataSP rather than from the emitted value, so it shows
        // whatever is stored when the event arrives.
        mViewModel.changeUserInfoSuccess.observe(this) {
            mWaitForDialog.dismiss()
            mBinding.nameContent.text = UserDataSP.nickName

            mBinding.headImage.setImageURI(UserDataSP.headImg)
        }

        mViewModel.changeUserInfoFail.observe(this) {
            mWaitForDialog.dismiss()
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()

        }

        mViewModel.userAvatarListSuccess.observe(this) {
            mWaitForDialog.dismiss()

            // A null list only dismisses the loading dialog and opens no selection dialog.
            it?.let {
                HeadSelectDialog(this).also { headSelectDialog ->
                    it.map { head ->
                        head.url
                    }.apply {
                        // indexOf returns -1 when the stored avatar URL is not in the list, and
                        // that -1 is passed to refreshData as is.
                        val currentHead: Int = indexOf(UserDataSP.headImg)
                        headSelectDialog.refreshData(currentHead, this)
                        headSelectDialog.setOnClickItemListener { headImage ->
                            mViewModel.changeAvatar(headImage)
                            // No loading dialog is shown for the avatar change itself; the
                            // selection dialog just closes.
                            headSelectDialog.dismiss()
                        }
                        headSelectDialog.show()
                    }
                }
            }
        }

        mViewModel.userAvatarListFail.observe(this) {
            mWaitForDialog.dismiss()
            Toast.makeText(this, it.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    private fun showEditNameDialog() {
        val editDialog = EditDialog(
            this@UserInfoActivity, true,
            getString(R.string.main_change_a_nickname),
            getString(R.string.main_please_set_a_new_nickname),
            UserDataSP.nickName,
            getString(R.string.main_cancel),
            getString(R.string.main_commit)
        )
        // Assigning a new array replaces any filters the dialog set, leaving only this 48 limit,
        // and maxLines keeps the name on one line.
        editDialog.editContent.filters = arrayOf<InputFilter>(
            Utf8ByteLengthFilter(48)
        )
        editDialog.editContent.maxLines = 1

        editDialog.leftButton.setOnClickListener {
            editDialog.dismiss()
        }
        editDialog.rightButton.setOnClickListener {
            val content = editDialog.editContent.text.toString()
            // Only an empty string is rejected; a name made only of spaces passes.
            if (content.isEmpty()) {
                JiaToast.show(getString(R.string.main_please_enter_content))
            } else {
                mWaitForDialog.show()
                mViewModel.changeName(content)
                // The edit dialog closes at once, and the outcome arrives later through
                // changeUserInfoSuccess or changeUserInfoFail.
                editDialog.dismiss()
            }
        }
        editDialog.show()
    }

}
