/*
 * Entry screen for temporary passwords. It reads device capabilities from the activity-scoped
 * MainVM and shows the digit-password button or the card button only when the device supports that
 * type. Both buttons navigate to the same list destination and pass ENTER_TYPE 0 for passwords or
 * 1 for cards, which that destination uses to decide what to load and how to title itself. A tips
 * button opens an explanatory guide dialog. mMainVM is obtained in onAttach so it is ready before
 * onViewCreated reads the capability flags.
 */
package net.wt.gate.blelock.ui.activity.detail.temppwd.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.ui.activity.detail.main.viewmodel.MainVM;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.dialog.GuideDialog;

/**
 * 临时密码
 */
public class DetailTemppwdListFragment extends BaseFragment {
    private final String TAG = DetailTemppwdListFragment.class.getSimpleName();
    private MainVM mMainVM;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Scoped to the activity, so this fragment shares the same MainVM instance, and the device
        // info it holds, with the other fragments of this activity.
        mMainVM = new ViewModelProvider(getActivity()).get(MainVM.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bl_fragment_detail_temppwd_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.title)).setText("临时密码");
        view.findViewById(R.id.back).setOnClickListener((v) -> Navigation.findNavController(requireView()).navigateUp());

        TextView passwordTv = view.findViewById(R.id.password_tv);
        passwordTv.setOnClickListener((v) -> {
            Bundle bundle = new Bundle();
            // 0 selects digit passwords; DetailTemppwdPasswordListFragment checks for exactly 0 to
            // pick the password title and delete wording.
            bundle.putInt("ENTER_TYPE", 0);
            Navigation.findNavController(getView()).navigate(R.id.action_detailTemppwdListFragment_to_detailTemppwdPasswordListFragment, bundle);
        });
        // Hidden when the device lacks digit-password support, since the list screen for that type
        // would have nothing to manage.
        if (mMainVM.getBleInfoBean().supportPassword) {
            passwordTv.setVisibility(View.VISIBLE);
        } else {
            passwordTv.setVisibility(View.GONE);
        }

        TextView nfcTv = view.findViewById(R.id.nfc_tv);
        nfcTv.setOnClickListener((v) -> {
            Bundle bundle = new Bundle();
            // 1 selects cards; the list screen treats any value other than 0 and -1 as the card
            // type.
            bundle.putInt("ENTER_TYPE", 1);
            Navigation.findNavController(getView()).navigate(R.id.action_detailTemppwdListFragment_to_detailTemppwdPasswordListFragment, bundle);

        });
        // Same rule as the password button, using the device's card support flag.
        if (mMainVM.getBleInfoBean().supportNfc) {
            nfcTv.setVisibility(View.VISIBLE);
        } else {
            nfcTv.setVisibility(View.GONE);
        }
        
        // Only opens the explanation; it does not change any state.
        view.findViewById(R.id.tips).setOnClickListener((v) -> showAboutDialog());
    }

    /**
     * 显示临时密码说明对话框
     */
    private void showAboutDialog() {
        GuideDialog dialog = new GuideDialog(getActivity(), true);
        dialog.setTitle("什么是临时密码");
        dialog.setContent("1 当需要限制某个开锁方式的使用次数或者使用时间的时候，可以使用临时密码完成\n\n" +
                "2 例如保姆每周五下午两点会过来两个小时，设置一个在该规定时间的临时密码。该临时密码只有在规定的时间段内有效。\n\n" +
                "3 临时密码只支持数字密码和门卡开锁。倘若设备不支持数字密码和门卡，将无法使用该功能。");
        dialog.show();
    }
}
