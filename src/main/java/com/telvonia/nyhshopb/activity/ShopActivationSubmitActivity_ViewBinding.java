/*
 * Routes taps on the layout's sure button to ShopActivationSubmitActivity.onClick, which closes
 * that screen, and detaches the listener on unbind.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class ShopActivationSubmitActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShopActivationSubmitActivity target;

  private View sureView;

  public ShopActivationSubmitActivity_ViewBinding(ShopActivationSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopActivationSubmitActivity_ViewBinding(final ShopActivationSubmitActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with the sure id.
    view = Utils.findRequiredView(source, R.id.sure, "method 'onClick'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Checks that this binding has not already been cleared; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listener drops the anonymous listener's hold on the activity.
    sureView.setOnClickListener(null);
    sureView = null;

    super.unbind();
  }
}
