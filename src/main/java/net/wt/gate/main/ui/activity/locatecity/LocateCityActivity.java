/*
 * Lets the user pick a city and returns it to the caller as an activity result. A
 * LocateCityViewModel supplies the side bar's index codes and a LiveData list of grouped cities,
 * which is pushed into LocateCityAdapter. The adapter reports taps and search-mode changes back
 * here. The side bar moves the list to a group by asking the adapter for that group's row
 * position.
 */
package net.wt.gate.main.ui.activity.locatecity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.wt.gate.common.base.BaseActivity;
import net.wt.gate.common.utils.KeyboardUtil;
import net.wt.gate.main.R;
import net.wt.gate.main.ui.widget.SideBarView;

public class LocateCityActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code callers can pass when starting this screen for a result. The chosen city comes
     * back under CITY_NAME with RESULT_OK.
     */
    public static final int REQUEST_CODE = 1115;
    public static final String TITLE_KEY = "title";
    public static final String CITY_NAME = "cityName";
    private LocateCityViewModel mLocateCityViewModel;
    private RecyclerView mAllCityListRecyclerView;
    private TextView mTitle;
    private ImageButton mBack;
    private SideBarView mSideBarView;
    private LocateCityAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_locate_city);
        // The ViewModel must exist before initView, which reads its code array for the side bar.
        mLocateCityViewModel = new ViewModelProvider(this).get(LocateCityViewModel.class);
        initView();
        // Runs after initView, so a title passed in the intent replaces the default title set
        // there.
        String title = getIntent().getStringExtra(TITLE_KEY);
        if (title != null) {
            mTitle.setText(title);
        }
        // Called after initView because the listeners need mAdapter and mSideBarView to exist.
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start. Each new value of the LiveData reaches the adapter through the
        // observer registered in initListener.
        mLocateCityViewModel.initCityListData();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 隐藏法键盘
        KeyboardUtil.hintKeyBoard(this);
    }

    private void initView() {
        mTitle = findViewById(R.id.title);
        mBack = findViewById(R.id.back);
        mAllCityListRecyclerView = findViewById(R.id.all_city_list);
        mSideBarView = findViewById(R.id.side_bar_view);
        mSideBarView.setTextSize(14);
        mSideBarView.setTextColor(getResources().getColor(net.wt.gate.common.R.color.color_999999));

        mSideBarView.setBackgroundColor(Color.TRANSPARENT);
        mSideBarView.setContentDataList(mLocateCityViewModel.getCityCodeArray());
        mTitle.setText(R.string.main_locate_city);


        mAllCityListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LocateCityAdapter();
        mAllCityListRecyclerView.setAdapter(mAdapter);
        mBack.setOnClickListener(this);
    }

    private void initListener() {
        mLocateCityViewModel.getCityListBean().observe(this, new Observer<List<CityListBean>>() {
            @Override
            public void onChanged(List<CityListBean> cityListBeans) {
                mAdapter.refreshData(cityListBeans);
            }
        });

        mAdapter.setOnItemClickListener(new LocateCityAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(String title) {
                Intent data = new Intent();
                data.putExtra(CITY_NAME, title);
                // Hands the tapped name back to the caller under CITY_NAME and closes the screen.
                setResult(Activity.RESULT_OK, data);
                finish();
            }

            @Override
            public void OnSearchMode(boolean searchMode) {
                // The side bar is hidden while searching because its group positions do not apply
                // to the search result rows.
                if (searchMode) {
                    mSideBarView.setVisibility(View.GONE);
                } else {
                    mSideBarView.setVisibility(View.VISIBLE);
                }
            }
        });

        mSideBarView.setOnClickListener(new SideBarView.OnClickListener() {

            @Override
            public void onItemDown(int index, String text) {
                // Index 0 scrolls to the top, where the search and recommended-city header sits.
                // Other entries scroll to their group's code row, and getCodePosition gives 0 for
                // an unknown code.
                if (index == 0) {
                    mAllCityListRecyclerView.scrollToPosition(0);
                } else {
                    int position = mAdapter.getCodePosition(text);
                    mAllCityListRecyclerView.scrollToPosition(position);
                }
            }

            @Override
            public void onItemUp(int index, String text) {

            }

            @Override
            public void onItemMove(int index, String text) {
                // Dragging repeats the press behavior, so the list keeps following the finger.
                if (index == 0) {
                    mAllCityListRecyclerView.scrollToPosition(0);
                } else {
                    int position = mAdapter.getCodePosition(text);
                    mAllCityListRecyclerView.scrollToPosition(position);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }
}
