/*
 * Binds the order-submission screen of BarterSubOrderActivity: the address block, the remarks
 * field, the product list, the price and payment text views, and the distribution-mode label.
 * Three views forward their clicks to the activity's onClick, which must separate them by id: the
 * address layout, the no-address layout and the submit view. Both address layouts are also kept as
 * activity fields, while the submit view is held only here for cleanup. Any missing id or wrong
 * view class throws during construction. unbind clears the activity fields, removes the three
 * listeners, and then lets BaseActivity_ViewBinding clear its part.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class BarterSubOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BarterSubOrderActivity target;

  /**
   * Views that carry listeners, kept so unbind can remove each one; subOrderListenerView has no
   * matching activity field.
   */
  private View addressLyListenerView;
  private View addressNoListenerView;
  private View subOrderListenerView;

  public BarterSubOrderActivity_ViewBinding(BarterSubOrderActivity target) {
    // Searching from the decor view requires the activity's content layout to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public BarterSubOrderActivity_ViewBinding(final BarterSubOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    // The address layout is looked up once and used both as a click source and, after castView
    // checks that it is a LinearLayout, as the mAddressLy field.
    View view = Utils.findRequiredView(source, R.id.address_ly, "field 'mAddressLy' and method 'onClick'");
    target.mAddressLy = Utils.castView(view, R.id.address_ly, "field 'mAddressLy'", LinearLayout.class);
    addressLyListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field lookups; if an id is missing, the quoted name in the exception message points
    // straight at the field to fix.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mRemarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'mRemarks'", EditText.class);
    // address_no gets the same two-step lookup as the address layout, so each layout reaches
    // onClick with its own id.
    view = Utils.findRequiredView(source, R.id.address_no, "field 'address_no' and method 'onClick'");
    target.address_no = Utils.castView(view, R.id.address_no, "field 'address_no'", LinearLayout.class);
    addressNoListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The price and payment fields only get their views here; nothing in this class sets their
    // text.
    target.mProductRecyclerView = Utils.findRequiredViewAsType(source, R.id.product_list, "field 'mProductRecyclerView'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvTotalPrice'", TextView.class);
    target.tvToTalMie = Utils.findRequiredViewAsType(source, R.id.tv_mie, "field 'tvToTalMie'", TextView.class);
    target.tvTotalCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvTotalCash'", TextView.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvTotalFee'", TextView.class);
    target.tvRealMie = Utils.findRequiredViewAsType(source, R.id.tv_real_mie, "field 'tvRealMie'", TextView.class);
    target.tvRealCash = Utils.findRequiredViewAsType(source, R.id.tv_real_cash, "field 'tvRealCash'", TextView.class);
    target.tvPayMie = Utils.findRequiredViewAsType(source, R.id.tv_pay_mie, "field 'tvPayMie'", TextView.class);
    target.tvPayCash = Utils.findRequiredViewAsType(source, R.id.tv_pay_cash, "field 'tvPayCash'", TextView.class);
    target.tvPayFee = Utils.findRequiredViewAsType(source, R.id.tv_pay_fee, "field 'tvPayFee'", TextView.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    target.mDistributionMode = Utils.findRequiredViewAsType(source, R.id.distribution_mode, "field 'mDistributionMode'", TextView.class);
    // The submit control's class is not checked, since only its listener is needed.
    view = Utils.findRequiredView(source, R.id.sub_order, "method 'onClick'");
    subOrderListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BarterSubOrderActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the listener views that
    // were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddressLy = null;
    target.mName = null;
    target.mPhoneNum = null;
    target.mAddress = null;
    target.mRemarks = null;
    target.address_no = null;
    target.mProductRecyclerView = null;
    target.tvTotalPrice = null;
    target.tvToTalMie = null;
    target.tvTotalCash = null;
    target.tvTotalFee = null;
    target.tvRealMie = null;
    target.tvRealCash = null;
    target.tvPayMie = null;
    target.tvPayCash = null;
    target.tvPayFee = null;
    target.tvSelectCount = null;
    target.mDistributionMode = null;

    // Each listener is removed before its reference is dropped, so no click can reach the activity
    // after its fields are null.
    addressLyListenerView.setOnClickListener(null);
    addressLyListenerView = null;
    addressNoListenerView.setOnClickListener(null);
    addressNoListenerView = null;
    subOrderListenerView.setOnClickListener(null);
    subOrderListenerView = null;

    super.unbind();
  }
}
