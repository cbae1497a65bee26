/*
 * Binds the bill-detail activity's views into its fields and clears them again. The one-argument
 * constructor searches the window's decor view and delegates to the two-argument one. That
 * constructor runs the base binding first, then finds each view by id and casts it to its field's
 * type. unbind clears the fields before calling the base unbind, undoing construction in reverse
 * order.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class BarterBillDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BarterBillDetailActivity target;

  public BarterBillDetailActivity_ViewBinding(BarterBillDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BarterBillDetailActivity_ViewBinding(BarterBillDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted description names the field in the error Butterknife raises when the id is absent
    // from the source view or belongs to a view of another type.
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhoto'", RoundedImageView.class);
    target.mBillType = Utils.findRequiredViewAsType(source, R.id.bill_type, "field 'mBillType'", TextView.class);
    target.mPayMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'mPayMoney'", TextView.class);
    target.mTradetype = Utils.findRequiredViewAsType(source, R.id.tv_tradetype, "field 'mTradetype'", TextView.class);
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyName'", TextView.class);
    target.mOrderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'mOrderState'", TextView.class);
    target.mPayType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'mPayType'", TextView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mOrderTime'", TextView.class);
    target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'mOrderNum'", TextView.class);
  }

  @Override
  public void unbind() {
    BarterBillDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call fails at once instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoto = null;
    target.mBillType = null;
    target.mPayMoney = null;
    target.mTradetype = null;
    target.mCompanyName = null;
    target.mOrderState = null;
    target.mPayType = null;
    target.mOrderTime = null;
    target.mOrderNum = null;

    super.unbind();
  }
}
