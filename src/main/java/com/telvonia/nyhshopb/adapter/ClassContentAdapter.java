/*
 * A pager adapter whose page count and pages come straight from a replaceable list, one fragment
 * per category.
 */
package com.telvonia.nyhshopb.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页右侧内容的 Fragment 适配器，每个分类一页；页面列表由 setFragments 设入。
 */
public class ClassContentAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments = new ArrayList<>();

    public ClassContentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<Fragment> fragments) {
        // Stores the given list itself, not a copy. After replacing it, the pager must be notified
        // so that it rereads getCount.
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // An index past the list's end throws, so the count and the list must agree.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
