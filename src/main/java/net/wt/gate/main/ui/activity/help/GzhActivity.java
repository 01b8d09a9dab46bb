/*
 * Builds a contact screen with a title bar, a QR image, a message with an orange name in the
 * middle, and a phone-number entry. Tapping the QR image opens an action sheet whose one item
 * saves the QR drawable to the gallery after a permission check. The save runs on a work thread,
 * and a toast reports the result. Tapping the phone-number view opens a web page in
 * WebViewActivity, and both taps first pass ButtonDelayUtil.isFastClick().
 */
package net.wt.gate.main.ui.activity.help;

import android.Manifest;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.hb.dialog.myDialog.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

import net.wt.gate.common.base.BaseActivity;
import net.wt.gate.common.libs.async.WorkThread;
import net.wt.gate.common.libs.permission.PermissionManager;
import net.wt.gate.common.utils.JiaToast;
import net.wt.gate.common.utils.Save2GalleryUtil;
import net.wt.gate.main.R;
import net.wt.gate.main.ui.activity.common.WebViewActivity;
import net.wt.gate.main.util.ButtonDelayUtil;

public class GzhActivity extends BaseActivity implements View.OnClickListener {

    public final String TAG = "GzhActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_gzh);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        View title_layout = findViewById(R.id.title_layout);
        TextView title_txt = title_layout.findViewById(R.id.title);
        title_txt.setText("联系我们");
        ImageButton back = title_layout.findViewById(R.id.back);
        // The back button in the shared title layout only closes this screen.
        back.setOnClickListener(v -> finish());

        ImageView qr_img = findViewById(R.id.qr_img);
        qr_img.setOnClickListener(this);

        TextView tv_content = findViewById(R.id.title_txt);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("欢迎关注");
        String text = " 示例科技 ";
        SpannableString spannableString = new SpannableString(text);
        // The span covers the whole inserted name, spaces included, and only recolors it and drops
        // the underline; its onClick does nothing.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint textPaint) {
                //设置颜色
                super.updateDrawState(textPaint);
                textPaint.setColor(Color.parseColor("#FF7A0D"));
                textPaint.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
            }
        }, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The text is put together in order: the prefix, then the styled name, then the suffix.
        spannableStringBuilder.append(spannableString);
        spannableStringBuilder.append("公众号，获取更多服务，或反馈您的诉求和建议。");
        // 去掉点击时的高亮背景
        tv_content.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tv_content.setText(spannableStringBuilder);

        View tv_phone_number = findViewById(R.id.phone_number);
        tv_phone_number.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // A tap is handled only when isFastClick() returns true; otherwise it is ignored.
        if (!ButtonDelayUtil.isFastClick()) {
            return;
        }
        int viewId = v.getId();
        if (R.id.qr_img == viewId) {
            // The sheet has a single item, so choosing it always runs saveImage2Photos.
            new ActionSheetDialog(this).builder().addSheetItem("保存到相册", null, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    saveImage2Photos();
                }
            }).show();
        } else if (R.id.phone_number == viewId) {
            WebViewActivity.lancher(this, "售后服务", "https://mp.weixin.qq.com/s/GkJdD2CeMQB5ZUOU8x3ppA");
        }
    }


    private void saveImage2Photos() {
        List<String> permissionList = new ArrayList<>();
        // Below Android 13 (TIRAMISU) the write-storage permission is requested; on 13 and above,
        // read permissions for media images and video are requested instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
            permissionList.add(Manifest.permission.READ_MEDIA_VIDEO);
        }

        // The explanation string and the permission list go to PermissionManager, whose callback
        // reports whether access was granted.
        PermissionManager.get().checkPermission(
                GzhActivity.this,
                "示例应用需要存储权限来保存音视频数据到相册",
                permissionList, hasPermission -> {
                    // Without permission nothing is saved and only the failure toast appears.
                    if (!hasPermission) {
                        JiaToast.show("保存失败");
                        return;
                    }
                    WorkThread.getDefault().postTask(new WorkThread.ITask() {
                        @Override
                        public Object onDo(Object... objects) {
                            // Saves the QR mipmap under the name "zsj" plus the current time in
                            // milliseconds, so saves made in different milliseconds get different
                            // names.
                            return Save2GalleryUtil.saveDrawable2Gallery(GzhActivity.this, getResources(), R.mipmap.main_gzh_qr, null, "zsj" + System.currentTimeMillis());
                        }

                        @Override
                        public void onResult(Object o) {
                            // onResult casts the onDo result to boolean, and true shows the
                            // success toast.
                            if ((boolean) o) {
                                JiaToast.show("已保存到相册");
                            } else {
                                JiaToast.show("保存失败");
                            }
                        }
                    });
                });
    }
}
