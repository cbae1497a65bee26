/*
 * Binds three TextViews of the payment-result screen by id after the base binding runs. On unbind
 * it clears them before calling the base unbind.
 */
package com.telvonia.nyhshopb.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class ScanCodePaySuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScanCodePaySuccessActivity target;

  @UiThread
  public ScanCodePaySuccessActivity_ViewBinding(ScanCodePaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCodePaySuccessActivity_ViewBinding(ScanCodePaySuccessActivity target, View source) {
    // The base lookups run first, so the base class's fields are ready before this class's own
    // fields.
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_accecpt, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_accecpt_num, "field 'tvPrice'", TextView.class);
    target.rvReceiv = Utils.findRequiredViewAsType(source, R.id.tv_receiva_money, "field 'rvReceiv'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanCodePaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target makes a second unbind call throw at the check above.
    this.target = null;

    target.tvName = null;
    target.tvPrice = null;
    target.rvReceiv = null;

    // The base fields are released only after this class's fields are cleared.
    super.unbind();
  }
}
