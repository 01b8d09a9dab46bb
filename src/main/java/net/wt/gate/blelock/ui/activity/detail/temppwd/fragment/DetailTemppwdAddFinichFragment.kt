/*
 * Shows the result screen after a temporary numeric password or key card has been added, built
 * from a TemppwdBean passed in the fragment arguments. onAttach reads the bean, and onViewCreated
 * leaves with navigateUp if it is missing; otherwise initView fills the title, the visibility of
 * the widgets and an info block, and initListener wires copy, share and back. The title back
 * button and the hardware back key both pop to the password list screen and keep that screen on
 * the stack. Share renders the password card to a PNG file and hands it to a system chooser.
 */
package net.wt.gate.blelock.ui.activity.detail.temppwd.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.navigation.Navigation
import net.wt.gate.blelock.R
import net.wt.gate.blelock.data.bean.TemppwdBean
import net.wt.gate.blelock.databinding.BlFragmentDetailTemppwdAddFinichBinding
import net.wt.gate.blelock.util.TemppwdUtil
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.dialog.SimpleLoadingDialog
import net.wt.gate.common.extend.setOnBackKeyListener
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.common.utils.JiaToast
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale

class DetailTemppwdAddFinichFragment : BaseFragment() {
    /**
     * The dialog is lazy, so requireContext is only reached on first use, after the fragment is
     * attached.
     */
    private val mWaitForDialog: SimpleLoadingDialog by lazy { SimpleLoadingDialog(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onAttach runs before onViewCreated, so null here means the ENTER_ITEM argument was
        // absent.
        if (null == mItem) {
            JiaToast.show(R.string.bl_parameter_null)
            Navigation.findNavController(requireView()).navigateUp()
            return
        }
        initView()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Set again on every resume. Popping with inclusive false returns to the password list and
        // leaves that list on the stack.
        mBinding.root.setOnBackKeyListener {
            view?.let {
                Navigation.findNavController(it)
                    .popBackStack(R.id.detailTemppwdPasswordListFragment, false)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        mWaitForDialog.dismiss()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mItem = arguments?.getParcelable(ENTER_ITEM)
    }


    /**
     * Formats startTime and stopTime to minute precision on a 24-hour clock, in the device's
     * default locale.
     */
    private val mSimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    /**
     * Inflated once with the fragment's layoutInflater, so every onCreateView call returns this
     * same root view.
     */
    private val mBinding by lazy { BlFragmentDetailTemppwdAddFinichBinding.inflate(layoutInflater) }
    private var mItem: TemppwdBean? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = mBinding.root


    companion object {
        const val ENTER_ITEM = "ENTER_ITEM"
    }

    private fun initView() {
        // unlockType 0 is the numeric password case and is the only case that shows the password,
        // the copy button, the divider and share. Any other value takes the key card branch.
        if (mItem?.unlockType == 0) {
            mBinding.titleLayout.title.text = getString(R.string.bl_add_a_temporary_numeric_password)
            mBinding.name.text = getString(R.string.bl_succeeded_in_adding_the_temporary_numeric_password)
            mBinding.password.visibility = View.VISIBLE
            mBinding.copyBtn.visibility = View.VISIBLE
            mBinding.line.visibility = View.VISIBLE
            mBinding.password.text = mItem?.originalPwd
            mBinding.share.visibility = View.VISIBLE
        } else {
            mBinding.titleLayout.title.text = getString(R.string.bl_add_a_temporary_key_card)
            mBinding.name.text = getString(R.string.bl_succeeded_in_adding_a_temporary_key_card)
            mBinding.password.visibility = View.GONE
            mBinding.copyBtn.visibility = View.GONE
            mBinding.line.visibility = View.GONE
            mBinding.share.visibility = View.GONE
        }
        // Builds the info text as blocks separated by blank lines: name, effective time, failure
        // time, then either usage count or repeat days.
        mItem?.let { temppwdBean ->
            val repeat: String = TemppwdUtil.getWeekInfo(temppwdBean.repeatWeek)
            val builder = StringBuilder()
            if (temppwdBean.unlockType == 0) {
                builder.append("${getString(R.string.bl_password_name)}: ${temppwdBean.name}\n\n")
            } else {
                builder.append("${getString(R.string.bl_key_card_name)}: ${temppwdBean.name}\n\n")
            }
            builder.append("${getString(R.string.bl_effective_time)}: ${mSimpleDateFormat.format(temppwdBean.startTime)}\n\n")
            builder.append("${getString(R.string.bl_failure_time)}: ${mSimpleDateFormat.format(temppwdBean.stopTime)}\n\n")
            // When repeated is 0 the usage count is shown. Any other value shows the weekday
            // summary that TemppwdUtil produced from repeatWeek on the line above.
            if (temppwdBean.repeated == 0) {
                builder.append("${getString(R.string.bl_usage_times)}: ${temppwdBean.times}")
            } else {
                builder.append("${getString(R.string.bl_repeat)}: ${repeat}")
            }
            mBinding.info.text = builder.toString()
        }
    }

    private fun initListener() {
        mBinding.titleLayout.back.setOnClickListener {
            Navigation.findNavController(it).popBackStack(R.id.detailTemppwdPasswordListFragment, false)
        }
        mBinding.copyBtn.setOnClickListener {
            // The cast and the clipboard write are inside the try, so a failure only prints a
            // stack trace. The toast below is shown either way.
            try {
                (activity?.application?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText("Password", mItem?.originalPwd)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            JiaToast.show(getString(R.string.bl_copied_to_clipboard))
        }
        mBinding.share.setOnIntervalClickListener {
            share()
        }
    }

    // Renders the password card to a PNG in the external cache and shares it through the FileProvider
    private fun share() {
        try {
            mWaitForDialog.show()
            // The cache is enabled just long enough to copy it into a new bitmap.
            mBinding.pwdCv.isDrawingCacheEnabled = true
            val bitmap = Bitmap.createBitmap(mBinding.pwdCv.drawingCache)
            mBinding.pwdCv.isDrawingCacheEnabled = false

            // The file name is fixed, so each share overwrites the previous image in the external
            // cache.
            val file = File(requireContext().externalCacheDir, "screenshot.png")

            // use closes the stream even if compress throws. PNG is lossless, so the quality value
            // of 100 has no effect.
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            }

            // The authority must match a FileProvider declared as the package name plus
            // ".fileprovider". If it does not match, the call throws and the catch below handles
            // it.
            val uri = FileProvider.getUriForFile(
                requireContext(),
                "${requireContext().packageName}.fileprovider",
                file
            )

            mWaitForDialog.dismiss()
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/png"
                putExtra(Intent.EXTRA_STREAM, uri)
                // Lets the receiving app read the content URI without storage permission.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(Intent.createChooser(shareIntent, getString(R.string.bl_share_password)))
        } catch (e: Exception) {
            e.printStackTrace()
            mWaitForDialog.dismiss()
            Toast.makeText(context, getString(R.string.bl_sharing_failure), Toast.LENGTH_SHORT)
                .show()
        }
    }
}
