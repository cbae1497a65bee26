/*
 * Builds the service-order screen: a tab bar over a ViewPager with four order-list pages for all,
 * unpaid, in-progress and completed orders. Titles and fragments are kept in two parallel lists
 * and passed together to TabPagerAdapter. The tab bar is then linked to the pager so that swiping
 * and tab taps stay in step.
 */
package com.telvonia.nyhshopb.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.adapter.TabPagerAdapter;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.fragment.ServiceOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class ServiceOrderActivity extends BaseActivity {
    TabLayout mTabLayout;
    ViewPager mViewPager;

    private List<Fragment> mFragments;
    private List<String> mTabTitles;
    private TabPagerAdapter mPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_evaluate_manage_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("服务订单");

        mFragments = new ArrayList<>();
        mTabTitles = new ArrayList<>();

        mTabTitles.add("全部");
        mTabTitles.add("未付款");
        mTabTitles.add("进行中");
        mTabTitles.add("已完成");

        // Fragment i belongs with title i, so both lists must keep the same order and length. Each
        // fragment gets the status key it lists.
        mFragments.add(ServiceOrderFragment.newInstance("all"));
        mFragments.add(ServiceOrderFragment.newInstance("pending"));
        mFragments.add(ServiceOrderFragment.newInstance("doing"));
        mFragments.add(ServiceOrderFragment.newInstance("complete"));
        for (int i = 0; i < mTabTitles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(mTabTitles.get(i)));
        }

        mPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), mFragments, mTabTitles);

        mViewPager.setAdapter(mPagerAdapter);
        // This call comes after setAdapter, so the tab bar is linked to a pager that already has
        // its pages.
        mTabLayout.setupWithViewPager(mViewPager);

    }
}
