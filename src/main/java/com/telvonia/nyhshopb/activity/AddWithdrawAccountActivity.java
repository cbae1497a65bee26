/*
 * Collects a shop's withdrawal bank account and submits it to the server in two steps. The shop id
 * comes from the launching intent. The phone field drives an SMS code request that starts a
 * 60-second countdown on the get-code button. The save button checks the fields locally in a fixed
 * order, then posts them to a bank-card check endpoint; only when that returns code "1" does
 * saveBankInfo post them again with the tab type and the code. The bank name is picked from a
 * server-supplied list shown in a dialog.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.BankListResponse;
import com.telvonia.nyhshopb.Response.CodeResponse;
import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.fragment.BankSelectFragmentDialog;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @function 添加提现账户界面
 */
public class AddWithdrawAccountActivity extends BaseActivity {

    @BindView(R.id.code_tab)
    RadioGroup mCodeTab;
    @BindView(R.id.bank_name)
    TextView mBankName;
    @BindView(R.id.bank_account)
    EditText mBankAccount;
    @BindView(R.id.account_name)
    EditText mAccountName;
    @BindView(R.id.id_num)
    EditText mIdNum;
    @BindView(R.id.phone_num)
    EditText mPhoneNum;
    @BindView(R.id.code)
    EditText mCode;
    @BindView(R.id.get_code)
    TextView mGetCode;

    /**
     * Stays empty when the intent has no "shopId" extra, and is then sent as "" in every request
     * below.
     */
    private String mShopId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.add_withdraw_account_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("添加提现账户");

        if (getIntent().getExtras().get("shopId") != null) {
            mShopId = (String) getIntent().getExtras().get("shopId");
        }
        // The default tab is checked before the listener is attached, so the listener does not
        // fire and checkFlag keeps its matching initial value of 1.
        mCodeTab.check(R.id.poster_code);
        mCodeTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The tab becomes the "type" field in saveBankInfo: 1 for poster_code and 2 for
                // any other tab.
                if (checkedId == R.id.poster_code) {
                    checkFlag = 1;
                } else {
                    checkFlag = 2;
                }
            }
        });
    }

    private int checkFlag = 1;
    /**
     * Seconds left in the get-code countdown; it is reset to 60 each time a countdown starts or
     * ends.
     */
    private int time = 60;//倒计时秒

    /**
     * The view binding routes clicks from get_code, save and select_bank_layout here.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                if (mPhoneNum.getText().toString().equals("")) {
                    ToastUtil.showShortToast("请输入手机号");
                } else if (!ToolUtils.isCellphone(mPhoneNum.getText().toString())) {
                    ToastUtil.showShortToast("请输入正确手机号");
                } else {
                    getCode();
                }
                break;
            case R.id.save:
                // mBankName changes only through the bank dialog, so a label still holding the
                // 选择开户 placeholder means no bank was picked. Checks run top to bottom, and the
                // first one that fails shows its toast and stops.
                if (mBankName.getText().toString().contains("选择开户")) {
                    ToastUtil.showShortToast("请选择开户银行");
                } else if (mBankAccount.getText().toString().trim().equals("")) {
                    ToastUtil.showShortToast("请输入银行账户");
                } else if (!ToolUtils.checkBankCard(mBankAccount.getText().toString().trim())) {
                    ToastUtil.showShortToast("请输入正确的银行卡号");
                } else if (mIdNum.getText().toString().trim().equals("")) {
                    ToastUtil.showShortToast("请输入身份证号码");
                } else if (!ToolUtils.isIdCode(mIdNum.getText().toString())) {
                    ToastUtil.showShortToast("请输入正确的身份证号码");
                } else if (mAccountName.getText().toString().trim().equals("")) {
                    ToastUtil.showShortToast("请输入开户人姓名");
                } else if (!ToolUtils.isRealName(mAccountName.getText().toString().trim())) {
                    ToastUtil.showShortToast("请输入真实姓名");
                } else if (mCode.getText().toString().trim().equals("")) {
                    ToastUtil.showShortToast("请输入验证码");
                } else {
                    // Reached only when every check passes; the code field is only tested for
                    // being non-empty.
                    bankCheck();
                }
                break;
            case R.id.select_bank_layout:
                requestBankList();
                break;
        }
    }

    /**
     * Posts an empty map. On code "1" it shows a dialog that cannot be cancelled, and the chosen
     * name is written into mBankName for the save checks and requests to read. Any other code is
     * ignored without a message.
     */
    private void requestBankList() {
        HashMap<String, String> map = new HashMap<>();
        OkHttpUtils.getInstance().post(this, Url.BANKLIST, map, new GsonResponseHandler<BankListResponse>() {
            @Override
            public void onSuccess(int statusCode, BankListResponse response) {
                if (response.getCode().equals("1")) {
                    BankSelectFragmentDialog dialog = new BankSelectFragmentDialog(AddWithdrawAccountActivity.this, response.getData());
                    dialog.showNow(getSupportFragmentManager(), "bank");
                    dialog.setCancelable(false);
                    dialog.setOnDialogClickListener(new BankSelectFragmentDialog.OnDialogClickListener() {
                        @Override
                        public void onItemClickListener(String name) {
                            mBankName.setText(name);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }
        });
    }

    /**
     * Each run shows the remaining seconds, decrements time and schedules itself again one second
     * later. From 60, the label counts 60s down to 1s over 60 runs, and the 61st run restores the
     * label and makes the button clickable again.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (time == 0) {
                time = 60;
                mGetCode.setText("获取验证码");
                mGetCode.setClickable(true);
                mGetCode.removeCallbacks(runnable);

            } else {
                mGetCode.setClickable(false);
                mGetCode.setText(time + "s后重新获取");
                time--;
                mCode.postDelayed(runnable, 1000);
            }
        }
    };

    /**
     * @function 校验银行卡信息
     */
    private void bankCheck() {
        // The check request carries six fields but not "type" or "telCode", which only the save
        // request sends.
        Map<String, String> map = new HashMap<>();
        map.put("shopId", mShopId);
        map.put("name", mAccountName.getText().toString().trim());
        map.put("bankName", mBankName.getText().toString().trim());
        map.put("bankCardNo", mBankAccount.getText().toString().trim());
        map.put("idnum", mIdNum.getText().toString().trim());
        map.put("mobile", mPhoneNum.getText().toString().trim());
        OkHttpUtils.getInstance().postJson(this, Url.BANKCARDCHECK, map, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                if (response.getCode().equals("1")) {
                    // The save request is sent only after the server accepts the card details.
                    saveBankInfo();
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
     * @function 保存
     */
    private void saveBankInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("shopId", mShopId);
        map.put("name", mAccountName.getText().toString().trim());
        map.put("bankName", mBankName.getText().toString().trim());
        map.put("bankCardNo", mBankAccount.getText().toString().trim());
        map.put("idnum", mIdNum.getText().toString().trim());
        map.put("mobile", mPhoneNum.getText().toString().trim());
        map.put("type", String.valueOf(checkFlag));
        map.put("telCode", mCode.getText().toString().trim());

        OkHttpUtils.getInstance().postJson(this, Url.SAVEBANKINFO, map, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                // On success it opens ChangeWithdrawAccountActivity with the same shop id; this
                // activity does not call finish here.
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("ok");
                    Intent intent = new Intent();
                    intent.putExtra("shopId", mShopId);
                    intent.setClass(AddWithdrawAccountActivity.this, ChangeWithdrawAccountActivity.class);
                    startActivity(intent);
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
     * @function 获取验证码
     */
    private void getCode() {
        Map<String, String> map = new HashMap<>();
        // The shop id is sent under the key "vercodeId".
        map.put("vercodeId", mShopId);
        map.put("mobile", mPhoneNum.getText().toString());
        OkHttpUtils.getInstance().post(this, Url.CARDGETCODE, map, new GsonResponseHandler<CodeResponse>() {
            @Override
            public void onSuccess(int statusCode, CodeResponse response) {
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("验证码发送成功");
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
                // The countdown restarts whatever code the server returns. Removing any pending
                // runnable first stops two chains from each decrementing time, which would halve
                // the wait.
                mGetCode.removeCallbacks(runnable);
                time = 60;
                mGetCode.postDelayed(runnable, 0);
            }

            // On a network failure there is no toast and no countdown, so the button stays
            // clickable.
            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The code button's countdown stops too: its views are unbound with the screen.
        mGetCode.removeCallbacks(runnable);
        super.onDestroy();
    }
}
