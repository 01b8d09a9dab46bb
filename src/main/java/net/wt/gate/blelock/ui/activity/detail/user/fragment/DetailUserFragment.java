/*
 * Shows a lock's unlocking methods in five categories (password, finger, NFC, face, palm print)
 * and lets the user add, rename or delete entries. Capability flags and the device name come from
 * the activity-scoped MainVM. The entries come from the activity-scoped UserVM, which must finish
 * syncing before anything is drawn. onResume starts a sync when one has not finished, and the
 * result arrives through syncDataLd, observed in initData, which either redraws through updateUI
 * or offers quit or retry. Rename and delete run through chained dialogs and end in a UserVM
 * callback that redraws on success, while adding only navigates to a per-category screen; one
 * LoadingDialog field serves every flow.
 */
package net.wt.gate.blelock.ui.activity.detail.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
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

import java.util.ArrayList;
import java.util.List;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.data.bean.UserBean;
import net.wt.gate.blelock.ui.activity.detail.main.viewmodel.MainVM;
import net.wt.gate.blelock.ui.activity.detail.user.adapter.UserAdapter;
import net.wt.gate.blelock.ui.activity.detail.user.viewmodel.UserVM;
import net.wt.gate.blelock.ui.dialog.BottomSingleDialog;
import net.wt.gate.blelock.ui.dialog.EditDialog;
import net.wt.gate.blelock.ui.dialog.SelectDialog;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.dialog.LoadingDialog;
import net.wt.gate.common.utils.JiaToast;
import net.yt.lib.sdk.utils.ButtonDelayUtil;

public class DetailUserFragment extends BaseFragment {

    private final String TAG = DetailUserFragment.class.getSimpleName();

    private MainVM mMainVM;
    private UserVM mUserVM;

    /**
     * The single loading dialog in use. showWaitDialog replaces it and hideWaitDialog dismisses it
     * and sets it to null, so at most one is referenced at a time.
     */
    private LoadingDialog mWaitForDialog;

    /**
     * Banner shown only when UserVM reports a non-empty list from getNomatchUserList(-1); tapping
     * it opens the no-match screen.
     */
    private View mNomatchLy;
    private TextView mNomatchTips;

    private View mPasswordCv;
    private TextView mPasswordTitle;
    private ImageView mPasswordTitleIcon;
    /**
     * When true, the password list is collapsed and shows the up arrow. updateUI reapplies this
     * flag on every refresh, so the collapsed state survives a redraw while the fragment instance
     * lives.
     */
    private boolean mIsPasswordShrink = false;
    private RecyclerView mPasswordList;
    private UserAdapter mPasswordAdapter;

    private View mFingerCv;
    private TextView mFingerTitle;
    private ImageView mFingerTitleIcon;
    /**
     * Collapse flag for the finger list, toggled by its title and reapplied by updateUI like the
     * password flag.
     */
    private boolean mIsFingerShrink = false;
    private RecyclerView mFingerList;
    private UserAdapter mFingerAdapter;

    private View mNfcCv;
    private TextView mNfcTitle;
    private ImageView mNfcTitleIcon;
    /**
     * Collapse flag for the NFC list, toggled by its title and reapplied by updateUI.
     */
    private boolean mIsNfcShrink = false;
    private RecyclerView mNfcList;
    private UserAdapter mNfcAdapter;

    private View mFaceCv;
    private TextView mFaceTitle;
    private ImageView mFaceTitleIcon;
    /**
     * Collapse flag for the face list, toggled by its title and reapplied by updateUI.
     */
    private boolean mIsFaceShrink = false;
    private RecyclerView mFaceList;
    private UserAdapter mFaceAdapter;

    private View mPalmPrintCv;
    private TextView mPalmPrintTitle;
    private ImageView mPalmPrintTitleIcon;
    /**
     * Collapse flag for the palm print list, toggled by its title and reapplied by updateUI.
     */
    private boolean mIsPalmPrintShrink = false;
    private RecyclerView mPalmPrintList;
    private UserAdapter mPalmPrintAdapter;

    /**
     * Add button, which opens the category picker built in showAddUserDialog.
     */
    private ImageView mAdd;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both view models are scoped to the hosting activity, not to this fragment, so their
        // state is shared with other fragments of that activity and outlives this one. MainVM
        // supplies the device name and the BLE support flags used throughout.
        mMainVM = new ViewModelProvider(getActivity()).get(MainVM.class);
        mUserVM = new ViewModelProvider(getActivity()).get(UserVM.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // UserVM outlives this fragment because it is activity-scoped, so reset() is called here
        // on detach. The loading dialog is also dismissed so it is not left on screen after the
        // fragment goes away.
        mUserVM.reset();
        hideWaitDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bl_fragment_detail_user, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must exist before initData subscribes, because the sync observer calls updateUI,
        // which writes to these views.
        initView(view);
        initData();
    }

    private void initView(View view) {
        TextView title = view.findViewById(R.id.title);
        title.setText(R.string.bl_unlocking_management);

        // Back arrow pops this screen off the navigation stack.
        view.findViewById(R.id.back).setOnClickListener(v -> {
            Navigation.findNavController(requireView()).navigateUp();
        });

        mNomatchLy = view.findViewById(R.id.nomatch_layout);
        mNomatchTips = view.findViewById(R.id.nomatch_tips);
        mNomatchLy.setOnClickListener(v -> {
            // Navigation to the no-match screen goes ahead only when ButtonDelayUtil.isFastClick()
            // returns true; otherwise the tap is ignored.
            if (!ButtonDelayUtil.isFastClick()) {
                return;
            }
            Navigation.findNavController(getView()).navigate(R.id.action_detailUserFragment_to_detailUserNomathFragment);
        });

        mPasswordCv = view.findViewById(R.id.password_cv);
        // Each category card starts hidden, and only updateUI reveals it once synced data for that
        // category is non-empty.
        mPasswordCv.setVisibility(View.GONE);

        mPasswordTitle = view.findViewById(R.id.password_title);
        // Tapping the title flips the collapse flag and swaps the arrow and list visibility to
        // match. The icon field is assigned a few lines below, but the listener reads it only at
        // click time, after initView has finished.
        mPasswordTitle.setOnClickListener(v -> {
            mIsPasswordShrink = !mIsPasswordShrink;

            if (mIsPasswordShrink) {
                mPasswordTitleIcon.setImageResource(R.mipmap.bl_ic_up_arrow);
                mPasswordList.setVisibility(View.GONE);
            } else {
                mPasswordTitleIcon.setImageResource(R.mipmap.bl_ic_down_arrow);
                mPasswordList.setVisibility(View.VISIBLE);
            }
        });

        mPasswordTitleIcon = view.findViewById(R.id.password_title_icon);

        mPasswordList = view.findViewById(R.id.password_list);
        mPasswordList.setLayoutManager(new LinearLayoutManager(getContext()));
        mPasswordAdapter = new UserAdapter();
        mPasswordList.setAdapter(mPasswordAdapter);
        // Nested scrolling is turned off so this list does not run its own nested scroll.
        // setHasFixedSize tells RecyclerView that adapter content changes do not alter the list's
        // size, and disabling focus stops the list from taking focus itself.
        mPasswordList.setNestedScrollingEnabled(false);
        mPasswordList.setHasFixedSize(true);
        mPasswordList.setFocusable(false);

        mPasswordAdapter.setOnItemClickListener(new UserAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UserBean userBean, int position) {
                // A password entry with id 0 cannot be renamed or deleted from here; it only
                // raises a toast. Other ids open the rename/delete sheet.
                if (userBean.getId() == 0) {
                    JiaToast.show(getString(R.string.bl_the_administrator_password_cannot_be_edited));
                    return;
                }

                showUserOperationDialog(userBean);
            }
        });

        // The finger card repeats the password card's wiring, except that every entry opens the
        // operation sheet with no id check.
        mFingerCv = view.findViewById(R.id.finger_cv);
        mFingerCv.setVisibility(View.GONE);

        mFingerTitle = view.findViewById(R.id.finger_title);
        mFingerTitle.setOnClickListener(v -> {
            mIsFingerShrink = !mIsFingerShrink;

            if (mIsFingerShrink) {
                mFingerTitleIcon.setImageResource(R.mipmap.bl_ic_up_arrow);
                mFingerList.setVisibility(View.GONE);
            } else {
                mFingerTitleIcon.setImageResource(R.mipmap.bl_ic_down_arrow);
                mFingerList.setVisibility(View.VISIBLE);
            }
        });

        mFingerTitleIcon = view.findViewById(R.id.finger_title_icon);

        mFingerList = view.findViewById(R.id.finger_list);
        mFingerList.setLayoutManager(new LinearLayoutManager(getContext()));
        mFingerAdapter = new UserAdapter();
        mFingerList.setAdapter(mFingerAdapter);
        mFingerList.setNestedScrollingEnabled(false);
        mFingerList.setHasFixedSize(true);
        mFingerList.setFocusable(false);

        mFingerAdapter.setOnItemClickListener(new UserAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UserBean userBean, int position) {
                // Any finger entry goes straight to the rename/delete sheet.
                showUserOperationDialog(userBean);
            }
        });

        // The NFC card is wired the same way as the finger card.
        mNfcCv = view.findViewById(R.id.nfc_cv);
        mNfcCv.setVisibility(View.GONE);

        mNfcTitle = view.findViewById(R.id.nfc_title);
        mNfcTitle.setOnClickListener(v -> {
            mIsNfcShrink = !mIsNfcShrink;

            if (mIsNfcShrink) {
                mNfcTitleIcon.setImageResource(R.mipmap.bl_ic_up_arrow);
                mNfcList.setVisibility(View.GONE);
            } else {
                mNfcTitleIcon.setImageResource(R.mipmap.bl_ic_down_arrow);
                mNfcList.setVisibility(View.VISIBLE);
            }
        });

        mNfcTitleIcon = view.findViewById(R.id.nfc_title_icon);

        mNfcList = view.findViewById(R.id.nfc_list);
        mNfcList.setLayoutManager(new LinearLayoutManager(getContext()));
        mNfcAdapter = new UserAdapter();
        mNfcList.setAdapter(mNfcAdapter);
        mNfcList.setNestedScrollingEnabled(false);
        mNfcList.setHasFixedSize(true);
        mNfcList.setFocusable(false);

        mNfcAdapter.setOnItemClickListener(new UserAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UserBean userBean, int position) {
                showUserOperationDialog(userBean);
            }
        });

        // The face card is wired the same way as the finger card.
        mFaceCv = view.findViewById(R.id.face_cv);
        mFaceCv.setVisibility(View.GONE);

        mFaceTitle = view.findViewById(R.id.face_title);
        mFaceTitle.setOnClickListener(v -> {
            mIsFaceShrink = !mIsFaceShrink;

            if (mIsFaceShrink) {
                mFaceTitleIcon.setImageResource(R.mipmap.bl_ic_up_arrow);
                mFaceList.setVisibility(View.GONE);
            } else {
                mFaceTitleIcon.setImageResource(R.mipmap.bl_ic_down_arrow);
                mFaceList.setVisibility(View.VISIBLE);
            }
        });

        mFaceTitleIcon = view.findViewById(R.id.face_title_icon);

        mFaceList = view.findViewById(R.id.face_list);
        mFaceList.setLayoutManager(new LinearLayoutManager(getContext()));
        mFaceAdapter = new UserAdapter();
        mFaceList.setAdapter(mFaceAdapter);
        mFaceList.setNestedScrollingEnabled(false);
        mFaceList.setHasFixedSize(true);
        mFaceList.setFocusable(false);

        mFaceAdapter.setOnItemClickListener(new UserAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UserBean userBean, int position) {
                showUserOperationDialog(userBean);
            }
        });

        // The palm print card is wired the same way as the finger card, but uses different view
        // ids.
        mPalmPrintCv = view.findViewById(R.id.palmPrintCard);
        mPalmPrintCv.setVisibility(View.GONE);

        mPalmPrintTitle = view.findViewById(R.id.palmPrintTitle);
        mPalmPrintTitle.setOnClickListener(v -> {
            mIsPalmPrintShrink = !mIsPalmPrintShrink;

            if (mIsPalmPrintShrink) {
                mPalmPrintTitleIcon.setImageResource(R.mipmap.bl_ic_up_arrow);
                mPalmPrintList.setVisibility(View.GONE);
            } else {
                mPalmPrintTitleIcon.setImageResource(R.mipmap.bl_ic_down_arrow);
                mPalmPrintList.setVisibility(View.VISIBLE);
            }
        });

        mPalmPrintTitleIcon = view.findViewById(R.id.palmPrintIcon);

        mPalmPrintList = view.findViewById(R.id.palmPrintList);
        mPalmPrintList.setLayoutManager(new LinearLayoutManager(getContext()));
        mPalmPrintAdapter = new UserAdapter();
        mPalmPrintList.setAdapter(mPalmPrintAdapter);
        mPalmPrintList.setNestedScrollingEnabled(false);
        mPalmPrintList.setHasFixedSize(true);
        mPalmPrintList.setFocusable(false);

        mPalmPrintAdapter.setOnItemClickListener(new UserAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UserBean userBean, int position) {
                showUserOperationDialog(userBean);
            }
        });

        mAdd = view.findViewById(R.id.add);
        mAdd.setOnClickListener(v -> {
            showAddUserDialog();
        });
    }

    private void initData() {
        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed
        // and re-added on the next onViewCreated. It hides the loading dialog first. A success
        // redraws, and a failure offers quit or retry.
        mUserVM.syncDataLd.observe(getViewLifecycleOwner(), success -> {
            hideWaitDialog();
            if (success) {
                updateUI();
            } else {
                showSyncDataFailDialog();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws first; updateUI returns at once until the sync has finished, so on the first
        // resume this does nothing.
        updateUI();

        // A sync is started only while UserVM reports it unfinished, so returning from an add
        // screen after a finished sync only redraws. The five support flags from MainVM tell the
        // sync which categories to fetch.
        if (!mUserVM.isSyncDataFinish()) {
            showWaitDialog(getString(R.string.bl_in_sync));
            mUserVM.syncData(mMainVM.getDeviceBean().getDeviceName(), mMainVM.getBleInfoBean().supportPassword,
                    mMainVM.getBleInfoBean().supportFinger, mMainVM.getBleInfoBean().supportNfc,
                    mMainVM.getBleInfoBean().supportFace, mMainVM.getBleInfoBean().supportPalmPrint);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Rebuilds the banner and all five cards from UserVM. The integers passed to getUserList (0
     * password, 1 finger, 2 NFC, 3 face, 4 palm print) are the same codes used for the
     * add-category picker.
     */
    private void updateUI() {
        // Before the sync finishes there is nothing to draw, and the cards stay as they were,
        // hidden initially.
        if (!mUserVM.isSyncDataFinish()) {
            return;
        }

        // The banner count is the size of the list from getNomatchUserList(-1), fetched a second
        // time for the text. For example, a size of 2 shows the banner with 2 filled into the
        // string resource.
        if (mUserVM.getNomatchUserList(-1).size() > 0) {
            mNomatchLy.setVisibility(View.VISIBLE);
            mNomatchTips.setText(getString(R.string.bl_currently_n_unlocking_modes_do_not_match, mUserVM.getNomatchUserList(-1).size()));
        } else {
            mNomatchLy.setVisibility(View.GONE);
        }

        // An unsupported category is always hidden. A supported one is hidden only while its list
        // is empty.
        if (mMainVM.getBleInfoBean().supportPassword) {
            List<UserBean> passwordList = mUserVM.getUserList(0);
            if (passwordList.isEmpty()) {
                mPasswordCv.setVisibility(View.GONE);
            } else {
                mPasswordCv.setVisibility(View.VISIBLE);
            }
            // The title is the category label followed by the count in parentheses, so three
            // entries give the label plus "(3)".
            mPasswordTitle.setText(getString(R.string.bl_digital_cipher) + "(" + passwordList.size() + ")");
            // The stored collapse flag is reapplied so that a redraw keeps what the user last
            // chose.
            if (mIsPasswordShrink) {
                mPasswordTitleIcon.setImageResource(R.mipmap.bl_ic_up_arrow);
                mPasswordList.setVisibility(View.GONE);
            } else {
                mPasswordTitleIcon.setImageResource(R.mipmap.bl_ic_down_arrow);
                mPasswordList.setVisibility(View.VISIBLE);
            }
            // The adapter is refreshed even when the card is hidden, so it always holds the latest
            // list.
            mPasswordAdapter.refreshData(passwordList);
        } else {
            mPasswordCv.setVisibility(View.GONE);
        }

        // The finger card follows the same show, count, collapse and refresh steps, using category
        // 1.
        if (mMainVM.getBleInfoBean().supportFinger) {
            List<UserBean> fingerList = mUserVM.getUserList(1);
            if (fingerList.isEmpty()) {
                mFingerCv.setVisibility(View.GONE);
            } else {
                mFingerCv.setVisibility(View.VISIBLE);
            }
            mFingerTitle.setText(getString(R.string.bl_finger) + "(" + fingerList.size() + ")");
            if (mIsFingerShrink) {
                mFingerTitleIcon.setImageResource(R.mipmap.bl_ic_up_arrow);
                mFingerList.setVisibility(View.GONE);
            } else {
                mFingerTitleIcon.setImageResource(R.mipmap.bl_ic_down_arrow);
                mFingerList.setVisibility(View.VISIBLE);
            }
            mFingerAdapter.refreshData(fingerList);
        } else {
            mFingerCv.setVisibility(View.GONE);
        }

        // The NFC card follows the same steps, using category 2.
        if (mMainVM.getBleInfoBean().supportNfc) {
            List<UserBean> nfcList = mUserVM.getUserList(2);
            if (nfcList.isEmpty()) {
                mNfcCv.setVisibility(View.GONE);
            } else {
                mNfcCv.setVisibility(View.VISIBLE);
            }
            mNfcTitle.setText(getString(R.string.bl_pwd_item_nfc) + "(" + nfcList.size() + ")");
            if (mIsNfcShrink) {
                mNfcTitleIcon.setImageResource(R.mipmap.bl_ic_up_arrow);
                mNfcList.setVisibility(View.GONE);
            } else {
                mNfcTitleIcon.setImageResource(R.mipmap.bl_ic_down_arrow);
                mNfcList.setVisibility(View.VISIBLE);
            }
            mNfcAdapter.refreshData(nfcList);
        } else {
            mNfcCv.setVisibility(View.GONE);
        }

        // The face card follows the same steps, using category 3.
        if (mMainVM.getBleInfoBean().supportFace) {
            List<UserBean> faceList = mUserVM.getUserList(3);
            if (faceList.isEmpty()) {
                mFaceCv.setVisibility(View.GONE);
            } else {
                mFaceCv.setVisibility(View.VISIBLE);
            }
            mFaceTitle.setText(getString(R.string.bl_pwd_item_face) + "(" + faceList.size() + ")");
            if (mIsFaceShrink) {
                mFaceTitleIcon.setImageResource(R.mipmap.bl_ic_up_arrow);
                mFaceList.setVisibility(View.GONE);
            } else {
                mFaceTitleIcon.setImageResource(R.mipmap.bl_ic_down_arrow);
                mFaceList.setVisibility(View.VISIBLE);
            }
            mFaceAdapter.refreshData(faceList);
        } else {
            mFaceCv.setVisibility(View.GONE);
        }

        // The palm print card follows the same steps, using category 4.
        if (mMainVM.getBleInfoBean().supportPalmPrint) {
            List<UserBean> palmPrintList = mUserVM.getUserList(4);
            if (palmPrintList.isEmpty()) {
                mPalmPrintCv.setVisibility(View.GONE);
            } else {
                mPalmPrintCv.setVisibility(View.VISIBLE);
            }
            mPalmPrintTitle.setText(getString(R.string.bl_palm_print )  + "(" + palmPrintList.size() + ")");
            if (mIsPalmPrintShrink) {
                mPalmPrintTitleIcon.setImageResource(R.mipmap.bl_ic_up_arrow);
                mPalmPrintList.setVisibility(View.GONE);
            } else {
                mPalmPrintTitleIcon.setImageResource(R.mipmap.bl_ic_down_arrow);
                mPalmPrintList.setVisibility(View.VISIBLE);
            }
            mPalmPrintAdapter.refreshData(palmPrintList);
        } else {
            mPalmPrintCv.setVisibility(View.GONE);
        }
    }

    /**
     * Shown when syncDataLd reports failure. The left button ("quit") leaves the screen; the right
     * button ("retry") starts another sync.
     */
    private void showSyncDataFailDialog() {
        SelectDialog dialog = new SelectDialog(getActivity(), false, getString(R.string.bl_notice), getString(R.string.bl_data_synchronization_fails_please_check_whether_the_device_is_connected_or_the_network_is_normal), getString(R.string.bl_quit), getString(R.string.bl_retry));
        dialog.getLeftButton().setOnClickListener(v -> {
            dialog.dismiss();

            Navigation.findNavController(requireView()).navigateUp();
        });
        dialog.getRightButton().setOnClickListener(v -> {
            dialog.dismiss();

            // Retry checks the finished flag again before restarting the sync, and passes the same
            // arguments as onResume. The next result again arrives through the syncDataLd
            // observer.
            if (!mUserVM.isSyncDataFinish()) {
                showWaitDialog(getString(R.string.bl_in_sync));
                mUserVM.syncData(mMainVM.getDeviceBean().getDeviceName(), mMainVM.getBleInfoBean().supportPassword,
                        mMainVM.getBleInfoBean().supportFinger, mMainVM.getBleInfoBean().supportNfc,
                        mMainVM.getBleInfoBean().supportFace, mMainVM.getBleInfoBean().supportPalmPrint);
            }
        });
        dialog.show();
    }

    /**
     * Bottom sheet titled with the entry's name, offering rename at position 0 and delete at
     * position 1. It is shown under the same fragment tag as the add sheet.
     */
    private void showUserOperationDialog(UserBean userBean) {
        BottomSingleDialog<String> dlg;

        List<String> chooseItem = new ArrayList<>();
        chooseItem.add(getString(R.string.bl_rename));
        chooseItem.add(getString(R.string.bl_delete));

        dlg = new BottomSingleDialog<>(getActivity(), userBean.getName(), "", "", net.wt.gate.common.R.layout.item_text_1, chooseItem
                , new BottomSingleDialog.OnBuildView<String>() {
            @Override
            public View onBuildView(int position, int itemViewType, ViewGroup parent, int itemLayout, List<String> itemList) {
                LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
                TextView view = (TextView) mInflater.inflate(itemLayout, parent, false);
                view.setText(chooseItem.get(position));
                return view;
            }
        });

        dlg.setOnBottomSingleDialogListener(new BottomSingleDialog.OnBottomSingleDialogListener() {
            @Override
            public void onClickItem(int position, View view, BottomSingleDialog dialog) {
                super.onClickItem(position, view, dialog);
                // The sheet is dismissed before the follow-up dialog opens, so only one dialog is
                // on screen at a time.
                dlg.dismiss();

                if (position == 0) {
                    showUserRenameDialog(userBean);
                } else if (1 == position) {
                    showDeleteUserDialog(userBean);
                }
            }
        });
        dlg.setCanceledOnTouchOutside(true);
        dlg.show(getChildFragmentManager(), "showAddUserDialog");
    }

    /**
     * Edit dialog pre-filled with the current name. The right button validates the input, then
     * asks UserVM to rename the entry on the named device.
     */
    private void showUserRenameDialog(UserBean bean) {
        EditDialog dialog = new EditDialog(getActivity(), true, getString(R.string.bl_rename_the_unlocking_mode), getString(R.string.bl_please_enter_the_unlocking_method_name), bean.getName(), getString(R.string.bl_cancel), getString(R.string.bl_sure));
        dialog.getLeftButton().setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.getRightButton().setOnClickListener(v -> {
            String name = dialog.getEditContent().getText().toString();

            // TextUtils.isEmpty is true only for a zero-length string, so a name of spaces passes.
            // An empty name keeps the dialog open and shows a toast.
            if (TextUtils.isEmpty(name)) {
                JiaToast.show(R.string.bl_please_enter_the_unlocking_method_name);
                return;
            }

            dialog.dismiss();

            showWaitDialog(getString(R.string.bl_in_process));
            // The loading dialog stays up until the callback runs. A success redraws from UserVM,
            // and a failure leaves the list as drawn and shows a toast.
            mUserVM.renameUser(mMainVM.getDeviceBean().getDeviceName(), bean, name, success -> {
                hideWaitDialog();
                if (success) {
                    updateUI();
                } else {
                    JiaToast.show(getString(R.string.bl_rename_failure));
                }
            });
        });
        dialog.show();
    }

    private void showDeleteUserDialog(UserBean bean) {
        // The confirmation text appends the entry's name in brackets. The right button is the
        // delete action and the left button cancels.
        SelectDialog dialog = new SelectDialog(getActivity(), true, getString(R.string.bl_delete_the_unlocking_mode), getString(R.string.bl_make_sure_to_delete_the_unlocking_mode) + "[" + bean.getName() + "]？", getString(R.string.bl_cancel), getString(R.string.bl_delete));
        dialog.getLeftButton().setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.getRightButton().setOnClickListener(v -> {
            dialog.dismiss();

            showWaitDialog(getString(R.string.bl_deleting));
            // Same pattern as rename: the loading dialog is shown, and the callback hides it, then
            // redraws on success or toasts on failure.
            mUserVM.deleteUser(mMainVM.getDeviceBean().getDeviceName(), bean, success -> {
                hideWaitDialog();
                if (success) {
                    updateUI();
                } else {
                    JiaToast.show(getString(R.string.bl_delete_faile));
                }
            });
        });
        dialog.show();
    }

    /**
     * Builds the category picker from the device's support flags only, so a list position need not
     * equal a category code. Each item pairs its code with a label.
     */
    private void showAddUserDialog() {
        BottomSingleDialog<Pair<Integer, String>> dlg;

        List<Pair<Integer, String>> chooseItem = new ArrayList<>();
        // Codes are added in a fixed order, 0 to 4, skipping any unsupported category. If no flag
        // is set, the sheet has no items.
        if (mMainVM.getBleInfoBean().supportPassword) {
            chooseItem.add(new Pair<>(0, getString(R.string.bl_digital_cipher)));
        }
        if (mMainVM.getBleInfoBean().supportFinger) {
            chooseItem.add(new Pair<>(1, getString(R.string.bl_finger)));
        }
        if (mMainVM.getBleInfoBean().supportNfc) {
            chooseItem.add(new Pair<>(2, getString(R.string.bl_pwd_item_nfc)));
        }
        if (mMainVM.getBleInfoBean().supportFace) {
            chooseItem.add(new Pair<>(3, getString(R.string.bl_pwd_item_face)));
        }
        if (mMainVM.getBleInfoBean().supportPalmPrint) {
            chooseItem.add(new Pair<>(4, getString(R.string.bl_palm_print )));
        }

        dlg = new BottomSingleDialog<>(getActivity(), getString(R.string.bl_please_select_category), "", "", net.wt.gate.common.R.layout.item_text_1, chooseItem
                , new BottomSingleDialog.OnBuildView<Pair<Integer, String>>() {
            @Override
            public View onBuildView(int position, int itemViewType, ViewGroup parent, int itemLayout, List<Pair<Integer, String>> itemList) {
                LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
                TextView view = (TextView) mInflater.inflate(itemLayout, parent, false);
                view.setText(itemList.get(position).second);
                return view;
            }
        });

        dlg.setOnBottomSingleDialogListener(new BottomSingleDialog.OnBottomSingleDialogListener() {
            @Override
            public void onClickItem(int position, View view, BottomSingleDialog dialog) {
                super.onClickItem(position, view, dialog);
                dlg.dismiss();

                // The choice is dispatched on the pair's code, not on the position. For example, a
                // device supporting only finger and face builds [(1, finger), (3, face)], so
                // tapping position 1 reads code 3 and opens the add-face screen.
                if (chooseItem.get(position).first == 0) {
                    Bundle bundle = new Bundle();
                    // Every add screen gets the same three arguments: the device name, a USER_ID
                    // of 0 and a USER_LEVEL of "user". Only the navigation action differs between
                    // categories.
                    bundle.putString("DEVICE_NAME", mMainVM.getDeviceBean().getDeviceName());
                    bundle.putLong("USER_ID", 0L);
                    bundle.putString("USER_LEVEL", "user");
                    Navigation.findNavController(getView()).navigate(R.id.action_detailUserFragment_to_detailAddPasswordFragment, bundle);
                } else if (chooseItem.get(position).first == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("DEVICE_NAME", mMainVM.getDeviceBean().getDeviceName());
                    bundle.putLong("USER_ID", 0L);
                    bundle.putString("USER_LEVEL", "user");
                    Navigation.findNavController(getView()).navigate(R.id.action_detailUserFragment_to_detailAddFingerFragment, bundle);
                } else if (chooseItem.get(position).first == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("DEVICE_NAME", mMainVM.getDeviceBean().getDeviceName());
                    bundle.putLong("USER_ID", 0L);
                    bundle.putString("USER_LEVEL", "user");
                    Navigation.findNavController(getView()).navigate(R.id.action_detailUserFragment_to_detailAddNfcFragment, bundle);
                } else if (chooseItem.get(position).first == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putString("DEVICE_NAME", mMainVM.getDeviceBean().getDeviceName());
                    bundle.putLong("USER_ID", 0L);
                    bundle.putString("USER_LEVEL", "user");
                    Navigation.findNavController(getView()).navigate(R.id.action_detailUserFragment_to_detailAddFaceFragment, bundle);
                } else if (chooseItem.get(position).first == 4) {
                    Bundle bundle = new Bundle();
                    bundle.putString("DEVICE_NAME", mMainVM.getDeviceBean().getDeviceName());
                    bundle.putLong("USER_ID", 0L);
                    bundle.putString("USER_LEVEL", "user");
                    Navigation.findNavController(getView()).navigate(R.id.bl_action_detailUserFragment_to_detailAddPalmPrintFragment, bundle);
                }
            }
        });
        dlg.setCanceledOnTouchOutside(true);
        dlg.show(getChildFragmentManager(), "showAddUserDialog");
    }

    /**
     * Any dialog already open is dismissed and dropped before a new one is created, so repeated
     * calls never stack loaders. The new dialog cannot be cancelled with back or an outside tap,
     * so it closes only through hideWaitDialog.
     */
    private void showWaitDialog(String message) {
        if (this.mWaitForDialog != null) {
            this.mWaitForDialog.dismiss();
            this.mWaitForDialog = null;
        }
        mWaitForDialog = new LoadingDialog(requireContext(), message);
        mWaitForDialog.setCancelable(false);
        mWaitForDialog.setCanceledOnTouchOutside(false);
        mWaitForDialog.show();
    }

    /**
     * Safe to call when no dialog is open. Because the field is nulled, a second call, such as the
     * sync observer followed by onDetach, does nothing.
     */
    private void hideWaitDialog() {
        if (this.mWaitForDialog != null) {
            this.mWaitForDialog.dismiss();
            this.mWaitForDialog = null;
        }
    }
}
