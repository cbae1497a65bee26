/*
 * Butter Knife view binding for OrderResultDetailActivity: the constructor finds each required
 * view by id inside the given root and stores it in the matching activity field, and unbind sets
 * all those fields back to null. The base class binds and unbinds its own views first and last, so
 * the super calls bracket the work here. A binding must be unbound once only; a second call throws
 * because the target reference is already cleared.
 */
package com.telvonia.nyhshopb.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class OrderResultDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private OrderResultDetailActivity target;

  @UiThread
  public OrderResultDetailActivity_ViewBinding(OrderResultDetailActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderResultDetailActivity_ViewBinding(OrderResultDetailActivity target, View source) {
    // Lets the base binding attach the views shared by all BaseActivity screens before this class
    // binds its own.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class; the quoted text names the field in that error message.
    target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'mOrderNum'", TextView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", ImageView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mIntegralNum = Utils.findRequiredViewAsType(source, R.id.integral_num, "field 'mIntegralNum'", TextView.class);
    target.mPriceNum = Utils.findRequiredViewAsType(source, R.id.price_num, "field 'mPriceNum'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
    target.mProductPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mProductPrice'", TextView.class);
    target.mPaymentMoney = Utils.findRequiredViewAsType(source, R.id.payment_money, "field 'mPaymentMoney'", TextView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'mOrderTime'", TextView.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mComment'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mAddressLy = Utils.findRequiredViewAsType(source, R.id.address_ly, "field 'mAddressLy'", LinearLayout.class);
    target.mTextType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'mTextType'", TextView.class);
    target.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'mOrderStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderResultDetailActivity target = this.target;
    // Guards against unbinding twice, which would otherwise just null the fields again without
    // notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the references to the views so the activity no longer holds the
    // view tree after unbinding.
    target.mOrderNum = null;
    target.mCover = null;
    target.mProductName = null;
    target.mIntegralNum = null;
    target.mPriceNum = null;
    target.mNum = null;
    target.mProductPrice = null;
    target.mPaymentMoney = null;
    target.mOrderTime = null;
    target.mComment = null;
    target.mName = null;
    target.mPhoneNum = null;
    target.mAddress = null;
    target.mAddressLy = null;
    target.mTextType = null;
    target.mOrderStatus = null;

    // The base binding is released last, mirroring the order of the constructor.
    super.unbind();
  }
}
