/*
 * Serves a ViewPager a fixed list of fragments, kept by reference, with no page titles.
 */
package com.telvonia.nyhshopb.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 无标题的 Fragment 页面适配器（图片浏览）。
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt fragment, so each position maps to the same instance.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count equals the list size at the time of the call.
        return mFragments.size();
    }
}
