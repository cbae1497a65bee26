/*
 * Builds an order list screen with six tabs, each backed by one order fragment created with a
 * status code from "0" to "5". Titles and fragments are paired by list position, so a new tab must
 * be added to both lists at the same index. The pager keeps every page alive and is linked to the
 * tab strip, so tapping a tab and swiping pages stay in step.
 */
package com.telvonia.nyhshopb.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.adapter.TabPagerAdapter;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.fragment.BarterServiceOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class BarterOrderListActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private List<String> mTabTitles;
    private List<Fragment> mFragments;
    private TabPagerAdapter mPagerAdapter;

    @Override
    protected void initView() {
        // Clears the subtitle before the toolbar title is set.
        setSubTitle().setText("");

        setToolbarTitle().setText("我的订单");
        mFragments = new ArrayList<>();
        mTabTitles = new ArrayList<>();
        mTabTitles.add("全部");
        mTabTitles.add("待支付");
        mTabTitles.add("待发货");
        mTabTitles.add("待收货");
        mTabTitles.add("已完成");
        mTabTitles.add("售后/退款");

        // The string passed selects which orders the fragment shows; its position must match the
        // title at the same index in mTabTitles.
        mFragments.add(BarterServiceOrderFragment.newInstance("0"));
        mFragments.add(BarterServiceOrderFragment.newInstance("1"));
        mFragments.add(BarterServiceOrderFragment.newInstance("2"));
        mFragments.add(BarterServiceOrderFragment.newInstance("3"));
        mFragments.add(BarterServiceOrderFragment.newInstance("4"));
        mFragments.add(BarterServiceOrderFragment.newInstance("5"));


        for (int i = 0; i < mTabTitles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(mTabTitles.get(i)));

        }
        mPagerAdapter = new TabPagerAdapter(
                getSupportFragmentManager(), mFragments, mTabTitles);
        // A limit of 6 is more than the five neighbours any page can have, so all six fragments
        // stay created and switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(6);
        mViewPager.setAdapter(mPagerAdapter);

        // Linked only after the adapter is set, so the tab strip can read the pager's pages.
        mTabLayout.setupWithViewPager(mViewPager);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.barter_order_list_activity;
    }
}
