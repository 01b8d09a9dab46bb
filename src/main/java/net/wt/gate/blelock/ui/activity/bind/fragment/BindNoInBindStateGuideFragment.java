package net.wt.gate.blelock.ui.activity.bind.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.databinding.BlFragmentBindNoInBindStateGuideBinding;
import net.wt.gate.common.base.BaseFragment;

/**
 * Shown when the lock found by the scan is not in bind mode: tells how to put it in bind mode; the button goes back to
 * scan again.
 */
public class BindNoInBindStateGuideFragment extends BaseFragment {

    private BlFragmentBindNoInBindStateGuideBinding mBinding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = BlFragmentBindNoInBindStateGuideBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.titleLayout.title.setText(R.string.bl_add_device);
        mBinding.titleLayout.back.setOnClickListener(v -> Navigation.findNavController(view).navigateUp());
        mBinding.submitBtn.setOnClickListener(v -> Navigation.findNavController(view).navigateUp());
    }
}
