/*
 * Runs the account deletion screen for the stored mobile number: the user requests an SMS code,
 * types it, confirms in a dialog, and the code is sent to the unregister endpoint. The code button
 * is made unclickable on tap, and a successful code request starts a 60 second CountDownTimer that
 * re-enables it when it finishes; a failed request re-enables it at once. A successful unregister
 * request hands the rest to AccountWork.unregister, and onDestroy cancels tagged requests and the
 * countdown.
 */
package net.wt.gate.main.ui.activity.account;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Map;

import net.wt.gate.common.base.BaseActivity;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.common.libs.okhttpplus.OkhttpPlus;
import net.wt.gate.common.libs.okhttpplus.callback.BeanCallback;
import net.wt.gate.common.libs.okhttpplus.help.ActionsHelper;
import net.wt.gate.common.libs.okhttpplus.help.JsonBodyHelper;
import net.wt.gate.common.libs.okhttpplus.model.EmptyBean;
import net.wt.gate.common.utils.ToastUtils;
import net.wt.gate.main.R;
import net.wt.gate.main.ui.dialog.SelectDialog;
import net.wt.gate.main.util.ButtonDelayUtil;
import net.wt.gate.main.work.account.AccountWork;
import net.yt.lib.log.L;

/**
 * 注销用户
 */
public class UnregisterActivity extends BaseActivity {

  private final String TAG = "UnregisterActivity";
  /**
   * Holds the running countdown so codeCountdown can replace it and onDestroy can stop it.
   */
  private CountDownTimer mCountDown;
  private TextView mGetCodeTv;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.main_activity_unregister);
    initView();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // 停止所有网络请求
    OkhttpPlus.instance().cancel(this);
    // Cancelling the countdown here keeps onTick and onFinish from touching views after the
    // activity is destroyed.
    if (mCountDown != null) {
      mCountDown.cancel();
      mCountDown = null;
    }
  }

  private void initView() {
    TextView titleTv = findViewById(R.id.title);
    titleTv.setText("注销账号");
    ImageButton back = findViewById(R.id.back);
    back.setOnClickListener(view -> finish());

    TextView phoneContentTv = findViewById(R.id.phoneNumberContent);
    // Shows the stored country code and mobile joined by a dash, for example "86-13812345678".
    phoneContentTv.setText(UserDataSP.getInstance().getCountryCode()
            + "-" + UserDataSP.getInstance().getMobile());

    SpannableString tips2Str = new SpannableString("如果您确定提交“注销账号”申请，" +
            "账号注销将立即完成注销服务");
    // Offsets 21 to 23 cover the two characters "立即" in the text, so only those are coloured.
    tips2Str.setSpan(new ForegroundColorSpan(Color.parseColor("#7787A9")),
            21, 23, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    TextView tips2Tv = findViewById(R.id.tips2);
    tips2Tv.setText(tips2Str);

    mGetCodeTv = findViewById(R.id.getCode);
    mGetCodeTv.setOnClickListener(view -> {
      if (!ButtonDelayUtil.isFastClick()) {
        return;
      }
      // Made unclickable before the request; the failure callback or the countdown's onFinish
      // makes it clickable again.
      mGetCodeTv.setClickable(false);
      getSmsCode();
    });

    View confirmBtn = findViewById(R.id.confirm);
    confirmBtn.setOnClickListener(view -> {
      if (!ButtonDelayUtil.isFastClick()) {
        return;
      }
      // The phone check uses stored user data, not a field the user types in.
      String phone = UserDataSP.getInstance().getMobile();
      if (TextUtils.isEmpty(phone) || phone.length() < 7) {
        ToastUtils.shortToast("手机号码不正确");
        return;
      }
      // The code is trimmed first, so surrounding spaces don't count toward the 4 to 6 character
      // limit.
      String smsCode = ((EditText) findViewById(R.id.codeContent)).getText().toString().trim();
      if (smsCode == null || smsCode.length() < 4 || smsCode.length() > 6) {
        ToastUtils.shortToast("请输入4-6位短信验证码");
        return;
      }
      // 显示选择框
      SelectDialog dialog = new SelectDialog(this, true, "注销账号",
              "注销后，此账户下的所有数据也将被永久删除，确定注销？", "取消", "确定");
      dialog.getLeftButton().setOnClickListener(view1 -> dialog.dismiss());
      // 确认注销
      dialog.getRightButton().setOnClickListener(view12 -> {
        dialog.dismiss();
        unregister(smsCode);
      });

      dialog.show();
    });
  }

  private void getSmsCode() {
    String phoneNum = UserDataSP.getInstance().getMobile();
    // When the stored number is empty or shorter than 7, it is logged and phone is sent as null;
    // the request still goes out.
    if (TextUtils.isEmpty(phoneNum) || phoneNum.length() < 7) {
      L.ee(TAG, "AppSendVerificationCode 手机号码不正确 " + phoneNum);
      phoneNum = null;
    }
    // Type 3 marks this code request, where ResetPwdActivity sends 2, and it is sent as a number.
    String type = "3";
    //{"type":3,"country_code":"86","phone":"手机号"}
    String body = new JsonBodyHelper()
            .addParams("type", Integer.parseInt(type))
            .addParams("country_code", "86")
            .addParams("phone", phoneNum)
            .build();
    if (body == null) {
      L.ee(TAG, "AppSendVerificationCode body参数获取失败");
    }
    Map<String, String> heads = ActionsHelper.instance().buildCommonHeads("AppSendVerificationCode");
    if (heads == null) {
      L.ee(TAG, "AppSendVerificationCode head参数获取失败");
    }
    OkhttpPlus.instance()
            .post()
            .url(ActionsHelper.instance().getUrl("AppSendVerificationCode"))
            .headers(heads)
            .tag(this)
            .jsonParams(body)
            .enqueue(new BeanCallback<EmptyBean>() {
              @Override
              public void onSuccess(EmptyBean bean) {
                codeCountdown();
              }

              @Override
              public void onFail(int code, String errcode, String message) {
                mGetCodeTv.setClickable(true);
                ToastUtils.shortToast("获取验证码失败:" + message);
              }
            });
  }

  private void codeCountdown() {
    // Cancels any earlier countdown so two timers never write to the same text view.
    if (mCountDown != null) {
      mCountDown.cancel();
    }
    mGetCodeTv.setClickable(false);
    // Runs for 60 seconds with one second ticks. The text shows millisUntilFinished divided by
    // 1000, rounded down, so it begins at about 60 and counts toward 1; onFinish then restores the
    // orange "获取验证码" text and clickability.
    mCountDown = new CountDownTimer(60 * 1000, 1000) {

      @SuppressLint("SetTextI18n")
      @Override
      public void onTick(long millisUntilFinished) {
        mGetCodeTv.setTextColor(getResources().getColor(R.color.color_696969));
        mGetCodeTv.setText(millisUntilFinished / 1000 + "秒后重发");
      }

      @Override
      public void onFinish() {
        mGetCodeTv.setClickable(true);
        mGetCodeTv.setTextColor(getResources().getColor(R.color.color_FF7A0D));
        mGetCodeTv.setText("获取验证码");
      }
    }.start();
  }

  private void unregister(String smsCode) {
    //{"verification_code":"323"}
    String body = new JsonBodyHelper()
            .addParams("verification_code", smsCode)
            .build();
    if (body == null) {
      L.ee(TAG, "AppUnregister body参数获取失败");
    }
    Map<String, String> heads = ActionsHelper.instance().buildCommonHeads("AppUnregister");
    if (heads == null) {
      L.ee(TAG, "AppUnregister head参数获取失败");
    }
    OkhttpPlus.instance().post()
            .url(ActionsHelper.instance().getUrl("AppUnregister"))
            .headers(heads)
            .tag(this)
            .jsonParams(body)
            .enqueue(new BeanCallback<EmptyBean>() {
              @Override
              public void onSuccess(EmptyBean bean) {
                // The rest of the account removal after a successful request is left to
                // AccountWork.unregister, which receives this activity.
                AccountWork.get().unregister(UnregisterActivity.this);
              }

              @Override
              public void onFail(int code, String errcode, String message) {
                // On failure the screen stays open with the entered code, so the user can confirm
                // again.
                ToastUtils.shortToast("注销账户失败:" + message);
              }
            });
  }

}
