/*
 * Shows the screen reached after a user's unlock entry has been added, and lets the entry be
 * renamed from preset family and finger labels before leaving. onAttach reads the device name,
 * user id, user level and the UserBean from the arguments, and picks UserVM when the level is
 * "user" and User2VM for any other level. onViewCreated checks those values, then wires the back
 * key, the title, two label grids and the finish button. For type 1 entries, a name tap swaps the
 * name grid for the finger grid, and a finger tap appends to the text and swaps back. Finishing
 * with a changed name calls updateUserUnlock under a non-cancelable loading dialog and leaves on
 * success.
 */
package net.wt.gate.blelock.ui.activity.detail.add.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.data.bean.UserBean;
import net.wt.gate.blelock.ui.activity.detail.IUserUnlockVM;
import net.wt.gate.blelock.ui.activity.detail.add.adapter.AddSucessAdapter;
import net.wt.gate.blelock.ui.activity.detail.user.viewmodel.UserVM;
import net.wt.gate.blelock.ui.activity.detail.user2.viewmodel.User2VM;
import net.wt.gate.blelock.util.UserUtil;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.dialog.LoadingDialog;
import net.wt.gate.common.utils.JiaToast;
import net.yt.lib.log.L;
import net.yt.lib.sdk.utils.ButtonDelayUtil;

/**
 * 添加成功
 *
 */
public class DetailAddSucessFragment extends BaseFragment {
    private final String TAG = "DetailAddSucessFragment";
    private String mDeviceName;     //设备名
    private long mUserId;              //用户ID
    private String mUserLevel;      //用户等级
    private UserBean mUserItem; //用户对象，包含存储的用户数据
    private IUserUnlockVM mUserVM;  //用户关联的ViewModel

    private RecyclerView mNameList;
    private AddSucessAdapter mNameAdapter;
    private RecyclerView mFingerList;
    private AddSucessAdapter mFingerAdapter;
    /**
     * Eight family labels shown in the name grid, filled in onAttach.
     */
    private String[] mNames;
    /**
     * Ten finger labels, five left then five right, shown in the finger grid.
     */
    private String[] mFingers;
    private LoadingDialog mWaitForDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Built here rather than at field declaration because getString needs the fragment to be
        // attached to a context.
        mNames = new String[]{getString(R.string.bl_dad), getString(R.string.bl_mom),
                getString(R.string.bl_granddad), getString(R.string.bl_grandma),
                getString(R.string.bl_brother), getString(R.string.bl_sister),
                getString(R.string.bl_younger_brother), getString(R.string.bl_sis)};
        mFingers = new String[]{getString(R.string.bl_left_thumb), getString(R.string.bl_left_index_finger),
                getString(R.string.bl_left_middle_finger), getString(R.string.bl_left_ring_finger), getString(R.string.bl_left_little_finger),
                getString(R.string.bl_right_thumb), getString(R.string.bl_right_index_finger),
                getString(R.string.bl_right_middle_finger), getString(R.string.bl_right_ring_finger), getString(R.string.bl_right_little_finger)};

        // A missing key yields null, or -1 for the id, and onViewCreated rejects those values.
        mDeviceName = this.getArguments().getString("DEVICE_NAME", null);
        mUserId = this.getArguments().getLong("USER_ID", -1);
        mUserLevel = this.getArguments().getString("USER_LEVEL", null);
        mUserItem = this.getArguments().getParcelable("ITEM");

        // A null or unknown level also falls to User2VM; both view models are activity-scoped, so
        // they are shared with the other fragments of the activity.
        if ("user".equals(mUserLevel)) {
            mUserVM = new ViewModelProvider(this.getActivity()).get(UserVM.class);
        } else {
            mUserVM = new ViewModelProvider(this.getActivity()).get(User2VM.class);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bl_fragment_detail_add_sucess, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On any missing argument it only toasts and returns, so the back key, the grids and the
        // finish button are left unwired.
        if (TextUtils.isEmpty(mDeviceName) || -1 == mUserId || TextUtils.isEmpty(mUserLevel) || mUserItem == null) {
            JiaToast.show(R.string.bl_parameter_null); return;
        }

        //监听返回
        view.setFocusableInTouchMode(true);
        // The root must be focusable and hold focus, otherwise its key listener never receives the
        // back key.
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of the back key is consumed, so backToUserList chooses the
                // destination instead of the default back handling.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    backToUserList();
                    return true;
                }

                return false;
            }
        });

        ((TextView)view.findViewById(R.id.title)).setText(getString(R.string.bl_add) + UserUtil.getTypeNameByUserType(mUserItem.getType()));

        //返回
        view.findViewById(R.id.back).setOnClickListener((v)-> {
            backToUserList();
        });

        //提示
        ((TextView)view.findViewById(R.id.tips)).setText(getString(R.string.bl_add) + UserUtil.getTypeNameByUserType(mUserItem.getType()) +
                getString(R.string.bl_success));

        //默认用户名
        EditText nameEdit = view.findViewById(R.id.name_edit);
        // The current name is prefilled; finish compares against it to decide whether an update is
        // needed.
        nameEdit.setText(mUserItem.getName());

        mNameList = view.findViewById(R.id.name_list);
        // Four labels per row, so the eight names take two rows and the ten fingers take three.
        mNameList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mNameAdapter = new AddSucessAdapter();
        mNameList.setAdapter(mNameAdapter);
        mNameList.setNestedScrollingEnabled(false);
        mNameList.setHasFixedSize(true);
        mNameList.setFocusable(false);
        mNameAdapter.setOnItemClickListener(new AddSucessAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String name, int position) {
                // The label chosen depends on the entry type, for example type 2 with the first
                // label gives that label plus the NFC suffix; type 1 sets just the name and
                // switches to the finger grid, and other types leave the text unchanged.
                if (mUserItem.getType() == 0) {
                    nameEdit.setText(name + getString(R.string.bl_digital_cipher));
                } else if (mUserItem.getType() == 1) {
                    nameEdit.setText(name);
                    mNameList.setVisibility(View.GONE);
                    mFingerList.setVisibility(View.VISIBLE);
                } else if (mUserItem.getType() == 2) {
                    nameEdit.setText(name + getString(R.string.bl_pwd_item_nfc));
                } else if (mUserItem.getType() == 3) {
                    nameEdit.setText(name + getString(R.string.bl_pwd_item_face));
                } else if (mUserItem.getType() == 3) {
                    nameEdit.setText(name + getString(R.string.bl_pwd_item_face));
                } else if (mUserItem.getType() == 4) {
                    nameEdit.setText(name + getString(R.string.bl_palm_print));
                }
            }
        });
        // Filled once; the labels never change while the view exists.
        mNameAdapter.refreshData(mNames);

        mFingerList = view.findViewById(R.id.finger_list);
        mFingerList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mFingerAdapter = new AddSucessAdapter();
        mFingerList.setAdapter(mFingerAdapter);
        mFingerList.setNestedScrollingEnabled(false);
        mFingerList.setHasFixedSize(true);
        mFingerList.setFocusable(false);
        mFingerAdapter.setOnItemClickListener(new AddSucessAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String name, int position) {
                // The finger label is appended to whatever is in the field, so tapping the first
                // name and then the left thumb gives that name followed by the left-thumb label.
                String s = nameEdit.getText().toString();
                nameEdit.setText(s + name);
                mNameList.setVisibility(View.VISIBLE);
                mFingerList.setVisibility(View.GONE);
            }
        });
        mFingerAdapter.refreshData(mFingers);

        //完成
        view.findViewById(R.id.finish_btn).setOnClickListener((v)->{
            // The click is handled only when ButtonDelayUtil.isFastClick() returns true.
            if (!ButtonDelayUtil.isFastClick()) return;

            String s = nameEdit.getText().toString();
            if (TextUtils.isEmpty(s)) {
                JiaToast.show(R.string.bl_please_enter_name); return;
            }

            // An unchanged name skips the update call and simply navigates back.
            if (s.equals(mUserItem.getName())) {
                backToUserList(); return;
            }

            updateUser(s);
        });
    }

    /**
     * Sends a new UserBean with the original id and type and only the name replaced.
     */
    private void updateUser(String name) {
        this.showWaitDialog(getString(R.string.bl_update_in_name));

        UserBean ub = new UserBean(mUserItem.getId(), mUserItem.getType(), name);
        // The result callback posts its work through runOnUiThread, so the dialog and the
        // navigation are handled on the main thread.
        mUserVM.updateUserUnlock(mDeviceName, mUserId, ub, (result)->{
            this.runOnUiThread(()-> {
                this.hideWaitDialog();
                if (result) {
                    backToUserList();
                } else {
                    JiaToast.show(R.string.bl_failed_to_update_name);
                }
            });
        });
    }

    /**
     * Pops back to the list screen of the matching level and keeps it on the stack; a level other
     * than "user" or "user2" does nothing here, even though onAttach chose User2VM for it.
     */
    private void backToUserList() {
        if ("user".equals(mUserLevel)) {
            Navigation.findNavController(getView()).popBackStack(R.id.detailUserFragment, false);
        } else if ("user2".equals(mUserLevel)) {
            Navigation.findNavController(getView()).popBackStack(R.id.detailUser2InfoFragment, false);
        }
    }

    /**
     * requireActivity throws once the fragment is detached, so a late callback is logged and
     * dropped instead of crashing.
     */
    private void runOnUiThread(Runnable runnable) {
        try {
            requireActivity().runOnUiThread(runnable);
        } catch (Exception e) {
            e.printStackTrace();
            L.ww(TAG, "发生空指针异常" + e.toString());
        }
    }

    /**
     * Any dialog already showing is dismissed first, so at most one is tracked; it cannot be
     * cancelled by the user and closes only through hideWaitDialog.
     */
    private void showWaitDialog(String name) {
        if (mWaitForDialog != null) {
            mWaitForDialog.dismiss();
            mWaitForDialog = null;
        }

        mWaitForDialog = new LoadingDialog(requireContext(), name);
        mWaitForDialog.setCancelable(false);
        mWaitForDialog.setCanceledOnTouchOutside(false);
        mWaitForDialog.show();
    }

    private void hideWaitDialog() {
        // The null check lets this run safely when no dialog is showing.
        if (null != mWaitForDialog) {
            mWaitForDialog.dismiss();
            mWaitForDialog = null;
        }
    }
}
