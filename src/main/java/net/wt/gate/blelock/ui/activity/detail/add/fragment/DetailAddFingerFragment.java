/*
 * Runs fingerprint enrollment on a lock with a normal role through the Cypress LockClient API and
 * saves the returned fingerprint as a new unlock for a user. onAttach reads the arguments and
 * picks the view model, onViewCreated checks them and shows a guide, and the guide button starts
 * addImpl. addImpl tracks one Call in mCall; its UI-thread callbacks show progress, then save the
 * fingerprint and open a success or failure screen. Back navigation and onStop send a lock-side
 * cancel. Progress is counted locally in mStep, not read from the values the lock reports.
 */
package net.wt.gate.blelock.ui.activity.detail.add.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.data.bean.UserBean;
import net.wt.gate.blelock.ui.activity.detail.IUserUnlockVM;
import net.wt.gate.blelock.ui.activity.detail.user.viewmodel.UserVM;
import net.wt.gate.blelock.ui.activity.detail.user2.viewmodel.User2VM;
import net.wt.gate.blelock.util.UserUtil;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.utils.JiaToast;
import net.yt.lib.lock.cypress.Call;
import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.IActionCB;
import net.yt.lib.lock.cypress.LockClient;
import net.yt.lib.lock.cypress.beans.LockType;
import net.yt.lib.lock.cypress.beans.RoleType;
import net.yt.lib.log.L;

public class DetailAddFingerFragment extends BaseFragment {
    private final String TAG = "DetailAddFingerFragment";
    private Group mGuideGroup, mAddGroup;
    private ImageView mAddIcon;
    private TextView mAddProgress;
    private Call<Integer> mCall;
    private String mDeviceName;
    private long mUserId;
    private IUserUnlockVM mUserVM;
    /**
     * Counts progress reports since the last addImpl; it picks both the picture and the n/5 text.
     */
    private int mStep = 0;
    private String mUserLevel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mDeviceName = getArguments().getString("DEVICE_NAME", null);
        // -1 marks a missing USER_ID for the check in onViewCreated.
        mUserId = getArguments().getLong("USER_ID", -1);
        mUserLevel = getArguments().getString("USER_LEVEL", null);
        // Only "user" selects UserVM; any other level, null included, gets User2VM, both scoped to
        // the activity and shared with its other fragments.
        if("user".equals(mUserLevel)){
            /** 依赖用户自己的UserVM */
            mUserVM = new ViewModelProvider(getActivity()).get(UserVM.class);
        }else{
            /** 依赖用户自己的User2VM */
            mUserVM = new ViewModelProvider(getActivity()).get(User2VM.class);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bl_fragment_detail_add_finger, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing argument leaves before listeners are wired, so enrollment never starts without
        // a device, user or level.
        if(TextUtils.isEmpty(mDeviceName)||-1==mUserId || TextUtils.isEmpty(mUserLevel)){
            JiaToast.show("参数为空");
            Navigation.findNavController(requireView()).navigateUp();
            return;
        }
        // Focus is needed for the root view's key listener to see the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Handling only ACTION_UP cancels and navigates once per press; true suppresses
                // the default back handling.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    cancelAddFinger();
                    Navigation.findNavController(requireView()).navigateUp();
                    return true;
                }
                return false;
            }
        });

        TextView mTitle = view.findViewById(R.id.title);
        mTitle.setText("添加指纹");
        view.findViewById(R.id.back).setOnClickListener(v -> {
            cancelAddFinger();
            Navigation.findNavController(requireView()).navigateUp();
        });

        mGuideGroup = view.findViewById(R.id.guide_group);
        mAddGroup = view.findViewById(R.id.add_group);
        mAddIcon = view.findViewById(R.id.add_icon);
        mAddProgress = view.findViewById(R.id.add_progress);
        Button mGuideBtn = view.findViewById(R.id.guide_btn);
        // Enrollment starts only from this button, after the guide is hidden.
        mGuideBtn.setOnClickListener(v -> {
            mGuideGroup.setVisibility(View.GONE);
            mAddGroup.setVisibility(View.VISIBLE);
            addImpl();
        });
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the screen cancels both the local Call and the lock's enrollment; onStart does
        // not resume it.
        stop();
    }

    private void addImpl() {
        // Reset first so a retry counts again from the first picture.
        mStep = 0;
        // Cancels any earlier request before replacing it, so mCall always holds the newest
        // enrollment.
        Call<Integer> mCall = this.mCall;
        if (mCall != null) {
            mCall.cancel();
            this.mCall = null;
        }
        // Enrolls with RoleType.NORMAL; sucess receives the new fingerprint id from the lock.
        this.mCall = LockClient.I().getApi().addFinger(RoleType.NORMAL);
        this.mCall.execute(new IActionCB<Integer>() {
            @Override
            public void sucess(Integer item) {
                runOnUiThread(() -> {
                    mGuideGroup.setVisibility(View.GONE);
                    mAddGroup.setVisibility(View.VISIBLE);
                    // The name is the localized finger label followed by the id, for example id 2
                    // gives the label with 2 appended.
                    UserBean mAddData = new UserBean(item, UserUtil.getUserTypeByCypressType(LockType.FINGER),
                            getString(R.string.bl_finger) + item);
                    // true sends the device, user, level and saved item to the success screen;
                    // false sends the finger type and level to the failure screen.
                    mUserVM.addUserUnlock(mDeviceName, mUserId, mAddData,b -> {
                        if(b){
                            Bundle bundle = new Bundle();
                            bundle.putString("DEVICE_NAME",mDeviceName);
                            bundle.putLong("USER_ID",mUserId);
                            bundle.putString("USER_LEVEL",mUserLevel);
                            bundle.putParcelable("ITEM", mAddData);
                            Navigation.findNavController(getView()).navigate(R.id.action_detailAddFingerFragment_to_detailAddSucessFragment,bundle);
                        }else{
                            Bundle bundle = new Bundle();
                            bundle.putInt("USER_TYPE", DetailAddFailFragment.FINGER_TYPE);
                            bundle.putString("USER_LEVEL",mUserLevel);
                            Navigation.findNavController(getView()).navigate(R.id.action_detailAddFingerFragment_to_detailAddFailFragment,bundle);
                        }
                    });
                });
            }

            @Override
            public void process(Integer integer) {
                runOnUiThread(() -> {
                    // The reported integer is ignored; the picture follows mStep before it is
                    // incremented, so the first report shows picture 1 and the fifth or any later
                    // report shows picture 5.
                    switch (mStep) {
                        case 0:
                            mAddIcon.setImageResource(R.mipmap.bl_add_finger1);
                            break;
                        case 1:
                            mAddIcon.setImageResource(R.mipmap.bl_add_finger2);

                            break;
                        case 2:
                            mAddIcon.setImageResource(R.mipmap.bl_add_finger3);

                            break;
                        case 3:
                            mAddIcon.setImageResource(R.mipmap.bl_add_finger4);

                            break;
                        case 4:
                        default:
                            mAddIcon.setImageResource(R.mipmap.bl_add_finger5);
                            break;
                    }
                    mStep++;
                    // After the increment, reports 1 to 5 show "1/5" to "5/5": the third report
                    // makes mStep 3 and shows 3/5, while a sixth or later report asks for extra
                    // input instead.
                    if (mStep <= 5) {
                        mAddProgress.setText(mStep + "/5录入成功");
                    } else {
                        mAddProgress.setText("请补充录入");
                    }
                });
            }

            @Override
            public void fail(ErrorCode errorCode) {
                runOnUiThread(() -> {
                    mGuideGroup.setVisibility(View.GONE);
                    mAddGroup.setVisibility(View.VISIBLE);
                    // A cancelled request ends without the failure page; any other error opens it
                    // with the finger type.
                    if(errorCode.getCode()==ErrorCode.ERROR_CANCEL.getCode()){
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("USER_TYPE", DetailAddFailFragment.FINGER_TYPE);
                    bundle.putString("USER_LEVEL",mUserLevel);
                    Navigation.findNavController(getView()).navigate(R.id.action_detailAddFingerFragment_to_detailAddFailFragment,bundle);
                });
            }
        });
    }



    /**
     * Drops the local Call, then sends the separate lock-side cancel command.
     */
    private void stop() {
        Call<Integer> mCall = this.mCall;
        if (mCall != null) {
            mCall.cancel();
            this.mCall = null;
        }
        cancelAddFinger();
    }

    private void cancelAddFinger() {
        // Nothing waits for this result; only a failure is logged.
        Call<Boolean> call = LockClient.I().getApi().addFingerCancel();
        call.execute(new IActionCB<Boolean>() {
            @Override
            public void sucess(Boolean item) {

            }

            @Override
            public void fail(ErrorCode errorCode) {
                L.ee(TAG, "取消录制指纹，赛普拉斯返回失败："+errorCode.getDescription());
            }

            @Override
            public void process(Boolean item) {

            }
        });
    }

    /**
     * requireActivity throws after detach, so late callbacks are logged and skipped instead of
     * crashing.
     */
    private void runOnUiThread(@NonNull Runnable action) {
        try {
            requireActivity().runOnUiThread(action);
        }catch (Exception e){
            e.printStackTrace();
            L.ww(TAG,"发生空指针异常"+e.toString());
        }
    }

}
