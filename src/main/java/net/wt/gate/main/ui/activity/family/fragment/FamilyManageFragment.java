/*
 * Runs the family settings screen: it shows the chosen family's name, address and member list, and
 * posts edits, leaving, dismissal and ownership transfer to the server. The family and the member
 * list come from the activity-scoped FamilyVM, so other fragments in the same activity share them.
 * Each successful request first updates the FamilyVM data, then either re-renders through updataUI
 * or navigates up. updataUI runs on every onStart, so the screen is rebuilt from the shared data
 * whenever it becomes visible again.
 */
package net.wt.gate.main.ui.activity.family.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Map;

import net.selsavex.lib.okhttpplus.OkhttpPlus;
import net.selsavex.lib.okhttpplus.callback.BeanCallback;
import net.selsavex.lib.okhttpplus.model.EmptyBean;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.constant.FamilyRole;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.common.dialog.LoadingDialog;
import net.wt.gate.common.libs.okhttpplus.ActionsHelper;
import net.wt.gate.common.libs.okhttpplus.JsonBodyHelper;
import net.wt.gate.common.utils.CheckStringUtils;
import net.wt.gate.common.utils.JiaToast;
import net.wt.gate.common.utils.Utf8ByteLengthFilter;
import net.wt.gate.main.R;
import net.wt.gate.main.data.bean.FamilyDetailBean;
import net.wt.gate.main.data.bean.FamilyMemberBean;
import net.wt.gate.main.ui.activity.family.adapter.FamilyManagerMemberAdapter;
import net.wt.gate.main.ui.activity.family.viewmodel.FamilyVM;
import net.wt.gate.main.ui.activity.locatecity.LocateCityActivity;
import net.wt.gate.main.ui.dialog.EditDialog;
import net.wt.gate.main.ui.dialog.FamilyOwnershipDialog;
import net.wt.gate.main.ui.dialog.SelectDialog;
import net.wt.gate.main.util.ButtonDelayUtil;
import net.yt.lib.log.L;

/**
 * 家庭设置界面
 */
public class FamilyManageFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Log tag passed to L.ee when the screen finds inconsistent family data or cannot build a
     * request.
     */
    private final String TAG = "FamilyManageFragment";

    private TextView mFamilyNameTv;
    private TextView mFamilyNameContentTv;
    private TextView mFamilyAddressTv;
    private TextView mFamilyAddressContentTv;
    private RecyclerView mFamilyMemberList;
    private FamilyManagerMemberAdapter mFamilyMemberAdapter;
    private TextView mAddMemberTv;
    private Button mLeaveFamilyBtn;
    private Button mDismissFamilyBtn;

    /**
     * Holds at most one loading dialog; it is replaced in showWaitForDialog and cleared in
     * hideLoadingDialog.
     */
    private LoadingDialog mWaitForDialog;
    /**
     * Shared with other fragments of the host activity, because it is obtained with the activity
     * as ViewModelProvider owner.
     */
    private FamilyVM mFamilyVM;
    private Button mSwitchOwnershipBtn;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Scoping to getActivity() rather than this fragment lets the member-details and
        // member-add screens see the same chosen family and chosen member.
        mFamilyVM = new ViewModelProvider(getActivity()).get(FamilyVM.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Every request in this class is tagged with this fragment through tag(this), so this
        // cancel call targets all of them in one step.
        OkhttpPlus.instance().cancel(this);
        hideLoadingDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_fragment_family_manage, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 标题
        TextView title = view.findViewById(R.id.title);
        title.setText(R.string.main_family_setting);
        // 返回
        ImageButton back = view.findViewById(R.id.back);
        // Uses getView() at click time, which is non-null while the view exists.
        back.setOnClickListener(v -> Navigation.findNavController(getView()).navigateUp());

        // 家庭名称
        mFamilyNameTv = view.findViewById(R.id.family_name);
        mFamilyNameTv.setOnClickListener(this);
        mFamilyNameContentTv = view.findViewById(R.id.family_name_content);
        mFamilyNameContentTv.setOnClickListener(this);
        // 家庭地址
        mFamilyAddressTv = view.findViewById(R.id.family_address);
        mFamilyAddressTv.setOnClickListener(this);
        mFamilyAddressContentTv = view.findViewById(R.id.family_address_content);
        mFamilyAddressContentTv.setOnClickListener(this);

        // 家庭成员
        mFamilyMemberList = view.findViewById(R.id.member_list);
        mFamilyMemberList.setLayoutManager(new LinearLayoutManager(getContext()));
        mFamilyMemberAdapter = new FamilyManagerMemberAdapter();
        mFamilyMemberList.setAdapter(mFamilyMemberAdapter);
        mFamilyMemberList.setNestedScrollingEnabled(false);
        mFamilyMemberList.setHasFixedSize(true);
        mFamilyMemberList.setFocusable(false);
        mFamilyMemberAdapter.setOnItemClickListener(new FamilyManagerMemberAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FamilyMemberBean bean, int pos) {
                // Continues only when ButtonDelayUtil.isFastClick() returns true; otherwise the
                // tap is dropped. The same guard is used for each clickable item on this screen.
                if (!ButtonDelayUtil.isFastClick()) {
                    return;
                }

                // The chosen member is stored in the shared FamilyVM before navigating, so the
                // details fragment reads it from there and no arguments are passed.
                mFamilyVM.setChooseMember(bean);
                Navigation.findNavController(getView()).navigate(R.id.action_familyManageFragment_to_familyMemberDetailsFragment);
            }
        });
        // 添加家庭成员
        mAddMemberTv = view.findViewById(R.id.add_member);
        mAddMemberTv.setOnClickListener(this);

        // 离开家庭
        mLeaveFamilyBtn = view.findViewById(R.id.leave_family_btn);
        mLeaveFamilyBtn.setOnClickListener(this);
        // 解散家庭
        mDismissFamilyBtn = view.findViewById(R.id.dismiss_family_btn);
        mDismissFamilyBtn.setOnClickListener(this);
        // 移交授权
        mSwitchOwnershipBtn = view.findViewById(R.id.switch_ownership_btn);
        mSwitchOwnershipBtn.setOnClickListener(this);

        // Address values observed here come from FamilyVM, tied to the view lifecycle so the
        // observer is removed with the view. An empty value only shows a toast. Any other value is
        // sent to the server as the new address.
        mFamilyVM.getAddressLd().observe(getViewLifecycleOwner(),s->{
            if(TextUtils.isEmpty(s)){
                JiaToast.show("家庭地址为空");
                return;
            }

            modifyFamilyInfo("address",s);
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-reading the VM on every start keeps the screen in step with changes made in child
        // screens such as member details or member add.
        updataUI();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // The name label and its content view share one branch, and the address label and its
        // content view share another. Role-based clickability set in updataUI decides whether
        // these clicks arrive at all.
        final int id = v.getId();
        if (R.id.family_name == id || R.id.family_name_content == id) {
            if (!ButtonDelayUtil.isFastClick()) {
                return;
            }
            showEditNameDialog();
        } else if (R.id.family_address == id || R.id.family_address_content == id) {
            if (!ButtonDelayUtil.isFastClick()) {
                return;
            }

            // Starts the city picker from the host activity, so the result goes to the activity
            // and not to this fragment. The new address reaches this screen only through the
            // getAddressLd observer.
            Intent intent = new Intent(getActivity(), LocateCityActivity.class);
            intent.putExtra("title", getString(R.string.main_home_location));
            getActivity().startActivityForResult(intent, LocateCityActivity.REQUEST_CODE);

        } else if (R.id.add_member == id) {
            if (!ButtonDelayUtil.isFastClick()) {
                return;
            }
            Navigation.findNavController(getView()).navigate(R.id.action_familyManageFragment_to_familyMemberAddFragment);
        } else if (R.id.leave_family_btn == id) {
            // 离开家庭，只有非户主可以离开
            if (!ButtonDelayUtil.isFastClick()) {
                return;
            }

            showLeaveFamilyQueryDialog();
        } else if (R.id.dismiss_family_btn == id) {
            // 解散家庭，只有户主可以解散
            if (!ButtonDelayUtil.isFastClick()) {
                return;
            }

            showDismissFamilyQueryDialog();
        } else if (R.id.switch_ownership_btn == id) {
            // 移交授权
            if (!ButtonDelayUtil.isFastClick()) {
                return;
            }

            showOwnershipDialog();
        }
    }

    /**
     * 刷新UI
     */
    private void updataUI() {
        // Rebuilds the screen from FamilyVM. It leaves the screen with navigateUp when the family
        // is missing, the member list is null or empty, the current user is not a member, or the
        // user's role is not owner, manager or normal. On success it sets the name and address
        // texts, shows or hides controls by role, and passes the member list to the adapter.
        final FamilyDetailBean chooseFamily = mFamilyVM.getChooseFamily();
        if (chooseFamily == null) {
            //  页面逻辑异常退出
            L.ee(TAG, "updataUI异常，家庭信息为空");
            Navigation.findNavController(getView()).navigateUp();
            return;
        }
        // The member list must hold at least one entry, because the current user's role is read
        // from it.
        if (chooseFamily.getMembers() == null || chooseFamily.getMembers().size() < 1) {
            L.ee(TAG, "updataUI异常，家庭成员为空");
            Navigation.findNavController(getView()).navigateUp();
            return;
        }

        // 查找当前用户Role
        FamilyMemberBean target = null;
        // Matches the logged-in user id from UserDataSP against each member's user id and stops at
        // the first match.
        for (FamilyMemberBean cmp : chooseFamily.getMembers()) {
            if (UserDataSP.INSTANCE.getUserId() == cmp.getUserId()) {
                target = cmp;
                break;
            }
        }
        if (target == null) {
            //  页面逻辑异常退出
            L.ee(TAG, "updataUI异常，找不到当前用户");
            Navigation.findNavController(getView()).navigateUp();
            return;
        }

        mFamilyNameContentTv.setText(chooseFamily.getName());
        mFamilyAddressContentTv.setText(chooseFamily.getAddress());
        // Owner and manager both get add-member and editable name/address. They differ in that
        // only the owner sees dismiss and transfer, and only the manager sees leave.
        if (FamilyRole.OWNER.getCode() == target.getRole()) {
            //  可以添加成员
            mAddMemberTv.setVisibility(View.VISIBLE);

            //  户主时离开家庭不可见，只可以解散
            mLeaveFamilyBtn.setVisibility(View.GONE);
            mDismissFamilyBtn.setVisibility(View.VISIBLE);
            mSwitchOwnershipBtn.setVisibility(View.VISIBLE);

            // 可以点击修改名称、地址等
            mFamilyNameTv.setClickable(true);
            mFamilyNameContentTv.setClickable(true);
            mFamilyAddressTv.setClickable(true);
            mFamilyAddressContentTv.setClickable(true);
        } else if (FamilyRole.MANAGER.getCode() == target.getRole()) {
            // 可以添加成员
            mAddMemberTv.setVisibility(View.VISIBLE);

            // 管理员能看到离开家庭，不能解散，不能移交授权
            mLeaveFamilyBtn.setVisibility(View.VISIBLE);
            mDismissFamilyBtn.setVisibility(View.GONE);
            mSwitchOwnershipBtn.setVisibility(View.GONE);

            // 可以点击修改名称、地址等
            mFamilyNameTv.setClickable(true);
            mFamilyNameContentTv.setClickable(true);
            mFamilyAddressTv.setClickable(true);
            mFamilyAddressContentTv.setClickable(true);
        } else if (FamilyRole.NORMAL.getCode() == target.getRole()) {
            // 不可以添加成员
            mAddMemberTv.setVisibility(View.GONE);

            // 普通成员能看到离开家庭，不能解散, 不能移交授权
            mLeaveFamilyBtn.setVisibility(View.VISIBLE);
            mDismissFamilyBtn.setVisibility(View.GONE);
            mSwitchOwnershipBtn.setVisibility(View.GONE);

            //  不可以点击修改名称、地址等，并且不显示编辑图标
            mFamilyNameTv.setClickable(false);
            mFamilyNameContentTv.setClickable(false);
            mFamilyNameContentTv.setCompoundDrawables(null, null, null, null);
            mFamilyAddressTv.setClickable(false);
            mFamilyAddressContentTv.setClickable(false);
            mFamilyAddressContentTv.setCompoundDrawables(null, null, null, null);
        } else {
            // 页面逻辑异常退出
            L.ee(TAG, "updataUI异常，当前用户角色不容许进入");
            // Any other role code, for example an invitee, ends up here and leaves the screen
            // before the member list is refreshed.
            Navigation.findNavController(getView()).navigateUp();
            return;
        }

        // 刷新家庭成员
        mFamilyMemberAdapter.refreshData(chooseFamily.getMembers());
    }


    /**
     * Dismisses any dialog still showing before creating a new one, so at most one loading dialog
     * exists. The new dialog cannot be closed by back or by touching outside.
     */
    private void showWaitForDialog() {
        if (mWaitForDialog != null) {
            mWaitForDialog.dismiss();
            mWaitForDialog = null;
        }

        mWaitForDialog = new LoadingDialog(getContext(), getString(R.string.main_please_wait));
        mWaitForDialog.setCancelable(false);
        mWaitForDialog.setCanceledOnTouchOutside(false);
        mWaitForDialog.show();
    }

    /**
     * Also called from onDetach, so a showing dialog is dismissed when the fragment leaves its
     * activity.
     */
    private void hideLoadingDialog() {
        if (mWaitForDialog != null) {
            mWaitForDialog.dismiss();
            mWaitForDialog = null;
        }
    }

    private void showEditNameDialog() {
        // Opens a dialog with an empty initial text, cancel on the left and save on the right.
        final EditDialog editDialog = new EditDialog(getActivity(), true, getString(R.string.main_family_name),
                getString(R.string.main_please_enter_a_family_name), "", getString(R.string.main_cancel), getString(R.string.main_save));

        // One Utf8ByteLengthFilter constructed with 48 limits input length, and max lines is set
        // to 1 for a single-line name.
        InputFilter[] filters = new InputFilter[]{new Utf8ByteLengthFilter(48)};
        editDialog.getEditContent().setFilters(filters);
        editDialog.getEditContent().setMaxLines(1);
        editDialog.getLeftButton().setOnClickListener((view) -> {
            editDialog.dismiss();
        });

        editDialog.getRightButton().setOnClickListener((view) -> {
            // The dialog is dismissed before validation, so empty input or special characters
            // close it and show a toast instead of keeping it open for correction.
            editDialog.dismiss();
            final String content = editDialog.getEditContent().getText().toString();
            if (TextUtils.isEmpty(content)) {
                JiaToast.show(getString(R.string.main_the_input_is_empty));
                return;
            }

            // 特殊字符判断
            if (CheckStringUtils.isSpecialChar(content)) {
                JiaToast.show("名称不能含有特殊字符");
                return;
            }

            // Only text that is non-empty and passes CheckStringUtils.isSpecialChar reaches the
            // server request.
            modifyFamilyInfo("name", content);
        });
        editDialog.show();
    }

    /**
     * Sends an AppModifyFamily request that changes one field of the chosen family. Callers pass
     * key "name" from the edit dialog or "address" from the address observer. The body always
     * holds home_id plus the one matching field; any other key would send home_id alone.
     */
    private void modifyFamilyInfo(final String key, final String value) {
        final FamilyDetailBean chooseFamily = mFamilyVM.getChooseFamily();
        if (chooseFamily == null) {
            JiaToast.show(getString(R.string.main_the_current_family_information_is_empty));
            return;
        }

        // 参数
        JsonBodyHelper bodyHelper = new JsonBodyHelper();
        bodyHelper.addParams("home_id", chooseFamily.getHomeId());

        if ("name".equals(key)) {
            bodyHelper.addParams("name", value);
        } else if ("address".equals(key)) {
            bodyHelper.addParams("address", value);
        }

        String body = bodyHelper.build();
        if (body == null) {
            L.ee(TAG, "AppModifyFamily body参数获取失败");
        }

        // Common headers are built for the action name, and the same name is used to look up the
        // URL, so the two always match.
        final Map<String, String> head = ActionsHelper.instance().buildCommonHeads("AppModifyFamily");
        if (head == null) {
            L.ee(TAG, "AppModifyFamily head参数获取失败");
        }

        OkhttpPlus.instance()
                .post()
                .url(ActionsHelper.instance().getUrl("AppModifyFamily"))
                .headers(head)
                .tag(this)
                .jsonParams(body)
                .enqueue(new BeanCallback<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean emptyBean) {
                        // The family is read again from FamilyVM when the response arrives rather
                        // than taken from the start of the request, so the update applies to
                        // whatever family is chosen at that time.
                        final FamilyDetailBean chooseFamily = mFamilyVM.getChooseFamily();
                        if (chooseFamily == null) {
                            JiaToast.show(getString(R.string.main_the_current_family_information_is_empty));
                            return;
                        }

                        // Any key other than "name" is treated as address here. Both the chosen
                        // bean and FamilyVM's own record for the home id are updated before the
                        // screen is re-rendered.
                        if ("name".equals(key)) {
                            chooseFamily.setName(value);
                            mFamilyVM.changeFamilyNameByHomeId(chooseFamily.getHomeId(), value);
                        } else {
                            chooseFamily.setAddress(value);
                            mFamilyVM.changeFamilyAddressByHomeId(chooseFamily.getHomeId(), value);
                        }

                        updataUI();
                    }

                    @Override
                    public void onFail(int code, String id, String reason) {
                        // The server-supplied reason is appended after a colon to the localized
                        // failure message.
                        JiaToast.show(getString(R.string.main_failed_to_modify_family_information) + ": " + reason);
                    }
                });
    }

    private void showOwnershipDialog() {
        // Builds the list of members who can receive ownership and opens a selection dialog. It
        // checks family, members and that the current user is present, showing a toast and
        // stopping on each failure.
        final FamilyDetailBean chooseFamily = mFamilyVM.getChooseFamily();
        if (chooseFamily == null) {
            JiaToast.show(getString(R.string.main_family_information_is_empty));
            return;
        }
        if (chooseFamily.getMembers() == null || chooseFamily.getMembers().size() < 1) {
            JiaToast.show(getString(R.string.main_family_members_are_empty));
            return;
        }

        // 查找当前用户Role
        FamilyMemberBean target = null;
        for (FamilyMemberBean cmp : chooseFamily.getMembers()) {
            if (UserDataSP.INSTANCE.getUserId() == cmp.getUserId()) {
                target = cmp;
                break;
            }
        }
        if (target == null) {
            JiaToast.show(getString(R.string.main_the_current_user_cannot_be_found));
            return;
        }

        // 筛选符合条件成员
        ArrayList<FamilyMemberBean> list = new ArrayList<>();
        // Candidates leave out the current user and any member with the INVITEE role. Example:
        // members me (owner), A (manager), B (invitee), C (normal) give the list [A, C].
        for (FamilyMemberBean cmp : chooseFamily.getMembers()) {
            if (UserDataSP.INSTANCE.getUserId() == cmp.getUserId()) {
                continue;
            }

            if (FamilyRole.INVITEE.getCode() == cmp.getRole()) {
                continue;
            }

            list.add(cmp);
        }
        // If no one is left after filtering, no dialog is shown and a toast explains there is no
        // one to hand over to.
        if (list.size() == 0) {
            JiaToast.show(getString(R.string.main_there_are_no_members_to_hand_over));
            return;
        }

        // 弹框
        FamilyOwnershipDialog ownershipDialog = new FamilyOwnershipDialog(getContext(), list, new FamilyOwnershipDialog.IClickCallback() {
            @Override
            public void onSelect(FamilyMemberBean bean) {
                // The request uses the member id of the chosen bean, not its user id;
                // switchOwnership later matches on that member id.
                switchOwnership(chooseFamily.getHomeId(), bean.getMemberId());
            }
        });
        ownershipDialog.show();
    }

    /**
     * Posts AppModifyMemberIdentity setting the given member's role to the OWNER code for the
     * given home. After success, the local member list is changed to match the transfer.
     */
    private void switchOwnership(final long homeId, final long memberId) {
        // 参数
        String body = new JsonBodyHelper()
                .addParams("home_id", homeId)
                .addParams("member_id", memberId)
                .addParams("role", FamilyRole.OWNER.getCode())
                .build();

        if (body == null) {
            L.ee(TAG, "AppModifyMemberIdentity body参数获取失败");
        }

        final Map<String, String> head = ActionsHelper.instance().buildCommonHeads("AppModifyMemberIdentity");
        if (head == null) {
            L.ee(TAG, "AppModifyMemberIdentity head参数获取失败");
        }

        // Same request pattern as the other calls: POST with common headers, tagged with this
        // fragment, JSON body.
        OkhttpPlus.instance()
                .post()
                .url(ActionsHelper.instance().getUrl("AppModifyMemberIdentity"))
                .headers(head)
                .tag(this)
                .jsonParams(body)
                .enqueue(new BeanCallback<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean emptyBean) {
                        // The chosen family and its members are checked again, because they are
                        // read fresh from FamilyVM when the response arrives.
                        final FamilyDetailBean chooseFamily = mFamilyVM.getChooseFamily();
                        if (chooseFamily == null) {
                            JiaToast.show(getString(R.string.main_family_information_is_empty));
                            return;
                        }
                        if (chooseFamily.getMembers() == null || chooseFamily.getMembers().size() < 1) {
                            JiaToast.show(getString(R.string.main_family_members_are_empty));
                            return;
                        }

                        // 本地修改
                        for (FamilyMemberBean mem : chooseFamily.getMembers()) {
                            // 我不再是户主，改为管理员
                            if (UserDataSP.INSTANCE.getUserId() == mem.getUserId()) {
                                // The current user, matched by user id, is demoted to MANAGER
                                // locally.
                                mem.setRole(FamilyRole.MANAGER.getCode());
                            }

                            // 被转移人为户主
                            if(memberId == mem.getMemberId()){
                                // The new owner is matched by member id. If the same member
                                // matched both checks, the OWNER assignment comes second and wins.
                                mem.setRole(FamilyRole.OWNER.getCode());
                            }
                        }

                        // After the role change, updataUI takes the manager branch for the current
                        // user, which hides dismiss and transfer and shows leave.
                        updataUI();
                    }

                    @Override
                    public void onFail(int code, String id, String reason) {
                        JiaToast.show(getString(R.string.main_failed_to_add_family) + ":" + reason);
                    }
                });
    }

    private void showLeaveFamilyQueryDialog() {
        // 弹出提示框
        final SelectDialog dialog = new SelectDialog(getContext(), false,
                getString(R.string.main_are_you_sure_about_leaving_your_family),
                getString(R.string.main_you_can_t_operate_the_equipment_after_you_leave),
                getString(R.string.main_cancel),
                getString(R.string.main_commit));
        // Left button only closes the dialog; right button closes it and then sends the leave
        // request.
        dialog.setOnDialogListener(new SelectDialog.OnDialogListener() {
            @Override
            public void onClickLeft(SelectDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onClickRight(SelectDialog dialog) {
                dialog.dismiss();

                leaveHome();
            }
        });
        dialog.show();
    }

    private void leaveHome() {
        // Posts AppExitFamily with only the home id. The chosen family is captured here, and its
        // home id is used again in the success callback.
        final FamilyDetailBean chooseFamily = mFamilyVM.getChooseFamily();
        if (chooseFamily == null) {
            JiaToast.show(getString(R.string.main_the_current_family_information_is_empty));
            return;
        }

        // 参数
        String body = new JsonBodyHelper()
                .addParams("home_id", chooseFamily.getHomeId())
                .build();

        if (body == null) {
            L.ee(TAG, "AppExitFamily body参数获取失败");
        }

        final Map<String, String> head = ActionsHelper.instance().buildCommonHeads("AppExitFamily");
        if (head == null) {
            L.ee(TAG, "AppExitFamily head参数获取失败");
        }

        OkhttpPlus.instance()
                .post()
                .url(ActionsHelper.instance().getUrl("AppExitFamily"))
                .headers(head)
                .tag(this)
                .jsonParams(body)
                .enqueue(new BeanCallback<EmptyBean>() {
                    // On success the family is removed from FamilyVM by home id and the screen
                    // navigates up. requireView throws if the view no longer exists at that point.
                    @Override
                    public void onSuccess(EmptyBean emptyBean) {
                        // 本地数据删除
                        mFamilyVM.deleteFamilyByHomeId(chooseFamily.getHomeId());

                        // 返回页面
                        Navigation.findNavController(requireView()).navigateUp();
                    }

                    @Override
                    public void onFail(int code, String id, String reason) {
                        // The reason is appended directly to the localized message, without a
                        // separator.
                        JiaToast.show(getString(R.string.main_failure_to_leave_home) + reason);
                    }
                });
    }

    /**
     * Asks for confirmation before dismissing the family. The chosen family is read only after the
     * user confirms, so a family removed from FamilyVM in the meantime is logged and nothing is
     * sent.
     */
    private void showDismissFamilyQueryDialog() {
        // 弹出提示框
        final SelectDialog dialog = new SelectDialog(getContext(), false,
                getString(R.string.main_are_you_sure_you_want_to_delete_your_family), getString(R.string.main_delete_family_description),
                getString(R.string.main_cancel),
                getString(R.string.main_commit));
        dialog.setOnDialogListener(new SelectDialog.OnDialogListener() {
            @Override
            public void onClickLeft(SelectDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onClickRight(SelectDialog dialog) {
                dialog.dismiss();
                final FamilyDetailBean chooseFamily = mFamilyVM.getChooseFamily();
                if (chooseFamily == null) {
                    //  页面逻辑异常退出
                    L.ee(TAG, "showDismissFamilyQueryDialog异常，家庭信息为空");
                    return;
                }
                // Only the home id is passed on; deleteHome does not read FamilyVM itself.
                deleteHome(chooseFamily.getHomeId());
            }
        });
        dialog.show();
    }

    private void deleteHome(long homeId) {
        // Posts AppDeleteFamily for the given home id. It follows the same header, tag and
        // JSON-body pattern as the other requests.
        String body = new JsonBodyHelper()
                .addParams("home_id", homeId)
                .build();

        if (body == null) {
            L.ee(TAG, "AppDeleteFamily body参数获取失败");
        }

        final Map<String, String> head = ActionsHelper.instance().buildCommonHeads("AppDeleteFamily");
        if (head == null) {
            L.ee(TAG, "AppDeleteFamily head参数获取失败");
        }

        OkhttpPlus.instance()
                .post()
                .url(ActionsHelper.instance().getUrl("AppDeleteFamily"))
                .headers(head)
                .tag(this)
                .jsonParams(body)
                .enqueue(new BeanCallback<EmptyBean>() {
                    // Success handling mirrors leaveHome: the family is removed locally by home
                    // id, then the screen navigates up.
                    @Override
                    public void onSuccess(EmptyBean emptyBean) {
                        // 本地数据删除
                        mFamilyVM.deleteFamilyByHomeId(homeId);

                        // 返回页面
                        Navigation.findNavController(requireView()).navigateUp();
                    }

                    @Override
                    public void onFail(int code, String id, String reason) {
                        JiaToast.show(getString(R.string.main_delete_family_failure) + reason);
                    }
                });
    }
}
