/*
 * Lists a device's home videos for one of the last five days, loaded ten per page from
 * HomeVideoViewModel into a RecyclerView. Each day has a tab whose tag holds that day's request
 * date. Selecting a tab, pulling to refresh or a new intent reloads page 1, and pulling up at the
 * end of the list asks for the next page. One result observer uses mCurrentPage to decide whether
 * a response replaces the list or is appended, and sets the footer state. Tapping a video whose
 * file has been uploaded opens it in FullScreenVideoActivity.
 */
package net.wt.gate.androidlock.activity.homevideo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.wt.gate.androidlock.R;
import net.wt.gate.androidlock.bean.HomeVideoBean;
import net.wt.gate.androidlock.bean.VideoTimeObj;
import net.wt.gate.androidlock.databinding.AdActivityVideoMsgBinding;
import net.wt.gate.common.base.BaseActivity;
import net.wt.gate.common.libs.http.Result;
import net.wt.gate.common.utils.TimeUtil;
import net.wt.gate.common.view.UpLoadingRecyclerView;

public class HomeVideoActivity extends BaseActivity {
    private HomeVideoViewModel mHomeVideoViewModel;

    public static final String DEVICE_SN_KEY = "deviceSn";
    public static final String IS_PORTRAIT = "isPortrait";


    public AdActivityVideoMsgBinding mBinging;
    /**
     * Date string of the selected tab, in the request format built by initTime, sent with every
     * page request.
     */
    private String mRequestTime;
    public String mDeviceSn;
    private HomeVideoAdapter mAdapter;
    private ArrayList<VideoTimeObj> dateList = new ArrayList<>();
    /**
     * One-based page number; the observer reads it to tell a first page from a later one.
     */
    private int mCurrentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinging = AdActivityVideoMsgBinding.inflate(getLayoutInflater());
        setContentView(mBinging.getRoot());
        mHomeVideoViewModel = new ViewModelProvider(this).get(HomeVideoViewModel.class);
        init();
    }

    protected void init() {

        mDeviceSn = getIntent().getStringExtra(DEVICE_SN_KEY);

        // Without a serial number nothing can be requested, so the screen closes before any tab or
        // list is set up.
        if (TextUtils.isEmpty(mDeviceSn)) {
            Toast.makeText(this, "设备SN数据错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        mBinging.titleLayout.title.setText(R.string.ad_home_video);


        // The order matters: initData reads the date list built here, and initListener uses the
        // adapter created in initData.
        initTime();

        initData();

        initListener();
    }


    private void initListener() {
        mBinging.titleLayout.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mHomeVideoViewModel.getHomeVideoList().observe(this, new Observer<Result<List<HomeVideoBean>>>() {
            @Override
            public void onChanged(Result<List<HomeVideoBean>> listResult) {
                mBinging.messageVideoRefreshLayout.setRefreshing(false);
                if (listResult == null) {
                    Toast.makeText(HomeVideoActivity.this, R.string.ad_network_anomaly, Toast.LENGTH_SHORT).show();
                    // A failure on the first page replaces the list with the empty view; on a
                    // later page the loaded items stay and the footer offers a retry.
                    if (mCurrentPage == 1) {
                        mBinging.messageVideoList.setVisibility(View.GONE);
                        mBinging.notDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        mAdapter.setFooterNetWorkError();
                    }
                    return;
                }

                // Both 200 and 0 count as success codes.
                if (listResult.getCode() != 200 && listResult.getCode() != 0) {
                    Toast.makeText(HomeVideoActivity.this, "" + listResult.getMsg(), Toast.LENGTH_SHORT).show();
                    if (mCurrentPage == 1) {
                        mBinging.messageVideoList.setVisibility(View.GONE);
                        mBinging.notDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        mAdapter.setFooterNetWorkError();
                    }
                    return;
                }

                if (mCurrentPage == 1) {
                    if (listResult.getData() == null || listResult.getData().isEmpty()) {
                        mBinging.messageVideoList.setVisibility(View.GONE);
                        mBinging.notDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        mBinging.messageVideoList.setVisibility(View.VISIBLE);
                        mBinging.notDataLayout.setVisibility(View.GONE);
                        mAdapter.refreshData(listResult.getData());
                    }
                } else {
                    mAdapter.addData(listResult.getData());
                }

                // A page shorter than the page size of 10 marks the end. For example, a second
                // page of 7 items is appended and the footer switches to no more data.
                if (listResult.getData() == null || listResult.getData().size() < 10) {
                    //没有更多数据
                    mAdapter.setFooterNoMoreData();
                } else {
                    mAdapter.setFooterPullUpLoading();
                }

            }
        });

        mBinging.messageVideoList.setOnUpPullLoadListener(new UpLoadingRecyclerView.OnUpPullLoadListener() {
            @Override
            public void OnUpPullLoad() {
                //加载更多，获取数据更新
                mAdapter.setFooterLoading();
                // The page is advanced before the request; if it fails, the footer retry sends
                // this same page number again.
                mCurrentPage++;
                mHomeVideoViewModel.postHomeVideoList(mRequestTime, mDeviceSn, mCurrentPage, 10);
            }
        });

        mAdapter.setListener(new HomeVideoAdapter.OnClickListener() {
            @Override
            public void onClickItem(HomeVideoBean item) {

                // An empty file URL means the video has not finished uploading.
                if (TextUtils.isEmpty(item.getFileUrl())) {
                    Toast.makeText(HomeVideoActivity.this, "看家视频上传中,请稍等", Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent = new Intent(HomeVideoActivity.this, FullScreenVideoActivity.class);
                intent.putExtra(FullScreenVideoActivity.URL, item.getFileUrl());
                // Passes on the orientation flag this screen received; both screens use the same
                // extra name.
                intent.putExtra(IS_PORTRAIT, getIntent().getBooleanExtra(IS_PORTRAIT, true));
                startActivity(intent);
            }

            @Override
            public void onClickFooter() {
                // Footer taps only retry after a network error, and reuse the current page number.
                if (mAdapter.isFooterNetWorkError()) {
                    mHomeVideoViewModel.postHomeVideoList(mRequestTime, mDeviceSn, mCurrentPage, 10);
                }
            }
        });

        mBinging.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab tag holds the request date set in initData; switching days starts again
                // at page 1.
                mRequestTime = (String) tab.getTag();
                mCurrentPage = 1;
                mHomeVideoViewModel.postHomeVideoList(mRequestTime, mDeviceSn, mCurrentPage, 10);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        mBinging.messageVideoRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads from page 1, and the handler treats the result as page 1.
                mCurrentPage = 1;
                mHomeVideoViewModel.postHomeVideoList(mRequestTime, mDeviceSn, mCurrentPage, 10);
            }
        });
    }

    private void initData() {
        TabLayout.Tab tab;
        for (VideoTimeObj item : dateList) {
            tab = mBinging.tabLayout.newTab();
            tab.setText(item.getShowTime());
            tab.setTag(item.getRequestTime());
            mBinging.tabLayout.addTab(tab);
        }

        // The first entry is today, so the screen opens on today's videos.
        mRequestTime = dateList.get(0).getRequestTime();

        // The tab listener is not registered yet, so this selection sends no request; the page-1
        // request is sent below instead.
        mBinging.tabLayout.getTabAt(0).select();

        mBinging.messageVideoList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HomeVideoAdapter();
        mBinging.messageVideoList.setAdapter(mAdapter);
        mCurrentPage = 1;
        mHomeVideoViewModel.postHomeVideoList(mRequestTime, mDeviceSn, 1, 10);
    }

    private void initTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        Date todayDate = calendar.getTime();
        //只获取前5天的时间
        for (int i = 0; i <= 4; i++) {

            // At i = 0 this is today, labelled from a string resource; at i = 1 to 4 it is one of
            // the previous days, labelled by month and day, each with a year-month-day request
            // date.
            Date tempData = TimeUtil.getDateBefore(todayDate, i);
            String numDate = TimeUtil.timeFormatDateString(tempData, TimeUtil.FormatType.MM_DD1);
            String requestTime = TimeUtil.timeFormatDateString(tempData, TimeUtil.FormatType.YYYY_MM_DD);
            if (i == 0) {
                numDate = getString(R.string.ad_today);
            }
            dateList.add(new VideoTimeObj(requestTime, numDate));
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Refetches only once a date has been chosen; the page is reset to 1 so the reply replaces
        // the list.
        if (!TextUtils.isEmpty(mRequestTime)) {
            mCurrentPage = 1;
            mHomeVideoViewModel.postHomeVideoList(mRequestTime, mDeviceSn, 1, 10);
        }


        super.onNewIntent(intent);
    }
}
