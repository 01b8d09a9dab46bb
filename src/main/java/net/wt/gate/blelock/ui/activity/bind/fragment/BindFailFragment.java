/*
 * Handles the failed-binding page. After inflating its binding it sets the title and tip text,
 * makes back navigate up, and makes retry pop the back stack to the bindGuideFragment destination.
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
import net.wt.gate.blelock.databinding.BlFragmentBindFailBinding;
import net.wt.gate.common.base.BaseFragment;

/**
 * Shown when binding the lock failed; retry goes back to the scan page.
 */
public class BindFailFragment extends BaseFragment {

    private BlFragmentBindFailBinding mBinding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = BlFragmentBindFailBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.titleLayout.title.setText(R.string.bl_add_device);
        // The controller is looked up from the fragment's root view captured here, not from the
        // clicked view.
        mBinding.titleLayout.back.setOnClickListener(v -> Navigation.findNavController(view).navigateUp());
        mBinding.tips1.setText(R.string.bl_binding_failure_description);
        // Passing false keeps bindGuideFragment on the stack and removes only what lies above it;
        // if it is not on the stack, nothing is popped.
        mBinding.retryBtn.setOnClickListener(v -> Navigation.findNavController(view).popBackStack(R.id.bindGuideFragment, false));
    }
}
