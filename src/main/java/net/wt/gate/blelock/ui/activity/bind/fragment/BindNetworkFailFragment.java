/*
 * Handles the page shown when the network step of binding fails. It sets the title, lets back
 * navigate up, and lets retry pop the back stack to bindNetworkAddFragment.
 */
package net.wt.gate.blelock.ui.activity.bind.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.databinding.BlFragmentNetworkFailBinding;
import net.wt.gate.common.base.BaseFragment;

/**
 * Shown when giving the lock its Wi-Fi failed during binding; retry goes back to the Wi-Fi entry page.
 */
public class BindNetworkFailFragment extends BaseFragment {

    private BlFragmentNetworkFailBinding mBinding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = BlFragmentNetworkFailBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.titleLayout.title.setText(R.string.bl_configure_network);
        mBinding.titleLayout.back.setOnClickListener(v -> Navigation.findNavController(view).navigateUp());
        // Non-inclusive pop: bindNetworkAddFragment stays and becomes current. When it is absent
        // from the back stack, the call returns false and this page stays.
        mBinding.retryBtn.setOnClickListener(v -> Navigation.findNavController(view).popBackStack(R.id.bindNetworkAddFragment, false));
    }
}
