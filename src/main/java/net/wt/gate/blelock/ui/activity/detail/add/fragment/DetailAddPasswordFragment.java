/*
 * Drives the screen that sets a numeric password on the lock for one user. onAttach reads the
 * device name, user id and level and picks an activity-scoped view model. The add button checks
 * the typed password and hands it to addImpl, which asks LockClient to set it while a blocking
 * wait dialog is shown. When the lock returns an id, the password is saved through the view model
 * and the screen moves to the success or failure page; a lock failure other than cancellation also
 * goes to the failure page. The input field is cleared whenever the lock answers, onStop cancels a
 * pending call, and the dialog closes when a result arrives and on detach.
 */
package net.wt.gate.blelock.ui.activity.detail.add.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.data.bean.UserBean;
import net.wt.gate.blelock.ui.activity.detail.IUserUnlockVM;
import net.wt.gate.blelock.ui.activity.detail.user.viewmodel.UserVM;
import net.wt.gate.blelock.ui.activity.detail.user2.viewmodel.User2VM;
import net.wt.gate.blelock.util.UserUtil;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.dialog.LoadingDialog;
import net.wt.gate.common.utils.JiaToast;
import net.yt.lib.lock.cypress.Call;
import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.IActionCB;
import net.yt.lib.lock.cypress.LockClient;
import net.yt.lib.lock.cypress.beans.LockType;
import net.yt.lib.lock.cypress.beans.RoleType;
import net.yt.lib.log.L;
import net.yt.lib.sdk.utils.ButtonDelayUtil;

public class DetailAddPasswordFragment extends BaseFragment {
    private final String TAG = "DetailAddPasswordFragment";

    /**
     * The only dialog this screen shows; showWaitDialog replaces it and hideWaitDialog clears it,
     * so null means none is up.
     */
    private LoadingDialog mWaitForDialog;

    private String mDeviceName;
    /**
     * -1 marks a missing USER_ID argument, and onViewCreated treats it as invalid.
     */
    private long mUserId;
    private String mUserLevel;

    /**
     * Bound in onViewCreated; both lock callbacks clear it, so it must be set before addImpl runs.
     */
    private EditText mPasswordEdit;

    private IUserUnlockVM mUserVM;

    /**
     * The lock operation in progress, or null; addImpl and stop cancel it before dropping the
     * reference.
     */
    private Call<Integer> mCall;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        mDeviceName = args.getString("DEVICE_NAME", null);
        mUserId = args.getLong("USER_ID", -1);
        mUserLevel = args.getString("USER_LEVEL", null);

        // Any level other than "user", null included, selects User2VM; both are scoped to the host
        // activity, so the instance is shared with other fragments of that activity.
        if ("user".equals(mUserLevel)) {
            mUserVM = new ViewModelProvider(getActivity()).get(UserVM.class);
        } else {
            mUserVM = new ViewModelProvider(getActivity()).get(User2VM.class);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hideWaitDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bl_fragment_detail_add_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a device name, user id or level the password cannot be saved, so the screen
        // shows a toast and goes back without wiring any buttons.
        if (TextUtils.isEmpty(mDeviceName) || -1 == mUserId || TextUtils.isEmpty(mUserLevel)) {
            JiaToast.show(R.string.bl_parameter_null);
            Navigation.findNavController(requireView()).navigateUp();
            return;
        }

        TextView titleText = view.findViewById(R.id.title);
        titleText.setText(R.string.bl_add_numeric_password);

        View backButton = view.findViewById(R.id.back);
        backButton.setOnClickListener(l -> {
            Navigation.findNavController(requireView()).navigateUp();
        });

        mPasswordEdit = view.findViewById(R.id.password_edit);

        Button mAddButton = view.findViewById(R.id.add_btn);
        mAddButton.setOnClickListener(l -> {
            // The click is acted on only when ButtonDelayUtil.isFastClick() returns true;
            // otherwise it is dropped.
            if (!ButtonDelayUtil.isFastClick()) {
                return;
            }
            String passwordVal = mPasswordEdit.getText().toString();
            // An empty field and anything shorter than six characters are rejected with a toast
            // before any lock call; for example "12345" fails the length check.
            if (TextUtils.isEmpty(passwordVal)) {
                JiaToast.show(R.string.bl_please_enter_password);
                return;
            }
            if (passwordVal.length() < 6) {
                JiaToast.show(R.string.bl_please_enter_a_6_8_digit_password);
                return;
            }
            addImpl(passwordVal);
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the started state cancels and forgets the pending password call.
        stop();
    }

    //下发密码到设备
    private void addImpl(String pwd) {
        showWaitDialog(getString(R.string.bl_adding));
        // Cancelling any earlier call first keeps a single call in flight and makes mCall refer to
        // the newest one.
        if (null != mCall) {
            mCall.cancel();
            mCall = null;
        }

        mCall = LockClient.I()
                .getApi()
                .setPassword(RoleType.NORMAL, pwd);
        mCall.execute(new IActionCB<Integer>() {
            @Override
            public void sucess(Integer resultLockId) {
                // Lock results are moved onto the main thread before they touch the field, the
                // dialog, the view model or navigation.
                runOnUiThread(() -> {
                    // The typed password is cleared as soon as the lock accepts it, before the
                    // view model finishes saving.
                    mPasswordEdit.setText("");

                    // The password is stored under the id the lock assigned, named by the
                    // bl_password string followed by that id, so id 2 gives that text with "2"
                    // appended.
                    UserBean userBean = new UserBean(resultLockId,
                                                    UserUtil.getUserTypeByCypressType(LockType.PASSWORD),
                                                    getString(R.string.bl_password) + resultLockId);
                    // The dialog stays up until the view model reports whether the password was
                    // saved; success forwards the full arguments plus the new item, while failure
                    // passes only the password type and the level.
                    mUserVM.addUserUnlock(mDeviceName, mUserId, userBean, success -> {
                        hideWaitDialog();
                        if (success) {
                            Bundle bundle = new Bundle();
                            bundle.putString("DEVICE_NAME", mDeviceName);
                            bundle.putLong("USER_ID", mUserId);
                            bundle.putString("USER_LEVEL", mUserLevel);
                            bundle.putParcelable("ITEM", userBean);
                            Navigation.findNavController(getView()).navigate(R.id.action_detailAddPasswordFragment_to_detailAddSucessFragment, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("USER_TYPE", DetailAddFailFragment.PWD_TYPE);
                            bundle.putString("USER_LEVEL", mUserLevel);
                            Navigation.findNavController(getView()).navigate(R.id.action_detailAddPasswordFragment_to_detailAddFailFragment, bundle);
                        }
                    });

                });
            }

            @Override
            public void process(Integer progress) {

            }

            @Override
            public void fail(ErrorCode errorCode) {
                runOnUiThread(() -> {
                    hideWaitDialog();
                    // The field is cleared before the cancel check, so even a cancelled attempt
                    // leaves it empty.
                    mPasswordEdit.setText("");

                    // A cancelled call only closes the dialog and stays on this screen, so a
                    // cancellation does not open the failure page.
                    if (errorCode.getCode() == ErrorCode.ERROR_CANCEL.getCode()) {
                        return;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putInt("USER_TYPE", DetailAddFailFragment.PWD_TYPE);
                    bundle.putString("USER_LEVEL", mUserLevel);
                    Navigation.findNavController(getView()).navigate(R.id.action_detailAddPasswordFragment_to_detailAddFailFragment, bundle);
                });
            }
        });
    }

    private void stop() {
        if (null != mCall) {
            mCall.cancel();
            mCall = null;
        }
    }

    /**
     * requireActivity throws when the fragment is no longer attached; the exception is logged and
     * the action is dropped, so late lock results are ignored.
     */
    private void runOnUiThread(Runnable action) {
        try {
            requireActivity().runOnUiThread(action);
        } catch (Exception e) {
            e.printStackTrace();
            L.ww(TAG, "发生空指针异常" + e.toString());
        }
    }

    private void showWaitDialog(String msg) {
        if (null != mWaitForDialog) {
            mWaitForDialog.dismiss();
            mWaitForDialog = null;
        }
        // The dialog cannot be dismissed by back or outside taps, so the user waits for the lock
        // result.
        mWaitForDialog = new LoadingDialog(requireContext(), msg);
        mWaitForDialog.setCancelable(false);
        mWaitForDialog.setCanceledOnTouchOutside(false);
        mWaitForDialog.show();
    }

    private void hideWaitDialog() {
        if (null != mWaitForDialog) {
            mWaitForDialog.dismiss();
            mWaitForDialog = null;
        }
    }
}
