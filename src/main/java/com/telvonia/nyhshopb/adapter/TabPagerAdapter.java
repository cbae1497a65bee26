/*
 * Hands a ViewPager fixed fragments and tab titles from two parallel lists, both kept by
 * reference.
 */
package com.telvonia.nyhshopb.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * TabLayout + ViewPager 的页面适配器：fragments 与 titles 按下标一一对应，标题显示在 tab 上。
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private List<String> mTitles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment is attached for the position yet,
        // and it returns the same list instance each time.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows fragments; titles must be at least as long, or getPageTitle
        // throws IndexOutOfBoundsException.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
