/*
 * Lets a user sign in or create an account by phone number and password, with two radio tabs
 * switching between a login panel and a registration panel. Taps go through onClick, which checks
 * the inputs in order and then posts a form to the server through OkHttpUtils. Registration is
 * followed by an automatic login, and both login paths save the session fields with Sphelper and
 * then call getToken. Only a successful getToken opens BarterMainActivity and closes this screen.
 * Submit buttons are made unclickable while a request runs and are turned back on in failure
 * callbacks, and a one-minute TimeCount locks the code button after a code is sent.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telvonia.nyhshopb.BarterMainActivity;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.RegisterResponse;
import com.telvonia.nyhshopb.Response.RongYunTokenResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 登录与注册界面
 */
public class LoginRegisterActivity extends BaseActivity {
    @BindView(R.id.mLoginTab)
    RadioButton mLoginTab;
    @BindView(R.id.mRegisterTab)
    RadioButton mRegisterTab;
    @BindView(R.id.mLoginView)
    TextView mLoginView;
    @BindView(R.id.mRegisterView)
    TextView mRegisterView;
    @BindView(R.id.mLoginLy)
    LinearLayout mLoginLy;
    @BindView(R.id.mRegisterLy)
    LinearLayout mRegisterLy;
    @BindView(R.id.enter_selector)
    RadioButton enter_selector;

    //登录界面
    @BindView(R.id.mPhoneNum)
    EditText mPhoneNum;
    @BindView(R.id.mPassword)
    EditText mPassword;
    @BindView(R.id.login_icon_eye)
    ImageView mLoginIconEye;
    @BindView(R.id.mLogin)
    TextView mLogin;

    //注册界面
    @BindView(R.id.mRegisterPhone)
    EditText mRegisterPhone;
    @BindView(R.id.mCode)
    EditText mCode;
    @BindView(R.id.mGetCode)
    TextView mGetCode;
    @BindView(R.id.mRegisterPassword)
    EditText mRegisterPassword;
    @BindView(R.id.register_icon_eye)
    ImageView mRegisterIconEye;
    @BindView(R.id.mEdInvitation)
    EditText mEdInvitation;
    @BindView(R.id.mRegister)
    TextView mRegister;

    /**
     * Created once in initView and started only when the code request succeeds; while it runs it
     * relabels mGetCode and keeps it unclickable.
     */
    private TimeCount time;

    int type = 0;//0表示默认密码隐藏状态，1表示密码明文状态
    /**
     * Same toggle as type (0 hidden, 1 shown), but for the registration password field.
     */
    int registerType = 0;
    /**
     * Mirrors the terms checkbox; registration is refused with a toast while this is false, and it
     * starts false on every new screen.
     */
    boolean enter = false;

    /**
     * One handler for all the clickable views listed in the annotation; a view whose id is not
     * listed here never reaches this method.
     */
    @OnClick({R.id.forget_password, R.id.login, R.id.get_code, R.id.register, R.id.login_icon_eye, R.id.register_icon_eye
            , R.id.enter_selector, R.id.argument_ly, R.id.argument_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_password:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            // The checks run in order and stop at the first failure, so one tap shows at most one
            // toast; for example, an empty phone and an empty password report only the empty
            // phone.
            case R.id.login://登录
                if (mPhoneNum.getText().toString().trim().equals("")) {
                    ToastUtil.showShortToast("手机号不能为空");
                } else if (!ToolUtils.isCellphone(mPhoneNum.getText().toString().trim())) {
                    ToastUtil.showShortToast("请输入正确的手机号");
                } else if (mPassword.getText().toString().trim().equals("")) {
                    ToastUtil.showShortToast("密码不能为空");
                } else if (!ToolUtils.isPassword(mPassword.getText().toString())) {
                    ToastUtil.showShortToast("密码为8-20位数字字母组合");
                } else {
                    // Disabled before the request so repeated taps cannot send duplicate logins;
                    // the failure callbacks in requestLogin and getToken make it clickable again.
                    mLogin.setClickable(false);
                    requestLogin();
                }
                break;
            case R.id.get_code://获取验证码
                if (mRegisterPhone.getText().toString().trim().equals("")) {
                    ToastUtil.showShortToast("手机号不能为空");
                } else {
                    // A valid number sends the request at once; the countdown, not this check, is
                    // what keeps the button locked afterwards.
                    if (ToolUtils.isCellphone(mRegisterPhone.getText().toString())) {
                        getCode();//调用获取验证码的方法
                    } else {
                        ToastUtil.showShortToast("您输入的手机号码不正确，请重新输入");
                    }
                }
                break;
            // Registration adds two conditions to the phone and password rules: the code field
            // must not be blank and the terms flag must be set; whether the code is correct is
            // left to the server.
            case R.id.register:
                if (mRegisterPhone.getText().toString().equals("")) {
                    ToastUtil.showShortToast("手机号不能为空");
                } else if (!ToolUtils.isCellphone(mRegisterPhone.getText().toString())) {
                    ToastUtil.showShortToast("请输入正确的手机号");
                } else if (mCode.getText().toString().trim().equals("")) {
                    ToastUtil.showShortToast("验证码不能为空");
                } else if (mRegisterPassword.getText().toString().trim().equals("")) {
                    ToastUtil.showShortToast("密码不能为空");
                } else if (!ToolUtils.isPassword(mRegisterPassword.getText().toString().trim())) {
                    ToastUtil.showShortToast("密码为8-20位数字字母组合");
                } else if (!enter) {
                    ToastUtil.showLongToast("请先阅读并同意使用条款和隐私政策");
                } else {
                    // Stays unclickable after a successful registration because the flow goes on
                    // into requestLoginDefault; the error paths of requestRegister and the failure
                    // callback of requestLoginDefault turn it back on.
                    mRegister.setClickable(false);
                    requestRegister();
                }
                break;
            case R.id.login_icon_eye://密码明文密文切换
                if (type == 0) {
                    mLoginIconEye.setImageResource(R.mipmap.eyes);
                    mPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Swapping the transformation method moves the cursor to the start of the
                    // field, so it is placed back after the last character.
                    mPassword.setSelection(mPassword.getText().length());
                    type = 1;
                } else if (type == 1) {
                    mLoginIconEye.setImageResource(R.mipmap.eyes_close);
                    mPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mPassword.setSelection(mPassword.getText().length());
                    type = 0;
                }
                break;
            case R.id.register_icon_eye:
                if (registerType == 0) {
                    mRegisterIconEye.setImageResource(R.mipmap.eyes);
                    mRegisterPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    registerType = 1;
                } else if (registerType == 1) {
                    mRegisterIconEye.setImageResource(R.mipmap.eyes_close);
                    mRegisterPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    registerType = 0;
                }
                break;
            case R.id.enter_selector:
                // The checked state is set from the enter flag on every tap rather than read from
                // the button, so the flag and the visible tick stay in step.
                if (enter) {
                    enter_selector.setChecked(false);
                    enter = false;
                } else {
                    enter_selector.setChecked(true);
                    enter = true;
                }
                break;
            case R.id.argument_ly://使用用户协议
                startActivity(new Intent(this, AgreementActivity.class));
                break;
            case R.id.argument_service://隐私政策
                startActivity(new Intent(this, AgreementTwoActivity.class));
                break;
        }
    }

    @Override
    protected void initView() {
        // 60 * 1000 ms total with a 1000 ms tick, so the code button is locked for about sixty
        // seconds after each accepted request.
        time = new TimeCount(60 * 1000, 1000);
        // Checked before any listener is attached, so no callback fires here; hideRegister is then
        // called directly so the login panel shows from the start.
        mLoginTab.setChecked(true);
        hideRegister();
        // Only the change to checked acts; uncheck events are ignored. Because setChecked with the
        // value a button already holds fires no event, the tab updates inside hideRegister and
        // hideLogin do not call back into each other.
        mLoginTab.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    hideRegister();
                }
            }
        });
        mRegisterTab.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    hideLogin();
                }
            }
        });
    }

    /**
     * Shows the login panel and hides the registration one, and also sets both tabs so the radio
     * pair stays consistent when this is called directly from initView.
     */
    private void hideRegister() {
        mRegisterLy.setVisibility(View.GONE);
        mRegisterView.setVisibility(View.GONE);
        mRegisterTab.setChecked(false);
        mLoginLy.setVisibility(View.VISIBLE);
        mLoginView.setVisibility(View.VISIBLE);
        mLoginTab.setChecked(true);
    }

    /**
     * Mirror of hideRegister: registration panel and tab shown and checked, login panel hidden and
     * its tab unchecked.
     */
    private void hideLogin() {
        mLoginLy.setVisibility(View.GONE);
        mLoginView.setVisibility(View.GONE);
        mLoginTab.setChecked(false);
        mRegisterLy.setVisibility(View.VISIBLE);
        mRegisterView.setVisibility(View.VISIBLE);
        mRegisterTab.setChecked(true);
    }

    /**
     * 调用注册的接口
     */
    private void requestRegister() {
        // Every value is trimmed before sending; the phone number is sent both as mobile and as
        // username, and inviteCode is added only when the invitation field is not blank.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mRegisterPhone.getText().toString().trim());
        if (!TextUtils.isEmpty(mEdInvitation.getText().toString().trim())) {
            map.put("inviteCode", mEdInvitation.getText().toString().trim());
        }
        map.put("password", mRegisterPassword.getText().toString().trim());
        map.put("username", mRegisterPhone.getText().toString().trim());
        map.put("telCode", mCode.getText().toString().trim());
        OkHttpUtils.getInstance().post(this, Url.REGISTER, map, new GsonResponseHandler<RegisterResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {//注册失败
                mRegister.setClickable(true);
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, RegisterResponse response) {//注册成功
                // Success is judged by the string code "1" in the body, not by the HTTP callback
                // alone; any other code shows the server message and re-enables the register
                // button.
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("注册成功");
                    // Logs in straight away with the same trimmed phone and password that were
                    // just registered.
                    requestLoginDefault(mRegisterPhone.getText().toString().trim(),
                            mRegisterPassword.getText().toString().trim());//注册成功之后调用登录
                } else {
                    mRegister.setClickable(true);
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

    /**
     * 调用获取验证码的接口
     */
    private void getCode() {
        Map<String, String> map = new HashMap<>();
        // Unlike the other requests, the phone number here is sent as typed, without trimming.
        map.put("mobile", mRegisterPhone.getText().toString());
        OkHttpUtils.getInstance().post(this, Url.GETCODE, map, new GsonResponseHandler<RegisterResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, RegisterResponse response) {
                if (response.getCode().equals("1")) {
                    // The countdown starts only after the server accepts the request, so a
                    // rejected or failed request leaves the button clickable.
                    time.start();
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

    /**
     * 登录
     */
    private void requestLogin() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mPhoneNum.getText().toString().trim());
        map.put("password", mPassword.getText().toString().trim());
        OkHttpUtils.getInstance().post(this, Url.LOGIN, map, new GsonResponseHandler<RegisterResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                mLogin.setClickable(true);
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, RegisterResponse response) {
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("登录成功");
                    // The token, user id, phone and login flag are saved before getToken runs, so
                    // they are already stored even if the later token request fails.
                    Sphelper.save(LoginRegisterActivity.this, "Token", "token", response.getData().getToken());
                    Sphelper.save(LoginRegisterActivity.this, "userId", "user_id", response.getData().getUserId());
                    Log.i(">>>>>>>>>>>>登录", response.getData().getUserId());
                    Sphelper.save(LoginRegisterActivity.this, "TelPhone", "tel_phone", response.getData().getMobile());
                    Sphelper.save(LoginRegisterActivity.this, "isLogin", "is_login", true);
                    //判断用户名是否为空，不为空直接存储
                    if (response.getData().getUsername() == null || response.getData().getUsername().equals("")) {
                        Sphelper.save(LoginRegisterActivity.this, "userName", "user_name", response.getData().getMobile());
                        Log.i("用户名", Sphelper.getString(LoginRegisterActivity.this, "userName", "user_name"));
                    } else
                        Sphelper.save(LoginRegisterActivity.this, "userName", "user_name", response.getData().getUsername());
                    Sphelper.save(LoginRegisterActivity.this, "userMark", "user_mark", response.getData().getUserMark());
                    // A null portrait is replaced by Url.DEFAULTPORTRAIT, so the value later
                    // passed to getToken is never the null from the response.
                    if (response.getData().getPortrait() != null)
                        Sphelper.save(LoginRegisterActivity.this, "Portrait", "portrait", response.getData().getPortrait());
                    else
                        Sphelper.save(LoginRegisterActivity.this, "Portrait", "portrait", Url.DEFAULTPORTRAIT);
                    //获取融云token
                    //shopSn作为用户信息接口的shopsn参数 userName用户昵称
                    getToken(response.getData().getUserMark(), Sphelper.getString(LoginRegisterActivity.this,
                            "userName", "user_name"), Sphelper.getString(LoginRegisterActivity.this, "Portrait", "portrait"));
                } else {
                    mLogin.setClickable(true);
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

    /**
     * 注册成功直接进行登录
     */
    private void requestLoginDefault(String user, String pass) {
        // Saves the same fields as the success path of requestLogin; its failure callback restores
        // the register button because that is the button disabled before registration.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", user);
        map.put("password", pass);
        OkHttpUtils.getInstance().post(this, Url.LOGIN, map, new GsonResponseHandler<RegisterResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                mRegister.setClickable(true);
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, RegisterResponse response) {
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("登录成功");
                    Sphelper.save(LoginRegisterActivity.this, "isLogin", "is_login", true);
                    Sphelper.save(LoginRegisterActivity.this, "Token", "token", response.getData().getToken());
                    Sphelper.save(LoginRegisterActivity.this, "userId", "user_id", response.getData().getUserId());
                    Sphelper.save(LoginRegisterActivity.this, "TelPhone", "tel_phone", response.getData().getMobile());
                    if (response.getData().getUsername() == null || response.getData().getUsername().equals("")) {
                        Sphelper.save(LoginRegisterActivity.this, "userName", "user_name", response.getData().getMobile());
                    } else
                        Sphelper.save(LoginRegisterActivity.this, "userName", "user_name", response.getData().getUsername());
                    Sphelper.save(LoginRegisterActivity.this, "userMark", "user_mark", response.getData().getUserMark());
                    if (response.getData().getPortrait() != null)
                        Sphelper.save(LoginRegisterActivity.this, "Portrait", "portrait", response.getData().getPortrait());
                    else
                        Sphelper.save(LoginRegisterActivity.this, "Portrait", "portrait", Url.DEFAULTPORTRAIT);
                    //获取融云token
                    //shopSn作为用户信息接口的shopsn参数 userName用户昵称
                    getToken(response.getData().getUserMark(), Sphelper.getString(LoginRegisterActivity.this,
                            "userName", "user_name"), Sphelper.getString(LoginRegisterActivity.this, "Portrait", "portrait"));
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

    /**
     * 获取融云Token
     */
    private void getToken(String shopSn, String shopName, String mainPhoto) {
        Map<String, String> map = new HashMap<>();
        map.put("shopSn", shopSn);
        map.put("shopName", shopName);
        map.put("mainPhoto", mainPhoto);
        // The progress dialog is opened before the post and closed first in both callbacks, so it
        // does not stay on screen after the request ends.
        GloableConstant.getInstance().startProgressDialog(LoginRegisterActivity.this);
        OkHttpUtils.getInstance().post(this, Url.GETRYTOKEN, map, new GsonResponseHandler<RongYunTokenResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                GloableConstant.getInstance().stopProgressDialog();
                Log.e("error_msg", error_msg);
                // Re-enables the login button; the register button is not touched here.
                mLogin.setClickable(true);
                ToastUtil.showShortToast("无法获取融云Token");
            }

            @Override
            public void onSuccess(int statusCode, RongYunTokenResponse response) {
                Log.e("Alex ", "这是获取融云token" + response.getCode());
                GloableConstant.getInstance().stopProgressDialog();
                if (response.getCode().equals("1")) {
                    // The token is stored before the main screen opens, and finish removes this
                    // screen so Back from the main screen does not come back to login.
                    Sphelper.save(LoginRegisterActivity.this, "RongToken", "rong_token", response.getData().getToken());
                    startActivity(new Intent(LoginRegisterActivity.this, BarterMainActivity.class));
                    finish();
                } else {
                    mLogin.setClickable(true);
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means only the first down event of a press acts, not the
        // auto-repeats of a held key. Back leads to BarterMainActivity and closes this screen
        // instead of returning to the screen that opened it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            startActivity(new Intent(this, BarterMainActivity.class));
            finish();
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        // Layout supplied to BaseActivity; it must hold every id bound by the @BindView fields
        // above.
        return R.layout.login_activity;
    }

    /**
     * 定时器
     */
    class TimeCount extends CountDownTimer {
        /**
         * Declared as an inner class, so its callbacks can reach the activity's mGetCode field.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // A null field makes the callback return without doing anything, since the timer can
            // keep running independently of the views.
            if (mGetCode == null) {
                return;
            }
            mGetCode.setText("获取验证码");
            mGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mGetCode == null) {
                return;
            }
            // Integer division drops the fraction of a second; for example, 59400 ms left gives
            // 59400 / 1000 = 59 and the label "59s后重新获取".
            mGetCode.setText(millisUntilFinished / 1000 + "s后重新获取");
            mGetCode.setClickable(false);
        }
    }

}
