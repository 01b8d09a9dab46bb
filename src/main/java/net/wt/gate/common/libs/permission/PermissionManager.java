/*
 * Wraps PermissionX runtime-permission requests behind one lazily created instance and reports
 * each outcome through ICheckPremissionResult.onFinish. The checkPermission overloads ask for any
 * list of permissions from an activity or a fragment. Each request shows a reason dialog before
 * the system prompt and a settings dialog for permissions the user has permanently denied. The
 * notification methods ask for POST_NOTIFICATIONS only on API 33 and above, and they share a
 * stored "already asked" flag in PermissionSP. checkNotificationPermission skips the prompt while
 * that flag is set, both notification methods set it once a result arrives, and a LoginEvent
 * clears it, but only after init has registered this instance on the global event bus.
 */
package net.wt.gate.common.libs.permission;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.ArrayList;
import java.util.List;

import net.wt.gate.common.R;
import net.wt.gate.common.data.events.LoginEvent;
import net.wt.gate.common.libs.eventbus.GlobalEventBus;
import net.yt.lib.log.L;
import net.yt.lib.sdk.core.AppHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 * 1、动态权限工具
 * </pre>
 */
public class PermissionManager {

    private static final String TAG = "PermissionManager";

    /**
     * Declared volatile so the double-checked locking in get() never hands another thread a partly
     * constructed instance.
     */
    private static volatile PermissionManager sInstance;
    /**
     * The outer null check avoids taking the lock on every call, and the inner check stops two
     * threads that both saw null from creating two instances.
     */
    public static PermissionManager get() {
        if (sInstance == null) {
            synchronized (PermissionManager.class) {
                if (sInstance == null) {
                    sInstance = new PermissionManager();
                }
            }
        }
        return sInstance;
    }

    //-----------------------------------------------
    private PermissionManager() {
    }

    /**
     * Call this once before relying on login events. Until it runs, onEvent0 is never delivered
     * and the notification flag is never reset. The application argument is not read.
     */
    public void init(Application application) {
        // 注册登录事件监听
        GlobalEventBus.register(this);
    }

    //--------------------------------------------------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent0(LoginEvent message) {
        // 登录后重置通知权限的询问记录
        PermissionSP.get().setNotificationPermission(false);
    }

    //--------------------------------------------------------------------------------

    /**
     * 请求多个权限
     *
     * @param activity      上下文
     * @param permissions   申请的权限
     */
    public void checkPermission(FragmentActivity activity, String explainStr, List<String> permissions, ICheckPremissionResult checkPremissionResult) {
        // 默认说明文字
        String defaultStr = getString(R.string.common_you_need_to_agree_to_the_following_permissions_for_normal_use);

        // A null activity returns without calling the callback, so the caller never receives
        // onFinish for this request.
        if (activity == null) {
            return;
        }

        // 权限
        List<String> requestPermission = new ArrayList<>();
        // The permissions are copied into a fresh list before being handed to PermissionX. A null
        // permissions list throws NullPointerException here.
        requestPermission.addAll(permissions);

        // An empty list skips every dialog and reports true at once.
        if (!requestPermission.isEmpty()) {
            // explainReasonBeforeRequest makes the reason dialog appear before the system prompt,
            // not only after a first denial. Both tint arguments use the theme colour.
            PermissionX.init(activity)
                    .permissions(requestPermission)
                    .setDialogTintColor(activity.getColor(R.color.color_theme), activity.getColor(R.color.color_theme))
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason(new ExplainReasonCallback() {
                        @Override
                        public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                            // A null explainStr falls back to defaultStr, which is resolved at the
                            // start of the method. The positive button uses the "setting" text.
                            scope.showRequestReasonDialog(deniedList, explainStr == null ? defaultStr : explainStr, getString(R.string.common_setting), getString(R.string.common_cancel));
                        }
                    })
                    .onForwardToSettings(new ForwardToSettingsCallback() {
                        @Override
                        public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                            // PermissionX calls this for permissions that the system will no
                            // longer prompt for. The dialog sends the user to the app's settings
                            // screen to grant them manually.
                            scope.showForwardToSettingsDialog(deniedList, getString(R.string.common_you_need_to_manually_set_the_necessary_permissions_in_the_settings), getString(R.string.common_setting), getString(R.string.common_cancel));
                        }
                    })
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                            // allGranted is true only when every requested permission was granted.
                            // If one of two permissions is granted and the other is denied, the
                            // callback receives false.
                            if (allGranted) {
                                if (checkPremissionResult != null) {
                                    checkPremissionResult.onFinish(true);
                                }
                            } else {
                                if (checkPremissionResult != null) {
                                    checkPremissionResult.onFinish(false);
                                }
                            }
                        }
                    });
        } else {
            if (checkPremissionResult != null) {
                checkPremissionResult.onFinish(true);
            }
        }
    }

    /**
     * Works like the activity overload but binds PermissionX to the fragment. The tint colours are
     * read through fragment.getContext(), so the fragment must be attached when this is called.
     */
    public void checkPermission(Fragment fragment, String explainStr, List<String> permissions, ICheckPremissionResult checkPremissionResult) {
        // 默认说明文字
        String defaultStr = getString(R.string.common_you_need_to_agree_to_the_following_permissions_for_normal_use);

        if (fragment == null) {
            return;
        }

        // 权限
        List<String> requestPermission = new ArrayList<>();
        requestPermission.addAll(permissions);

        if (!requestPermission.isEmpty()) {
            PermissionX.init(fragment)
                    .permissions(requestPermission)
                    .setDialogTintColor(fragment.getContext().getColor(R.color.color_theme), fragment.getContext().getColor(R.color.color_theme))
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason(new ExplainReasonCallback() {
                        @Override
                        public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                            scope.showRequestReasonDialog(deniedList, explainStr == null ? defaultStr : explainStr, getString(R.string.common_setting), getString(R.string.common_cancel));
                        }
                    })
                    .onForwardToSettings(new ForwardToSettingsCallback() {
                        @Override
                        public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                            scope.showForwardToSettingsDialog(deniedList, getString(R.string.common_you_need_to_manually_set_the_necessary_permissions_in_the_settings), getString(R.string.common_setting), getString(R.string.common_cancel));
                        }
                    })
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                            if (allGranted) {
                                if (checkPremissionResult != null) {
                                    checkPremissionResult.onFinish(true);
                                }
                            } else {
                                if (checkPremissionResult != null) {
                                    checkPremissionResult.onFinish(false);
                                }
                            }
                        }
                    });
        } else {
            if (checkPremissionResult != null) {
                checkPremissionResult.onFinish(true);
            }
        }
    }

    //--------------------------------------------------------------------------------
    public void checkNotificationPermission(Fragment fragment, ICheckPremissionResult checkPremissionResult) {
        // A null fragment returns with no callback at all.
        if (fragment == null) {
            return;
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that, and also when
        // the flag says it was already asked, this reports true without asking.
        if (Build.VERSION.SDK_INT < 33) {
            // 安卓版本低于33不处理此权限
            if (checkPremissionResult != null) {
                checkPremissionResult.onFinish(true);
            }
            return;
        } else {
            // When the flag is set, the method reports true even if the user denied the permission
            // last time. A true result here therefore means "nothing left to ask", not "granted".
            if(PermissionSP.get().getNotificationPermission()){
                // 已经问过权限了，不再问了
                if (checkPremissionResult != null) {
                    checkPremissionResult.onFinish(true);
                }
                return;
            }
        }

        // 权限
        List<String> requestPermission = new ArrayList<>();
        requestPermission.add(Manifest.permission.POST_NOTIFICATIONS);

        // The dialogs use fixed notification texts, because this method takes no caller-supplied
        // explanation.
        PermissionX.init(fragment)
                .permissions(requestPermission)
                .setDialogTintColor(fragment.getContext().getColor(R.color.color_theme), fragment.getContext().getColor(R.color.color_theme))
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList, getString(R.string.common_the_device_alarm_doorbell_notifies_you_that_you_agree_to_the_notification_permission_before_normal_use),
                                getString(R.string.common_setting), getString(R.string.common_cancel));
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                        scope.showForwardToSettingsDialog(deniedList, getString(R.string.common_notification_permissions_need_to_be_set_manually_in_settings),
                                getString(R.string.common_setting), getString(R.string.common_cancel));
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        checkPremissionResult.onFinish(allGranted);
                        // 无论是否授权，都记为已经问过，下次就不问了
                        PermissionSP.get().setNotificationPermission(true);
                        // Log
                        if (allGranted) {
                            // Only writes the outcome to the log under TAG. The callback has
                            // already been invoked at this point.
                            L.dd(TAG, "\u83b7\u53d6\u901a\u77e5\u6743\u9650\u6210\u529f");
                        } else {
                            L.dd(TAG, "\u83b7\u53d6\u901a\u77e5\u6743\u9650\u5931\u8d25");
                        }
                    }
                });
    }

    /**
     * 不论之前是否问过，都请求一次通知权限
     */
    public void checkNotificationPermissionAnytime(FragmentActivity activity) {
        // This variant takes no callback, so a null activity or an old API level ends silently,
        // and the caller never learns the result.
        if (activity == null) {
            return;
        }

        if (Build.VERSION.SDK_INT < 33) {
            // 安卓版本低于33不处理此权限
            return;
        }

        // 权限
        List<String> requestPermission = new ArrayList<>();
        requestPermission.add(Manifest.permission.POST_NOTIFICATIONS);

        // The request is made even when the "already asked" flag is set. The flag is still set
        // after the result, so a later checkNotificationPermission will not prompt again.
        PermissionX.init(activity)
                .permissions(requestPermission)
                .setDialogTintColor(activity.getColor(R.color.color_theme), activity.getColor(R.color.color_theme))
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList, getString(R.string.common_the_device_alarm_doorbell_notifies_you_that_you_agree_to_the_notification_permission_before_normal_use),
                                getString(R.string.common_setting), getString(R.string.common_cancel));
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                        scope.showForwardToSettingsDialog(deniedList, getString(R.string.common_notification_permissions_need_to_be_set_manually_in_settings),
                                getString(R.string.common_setting), getString(R.string.common_cancel));
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        // 无论是否授权，都记为已经问过，下次就不问了
                        PermissionSP.get().setNotificationPermission(true);
                        // Log
                        if (allGranted) {
                            L.dd(TAG, "\u83b7\u53d6\u901a\u77e5\u6743\u9650\u6210\u529f");
                        } else {
                            L.dd(TAG, "\u83b7\u53d6\u901a\u77e5\u6743\u9650\u5931\u8d25");
                        }
                    }
                });
    }

    //--------------------------------------------------------------------------------
    public interface ICheckPremissionResult {
        /**
         * ret is true when every requested permission was granted, and also when no prompt was
         * needed: an empty list, an API level below 33, or a notification prompt that was already
         * asked.
         */
        void onFinish(boolean ret);
    }


    private void gotoAppDetailSetting(Fragment fragment) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", fragment.getActivity().getPackageName(), null);
        intent.setData(uri);
        fragment.getActivity().startActivity(intent);
    }

    /**
     * Strings are resolved through the application held by AppHelper, so dialog texts do not
     * depend on the calling activity's context.
     */
    private String getString(int res) {
        return AppHelper.I().getApp().getString(res);
    }
}
