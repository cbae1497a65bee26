/*
 * Lets the user name a new product group for a shop and create it on the server. The shop id comes
 * from the launching intent. Pressing next checks the name and posts shopId and groupName to
 * Url.ADDGROUP. On success it opens SelectProductListActivity with the new group id, and it closes
 * itself once that screen returns RESULT_OK.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.EditText;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.GroupResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class AddProductGroupActivity extends BaseActivity {

    @BindView(R.id.group_name)
    EditText mGroupName;
    private String mShopId="";

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("添加分组");
        // mShopId stays empty when the intent has no shopId extra, and the empty string is then
        // sent as the shop id.
        if(getIntent().getExtras().get("shopId")!=null){
            mShopId = (String) getIntent().getExtras().get("shopId");
        }
    }

    @OnClick(R.id.next)
    public void onClick() {
        // Trimming first means a name made only of spaces is rejected like an empty one.
        if (mGroupName.getText().toString().trim().equals("")){
            ToastUtil.showShortToast("分组名称不能为空");
        }else{
            requestAddGroup();
        }
    }

    private void requestAddGroup() {
        Map<String, String> map = new HashMap<>();
        map.put("shopId", mShopId);
        map.put("groupName", mGroupName.getText().toString().trim());

        Log.e("AddProductGroupActivity",map.toString());
        OkHttpUtils.getInstance().post(this, Url.ADDGROUP, map, new GsonResponseHandler<GroupResponse>() {
            @Override
            public void onSuccess(int statusCode, GroupResponse response) {
                if(response.getCode().equals("1")){
                    Intent intent = new Intent();
                    intent.setClass(AddProductGroupActivity.this,SelectProductListActivity.class);
                    intent.putExtra("flag","1");
                    intent.putExtra("shopId",mShopId);
                    intent.putExtra("groupId",response.getData().getId());
                    // Request code 1 is what onActivityResult checks before closing this screen.
                    startActivityForResult(intent,1);
                    ToastUtil.showShortToast("添加成功");
                }else{
                    // Non-success codes show the server's message and leave the user on this
                    // screen to try again.
                    ToastUtil.showShortToast(response.getMessage());
                }
            }

            // A network failure is silent: no toast and no change of state.
            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This screen closes only when selection finishes with RESULT_OK. Backing out returns
        // here.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.add_product_group_activity;
    }
}
