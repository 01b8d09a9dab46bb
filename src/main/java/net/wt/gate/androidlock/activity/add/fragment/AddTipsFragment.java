/*
 * Shows a help screen for the scan step. It inflates its view binding, sets the shared scan title,
 * fills the second tip with a span-styled string, and wires both the back button and the OK button
 * to pop back up the navigation stack.
 */
package net.wt.gate.androidlock.activity.add.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import net.wt.gate.androidlock.R;
import net.wt.gate.androidlock.databinding.AdFragmentAddTipsBinding;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.utils.SpannableStringUtil;

public class AddTipsFragment extends BaseFragment {
    private AdFragmentAddTipsBinding mBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field because onViewCreated and initListener read its views
        // after this method returns.
        mBinding = AdFragmentAddTipsBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.titleLayout.title.setText(R.string.ad_scan_qr_code);

        // These fragments carry the same curly quotes as the tip text below, so each appears
        // verbatim in it.
        final String blueText1 = "\u201C功能\u201D";
        final String blueText2 = "\u201C关于\u201D";
        SpannableString spannableString = SpannableStringUtil.setColor(
                "智能门设备端,主页点击“功能”-“设置”-“关于”\nAPP扫描二维码绑定(点击二维码可放大)",
                blueText1,
                blueText2,
                Color.BLACK
        );
        mBinding.tips2.setText(spannableString);
        initListener();
    }

    private void initListener() {
        // Both buttons act the same: navigateUp returns to whichever destination opened this
        // screen, such as the QR scan screen's first-visit jump.
        mBinding.titleLayout.back.setOnClickListener(view -> Navigation.findNavController(getView()).navigateUp());
        mBinding.okBtn.setOnClickListener(view -> Navigation.findNavController(getView()).navigateUp());
    }
}
