/*
 * Registration screen that collects a phone number, an SMS verification code and a password, and
 * posts them to the account service. Tapping the get-code text disables it and requests a code. On
 * success, a Timer-driven countdown rewrites its label each second and re-enables it at the end;
 * on failure, it is re-enabled at once. One TextWatcher shared by the three inputs makes the
 * register button clickable only once each input has a minimum length. The button's handler then
 * also demands the consent checkbox and a password-strength check before sending. Both requests
 * are tagged with the activity so onDestroy can cancel them along with the timer.
 */
package net.wt.gate.main.ui.activity.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.wt.gate.common.base.BaseActivity;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.common.dialog.LoadingDialog;
import net.wt.gate.common.libs.okhttpplus.OkhttpPlus;
import net.wt.gate.common.libs.okhttpplus.callback.BeanCallback;
import net.wt.gate.common.libs.okhttpplus.help.ActionsHelper;
import net.wt.gate.common.libs.okhttpplus.help.JsonBodyHelper;
import net.wt.gate.common.libs.okhttpplus.model.EmptyBean;
import net.wt.gate.common.utils.KeyboardUtil;
import net.wt.gate.common.utils.MD5Util;
import net.wt.gate.common.utils.StringUtil;
import net.wt.gate.common.utils.ToastUtils;
import net.wt.gate.main.R;
import net.wt.gate.main.ui.activity.common.WebViewActivity;
import net.wt.gate.main.util.ButtonDelayUtil;
import net.yt.lib.log.L;

public class RegisterActivity extends BaseActivity {
    private final String TAG = RegisterActivity.class.getSimpleName();
    private TextView mTitle;
    private ImageButton mBack;
    private EditText mPhoneEdit; // 请输入手机号
    private EditText mPasswordEdit; // 请设置密码
    private EditText mCodeEdit; //请输入验证码
    private TextView mGetCode; // 获取验证码
    private ImageView mCheckImage; // 勾选协议按钮
    private TextView mProtocol; // 文本的协议
    private Button mBtnRegister; // 注册的按钮
    private LoadingDialog mWaitForDialog;

    /**
     * A new Timer is created for each successful code request in startCountDownTime; onDestroy
     * cancels it if one exists.
     */
    private Timer mTimer;
    private TimerTask mTimerTask = new MyTimerTask();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_register);
        initView();
        initAgreementAndPrivacy();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled and every request tagged with this activity is cancelled through
        // tag(this).
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
        OkhttpPlus.instance().cancel(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The screen closes whenever it becomes visible while a non-empty token is stored.
        if (!TextUtils.isEmpty(UserDataSP.getInstance().getToken())) {
            finish();
        }
    }

    private void initView() {
        mTitle = findViewById(R.id.title);
        mBack = findViewById(R.id.back);
        mPhoneEdit = findViewById(R.id.phone_edit);
        mPasswordEdit = findViewById(R.id.password_edit);
        mCodeEdit = findViewById(R.id.code_edit);
        mGetCode = findViewById(R.id.get_code);
        mCheckImage = findViewById(R.id.checkImage);
        mProtocol = findViewById(R.id.protocol);
        mBtnRegister = findViewById(R.id.btn_register);

        // The consent box starts unchecked, and the register button starts grey and unclickable;
        // only the text watcher turns the button on.
        mCheckImage.setSelected(false); // 默认未选中
        mTitle.setText(R.string.main_registerAccount);
        mBtnRegister.setBackgroundResource(R.drawable.main_shape_gray6c_radius_5dp);
        mBtnRegister.setClickable(false);
    }

    /**
     *  初始化协议文本
     */
    private void initAgreementAndPrivacy() {
        // This builds "我已阅读并同意《用户协议》和《隐私政策》", with the two bracketed titles as clickable spans
        // that open WebViewActivity with their page URL.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String readAndAgree = "我已阅读并同意";
        sb.append(readAndAgree);
        String ua = "《用户协议》";
        SpannableString userAgreementSpan = new SpannableString(ua);
        userAgreementSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The handler goes on only when ButtonDelayUtil.isFastClick() returns true, the
                // same guard the get-code and register handlers use.
                if (!ButtonDelayUtil.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://docs.example/userAgreement.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Links are drawn in the accent color without an underline.
                ds.setColor(Color.parseColor("#FF7A0D"));
                ds.setUnderlineText(false);
            }
        }, 0, ua.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.append(userAgreementSpan);
        sb.append("和");
        String pp = "《隐私政策》";
        SpannableString privacyPolicySpan = new SpannableString(pp);
        privacyPolicySpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (!ButtonDelayUtil.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://docs.example/privacyPolicy.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF7A0D"));
                ds.setUnderlineText(false);
            }
        }, 0, pp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.append(privacyPolicySpan);

        // LinkMovementMethod routes taps on the text to the ClickableSpans, and the transparent
        // highlight hides the color a tapped link would otherwise show.
        mProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        mProtocol.setHighlightColor(getResources().getColor(android.R.color.transparent));
        mProtocol.setText(sb);
    }

    private void initListener() {
        mBack.setOnClickListener(view -> finish());
        mGetCode.setOnClickListener(view -> {
            if (!ButtonDelayUtil.isFastClick()) {
                return;
            }
            String phone = mPhoneEdit.getText().toString();
            // A phone number shorter than 7 characters only shows a toast and changes nothing; for
            // example, "123456" is rejected here.
            if (TextUtils.isEmpty(phone) || phone.length() < 7) {
                ToastUtils.shortToast("请输入正确手机号码");
                return;
            }

            // The text is disabled before the request is sent, so a second tap cannot start
            // another one. getPhoneCode's callbacks re-enable it, either through the countdown or
            // at once on failure.
            canNotGetPhoneCode();
            getPhoneCode(phone);
        });
        mCheckImage.setOnClickListener(view -> check());
        // A tapped link leaves its span selected; only taps outside the links toggle consent.
        mProtocol.setOnClickListener(view -> {
            if (mProtocol.getSelectionStart() == -1) check();
        });
        mBtnRegister.setOnClickListener(view -> {
            if (!ButtonDelayUtil.isFastClick()) {
                return;
            }
            // Consent is checked here rather than in the watcher, so an unchecked box gives a
            // toast instead of a silently dead button.
            if (!mCheckImage.isSelected()) {
                ToastUtils.shortToast("请先阅读并同意《用户协议》和《隐私政策》");
                return;
            }
            KeyboardUtil.hintKeyBoard(this);

            register();
        });
        // setOnClickListener makes a view clickable, so clickability is reset here until the
        // inputs qualify.
        mBtnRegister.setClickable(false);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This runs after any of the three fields changes. For example, phone "1380013",
                // password "abc123" and code "1234" (7, 6 and 4 characters) enable the button, and
                // deleting one character from any of them disables it again.
                if (mPhoneEdit.getText().toString().length() >= 7
                        && mPasswordEdit.getText().toString().length() >= 6
                        && mCodeEdit.getText().toString().length() >= 4) {
                    mBtnRegister.setBackgroundResource(R.drawable.main_my_btn_bg_selector);
                    mBtnRegister.setClickable(true);
                } else {
                    mBtnRegister.setBackgroundResource(R.drawable.main_shape_gray6c_radius_5dp);
                    mBtnRegister.setClickable(false);
                }
            }
        };

        mPhoneEdit.addTextChangedListener(textWatcher);
        mPasswordEdit.addTextChangedListener(textWatcher);
        mCodeEdit.addTextChangedListener(textWatcher);
    }

    /**
     *  勾选阅读协议按钮
     */
    private void check() {
        // The selected state is the consent flag read by the register handler; the icon just
        // mirrors it.
        mCheckImage.setSelected(!mCheckImage.isSelected());
        if (mCheckImage.isSelected()) {
            mCheckImage.setImageResource(R.drawable.main_ic_check_1);
        } else {
            mCheckImage.setImageResource(R.drawable.main_ic_no_check_1);
        }
    }

    /**
     *  获取验证码
     */
    private void getPhoneCode(String phone) {
        // The type string names the request and also picks its URL and common headers through
        // ActionsHelper.
        String type = "AppSendVerificationCode";
        String body = new JsonBodyHelper()
                .addParams("type", 0) // 固定为0
                .addParams("country_code", "86")
                .addParams("phone", phone).build();
        // A null body or header map is only logged, and the request is still sent.
        if (body == null) {
            L.ee(TAG, type + " body参数获取失败");
        }
        // 公共的head参数
        Map<String, String> headers = ActionsHelper.instance().buildCommonHeads(type);
        if (headers == null) {
            L.ee(TAG, type + " head参数获取失败");
        }
        OkhttpPlus.instance()
                .post()
                .url(ActionsHelper.instance().getUrl(type))
                .headers(headers)
                .tag(this)
                .jsonParams(body)
                .enqueue(new BeanCallback<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean resultBean) {
                        // Success starts the countdown, which keeps the get-code text disabled
                        // until it ends.
                        startCountDownTime();
                    }

                    @Override
                    public void onFail(int errCode, String error, String result) {
                        // Failure re-enables the text at once, so the user can retry without
                        // waiting.
                        canGetPhoneCode();
                        ToastUtils.shortToast("获取验证码失败:" + result);
                    }
                });
    }

    /**
     * The task runs on the Timer thread once per second. It decrements seconds, cancels itself
     * when the count reaches zero, and posts the label update to the UI thread, because views may
     * only be touched there.
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            // The count is captured in remaining so the posted Runnable shows this tick's value.
            // Starting from 60, the first tick runs immediately and shows 59, and the 60th tick,
            // about 59 seconds later, reaches 0.
            final int remaining = --seconds;
            if (remaining <= 0) cancel();
            mGetCode.post(new Runnable() {
                @Override
                public void run() {
                    if (remaining > 0) {
                        mGetCode.setText(remaining + "秒后重发");
                    } else {
                        // The last tick restores the count and the enabled label, then cancels the
                        // whole Timer so its thread ends.
                        seconds = 60;
                        canGetPhoneCode();
                        mTimer.cancel();
                    }
                }
            });
        }
    }

    /**
     * This count is shared by the timer thread and the UI thread, and is reset to 60 at each start
     * and at the end of each countdown.
     */
    private int seconds;
    private void startCountDownTime() {
        seconds = 60;
        // A fresh Timer and task are made for each countdown, because a cancelled Timer cannot be
        // scheduled again and a TimerTask can be scheduled only once. A delay of 0 and a period of
        // 1000 ms give the first tick at once.
        mTimer = new Timer();
        mTimerTask = new MyTimerTask();
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    private void canGetPhoneCode() {
        // Only this enabled state resets the label text; canNotGetPhoneCode changes just the color
        // and clickability, leaving the label for the countdown to overwrite.
        mGetCode.setTextColor(getResources().getColor(R.color.color_FF7A0D));
        mGetCode.setText("获取验证码");
        mGetCode.setClickable(true);
    }

    private void canNotGetPhoneCode() {
        mGetCode.setClickable(false);
        mGetCode.setTextColor(getResources().getColor(R.color.color_696969));
    }

    /**
     *  检测用户输入的数据是否有误
     */
    private boolean checkDataForRegister() {
        // Checks run in order and stop at the first failure, each with its own toast.
        if (TextUtils.isEmpty(mPhoneEdit.getText().toString()) || mPhoneEdit.getText().toString().length() < 7) {
            ToastUtils.shortToast("请输入正确的手机号码");
            return false;
        } else if (TextUtils.isEmpty(mCodeEdit.getText().toString())) {
            ToastUtils.shortToast("请输入验证码");
            return false;
        } else if (TextUtils.isEmpty(mPasswordEdit.getText().toString())) {
            ToastUtils.shortToast("请输入您的密码");
            return false;
        } else if (mPasswordEdit.getText().toString().contains(" ")) {
            ToastUtils.shortToast("密码不能包含空格");
            return false;
        } else if (!StringUtil.match("^(?![A-Z]+$)(?![a-z]+$)(?!\\d+$)(?![\\W_]+$)\\S{6,20}$",
                mPasswordEdit.getText().toString())) {
            ToastUtils.shortToast("密码请输入数字字母中的至少两种，且长度不小于6位，不长于20位");
            return false;
        }
        return true;
    }

    private void register() {
        if (!checkDataForRegister()) {
            return;
        }

        String phone = mPhoneEdit.getText().toString();
        String code = mCodeEdit.getText().toString();
        String password = mPasswordEdit.getText().toString();

        String type = "AppRegisterCellphoneUser";
        String body = new JsonBodyHelper()
                .addParams("country_code", "86")
                .addParams("phone", phone)
                .addParams("password", MD5Util.sha256Str(password)) // sha256加密
                .addParams("verification_code", code).build();
        if (body == null) {
            L.ee(TAG, type + " body参数获取失败");
        }
        // 公共的head参数
        Map<String, String> headers = ActionsHelper.instance().buildCommonHeads(type);
        if (headers == null) {
            L.ee(TAG, type + " head参数获取失败");
        }
        OkhttpPlus.instance()
                .post()
                .url(ActionsHelper.instance().getUrl(type))
                .headers(headers)
                .tag(this)
                .jsonParams(body)
                .enqueue(new BeanCallback<EmptyBean>() {
                    @Override
                    public void onStart() {
                        // The loading dialog covers the request from start to end, and because it
                        // cannot be cancelled, the screen stays blocked until onEnd.
                        waitForDialog().show();
                    }

                    @Override
                    public void onEnd() {
                        waitForDialog().dismiss();
                    }

                    @Override
                    public void onSuccess(EmptyBean resultBean) {
                        ToastUtils.shortToast("注册成功");
                        // After registering, the screen closes instead of logging the user in.
                        finish();
                    }

                    @Override
                    public void onFail(int errCode, String error, String result) {
                        // On failure, the inputs stay filled so the user can correct them and tap
                        // again.
                        ToastUtils.shortToast("注册失败：" + result);
                    }
                });
    }

    private LoadingDialog waitForDialog() {
        // The dialog is created lazily on first use and then reused for every later registration
        // attempt.
        if (mWaitForDialog == null) {
            mWaitForDialog = new LoadingDialog(this, "正在注册");
            mWaitForDialog.setCancelable(false);
            mWaitForDialog.setCanceledOnTouchOutside(false);
        }
        return mWaitForDialog;
    }
}
