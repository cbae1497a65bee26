/*
 * Shows the marketing-tools page for one shop. newInstance stores the shop id in the arguments,
 * and onInitViews copies it into mShopId and fills the toolbar. onClick uses that id when it opens
 * the discount screen, while the other two tools only show a toast.
 * MarketingToolFtagment_ViewBinding sets the toolbar fields and wires the clicks.
 */
package com.telvonia.nyhshopb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.activity.ShopSetDiscountActivity;
import com.telvonia.nyhshopb.base.BaseFragment;
import com.telvonia.nyhshopb.utils.ToastUtil;

/**
 * 营销工具
 */
public class MarketingToolFtagment extends BaseFragment {
    private boolean isPrepared = false;
    TextView mToolbarSubtitle;
    TextView mToolbarTitle;
    private String mShopId = "";

    /**
     * The shop id is stored under the key "type", the same key onInitViews reads, so the two must
     * change together.
     */
    public static MarketingToolFtagment newInstance(String shopId) {
        MarketingToolFtagment fragment = new MarketingToolFtagment();
        Bundle bundle = new Bundle();
        bundle.putString("type", shopId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setLazyLoad() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The flag is raised before setLazyLoad runs so that a lazy-load body could test it;
        // setLazyLoad is empty in this class.
        isPrepared = true;
        setLazyLoad();
        return inflater.inflate(R.layout.marketing_tool_fragment, null);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        // Without arguments, mShopId keeps its empty default and the discount screen gets that as
        // its shopId extra.
        if(getArguments()!=null){
            mShopId = getArguments().getString("type");
        }
        Log.e("OPOP",mShopId);

        mToolbarTitle.setText("营销工具");
        mToolbarSubtitle.setText("");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_discount:
                Intent intent = new Intent();
                intent.setClass(getActivity(), ShopSetDiscountActivity.class);
                intent.putExtra("shopId", mShopId);
                intent.putExtra("flag","2");
                startActivity(intent);
                break;
            case R.id.check_coupon:
                ToastUtil.showShortToast("功能开发中");
                break;
            case R.id.shop_discount:
                ToastUtil.showShortToast("功能开发中");
                break;
        }
    }
}
