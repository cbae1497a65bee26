/*
 * Routes taps on the layout's next button to ShopActivationActivity.onClick through a debounced
 * listener, and removes that listener on unbind.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class ShopActivationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShopActivationActivity target;

  private View nextView;

  public ShopActivationActivity_ViewBinding(ShopActivationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopActivationActivity_ViewBinding(final ShopActivationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Binding fails with an exception if the layout has no view with the next id.
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops its reference to the activity.
    nextView.setOnClickListener(null);
    nextView = null;

    super.unbind();
  }
}
