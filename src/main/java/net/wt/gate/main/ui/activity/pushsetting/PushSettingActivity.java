/*
 * Shows the notification-push settings screen and sends each row to a system page or to a guide.
 * onCreate inflates the layout, wires the click handlers in initView, and then asks
 * PermissionManager to check notification permission. onResume re-reads the notification state
 * through AliveUtils every time the screen comes back to the front, so the status text reflects
 * changes made in system settings.
 */
package net.wt.gate.main.ui.activity.pushsetting;

import android.os.Build;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import net.wt.gate.common.base.BaseActivity;
import net.wt.gate.common.libs.permission.PermissionManager;
import net.wt.gate.common.libs.rom.RomUtil;
import net.wt.gate.common.utils.JiaToast;
import net.wt.gate.main.R;
import net.wt.gate.main.alive.AliveUtils;
import net.wt.gate.main.ui.activity.common.WebViewActivity;
import net.wt.gate.main.util.ButtonDelayUtil;

/**
 * 通知推送设置界面：通知开关、重启管理、后台行为及操作指南。
 */
public class PushSettingActivity extends BaseActivity {

    private final String TAG = PushSettingActivity.class.getSimpleName();

    /**
     * 通知类型的ui显示，两种：未开启/已开启
     */
    private TextView mNotificationContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_pushsetting);
        // Must run before onResume calls updateUI, because mNotificationContent is only assigned
        // here and updateUI writes to it.
        initView();
        // 检查是否有通知权限，如果没有弹出申请界面
        PermissionManager.get().checkNotificationPermissionAnytime(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        /*
         * 更新通知状态
         */
        updateUI();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initView() {
        ((TextView) findViewById(R.id.title)).setText("通知推送");
        ((ImageButton) findViewById(R.id.back)).setOnClickListener((view) -> finish());
        /**
         * 通知
         */
        mNotificationContent = findViewById(R.id.notification_content);
        findViewById(R.id.notification).setOnClickListener((view) -> {
            // Every handler goes on only when ButtonDelayUtil.isFastClick() returns true; a false
            // result drops the click.
            if (!ButtonDelayUtil.isFastClick()) return;
            AliveUtils.jumpAppNotificationSetting(this);
        });
        /**
         * 重启管理
         */
        findViewById(R.id.reboot).setOnClickListener((view) -> {
            if (!ButtonDelayUtil.isFastClick()) return;
            // A false result shows a toast pointing the user to the guide, and true reports the
            // setting as done.
            AliveUtils.jumpSystemRebootPage(PushSettingActivity.this, (result) -> {
                if (!result)
                    JiaToast.show("请根据指南操作进行设置");
                else
                    JiaToast.show("已经设置完成");
            });
        });
        /**
         * 后台行为
         */
        findViewById(R.id.battery).setOnClickListener((view) -> {
            if (!ButtonDelayUtil.isFastClick()) return;
            // Same pattern as the reboot row, but the failure toast points to the guide document.
            AliveUtils.jumpSystemBackgroundPage(PushSettingActivity.this, (result) -> {
                if (!result)
                    JiaToast.show("请根据操作指南文档进行设置");
                else
                    JiaToast.show("已经设置完成");
            });
        });
        /**
         * 操作指南
         */
        findViewById(R.id.guide_txt).setOnClickListener((view) -> {
            if (!ButtonDelayUtil.isFastClick()) return;
            // Only an exact "zh" maps to Chinese, so any other language, such as "fr", falls back
            // to "en". The language and Build.BRAND are appended as query parameters to the guide
            // page opened in WebViewActivity.
            String lang = RomUtil.getSystemLanguage().equals("zh") ? "zh" : "en";
            WebViewActivity.lancher(this, "", "https://keepalive.example/common/keep-alive/index.html?phone=" + Build.BRAND + "&lang=" + lang);
        });
    }

    /**
     * Grey text with the enabled message when notifications are open, and red text with the
     * blocked warning otherwise.
     */
    private void updateUI() {
        /*
         * 通知
         */
        if (AliveUtils.isAppNotificationOpen(PushSettingActivity.this)) {
            mNotificationContent.setTextColor(getColor(net.wt.gate.common.R.color.color_666666));
            mNotificationContent.setText("已开启，最好打开该应用通知的所有可以打开的通道。");
        } else {
            mNotificationContent.setTextColor(getColor(net.wt.gate.common.R.color.color_FF4848));
            mNotificationContent.setText("未开启，系统会阻止本应用的通知在设备上显示");
        }
    }
}
