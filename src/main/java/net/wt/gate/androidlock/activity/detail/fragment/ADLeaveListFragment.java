/*
 * Lists the leave messages of one device page by page and opens the detail, add and voice-playback
 * screens from it. The device serial comes from the arguments in onAttach. Every onResume and
 * swipe-to-refresh reloads page 1, and pulling up at the end increments mCurrentPage and requests
 * the next page. One LiveData observer handles every page result and uses mCurrentPage to decide
 * whether to replace the list, append to it or mark the footer as failed. Tapping an item's voice
 * control downloads the audio through the ViewModel, and a second observer opens a player dialog
 * for it.
 */
package net.wt.gate.androidlock.activity.detail.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.util.List;

import net.wt.gate.androidlock.R;
import net.wt.gate.androidlock.activity.detail.adapter.ADLeaveListAdapter;
import net.wt.gate.androidlock.activity.detail.viewmodel.ADLeaveListViewModel;
import net.wt.gate.androidlock.bean.LeaveMsgListBean;
import net.wt.gate.androidlock.dialog.VoicePlayDialog;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.dialog.LoadingDialog;
import net.wt.gate.common.libs.http.HttpCallback2;
import net.wt.gate.common.libs.http.Result;
import net.wt.gate.common.utils.JiaToast;
import net.wt.gate.common.utils.UnitConversionUtil;
import net.wt.gate.common.view.UpLoadingRecyclerView;
import net.yt.lib.sdk.utils.ButtonDelayUtil;

public class ADLeaveListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument key for the device serial; the add action writes the same key as a literal when it
     * opens the receiver screen.
     */
    public static final String DEVICE_SN_KEY = "deviceSn";
    private ImageButton mBack, mAdd;
    private TextView mTitle, mNotData;
    private SwipeRefreshLayout mRefresh;
    private UpLoadingRecyclerView mUpLoadingRecyclerview;
    private ADLeaveListViewModel mADLeaveListViewModel;
    private ADLeaveListAdapter mAdLeaveListAdapter;
    /**
     * 1-based page index shared by the refresh, pull-up, retry and result paths; the result
     * observer reads it to know which page just arrived.
     */
    private int mCurrentPage = 1;
    /**
     * Shown as the title on resume when non-empty; the receiver id is sent as the receiver filter
     * of every list request.
     */
    private String mCurrentReceiver = "";
    private String mCurrentReceiverId = "";
    private String mDeviceSn = null;
    /**
     * Creation time of the item whose voice was requested last; the voice observer reads it when
     * the file arrives, so two quick taps label the dialog with the second item.
     */
    private String mCurrentVoiceTime = "";
    private VoicePlayDialog mVoicePlayDialog;
    private LoadingDialog mLoadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The ViewModel is created before the argument check, so it exists even when the serial is
        // missing.
        mADLeaveListViewModel = new ViewModelProvider(this).get(ADLeaveListViewModel.class);
        if (getArguments() == null || getArguments().getString(DEVICE_SN_KEY) == null) {
            JiaToast.show(R.string.ad_data_is_empty);
            Navigation.findNavController(getView()).navigateUp();
        } else {
            mDeviceSn = getArguments().getString(DEVICE_SN_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ad_fragment_ad_leave_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBack = view.findViewById(R.id.back);
        mTitle = view.findViewById(R.id.title);
        mAdd = view.findViewById(R.id.add);
        mRefresh = view.findViewById(R.id.refresh);
        mUpLoadingRecyclerview = view.findViewById(R.id.up_loading_recyclerview);
        mNotData = view.findViewById(R.id.not_data);

        mAdLeaveListAdapter = new ADLeaveListAdapter();
        mUpLoadingRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mUpLoadingRecyclerview.setAdapter(mAdLeaveListAdapter);
        // Adds 12dp of left and right inset to every item; top and bottom are left at zero.
        mUpLoadingRecyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = UnitConversionUtil.dip2px(getContext(), 12);
                outRect.right = UnitConversionUtil.dip2px(getContext(), 12);
            }
        });

        mBack.setOnClickListener(this);
        // The title gets this listener, but onClick only acts on the back and add ids.
        mTitle.setOnClickListener(this);
        mAdd.setOnClickListener(this);
        initListener();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both dialogs are dismissed and dropped on stop; loadingDialog() builds a fresh one the
        // next time it is needed.
        if (mVoicePlayDialog != null) {
            mVoicePlayDialog.dismiss();
            mVoicePlayDialog = null;
        }

        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, with the refresh spinner shown until the result
        // arrives.
        mRefresh.setRefreshing(true);
        if (!TextUtils.isEmpty(mCurrentReceiver)) {
            mTitle.setText(mCurrentReceiver);
        }
        // The page resets before the request, so the observer treats the result as a first page
        // and replaces the list.
        mCurrentPage = 1;
        mADLeaveListViewModel.postLeaveMsgList(mDeviceSn, mCurrentPage, mCurrentReceiverId, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            NavController navController = Navigation.findNavController(getView());
            navController.navigateUp();
        } else if (id == R.id.add) {
            // Navigation happens only when ButtonDelayUtil.isFastClick() returns true; isAddEnter
            // marks the receiver screen as opened from the add button.
            if (ButtonDelayUtil.isFastClick()) {
                Bundle bundle = new Bundle();
                bundle.putString("deviceSn", mDeviceSn);
                bundle.putBoolean("isAddEnter", true);
                Navigation.findNavController(getView()).navigate(R.id.action_ADLeaveListFragment_to_ADLeaveReceiverFragment, bundle);
            }
        }
    }

    private void initListener() {
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                mADLeaveListViewModel.postLeaveMsgList(mDeviceSn, mCurrentPage, mCurrentReceiverId, 0);
            }
        });

        mUpLoadingRecyclerview.setOnUpPullLoadListener(new UpLoadingRecyclerView.OnUpPullLoadListener() {
            @Override
            public void OnUpPullLoad() {
                // The page is incremented before the request, so the observer sees a value above 1
                // and appends the result.
                mAdLeaveListAdapter.setFooterLoading();
                mCurrentPage++;
                mADLeaveListViewModel.postLeaveMsgList(mDeviceSn, mCurrentPage, mCurrentReceiverId, 0);
            }
        });

        mADLeaveListViewModel.getLeaveMsgResult().observe(getViewLifecycleOwner(), new Observer<Result<List<LeaveMsgListBean>>>() {
            @Override
            public void onChanged(Result<List<LeaveMsgListBean>> listResult) {
                // The spinner is cleared for every result, including pull-up pages where it was
                // not shown.
                mRefresh.setRefreshing(false);

                // A failed later page only flags the footer and leaves mCurrentPage raised; for
                // example, if page 3 fails, the page stays at 3 and a footer tap requests page 3
                // again.
                if (mCurrentPage > 1 && (listResult == null || HttpCallback2.isFailCode(listResult.getCode()))) {
                    mAdLeaveListAdapter.setFooterNetWorkError();
                    return;
                }

                // 网络错误
                if (listResult == null) {
                    Toast.makeText(getContext(), R.string.ad_network_anomaly, Toast.LENGTH_SHORT).show();
                } else if (HttpCallback2.isFailCode(listResult.getCode())) {
                    Toast.makeText(getContext(), listResult.getMsg() + "", Toast.LENGTH_SHORT).show();
                } else {
                    if (mCurrentPage == 1) {
                        // An empty first page shows the no-data view and clears the adapter by
                        // passing null.
                        if (listResult.getData() == null || listResult.getData().isEmpty()) {
                            mNotData.setVisibility(View.VISIBLE);
                            mAdLeaveListAdapter.refreshData(null);
                        } else {
                            mNotData.setVisibility(View.GONE);
                            mAdLeaveListAdapter.refreshData(listResult.getData());
                        }
                    } else {
                        // 添加数据
                        mAdLeaveListAdapter.addData(listResult.getData());
                    }

                    // Fewer than 10 items ends paging: 7 items shows no more data, while exactly
                    // 10 re-enables pull-up loading, even if no further page exists.
                    if (listResult.getData() == null || listResult.getData().size() < 10) {
                        mAdLeaveListAdapter.setFooterNoMoreData();
                    } else {
                        mAdLeaveListAdapter.setFooterPullUpLoading();
                    }
                }
            }
        });

        mADLeaveListViewModel.getVoiceFile().observe(getViewLifecycleOwner(), new Observer<File>() {
            @Override
            public void onChanged(File voiceFile) {
                // The loading dialog was shown by the item voice callback; it is dismissed here on
                // success and failure alike.
                loadingDialog().dismiss();
                if (voiceFile == null) {
                    Toast.makeText(getContext(), R.string.ad_voice_acquisition_failed, Toast.LENGTH_SHORT).show();
                } else {
                    showVoicePlayDialog(mCurrentVoiceTime, voiceFile.getAbsolutePath());
                }
            }
        });

        mAdLeaveListAdapter.setListener(new ADLeaveListAdapter.OnClickItemListener() {
            @Override
            public void onClickItemVoice(LeaveMsgListBean listBean) {
                // The time is stored before the request so the voice observer can label the dialog
                // when the file arrives.
                mCurrentVoiceTime = listBean.getCreateTime();
                loadingDialog().show();
                mADLeaveListViewModel.postVoiceFile(listBean.getContent());
            }

            @Override
            public void onClickItem(LeaveMsgListBean listBean) {
                if (ButtonDelayUtil.isFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(ADLeaveDetailFragment.LEAVE_DATA_KEY, listBean);
                    // The whole bean is passed under the detail screen's key, which it requires in
                    // its onAttach.
                    Navigation.findNavController(getView()).navigate(R.id.action_ADLeaveListFragment_to_ADLeaveDetailFragment, bundle);
                }
            }

            @Override
            public void onClickFooter() {
                // The footer retries only in the network-error state, reusing mCurrentPage, which
                // still holds the failed page number.
                if (mAdLeaveListAdapter.isFooterNetWorkError()) {
                    mADLeaveListViewModel.postLeaveMsgList(mDeviceSn, mCurrentPage, mCurrentReceiverId, 0);
                }
            }
        });
    }

    /**
     * An empty path is ignored; any open player dialog is dismissed first, so only one exists at a
     * time.
     */
    private void showVoicePlayDialog(String voiceTime, String voicePath) {
        if (TextUtils.isEmpty(voicePath)) {
            return;
        }

        if (mVoicePlayDialog != null) {
            mVoicePlayDialog.dismiss();
            mVoicePlayDialog = null;
        }

        mVoicePlayDialog = new VoicePlayDialog(getContext(), voiceTime, voicePath);
        mVoicePlayDialog.show();
    }

    /**
     * Created lazily, and again after onStop drops it; it cannot be cancelled by the user, so only
     * the voice observer dismisses it.
     */
    private LoadingDialog loadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getContext(), "正在下载留言语音，请稍等...");
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setCancelable(false);
        }
        return mLoadingDialog;
    }
}
