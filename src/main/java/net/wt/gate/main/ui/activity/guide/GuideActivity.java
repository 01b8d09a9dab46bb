/*
 * Shows three guide pages in a pager, with a row of position dots below it and, on the last page,
 * a button that leaves the guide. onCreate connects the pager and the dot grid to their adapters
 * and adds the page listener. onResume builds the page views and hands them to
 * GuideViewPagerAdapter, so the pager has no pages until the first resume. Page changes drive the
 * dot grid, which highlights the current page and hides itself on the last one.
 */
package net.wt.gate.main.ui.activity.guide;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.wt.gate.common.base.BaseActivity;
import net.wt.gate.common.data.sp.DeviceDataSP;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.main.R;
import net.wt.gate.main.ui.activity.account.LoginActivity;
import net.wt.gate.main.ui.activity.main.MainActivity;
import net.wt.gate.main.util.ButtonDelayUtil;
import net.wt.gate.main.util.StatusBarCompatUtil;

/**
 * @function app引导页
 */
public class GuideActivity extends BaseActivity {

    private ViewPager mViewPager;
    private GridView mPositionGridView;
    private GuideViewPagerAdapter mGuideViewPagerAdapter;
    private GuidePositionGridViewAdapter mGuidePositionGridViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_guide);
        // Passes true to request dark status-bar text and icons, with a transparent bar color
        // taken from the common module.
        StatusBarCompatUtil.setStatusBarFontIconDark(this, true, net.wt.gate.common.R.color.color_00000000);

        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        mViewPager = findViewById(R.id.view_pager);
        mPositionGridView = findViewById(R.id.position_grid_view);

        mGuideViewPagerAdapter = new GuideViewPagerAdapter();
        mViewPager.setAdapter(mGuideViewPagerAdapter);

        // The dot adapter gets only the item layout, because its count is fixed at three rather
        // than read from the pager.
        mGuidePositionGridViewAdapter = new GuidePositionGridViewAdapter(GuideActivity.this, R.layout.main_item_guide_position);
        mPositionGridView.setAdapter(mGuidePositionGridViewAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen rebuilds all three page views and
        // replaces the pager's list through refreshData.
        initViewPagerData();
    }

    private void initViewPagerData() {
        int[] imageArray = {R.mipmap.main_ic_guide_1, R.mipmap.main_ic_guide_2, R.mipmap.main_ic_guide_3};
        String[] stringArray = {"领先的智能门方案，人脸开门，监控报警从门锁端切入守护您的家庭",
                "场景配置，多机联动，数据运营为您提供安全美好的智能生活",
                "连接多品类产品，家居设备智能升级涵盖您生活的方方面面"};
        List<View> viewList = new ArrayList<>();

        // The bound of 3 must match the lengths of imageArray and stringArray, because page i
        // takes image i and text i.
        for (int i = 0; i < 3; i++) {
            // The pager is passed as parent only for layout params and the view is not attached
            // here; GuideViewPagerAdapter attaches it in instantiateItem.
            View itemView = LayoutInflater.from(GuideActivity.this).inflate(R.layout.main_item_guide, mViewPager, false);
            ImageView imageView = itemView.findViewById(R.id.image_view);
            TextView textView = itemView.findViewById(R.id.content);
            imageView.setImageResource(imageArray[i]);
            textView.setText(stringArray[i]);
            // Only the third page (index 2) makes the experience button visible and gives it a
            // click handler.
            if (i == 2) {
                Button experienceButton = itemView.findViewById(R.id.right_now_experience_btn);
                experienceButton.setVisibility(View.VISIBLE);
                experienceButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The handler acts only when ButtonDelayUtil.isFastClick() returns true;
                        // otherwise the tap is ignored.
                        if (ButtonDelayUtil.isFastClick()) {
                            // The first-in flag is cleared before navigating, whichever screen
                            // opens next.
                            DeviceDataSP.getInstance().setFirstIn(false);
                            // A stored token that is non-empty opens MainActivity, while an empty
                            // or null one opens LoginActivity.
                            if (!TextUtils.isEmpty(UserDataSP.INSTANCE.getToken())) {
                                Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(GuideActivity.this, LoginActivity.class);
                                startActivity(intent);
                            }
                            // finish() takes the guide off the back stack, so Back from the next
                            // screen does not return here.
                            finish();
                        }
                    }
                });
            }
            viewList.add(itemView);
        }
        mGuideViewPagerAdapter.refreshData(viewList);
    }

    private void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With three pages, getCount() - 1 is 2, so selecting page 2 hides the dots and
                // returns before any highlight change; pages 0 and 1 show the grid and move the
                // highlight.
                if (position == GuideActivity.this.mGuideViewPagerAdapter.getCount() - 1) {
                    mPositionGridView.setVisibility(View.GONE);
                    return;
                }

                mPositionGridView.setVisibility(View.VISIBLE);
                mGuidePositionGridViewAdapter.setSelectedPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
