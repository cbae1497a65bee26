/*
 * Hands BarterAccountDetailActivity its tab_layout and view_pager views as mTabLayout and
 * mViewPager, and clears both in unbind.
 */
package com.telvonia.nyhshopb.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

/**
 * Binds the income/expenditure tabs and their pager.
 */
public class BarterAccountDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BarterAccountDetailActivity target;

  public BarterAccountDetailActivity_ViewBinding(BarterAccountDetailActivity target) {
    // Lookups run under the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public BarterAccountDetailActivity_ViewBinding(BarterAccountDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an IllegalStateException naming the quoted field when the
    // id is missing from the layout or the view is of another class.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BarterAccountDetailActivity target = this.target;
    // Unbinding twice throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
