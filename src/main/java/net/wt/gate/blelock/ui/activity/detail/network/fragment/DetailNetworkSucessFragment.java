/*
 * Shows the Wi-Fi name that was just set up, read from the SSID_KEY argument. The back key, the
 * back button and the finish button all call gotoSettingPage. That method pops back to the setting
 * page when it is on the back stack, and otherwise to the main detail page.
 */
package net.wt.gate.blelock.ui.activity.detail.network.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import net.wt.gate.blelock.R;
import net.wt.gate.common.base.BaseFragment;
import net.yt.lib.sdk.utils.ButtonDelayUtil;

public class DetailNetworkSucessFragment extends BaseFragment {

    public final static String TAG = "DetailNetworkSucessFragment";

    /**
     * This must match the key put into the Bundle by DetailNetworkSettingFragment before it
     * navigates here.
     */
    public final static String SSID_KEY = "SSID_KEY";

    private String mSsid;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        mSsid = getArguments().getString(SSID_KEY);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bl_fragment_network_sucess, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view has to hold focus for its OnKeyListener to receive the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP of the back key is consumed, and it goes to the setting page
                // instead of the previous network screens.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    gotoSettingPage();
                    return true;
                } else {
                    return false;
                }
            }
        });


        TextView title = view.findViewById(R.id.title);
        title.setText("配置网络");

        View back = view.findViewById(R.id.back);
        back.setOnClickListener(v -> gotoSettingPage());

        Button finishBtn = view.findViewById(R.id.finish_btn);
        finishBtn.setOnClickListener(v -> gotoSettingPage());

        TextView ssid = view.findViewById(R.id.ssid);
        ssid.setText(mSsid);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void gotoSettingPage() {
        // When ButtonDelayUtil.isFastClick() returns false, the request is dropped, so a quick
        // second tap does not pop the stack twice.
        if (!ButtonDelayUtil.isFastClick()) {
            return; //为了防止过快点击
        }

        // getBackStackEntry throws when the setting page is not on the back stack
        try {
            Navigation.findNavController(getView()).getBackStackEntry(R.id.detailSettingFragment);
            // With inclusive false, the setting page stays on the stack and becomes the top
            // destination.
            Navigation.findNavController(getView()).popBackStack(R.id.detailSettingFragment, false);
        } catch (Exception e) {
            // Here the main detail page is kept and shown, and everything above it is removed.
            Navigation.findNavController(getView()).popBackStack(R.id.detailMainFragment, false);
        }

    }
}
