/*
 * Shows the family screen and holds a FamilyVM for it. When the city-locating screen returns a
 * result, the chosen city name is pushed into the view model's address LiveData so observers can
 * show it.
 */
package net.wt.gate.main.ui.activity.family;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import net.wt.gate.common.base.BaseActivity;
import net.wt.gate.main.R;
import net.wt.gate.main.ui.activity.family.viewmodel.FamilyVM;
import net.wt.gate.main.ui.activity.locatecity.LocateCityActivity;

public class FamilyActivity extends BaseActivity {
    private final String TAG = FamilyActivity.class.getSimpleName();

    public static final String IS_REFRESH_FAMILY_DATA = "isRefreshFamilyData";

    private FamilyVM mFamilyVM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_family);

        // Passing this activity as the owner scopes the view model to the activity, so fragments
        // asking with the activity as owner get the same instance.
        mFamilyVM = new ViewModelProvider(this).get(FamilyVM.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LocateCityActivity.REQUEST_CODE){
            // A cancelled pick leaves the address unchanged, and data is only read after
            // RESULT_OK.
            if (resultCode != RESULT_OK){return;}
            String cityName = data.getStringExtra("cityName");
            mFamilyVM.getAddressLd().setValue(cityName);
        }


    }
}
