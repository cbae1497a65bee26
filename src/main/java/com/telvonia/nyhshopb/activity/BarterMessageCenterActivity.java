/*
 * Builds a three-tab message screen. Each tab title is paired by index with a
 * BarterMessageCenterFragment made for "sys", "order" or "service". The pairs go to a
 * TabPagerAdapter, and the TabLayout is linked to the ViewPager.
 */
package com.telvonia.nyhshopb.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.adapter.TabPagerAdapter;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.fragment.BarterMessageCenterFragment;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class BarterMessageCenterActivity extends BaseActivity {
    @BindView(R.id.tabLayoutInclude)
    TabLayout mTabLayout;
    @BindView(R.id.nomalViewPager)
    ViewPager mViewPager;

    private TabPagerAdapter mPagerAdapter;
    /**
     * These two lists must keep the same length and order, since index i of one names the page at
     * index i of the other.
     */
    private List<Fragment> mFragments;
    private List<String> mTabTitles;

    @Override
    protected int getLayoutId() {
        return R.layout.normal_tablayout_viewpager;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("消息中心");
        mFragments = new ArrayList<>();
        mTabTitles = new ArrayList<>();
        mTabTitles.add("系统通知");
        mTabTitles.add("订单通知");
        mTabTitles.add("服务通知");
        mFragments.add(BarterMessageCenterFragment.newInstance("sys"));
        mFragments.add(BarterMessageCenterFragment.newInstance("order"));
        mFragments.add(BarterMessageCenterFragment.newInstance("service"));
        for (int i = 0; i < mTabTitles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(mTabTitles.get(i)));
        }
        mPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), mFragments, mTabTitles);
        // With a limit of 3 and only three pages, every page stays within the limit from any
        // other, so none is torn down when switching tabs.
        mViewPager.setOffscreenPageLimit(mTabTitles.size());
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
