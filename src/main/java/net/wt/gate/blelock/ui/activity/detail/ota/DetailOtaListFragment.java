/*
 * Shows the list of firmware modules that can be upgraded on the current lock. It uses the
 * activity-scoped MainVM for device and Bluetooth info, and OtaVM to fetch the Wi-Fi module
 * version. The Wi-Fi rows appear only when the device's lock function list contains the cat-eye
 * key. Tapping an MCU row opens the MCU upgrade screen, but only once Bluetooth data has
 * initialised. Tapping a Wi-Fi row opens the Wi-Fi upgrade screen.
 */
package net.wt.gate.blelock.ui.activity.detail.ota;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.ui.activity.detail.main.viewmodel.MainVM;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.constant.LockFunction;
import net.wt.gate.common.utils.JiaToast;
import net.yt.lib.sdk.utils.ButtonDelayUtil;

public class DetailOtaListFragment extends BaseFragment implements View.OnClickListener {

    private final String TAG = "DetailOtaListFragment";

    private MainVM mMainVM;
    private OtaVM mOtaVM;

    private TextView mMcuTv;
    private TextView mMcuValueTv;
    private TextView mWifiTv;
    private TextView mWifiValueTv;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both view models come from the activity's store, so this fragment shares them with
        // DetailOtaMcuFragment and the other detail fragments.
        mMainVM = new ViewModelProvider(getActivity()).get(MainVM.class);
        mOtaVM = new ViewModelProvider(getActivity()).get(OtaVM.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bl_fragment_detail_ota_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView titleTv = view.findViewById(R.id.title);
        titleTv.setText("固件升级");
        View backIv = view.findViewById(R.id.back);
        backIv.setOnClickListener(v -> {
            Navigation.findNavController(requireView()).navigateUp();
        });

        mMcuTv = view.findViewById(R.id.mcu);
        mMcuTv.setOnClickListener(this);
        mMcuValueTv = view.findViewById(R.id.mcu_value);
        mMcuValueTv.setOnClickListener(this);
        mWifiTv = view.findViewById(R.id.wifi);
        mWifiTv.setOnClickListener(this);
        mWifiValueTv = view.findViewById(R.id.wifi_value);
        mWifiValueTv.setOnClickListener(this);

        // A null lock function list hides the Wi-Fi rows, the same as when the cat-eye key is
        // missing.
        if (null != mMainVM.getDeviceBean().getLockFunction()
            && mMainVM.getDeviceBean().getLockFunction().contains(LockFunction.CATEYE.getKey())) {
            mWifiTv.setVisibility(View.VISIBLE);
            mWifiValueTv.setVisibility(View.VISIBLE);
        } else {
            mWifiTv.setVisibility(View.GONE);
            mWifiValueTv.setVisibility(View.GONE);
        }

        // Until Bluetooth info is initialised, the MCU value keeps the text set in the layout.
        if (mMainVM.getBleInfoBean().isInitOk) {
            mMcuValueTv.setText(mMainVM.getBleInfoBean().versionBean.softwareVersion);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Asks for the Wi-Fi version on every start, even when the Wi-Fi rows are hidden, so the
        // label refreshes on return from an upgrade screen; the callback writes straight into
        // mWifiValueTv.
        mOtaVM.getWifiVersion(mMainVM.getDeviceBean().getDeviceName(), versionName -> {
            mWifiValueTv.setText(versionName);
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        // A click goes on only when ButtonDelayUtil.isFastClick returns true; otherwise it is
        // ignored.
        if (!ButtonDelayUtil.isFastClick()) return;

        int id = v.getId();
        if (R.id.mcu == id || R.id.mcu_value == id) {
            // The MCU screen reads versionBean.softwareVersion as soon as its view is created, so
            // navigation is blocked until isInitOk is set.
            if (!mMainVM.getBleInfoBean().isInitOk) {
                JiaToast.show("数据同步中，请稍等");
                return;
            }
            Navigation.findNavController(getView()).navigate(R.id.action_detailOtaListFragment_to_detailOtaMcuFragment);
        } else if (R.id.wifi == id || R.id.wifi_value == id) {
            Navigation.findNavController(getView()).navigate(R.id.action_detailOtaListFragment_to_detailOtaWifiFragment);
        }
    }

}
