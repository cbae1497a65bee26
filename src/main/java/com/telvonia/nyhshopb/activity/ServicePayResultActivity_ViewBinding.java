/*
 * Connects ServicePayResultActivity's ten view fields to layout views by id, with no click
 * handlers. The constructor assigns each field, and unbind sets them back to null before the
 * parent binding clears its own. The comment field mConmment is bound to the R.id.comment view.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class ServicePayResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ServicePayResultActivity target;

  public ServicePayResultActivity_ViewBinding(ServicePayResultActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ServicePayResultActivity_ViewBinding(ServicePayResultActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all ten views.
    target.mWriteOffCode = Utils.findRequiredViewAsType(source, R.id.write_off_code, "field 'mWriteOffCode'", TextView.class);
    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'mOrderNumber'", TextView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", ImageView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mCoinNum = Utils.findRequiredViewAsType(source, R.id.coin_num, "field 'mCoinNum'", TextView.class);
    target.mProductPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mProductPrice'", TextView.class);
    target.mPaymentMoney = Utils.findRequiredViewAsType(source, R.id.payment_money, "field 'mPaymentMoney'", TextView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'mOrderTime'", TextView.class);
    target.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'mOrderStatus'", TextView.class);
    target.mConmment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mConmment'", TextView.class);
  }

  @Override
  public void unbind() {
    ServicePayResultActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWriteOffCode = null;
    target.mOrderNumber = null;
    target.mCover = null;
    target.mProductName = null;
    target.mCoinNum = null;
    target.mProductPrice = null;
    target.mPaymentMoney = null;
    target.mOrderTime = null;
    target.mOrderStatus = null;
    target.mConmment = null;

    super.unbind();
  }
}
