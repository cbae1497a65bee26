/*
 * Binds BarterAccountManagementActivity's two rows to its onClick. The constructor finds
 * account_detail_ly and collect_ly, keeps each one in a field and gives it a debounced listener
 * that forwards the tapped view. unbind removes both listeners, drops the references and then
 * calls the base unbind.
 */
package com.telvonia.nyhshopb.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class BarterAccountManagementActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; a second unbind finds it null and throws IllegalStateException.
   */
  private BarterAccountManagementActivity target;

  private View view2131296274;

  private View view2131296455;

  @UiThread
  public BarterAccountManagementActivity_ViewBinding(BarterAccountManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarterAccountManagementActivity_ViewBinding(final BarterAccountManagementActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Only listeners are bound here: the activity has no view fields, so unbind has just listeners
    // to clear.
    view = Utils.findRequiredView(source, R.id.account_detail_ly, "method 'onClick'");
    view2131296274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_ly, "method 'onClick'");
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296274.setOnClickListener(null);
    view2131296274 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;

    super.unbind();
  }
}
