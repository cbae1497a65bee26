/*
 * Connects ShopSetPhotoActivity's next button to its onClick() through a
 * DebouncingOnClickListener, which folds rapid repeat taps into one. unbind() detaches the
 * listener again before the base binding is released.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class ShopSetPhotoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShopSetPhotoActivity target;

  private View view2131297004;

  public ShopSetPhotoActivity_ViewBinding(ShopSetPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopSetPhotoActivity_ViewBinding(final ShopSetPhotoActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws if R.id.next is missing from the layout, so a mismatched layout
    // fails at bind time.
    view2131297004 = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    view2131297004.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShopSetPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the view's reference to the activity.
    view2131297004.setOnClickListener(null);
    view2131297004 = null;

    super.unbind();
  }
}
