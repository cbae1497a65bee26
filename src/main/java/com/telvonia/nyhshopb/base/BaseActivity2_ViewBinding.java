/*
 * Fills the title-bar fields of a BaseActivity2 (toolbar, back text, title and subtitle) and
 * clears them on unbind. The one-argument constructor searches the activity's whole window, so the
 * activity must have set its content view first. Any missing id or wrong view class throws during
 * construction.
 */
package com.telvonia.nyhshopb.base;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;

/**
 * Binds the shared title bar of BaseActivity2. Every layout of its screens must hold toolbar, back,
 * toolbar_title and toolbar_subtitle, or binding throws.
 */
public class BaseActivity2_ViewBinding implements Unbinder {
  private BaseActivity2 target;

  /**
   * Uses the decor view as source, which covers the content view and everything above it.
   */
  public BaseActivity2_ViewBinding(BaseActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivity2_ViewBinding(BaseActivity2 target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", TextView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarSubTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'mToolbarSubTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset first, so a second unbind throws rather than clearing twice.
    this.target = null;

    // The activity keeps no title-bar views after this.
    target.mToolbar = null;
    target.mBack = null;
    target.mToolbarTitle = null;
    target.mToolbarSubTitle = null;
  }
}
