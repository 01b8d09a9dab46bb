/*
 * Shows the gesture lock switch and sends the user to RecordGestureFragment to change it. A tap on
 * the switch is undone at once and navigates in first-password mode when turning on, or delete
 * mode when turning off, so only that fragment changes the stored status. onResume reloads the
 * switch and shows the change-password group only while gesture lock is on. The change-password
 * row opens the same fragment in reset mode.
 */
package net.wt.gate.main.ui.activity.applock.recordgesture;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.main.R;
import net.wt.gate.main.data.sp.AppLockSP;
import net.wt.gate.main.databinding.MainFragmentApplockSwitchGestureBinding;

public class SwitchGestureFragment extends BaseFragment implements View.OnClickListener {
    private MainFragmentApplockSwitchGestureBinding mBinding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = MainFragmentApplockSwitchGestureBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBinding.titleLayout.title.setText("手势解锁");
        mBinding.titleLayout.back.setOnClickListener(this);
        mBinding.changeGesturePassword.setOnClickListener(this);
        mBinding.switchPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the user's press goes on; the setChecked in onResume runs without a press
                // and so never navigates.
                if (!mBinding.switchPassword.isPressed()) {
                    return;
                }

                // Undo the tap so the switch shows the saved state while the record screen
                // decides: saved off, the tap turns it on, this puts it back to off, and onResume
                // shows on only if the status was saved as on.
                mBinding.switchPassword.setChecked(!isChecked);
                if (isChecked) {
                    // 开启手势解锁
                    Bundle bundle = new Bundle();
                    bundle.putInt(RecordGestureFragment.SET_PASSWORD_MODE_KEY, RecordGestureFragment.FIRST_PASSWORD_MODE);
                    Navigation.findNavController(getView()).navigate(R.id.unlock_action_unlock_switchgesturefragment_to_unlock_recordgesturefragment, bundle);
                } else {
                    // 关闭手势解锁
                    Bundle bundle = new Bundle();
                    bundle.putInt(RecordGestureFragment.SET_PASSWORD_MODE_KEY, RecordGestureFragment.DELETE_PASSWORD_MODE);
                    Navigation.findNavController(getView()).navigate(R.id.unlock_action_unlock_switchgesturefragment_to_unlock_recordgesturefragment, bundle);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read again on each resume because RecordGestureFragment saves the new status and then
        // navigates up to this screen.
        mBinding.switchPassword.setChecked(AppLockSP.get().getGestureStatus());

        if (AppLockSP.get().getGestureStatus()) {
            mBinding.changeGestureGroup.setVisibility(View.VISIBLE);
        } else {
            mBinding.changeGestureGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // back is the title layout's back button, which onViewCreated registers with this
        // listener.
        if (id == R.id.back) {
            getActivity().finish();
        } else if (id == R.id.changeGesturePassword) {
            // 修改手势密码
            Bundle bundle = new Bundle();
            bundle.putInt(RecordGestureFragment.SET_PASSWORD_MODE_KEY, RecordGestureFragment.RESET_PASSWORD_MODE);
            Navigation.findNavController(getView()).navigate(R.id.unlock_action_unlock_switchgesturefragment_to_unlock_recordgesturefragment, bundle);
        }
    }
}
