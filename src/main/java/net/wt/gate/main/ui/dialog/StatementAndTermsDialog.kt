/*
 * Shows a consent dialog whose text holds two tappable links, plus quit and agree buttons. One
 * link opens a user agreement page and the other a privacy policy page in WebViewActivity. All
 * setup runs in onStart before the base class shows the dialog: the link text is rebuilt, the
 * button handlers are attached, and the window is sized to a fraction of the screen with a
 * transparent background and outside taps ignored. Either button dismisses the dialog and then
 * calls the callback the owner set for it, if there is one.
 */
package net.wt.gate.main.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import net.wt.gate.common.extend.scaleToScreenHeight
import net.wt.gate.common.extend.scaleToScreenWidth
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainDialogStatementAndTermsBinding
import net.wt.gate.main.ui.activity.common.WebViewActivity

class StatementAndTermsDialog : DialogFragment() {

    /**
     * The binding is lazy, so the root returned by onCreateView is the same view that onStart
     * later fills in.
     */
    private val mBinding by lazy { MainDialogStatementAndTermsBinding.inflate(layoutInflater) }

    private var onClickQuitListener: (() -> Unit)? = null
    private var onClickAgreeListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        // This runs every time the fragment starts, so the text and click handlers are replaced
        // each time rather than added twice.
        initLinkViewContent()

        initListener()

        dialog?.window?.let {
            it.attributes?.apply {
                // The edited attributes are assigned back to the window so the new size takes
                // effect; if there is no context, the size is left as laid out.
                it.attributes = apply {
                    //设置宽为屏幕的0.92，高为屏幕的0.65
                    context?.let { context ->
                        this.width = 0.92.scaleToScreenWidth(context).toInt()
                        this.height = 0.65.scaleToScreenHeight(context).toInt()
                    }
                }
            }
            //设置背景色为透明
            it.decorView.background = ColorDrawable(Color.TRANSPARENT)
        }

        //设置点击外部不可以让dialog消失
        dialog?.setCanceledOnTouchOutside(false)

        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun initLinkViewContent() {
        // Appends the prompt, the agreement link, the connector text and the privacy link in that
        // order. Each link span covers its whole string, so a tap anywhere on it opens the page.
        val builder = SpannableStringBuilder()
        builder.append(getString(R.string.main_please_read_and_agree))
        getString(R.string.main_user_agreement).apply {
            SpannableString(this).apply {
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WebViewActivity.lancher(
                            activity,
                            null,
                            "https://legal.example/userAgreement.html"
                        )
                    }

                    // Replaces the default link look with the theme color and no underline.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = resources.getColor(net.wt.gate.common.R.color.color_theme, null)
                        ds.isUnderlineText = false
                    }
                }, 0, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                builder.append(this)
            }
        }


        builder.append(getString(R.string.main_and))

        getString(R.string.main_privacy_policy).apply {
            SpannableString(this).apply {
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WebViewActivity.lancher(
                            activity,
                            null,
                            "https://legal.example/privacyPolicy.html"
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = resources.getColor(net.wt.gate.common.R.color.color_theme, null)
                        ds.isUnderlineText = false
                    }
                }, 0, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                builder.append(this)
            }
        }

        // Spans only receive taps when LinkMovementMethod is set; the transparent highlight hides
        // the press background.
        mBinding.link.movementMethod = LinkMovementMethod.getInstance()
        mBinding.link.highlightColor = resources.getColor(android.R.color.transparent)
        mBinding.link.text = builder
    }

    private fun initListener() {
        mBinding.quit.setOnClickListener {
            // The dialog is dismissed before the callback runs. A callback set at any time before
            // the tap is used, because it is read when the button is clicked.
            dialog?.dismiss()
            onClickQuitListener?.invoke()
        }

        mBinding.agree.setOnClickListener {
            dialog?.dismiss()
            onClickAgreeListener?.invoke()
        }
    }

    fun setOnClickQuitListener(onClickQuitListener: (() -> Unit)) {
        this.onClickQuitListener = onClickQuitListener
    }

    fun setOnClickAgreeListener(onClickAgreeListener: (() -> Unit)) {
        this.onClickAgreeListener = onClickAgreeListener
    }
}
