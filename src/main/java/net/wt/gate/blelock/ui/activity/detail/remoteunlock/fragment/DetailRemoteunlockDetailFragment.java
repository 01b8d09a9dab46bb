/*
 * Shows one remote-unlock record taken from the fragment arguments, and lets the user copy its
 * password, read a usage guide, share it or delete it. onAttach fetches the activity-scoped
 * RemoteunlockVM and MainVM and reads the arguments. onViewCreated checks those arguments, wires
 * the views and observes deleteDataLd. Enter type 0 means the screen was opened from the list: the
 * password is masked, copy is hidden and back simply navigates up. Any other type shows
 * originalPwd and pops back to the list fragment. Deleting goes confirm dialog, then loading
 * dialog, then mRemoteunlockVM.delete; the observer hides the loading dialog and leaves the screen
 * on success.
 */
package net.wt.gate.blelock.ui.activity.detail.remoteunlock.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;

import net.wt.gate.blelock.R;
import net.wt.gate.blelock.data.bean.RemoteUnlockBean;
import net.wt.gate.blelock.ui.activity.detail.main.viewmodel.MainVM;
import net.wt.gate.blelock.ui.activity.detail.remoteunlock.viewmodel.RemoteunlockVM;
import net.wt.gate.blelock.ui.dialog.SelectDialog;
import net.wt.gate.blelock.util.WechatUtils;
import net.wt.gate.common.base.BaseFragment;
import net.wt.gate.common.dialog.GuideDialog;
import net.wt.gate.common.dialog.LoadingDialog;
import net.wt.gate.common.utils.JiaToast;

public class DetailRemoteunlockDetailFragment extends BaseFragment {

    private final String TAG = DetailRemoteunlockDetailFragment.class.getSimpleName();
    public final static String ENTER_TYPE = "ENTER_TYPE";   //从列表进入传类型0
    /**
     * Argument key for the RemoteUnlockBean, which is read with getParcelable, so the bean must be
     * passed as a Parcelable.
     */
    public final static String ENTER_ITEM = "ENTER_ITEM";

    /**
     * -1 doubles as the "argument missing" marker that onViewCreated rejects.
     */
    private int mEnterType = -1;    //进入类型，可能从列表进入、也可能从添加进入
    private RemoteunlockVM mRemoteunlockVM;
    private MainVM mMainVM;
    private RemoteUnlockBean mItem;
    /**
     * Formats startTime and stopTime as epoch milliseconds in the device's default locale.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    private BottomSheetDialog mShapeDialog = null;      //分享对话框
    /**
     * Held so that at most one loading dialog is open; it is nulled again when hidden.
     */
    private LoadingDialog mWaitForDialog;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // Scoped to the activity, so this fragment gets the same RemoteunlockVM instance that the
        // list fragment uses.
        mRemoteunlockVM = new ViewModelProvider(getActivity()).get(RemoteunlockVM.class);
        mMainVM = new ViewModelProvider(getActivity()).get(MainVM.class);
        // getArguments() must be non-null here, so this fragment has to be opened with a Bundle.
        mEnterType = getArguments().getInt(ENTER_TYPE, -1);
        mItem = getArguments().getParcelable(ENTER_ITEM);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    //加载faragment布局
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bl_fragment_detail_remoteunlock_detail, container, false);
    }

    //fragment的视图（View）被创建完成后会立即调用此方法
    //用来完成对View对象的初始化
    //所有的view的控件都必须通过view调用findViewById去获取
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Bail out before any view wiring, because everything below dereferences mItem.
        if (mItem == null || -1 == mEnterType) {
            JiaToast.show("参数为空");
            Navigation.findNavController(requireView()).navigateUp();

            return;
        }

        //拦截返回键
        view.setFocusableInTouchMode(true);
        // The root view must hold focus for its OnKeyListener to receive the back key.
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP is handled, so one press navigates once instead of on both down
                // and up.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK://监控返回键
                            if (mEnterType == 0) {
                                Navigation.findNavController(requireView()).navigateUp();
                            } else {
                                // Pops every destination above the list fragment but keeps the
                                // list itself (inclusive is false).
                                Navigation.findNavController(getView()).popBackStack(R.id.detailRemoteunlockListFragment, false);
                            }
                            // Returning true consumes the key so the default back handling does
                            // not also run.
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        TextView title = view.findViewById(R.id.title);
        title.setText("远程开锁");

        //返回上一页面
        view.findViewById(R.id.back).setOnClickListener((v) -> {
            if (mEnterType == 0) {
                Navigation.findNavController(requireView()).navigateUp();
            } else {
                Navigation.findNavController(getView()).popBackStack(R.id.detailRemoteunlockListFragment, false);
            }
        });



        TextView expired = view.findViewById(R.id.expired);
        // Expired only once the current time is strictly past stopTime; a stopTime equal to now
        // still counts as valid.
        if (System.currentTimeMillis() > mItem.stopTime) {
            expired.setVisibility(View.VISIBLE);
        } else {
            expired.setVisibility(View.GONE);
        }

        //名称
        ((TextView) view.findViewById(R.id.name)).setText(mItem.name);
        TextView password = view.findViewById(R.id.password);
        // Opened from the list, the password stays masked; from other entries originalPwd is shown
        // in plain text.
        if (mEnterType == 0) {
            password.setText("******");
        } else {
            password.setText(mItem.originalPwd);
        }

        //复制密码
        Button copyPwd = view.findViewById(R.id.copy_btn);
        if (mEnterType == 0) {
            copyPwd.setVisibility(View.GONE);
        } else {
            copyPwd.setVisibility(View.VISIBLE);
        }
        copyPwd.setOnClickListener((v)->{
            try {
                // If getting the clipboard or setting the clip throws, the stack trace is printed
                // and the "copied" toast still appears.
                ClipboardManager cmb = (ClipboardManager) getActivity().getApplication().
                        getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Password", mItem.originalPwd));
            } catch (Exception e) {
                e.printStackTrace();
            }
            JiaToast.show("已复制到剪切板");
        });

        TextView info = view.findViewById(R.id.info);
        // effectiveTime is displayed as the use count, followed by the unit character.
        info.setText("生效时间： " + mSimpleDateFormat.format(mItem.startTime)
                + "\n失效时间： " + mSimpleDateFormat.format(mItem.stopTime)
                + "\n使用次数： " + mItem.effectiveTime + "次");

        TextView tips = view.findViewById(R.id.tips);
        tips.setOnClickListener((v) -> {
            showAboutDialog();
        });

        Button share = view.findViewById(R.id.share);
        share.setOnClickListener((v) -> {
            showShapeDialog();
        });

        Button delete = view.findViewById(R.id.delete);
        delete.setOnClickListener((v) -> {
            showDeleteDialog(mItem);
        });

        // Bound to the view lifecycle, so the observer is removed when the view is destroyed. A
        // false result keeps the user on this screen and shows a toast.
        mRemoteunlockVM.deleteDataLd.observe(getViewLifecycleOwner(), (result) -> {
            hideWaitDialog();
            if (result) {
                if (mEnterType == 0) {
                    Navigation.findNavController(requireView()).navigateUp();
                } else {
                    Navigation.findNavController(getView()).popBackStack(R.id.detailRemoteunlockListFragment, false);
                }
            } else {
                JiaToast.show("删除失败");
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Builds a new GuideDialog on each call with the fixed three-step usage text.
     */
    private void showAboutDialog() {
        GuideDialog mGuideDialog = new GuideDialog(getActivity(), true);
        mGuideDialog.setTitle("远程密码使用教程");
        String content = "1 点击远程开锁详情下的分享按钮，通过微 信分享给需要开门的好友。\n\n" +
                "2 通过私密的方式告知好友该远程开锁的密码。\n\n" +
                "3 好友在分享微信页面打开门锁小程序，把  手机靠近 智能锁，输入密码开门。";
        mGuideDialog.setContent(content).show();
    }

    private void showShapeDialog() {
        // Any share sheet still open is dismissed first, so only one exists at a time.
        if (mShapeDialog != null) {
            mShapeDialog.dismiss();
            mShapeDialog = null;
        }

        mShapeDialog = new BottomSheetDialog(getActivity());
        final View viewShape = LayoutInflater.from(getActivity()).inflate(R.layout.bl_dialog_share, null);
        mShapeDialog.setContentView(viewShape);
        mShapeDialog.findViewById(R.id.tv_enter).setOnClickListener((v) -> {
            mShapeDialog.dismiss();
            mShapeDialog = null;

            // Shares mItem.pwd rather than the originalPwd shown on screen, together with mac and
            // slaveBlekey from MainVM's BLE info.
            WechatUtils.shareRemoteUnlock(getActivity(), mItem.pwd, mItem, mMainVM.getBleInfoBean().mac, mMainVM.getBleInfoBean().slaveBlekey);
        });
        mShapeDialog.findViewById(R.id.tv_cancel).setOnClickListener((v) -> {
            mShapeDialog.dismiss();
            mShapeDialog = null;
        });
        mShapeDialog.show();
    }

    private void showDeleteDialog(RemoteUnlockBean item) {
        SelectDialog dialog = new SelectDialog(getActivity(), false, "提示", "是否确认删除？", "取消", "确认");
        dialog.getLeftButton().setOnClickListener((v) -> {
            dialog.dismiss();
        });
        // Confirming shows the loading dialog before calling delete; the outcome arrives through
        // the deleteDataLd observer, not here.
        dialog.getRightButton().setOnClickListener((v) -> {
            dialog.dismiss();

            showWaitDialog("删除中");
            mRemoteunlockVM.delete(item);
        });
        dialog.show();
    }

    private void showWaitDialog(String message){
        if (mWaitForDialog != null) {
            mWaitForDialog.dismiss();
            mWaitForDialog = null;
        }

        mWaitForDialog = new LoadingDialog(requireContext(), message);
        // The dialog cannot be dismissed by the user; only hideWaitDialog, called from the delete
        // observer, closes it.
        mWaitForDialog.setCancelable(false);
        mWaitForDialog.setCanceledOnTouchOutside(false);
        mWaitForDialog.show();
    }

    private void hideWaitDialog(){
        if (mWaitForDialog != null) {
            mWaitForDialog.dismiss();
            mWaitForDialog = null;
        }
    }
}
