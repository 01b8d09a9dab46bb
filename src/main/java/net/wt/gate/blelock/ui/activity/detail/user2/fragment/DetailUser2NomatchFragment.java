/*
 * Lists unmatched unlock entries from User2VM.getNomatchUnlockList for indices 0 to 4, one card
 * per kind, and lets the user delete one after confirming. A card is shown only when MainVM's
 * BleInfoBean flags that kind as supported and its list is not empty. The view models come from
 * the activity, so this screen shows whatever state the list fragment's sync left in User2VM and
 * starts no sync itself. A delete runs through a confirm dialog, a loading dialog and
 * deleteNomatchUnlock, whose callback is posted to the UI thread before the cards are redrawn or a
 * toast is shown.
 */
package net.wt.gate.blelock.ui.activity.detail.user2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.data.bean.UserBean;
import net.wt.gate.blelock.ui.activity.detail.main.viewmodel.MainVM;
import net.wt.gate.blelock.ui.activity.detail.user2.adapter.User2NomatchAdapter;
import net.wt.gate.blelock.ui.activity.detail.user2.viewmodel.User2VM;
import net.wt.gate.blelock.ui.dialog.SelectDialog;
import net.wt.gate.blelock.util.UserUtil;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.dialog.LoadingDialog;
import net.wt.gate.common.utils.JiaToast;
import net.yt.lib.log.L;

public class DetailUser2NomatchFragment extends BaseFragment {
    /**
     * Log tag for the warning written by runOnUiThread.
     */
    private final String TAG = "DetailUser2NomathFragment";
    /**
     * Activity-scoped, set in onAttach: MainVM supplies the support flags and User2VM the
     * unmatched lists and the delete call.
     */
    private MainVM mMainVM;
    private User2VM mUser2VM;
    /**
     * At most one loading dialog, replaced by showWaitDialog and cleared by hideWaitDialog.
     */
    private LoadingDialog mWaitForDialog;

    /**
     * Each kind has a card container (the Cv field), its RecyclerView and its adapter; updateUI
     * toggles the container as a whole.
     */
    private View mPasswordCv;
    private RecyclerView mPasswordList;
    private User2NomatchAdapter mPasswordAdapter;
    private View mFingerCv;
    private RecyclerView mFingerList;
    private User2NomatchAdapter mFingerAdapter;
    private View mNfcCv;
    private RecyclerView mNfcList;
    private User2NomatchAdapter mNfcAdapter;
    private View mFaceCv;
    private RecyclerView mFaceList;
    private User2NomatchAdapter mFaceAdapter;
    private View mPalmPrintsCv;
    private RecyclerView mPalmPrintsList;
    private User2NomatchAdapter mPalmPrintsAdapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mMainVM = new ViewModelProvider(getActivity()).get(MainVM.class);
        // getActivity() as owner returns the same instances DetailUser2ListFragment uses.
        mUser2VM = new ViewModelProvider(getActivity()).get(User2VM.class);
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


    private void initView(View parentView) {
        TextView titleTV = parentView.findViewById(R.id.title);
        titleTV.setText(R.string.bl_the_unlocking_mode_does_not_match);
        View back = parentView.findViewById(R.id.back);
        back.setOnClickListener(v -> Navigation.findNavController(requireView()).navigateUp());

        mPasswordCv = parentView.findViewById(R.id.password_cv);
        mPasswordList = parentView.findViewById(R.id.password_list);
        mPasswordList.setLayoutManager(new LinearLayoutManager(getContext()));
        mPasswordAdapter = new User2NomatchAdapter();
        mPasswordList.setAdapter(mPasswordAdapter);
        mPasswordList.setNestedScrollingEnabled(false);
        mPasswordList.setHasFixedSize(true);
        mPasswordList.setFocusable(false);
        mPasswordAdapter.setOnItemClickListener(new User2NomatchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull UserBean userBean, int pos) {
                // Password entries with id 0 get a toast instead of the delete dialog; the other
                // lists have no such check, so an id of 0 there still reaches the dialog.
                if (userBean.getId() == 0) {
                    JiaToast.show(R.string.bl_the_administrator_password_cannot_be_edited);
                    return;
                }
                showDeleteNomatchUserDialog(userBean);
            }
        });

        mFingerCv = parentView.findViewById(R.id.finger_cv);
        mFingerList = parentView.findViewById(R.id.finger_list);
        mFingerList.setLayoutManager(new LinearLayoutManager(getContext()));
        mFingerAdapter = new User2NomatchAdapter();
        mFingerList.setAdapter(mFingerAdapter);
        mFingerList.setNestedScrollingEnabled(false);
        mFingerList.setHasFixedSize(true);
        mFingerList.setFocusable(false);
        mFingerAdapter.setOnItemClickListener(new User2NomatchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull UserBean userBean, int pos) {
                // Finger, NFC, face and palm print rows go straight to the delete confirmation.
                showDeleteNomatchUserDialog(userBean);
            }
        });

        mNfcCv = parentView.findViewById(R.id.nfc_cv);
        mNfcList = parentView.findViewById(R.id.nfc_list);
        mNfcList.setLayoutManager(new LinearLayoutManager(getContext()));
        mNfcAdapter = new User2NomatchAdapter();
        mNfcList.setAdapter(mNfcAdapter);
        mNfcList.setNestedScrollingEnabled(false);
        mNfcList.setHasFixedSize(true);
        mNfcList.setFocusable(false);
        mNfcAdapter.setOnItemClickListener(new User2NomatchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull UserBean userBean, int pos) {
                showDeleteNomatchUserDialog(userBean);
            }
        });

        mFaceCv = parentView.findViewById(R.id.face_cv);
        mFaceList = parentView.findViewById(R.id.face_list);
        mFaceList.setLayoutManager(new LinearLayoutManager(getContext()));
        mFaceAdapter = new User2NomatchAdapter();
        mFaceList.setAdapter(mFaceAdapter);
        mFaceList.setNestedScrollingEnabled(false);
        mFaceList.setHasFixedSize(true);
        mFaceList.setFocusable(false);
        mFaceAdapter.setOnItemClickListener(new User2NomatchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull UserBean userBean, int pos) {
                showDeleteNomatchUserDialog(userBean);
            }
        });

        mPalmPrintsCv = parentView.findViewById(R.id.palm_prints_cv);
        mPalmPrintsList = parentView.findViewById(R.id.palm_prints_list);
        mPalmPrintsList.setLayoutManager(new LinearLayoutManager(getContext()));
        mPalmPrintsAdapter = new User2NomatchAdapter();
        mPalmPrintsList.setAdapter(mPalmPrintsAdapter);
        mPalmPrintsList.setNestedScrollingEnabled(false);
        mPalmPrintsList.setHasFixedSize(true);
        mPalmPrintsList.setFocusable(false);
        mPalmPrintsAdapter.setOnItemClickListener(new User2NomatchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull UserBean userBean, int pos) {
                showDeleteNomatchUserDialog(userBean);
            }
        });
    }

    private void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Cards are rebuilt from User2VM on every resume, including the first show after
        // navigation here.
        updateUI();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Every block follows one rule: the card is visible only if the support flag is true and the
     * list for its index is non-empty. For example, supportFinger true with an empty list from
     * index 1 hides the finger card. The indices pair with kinds as 0 password, 1 finger, 2 NFC, 3
     * face, 4 palm print.
     */
    private void updateUI() {
        if (mMainVM.getBleInfoBean().supportPassword) {
            List<UserBean> unlockList = mUser2VM.getNomatchUnlockList(0);
            if (unlockList.isEmpty()) {
                mPasswordCv.setVisibility(View.GONE);
            } else {
                mPasswordCv.setVisibility(View.VISIBLE);
                // refreshData runs only on the visible branch, so a hidden card's adapter keeps
                // its old rows until the card shows again.
                mPasswordAdapter.refreshData(unlockList);
            }
        } else {
            mPasswordCv.setVisibility(View.GONE);
        }

        if (mMainVM.getBleInfoBean().supportFinger) {
            List<UserBean> unlockList = mUser2VM.getNomatchUnlockList(1);
            if (unlockList.isEmpty()) {
                mFingerCv.setVisibility(View.GONE);
            } else {
                mFingerCv.setVisibility(View.VISIBLE);
                mFingerAdapter.refreshData(unlockList);
            }
        } else {
            mFingerCv.setVisibility(View.GONE);
        }

        if (mMainVM.getBleInfoBean().supportNfc) {
            List<UserBean> unlockList = mUser2VM.getNomatchUnlockList(2);
            if (unlockList.isEmpty()) {
                mNfcCv.setVisibility(View.GONE);
            } else {
                mNfcCv.setVisibility(View.VISIBLE);
                mNfcAdapter.refreshData(unlockList);
            }
        } else {
            mNfcCv.setVisibility(View.GONE);
        }

        if (mMainVM.getBleInfoBean().supportFace) {
            List<UserBean> unlockList = mUser2VM.getNomatchUnlockList(3);
            if (unlockList.isEmpty()) {
                mFaceCv.setVisibility(View.GONE);
            } else {
                mFaceCv.setVisibility(View.VISIBLE);
                mFaceAdapter.refreshData(unlockList);
            }
        } else {
            mFaceCv.setVisibility(View.GONE);
        }

        // supportPalmPrint is read here, but the list fragment does not pass it to syncData.
        if (mMainVM.getBleInfoBean().supportPalmPrint) {
            List<UserBean> unlockList = mUser2VM.getNomatchUnlockList(4);
            if (unlockList.isEmpty()) {
                mPalmPrintsCv.setVisibility(View.GONE);
            } else {
                mPalmPrintsCv.setVisibility(View.VISIBLE);
                mPalmPrintsAdapter.refreshData(unlockList);
            }
        } else {
            mPalmPrintsCv.setVisibility(View.GONE);
        }
    }

    private void showDeleteNomatchUserDialog(UserBean userBean) {
        // The message joins the type name for userBean.getType() with the id, for example the type
        // name followed by " ID5" for id 5.
        SelectDialog dialog = new SelectDialog(getActivity(), true, getString(R.string.bl_delete_the_unlocking_mode), getString(R.string.bl_confirm_that_you_want_to_delete_unmatched_unlocking_modes) + "[" + UserUtil.getTypeNameByUserType(userBean.getType()) + " ID" + userBean.getId() + "]？", getString(R.string.bl_cancel), getString(R.string.bl_delete));
        // Cancel only closes the dialog; nothing is deleted.
        dialog.getLeftButton().setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.getRightButton().setOnClickListener(v -> {
            dialog.dismiss();
            showWaitDialog(getString(R.string.bl_deleting));
            // The callback is posted through runOnUiThread so the dialog and view changes run on
            // the main thread whichever thread deleteNomatchUnlock reports on.
            mUser2VM.deleteNomatchUnlock(userBean, isSuccess -> runOnUiThread(() -> {
                hideWaitDialog();
                // Success redraws every card from User2VM; failure leaves the cards as they were
                // and shows a toast.
                if (isSuccess) {
                    updateUI();
                } else {
                    JiaToast.show(R.string.bl_delete_faile);
                }
            }));
        });
        dialog.show();
    }

    private void runOnUiThread(Runnable runnable) {
        try {
            // requireActivity throws IllegalStateException once the fragment is detached, for
            // example when a delete finishes after the user has left. The catch logs it and drops
            // the runnable, so the loading-dialog close and the redraw are skipped.
            requireActivity().runOnUiThread(runnable);
        } catch (Exception e) {
            e.printStackTrace();
            L.ww(TAG, "发生空指针异常" + e.toString());
        }
    }

    //显示屏幕中央的等待框
    private void showWaitDialog(String tips) {
        // An earlier dialog is dismissed first so only one is on screen.
        if (mWaitForDialog != null) {
            mWaitForDialog.dismiss();
            mWaitForDialog = null;
        }
        mWaitForDialog = new LoadingDialog(requireContext(), tips);
        // Back and outside touches cannot close it; only hideWaitDialog does.
        mWaitForDialog.setCancelable(false);
        mWaitForDialog.setCanceledOnTouchOutside(false);
        mWaitForDialog.show();
    }

    //隐藏屏幕中央的等待框
    private void hideWaitDialog() {
        // Does nothing when no dialog is up, so callbacks can call it freely.
        if (mWaitForDialog != null) {
            mWaitForDialog.dismiss();
            mWaitForDialog = null;
        }
    }
}
