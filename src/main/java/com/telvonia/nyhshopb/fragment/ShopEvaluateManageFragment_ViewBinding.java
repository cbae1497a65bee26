/*
 * ButterKnife view binding for ShopEvaluateManageFragment. The constructor fills the fragment's
 * tab bar, pager and two title bar texts from the given view. unbind sets all four fields back to
 * null. The binding is one-shot: after unbind the target is gone, and another call throws
 * IllegalStateException.
 */
package com.telvonia.nyhshopb.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;

/**
 * Binds the fragment's own title bar texts and its tabs with their pager.
 */
public class ShopEvaluateManageFragment_ViewBinding implements Unbinder {
  private ShopEvaluateManageFragment target;

  public ShopEvaluateManageFragment_ViewBinding(ShopEvaluateManageFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has a different class, so the layout must contain all four ids.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolBarTitle'", TextView.class);
    target.mToolBarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'mToolBarSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopEvaluateManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so a repeated unbind stops at the check
    // above.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mToolBarTitle = null;
    target.mToolBarSubtitle = null;
  }
}
