/*
 * Edits a shop's name. The shop id and the current name arrive as intent extras, and the name
 * prefills the field. The save click posts the trimmed name with the shop id and the stored user
 * id. A reply with code "1" closes the screen; any other reply, or a failure, shows a message and
 * keeps the screen open.
 */
package com.telvonia.nyhshopb.activity;

import android.util.Log;
import android.widget.EditText;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ChangeShopNameActivity extends BaseActivity{
    EditText mShopName;
    private String mShopId="";
    private String mName="";

    @Override
    protected int getLayoutId() {
        return R.layout.change_shop_name_activity;
    }

    @Override
    protected void initView()  {
        setSubTitle().setText("");
        setToolbarTitle().setText("店铺名称");
        // getExtras() must be non-null. A missing shopId leaves it empty, and a missing name
        // leaves the field blank.
        if (getIntent().getExtras().get("shopId")!=null){
            mShopId=(String)getIntent().getExtras().get("shopId");
        }
        if (getIntent().getExtras().get("name")!=null){
            mName=(String)getIntent().getExtras().get("name");
            mShopName.setText(mName);
        }

    }

    public void onClick() {
        // The check uses the trimmed text, the same value that is sent. A name made only of
        // spaces is rejected here.
        if (mShopName.getText().toString().trim().isEmpty()){
            ToastUtil.showShortToast("店铺名称不能为空");
        }else {
            changeShopName();
        }

    }

    /**
     * 店铺名称修改
     */
    private void changeShopName(){
        Map<String,String> map=new HashMap<>();
        map.put("shopId",mShopId);
        // Trimmed again here, so surrounding spaces are never sent even though the field may still
        // show them.
        map.put("shopName",mShopName.getText().toString().trim());
        map.put("userId",Sphelper.getString(this,"userId","user_id"));
        Log.e("map",map.toString());
        // The request goes to Url.CREATESHOP with the existing shop id included.
        OkHttpUtils.getInstance().post(this, Url.CREATESHOP, map, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                // Only code "1" counts as success; otherwise the server's message is shown and the
                // user can correct the name and retry.
                if (response.getCode().equals("1")){
                    ToastUtil.showShortToast("设置成功");
                    finish();
                }else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }
}
