/*
 * Lets a shop move part of its available balance to a bank account. initView reads the shop id
 * from the launching intent and loads the shop's bank accounts, showing the first one. onResume
 * reloads the balance into mMoney, and that text is also the value the withdraw button checks
 * against. Choosing another account opens ChangeWithdrawAccountActivity with request code 1, and
 * onActivityResult then swaps the shown account and mBankCardNo. The withdraw button checks the
 * typed amount against that balance text and posts the application, closing the screen when the
 * server returns code "1".
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.ShopBankListResponse;
import com.telvonia.nyhshopb.Response.ShopBlanceResponse;
import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;

import java.util.HashMap;
import java.util.Map;

public class WithDrawActivity extends BaseActivity {
    TextView mBankName;
    TextView mCardNum;
    ImageView mBankLogo;
    TextView mCardType;
    TextView mName;
    EditText mWithdrawMoney;
    TextView mMoney;
    /**
     * bankName and bankLogo are parallel arrays: the logo at index k belongs to the name at index
     * k, so both must change together. A bank name not in this list shows no logo once an
     * account is picked.
     */
    private String[] bankName = {"建设银行", "中国银行", "招商银行", "交通银行"};
    private int[] bankLogo = {R.mipmap.pcbc, R.mipmap.bkch, R.mipmap.cmbc, R.mipmap.comm};

    @Override
    protected int getLayoutId() {
        return R.layout.withdraw_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("提现记录");
        setToolbarTitle().setText("提现");
        // Assumes the launching intent carries an extras bundle; when it has no shopId key,
        // mShopId keeps its empty default and the requests below send an empty shop id.
        if (getIntent().getExtras().get("shopId") != null) {
            mShopId = (String) getIntent().getExtras().get("shopId");
        }
        // Runs once per activity instance, while the balance is refetched on every resume, so a
        // balance changed elsewhere shows up on return but the account list does not.
        getBankList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses mShopId, so it relies on initView having already read the extra.
        getShopBlance();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_subtitle:
                Intent intent = new Intent();
                intent.putExtra("shopId", mShopId);
                intent.setClass(this, WithDrawRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.more_account_ly:
                Intent intent1 = new Intent();
                intent1.putExtra("shopId", mShopId);
                intent1.setClass(this, ChangeWithdrawAccountActivity.class);
                // Request code 1 is the value onActivityResult checks to recognise the account
                // picker's reply.
                startActivityForResult(intent1, 1);
                break;
            case R.id.withdraw:
                if (mWithdrawMoney.getText().toString().trim().equals("")) {
                    ToastUtil.showShortToast("请输入提现金额");
                } else {
                    float amount;
                    float balance;
                    try {
                        amount = Float.valueOf(mWithdrawMoney.getText().toString());
                    } catch (NumberFormatException e) {
                        ToastUtil.showShortToast("请输入正确的提现金额");
                        break;
                    }
                    try {
                        // The balance is read back from the on-screen text set by getShopBlance;
                        // if that text does not parse, no request is made and the break leaves the
                        // whole switch.
                        balance = Float.valueOf(mMoney.getText().toString());
                    } catch (NumberFormatException e) {
                        ToastUtil.showShortToast("余额获取失败");
                        break;
                    }
                    // Equal amounts pass: with a balance of 120.00, typing 120 withdraws, while
                    // 120.01 shows the insufficient-balance toast.
                    if (amount <= balance) {
                        // Sends the shown bank name with the full card number kept in mBankCardNo,
                        // not the shortened form on screen; the amount itself is re-read from the
                        // field inside Withdraw.
                        Withdraw(mBankName.getText().toString(), mBankCardNo);
                    } else {
                        ToastUtil.showShortToast("余额不足");
                    }
                }
                break;
            case R.id.all_withdraw:
                //可提现金额
                if (mMoney.getText().toString().equals("0.00")) {
                    ToastUtil.showShortToast("余额不足");
                } else {
                    mWithdrawMoney.setText(mMoney.getText().toString());
                }

                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other reply, including a cancel, keeps the current account.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // The picker returns its chosen account as a ShopBankListResponse.DataBean under the
            // "data" extra.
            ShopBankListResponse.DataBean dataBean = (ShopBankListResponse.DataBean) data.getExtras().get("data");
            Log.e("ssss", dataBean.getBankName());

            mBankName.setText(dataBean.getBankName());
            mCardNum.setText("(" + ToolUtils.getLatStr(dataBean.getBankCardNo()) + ")");
            mBankCardNo = dataBean.getBankCardNo();
            // Type "1" is shown as a personal account; every other value is shown as a company
            // account.
            if (dataBean.getType().equals("1")) {
                mCardType.setText("个人");
            } else {
                mCardType.setText("公司");
            }
            mName.setText(dataBean.getName());
            // Clearing first matters because the loop below loads nothing for an unlisted bank,
            // which would otherwise leave the previous account's logo visible.
            Glide.with(WithDrawActivity.this).clear(mBankLogo);
            for (int k = 0; k < bankName.length; k++) {
                if (dataBean.getBankName().equals(bankName[k])) {
                    Glide.with(WithDrawActivity.this).load(bankLogo[k]).into(mBankLogo);
                }
            }
        }
    }

    /**
     * mBankCardNo holds the full card number of the account on screen; it stays empty until
     * getBankList or the picker supplies one.
     */
    private String mShopId = "";
    private String mBankCardNo = "";

    private void Withdraw(String bank_name, String bankCardNo) {
        Map<String, String> data = new HashMap<>();
        data.put("userId", Sphelper.getString(this, "userId", "user_id"));
        data.put("shopId", mShopId);
        data.put("bankName", bank_name);
        data.put("bankCardNo", bankCardNo);
        // billMoney is the raw field text rather than the parsed float, so "50.5" is sent exactly
        // as typed.
        data.put("billMoney", mWithdrawMoney.getText().toString());
        Log.e("opop", data.toString());

        OkHttpUtils.getInstance().postJson(this, Url.WITHDRAWAPPLY, data, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The toast asks the user to check the withdrawal records later, since a transport
                // failure leaves it unknown whether the application was stored.
                ToastUtil.showShortToast("提现请求失败，请稍后查看提现记录");
            }

            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("提现成功");
                    finish();

                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

    //getBankList
    private void getBankList() {
        Map<String, String> data = new HashMap<>();
        data.put("shopId", mShopId);
        OkHttpUtils.getInstance().post(this, Url.SHOPBANKLIST, data, new GsonResponseHandler<ShopBankListResponse>() {
            @Override
            public void onSuccess(int statusCode, ShopBankListResponse response) {
                if (response.getCode().equals("1")) {
                    // An empty or null list leaves the account texts as they were and mBankCardNo
                    // empty, so a withdrawal would then send no card number.
                    if (response.getData() != null && response.getData().size() > 0) {

                        // The first account in the server's order becomes the default; the user
                        // can replace it through the picker.
                        mBankName.setText(response.getData().get(0).getBankName());
                        mCardNum.setText("(" + ToolUtils.getLatStr(response.getData().get(0).getBankCardNo()) + ")");
                        mBankCardNo = response.getData().get(0).getBankCardNo();
                        if (response.getData().get(0).getType().equals("1")) {
                            mCardType.setText("个人");
                        } else {
                            mCardType.setText("公司");
                        }
                        mName.setText(response.getData().get(0).getName());
                        //设置默认银行
                        for (int k = 0; k < bankName.length; k++) {
                            if (response.getData().get(0).getBankName().equals(bankName[k])) {
                                Glide.with(WithDrawActivity.this).load(bankLogo[k]).into(mBankLogo);
                            }
                        }
                    } else {
                        ToastUtil.showShortToast("数据为空");
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    private void getShopBlance() {
        Map<String, String> data = new HashMap<>();
        data.put("shopId", mShopId);
        OkHttpUtils.getInstance().post(this, Url.SHOPBLANCE, data, new GsonResponseHandler<ShopBlanceResponse>() {
            @Override
            public void onSuccess(int statusCode, ShopBlanceResponse response) {
                if (response.getCode().equals("1")) {
                    // availableAmount is shown as given, and this exact string is what the
                    // withdraw and withdraw-all checks later parse or compare with "0.00".
                    mMoney.setText(response.getData().getAvailableAmount());
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast("余额获取失败");
            }
        });
    }
}
