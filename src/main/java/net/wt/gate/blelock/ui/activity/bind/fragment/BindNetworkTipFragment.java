/*
 * Shows a tips page of the network step. It only inflates its binding, sets the title text and
 * makes the back arrow navigate up; it has no other actions.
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
import net.wt.gate.blelock.databinding.BlFragmentNetworkTipBinding;
import net.wt.gate.common.base.BaseFragment;

/**
 * Tells which Wi-Fi the lock can join (opened from the Wi-Fi entry page during binding).
 */
public class BindNetworkTipFragment extends BaseFragment {

    /**
     * Assigned in onCreateView and read in onViewCreated, which runs after it.
     */
    private BlFragmentNetworkTipBinding mBinding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = BlFragmentNetworkTipBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.titleLayout.title.setText(R.string.bl_configure_network);
        // Up navigation returns to whatever destination opened this page.
        mBinding.titleLayout.back.setOnClickListener(v -> Navigation.findNavController(view).navigateUp());
    }
}
