/*
 * Hosts the operation-record screen: a title bar with back navigation and a two-page ViewPager2
 * holding the control log and the alarm log. Swiping is off, so pages change only by tapping the
 * two tab areas. Each tab click selects its page and moves the theme colour and the underline to
 * itself, greying the other tab.
 */
package net.wt.gate.blelock.ui.activity.detail.record.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import net.wt.gate.blelock.R
import net.wt.gate.blelock.databinding.BlFragmentDetailRecordBinding
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.extend.setOnIntervalClickListener

/**
 *   @desc  : 门锁操作记录
 */
class DetailRecordFragment : BaseFragment() {

    private val mBinding by lazy { BlFragmentDetailRecordBinding.inflate(layoutInflater) }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()

        initListener()
    }

    private fun initView() {
        mBinding.titleLayout.title.setText(R.string.bl_operation_record)

        // New instances are built each time this runs; the order sets page 0 to the control log
        // and page 1 to the alarm log.
        val mFragments = mutableListOf<BaseFragment>().apply {
            add(ControlsLogFragment())
            add(AlarmLogFragment())
        }
        mBinding.viewPager.adapter = MessageAdapter(mFragments, this)
        // With swiping off, the tab styling changed only in the click handlers stays in step with
        // the page shown.
        mBinding.viewPager.isUserInputEnabled = false
    }

    private fun initListener() {
        mBinding.titleLayout.back.setOnClickListener {
            // Leaves this screen by moving up the navigation graph.
            Navigation.findNavController(requireView()).navigateUp()
        }


        mBinding.tabOperationLy.setOnIntervalClickListener {
            mBinding.viewPager.currentItem = 0
            mBinding.operationTabText.setTextColor(resources.getColor(net.wt.gate.common.R.color.color_theme))
            mBinding.operationTabLine.visibility = View.VISIBLE
            mBinding.alarmTabText.setTextColor(resources.getColor(net.wt.gate.common.R.color.color_666666))
            mBinding.alarmTabLine.visibility = View.INVISIBLE
        }

        mBinding.tabAlarmLy.setOnIntervalClickListener {
            mBinding.viewPager.currentItem = 1
            mBinding.operationTabText.setTextColor(resources.getColor(net.wt.gate.common.R.color.color_666666))
            mBinding.operationTabLine.visibility = View.INVISIBLE
            mBinding.alarmTabText.setTextColor(resources.getColor(net.wt.gate.common.R.color.color_theme))
            mBinding.alarmTabLine.visibility = View.VISIBLE
        }
    }
}
