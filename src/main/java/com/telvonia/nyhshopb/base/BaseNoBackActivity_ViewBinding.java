/*
 * Fills the toolbar, title and subtitle fields of a BaseNoBackActivity and clears them on unbind.
 * Unlike the BaseActivity2 binding it needs no back id, so those layouts may omit it; the other
 * three ids are required and a missing one throws.
 */
package com.telvonia.nyhshopb.base;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;

/**
 * Binds the title bar of BaseNoBackActivity: toolbar, toolbar_title and toolbar_subtitle (no back).
 */
public class BaseNoBackActivity_ViewBinding implements Unbinder {
  private BaseNoBackActivity target;

  /**
   * Searches the whole window, so this must run after the activity's content view is set.
   */
  public BaseNoBackActivity_ViewBinding(BaseNoBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseNoBackActivity_ViewBinding(BaseNoBackActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarSubTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'mToolbarSubTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseNoBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind throws.
    this.target = null;

    // Fields are nulled so the activity drops its toolbar views.
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mToolbarSubTitle = null;
  }
}
