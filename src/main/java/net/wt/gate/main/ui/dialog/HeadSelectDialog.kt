/*
 * Presents the avatar picker as a dialog holding a three-column grid backed by HeadSelectAdapter.
 * In onStart the dialog is sized to full width and 90% of the screen height. Callers push data
 * through refreshData and receive the chosen URI through their own listener, which the dialog
 * forwards from the adapter.
 */
package net.wt.gate.main.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.wt.gate.main.databinding.MainDialogHeadSelectBinding

class HeadSelectDialog(context: Context) : Dialog(context) {

    private val mBinding by lazy {
        MainDialogHeadSelectBinding.inflate(layoutInflater)
    }
    /**
     * The adapter is created lazily, so refreshData can be called before the dialog is shown. The
     * adapter keeps the data until onCreate attaches it to the grid.
     */
    private val mAdapter by lazy {
        HeadSelectAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        mBinding.headList.layoutManager = GridLayoutManager(context, 3)
        mBinding.headList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Each cell gets 25dp above and 25dp below, so rows end up 50dp apart.
                outRect.top = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    25f,
                    context.resources.displayMetrics
                ).toInt()
                outRect.bottom = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    25f,
                    context.resources.displayMetrics
                ).toInt()
            }
        })
        mBinding.headList.adapter = mAdapter
        mAdapter.setOnClickItemListener {
            // The dialog's listener is read at click time, so setOnClickItemListener works whether
            // it is called before or after show.
            mOnClickItemListener?.invoke(it)
        }
    }

    override fun onStart() {
        super.onStart()
        val windowParams = window?.attributes
        windowParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // For example, a 2000-pixel-tall screen gives an 1800-pixel dialog anchored to the bottom.
        // The transparent background set below lets the content layout supply its own look.
        windowParams?.height = (context.resources.displayMetrics.heightPixels * 0.9).toInt()
        windowParams?.gravity = Gravity.BOTTOM
        window?.attributes = windowParams as WindowManager.LayoutParams
        window?.setBackgroundDrawable(ColorDrawable(context.resources.getColor(net.wt.gate.common.R.color.color_00000000)))
    }

    fun refreshData(position: Int, headList: List<String>) {
        mAdapter.refreshData(position, headList)
    }

    private var mOnClickItemListener: ((String) -> Unit)? = null

    fun setOnClickItemListener(l: ((String) -> Unit)?) {
        mOnClickItemListener = l
    }

}
