/*
 * Wires BarterMessageCenterActivity's mTabLayout and mViewPager to the tabLayoutInclude and
 * nomalViewPager ids. These differ from the tab_layout and view_pager ids that other screens here
 * bind.
 */
package com.telvonia.nyhshopb.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

/**
 * Binds the tab row and the pager of the message center.
 */
public class BarterMessageCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BarterMessageCenterActivity target;

  public BarterMessageCenterActivity_ViewBinding(BarterMessageCenterActivity target) {
    // Uses the window's decor view as the root, which holds views only after the layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public BarterMessageCenterActivity_ViewBinding(BarterMessageCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing or of the wrong class, so both views must exist in
    // the layout.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayoutInclude, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.nomalViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BarterMessageCenterActivity target = this.target;
    // Throws on a second unbind, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
