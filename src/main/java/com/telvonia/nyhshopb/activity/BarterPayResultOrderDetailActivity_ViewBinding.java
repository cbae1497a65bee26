/*
 * Binds the six widgets of the payment result screen into the activity's fields by id and clears
 * them on unbind. Every lookup is required and throws if the view is missing or of another type.
 * No click listeners are set here, so unbind only nulls fields before it hands over to the base
 * class, and a second unbind throws.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class BarterPayResultOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BarterPayResultOrderDetailActivity target;

  public BarterPayResultOrderDetailActivity_ViewBinding(BarterPayResultOrderDetailActivity target) {
    // Searches the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BarterPayResultOrderDetailActivity_ViewBinding(BarterPayResultOrderDetailActivity target,
                                                        View source) {
    super(target, source);

    this.target = target;

    // These fields must be bound before requestOrder's callback writes to them.
    target.mTextType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'mTextType'", TextView.class);
    target.mStatusType = Utils.findRequiredViewAsType(source, R.id.status_type, "field 'mStatusType'", ImageView.class);
    target.mOrderDescribe = Utils.findRequiredViewAsType(source, R.id.order_describe, "field 'mOrderDescribe'", TextView.class);
    target.mToPay = Utils.findRequiredViewAsType(source, R.id.to_pay, "field 'mToPay'", TextView.class);
    target.toolbarSubmenu = Utils.findRequiredViewAsType(source, R.id.toolbar_submenu, "field 'toolbarSubmenu'", TextView.class);
    target.orderRecycle = Utils.findRequiredViewAsType(source, R.id.order_recycle, "field 'orderRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BarterPayResultOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind is rejected by the check above.
    this.target = null;

    target.mTextType = null;
    target.mStatusType = null;
    target.mOrderDescribe = null;
    target.mToPay = null;
    target.toolbarSubmenu = null;
    target.orderRecycle = null;

    super.unbind();
  }
}
