/*
 * Final bind screen. It shows BindVM's default name for the bound device's sn and lets the user
 * rename it through an EditDialog, which posts an AppUpdateDeviceNick request and updates the
 * label on success. The back key, the back button and the finish button all finish the activity
 * and route to the main activity. Requests are tagged with the fragment and cancelled in onDetach,
 * and the dialog is dismissed on pause.
 */
package net.wt.gate.blelock.ui.activity.bind.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.aleyn.router.LRouter;

import java.util.Map;

import net.selsavex.lib.okhttpplus.OkhttpPlus;
import net.selsavex.lib.okhttpplus.callback.BeanCallback;
import net.selsavex.lib.okhttpplus.model.EmptyBean;
import net.wt.gate.blelock.R;
import net.wt.gate.blelock.data.bean.BindBean;
import net.wt.gate.blelock.ui.activity.bind.viewmodel.BindVM;
import net.wt.gate.blelock.ui.dialog.EditDialog;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.libs.okhttpplus.ActionsHelper;
import net.wt.gate.common.libs.okhttpplus.JsonBodyHelper;
import net.wt.gate.common.utils.CheckStringUtils;
import net.wt.gate.common.utils.JiaToast;
import net.yt.lib.log.L;

public class BindSucessFragment extends BaseFragment {
    public static final String TAG = "BindSucessFragment";
    /**
     * Same key string as the network-setting screen's, which forwards its BindBean here under it.
     */
    public static final String BIND_KEY = "BIND_KEY";
    private BindVM mBindVM;
    private BindBean mBindBean;
    private TextView mDeviceNameTv;
    private EditDialog mEditDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mBindVM = new ViewModelProvider(getActivity()).get(BindVM.class);
        // Arguments must carry a BindBean, because onViewCreated reads mBindBean.sn without a
        // check.
        mBindBean = getArguments().getParcelable(BIND_KEY);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels requests tagged with this fragment, namely those sent by modifyDeviceNick.
        OkhttpPlus.instance().cancel(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bl_fragment_bind_sucess, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // A back ACTION_UP leaves the bind flow for the main page instead of returning to the
        // network-setting screen.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        gotoMainPage();
                        return true;
                    }
                }
                return false;
            }
        });
        TextView title = view.findViewById(R.id.title);
        title.setText("添加设备");
        View backBtn = view.findViewById(R.id.back);
        backBtn.setOnClickListener(v -> gotoMainPage());
        Button button = view.findViewById(R.id.finish_btn);
        button.setOnClickListener(v -> gotoMainPage());
        mDeviceNameTv = view.findViewById(R.id.device_name);
        // The label starts with the default name BindVM derives from the sn.
        mDeviceNameTv.setText(mBindVM.getCategoryDefaultNameBySn(mBindBean.sn));
        mDeviceNameTv.setOnClickListener(v -> {
            // Renaming is skipped when sn is null or empty, because the rename request identifies
            // the device by sn.
            if (TextUtils.isEmpty(mBindBean.sn)) {
                return;
            }
            showEditNameDialog();
        });
    }

    private void showEditNameDialog() {
        // Any previous dialog is dismissed first, so at most one is shown.
        if (mEditDialog != null) {
            mEditDialog.dismiss();
            mEditDialog = null;
        }
        // The edit field is prefilled with the current label text, which is the new nick after a
        // successful rename.
        mEditDialog = new EditDialog(getActivity(), false, "设备名称", "", mDeviceNameTv.getText().toString(), "取消", "确认");
        mEditDialog.setCancelable(false);
        mEditDialog.mEditContent.setMaxLines(1);
        mEditDialog.mLeftButton.setOnClickListener(v -> {
            mEditDialog.dismiss();
            mEditDialog = null;
        });
        mEditDialog.mRightButton.setOnClickListener(v -> {
            String nick = mEditDialog.mEditContent.getText().toString();
            // An empty name or one that CheckStringUtils flags for special characters shows a
            // toast and keeps the dialog open.
            if (TextUtils.isEmpty(nick)) {
                JiaToast.show("名称不能为空");
                return;
            }
            if (CheckStringUtils.isSpecialChar(nick)) {
                JiaToast.show("名称不能含有特殊字符");
                return;
            }
            // The dialog closes as soon as the request is queued; the label changes only after the
            // server reports success.
            modifyDeviceNick(mBindBean.sn, nick);
            mEditDialog.dismiss();
            mEditDialog = null;
        });
        mEditDialog.show();
    }

    private void hideEditNameDialog() {
        if (mEditDialog != null) {
            mEditDialog.dismiss();
            mEditDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on pause keeps the dialog from staying tied to a window that is no longer in
        // front.
        hideEditNameDialog();
    }

    /**
     * Finishes the bind activity before routing to "/main/MainActivity" through LRouter.
     */
    private void gotoMainPage() {
        getActivity().finish();
        LRouter.build("/main/MainActivity", null).navigation(null, null);
    }

    private void modifyDeviceNick(String sn, String nick) {
        JsonBodyHelper bodyHelper = new JsonBodyHelper();
        // The JSON body carries the sn as device_name and the new name as device_nick.
        bodyHelper.addParams("device_name", sn);
        bodyHelper.addParams("device_nick", nick);
        String body = bodyHelper.build();
        if (body == null) {
            L.ee(TAG, "AppUpdateDeviceNick body参数获取失败");
        }
        // Headers and URL are both built from the same action name, AppUpdateDeviceNick.
        Map<String, String> headMap = ActionsHelper.instance().buildCommonHeads("AppUpdateDeviceNick");
        if (headMap == null) {
            L.ee(TAG, "AppUpdateDeviceNick head参数获取失败");
        }
        OkhttpPlus.instance()
                .post()
                .url(ActionsHelper.instance().getUrl("AppUpdateDeviceNick"))
                .headers(headMap)
                .tag(this)
                .jsonParams(body)
                .enqueue(new BeanCallback<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean bean) {
                        // Updates the label, so the next dialog opens with the new name.
                        mDeviceNameTv.setText(nick);
                    }

                    @Override
                    public void onFail(int code, String message, String submessage) {
                        // The server's submessage is appended to the failure toast.
                        JiaToast.show("更新设备名称失败：" + submessage);
                    }
                });
    }
}
