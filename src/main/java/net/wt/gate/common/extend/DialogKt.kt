/*
 * Builds two bottom-sheet picker dialogs that share one layout with an hour wheel and a minute
 * wheel. Both load the hour and minute labels from string arrays with a suffix appended, and both
 * keep the sheet from being swiped away. On confirm, the sheet is dismissed before the wheels'
 * current items are handed to the caller as strings. The duration variant also swaps the minute
 * list depending on the chosen hour.
 */
package net.wt.gate.common.extend

import android.app.Activity
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.wt.gate.common.R
import net.wt.gate.common.databinding.DialogTimePickerBinding

/**
 * 时间-时长选择的弹框样式
 *
 * @param hourSuffix 显示的小时的后缀
 * @param minuteSuffix 显示的分钟的后缀
 * @param hourAndMinute 点击确认按钮，返回选中的时间区间
 */
fun Activity.showDurationTimeDialog(
    hourSuffix: String, minuteSuffix: String, hourAndMinute: (hour: String, minute: String) -> Unit,
) {
    val dialog = BottomSheetDialog(this, R.style.dialogTransparent2)
    val dialogBinding = DialogTimePickerBinding.inflate(layoutInflater)
    val contentView = dialogBinding.root
    dialog.setContentView(contentView)

    // Posted so the lookup of the sheet container runs after the content view has been laid out;
    // if the container is not found, the sheet stays hideable.
    contentView.post {
        val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        val bottomSheetBehavior = bottomSheet?.let { BottomSheetBehavior.from(it) }
        bottomSheetBehavior?.setHideable(false)
    }

    // Each label is the array entry plus the suffix; for example, an entry "2" with suffix "h"
    // shows "2h".
    val hours = resources.getStringArray(R.array.hour_array).map { it + hourSuffix }.toMutableList()
    var minutes = resources.getStringArray(R.array.minute_array).map { it + minuteSuffix }.toMutableList()
    // minutes2 keeps the full list, while minutes drops its first entry below, and the wheel is
    // switched between the two.
    val minutes2 = resources.getStringArray(R.array.minute_array).map { it + minuteSuffix }.toMutableList()
    //注意 这里，需要把 0 分钟进行移除
    minutes.removeAt(0)

    dialogBinding.hour.entries = hours
    dialogBinding.minute.entries = minutes
    // Hour index 0 gets the shortened minute list and any other hour gets the full one; the
    // initial minute entries also use the shortened list.
    dialogBinding.hour.setOnWheelChangedListener { view, oldIndex, newIndex ->
        //注意 因为 0时没有0分钟
        if (newIndex == 0) {
            dialogBinding.minute.entries = minutes
        } else {
            dialogBinding.minute.entries = minutes2
        }
    }

    dialogBinding.cancel.setOnClickListener {
        dialog.dismiss()
    }

    dialogBinding.ok.setOnClickListener {
        dialog.dismiss()
        hourAndMinute(dialogBinding.hour.currentItem.toString(), dialogBinding.minute.currentItem.toString())
    }

    dialog.show()
}


/**
 * 时间-时长选择的弹框样式
 *
 * @param hourSuffix 显示的小时的后缀
 * @param minuteSuffix 显示的分钟的后缀
 * @param hourAndMinute 点击确认按钮，返回选中的时间区间
 */
fun Activity.showTimeDialog(
    title: String, hourSuffix: String, minuteSuffix: String, hourAndMinute: (hour: String, minute: String) -> Unit,
) {
    val dialog = BottomSheetDialog(this, R.style.dialogTransparent2)
    val dialogBinding = DialogTimePickerBinding.inflate(layoutInflater)
    val contentView = dialogBinding.root
    dialog.setContentView(contentView)

    dialogBinding.title.text = title

    contentView.post {
        val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        val bottomSheetBehavior = bottomSheet?.let { BottomSheetBehavior.from(it) }
        bottomSheetBehavior?.setHideable(false)
    }

    val hours = resources.getStringArray(R.array.hour_array).map { it + hourSuffix }.toMutableList()
    var minutes = resources.getStringArray(R.array.minute_array).map { it + minuteSuffix }.toMutableList()

    dialogBinding.hour.entries = hours
    dialogBinding.minute.entries = minutes

    dialogBinding.cancel.setOnClickListener {
        dialog.dismiss()
    }

    dialogBinding.ok.setOnClickListener {
        dialog.dismiss()
        hourAndMinute(dialogBinding.hour.currentItem.toString(), dialogBinding.minute.currentItem.toString())
    }

    dialog.show()
}
