/*
 * Lets the signed-in user set a new password with an SMS code sent to the phone number stored in
 * preferences. The get-code button posts the stored mobile and user id. When the server answers
 * code "1", a Runnable counts the button down once per second and keeps it unclickable until the
 * count runs out. The confirm button checks the code and password locally, then posts the mobile,
 * new password and code. On success the global constants are cleared and the next screen is
 * opened.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.RegisterResponse;
import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.base.MyApplication;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordActivity extends BaseActivity {

    TextView mPhoneNum;
    EditText mCode;
    EditText mNewPassword;

    TextView mGetCode;

    @Override
    protected int getLayoutId() {
        return R.layout.change_password_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("修改密码");
        // The number is read with the same preference keys that getCode and changePassword send,
        // so the number shown is the one the code is sent to.
        mPhoneNum.setText(Sphelper.getString(this, "TelPhone", "tel_phone"));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                getCode();
                break;
            case R.id.sure:
                // The checks run in order and stop at the first failure. The code is trimmed both
                // for the empty check and when sent. The password is checked and sent untrimmed,
                // so spaces in it count as characters.
                if (mCode.getText().toString().trim().equals("")) {
                    ToastUtil.showShortToast("请输入验证码");
                } else if (mNewPassword.getText().toString().equals("")) {
                    ToastUtil.showShortToast("新密码不能为空");
                } else if (!ToolUtils.isPassword(mNewPassword.getText().toString())) {
                    ToastUtil.showShortToast("密码由8-20位数字和字母组合");
                } else {
                    changePassword(mNewPassword.getText().toString(), mCode.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * Seconds left on the countdown; 60 is both the starting value and the value restored when the
     * count ends.
     */
    private int time = 60;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each tick shows the current value and then decrements it, so the label runs 60s, 59s
            // … 1s over about 60 seconds. The tick that finds 0 restores the label and makes the
            // button clickable again.
            if (time == 0) {
                time = 60;
                mGetCode.setText("获取验证码");
                mGetCode.setClickable(true);
                mGetCode.removeCallbacks(runnable);
            } else {
                // If the button view is gone, the tick returns without posting itself again, which
                // ends the countdown.
                if (mGetCode == null)
                    return;
                mGetCode.setClickable(false);
                mGetCode.setText(time + "s后重试");
                time--;
                mCode.postDelayed(runnable, 1000);
            }
        }
    };

    /**
     * 获取验证码
     */
    private void getCode() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", Sphelper.getString(this, "TelPhone", "tel_phone"));
        map.put("userId", Sphelper.getString(this, "userId", "user_id"));

        OkHttpUtils.getInstance().post(this, Url.GETCODECHANGE, map, new GsonResponseHandler<RegisterResponse>() {
            @Override
            public void onSuccess(int statusCode, RegisterResponse response) {
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("获取验证码成功");
                    time = 60;
                    // The countdown starts only after the server reports code "1", so a rejected
                    // request leaves the button clickable. A tick still pending from an earlier
                    // reply is removed first, so only one countdown runs.
                    mGetCode.removeCallbacks(runnable);
                    mGetCode.postDelayed(runnable, 0);
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast("获取验证码失败，请重试");
            }
        });
    }


    /**
     * 修改密码
     *
     * @param password
     */
    private void changePassword(String password, String phoneCode) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", Sphelper.getString(this, "TelPhone", "tel_phone"));
        map.put("newPassword", password);
        map.put("telCode", phoneCode);

        OkHttpUtils.getInstance().post(this, Url.CHANGEPWD, map, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                if (response.getCode().equals("1")) {
                    // The constants are cleared and the application's exit routine runs before
                    // this screen finishes and the next screen starts, so whatever clearAll
                    // empties is already empty when that screen opens.
                    GloableConstant.getInstance().clearAll();
                    MyApplication.getInstance().exit();
                    finish();
                    startActivity(new Intent(ChangePasswordActivity.this, XiuGaiMiMaActivity.class));
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A network failure shows this fixed message. A server rejection, which arrives in
                // onSuccess with a code other than "1", shows the server's own message instead.
                ToastUtil.showShortToast("修改密码失败，请重试");
            }
        });
    }
}
