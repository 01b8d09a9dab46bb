/*
 * Runs face enrollment on a lock through the Cypress LockClient API and stores the result as a new
 * unlock for a user. onAttach reads the device, user and level arguments and picks the view model;
 * onViewCreated checks those arguments and shows a guide whose button hides it and calls addImpl.
 * addImpl keeps one active Call in mCall. Its callbacks run on the UI thread: they update the pose
 * and position hints, then save the new unlock through the view model and open a success or
 * failure screen. The hardware back key, the title bar back button and onStop all send a separate
 * cancel command to the lock.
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
import net.yt.lib.lock.cypress.beans.AddFaceBean;
import net.yt.lib.lock.cypress.beans.LockType;
import net.yt.lib.log.L;

/**
 * Keeps the arguments and the enrollment Call between lifecycle callbacks; the view fields are set
 * in onViewCreated and read only inside callbacks posted to the UI thread.
 */
public class DetailAddFaceFragment extends BaseFragment {

    private final String TAG = "DetailAddFaceFragment";
    private Group mGuideGroup, mAddGroup;
    private ImageView mAddIcon;
    private TextView mAddTips,mAddTips2, mAddProgress;
    /**
     * The addFace request currently running; each addImpl replaces it, after cancelling any
     * earlier one, and stop clears it.
     */
    private Call<AddFaceBean> mCall;
    private String mDeviceName;
    /**
     * Holds -1 when USER_ID is absent, and onViewCreated treats -1 as missing.
     */
    private long mUserId;
    /**
     * Saves the enrolled unlock; which implementation it is depends on mUserLevel.
     */
    private IUserUnlockVM mUserVM;
    private String mUserLevel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Arguments are read here, before the view exists, so the view model can be chosen early;
        // they are only validated later in onViewCreated.
        mDeviceName = getArguments().getString("DEVICE_NAME", null);
        mUserId = getArguments().getLong("USER_ID", -1);
        mUserLevel = getArguments().getString("USER_LEVEL", null);
        // Only the exact value "user" selects UserVM; any other level, including null, gets
        // User2VM. Both come from the activity's ViewModelProvider, so the instance is shared with
        // other fragments of the same activity.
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
        return inflater.inflate(R.layout.bl_fragment_detail_add_face, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any missing argument leaves the screen before any listener is wired, so addImpl can
        // never run with an unset device, user or level.
        if(TextUtils.isEmpty(mDeviceName)||-1==mUserId || TextUtils.isEmpty(mUserLevel)){
            JiaToast.show(R.string.bl_parameter_null);
            Navigation.findNavController(requireView()).navigateUp();
            return;
        }
        // The root view must be focusable and hold focus, or the key listener below never receives
        // the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_UP means one press cancels and navigates once rather
                // than on both down and up; returning true keeps the default back handling from
                // also running.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    cancelAddFace();
                    Navigation.findNavController(requireView()).navigateUp();
                    return true;
                }
                return false;
            }
        });

        TextView mTitle = view.findViewById(R.id.title);
        mTitle.setText(R.string.bl_add_face);
        // Same exit path as the hardware back key: ask the lock to abort enrollment, then leave.
        view.findViewById(R.id.back).setOnClickListener(v -> {
            cancelAddFace();
            Navigation.findNavController(requireView()).navigateUp();
        });

        mGuideGroup = view.findViewById(R.id.guide_group);
        mAddGroup = view.findViewById(R.id.add_group);
        mAddTips = view.findViewById(R.id.add_tips);
        mAddIcon = view.findViewById(R.id.add_icon);
        mAddTips2 = view.findViewById(R.id.add_tips2);
        mAddProgress = view.findViewById(R.id.add_progress);
        Button mGuideBtn = view.findViewById(R.id.guide_btn);
        // Enrollment starts only when the user leaves the guide; opening the screen alone sends
        // nothing to the lock.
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
        // Leaving the foreground aborts enrollment both locally and on the lock; onStart does not
        // restart it.
        stop();
    }

    private void addImpl() {
        // Cancels any earlier request before replacing it, so mCall always refers to the newest
        // enrollment.
        Call<AddFaceBean> mCall = this.mCall;
        if (mCall != null) {
            mCall.cancel();
            this.mCall = null;
        }
        this.mCall = LockClient.I().getApi().addFace();
        this.mCall.execute(new IActionCB<AddFaceBean>() {
            @Override
            public void sucess(AddFaceBean item) {
                runOnUiThread(() -> {
                    mGuideGroup.setVisibility(View.GONE);
                    mAddGroup.setVisibility(View.VISIBLE);
                    // The record uses the id reported by the lock, and its name is the localized
                    // face label followed by that id, so id 3 gives the label with 3 appended.
                    UserBean mAddData = new UserBean(item.id, UserUtil.getUserTypeByCypressType(LockType.FACE),
                            getString(R.string.bl_pwd_item_face) + item.id);
                    // The callback's boolean tells whether saving worked: true sends the device,
                    // user, level and saved item to the success screen, false sends only the face
                    // type and level to the failure screen.
                    mUserVM.addUserUnlock(mDeviceName,mUserId,mAddData,b -> {
                        if(b){
                            Bundle bundle = new Bundle();
                            bundle.putString("DEVICE_NAME",mDeviceName);
                            bundle.putLong("USER_ID",mUserId);
                            bundle.putString("USER_LEVEL",mUserLevel);
                            bundle.putParcelable("ITEM", mAddData);
                            Navigation.findNavController(getView()).navigate(R.id.action_detailAddFaceFragment_to_detailAddSucessFragment,bundle);
                        }else{
                            Bundle bundle = new Bundle();
                            bundle.putInt("USER_TYPE", DetailAddFailFragment.FACE_TYPE);
                            bundle.putString("USER_LEVEL",mUserLevel);
                            Navigation.findNavController(getView()).navigate(R.id.action_detailAddFaceFragment_to_detailAddFailFragment,bundle);
                        }
                    });
                });
            }

            @Override
            public void process(AddFaceBean addFaceBean) {
                runOnUiThread(() -> {
                    // direct: which pose the lock is currently asking for
                    switch (addFaceBean.direct) {
                        // Each pose also sets the step shown in the progress text: look ahead 1,
                        // look up 2, lower head 3, turn left 4, turn right 5. A direct value
                        // outside 1 to 5 leaves both texts as they were.
                        case 1:
                            mAddTips.setText(R.string.bl_look_ahead);
                            mAddProgress.setText(getString(R.string.bl_add_finger_text1, 1));
                            break;
                        case 2:
                            mAddTips.setText(R.string.bl_turn_your_face_to_the_right);
                            mAddProgress.setText(getString(R.string.bl_add_finger_text1, 5));
                            break;
                        case 3:
                            mAddTips.setText(R.string.bl_face_to_the_left);
                            mAddProgress.setText(getString(R.string.bl_add_finger_text1, 4));
                            break;
                        case 4:
                            mAddTips.setText(R.string.bl_please_lower_your_head);
                            mAddProgress.setText(getString(R.string.bl_add_finger_text1, 3));
                            break;
                        case 5:
                            mAddTips.setText(R.string.bl_please_look_up);
                            mAddProgress.setText(getString(R.string.bl_add_finger_text1, 2));
                            break;
                    }
                    // state: position of the detected face in the camera picture
                    switch (addFaceBean.state) {
                        // The second hint and the icon show the latest position feedback; a state
                        // outside 0 to 7 leaves the previous hint and icon in place.
                        case 0:
                            mAddTips2.setText(R.string.bl_normal_facial_features);
                            mAddIcon.setImageResource(R.drawable.bl_ic_face_3);
                            break;
                        case 1:
                            mAddTips2.setText(R.string.bl_no_face_detected);
                            mAddIcon.setImageResource(R.drawable.bl_ic_face_3);
                            break;
                        case 2:
                            mAddTips2.setText(R.string.bl_the_face_is_too_close_to_the_top_edge_of_the_picture_to_record);
                            mAddIcon.setImageResource(R.drawable.bl_ic_face_5);
                            break;
                        case 3:
                            mAddTips2.setText(R.string.bl_the_face_is_too_close_to_the_bottom_edge_of_the_picture_and_cannot_be_recorded);
                            mAddIcon.setImageResource(R.drawable.bl_ic_face_4);
                            break;
                        case 4:
                            mAddTips2.setText(R.string.bl_the_face_is_too_close_to_the_left_edge_of_the_picture_and_cannot_be_recorded);
                            mAddIcon.setImageResource(R.drawable.bl_ic_face_7);
                            break;
                        case 5:
                            mAddTips2.setText(R.string.bl_the_face_is_too_close_to_the_right_edge_of_the_picture_and_cannot_be_recorded);
                            mAddIcon.setImageResource(R.drawable.bl_ic_face_6);
                            break;
                        case 6:
                            mAddTips2.setText(R.string.bl_faces_are_too_far_away_to_record);
                            mAddIcon.setImageResource(R.drawable.bl_ic_face_3);
                            break;
                        case 7:
                            mAddTips2.setText(R.string.bl_faces_are_too_close_to_record);
                            mAddIcon.setImageResource(R.drawable.bl_ic_face_8);
                            break;
                    }
                });
            }

            @Override
            public void fail(ErrorCode errorCode) {
                runOnUiThread(() -> {
                    // The add group is shown before the cancel check, so even a cancelled request
                    // leaves the progress layout visible.
                    mGuideGroup.setVisibility(View.GONE);
                    mAddGroup.setVisibility(View.VISIBLE);
                    // A cancelled request ends without the failure page; every other error opens
                    // it with the face type.
                    if(errorCode.getCode()==ErrorCode.ERROR_CANCEL.getCode()){
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("USER_TYPE", DetailAddFailFragment.FACE_TYPE);
                    bundle.putString("USER_LEVEL",mUserLevel);
                    Navigation.findNavController(getView()).navigate(R.id.action_detailAddFaceFragment_to_detailAddFailFragment,bundle);
                });
            }
        });
    }



    /**
     * Drops the local Call first and then sends the separate lock-side cancel command, so the
     * fragment and the device are both told to stop.
     */
    private void stop() {
        Call<AddFaceBean> mCall = this.mCall;
        if (mCall != null) {
            mCall.cancel();
            this.mCall = null;
        }
        cancelAddFace();
    }

    private void cancelAddFace() {
        // Nothing waits for this result: success and progress are ignored and a failure is only
        // logged.
        Call<Boolean> call = LockClient.I().getApi().addFaceCancel();
        call.execute(new IActionCB<Boolean>() {
            @Override
            public void sucess(Boolean item) {

            }

            @Override
            public void fail(ErrorCode errorCode) {
                L.ee(TAG, "取消录制人脸，赛普拉斯返回失败："+errorCode.getDescription());
            }

            @Override
            public void process(Boolean item) {

            }
        });
    }

    /**
     * requireActivity throws once the fragment is detached, so callbacks that arrive after the
     * screen is gone are logged and dropped instead of crashing.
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
