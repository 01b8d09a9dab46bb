/*
 * Shows one family member's nickname, phone and role, and lets the signed-in user rename that
 * member, change their role or remove them, depending on both users' roles. The chosen family and
 * chosen member come from an activity-scoped FamilyVM, so mFamilyVM must be set in onAttach before
 * onStart calls updateUI. updateUI finds the signed-in user among the family's members and sets
 * which views are clickable or visible. Each action opens a dialog, then posts a JSON request
 * tagged with this fragment. On success it edits the shared beans and refreshes the screen or
 * navigates up; onDetach cancels pending requests by that tag.
 */
package net.wt.gate.main.ui.activity.family.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.selsavex.lib.okhttpplus.OkhttpPlus;
import net.selsavex.lib.okhttpplus.callback.BeanCallback;
import net.selsavex.lib.okhttpplus.model.EmptyBean;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.constant.FamilyRole;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.common.libs.okhttpplus.ActionsHelper;
import net.wt.gate.common.libs.okhttpplus.JsonBodyHelper;
import net.wt.gate.common.utils.CheckStringUtils;
import net.wt.gate.common.utils.JiaToast;
import net.wt.gate.common.utils.KeyboardUtil;
import net.wt.gate.common.utils.Utf8ByteLengthFilter;
import net.wt.gate.main.R;
import net.wt.gate.main.data.bean.FamilyDetailBean;
import net.wt.gate.main.data.bean.FamilyMemberBean;
import net.wt.gate.main.ui.activity.family.viewmodel.FamilyVM;
import net.wt.gate.main.ui.dialog.EditDialog;
import net.wt.gate.main.ui.dialog.FamilyRoleDialog;
import net.wt.gate.main.ui.dialog.SelectDialog;
import net.yt.lib.log.L;

public class FamilyMemberDetailsFragment extends BaseFragment implements View.OnClickListener {
    private final String TAG = "FamilyMemberDetailsFragment";

    private FamilyVM mFamilyVM;
    private TextView mMemberNmaeTv;
    private TextView mMemberNmaeValueTv;
    private TextView mCountryCodeValueTv;
    private TextView mPhoneValueTv;
    private TextView mRoleTv;
    private TextView mRoleValueTv;
    private Button mRemoveBtn;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The provider is keyed on the activity, so this fragment gets the same FamilyVM that
        // earlier screens in the activity used to store the chosen family and member.
        mFamilyVM = new ViewModelProvider(getActivity()).get(FamilyVM.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Each request below is built with tag(this), so cancelling by this fragment stops its
        // pending calls once it leaves the activity.
        OkhttpPlus.instance().cancel(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_fragment_family_member_details, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.title)).setText(R.string.main_family_member);
        ((ImageButton) view.findViewById(R.id.back)).setOnClickListener(v -> Navigation.findNavController(requireView()).navigateUp());
        // Both the label and its value view carry the same click handling, and onClick treats the
        // two ids alike. setOnClickListener makes a view clickable, so updateUI must run after
        // this to apply the role-based clickability.
        mMemberNmaeTv = view.findViewById(R.id.member_name);
        mMemberNmaeTv.setOnClickListener(this);
        mMemberNmaeValueTv = view.findViewById(R.id.member_name_value);
        mMemberNmaeValueTv.setOnClickListener(this);
        mCountryCodeValueTv = view.findViewById(R.id.country_code_value);
        mPhoneValueTv = view.findViewById(R.id.phone_value);
        mRoleTv = view.findViewById(R.id.role);
        mRoleTv.setOnClickListener(this);
        mRoleValueTv = view.findViewById(R.id.role_value);
        mRoleValueTv.setOnClickListener(this);
        mRemoveBtn = view.findViewById(R.id.remove_btn);
        mRemoveBtn.setOnClickListener(this);
        String tips = getString(R.string.main_different_roles_have_different_permissions_for_family_members);
        String look = getString(R.string.main_take_a_look);
        SpannableString spannableString = new SpannableString(tips + look);
        // The span runs from the end of tips to the end of the joined text, so only the appended
        // part is coloured. For example, with 20 characters of tips and 4 of look, it covers
        // indices 20 to 24.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(net.wt.gate.common.R.color.color_theme)), tips.length(), (tips + look).length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView tipsTv = view.findViewById(R.id.tips);
        tipsTv.setText(spannableString);
        // The whole tips view is clickable, not just the coloured part; onClick opens the role
        // description screen for it.
        tipsTv.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Calling updateUI here rather than in onViewCreated re-reads the shared view model each
        // time the screen becomes visible again, such as after returning from the role description
        // screen.
        updateUI();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the soft keyboard that the name edit dialog may have opened before the screen goes
        // away.
        KeyboardUtil.hintKeyBoard(getActivity());
    }

    /** 更新UI */
    private void updateUI() {
        /** 获取家庭信息 */
        FamilyDetailBean familyDetailBean = mFamilyVM.getChooseFamily();
        // The checks in this method log, navigate back and return at the first missing piece of
        // state, so the code below never reads a null family, an empty member list or a null
        // member.
        if (familyDetailBean == null) {
            L.ee(TAG, "updateUI异常，家庭信息为空");
            Navigation.findNavController(getView()).navigateUp();
            return;
        }

        /** 获取当前用户的角色 */
        List<FamilyMemberBean> memberBeans = familyDetailBean.getMembers();
        if (memberBeans == null || memberBeans.size() < 1) {
            L.ee(TAG, "updateUI异常，家庭成员为空");
            Navigation.findNavController(getView()).navigateUp();
            return;
        }

        FamilyMemberBean familyMemberBean = null;
        // User ids are compared with ==, so the first member whose user id equals the stored user
        // id is taken as the signed-in user, and that entry's role decides the permissions below.
        for (FamilyMemberBean member : memberBeans) {
            if (UserDataSP.INSTANCE.getUserId() == member.getUserId()) {
                familyMemberBean = member;
                break;
            }
        }
        if (familyMemberBean == null) {
            L.ee(TAG, "updateUI异常，找不到当前用户");
            Navigation.findNavController(getView()).navigateUp();
            return;
        }
        int currentUserRole = familyMemberBean.getRole();

        /** 获取当前点击成员信息 */
        FamilyMemberBean chooseMemberBean = mFamilyVM.getChooseMember();
        if (chooseMemberBean == null) {
            L.ee(TAG, "updateUI异常， 当前成员信息为空");
            Navigation.findNavController(getView()).navigateUp();
            return;
        }
        int chooseMemberRole = chooseMemberBean.getRole();
        // isCurrentUser is true when the chosen member is the signed-in user; several rules below
        // depend on it.
        boolean isCurrentUser = (familyMemberBean.getUserId() == chooseMemberBean.getUserId());

        mMemberNmaeValueTv.setText(chooseMemberBean.getNickname());
        // The country code text is fixed and does not come from the member's data.
        mCountryCodeValueTv.setText("中国大陆(+86)");
        mPhoneValueTv.setText(chooseMemberBean.getPhone());
        // If the role code matches none of the four roles, the role text is left as it was.
        if (FamilyRole.OWNER.getCode() == chooseMemberBean.getRole()) {
            mRoleValueTv.setText(FamilyRole.OWNER.getName());
        } else if (FamilyRole.MANAGER.getCode() == chooseMemberBean.getRole()) {
            mRoleValueTv.setText(FamilyRole.MANAGER.getName());
        } else if (FamilyRole.NORMAL.getCode() == chooseMemberBean.getRole()) {
            mRoleValueTv.setText(FamilyRole.NORMAL.getName());
        } else if (FamilyRole.INVITEE.getCode() == chooseMemberBean.getRole()) {
            mRoleValueTv.setText(FamilyRole.INVITEE.getName());
        }


        // Name editing is enabled for the owner on anyone, for a manager on members with a lower
        // role code or on themselves, and for a normal member only on themselves. Role codes are
        // compared numerically, so a larger code ranks higher. In every other case the views
        // become unclickable and the value's compound drawables are cleared.
        if (FamilyRole.OWNER.getCode() == currentUserRole) {
            /** 建主，可以修改所有成员的信息，包括自己的 */
            mMemberNmaeTv.setClickable(true);
            mMemberNmaeValueTv.setClickable(true);
        } else if (FamilyRole.MANAGER.getCode() == currentUserRole && (currentUserRole > chooseMemberRole || isCurrentUser)) {
            /** 管理员可以修改比自己级别低的或者自己的 */
            mMemberNmaeTv.setClickable(true);
            mMemberNmaeValueTv.setClickable(true);
        } else if (FamilyRole.NORMAL.getCode() == currentUserRole && isCurrentUser) {
            /** 普通成员可修改自己的信息 */
            mMemberNmaeTv.setClickable(true);
            mMemberNmaeValueTv.setClickable(true);
        } else {
            mMemberNmaeTv.setClickable(false);
            mMemberNmaeValueTv.setClickable(false);
            mMemberNmaeValueTv.setCompoundDrawables(null, null, null, null);
        }

        // Only the owner can change a role, and only for a member with a lower code who is not an
        // invitee. Because the owner's own code is not lower than itself, the owner cannot change
        // their own role.
        if (FamilyRole.OWNER.getCode() == currentUserRole && (currentUserRole > chooseMemberRole) && (FamilyRole.INVITEE.getCode() != chooseMemberRole)) {
            /** 建主可以修改受邀成员之外的角色的成员角色 */
            mRoleTv.setClickable(true);
            mRoleValueTv.setClickable(true);
        } else  {
            mRoleTv.setClickable(false);
            mRoleValueTv.setClickable(false);
            mRoleValueTv.setCompoundDrawables(null, null, null, null);
        }

        // The remove button shows for the owner on anyone but themselves, and for a manager on a
        // member with a lower role code. It is hidden otherwise, including for normal members and
        // invitees.
        if (FamilyRole.OWNER.getCode() == currentUserRole && !isCurrentUser) {
            /** 建主可以移除自身之外的角色的成员 */
            mRemoveBtn.setVisibility(View.VISIBLE);
        } else if (FamilyRole.MANAGER.getCode() == currentUserRole && (currentUserRole > chooseMemberRole) && (!isCurrentUser)) {
            /** 管理员可以移除比自己级别低的成员 */
            mRemoveBtn.setVisibility(View.VISIBLE);
        } else {
            mRemoveBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Views made unclickable in updateUI do not receive taps, so these branches only run when
        // the permission rules allowed them.
        if (R.id.member_name == id || R.id.member_name_value == id) {
            showEditNameDialog();
        } else if (R.id.remove_btn == id) {
            showRemoveMemberDialog();
        } else if (R.id.role == id || R.id.role_value == id) {
            showModifyMemberRoleDialog();
        } else if (R.id.tips == id) {
            /** 跳转角色说明界面 */
            Navigation.findNavController(getView()).navigate(R.id.main_action_familyMemberDetailsFragment_to_familyCharactersFragment);
        }
    }

    /** 显示编辑用户名Dialog */
    private void showEditNameDialog() {
        // The edit field starts empty rather than holding the current nickname.
        EditDialog editDialog = new EditDialog(getActivity(), true, getString(R.string.main_member_name),
                getString(R.string.main_please_enter_a_member_name), "",
                getString(R.string.main_cancel), getString(R.string.main_commit));
        // Caps the nickname with Utf8ByteLengthFilter at a limit of 48 and keeps it to one line.
        InputFilter[] filters = {new Utf8ByteLengthFilter(48)};
        editDialog.getEditContent().setFilters(filters);
        editDialog.getEditContent().setMaxLines(1);
        editDialog.getLeftButton().setOnClickListener(v -> {
            editDialog.dismiss();
        });
        editDialog.getRightButton().setOnClickListener(v -> {
            // The dialog is closed before validation, so an empty or rejected name closes it and
            // shows a toast, and the user has to reopen it to try again.
            editDialog.dismiss();
            String newName = editDialog.getEditContent().getText().toString().trim();
            if (TextUtils.isEmpty(newName)) {
                JiaToast.show(R.string.main_the_input_is_empty);
                return;
            }
            if (CheckStringUtils.isSpecialChar(newName)) {
                JiaToast.show("名称不能含有特殊字符");
                return;
            }
            // Only a trimmed, non-empty name that passes the special-character check reaches the
            // request.
            modifyMember(newName);
        });
        editDialog.show();
    }

    /** 修改成员 */
    private void modifyMember(String newNickname) {
        // The family and member are read again here rather than passed in, so the request uses
        // whatever the view model holds when the commit button is tapped.
        FamilyDetailBean familyDetailBean = mFamilyVM.getChooseFamily();
        if (familyDetailBean == null) {
            JiaToast.show(R.string.main_family_information_is_empty);
            return;
        }
        long homeId = familyDetailBean.getHomeId();

        FamilyMemberBean chooseMemberBean = mFamilyVM.getChooseMember();
        if (chooseMemberBean == null) {
            JiaToast.show(getString(R.string.main_the_current_member_does_not_exist));
            return;
        }
        long memberId = chooseMemberBean.getMemberId();

        String jsonParam = new JsonBodyHelper()
                .addParams("home_id", homeId)
                .addParams("member_id", memberId)
                .addParams("nickname", newNickname)
                .build();
        // A null body or header map is only logged; the request below is still sent with it.
        if (jsonParam == null) L.ee(TAG, "AppModifyMember body参数获取失败");
        Map<String, String> heads = ActionsHelper.instance().buildCommonHeads("AppModifyMember");
        if (heads == null) L.ee(TAG, "AppModifyMember head参数获取失败");

        // The action name AppModifyMember picks both the URL and the common headers, and the JSON
        // body carries home_id, member_id and nickname.
        OkhttpPlus.instance().post()
                  .url(ActionsHelper.instance().getUrl("AppModifyMember"))
                  .headers(heads)
                  .tag(this)
                  .jsonParams(jsonParam)
                  .enqueue(new BeanCallback<EmptyBean>() {
                      @Override
                      public void onSuccess(EmptyBean bean) {
                          /** 更新成功 */
                          FamilyMemberBean chooseMemberBean = mFamilyVM.getChooseMember();
                          if (chooseMemberBean == null) {
                              JiaToast.show(R.string.main_the_current_member_does_not_exist);
                              return;
                          }
                          chooseMemberBean.setNickname(newNickname);
                          updateUI();
                      }

                      @Override
                      public void onFail(int state, String code, String msg) {
                          /** 更新失败 */
                          JiaToast.show(getString(R.string.main_failed_to_modify_member) + ":" + msg);
                      }
                  });
    }

    /** 移除成员 */
    private void showRemoveMemberDialog() {
        // Confirmation is required before removal; only the right button calls removeMember.
        SelectDialog removeDialog = new SelectDialog(getContext(), true,
                getString(R.string.main_are_you_sure_to_remove_members),
                getString(R.string.main_after_deletion_the_member_will_not_be_able_to_operate_home_devices),
                getString(R.string.main_cancel), getString(R.string.main_commit));
        removeDialog.setOnDialogListener(new SelectDialog.OnDialogListener() {
            @Override
            public void onClickLeft(SelectDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onClickRight(SelectDialog dialog) {
                dialog.dismiss();
                removeMember();
            }
        });
        removeDialog.show();
    }

    /** 移除成员 */
    private void removeMember() {
        FamilyDetailBean familyDetailBean = mFamilyVM.getChooseFamily();
        if (familyDetailBean == null) {
            JiaToast.show(R.string.main_family_information_is_empty);
            return;
        }
        long homeId = familyDetailBean.getHomeId();

        FamilyMemberBean chooseMemberBean = mFamilyVM.getChooseMember();
        if (chooseMemberBean == null) {
            JiaToast.show(R.string.main_the_current_member_does_not_exist);
            return;
        }
        // The member id, not the user id, identifies the member in the request. The same memberId
        // is captured for the success callback below.
        long memberId = chooseMemberBean.getMemberId();

        String jsonParam = new JsonBodyHelper()
                .addParams("home_id", homeId)
                .addParams("member_id", memberId)
                .build();
        if (jsonParam == null) L.ee(TAG, "AppDeleteFamilyMember body参数获取失败");
        Map<String, String> heads = ActionsHelper.instance().buildCommonHeads("AppDeleteFamilyMember");
        if (heads == null) L.ee(TAG, "AppDeleteFamilyMember head参数获取失败");

        // The body carries home_id and member_id for AppDeleteFamilyMember; as with renaming, a
        // null body or header map is logged but still sent.
        OkhttpPlus.instance().post()
                  .url(ActionsHelper.instance().getUrl("AppDeleteFamilyMember"))
                  .headers(heads)
                  .tag(this)
                  .jsonParams(jsonParam)
                  .enqueue(new BeanCallback<EmptyBean>() {
                      @Override
                      public void onSuccess(EmptyBean bean) {
                          /** 删除成功 */
                          FamilyDetailBean familyDetailBean = mFamilyVM.getChooseFamily();
                          if (familyDetailBean == null) {
                              JiaToast.show(R.string.main_family_information_is_empty);
                              return;
                          }

                          List<FamilyMemberBean> memberBeans = familyDetailBean.getMembers();
                          if (memberBeans == null || memberBeans.size() < 1) {
                              JiaToast.show(R.string.main_family_members_are_empty);
                              return;
                          }

                          // The iterator's remove is used so entries can be deleted from the
                          // shared list while looping over it. Every entry with the removed member
                          // id is dropped, and the list stays empty-safe because an empty list
                          // returns above.
                          Iterator<FamilyMemberBean> iterator = memberBeans.iterator();
                          while (iterator.hasNext()) {
                              FamilyMemberBean familyMemberBean = iterator.next();
                              if (memberId == familyMemberBean.getMemberId()) {
                                  iterator.remove();
                              }
                          }
                          // The removed member no longer has a details screen, so the fragment
                          // navigates back to the previous screen.
                          Navigation.findNavController(requireView()).navigateUp();
                      }

                      @Override
                      public void onFail(int state, String code, String msg) {
                          /** 删除失败 */
                          JiaToast.show(getString(R.string.main_failed_to_remove_member) + ":" + msg);
                      }
                  });
    }

    /** 显示修改用户角色Dialog */
    private void showModifyMemberRoleDialog() {
        FamilyMemberBean chooseMemberBean = mFamilyVM.getChooseMember();
        if (chooseMemberBean == null) {
            JiaToast.show(R.string.main_the_current_member_does_not_exist);
            return;
        }
        // The dialog is told whether the chosen member is currently a manager. Each of its two
        // callbacks dismisses it and requests the matching role.
        boolean manager = (FamilyRole.MANAGER.getCode() == chooseMemberBean.getRole());
        FamilyRoleDialog familyRoleDialog = new FamilyRoleDialog(getContext(), manager, new FamilyRoleDialog.IClickCallback() {
            @Override
            public void onManagerSelect(Dialog dialog) {
                dialog.dismiss();
                switchRole(FamilyRole.MANAGER.getCode());
            }

            @Override
            public void onNormalSelect(Dialog dialog) {
                dialog.dismiss();
                switchRole(FamilyRole.NORMAL.getCode());
            }
        });
        familyRoleDialog.show();
    }

    /** 修改用户角色 */
    private void switchRole(int newRole) {
        // As in the other actions, the family and member are read again, and the request returns
        // early with a toast if either is missing.
        FamilyDetailBean familyDetailBean = mFamilyVM.getChooseFamily();
        if (familyDetailBean == null) {
            JiaToast.show(R.string.main_family_information_is_empty);
            return;
        }
        long homeId = familyDetailBean.getHomeId();

        FamilyMemberBean chooseMemberBean = mFamilyVM.getChooseMember();
        if (chooseMemberBean == null) {
            JiaToast.show(R.string.main_the_current_member_does_not_exist);
            return;

        }

        long memberId = chooseMemberBean.getMemberId();
        // The body sends the new role code with home_id and member_id to AppModifyMemberIdentity.
        String jsonParam = new JsonBodyHelper()
                .addParams("home_id", homeId)
                .addParams("member_id", memberId)
                .addParams("role", newRole)
                .build();
        if (jsonParam == null) L.ee(TAG, "AppModifyMemberIdentity body参数获取失败");
        Map<String, String> heads = ActionsHelper.instance().buildCommonHeads("AppModifyMemberIdentity");
        if (heads == null) L.ee(TAG, "AppModifyMemberIdentity head参数获取失败");

        OkhttpPlus.instance().post()
                  .url(ActionsHelper.instance().getUrl("AppModifyMemberIdentity"))
                  .headers(heads)
                  .tag(this)
                  .jsonParams(jsonParam)
                  .enqueue(new BeanCallback<EmptyBean>() {
                      @Override
                      public void onSuccess(EmptyBean bean) {
                          /** 更新成功 */
                          FamilyMemberBean chooseMemberBean = mFamilyVM.getChooseMember();
                          if (chooseMemberBean == null) {
                              JiaToast.show(R.string.main_the_current_member_does_not_exist);
                              return;
                          }
                          // After the server accepts the change, the new role code is stored on
                          // the shared member bean. updateUI then recomputes the label and
                          // permissions, so a member moved between manager and normal gets the
                          // matching edit and remove controls for the signed-in user.
                          chooseMemberBean.setRole(newRole);
                          updateUI();
                      }

                      @Override
                      public void onFail(int state, String code, String msg) {
                          /** 更新失败 */
                          JiaToast.show(getString(R.string.main_failed_to_modify_the_family_role) + ":" + msg);
                      }
                  });
    }
}
