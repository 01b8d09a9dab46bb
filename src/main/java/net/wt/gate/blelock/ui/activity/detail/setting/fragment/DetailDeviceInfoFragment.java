/*
 * Shows a device-information screen filled from the activity-wide MainVM: device name, optional
 * model, lock series, category key, a colon-separated MAC and the hardware version. The
 * device-name field doubles as a hidden entry point: a long press or a quick series of taps
 * navigates to the hidden page. The model row and its divider are shown only when a model is
 * present.
 */
package net.wt.gate.blelock.ui.activity.detail.setting.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import net.yt.lib.sdk.utils.ButtonDelayUtil;

public class DetailDeviceInfoFragment extends BaseFragment {
    private final String TAG = "DetailDeviceInfoFragment";

    private MainVM mMainVM;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Uses the activity as owner, so this screen reads the same MainVM instance as the
        // activity's other fragments.
        mMainVM = new ViewModelProvider(getActivity()).get(MainVM.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bl_fragment_detail_device_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView title = view.findViewById(R.id.title);
        title.setText("设备信息");
        view.findViewById(R.id.back).setOnClickListener(v -> Navigation.findNavController(requireView()).navigateUp());

        TextView sn = view.findViewById(R.id.sn_value);
        sn.setText(mMainVM.getDeviceBean().getDeviceName());
        // Taps are counted in clickToHidePage; the sixth tap within the time window opens the
        // hidden page.
        sn.setOnClickListener(v -> clickToHidePage());
        sn.setOnLongClickListener(v -> {
            // Returning false when the debounce check fails leaves the long press unconsumed and
            // skips navigation.
            if (!ButtonDelayUtil.isFastClick()) {
                return false;
            }
            Navigation.findNavController(getView()).navigate(R.id.action_detailDeviceInfoFragment_to_detailHideFragment);
            return true;
        });

        TextView model = view.findViewById(R.id.model);
        TextView modelValue = view.findViewById(R.id.model_value);
        View line2 = view.findViewById(R.id.line2);
        // The label, value and divider line are shown or hidden together, so no empty row or stray
        // divider remains.
        if (!TextUtils.isEmpty(mMainVM.getDeviceBean().getModel())) {
            model.setVisibility(View.VISIBLE);
            modelValue.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            modelValue.setText(mMainVM.getDeviceBean().getModel());
        } else {
            model.setVisibility(View.GONE);
            modelValue.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }

        TextView series = view.findViewById(R.id.series_value);
        series.setText(mMainVM.getDeviceBean().getLockSeries());

        TextView category = view.findViewById(R.id.category_value);
        category.setText(mMainVM.getDeviceBean().getCategoryKey());

        TextView mac = view.findViewById(R.id.mac_value);
        // The raw MAC passes through splitStringGetMac, so an empty or odd-length value shows as
        // blank text.
        mac.setText(splitStringGetMac(mMainVM.getBleInfoBean().mac));

        TextView hardwareVersion = view.findViewById(R.id.hardware_version_value);
        hardwareVersion.setText(mMainVM.getBleInfoBean().hardwareVersion);
    }

    /**
     * 生成蓝牙mac，每两位用冒号分隔；为空或长度为奇数时返回null
     */
    private String splitStringGetMac(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        if (string.length() % 2 != 0) {
            return null;
        }
        // Example: "A1B2C3D4E5F6" has 6 pairs; pairs 0 to 4 each get a trailing colon and the last
        // does not, giving "A1:B2:C3:D4:E5:F6".
        String mac = "";
        int start = 0;
        int end = 0;
        for (int i = 0; i < string.length() / 2; i++) {
            if (i == string.length() / 2 - 1) {
                end = start + 2;
                mac += string.substring(start, end);
            } else {
                end = start + 2;
                mac += string.substring(start, end) + ":";
            }
            start = end;
        }
        return mac;
    }

    /**
     * 2.5秒内连续点击超过5次，进入隐藏界面
     */
    private int mClickCount = 0;
    private long mClickTime = 0L;
    private void clickToHidePage() {
        // The window runs from the first tap of a series: once more than 2500 ms have passed since
        // then, the count restarts.
        if ((0 != mClickCount) && (0 != mClickTime) && (System.currentTimeMillis() - mClickTime) > 2500) {
            mClickCount = 0;
        }
        // A fresh series records its start time.
        if (0 == mClickCount) {
            mClickTime = System.currentTimeMillis();
        }
        // The count reaches 5 after five taps, so the sixth tap within the window navigates and
        // resets the count.
        if (mClickCount >= 5) {
            mClickCount = 0;
            Navigation.findNavController(getView()).navigate(R.id.action_detailDeviceInfoFragment_to_detailHideFragment);
        } else {
            mClickCount++;
        }
    }
}
