/*
 * Static screen that introduces the family roles, showing only a title and a back control that
 * pops this destination from the navigation stack.
 */
package net.wt.gate.main.ui.activity.family.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.common.extend.setOnIntervalClickListener
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainFragmentFamilyCharactersBinding

/**
 * 家庭角色介绍
 */
class FamilyCharactersFragment : BaseFragment() {
    /**
     * Inflated once per fragment instance; onCreateView returns this root and ignores the inflater
     * and container it receives.
     */
    private val mBinding by lazy {
        MainFragmentFamilyCharactersBinding.inflate(layoutInflater)
    }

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
        mBinding.titleLayout.title.setText(R.string.main_family_role)
    }

    private fun initListener() {
        // Back uses the fragment's own NavController to return to the previous destination in the
        // family flow.
        mBinding.titleLayout.back.setOnIntervalClickListener {
            findNavController().navigateUp()
        }
    }
}
