/*
 * Reads an optional shop id from the launching intent, then builds four status pages over a
 * ViewPager whose tabs come from a TabLayout. The title list and the fragment list are built in
 * matching order, so the tab at index 1 is the "doing" fragment.
 */
package com.telvonia.nyhshopb.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.adapter.TabPagerAdapter;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.fragment.TransactionRecordFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 交易记录：店铺的交易按状态分页（成功、处理中、退款、失败），每页一个 TransactionRecordFragment
 */
public class TransactionRecordActivity extends BaseActivity {

    /**
     * Stays an empty string when the intent carries no shopId. Every fragment receives it as is.
     */
    private String mShopId = "";

    @Override
    protected int getLayoutId() {
        // Reuses the evaluation-manage layout, which must provide both view_pager and tab_layout.
        return R.layout.shop_evaluate_manage_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("交易记录");
        if (getIntent().getExtras().get("shopId") != null) {
            mShopId = (String) getIntent().getExtras().get("shopId");
        }
        // Both lists must stay the same length and order. Adding a status means adding to both at
        // the same index.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add("成功");
        titles.add("处理中");
        titles.add("退款");
        titles.add("失败");
        fragments.add(TransactionRecordFragment.newInstance("success", mShopId));
        fragments.add(TransactionRecordFragment.newInstance("doing", mShopId));
        fragments.add(TransactionRecordFragment.newInstance("refund", mShopId));
        fragments.add(TransactionRecordFragment.newInstance("fail", mShopId));
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // setupWithViewPager creates one tab per adapter page and takes each label from the
        // adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }
}
