/*
 * Shows the signed-in user's account summary (portrait, name, mobile and coin value) and links to
 * related screens. Each time the screen resumes, it posts the stored userId to Url.ACCOUNTMANGER
 * with a progress dialog showing. On a success code it fills the bound views from the reply. Taps
 * on the coin detail, exchange, service order and toolbar subtitle views each start another
 * activity. The companion binding class supplies the views and routes their clicks.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.AccountManagementResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class AccountManagementActivity extends BaseActivity {

    @BindView(R.id.photo)
    ImageView mPhoto;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.marketing_coin)
    TextView mMarketCoin;

    /**
     * The subtitle's text is emptied and a drawable is set as its background, so it shows as an
     * icon; tapping it reaches the toolbar_subtitle case in onClick.
     */
    @Override
    protected void initView() {
        setSubTitle().setText("");
        setSubTitle().setBackground(ContextCompat.getDrawable(this, R.mipmap.set));
        setToolbarTitle().setText("账号管理");
    }

    /**
     * Fetching here rather than in initView reloads the data every time the screen returns to the
     * front, so values changed elsewhere are picked up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestManagementInfo();
    }

    @OnClick({R.id.coin_detail, R.id.exchange, R.id.service_order, R.id.consulting_service, R.id.toolbar_subtitle})
    public void onClick(View view) {
        // Dispatches on the clicked view's id; any id without a case falls through to default and
        // does nothing.
        switch (view.getId()) {
            case R.id.coin_detail:
                startActivity(new Intent(this, MarketingCoinDetailActivity.class));
                break;
            case R.id.exchange:
                startActivity(new Intent(this, ServiceMarketActivity.class));
                break;
            case R.id.service_order:
                startActivity(new Intent(this, ServiceOrderActivity.class));
                break;
            case R.id.toolbar_subtitle:
                startActivity(new Intent(this, SetTingActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * The dialog starts before the post and is stopped in both callbacks, so every completed
     * request dismisses it.
     */
    private void requestManagementInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Sphelper.getString(this, "userId", "user_id"));

        GloableConstant.getInstance().startProgressDialog(this);
        OkHttpUtils.getInstance().post(this, Url.ACCOUNTMANGER, map, new GsonResponseHandler<AccountManagementResponse>() {
            @Override
            public void onSuccess(int statusCode, AccountManagementResponse response) {
                GloableConstant.getInstance().stopProgressDialog();
                // Only code "1" fills the views; any other code just dismisses the dialog, and the
                // views keep whatever they showed before.
                if (response.getCode().equals("1")) {
                    if (response.getData() != null) {
                        // Glide loads the portrait asynchronously and applies the shared default
                        // request options to the ImageView.
                        Glide.with(AccountManagementActivity.this)
                                .load(response.getData().getPortrait())
                                .apply(GloableConstant.getInstance().getDefaultOption())
                                .into(mPhoto);
                        mName.setText(response.getData().getUsername());
                        mPhone.setText(response.getData().getMobile());
                        mMarketCoin.setText(response.getData().getCoinsValue());
                    } else {
                        ToastUtil.showShortToast("数据为空");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Failure only hides the dialog; no message is shown and the views keep their
                // content.
                GloableConstant.getInstance().stopProgressDialog();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_management_activity;
    }
}
