/*
 * Lists the current device's remote-unlock records page by page and navigates to the add and
 * detail screens. Pull-to-refresh asks RemoteunlockVM.getData for page 1 and load-more asks for
 * mPage + 1, both using the device name from MainVM. Results come back through getDataLd as a
 * (page, list) pair. The observer stops the loading indicator, updates mPage and the has-more
 * flag, and refreshes the adapter from mRemoteunlockVM.getDatas(). The first request runs once per
 * fragment instance, and onStart redraws from the view model's current data.
 */
package net.wt.gate.blelock.ui.activity.detail.remoteunlock.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.data.bean.RemoteUnlockBean;
import net.wt.gate.blelock.ui.activity.detail.main.viewmodel.MainVM;
import net.wt.gate.blelock.ui.activity.detail.remoteunlock.adapter.RemoteunlockListAdapter;
import net.wt.gate.blelock.ui.activity.detail.remoteunlock.viewmodel.RemoteunlockVM;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.dialog.GuideDialog;
import net.wt.gate.common.view.pullloadmorerecyclerview.LinearLayoutFixBugRecyclerViewOnScroll;
import net.wt.gate.common.view.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import net.yt.lib.sdk.utils.ButtonDelayUtil;

public class DetailRemoteunlockListFragment extends BaseFragment {

    private final String TAG = DetailRemoteunlockListFragment.class.getSimpleName();

    private RemoteunlockVM mRemoteunlockVM;
    private MainVM mMainVM;
    private ImageView mAddIv;
    private PullLoadMoreRecyclerView mRecyclerView;
    private RemoteunlockListAdapter mAdapter;
    private View mNoDataLayout;
    /**
     * Last page that loaded successfully; it only changes on a non-null result, so a failed
     * load-more asks for the same next page again.
     */
    private int mPage = 1;
    /**
     * A page shorter than this is taken as the last one.
     */
    private final int PAGE_SIZE = 20;
    /**
     * Lives in the fragment instance rather than the view, so recreating the view (for example on
     * returning from detail) does not repeat the initial request.
     */
    private boolean mFirstGetData = false;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        mRemoteunlockVM = new ViewModelProvider(getActivity()).get(RemoteunlockVM.class);
        mMainVM = new ViewModelProvider(getActivity()).get(MainVM.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    //加载faragment布局
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bl_fragment_detail_remoteunlock_list, container, false);
    }

    //fragment的视图（View）被创建完成后会立即调用此方法
    //用来完成对View对象的初始化
    //所有的view的控件都必须通过view调用findViewById去获取
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView title = view.findViewById(R.id.title);
        title.setText("远程开锁");

        //返回主页面
        view.findViewById(R.id.back).setOnClickListener((v) -> {
            Navigation.findNavController(requireView()).navigateUp();
        });

        mNoDataLayout = view.findViewById(R.id.no_data_ly);
        // The empty-state layout is shown until a result arrives.
        mNoDataLayout.setVisibility(View.VISIBLE);

        view.findViewById(R.id.no_data_tips).setOnClickListener((v)->{
            showAboutDialog();
        });

        mAddIv = view.findViewById(R.id.add_btn);
        mAddIv.setOnClickListener((v) -> {
            // Navigation proceeds only when ButtonDelayUtil.isFastClick() returns true; every
            // other tap is dropped.
            if (!ButtonDelayUtil.isFastClick()) {
                return;
            }

            Navigation.findNavController(getView()).navigate(R.id.action_detailRemoteunlockListFragment_to_detailRemoteunlockAddFragment);
        });

        //RecyclerView
        mRecyclerView = view.findViewById(R.id.data_list);
        mRecyclerView.setLinearLayout();
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // The first row gets a 12dp top margin, and every row gets 12dp on the sides and
                // bottom. The dp value is converted through display metrics, so at density 3.0
                // each margin is 36px.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
                }

                outRect.left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
                outRect.right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
                outRect.bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            }
        });
        mRecyclerView.setOnScrollListener(new LinearLayoutFixBugRecyclerViewOnScroll(mRecyclerView));
        mRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh always requests page 1; mPage is only reset when the result arrives in
                // the observer.
                mRemoteunlockVM.getData(mMainVM.getDeviceBean().getDeviceName(), 1, PAGE_SIZE);
            }

            @Override
            public void onLoadMore() {
                mRemoteunlockVM.getData(mMainVM.getDeviceBean().getDeviceName(), mPage + 1, PAGE_SIZE);
            }
        });

        mAdapter = new RemoteunlockListAdapter();
        mAdapter.setOnItemClickListener(new RemoteunlockListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RemoteUnlockBean item, int position) {
                // A null item opens the guide. A real item opens the detail with enter type 0,
                // which masks the password and makes back navigate up.
                if (item == null) {
                    showAboutDialog();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt(DetailRemoteunlockDetailFragment.ENTER_TYPE, 0);
                    bundle.putParcelable(DetailRemoteunlockDetailFragment.ENTER_ITEM, item);
                    Navigation.findNavController(getView()).navigate(R.id.action_detailRemoteunlockListFragment_to_detailRemoteunlockDetailFragment, bundle);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        //消息
        mRemoteunlockVM.getDataLd.observe(getViewLifecycleOwner(), (result) -> {
            // first is the requested page number and second is its rows; a null list signals
            // failure.
            int page = result.first;
            List<RemoteUnlockBean> datas = result.second;
            // Called before branching, so the refresh or load-more indicator stops on both success
            // and failure.
            mRecyclerView.setPullLoadMoreCompleted();
            if (datas == null) {
                mRecyclerView.setFooterViewText("网络错误");
            } else {
                mPage = page;
                // For example, 20 rows keeps load-more enabled while 7 rows disables it; a last
                // page of exactly 20 costs one further empty load.
                if (datas.size() < PAGE_SIZE) {
                    mRecyclerView.setHasMore(false);
                } else {
                    mRecyclerView.setHasMore(true);
                }
                // The adapter receives mRemoteunlockVM.getDatas(), not this page's datas list.
                mAdapter.refreshData(mRemoteunlockVM.getDatas());
            }

            // Checked against the view model's data even after a failure, so rows that loaded
            // earlier stay visible when a load-more fails.
            if (mRemoteunlockVM.getDatas().size() == 0) {
                mNoDataLayout.setVisibility(View.VISIBLE);
            } else {
                mNoDataLayout.setVisibility(View.GONE);
            }
        });

        if (!mFirstGetData) {
            mFirstGetData = true;
            mRemoteunlockVM.getData(mMainVM.getDeviceBean().getDeviceName(), 1, PAGE_SIZE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart follows onViewCreated, so mAdapter and mNoDataLayout are already set when
        // updateUI reads them.
        updateUI();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void updateUI() {
        if (mRemoteunlockVM.getDatas().size() == 0) {
            mNoDataLayout.setVisibility(View.VISIBLE);
        } else {
            mNoDataLayout.setVisibility(View.GONE);
        }
        mAdapter.refreshData(mRemoteunlockVM.getDatas());
    }

    private void showAboutDialog() {
        GuideDialog mGuideDialog = new GuideDialog(getActivity(), true);
        mGuideDialog.setTitle("远程密码使用教程");
        String content = "1 点击远程开锁详情下的分享按钮，通过微 信分享给需要开门的好友。\n\n" +
                "2 通过私密的方式告知好友该远程开锁的密码。\n\n" +
                "3 好友在分享微信页面打开门锁小程序，把  手机靠近 智能锁，输入密码开门。";
        mGuideDialog.setContent(content).show();
    }
}
