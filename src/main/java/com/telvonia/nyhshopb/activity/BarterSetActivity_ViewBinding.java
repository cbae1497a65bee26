/*
 * Connects the settings activity's receive-address row to its onClick(View) and removes that
 * listener on unbind. This row is the only view bound here, on top of what the base binding does.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class BarterSetActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BarterSetActivity target;

  private View myReceiveAddressView;

  public BarterSetActivity_ViewBinding(BarterSetActivity target) {
    // The one-argument form binds against the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BarterSetActivity_ViewBinding(final BarterSetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.my_receive_address, "method 'onClick'");
    myReceiveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClick can switch on its id.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws; target is cleared before the listener is removed, so a repeat call
    // fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    myReceiveAddressView.setOnClickListener(null);
    myReceiveAddressView = null;

    super.unbind();
  }
}
