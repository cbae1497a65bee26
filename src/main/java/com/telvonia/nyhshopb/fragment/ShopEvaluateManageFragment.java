/*
 * Builds a two-tab screen of evaluations for one shop, where each tab hosts a UserEvaluateFragment
 * for the same shop id and a different reply state. onCreateView inflates the layout and marks the
 * fragment prepared. onInitViews then fills the toolbar, builds the tab titles and child fragments
 * in matching order, and gives both lists to a TabPagerAdapter on the ViewPager, which the
 * TabLayout then mirrors. onDestroyView clears the prepared flag again.
 */
package com.telvonia.nyhshopb.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.adapter.TabPagerAdapter;
import com.telvonia.nyhshopb.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ShopEvaluateManageFragment extends BaseFragment {

    private boolean isPrepared = false;
    private String mShopId = "";
    private List<Fragment> mFragments;
    private List<String> mTabTitles;
    private TabPagerAdapter mPagerAdapter;
    TabLayout mTabLayout;
    ViewPager mViewPager;
    TextView mToolBarTitle;
    TextView mToolBarSubtitle;

    /**
     * Puts the shop id into the argument bundle under "shopId"; onInitViews reads it back with the
     * same key, so the two must change together.
     */
    public static ShopEvaluateManageFragment newInstance(String shopId) {
        ShopEvaluateManageFragment fragment = new ShopEvaluateManageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shopId", shopId);
        fragment.setArguments(bundle);
        return fragment;
    }


    public ShopEvaluateManageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        isPrepared = true;
        setLazyLoad();
        View view = inflater.inflate(R.layout.shop_evaluate_manage_activity, null);
        return view;
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        mToolBarTitle.setText("评价");
        mToolBarSubtitle.setText("");
        // Without arguments, mShopId keeps its empty-string default.
        if (getArguments() != null) {
            mShopId = getArguments().getString("shopId");
        }
        Log.e("KKKMan", mShopId);
        mFragments = new ArrayList<>();
        mTabTitles = new ArrayList<>();
        // Titles and fragments are added in matching order: index 0 pairs "未回复" (not replied) with
        // the "unanswered" list, and index 1 pairs "已回复" (replied) with the "recovered" list.
        mTabTitles.add("未回复");
        mTabTitles.add("已回复");
        mFragments.add(new UserEvaluateFragment().newInstance("unanswered", mShopId));
        mFragments.add(new UserEvaluateFragment().newInstance("recovered", mShopId));
        for (int i = 0; i < mTabTitles.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(mTabTitles.get(i)));
        }
        // The pages are nested inside this fragment, so they use the child fragment manager.
        mPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), mFragments, mTabTitles);
        mViewPager.setAdapter(mPagerAdapter);
        //将ViewPager和TabLayout绑定在一起
        mTabLayout.setupWithViewPager(mViewPager);
    }


    @Override
    protected void setLazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }

}
