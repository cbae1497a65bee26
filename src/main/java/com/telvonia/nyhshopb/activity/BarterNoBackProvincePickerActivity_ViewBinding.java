/*
 * Connects the hot_location view to BarterNoBackProvincePickerActivity.onClick through a
 * debouncing click listener, on top of the base binding; unbind removes that listener and drops
 * the references.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseNoBackActivity_ViewBinding;

public class BarterNoBackProvincePickerActivity_ViewBinding extends BaseNoBackActivity_ViewBinding {
  private BarterNoBackProvincePickerActivity target;

  private View view7f090194;

  public BarterNoBackProvincePickerActivity_ViewBinding(BarterNoBackProvincePickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BarterNoBackProvincePickerActivity_ViewBinding(
    final BarterNoBackProvincePickerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the layout has no hot_location, naming the onClick method in its
    // message.
    view = Utils.findRequiredView(source, R.id.hot_location, "method 'onClick'");
    view7f090194 = view;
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

    view7f090194.setOnClickListener(null);
    view7f090194 = null;

    super.unbind();
  }
}
