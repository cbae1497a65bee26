/*
 * An Android screen that shows the current user's store summary and links to store setup, goods,
 * orders and a call-support dialog. Each time the screen resumes, it posts the saved userId to the
 * AUTHORNO endpoint. On success, the first list entry fills the logo, name, detail text and
 * contact line, and its autId and contact number are kept in fields. onClick reads those fields,
 * so each action uses whatever the latest successful response stored, or the field defaults if
 * none has arrived yet.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.AuthOrNoResponse;
import com.telvonia.nyhshopb.base.MyApplication;
import com.telvonia.nyhshopb.fragment.BarterCallPhoneDialogFragment;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.StatusBarCompat;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreManagementActivity extends AppCompatActivity implements View.OnClickListener {


    private LinearLayout mIvBack;
    private TextView mTvTitle;
    private TextView mTvName;
    private TextView mTvAccount;
    private RoundedImageView mIvThumbnail;
    private LinearLayout mLlStore;
    private TextView mTvKefu;
    private LinearLayout mLlVip;
    private LinearLayout mLlGoods;
    private LinearLayout mLlOlder;
    private LinearLayout mLlphone;
    /**
     * Holds the page list from the last response with code "1"; it stays null until then, which
     * the store row's click branch checks.
     */
    private List<AuthOrNoResponse.PageBean.ListBean> list;
    /**
     * Starts empty and changes only when a response entry has a non-null contact; the dialog and
     * the dial call both read its value at tap time.
     */
    String tel="";
    /**
     * Set only from a non-empty response, as the first entry's autId converted to a string; until
     * then it is null, and that null is what the goods, order and empty-list setup intents carry.
     */
    private String autId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_management);
        // Must run after setContentView, because findViewById only finds views in the inflated
        // layout.
        initView();
        StatusBarCompat.compat(this, Color.WHITE);
        StatusBarCompat.setStatusBar(Color.WHITE, this);
        MyApplication.getInstance().addActivity(this);
    }

    private void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mTvTitle = findViewById(R.id.tv_title);
        mTvName = findViewById(R.id.tv_name);
        mIvThumbnail = findViewById(R.id.iv_thumbnail);
        mTvAccount = findViewById(R.id.tv_account);
        mLlStore = findViewById(R.id.ll_store);
        mLlStore.setOnClickListener(this);
        mTvKefu = findViewById(R.id.tv_kefu);
        mTvKefu.setOnClickListener(this);
        mLlVip = findViewById(R.id.ll_vip);
        mLlVip.setOnClickListener(this);
        mLlGoods = findViewById(R.id.ll_goods);
        mLlGoods.setOnClickListener(this);
        mLlOlder = findViewById(R.id.ll_older);
        mLlphone = findViewById(R.id.ll_phone);
        mLlOlder.setOnClickListener(this);
        mLlphone.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here rather than in onCreate refreshes the header and fields every time the
        // screen comes back to the front, such as after returning from StoreSetupActivity.
        requestcompanyautList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_store:
                // Before any successful response the list is null, so tapping the store row does
                // nothing.
                if (list == null) break;
                if (list.size() > 0) {

                    // A shopState of 0 opens setup with the autId as a string. Any other state
                    // opens EditStoreAuditFailedActivity and puts the whole first entry object
                    // under the same "autId" key.
                    if (list.get(0).getShopState()==0){
                        Intent intent = new Intent(StoreManagementActivity.this, StoreSetupActivity.class);
                        intent.putExtra("autId",list.get(0).getAutId()+"");
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(StoreManagementActivity.this, EditStoreAuditFailedActivity.class);
                        intent.putExtra("autId",list.get(0));
                        startActivity(intent);
                    }
                } else {
                    // An empty list means no store entry exists yet; autId here is still null,
                    // because only a non-empty response assigns it.
                    Intent intent = new Intent(StoreManagementActivity.this, StoreSetupActivity.class);
                    intent.putExtra("autId",autId);
                    startActivity(intent);
                }

                break;
            case R.id.tv_kefu:
            // The support text and the phone row share one branch and open the same confirmation
            // dialog.
            case R.id.ll_phone:/*打电话*/
                BarterCallPhoneDialogFragment dialogFragment = new BarterCallPhoneDialogFragment(this, tel);
                dialogFragment.show(getSupportFragmentManager(), "call");
                // Not cancelable, so the dialog closes only through its confirm or cancel button,
                // and both of them dismiss it.
                dialogFragment.setCancelable(false);
                dialogFragment.setOnDialogClickListener(new BarterCallPhoneDialogFragment.OnDialogClickListener() {
                    @Override
                    public void onSureClickListener() {
                        // Dials whatever tel holds when confirmed, which may still be the empty
                        // default.
                        ToolUtils.call(StoreManagementActivity.this,tel);
                        dialogFragment.dismiss();
                    }

                    @Override
                    public void onCancelClickListener() {
                        dialogFragment.dismiss();
                    }
                });
                break;
            case R.id.ll_goods:
                Intent intent = new Intent(StoreManagementActivity.this, GoodsManageActivity.class);
                intent.putExtra("autId",autId);
                startActivity(intent);
                break;
            case R.id.ll_older:
                Intent i = new Intent(StoreManagementActivity.this, OrderManageActivity.class);
                i.putExtra("autId",autId);
                startActivity(i);
                break;
            default:
                break;
        }
    }
    private void requestcompanyautList() {
        Map<String, String> map = new HashMap<>();
        // The same userId goes both in the form map and as a query parameter on the URL.
        map.put("userId", Sphelper.getString(this, "userId", "user_id"));
        OkHttpUtils.getInstance().post(this,
                Url.AUTHORNO + "?userId=" + Sphelper.getString(this, "userId", "user_id"), map, new GsonResponseHandler<AuthOrNoResponse>() {

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtil.showShortToast(error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, AuthOrNoResponse response) {
                        // Only code "1" updates the list and the fields. Any other code toasts and
                        // logs the message and leaves earlier values in place.
                        if (response.getCode().equals("1")) {
                            list = response.getPage().getList();
                            // Only the first entry is shown and used.
                            if (list.size() > 0) {
                                AuthOrNoResponse.PageBean.ListBean listBean = list.get(0);
                                autId = listBean.getAutId()+"";
                                String shopName = listBean.getShopName();
                                String detal = listBean.getDetal();
                                String cpLogo = listBean.getCpLogo();
                                Glide.with(StoreManagementActivity.this).load(cpLogo).into(mIvThumbnail);
                                mTvName.setText(shopName);
                                mTvAccount.setText(detal);
                                // A null contact keeps the previous tel rather than clearing it.
                                if (listBean.getContact() != null)
                                    tel = listBean.getContact();
                                String contactname = "";
                                if (listBean.getContactName() != null) {
                                    // The name gets a full-width colon, so contact name "Sales"
                                    // and tel "123" display as "VIP专属客服       Sales：123". With no
                                    // name, only the number follows the label.
                                    contactname = listBean.getContactName() + "：";
                                }
                                mTvKefu.setText("VIP专属客服       "+contactname + tel);
                            }
                        } else {
                            ToastUtil.showShortToast(response.getMessage());
                            Log.e("userId", response.getMessage());
                        }

                    }
                });
    }
}
