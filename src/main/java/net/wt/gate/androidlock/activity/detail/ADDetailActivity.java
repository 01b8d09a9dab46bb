/*
 * Opens the device detail screen for the OldDeviceBean passed in the "device" extra. It builds an
 * ADDetailViewModel around the bean and then calls postNEyeRtcConnection.
 */
package net.wt.gate.androidlock.activity.detail;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import net.wt.gate.androidlock.R;
import net.wt.gate.androidlock.activity.detail.viewmodel.ADDetailViewModel;
import net.wt.gate.common.base.BaseActivity;
import net.wt.gate.common.data.bean.OldDeviceBean;

public class ADDetailActivity extends BaseActivity {

    private ADDetailViewModel mADDetailViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs before setContentView. finish() only schedules the close, so onCreate
        // still goes on to set the layout when the device data is missing.
        initData();
        setContentView(R.layout.ad_activity_ad_detail);
    }

    private void initData() {
        Intent intent = getIntent();
        final OldDeviceBean familyDeviceBean = intent.getParcelableExtra("device");
        if (familyDeviceBean == null || familyDeviceBean.getDeviceAnBean() == null) {
            Toast.makeText(this, "设备信息为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // A custom Factory passes the bean into the constructor. ViewModelProvider keeps the
        // instance for this activity, so on recreation the stored model is returned and create is
        // not called again.
        mADDetailViewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @SuppressWarnings("unchecked")
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new ADDetailViewModel(familyDeviceBean);
            }
        }).get(ADDetailViewModel.class);

        mADDetailViewModel.postNEyeRtcConnection();
    }
}
