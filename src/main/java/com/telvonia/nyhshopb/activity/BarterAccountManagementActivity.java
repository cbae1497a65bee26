/*
 * Menu screen for the barter account: it sets the toolbar title and opens
 * BarterAccountDetailActivity or BarterCollectListActivity, depending on which row is tapped.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.view.View;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity;

public class BarterAccountManagementActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.barter_account_management_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("账户管理");
    }

    /**
     * Called through the binding's listeners; neither launch adds extras, so the next screens get
     * no data from this one.
     */
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.account_detail_ly:
                startActivity(new Intent(this, BarterAccountDetailActivity.class));
                break;
            case R.id.collect_ly:
                startActivity(new Intent(this, BarterCollectListActivity.class));
                break;
            default:
                break;
        }
    }
}
