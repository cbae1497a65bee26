/*
 * Resets a forgotten password with two server calls. The code button validates the phone number
 * and posts it to request a verification code. The confirm button validates phone, code and
 * password and then posts all three. A successful code request starts the 60-second TimeCount,
 * which relabels the code button each second and keeps it unclickable until the count ends. The
 * eye icon switches the password field between plain and masked text, tracked by the Type flag.
 * The fields marked @BindView are filled by the binding class and are unusable before it runs.
 */
package com.telvonia.nyhshopb.activity;

import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.RegisterResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.phone_num)
    EditText mPhoneNum;
    @BindView(R.id.code)
    EditText mCode;
    @BindView(R.id.get_code)
    TextView mGetCode;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.icon_eye)
    ImageView mIconEye;
    private TimeCount time;

    /**
     * 0 is the state in which the next eye click reveals the password, and 1 the state in which it
     * masks it again. Each click moves to the other value.
     */
    int Type = 0;

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("忘记密码");
        // A total of 60000 ms with 1000 ms ticks updates the label about once a second.
        time = new TimeCount(60000, 1000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.forget_password_activity;
    }

    @OnClick({R.id.back_im, R.id.get_code, R.id.icon_eye, R.id.sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_im:
                finish();

                break;
            case R.id.get_code:
                // An empty or whitespace-only number is rejected before the format check, so the
                // request is only sent for a number that ToolUtils.isCellphone accepts.
                if (mPhoneNum.getText().toString().trim().equals("")) {
                    ToastUtil.showShortToast("手机号不能为空");
                } else if (ToolUtils.isCellphone(mPhoneNum.getText().toString())) {
                    getCode();
                } else {
                    ToastUtil.showShortToast("您输入的手机号码不正确，请重新输入");
                }
                break;
            case R.id.icon_eye:
                if (Type == 0) {

                    mIconEye.setImageResource(R.mipmap.eyes);
                    mPassword.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    Type = 1;
                } else if (Type == 1) {
                    mIconEye.setImageResource(R.mipmap.eyes_close);

                    mPassword.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    Type = 0;
                }
                break;
            case R.id.sure:
                // The checks run in order and stop at the first failure with one toast. The
                // request is sent only when every check passes. ToolUtils.isPassword decides the
                // password format, and its toast describes that format to the user.
                if (mPhoneNum.getText().toString().trim().equals("")) {
                    ToastUtil.showShortToast("手机号不能为空");
                } else if (!ToolUtils.isCellphone(mPhoneNum.getText().toString().trim())) {
                    ToastUtil.showShortToast("请输入正确的手机号");
                } else if (mCode.getText().toString().trim().equals("")) {
                    ToastUtil.showShortToast("验证码不能为空");
                } else if (mPassword.getText().toString().trim().equals("")) {
                    ToastUtil.showShortToast("密码不能为空");
                } else if (!ToolUtils.isPassword(mPassword.getText().toString().trim())) {
                    ToastUtil.showShortToast("密码为8-20位数字字母组合");
                } else {
                    requestForgetPassword();

                }


                break;
            default:
                break;
        }
    }

    /**
     * Sends the trimmed phone number, new password and verification code. The server's code field
     * decides success, while transport errors arrive in onFailure.
     */
    private void requestForgetPassword() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mPhoneNum.getText().toString().trim());
        map.put("newPassword", mPassword.getText().toString().trim());
        map.put("telCode", mCode.getText().toString().trim());

        OkHttpUtils.getInstance().post(this, Url.FORGETPASSWORD, map, new GsonResponseHandler<RegisterResponse>() {


            @Override
            public void onSuccess(int statusCode, RegisterResponse response) {
                // "1" is the success code. Stored shared data is cleared and the code button is
                // reset by calling onFinish directly, which does not stop the timer. finish() then
                // leads to onDestroy, where the timer is cancelled.
                if (response.getCode().equals("1")) {
                    GloableConstant.getInstance().clearShare();
                    time.onFinish();
                    ToastUtil.showShortToast("密码修改成功");
                    finish();

                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }
        });
    }

    private void getCode() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mPhoneNum.getText().toString().trim());
        OkHttpUtils.getInstance().post(this, Url.GETCODEFORGET, map, new GsonResponseHandler<RegisterResponse>() {
            @Override
            public void onSuccess(int statusCode, RegisterResponse response) {
                // The countdown starts only after the server accepts the request, so a rejected or
                // failed request leaves the button clickable for another try.
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("验证码已发送");
                    time.start();

                } else {
                    ToastUtil.showShortToast(response.getMessage());

                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }
        });
    }

    /**
     * 发送验证码
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            mGetCode.setText("获取验证码");
            mGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            if (mGetCode == null) {
                return;
            }
            // Integer division truncates, so 42500 ms remaining shows 42s. Disabling the button on
            // every tick keeps it locked for the whole count.
            mGetCode.setText((millisUntilFinished / 1000) + "s后重新获取");
            mGetCode.setClickable(false);//防止重复点击
        }
    }

    @Override
    protected void onDestroy() {
        // The code button's countdown stops too: its views are unbound with the screen.
        time.cancel();
        super.onDestroy();
    }
}
