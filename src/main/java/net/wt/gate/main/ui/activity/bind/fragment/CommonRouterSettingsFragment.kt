/*
 * Shows the common router settings title and pops the navigation stack from the back button,
 * returning a lazily inflated binding's root as the view.
 */
package net.wt.gate.main.ui.activity.bind.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import net.wt.gate.common.base.BaseFragment
import net.wt.gate.main.R
import net.wt.gate.main.databinding.MainFragmentCommonRouterSettingsBinding

class CommonRouterSettingsFragment : BaseFragment() {
    /**
     * Inflated on first access and kept for the fragment's life, so a recreated view reuses the
     * same root.
     */
    private val mBinding by lazy { MainFragmentCommonRouterSettingsBinding.inflate(layoutInflater) }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.titleLayout.title.setText(R.string.main_common_router_settings)
        mBinding.titleLayout.back.setOnClickListener {
            findNavController().navigateUp()
        }
    }
}
