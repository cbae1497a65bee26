/*
 * Shows the marketing-coin detail screen with two tabs, income and expenditure, each backed by one
 * MarketingCoinDetailFragment built with its own type string. The fragments and titles are paired
 * by their position in the two lists and handed to a TabPagerAdapter; the TabLayout is then linked
 * to the ViewPager so that tabs and pages stay in step.
 */
package com.telvonia.nyhshopb.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.adapter.TabPagerAdapter;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.fragment.MarketingCoinDetailFragment;

import java.util.ArrayList;
import java.util.List;

/**消费明细
 */
public class MarketingCoinDetailActivity extends BaseActivity {
  @BindView(R.id.tab_layout)
  TabLayout mTabLayout;
  @BindView(R.id.view_pager)
  ViewPager mViewPager;

  private TabPagerAdapter mPagerAdapter;
  private List<Fragment> mFragments;
  private List<String> mTabTitles;


  @Override
  protected void initView() {
    setSubTitle().setText("");
    setToolbarTitle().setText("消费明细");
    mFragments = new ArrayList<>();
    mTabTitles = new ArrayList<>();
    mTabTitles.add("收入");
    mTabTitles.add("支出");
    // The fragments must be added in the same order as the titles above, because the adapter
    // matches them by index.
    mFragments.add(MarketingCoinDetailFragment.newInstance("income"));
    mFragments.add(MarketingCoinDetailFragment.newInstance("expenditure"));
    for (int i = 0; i < mTabTitles.size(); i++) {
      mTabLayout.addTab(mTabLayout.newTab().setText(mTabTitles.get(i)));
    }
    mPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), mFragments, mTabTitles);
    mViewPager.setAdapter(mPagerAdapter);
    // setupWithViewPager rebuilds the tabs from the adapter's page titles, which is why the title
    // list is also passed to the adapter.
    mTabLayout.setupWithViewPager(mViewPager);

  }

  @Override
  protected int getLayoutId() {
    // Whatever this layout is, it must contain the tab_layout and view_pager ids bound above.
    return R.layout.shop_evaluate_manage_activity;
  }



}
