/*
 * Lists the temporary digit passwords or cards of the current device, depending on ENTER_TYPE,
 * with the data held by the activity-scoped TemppwdVM. onAttach reads the type, and onViewCreated
 * wires the views and observes syncDataLd and deleteDataLd. The first onResume starts a single
 * sync behind a loading dialog that cannot be cancelled. Each LiveData result hides the dialog and
 * redraws from TemppwdVM.getDatas(). Tapping a row asks to confirm deletion, and the add button
 * opens the add screen with the same type.
 */
package net.wt.gate.blelock.ui.activity.detail.temppwd.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.data.bean.TemppwdBean;
import net.wt.gate.blelock.ui.activity.detail.main.viewmodel.MainVM;
import net.wt.gate.blelock.ui.activity.detail.temppwd.adapter.TemppwdListAdapter;
import net.wt.gate.blelock.ui.activity.detail.temppwd.viewmodel.TemppwdVM;
import net.wt.gate.blelock.ui.dialog.SelectDialog;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.dialog.LoadingDialog;
import net.wt.gate.common.utils.JiaToast;
import net.yt.lib.sdk.utils.ButtonDelayUtil;

/**
 * 临时密码
 */
public class DetailTemppwdPasswordListFragment extends BaseFragment {
    private final String TAG = DetailTemppwdPasswordListFragment.class.getSimpleName();

    private MainVM mMainVM;
    private TextView mNoData;
    private RecyclerView mRecyclerView;
    private TemppwdVM mTemppwdVM;

    private final String ENTER_TYPE = "ENTER_TYPE";
    /**
     * -1 means the argument was absent; onViewCreated then navigates up, and onResume skips all
     * work.
     */
    private int mEnterType = -1; // 类型
    /**
     * Makes the sync run once per fragment instance: returning from the add screen calls onResume
     * again, but then only updateUI re-reads the data TemppwdVM already holds.
     */
    private boolean mHasSyncData = false;
    private TemppwdListAdapter mAdapter;
    private LoadingDialog mWaitForDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mMainVM = new ViewModelProvider(getActivity()).get(MainVM.class);
        mTemppwdVM = new ViewModelProvider(getActivity()).get(TemppwdVM.class);
        // Falls back to -1 when the bundle has no ENTER_TYPE key.
        mEnterType = getArguments().getInt(ENTER_TYPE, -1);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // TemppwdVM is activity-scoped and outlives this fragment, so its state is reset when the
        // fragment leaves; a later visit, possibly for the other type, then starts from that reset
        // state.
        mTemppwdVM.reset();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bl_fragment_detail_temppwd_password_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Returning early leaves mNoData, mRecyclerView and mAdapter unset; onResume's matching -1
        // check keeps updateUI from touching them.
        if (-1 == mEnterType) {
            JiaToast.show("参数为空");
            Navigation.findNavController(requireView()).navigateUp();
            return;
        }

        // 标题
        TextView title = view.findViewById(R.id.title);
        title.setText(mEnterType == 0 ? "临时数字密码" : "临时门卡");

        view.findViewById(R.id.back).setOnClickListener((v) -> Navigation.findNavController(requireView()).navigateUp());
        mNoData = view.findViewById(R.id.no_data);

        ImageView add = view.findViewById(R.id.add);
        add.setOnClickListener((v) -> {
            Bundle bundle = new Bundle();
            bundle.putInt(ENTER_TYPE, mEnterType);
            Navigation.findNavController(getView()).navigate(R.id.action_detailTemppwdPasswordListFragment_to_detailTemppwdPasswordAddFragment, bundle);
        });

        mRecyclerView = view.findViewById(R.id.list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Gives every row 12dp on the left, right and bottom, and gives only the first row an
        // extra 12dp on top, so rows are 12dp apart rather than 24dp; at a density of 3.0 each
        // 12dp margin is 36px.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
                }

                outRect.left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
                outRect.right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
                outRect.bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            }
        });

        mAdapter = new TemppwdListAdapter();
        mAdapter.setOnItemClickListener(new TemppwdListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TemppwdBean bean, int position) {
                // The delete dialog opens only when isFastClick returns true; otherwise the tap is
                // ignored.
                if (!ButtonDelayUtil.isFastClick()) {
                    return;
                }

                // 删除
                showDeleteDialog(bean);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // Tied to the view's lifecycle, so the observers are removed when the view is destroyed;
        // every result first closes the loading dialog started in onResume or by a retry.
        mTemppwdVM.syncDataLd.observe(getViewLifecycleOwner(), (b) -> {
            hideWaitDialog();
            // A failed sync offers the choice of exiting or retrying, instead of showing a
            // possibly stale list.
            if (!b) {
                showSyncDataFailDialog();
                return;
            }

            updateUI();
        });

        // A failed delete only shows a toast, and the list keeps its current rows.
        mTemppwdVM.deleteDataLd.observe(getViewLifecycleOwner(), (b) -> {
            hideWaitDialog();
            if (!b) {
                JiaToast.show("数据删除失败");
                return;
            }
            updateUI();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (-1 == mEnterType) {
            return;
        }
        // Runs before any sync, so data already held by TemppwdVM, for example after returning
        // from the add screen, shows immediately.
        updateUI();

        // 同步数据
        if (!mHasSyncData) {
            mHasSyncData = true;
            showWaitDialog("数据同步中");
            // Uses the current device's name and the selected type; the result arrives through
            // syncDataLd.
            mTemppwdVM.syncDatas(mMainVM.getDeviceBean().getDeviceName(), mEnterType);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 更新ui
     */
    private void updateUI() {
        List<TemppwdBean> datas = mTemppwdVM.getDatas();
        // When the list is empty, the adapter is not refreshed; its old rows remain but are hidden
        // together with the RecyclerView.
        if (datas.size() == 0) {
            mNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.refreshData(datas);
        }
    }

    /**
     * 显示同步数据失败对话框
     */
    private void showSyncDataFailDialog() {
        // The retry button repeats the same syncDatas call; mHasSyncData stays true, so onResume
        // does not start a second sync alongside it.
        SelectDialog dialog = new SelectDialog(requireActivity(), false, "提示", "数据同步失败，是否重试？", "退出", "重试");
        dialog.getLeftButton().setOnClickListener((v1 -> {
            dialog.dismiss();
            Navigation.findNavController(requireView()).navigateUp();
        }));
        dialog.getRightButton().setOnClickListener((v1 -> {
            dialog.dismiss();
            showWaitDialog("数据同步中");
            mTemppwdVM.syncDatas(mMainVM.getDeviceBean().getDeviceName(), mEnterType);
        }));
        dialog.show();
    }

    /**
     * 显示删除对话框
     */
    private void showDeleteDialog(TemppwdBean bean) {
        SelectDialog dialog;
        // The prompt names the type ("临时数字密码" when mEnterType is 0, otherwise "临时门卡") and the
        // entry's name in brackets.
        dialog = new SelectDialog(getActivity(), false, "提示", "是否确认删除" + (mEnterType == 0 ? "临时数字密码 [" : "临时门卡 [") + bean.name + "] ？", "取消", "确认");
        dialog.getLeftButton().setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.getRightButton().setOnClickListener(v -> {
            dialog.dismiss();
            showWaitDialog("删除中");
            // Only the bean and device name are passed; the list is redrawn from TemppwdVM when
            // deleteDataLd reports the result.
            mTemppwdVM.delete(mMainVM.getDeviceBean().getDeviceName(), bean);
        });
        dialog.show();
    }

    /**
     * 显示等待对话框
     *
     * @param tips 显示的文字
     */
    private void showWaitDialog(String tips) {
        // 释放之前
        if (mWaitForDialog != null) {
            // At most one loading dialog exists: any previous one is dismissed before a new one
            // with new text is created.
            mWaitForDialog.dismiss();
            mWaitForDialog = null;
        }

        mWaitForDialog = new LoadingDialog(requireContext(), tips);
        // Back presses and outside touches cannot close it, so only hideWaitDialog, called from
        // the LiveData observers, removes it.
        mWaitForDialog.setCancelable(false);
        mWaitForDialog.setCanceledOnTouchOutside(false);
        mWaitForDialog.show();
    }

    /**
     * 隐藏等待对话框
     */
    private void hideWaitDialog() {
        // Does nothing when no dialog is showing, so several results in a row do no harm.
        if (mWaitForDialog != null) {
            mWaitForDialog.dismiss();
            mWaitForDialog = null;
        }
    }
}
