/*
 * Shows a static tips page. onCreateView inflates the layout binding, then onViewCreated sets the
 * title text and makes the back arrow navigate up.
 */
package net.wt.gate.androidlock.activity.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import net.wt.gate.androidlock.R;
import net.wt.gate.androidlock.databinding.AdFragmentAdRemoteUnlockBinding;
import net.wt.gate.common.base.BaseFragment;

/**
 * How to unlock the smart door remotely: a page of tips reached from the door's home; the back
 * arrow navigates up.
 */
public class ADRemoteUnlockFragment extends BaseFragment {
    /**
     * Set in onCreateView, so it is null before that and onViewCreated relies on that order.
     */
    private AdFragmentAdRemoteUnlockBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = AdFragmentAdRemoteUnlockBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.titleLayout.title.setText(R.string.ad_remote_unlock);
        // The controller is looked up from the clicked view, which sits inside this fragment's
        // navigation host.
        mBinding.titleLayout.back.setOnClickListener(v -> Navigation.findNavController(v).navigateUp());
    }
}
