/*
 * Shows a lock's users in two lists and a banner for unmatched unlock entries, all read from the
 * activity-scoped User2VM and MainVM. onResume redraws the screen, and if User2VM reports that
 * sync is not finished it shows a loading dialog and calls syncData with the device name and the
 * support flags. The syncDataLd observer closes that dialog and then either redraws or offers exit
 * and retry. Adding a user goes from AddUser2Dialog to User2VM.addUser, whose callback redraws.
 * onDetach calls reset on User2VM and dismisses any loading dialog.
 */
package net.wt.gate.blelock.ui.activity.detail.user2.fragment;

import android.content.Context;
import android.os.Bundle;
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
import net.wt.gate.blelock.data.bean.User2Bean;
import net.wt.gate.blelock.data.bean.UserBean;
import net.wt.gate.blelock.ui.activity.detail.main.viewmodel.MainVM;
import net.wt.gate.blelock.ui.activity.detail.user2.adapter.User2Adapter;
import net.wt.gate.blelock.ui.activity.detail.user2.viewmodel.User2VM;
import net.wt.gate.blelock.ui.dialog.AddUser2Dialog;
import net.wt.gate.blelock.ui.dialog.SelectDialog;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.dialog.LoadingDialog;
import net.wt.gate.common.utils.JiaToast;
import net.yt.lib.sdk.utils.ButtonDelayUtil;

public class DetailUser2ListFragment extends BaseFragment {
    private final String TAG = "DetailUser2ListFragment";
    /**
     * Both view models come from the activity's ViewModelProvider, so DetailUser2NomatchFragment
     * gets the same instances and reads the same User2VM state.
     */
    private MainVM mMainVM;
    private User2VM mUser2VM;
    /**
     * Holds at most one loading dialog: showWaitDialog replaces it and hideWaitDialog sets it back
     * to null.
     */
    private LoadingDialog mWaitForDialog;

    /**
     * Banner shown only while unmatched unlock entries exist; tapping it opens the nomatch screen.
     */
    private View mNomatchLy;
    private TextView mNomatchTips;
    private RecyclerView mManagerList;
    private User2Adapter mManagerAdapter;
    private RecyclerView mNormalList;
    private User2Adapter mNormalAdapter;
    private ImageView mAdd;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mMainVM = new ViewModelProvider(getActivity()).get(MainVM.class);
        mUser2VM = new ViewModelProvider(getActivity()).get(User2VM.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Runs when the fragment leaves its activity, so the shared User2VM is reset then and a
        // loading dialog still up does not outlive the fragment.
        mUser2VM.reset();
        hideWaitDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bl_fragment_detail_user2_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    private void initView(View parentView) {
        TextView titleTV = parentView.findViewById(R.id.title);
        titleTV.setText("用户管理");
        View back = parentView.findViewById(R.id.back);
        back.setOnClickListener(v -> Navigation.findNavController(requireView()).navigateUp());

        mNomatchLy = parentView.findViewById(R.id.nomatch_layout);
        mNomatchTips = parentView.findViewById(R.id.nomatch_tips);
        mNomatchLy.setOnClickListener(v -> {
            // Navigation happens only when isFastClick returns true; any other click is dropped by
            // the early return.
            if (!ButtonDelayUtil.isFastClick()) {
                return;
            }
            Navigation.findNavController(getView()).navigate(R.id.action_detailUser2ListFragment_to_detailUser2NomathFragment);
        });

        mManagerList = parentView.findViewById(R.id.manager_list);
        mManagerList.setLayoutManager(new LinearLayoutManager(getContext()));
        mManagerAdapter = new User2Adapter();
        mManagerList.setAdapter(mManagerAdapter);
        // Nested scrolling is off so the list moves with its scrolling parent instead of scrolling
        // on its own.
        mManagerList.setNestedScrollingEnabled(false);
        mManagerList.setHasFixedSize(true);
        mManagerList.setFocusable(false);
        // A tapped row sends the device name and that row's user id to the info screen under the
        // keys DEVICE_NAME and USER_ID.
        mManagerAdapter.setOnItemClickListener(new User2Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull User2Bean user2Bean, int pos) {
                Bundle bundle = new Bundle();
                bundle.putString("DEVICE_NAME", mMainVM.getDeviceBean().getDeviceName());
                bundle.putLong("USER_ID", user2Bean.getUserId());
                Navigation.findNavController(getView()).navigate(R.id.action_detailUser2ListFragment_to_detailUser2InfoFragment, bundle);
            }
        });

        mNormalList = parentView.findViewById(R.id.normal_list);
        mNormalList.setLayoutManager(new LinearLayoutManager(getContext()));
        mNormalAdapter = new User2Adapter();
        mNormalList.setAdapter(mNormalAdapter);
        mNormalList.setNestedScrollingEnabled(false);
        mNormalList.setHasFixedSize(true);
        mNormalList.setFocusable(false);
        // Same handler as the first list, so rows from either list open the same info screen.
        mNormalAdapter.setOnItemClickListener(new User2Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull User2Bean user2Bean, int pos) {
                Bundle bundle = new Bundle();
                bundle.putString("DEVICE_NAME", mMainVM.getDeviceBean().getDeviceName());
                bundle.putLong("USER_ID", user2Bean.getUserId());
                Navigation.findNavController(getView()).navigate(R.id.action_detailUser2ListFragment_to_detailUser2InfoFragment, bundle);
            }
        });

        mAdd = parentView.findViewById(R.id.add);
        mAdd.setOnClickListener(v -> showAddUserDialog());
    }

    private void initData() {
        // Observing with the view lifecycle drops the observer when the view is destroyed, so a
        // re-created view does not get duplicates. LiveData hands its last value to a new
        // observer, so this can run at once if syncDataLd already holds a result. Each result
        // closes the loading dialog before branching.
        mUser2VM.syncDataLd.observe(getViewLifecycleOwner(), isSuccess -> {
            hideWaitDialog();
            if (!isSuccess) {
                showSyncDataFailDialog();
            } else {
                updateUI();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // updateUI does nothing until sync has finished, so it is safe to call here before
        // starting the sync; the outcome arrives through the syncDataLd observer.
        updateUI();
        if (!mUser2VM.isSyncDataFinish()) {
            showWaitDialog("数据同步中...");
            mUser2VM.syncData(mMainVM.getDeviceBean().getDeviceName(),
                    mMainVM.getBleInfoBean().supportPassword,
                    mMainVM.getBleInfoBean().supportFinger,
                    mMainVM.getBleInfoBean().supportNfc,
                    mMainVM.getBleInfoBean().supportFace
            );
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void updateUI() {
        // Keeps the banner and lists untouched while sync is unfinished.
        if (!mUser2VM.isSyncDataFinish()) {
            return;
        }

        // -1 selects the list used for the banner count: with 3 entries the banner is visible and
        // its text holds 3, and with none it is hidden.
        List<UserBean> nomatchList = mUser2VM.getNomatchUnlockList(-1);
        if (nomatchList.size() > 0) {
            mNomatchLy.setVisibility(View.VISIBLE);
            mNomatchTips.setText("当前有" + mUser2VM.getNomatchUnlockList(-1).size() + "个开锁方式未匹配上。");
        } else {
            mNomatchLy.setVisibility(View.GONE);
        }

        // Index 0 feeds the first list and index 1 the second.
        mManagerAdapter.refreshData(mUser2VM.getUserList(0));
        mNormalAdapter.refreshData(mUser2VM.getUserList(1));
    }

    private void showSyncDataFailDialog() {
        // The left button leaves this screen; the right one retries the same syncData call, and
        // only if sync still has not finished.
        SelectDialog dialog = new SelectDialog(getActivity(), false, "注意", "数据同步失败，请确认是否有连接设备或者网络畅通？", "退出", "重试");
        dialog.getLeftButton().setOnClickListener(v -> {
            dialog.dismiss();
            Navigation.findNavController(requireView()).navigateUp();
        });
        dialog.getRightButton().setOnClickListener(v -> {
            dialog.dismiss();
            if (!mUser2VM.isSyncDataFinish()) {
                showWaitDialog("数据同步中...");
                mUser2VM.syncData(mMainVM.getDeviceBean().getDeviceName(),
                        mMainVM.getBleInfoBean().supportPassword,
                        mMainVM.getBleInfoBean().supportFinger,
                        mMainVM.getBleInfoBean().supportNfc,
                        mMainVM.getBleInfoBean().supportFace
                );
            }
        });
        dialog.show();
    }

    private void showAddUserDialog() {
        AddUser2Dialog addUser2Dialog = new AddUser2Dialog(getActivity());
        addUser2Dialog.setOnDialogListener(addUserBean -> {
            showWaitDialog("添加中");
            // addUser reports through its own callback rather than syncDataLd: success redraws
            // from User2VM, failure shows a toast and leaves the lists as they were.
            mUser2VM.addUser(mMainVM.getDeviceBean().getDeviceName(), addUserBean, isAddSuccess -> {
                hideWaitDialog();
                if (!isAddSuccess) {
                    JiaToast.show("添加用户失败");
                } else {
                    updateUI();
                }
            });
        });
        addUser2Dialog.show();
    }

    //显示屏幕中央的等待框
    private void showWaitDialog(String tips) {
        // An earlier dialog is dismissed first so only one is on screen and none is left showing
        // without a reference.
        if (mWaitForDialog != null) {
            mWaitForDialog.dismiss();
            mWaitForDialog = null;
        }
        mWaitForDialog = new LoadingDialog(requireContext(), tips);
        // Back and outside touches cannot close it, so it goes away only through hideWaitDialog.
        mWaitForDialog.setCancelable(false);
        mWaitForDialog.setCanceledOnTouchOutside(false);
        mWaitForDialog.show();
    }

    //隐藏屏幕中央的等待框
    private void hideWaitDialog() {
        // Does nothing when no dialog is up, so onDetach and every callback can call it freely.
        if (mWaitForDialog != null) {
            mWaitForDialog.dismiss();
            mWaitForDialog = null;
        }
    }
}
