/*
 * Shows income and expenditure records on two swipeable tabs. initView builds the tab titles and
 * the BarterCoinDetailFragment pages in the same order. It passes both lists to TabPagerAdapter
 * and links the TabLayout to the ViewPager. initView uses mTabLayout and mViewPager without
 * assigning them, so they must be set before it runs.
 */
package com.telvonia.nyhshopb.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.adapter.TabPagerAdapter;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.fragment.BarterCoinDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class BarterAccountDetailActivity extends BaseActivity {


    TabLayout mTabLayout;
    ViewPager mViewPager;
    private List<Fragment> mFragments;
    private List<String> mTabTitles;
    private TabPagerAdapter mPagerAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.barter_account_detail_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("消费明细");
        mFragments = new ArrayList<>();
        mTabTitles= new ArrayList<>();
        mTabTitles.add("收入");
        mTabTitles.add("支出");
        // Index 0 pairs "收入" with the "income" page and index 1 pairs "支出" with "expenditure";
        // reordering one list without the other mismatches titles and pages.
        mFragments.add(new BarterCoinDetailFragment().newInstance("income"));
        mFragments.add(new BarterCoinDetailFragment().newInstance("expenditure"));

        for (int i = 0; i < mTabTitles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(mTabTitles.get(i)));
        }
        mPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), mFragments, mTabTitles);
        mViewPager.setAdapter(mPagerAdapter);
        // Links the two, so selecting a tab moves the pager and swiping the pager changes the
        // selected tab.
        mTabLayout.setupWithViewPager(mViewPager);
    }

}
