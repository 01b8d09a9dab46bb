/*
 * Screen listing unlock entries that match no user, with one card per unlock type: password,
 * finger, NFC, face and palm print. Each card holds its own UserNomatchAdapter. On every resume,
 * updateUI asks the activity-scoped UserVM for each type's entries and shows a card only when the
 * device supports that type and the list is not empty. Tapping an entry opens a confirm dialog.
 * Confirming runs deleteNomatchUser behind a blocking loading dialog, then refreshes through
 * updateUI on success or shows a toast on failure.
 */
package net.wt.gate.blelock.ui.activity.detail.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.data.bean.UserBean;
import net.wt.gate.blelock.ui.activity.detail.main.viewmodel.MainVM;
import net.wt.gate.blelock.ui.activity.detail.user.adapter.UserNomatchAdapter;
import net.wt.gate.blelock.ui.activity.detail.user.viewmodel.UserVM;
import net.wt.gate.blelock.ui.dialog.SelectDialog;
import net.wt.gate.blelock.util.UserUtil;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.dialog.LoadingDialog;
import net.wt.gate.common.utils.JiaToast;
import net.yt.lib.log.L;

/**
 * 未匹配开锁方式
 */
public class DetailUserNomatchFragment extends BaseFragment {

    private final String TAG = "DetailUserNomathFragment";
    private MainVM mMainVM;
    private UserVM mUserVM;

    private RecyclerView mPasswordList;
    private UserNomatchAdapter mPasswordAdapter;
    private View mPasswordCv;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both view models come from the activity's provider, so this fragment shares their state
        // with other fragments of the same activity. They must be set before onResume calls
        // updateUI.
        mMainVM = new ViewModelProvider(getActivity()).get(MainVM.class);
        mUserVM = new ViewModelProvider(getActivity()).get(UserVM.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bl_fragment_detail_nomatch, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    private void initView(View view) {
        TextView titleTv = view.findViewById(R.id.title);
        titleTv.setText("未匹配开锁方式");

        View backView = view.findViewById(R.id.back);
        // Navigates up in the nav graph, leaving this screen.
        backView.setOnClickListener(v -> {
            NavController navController = Navigation.findNavController(requireView());
            navController.navigateUp();
        });

        mPasswordCv = view.findViewById(R.id.password_cv);
        mPasswordList = view.findViewById(R.id.password_list);
        mPasswordList.setLayoutManager(new LinearLayoutManager(getContext()));
        mPasswordAdapter = new UserNomatchAdapter();
        mPasswordList.setAdapter(mPasswordAdapter);
        // Nested scrolling is turned off and the list is marked fixed-size, which tells
        // RecyclerView that adapter changes do not resize the list. The same setup is repeated for
        // all five lists.
        mPasswordList.setNestedScrollingEnabled(false);
        mPasswordList.setHasFixedSize(true);
        mPasswordList.setFocusable(false);
        mPasswordAdapter.setOnItemClickListener(new UserNomatchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UserBean userBean, int position) {
                // Only the password list has this check. An entry with id 0 shows a toast saying
                // the administrator password may not be edited, and no delete dialog opens. Taps
                // in the other four lists always go to the delete dialog.
                if (userBean.getId() == 0) {
                    JiaToast.show("管理员密码不容许编辑");
                    return;
                }
                showDeleteNomatchUserDialog(userBean);
            }
        });

        mFingerCv = view.findViewById(R.id.finger_cv);
        mFingerList = view.findViewById(R.id.finger_list);
        mFingerList.setLayoutManager(new LinearLayoutManager(getContext()));
        mFingerAdapter = new UserNomatchAdapter();
        mFingerList.setAdapter(mFingerAdapter);
        mFingerList.setNestedScrollingEnabled(false);
        mFingerList.setHasFixedSize(true);
        mFingerList.setFocusable(false);
        // Finger, NFC, face and palm print taps go straight to the delete dialog with no id check.
        mFingerAdapter.setOnItemClickListener(new UserNomatchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UserBean userBean, int position) {
                showDeleteNomatchUserDialog(userBean);
            }
        });

        mNfcCv = view.findViewById(R.id.nfc_cv);
        mNfcList = view.findViewById(R.id.nfc_list);
        mNfcList.setLayoutManager(new LinearLayoutManager(getContext()));
        mNfcAdapter = new UserNomatchAdapter();
        mNfcList.setAdapter(mNfcAdapter);
        mNfcList.setNestedScrollingEnabled(false);
        mNfcList.setHasFixedSize(true);
        mNfcList.setFocusable(false);
        mNfcAdapter.setOnItemClickListener(new UserNomatchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UserBean userBean, int position) {
                showDeleteNomatchUserDialog(userBean);
            }
        });

        mFaceCv = view.findViewById(R.id.face_cv);
        mFaceList = view.findViewById(R.id.face_list);
        mFaceList.setLayoutManager(new LinearLayoutManager(getContext()));
        mFaceAdapter = new UserNomatchAdapter();
        mFaceList.setAdapter(mFaceAdapter);
        mFaceList.setNestedScrollingEnabled(false);
        mFaceList.setHasFixedSize(true);
        mFaceList.setFocusable(false);
        mFaceAdapter.setOnItemClickListener(new UserNomatchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UserBean userBean, int position) {
                showDeleteNomatchUserDialog(userBean);
            }
        });

        mPalmPrintsCv = view.findViewById(R.id.palm_prints_cv);
        mPalmPrintsList = view.findViewById(R.id.palm_prints_list);
        mPalmPrintsList.setLayoutManager(new LinearLayoutManager(getContext()));
        mPalmPrintsAdapter = new UserNomatchAdapter();
        mPalmPrintsList.setAdapter(mPalmPrintsAdapter);
        mPalmPrintsList.setNestedScrollingEnabled(false);
        mPalmPrintsList.setHasFixedSize(true);
        mPalmPrintsList.setFocusable(false);
        mPalmPrintsAdapter.setOnItemClickListener(new UserNomatchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UserBean userBean, int position) {
                showDeleteNomatchUserDialog(userBean);
            }
        });
    }

    private void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning to this screen always reloads the lists from UserVM.
        updateUI();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Each block follows the same rule. The card shows only if the BLE info reports support for
     * the type and getNomatchUserList returns a non-empty list. For example, supportFinger true
     * with zero entries hides the finger card. Type codes 0 to 4 are passed in card order:
     * password, finger, NFC, face, palm print. When a card is hidden its adapter is not refreshed,
     * so it keeps its previous rows until the card appears again.
     */
    private void updateUI() {
        if (mMainVM.getBleInfoBean().supportPassword) {
            // The returned list must not be null, since isEmpty is called on it directly.
            final List<UserBean> list = mUserVM.getNomatchUserList(0);
            if (list.isEmpty()) {
                mPasswordCv.setVisibility(View.GONE);
            } else {
                mPasswordCv.setVisibility(View.VISIBLE);

                mPasswordAdapter.refreshData(list);
            }
        } else {
            mPasswordCv.setVisibility(View.GONE);
        }

        if (mMainVM.getBleInfoBean().supportFinger) {
            final List<UserBean> list = mUserVM.getNomatchUserList(1);
            if (list.isEmpty()) {
                mFingerCv.setVisibility(View.GONE);
            } else {
                mFingerCv.setVisibility(View.VISIBLE);

                mFingerAdapter.refreshData(list);
            }
        } else {
            mFingerCv.setVisibility(View.GONE);
        }

        if (mMainVM.getBleInfoBean().supportNfc) {
            final List<UserBean> list = mUserVM.getNomatchUserList(2);
            if (list.isEmpty()) {
                mNfcCv.setVisibility(View.GONE);
            } else {
                mNfcCv.setVisibility(View.VISIBLE);
                mNfcAdapter.refreshData(list);
            }
        } else {
            mNfcCv.setVisibility(View.GONE);
        }

        if (mMainVM.getBleInfoBean().supportFace) {
            final List<UserBean> list = mUserVM.getNomatchUserList(3);
            if (list.isEmpty()) {
                mFaceCv.setVisibility(View.GONE);
            } else {
                mFaceCv.setVisibility(View.VISIBLE);
                mFaceAdapter.refreshData(list);
            }
        } else {
            mFaceCv.setVisibility(View.GONE);
        }

        if (mMainVM.getBleInfoBean().supportPalmPrint) {
            final List<UserBean> list = mUserVM.getNomatchUserList(4);
            if (list.isEmpty()) {
                mPalmPrintsCv.setVisibility(View.GONE);
            } else {
                mPalmPrintsCv.setVisibility(View.VISIBLE);
                mPalmPrintsAdapter.refreshData(list);
            }
        } else {
            mPalmPrintsCv.setVisibility(View.GONE);
        }
    }

    /**
     * The message names the entry the same way the list row does: type name, " ID", then the id.
     */
    private void showDeleteNomatchUserDialog(UserBean userBean) {
        final SelectDialog dialog = new SelectDialog(getActivity(), true,
                "删除开锁方式",
                "确定要删除未匹配开锁方式[" + UserUtil.getTypeNameByUserType(userBean.getType()) + " ID" + userBean.getId() + "]？",
                "取消",
                "删除"
        );
        // Cancel only closes the dialog. Nothing is deleted.
        dialog.getLeftButton().setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.getRightButton().setOnClickListener(v -> {
            // The confirm dialog is closed first, and the loading dialog then blocks input until
            // the callback hides it.
            dialog.dismiss();
            showWaitDialog("删除中");

            // The result is posted through runOnUiThread, so the dialog and list updates happen on
            // the main thread whichever thread deleteNomatchUser reports on.
            mUserVM.deleteNomatchUser(userBean, aBoolean -> runOnUiThread(() -> {
                hideWaitDialog();

                if (aBoolean) {
                    // On success, updateUI queries UserVM again, so the card for the removed
                    // entry's type shrinks or hides when that list is now empty.
                    updateUI();
                } else {
                    JiaToast.show("删除失败");
                }
            }));
        });
        dialog.show();
    }

    /**
     * requireActivity throws IllegalStateException once the fragment is detached. The catch logs
     * the error and drops the runnable, so a result arriving after the screen closes changes
     * nothing.
     */
    private void runOnUiThread(Runnable r) {
        try {
            requireActivity().runOnUiThread(r);
        } catch (Exception e) {
            e.printStackTrace();
            L.ww(TAG, "发生空指针异常" + e.toString());
        }
    }

    private LoadingDialog mWaitForDialog;

    /**
     * Any dialog already showing is dismissed first, so only one loading dialog is tracked at a
     * time. It cannot be cancelled by back or by touching outside, so it stays up until
     * hideWaitDialog runs.
     */
    private void showWaitDialog(String msg) {
        if (mWaitForDialog != null) {
            mWaitForDialog.dismiss();
            mWaitForDialog = null;
        }
        mWaitForDialog = new LoadingDialog(requireContext(), msg);
        mWaitForDialog.setCancelable(false);
        mWaitForDialog.setCanceledOnTouchOutside(false);
        mWaitForDialog.show();
    }

    /**
     * Safe to call when no dialog is showing. The field is cleared so a later call does nothing.
     */
    private void hideWaitDialog() {
        if (mWaitForDialog != null) {
            mWaitForDialog.dismiss();
            mWaitForDialog = null;
        }
    }

    private View mFingerCv;
    private RecyclerView mFingerList;
    private UserNomatchAdapter mFingerAdapter;

    private View mNfcCv;
    private RecyclerView mNfcList;
    private UserNomatchAdapter mNfcAdapter;

    private View mFaceCv;
    private RecyclerView mFaceList;
    private UserNomatchAdapter mFaceAdapter;

    private View mPalmPrintsCv;
    private RecyclerView mPalmPrintsList;
    private UserNomatchAdapter mPalmPrintsAdapter;
}
