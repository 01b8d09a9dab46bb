/*
 * Runs the reset or change password screen: the user enters a phone number, requests an SMS code,
 * and submits a new password with its confirmation. A text watcher on the four fields enables the
 * submit button only once every field reaches a minimum length. Tapping the code button greys it
 * out before the code request; a successful request starts a one second Timer countdown, and a
 * failed one restores the button at once. Submitting checks the fields, sends the hashed password
 * with the code, shows a blocking dialog while the request runs, and calls AccountWork logout on
 * success.
 */
package net.wt.gate.main.ui.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
import net.wt.gate.main.util.ButtonDelayUtil;
import net.wt.gate.main.work.account.AccountWork;
import net.yt.lib.log.L;

/**
 * 重置密码
 */
public class ResetPwdActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

  /**
   * Intent extra key that selects the title and whether the phone field is editable; init() treats
   * a missing extra as FORGET_PASSWORD_TYPE.
   */
  public static final String ENTRY_TYPE = "entryType";
  public static final int CHANGE_PASSWORD_TYPE = 2;
  public static final int FORGET_PASSWORD_TYPE = 1;
  private final String TAG = "RegisterActivity";
  /**
   * Created only in startCountDownTime after a code request succeeds, so it stays null until then;
   * onDestroy checks for that.
   */
  private Timer mTimer;
  private TimerTask mTimerTask = new MyTimerTask();

  private TextView tv_getPhoneCode;
  private EditText edt_phoneNum, edt_phoneCode, edt_pwd, edt_confirmPwd;
  private Button btn_register;
  /**
   * Remaining countdown seconds. The timer thread decrements it and the posted runnable shows the
   * value captured at that tick on the UI thread.
   */
  private volatile int seconds;
  private LoadingDialog mWaitForDialog;

  /**
   * Opens the screen in change-password mode, where the phone field is filled from stored user
   * data and locked.
   */
  public static void jumpChangePassword(Context context) {
    Intent in = new Intent(context, ResetPwdActivity.class);
    in.putExtra(ENTRY_TYPE, CHANGE_PASSWORD_TYPE);
    context.startActivity(in);
  }

  /**
   * Opens the screen in forget-password mode, where the user types the phone number.
   */
  public static void jumpForgetPassword(Context context) {
    Intent in = new Intent(context, ResetPwdActivity.class);
    in.putExtra(ENTRY_TYPE, FORGET_PASSWORD_TYPE);
    context.startActivity(in);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.main_activity_changepwd);
    init();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops the countdown so its task no longer posts text updates after the activity is gone.
    if (mTimer != null) mTimer.cancel();
    // 停止所有网络请求
    OkhttpPlus.instance().cancel(this);
  }

  /**
   * Runs once a second on the Timer thread and moves only the text change onto the UI thread
   * through post. When it fires with seconds at 1, remaining becomes 0, so the task cancels
   * itself. The posted runnable then resets seconds to 60, re-enables the code button and cancels
   * the whole Timer.
   */
  class MyTimerTask extends TimerTask {
    public void run() {
      // Captures the decremented value so the posted runnable shows the number from this tick,
      // even if seconds changes before the runnable runs.
      final int remaining = --seconds;
      if (remaining <= 0) cancel();
      tv_getPhoneCode.post(new Runnable() {
        @Override
        public void run() {
          if (remaining > 0) {
            tv_getPhoneCode.setText(remaining + "秒后重发");
          } else {
            seconds = 60;
            canGetPhoneCode();
            mTimer.cancel();
          }
        }
      });
    }
  }

  protected void init() {
    TextView titleTv = findViewById(R.id.title);
    // Any value other than CHANGE_PASSWORD_TYPE, including a missing extra, gives the
    // forget-password title.
    if (getIntent().getIntExtra(ENTRY_TYPE, FORGET_PASSWORD_TYPE) == CHANGE_PASSWORD_TYPE) {
      titleTv.setText("修改密码");
    } else {
      titleTv.setText("忘记密码");
    }
    tv_getPhoneCode = findViewById(R.id.tv_get_phoneCode);
    edt_phoneNum = findViewById(R.id.edt_phone);
    edt_phoneCode = findViewById(R.id.edt_phoneCode);
    edt_pwd = findViewById(R.id.edt_pwd);
    btn_register = findViewById(R.id.btn_register);
    edt_confirmPwd = findViewById(R.id.edt_pwdconfirm);
    findViewById(R.id.back).setOnClickListener(this);
    tv_getPhoneCode.setOnClickListener(this);
    btn_register.setOnClickListener(this);
    edt_phoneNum.addTextChangedListener(this);
    edt_phoneCode.addTextChangedListener(this);
    edt_pwd.addTextChangedListener(this);
    edt_confirmPwd.addTextChangedListener(this);
    // 如果是修改密码
    if (getIntent().getIntExtra(ENTRY_TYPE, FORGET_PASSWORD_TYPE) == CHANGE_PASSWORD_TYPE) {
      // Making the field neither clickable nor focusable keeps the stored mobile number fixed in
      // change-password mode.
      edt_phoneNum.setClickable(false);
      edt_phoneNum.setFocusable(false);
      edt_phoneNum.setText(UserDataSP.getInstance().getMobile());
    }
    // The submit button starts grey and unclickable; afterTextChanged is what makes it clickable
    // later.
    btn_register.setBackgroundResource(R.drawable.main_shape_gray6c_radius_5dp);
    btn_register.setClickable(false);
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
  }

  @Override
  public void afterTextChanged(Editable editable) {
    // Shared by all four fields, so any edit rechecks every field. It only checks lengths: phone
    // at least 7, code at least 4, and both passwords at least 6. For example, "1381234", "1234",
    // "abc123", "abc123" enables the button. Matching passwords and the password rules are checked
    // later in checkDataForResetPwd.
    if (edt_phoneNum.getText().toString().length() >= 7 && edt_phoneCode.getText().toString().length() >= 4
            && edt_pwd.getText().toString().length() >= 6 && edt_confirmPwd.getText().toString().length() >= 6) {
      btn_register.setBackgroundResource(R.drawable.main_my_btn_bg_selector);
      btn_register.setClickable(true);
    } else {
      btn_register.setBackgroundResource(R.drawable.main_shape_gray6c_radius_5dp);
      btn_register.setClickable(false);
    }
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.back) {
      KeyboardUtil.hintKeyBoard(this);
      finish();
    } else if (id == R.id.tv_get_phoneCode) {
      // Goes on only when ButtonDelayUtil.isFastClick() returns true; otherwise the tap is
      // dropped.
      if (!ButtonDelayUtil.isFastClick()) {
        return;
      }
      String phoneNum = edt_phoneNum.getText().toString();
      if (TextUtils.isEmpty(phoneNum) || phoneNum.length() < 7) {
        ToastUtils.shortToast("请输入正确手机号码");
        return;
      }
      // Greys out the code button before the request, so it can't be tapped again while the
      // request is pending; onFail re-enables it.
      canNotGetPhoneCode();
      // 网络请求获取验证码
      getPhoneCode(phoneNum);
    } else if (id == R.id.btn_register) {
      if (!ButtonDelayUtil.isFastClick()) {
        return;
      }
      KeyboardUtil.hintKeyBoard(this);
      // 网络请求重置密码
      resetPwd();
    }
  }

  private void getPhoneCode(String phoneNum) {
    // The type is sent as the number 2, not as a string, and the country code is always "86".
    String type = "2";
    // {"type":2,"country_code":"86","phone":"手机号"}
    String body = new JsonBodyHelper()
            .addParams("type", Integer.parseInt(type))
            .addParams("country_code", "86")
            .addParams("phone", phoneNum)
            .build();
    // A null body or null headers is only logged; the request is still sent.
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
                // The countdown starts only after the server accepts the request, so the button
                // stays grey but shows no seconds until then.
                startCountDownTime();
              }

              @Override
              public void onFail(int code, String errcode, String message) {
                canGetPhoneCode();
                ToastUtils.shortToast("获取验证码失败:" + message);
              }
            });
  }

  /**
   * Resets to 60 and builds a new Timer and task each time, because a cancelled Timer or TimerTask
   * can't be scheduled again. The zero delay makes the first tick run at once, so "59秒后重发" shows
   * right away.
   */
  private void startCountDownTime() {
    seconds = 60;
    mTimer = new Timer();
    mTimerTask = new MyTimerTask();
    mTimer.schedule(mTimerTask, 0, 1000);
  }

  private void canGetPhoneCode() {
    tv_getPhoneCode.setTextColor(getResources().getColor(R.color.color_FF7A0D));
    tv_getPhoneCode.setText("获取验证码");
    tv_getPhoneCode.setClickable(true);
  }

  private void canNotGetPhoneCode() {
    tv_getPhoneCode.setClickable(false);
    tv_getPhoneCode.setTextColor(getResources().getColor(R.color.color_696969));
  }

  /**
   * Returns false at the first failed check and shows a toast for it, in this order: phone length,
   * code present, password present, confirmation present, passwords equal, no space, pattern.
   */
  private boolean checkDataForResetPwd() {
    // 验证手机号码
    if (TextUtils.isEmpty(edt_phoneNum.getText().toString()) || edt_phoneNum.getText().toString().length() < 7) {
      Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
      return false;
    }
    // 验证手机验证码
    if (TextUtils.isEmpty(edt_phoneCode.getText().toString())) {
      Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
      return false;
    }
    if (TextUtils.isEmpty(edt_pwd.getText().toString())) {
      Toast.makeText(this, "请输入您的密码", Toast.LENGTH_SHORT).show();
      return false;
    }
    // 验证密码
    if (TextUtils.isEmpty(edt_confirmPwd.getText().toString())) {
      Toast.makeText(this, "请确认密码", Toast.LENGTH_SHORT).show();
      return false;
    }
    if (!edt_confirmPwd.getText().toString().equals(edt_pwd.getText().toString())) {
      Toast.makeText(this, "输入的两次密码不一致", Toast.LENGTH_SHORT).show();
      return false;
    }
    if (edt_pwd.getText().toString().contains(" ")) {
      Toast.makeText(this, "密码不能包含空格", Toast.LENGTH_SHORT).show();
      return false;
    }
    // Accepts 6 to 20 characters with no whitespace and rejects passwords made only of upper-case
    // letters, only of lower-case letters, only of digits, or only of symbols and underscores. So
    // "abcdef" and "123456" fail, while "abc123" passes.
    if (!StringUtil.match("^(?![A-Z]+$)(?![a-z]+$)(?!\\d+$)(?![\\W_]+$)\\S{6,20}$", edt_pwd.getText().toString())) {
      Toast.makeText(this, "密码由6-20位数字字母组成", Toast.LENGTH_SHORT).show();
      return false;
    }
    return true;
  }

  private void resetPwd() {
    if (!checkDataForResetPwd()) {
      return;
    }
    // Only the first password is sent; the confirmation was used only for the equality check.
    String phoneNumber = edt_phoneNum.getText().toString();
    String phoneCode = edt_phoneCode.getText().toString();
    String password = edt_pwd.getText().toString();
    // {"country_code":"86","phone":"手机号","password":"xxxx","verification_code":"323"}
    String body = new JsonBodyHelper()
            .addParams("country_code", "86")
            .addParams("phone", phoneNumber)
            .addParams("password", MD5Util.sha256Str(password))
            .addParams("verification_code", phoneCode)
            .build();
    if (body == null) {
      L.ee(TAG, "AppResetPasswordByCellphone body参数获取失败");
    }
    Map<String, String> heads = ActionsHelper.instance().buildCommonHeads("AppResetPasswordByCellphone");
    if (heads == null) {
      L.ee(TAG, "AppResetPasswordByCellphone head参数获取失败");
    }
    OkhttpPlus.instance().post()
            .url(ActionsHelper.instance().getUrl("AppResetPasswordByCellphone"))
            .headers(heads)
            .tag(this)
            .jsonParams(body)
            .enqueue(new BeanCallback<EmptyBean>() {
              @Override
              public void onStart() {
                // Shows the shared loading dialog while the request runs; onEnd dismisses it after
                // either outcome.
                waitForDialog().show();
              }

              @Override
              public void onEnd() {
                waitForDialog().dismiss();
              }

              @Override
              public void onSuccess(EmptyBean bean) {
                // A successful reset hands off to AccountWork logout; this activity doesn't finish
                // itself here.
                AccountWork.get().logout(null);
              }

              @Override
              public void onFail(int code, String errcode, String message) {
                ToastUtils.shortToast("重置密码失败：" + message);
              }
            });
  }

  /**
   * Creates the dialog on first use and reuses it after that. The back key and outside touches
   * can't dismiss it, so it stays up until onEnd.
   */
  private LoadingDialog waitForDialog() {
    if (mWaitForDialog == null) {
      mWaitForDialog = new LoadingDialog(this, "正在重置密码");
      mWaitForDialog.setCancelable(false);
      mWaitForDialog.setCanceledOnTouchOutside(false);
    }
    return mWaitForDialog;
  }

}
