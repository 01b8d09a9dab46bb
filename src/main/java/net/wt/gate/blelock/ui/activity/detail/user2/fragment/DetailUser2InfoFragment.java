/*
 * Shows one user from User2VM with that user's unlock methods grouped as password, fingerprint,
 * NFC and face lists (type indexes 0 to 3), and lets the user rename or delete the user and each
 * unlock method. Arguments are read in onAttach and checked in onViewCreated, and views are bound
 * in initView. updateUI re-reads the user from User2VM on every onResume and after each successful
 * change, so the screen always reflects the view model. Every change goes through User2VM with a
 * status callback that is moved to the UI thread. A single loading dialog covers each change, and
 * MainVM supplies the device name and the feature flags that decide which sections appear.
 */
package net.wt.gate.blelock.ui.activity.detail.user2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.data.bean.User2Bean;
import net.wt.gate.blelock.data.bean.UserBean;
import net.wt.gate.blelock.ui.activity.detail.main.viewmodel.MainVM;
import net.wt.gate.blelock.ui.activity.detail.user2.adapter.User2UnlockAdapter;
import net.wt.gate.blelock.ui.activity.detail.user2.viewmodel.User2VM;
import net.wt.gate.blelock.ui.dialog.AddUser2Dialog;
import net.wt.gate.blelock.ui.dialog.BottomSingleDialog;
import net.wt.gate.blelock.ui.dialog.EditDialog;
import net.wt.gate.blelock.ui.dialog.SelectDialog;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.dialog.LoadingDialog;
import net.wt.gate.common.utils.CheckStringUtils;
import net.wt.gate.common.utils.JiaToast;
import net.yt.lib.log.L;
import net.yt.lib.sdk.utils.ButtonDelayUtil;

// 用户二详情
public class DetailUser2InfoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Used only as the log tag when posting a callback to the UI thread fails.
     */
    private final String TAG = "DetailUser2InfoFragment";

    /**
     * Both view models are obtained from the activity, so their state is shared with the other
     * fragments hosted by the same activity.
     */
    private MainVM mMainVM;
    private User2VM mUser2VM;

    /**
     * Holds at most one loading dialog: showWaitDialog replaces any existing one and
     * hideWaitDialog clears it back to null.
     */
    private LoadingDialog mWaitForDialog;

    /**
     * Filled from the fragment arguments and only used for validation; the operations below take
     * the device name from MainVM instead.
     */
    private String mDeviceName;
    /**
     * -1 marks a missing USER_ID argument; every lookup in User2VM uses this id.
     */
    private long mUserId;

    private ImageView mDeleteIv;
    private ImageView mUserIcon;
    private TextView mUserName;
    private ImageView mModifyName;
    private View mPasswordLy;
    private RecyclerView mPasswordList;
    private User2UnlockAdapter mPasswordAdapter;
    private TextView mPasswordTitle;
    private View mFingerLy;
    private RecyclerView mFingerList;
    private User2UnlockAdapter mFingerAdapter;
    private TextView mFingerTitle;
    private View mNfcLy;
    private RecyclerView mNfcList;
    private User2UnlockAdapter mNfcAdapter;
    private TextView mNfcTitle;
    private View mFaceLy;
    private RecyclerView mFaceList;
    private User2UnlockAdapter mFaceAdapter;
    private TextView mFaceTitle;
    private TextView mUserIdentity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mMainVM = new ViewModelProvider(getActivity()).get(MainVM.class);
        mUser2VM = new ViewModelProvider(getActivity()).get(User2VM.class);

        // The fragment must be created with an arguments bundle, because getArguments() returns
        // null otherwise and this call would throw.
        mDeviceName = getArguments().getString("DEVICE_NAME", null);
        mUserId = getArguments().getLong("USER_ID", -1);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Closes a loading dialog that is still open when the fragment leaves its activity, so it
        // does not outlive the screen.
        hideWaitDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bl_fragment_detail_user2_info, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // For example, a bundle without USER_ID gives -1 here, so a toast is shown and the screen
        // pops back before any view is bound.
        if (TextUtils.isEmpty(mDeviceName) || -1 == mUserId) {
            JiaToast.show("参数为空");
            Navigation.findNavController(requireView()).navigateUp();
            return;
        }

        // Looks the user up only to confirm it exists; updateUI and the click handlers fetch it
        // again each time they run.
        User2Bean user2Bean = mUser2VM.getUserByUserId(mUserId);
        if (null == user2Bean) {
            JiaToast.show("找不到用户");
            Navigation.findNavController(requireView()).navigateUp();
            return;
        }

        initView(view);
    }

    private void initView(View rootView) {
        TextView titleTv = rootView.findViewById(R.id.title);
        titleTv.setText("用户详情");

        View backIv = rootView.findViewById(R.id.back);
        // The back arrow pops this destination off the navigation stack.
        backIv.setOnClickListener(v -> {
            NavController navController = Navigation.findNavController(requireView());
            navController.navigateUp();
        });

        mUserIdentity = rootView.findViewById(R.id.identity);

        mDeleteIv = rootView.findViewById(R.id.delete);
        // The delete icon, the name text, the edit icon and the four section titles all share the
        // onClick handler below, which dispatches on view id.
        mDeleteIv.setOnClickListener(this);

        mUserIcon = rootView.findViewById(R.id.user_icon);

        mUserName = rootView.findViewById(R.id.user_name);
        mUserName.setOnClickListener(this);

        mModifyName = rootView.findViewById(R.id.modify_name);
        mModifyName.setOnClickListener(this);

        // 密码
        mPasswordLy = rootView.findViewById(R.id.password_ly);
        mPasswordTitle = rootView.findViewById(R.id.password_title);
        mPasswordTitle.setOnClickListener(this);
        mPasswordList = rootView.findViewById(R.id.password_list);
        // The four sections are set up the same way, each with its own adapter, and item clicks in
        // any of them open the same operation menu.
        mPasswordList.setLayoutManager(new LinearLayoutManager(getContext()));
        mPasswordAdapter = new User2UnlockAdapter();
        mPasswordList.setAdapter(mPasswordAdapter);
        // 禁止嵌套滑动
        mPasswordList.setNestedScrollingEnabled(false);
        // Fixed size and no focus on each list, together with the disabled nested scrolling, let
        // the outer layout do the scrolling.
        mPasswordList.setHasFixedSize(true);
        mPasswordList.setFocusable(false);
        mPasswordAdapter.setOnItemClickListener(new User2UnlockAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UserBean unlock, int position) {
                showUserOperationDialog(unlock);
            }
        });

        // 指纹
        mFingerLy = rootView.findViewById(R.id.finger_ly);
        mFingerTitle = rootView.findViewById(R.id.finger_title);
        mFingerTitle.setOnClickListener(this);
        mFingerList = rootView.findViewById(R.id.finger_list);
        mFingerList.setLayoutManager(new LinearLayoutManager(getContext()));
        mFingerAdapter = new User2UnlockAdapter();
        mFingerList.setAdapter(mFingerAdapter);
        // 禁止嵌套滑动
        mFingerList.setNestedScrollingEnabled(false);
        mFingerList.setHasFixedSize(true);
        mFingerList.setFocusable(false);
        mFingerAdapter.setOnItemClickListener(new User2UnlockAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UserBean unlock, int position) {
                showUserOperationDialog(unlock);
            }
        });

        // NFC
        mNfcLy = rootView.findViewById(R.id.nfc_ly);
        mNfcTitle = rootView.findViewById(R.id.nfc_title);
        mNfcTitle.setOnClickListener(this);
        mNfcList = rootView.findViewById(R.id.nfc_list);
        mNfcList.setLayoutManager(new LinearLayoutManager(getContext()));
        mNfcAdapter = new User2UnlockAdapter();
        mNfcList.setAdapter(mNfcAdapter);
        // 禁止嵌套滑动
        mNfcList.setNestedScrollingEnabled(false);
        mNfcList.setHasFixedSize(true);
        mNfcList.setFocusable(false);
        mNfcAdapter.setOnItemClickListener(new User2UnlockAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UserBean unlock, int position) {
                showUserOperationDialog(unlock);
            }
        });

        // Face
        mFaceLy = rootView.findViewById(R.id.face_ly);
        mFaceTitle = rootView.findViewById(R.id.face_title);
        // 只能添加一个人脸
        mFaceTitle.setOnClickListener(this);
        mFaceList = rootView.findViewById(R.id.face_list);
        mFaceList.setLayoutManager(new LinearLayoutManager(getContext()));
        mFaceAdapter = new User2UnlockAdapter();
        mFaceList.setAdapter(mFaceAdapter);
        // 禁止嵌套滑动
        mFaceList.setNestedScrollingEnabled(false);
        mFaceList.setHasFixedSize(true);
        mFaceList.setFocusable(false);
        mFaceAdapter.setOnItemClickListener(new User2UnlockAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UserBean unlock, int position) {
                showUserOperationDialog(unlock);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshing on every resume means entries added in the add-password, add-finger, add-NFC
        // or add-face screens appear when the user navigates back.
        updateUI();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onClick(View v) {
        // Taps are ignored when ButtonDelayUtil reports them as too soon, so a double tap does not
        // open two dialogs or navigate twice.
        if (!ButtonDelayUtil.isFastClick()) {
            return;
        }

        // The user is fetched again on each click; if it has disappeared from User2VM, the tap
        // does nothing.
        User2Bean user2Bean = mUser2VM.getUserByUserId(mUserId);
        if (null == user2Bean) {
            return;
        }

        int id = v.getId();
        if (R.id.delete == id) {
            showDeleteUserDialog(user2Bean.getUserName(), user2Bean.getUserId());
        } else if (R.id.modify_name == id || R.id.user_name == id) {
            showRenameUserDialog(user2Bean.getUserName());
        } else if (R.id.password_title == id) {
            // Each add screen receives the device name from MainVM, the user id and the fixed
            // level "user2".
            Bundle bundle = new Bundle();
            bundle.putString("DEVICE_NAME", mMainVM.getDeviceBean().getDeviceName());
            bundle.putLong("USER_ID", user2Bean.getUserId());
            bundle.putString("USER_LEVEL", "user2");
            Navigation.findNavController(getView()).navigate(R.id.action_detailUser2InfoFragment_to_detailAddPasswordFragment, bundle);
        } else if (R.id.finger_title == id) {
            Bundle bundle = new Bundle();
            bundle.putString("DEVICE_NAME", mMainVM.getDeviceBean().getDeviceName());
            bundle.putLong("USER_ID", user2Bean.getUserId());
            bundle.putString("USER_LEVEL", "user2");
            Navigation.findNavController(getView()).navigate(R.id.action_detailUser2InfoFragment_to_detailAddFingerFragment, bundle);
        } else if (R.id.nfc_title == id) {
            Bundle bundle = new Bundle();
            bundle.putString("DEVICE_NAME", mMainVM.getDeviceBean().getDeviceName());
            bundle.putLong("USER_ID", user2Bean.getUserId());
            bundle.putString("USER_LEVEL", "user2");
            Navigation.findNavController(getView()).navigate(R.id.action_detailUser2InfoFragment_to_detailAddNfcFragment, bundle);
        } else if (R.id.face_title == id) {
            // Index 3 is the face list, the same one updateUI binds to the face adapter; one face
            // entry is enough to block adding another.
            if (!user2Bean.getUnlockList(3).isEmpty()) {
                JiaToast.show("一个用户只能添加一个人脸");
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("DEVICE_NAME", mMainVM.getDeviceBean().getDeviceName());
            bundle.putLong("USER_ID", user2Bean.getUserId());
            bundle.putString("USER_LEVEL", "user2");
            Navigation.findNavController(getView()).navigate(R.id.action_detailUser2InfoFragment_to_detailAddFaceFragment, bundle);

        }
    }

    private void updateUI() {
        User2Bean user2Bean = mUser2VM.getUserByUserId(mUserId);
        if (null == user2Bean) {
            JiaToast.show("找不到用户");
            return;
        }

        // A user type of 0 is shown as administrator: the delete icon is hidden and both rename
        // entry points are disabled; any other type is shown as an ordinary member with its stored
        // name.
        if (user2Bean.getUserType() == 0) {
            mUserIdentity.setText("管理员");
            mUserIdentity.setTextColor(getResources().getColor(net.wt.gate.common.R.color.color_1DAEFC));
            mUserIdentity.setBackgroundResource(R.drawable.bl_shape_blue_rectangle_12dp);

            mUserIcon.setImageResource(R.drawable.bl_ic_user_2);

            mDeleteIv.setVisibility(View.GONE);

            mUserName.setText("管理员");
            mUserName.setClickable(false);

            mModifyName.setVisibility(View.GONE);
            mModifyName.setEnabled(false);
        } else {
            mUserIdentity.setText("普通成员");
            mUserIdentity.setBackgroundResource(R.drawable.bl_shape_yellow_rectangle_12dp);

            mUserIcon.setImageResource(R.drawable.bl_ic_user_3);

            mUserName.setText(user2Bean.getUserName());
        }

        // Each section is shown only when MainVM's BLE info reports that unlock type as supported,
        // and its adapter gets the list for index 0 password, 1 finger, 2 NFC or 3 face.
        if (mMainVM.getBleInfoBean().supportPassword) {
            mPasswordLy.setVisibility(View.VISIBLE);
            mPasswordAdapter.refreshData(user2Bean.getUnlockList(0));
        } else {
            mPasswordLy.setVisibility(View.GONE);
        }
        if (mMainVM.getBleInfoBean().supportFinger) {
            mFingerLy.setVisibility(View.VISIBLE);
            mFingerAdapter.refreshData(user2Bean.getUnlockList(1));
        } else {
            mFingerLy.setVisibility(View.GONE);
        }

        if (mMainVM.getBleInfoBean().supportNfc) {
            mNfcLy.setVisibility(View.VISIBLE);
            mNfcAdapter.refreshData(user2Bean.getUnlockList(2));
        } else {
            mNfcLy.setVisibility(View.GONE);
        }

        if (mMainVM.getBleInfoBean().supportFace) {
            mFaceLy.setVisibility(View.VISIBLE);
            mFaceAdapter.refreshData(user2Bean.getUnlockList(3));
        } else {
            mFaceLy.setVisibility(View.GONE);
        }

    }


    /**
     * 重命名用户名
     */
    private void showRenameUserDialog(String userName) {
        // The dialog opens prefilled with the current name; the confirmed name is passed to
        // User2VM as is.
        AddUser2Dialog addUser2Dialog = new AddUser2Dialog(getActivity());
        addUser2Dialog.setTitle("用户重命名");
        addUser2Dialog.setContent(userName);
        addUser2Dialog.setOnDialogListener(newName -> {
            showWaitDialog("添加中");

            // The status callback is wrapped in runOnUiThread so that closing the loading dialog,
            // showing the toast and updateUI run on the main thread.
            mUser2VM.renameUser(mMainVM.getDeviceBean().getDeviceName(), mUserId, newName, status -> runOnUiThread(() -> {
                hideWaitDialog();

                if (!status) {
                    JiaToast.show("重命名用户失败");
                    return;
                }

                updateUI();
            }));
        });
        addUser2Dialog.show();
    }

    /**
     * 删除用户
     */
    private void showDeleteUserDialog(String userName, long userId) {
        // The left button only closes the dialog; the right button starts the deletion.
        SelectDialog selectDialog = new SelectDialog(getActivity(), true, "删除用户", "确定要删除用户[" + userName + "]？会一并删除用户下面的所有开锁方式。", "取消", "删除");
        selectDialog.getLeftButton().setOnClickListener(v -> selectDialog.dismiss());
        selectDialog.getRightButton().setOnClickListener(v -> {
            selectDialog.dismiss();

            showWaitDialog("删除中");

            mUser2VM.deleteUser(mMainVM.getDeviceBean().getDeviceName(), userId, status -> runOnUiThread(() -> {
                hideWaitDialog();

                if (!status) {
                    JiaToast.show("删除失败");
                    return;
                }

                // After a successful delete the user no longer exists, so the screen pops back
                // instead of refreshing.
                NavController navController = Navigation.findNavController(requireView());
                navController.navigateUp();
            }));
        });
        selectDialog.show();
    }

    /**
     * 操作用户下面的开锁方式
     */
    private void showUserOperationDialog(UserBean unlock) {
        // The owning user is looked up again because the admin check below depends on its current
        // type.
        User2Bean user2Bean = mUser2VM.getUserByUserId(mUserId);
        if (null == user2Bean) {
            JiaToast.show("找不到用户");
            return;
        }

        // Only the administrator's password entry with id 0 is protected: an admin password with
        // id 0 gets the toast, while one with id 1 still opens the menu.
        if (user2Bean.getUserType() == 0 && unlock.getType() == 0 && unlock.getId() == 0) {
            JiaToast.show("管理员密码不能编辑");
            return;
        }

        // The order of these items fixes the positions handled below: 0 opens rename, 1 opens
        // delete.
        List<String> chooseItem = new ArrayList<>();
        chooseItem.add("重命名");
        chooseItem.add("删除");
        BottomSingleDialog dlg = new BottomSingleDialog<String>(getActivity(), unlock.getName(), "", "", net.wt.gate.common.R.layout.item_text_1, chooseItem, new BottomSingleDialog.OnBuildView<String>() {
            @Override
            public View onBuildView(int position, int layoutID, ViewGroup parent, int resource, List<String> data) {
                TextView textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
                textView.setText(chooseItem.get(position));
                return textView;
            }
        });
        // The item listener closes the menu through this reference before opening the follow-up
        // dialog.
        BottomSingleDialog finalDlg = dlg;
        dlg.setOnBottomSingleDialogListener(new BottomSingleDialog.OnBottomSingleDialogListener() {
            @Override
            public void onClickItem(int position, View v, BottomSingleDialog dialog) {
                super.onClickItem(position, v, dialog);
                finalDlg.dismiss();
                if (position == 0) {
                    // 重命名
                    showRenameUserUnlockDialog(unlock);
                } else if (1 == position) {
                    // 删除
                    showDeleteUserUnlockDialog(unlock);
                }
            }
        });
        dlg.setCanceledOnTouchOutside(true);
        dlg.show(getChildFragmentManager(), "showAddUserDialog");
    }

    /**
     * 重命名用户下面的开锁方式
     */
    private void showRenameUserUnlockDialog(UserBean unlock) {

        // The edit field starts with the unlock method's current name.
        EditDialog dialog = new EditDialog(getActivity(), true, "重命名开锁方式", "请输入开锁方式名称", unlock.getName(), "取消", "确定");
        dialog.getLeftButton().setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.getRightButton().setOnClickListener(v -> {
            // An empty name or one with special characters shows a toast and keeps the dialog
            // open; it closes only after both checks pass.
            String name = dialog.getEditContent().getText().toString();
            if (TextUtils.isEmpty(name)) {
                JiaToast.show("请输入开锁方式名称");
                return;
            }

            if (CheckStringUtils.isSpecialChar(name)) {
                JiaToast.show("名称不能含有特殊字符");
                return;
            }

            dialog.dismiss();

            showWaitDialog("处理中");
            // The request carries the device name, the owning user id, the unlock bean being
            // changed and the new name.
            mUser2VM.renameUserUnlock(mMainVM.getDeviceBean().getDeviceName(), mUserId, unlock, name, status -> runOnUiThread(() -> {
                hideWaitDialog();

                if (!status) {
                    JiaToast.show("重命名失败");
                    return;
                }

                updateUI();
            }));

        });
        dialog.show();
    }

    /**
     * 删除用户下面的开锁方式
     */
    private void showDeleteUserUnlockDialog(UserBean unlock) {
        // The confirmation message includes the unlock method's name so the user can see which
        // entry is being removed.
        SelectDialog selectDialog = new SelectDialog(getActivity(), true, "删除开锁方式", "确定要删除开锁方式[" + unlock.getName() + "]？", "取消", "删除");
        selectDialog.getLeftButton().setOnClickListener(v -> selectDialog.dismiss());
        selectDialog.getRightButton().setOnClickListener(v -> {
            selectDialog.dismiss();

            showWaitDialog("删除中");

            // On success the lists are rebuilt by updateUI, which drops the deleted entry.
            mUser2VM.deleteUserUnlock(mMainVM.getDeviceBean().getDeviceName(), mUserId, unlock, status -> runOnUiThread(() -> {
                hideWaitDialog();

                if (!status) {
                    JiaToast.show("删除失败");
                    return;
                }

                updateUI();
            }));
        });
        selectDialog.show();
    }

    /**
     * requireActivity() throws once the fragment is detached; the exception is caught and logged,
     * so a late callback is simply dropped, and onDetach has already closed the loading dialog by
     * then.
     */
    private void runOnUiThread(Runnable runnable) {
        try {
            requireActivity().runOnUiThread(runnable);
        } catch (Exception e) {
            e.printStackTrace();
            L.ww(TAG, "发生空指针异常" + e.toString());
        }
    }

    private void showWaitDialog(String info) {
        // An existing dialog is dismissed first, so two loading dialogs are never shown at once.
        if (null != mWaitForDialog) {
            mWaitForDialog.dismiss();
            mWaitForDialog = null;
        }

        mWaitForDialog = new LoadingDialog(requireContext(), info);
        // The dialog cannot be cancelled by back or an outside touch, so only hideWaitDialog in a
        // callback or onDetach closes it.
        mWaitForDialog.setCancelable(false);
        mWaitForDialog.setCanceledOnTouchOutside(false);
        mWaitForDialog.show();
    }

    private void hideWaitDialog() {
        // Safe to call when no dialog is shown, which is why onDetach can call it unconditionally.
        if (null != mWaitForDialog) {
            mWaitForDialog.dismiss();
            mWaitForDialog = null;
        }
    }
}
