/*
 * Shows a shop's balances and routes taps on withdraw, transaction records, recharge and the two
 * info rows. initView reads the shop id from the launching intent. onResume requests the balance
 * each time the screen comes to the front, fills the text views and keeps the parsed available
 * amount in mAvailableAmount. A withdraw tap first requests the shop's bank list. With no bank
 * card it opens a dialog; otherwise it uses the stored amount to choose between a toast and
 * WithDrawActivity. AssetsManageActivity_ViewBinding assigns the view fields and forwards clicks
 * to onClick.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.ShopBankListResponse;
import com.telvonia.nyhshopb.Response.ShopBlanceResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.fragment.TipsDialogFragment;
import com.telvonia.nyhshopb.fragment.WithDrawDialogFragment;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class AssetsManageActivity extends BaseActivity {


    /**
     * The five view fields are assigned by AssetsManageActivity_ViewBinding and set to null on
     * unbind, so they can only be used while bound.
     */
    TextView mBalance;
    TextView mUnavailableMoney;
    TextView mSetTlementMoney;
    ImageView mPhoto;
    TextView mShopMarketIcon;
    /**
     * Sent with both requests and passed on to the next screens; it stays empty when the intent
     * has no "shopId" value.
     */
    private String mShopId="";
    /**
     * Available amount from the last successful balance request; 0 until it loads.
     */
    private double mAvailableAmount=0;
    @Override
    protected int getLayoutId() {
        return R.layout.assets_manage_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("资产管理");
        // The extra is read twice, once for the null test and once for the cast; a value that is
        // not a String fails the cast.
        if (getIntent().getExtras().get("shopId") != null) {
            mShopId = (String) getIntent().getExtras().get("shopId");
        }
    }

    @Override
    protected void onResume() {
        // Fetching here rather than in initView refreshes the figures whenever the user comes back
        // from another screen.
        super.onResume();
        getShopBlance();
    }

    /**
     * Reached only through the binding's debounced listeners; ids with no case here, such as
     * toolbar_subtitle and marketing_coin_ly, fall to default and do nothing.
     */
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.withdraw:
                getBankList();
                break;
            case R.id.transaction_record:
                Intent recrod=new Intent();
                recrod.putExtra("shopId",mShopId);
                recrod.setClass(this, TransactionRecordActivity.class);
                startActivity(recrod);
                break;
            case R.id.recharge:
                ToastUtil.showShortToast("暂不支持充值功能");
                break;
            case R.id.unavailable_money_ly:
                new TipsDialogFragment("提现后处于银行受理阶段的资金视为不可用金额，请耐心等待资金到账").show(getSupportFragmentManager(), "tips");
                break;
            case R.id.settlement_money_ly:
                new TipsDialogFragment("店铺资金满100方可提现，剩余金额不足100的视为待结算金额").show(getSupportFragmentManager(), "tips");
                break;
            default:
                break;
        }
    }

    /**
     * Posts shopId to SHOPBANKLIST. The amount check runs in the callback, so it uses whatever
     * mAvailableAmount holds then, which is 0 until a balance request has succeeded.
     */
    private void getBankList(){
        Map<String, String> map = new HashMap<>();
        map.put("shopId", mShopId);
        OkHttpUtils.getInstance().post(this, Url.SHOPBANKLIST, map, new GsonResponseHandler<ShopBankListResponse>() {
            @Override
            public void onSuccess(int statusCode, ShopBankListResponse response) {

                // A code of "1" means success; any other code shows the server's message.
                if (response.getCode().equals("1")) {
                    if (response.getData()!=null&&response.getData().size()>0) {
                        // Compares the available amount stored by getShopBlance. For example,
                        // 99.50 shows the toast and 100.00 proceeds.
                        if (mAvailableAmount<100) {
                            ToastUtil.showShortToast("账户满100可提现");
                        }else {
                            Intent intent = new Intent();
                            intent.putExtra("shopId",mShopId);
                            intent.setClass(AssetsManageActivity.this, WithDrawActivity.class);
                            startActivity(intent);
                        }

                    } else {
                        // No bank card bound yet: ask the user to add one
                        WithDrawDialogFragment withDrawDialog = new WithDrawDialogFragment(AssetsManageActivity.this, mShopId);
                        // Not cancelable, so back presses and outside taps do not close the
                        // dialog.
                        withDrawDialog.setCancelable(false);
                        withDrawDialog.show(getSupportFragmentManager(), "auth");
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

    /**
     * Posts shopId to SHOPBLANCE and, on success with data, fills four text views and updates
     * mAvailableAmount, which getBankList reads.
     */
    private void getShopBlance(){

        Map map = new HashMap();
        map.put("shopId", mShopId);
        Log.e("wocap",map.toString()+Url.SHOPBLANCE);
        OkHttpUtils.getInstance().post(this, Url.SHOPBLANCE, map, new GsonResponseHandler<ShopBlanceResponse>() {
            @Override
            public void onSuccess(int statusCode, ShopBlanceResponse response) {
                if (response.getCode().equals("1")) {
                    if (response.getData()!=null) {
                        // Amount, freeze and settlement values are shown exactly as the server
                        // sends them; only the available amount is parsed and reformatted.
                        mShopMarketIcon.setText(response.getData().getAmount());
                        // Parsed to a double for the withdraw threshold; for example "1234.5"
                        // becomes 1234.5 and is shown as "1234.50".
                        mAvailableAmount = Double.valueOf(response.getData().getAvailableAmount());
                        mBalance.setText(String.format("%.2f", mAvailableAmount));
                        mUnavailableMoney.setText(response.getData().getFreezeAmount());
                        mSetTlementMoney.setText(response.getData().getSettlementAmount());
                    }else {
                        ToastUtil.showShortToast(response.getMessage());
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failed request leaves both the views and mAvailableAmount as they were.
                ToastUtil.showShortToast("余额获取失败");
            }
        });
    }
}
