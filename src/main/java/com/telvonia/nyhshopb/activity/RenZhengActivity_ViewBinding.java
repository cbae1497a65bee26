/*
 * Binds the two annotated views of RenZhengActivity to its fields by id and clears them again on
 * unbind. It implements Unbinder directly, with no base binding, so unbind only nulls these two
 * fields.
 */
package com.telvonia.nyhshopb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.widget.GridViewForScrollView;

public class RenZhengActivity_ViewBinding implements Unbinder {
  private RenZhengActivity target;

  @UiThread
  public RenZhengActivity_ViewBinding(RenZhengActivity target) {
    // Without an explicit root, lookups search the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenZhengActivity_ViewBinding(RenZhengActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this lookup throw.
    target.cXh = Utils.findRequiredViewAsType(source, R.id.c_xh, "field 'cXh'", LinearLayout.class);
    target.lvRecommend = Utils.findRequiredViewAsType(source, R.id.lv_recommend, "field 'lvRecommend'", GridViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenZhengActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind call throw.
    this.target = null;

    target.cXh = null;
    target.lvRecommend = null;
  }
}
