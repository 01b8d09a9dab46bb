/*
 * Lists BLE devices in a full-width dialog pinned to the bottom of the screen, with a cancel
 * button and outside taps ignored. The owner sets the item-click callback before the first show,
 * because onCreate copies it into the adapter only once. After that, device lists go through
 * refreshData, which updates the adapter and then resizes the list to fit at most three rows.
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
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.clj.fastble.data.BleDevice
import net.wt.gate.common.R
import net.wt.gate.main.databinding.MainDialogSearchDeviceListBinding

class SearchDeviceListDialog(context: Context) : Dialog(context) {

    private val mBinding by lazy { MainDialogSearchDeviceListBinding.inflate(layoutInflater) }
    private val mAdapter by lazy { SearchDeviceListAdapter() }

    private var onClickItemListener: ((device: BleDevice) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(mBinding.root)

        setCanceledOnTouchOutside(false)

        mBinding.cancel.setOnClickListener {
            dismiss()
        }

        mBinding.deviceList.layoutManager = LinearLayoutManager(context)
        mBinding.deviceList.adapter = mAdapter

        mAdapter.setOnClickItemListener(onClickItemListener)

        mBinding.deviceList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Each row gets 5dp above and 5dp below, which is 10dp per row; refreshData adds
                // that 10dp back when it computes the list height.
                outRect.top = (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    context.resources.displayMetrics
                )).toInt()

                outRect.bottom = (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    context.resources.displayMetrics
                )).toInt()
            }
        })

    }

    override fun onStart() {
        super.onStart()

        // The width is stretched to the screen and the gravity set to bottom, and the edited
        // attributes are then assigned back so the window applies them.
        window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
        }?.apply {
            gravity = Gravity.BOTTOM
        }?.let {
            window?.attributes = it
        }

        window?.setBackgroundDrawable(ColorDrawable(context.resources.getColor(R.color.color_00000000)))
    }

    fun refreshData(list: List<BleDevice>) {
        mAdapter.refreshData(list)

        // Fit the list height to at most three items
        mBinding.deviceList.post {
            // The posted block runs after the adapter change has been laid out, so the first child
            // has a measured height; this guard protects the forced unwrap below.
            if (mBinding.deviceList.adapter == null) return@post

            var itemCount = mBinding.deviceList.adapter!!.itemCount
            if (itemCount > 3) itemCount = 3
            // Every row is taken to have the first child's height. Example: 5 devices, a 120px
            // child and density 2 cap itemCount at 3, giving 3*120 + 30dp*2 = 420px. If no child
            // is laid out, the height stays as it is.
            mBinding.deviceList
                .getChildAt(0)?.let { view ->

                    val totalHeight =
                        view.height * itemCount + (TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            itemCount * 10f,
                            context.resources.displayMetrics
                        )).toInt()

                    // The cast requires the list's parent to be a ConstraintLayout; any other
                    // parent throws here.
                    mBinding.deviceList.layoutParams = mBinding.deviceList.layoutParams.apply {
                        (this as ConstraintLayout.LayoutParams).apply {
                            height = totalHeight
                        }
                    }
                }
        }
    }

    fun setOnClickItemListener(onClickItemListener: ((device: BleDevice) -> Unit)?) {
        this.onClickItemListener = onClickItemListener
    }
}
