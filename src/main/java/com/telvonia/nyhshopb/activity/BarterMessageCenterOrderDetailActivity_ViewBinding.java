/*
 * Binds the order-detail screen's views into the fields of a
 * BarterMessageCenterOrderDetailActivity, and releases them again on unbind. The constructor looks
 * up each view by id in a source view and stores it in the activity. unbind reverses this in the
 * same order, then hands off to the base binding. A binding can be unbound only once.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class BarterMessageCenterOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only so unbind can clear the same activity's fields; set to null on unbind, which marks
   * the bindings as cleared.
   */
  private BarterMessageCenterOrderDetailActivity target;

  public BarterMessageCenterOrderDetailActivity_ViewBinding(BarterMessageCenterOrderDetailActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public BarterMessageCenterOrderDetailActivity_ViewBinding(BarterMessageCenterOrderDetailActivity target,
      View source) {
    // The base binding runs first, so the base screen's views are bound before this screen's.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType finds the id under source and casts it to the given class, failing if
    // the view is absent; the quoted text names the field in that error, so the layout must
    // contain every id below.
    target.mTextType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'mTextType'", TextView.class);
    target.mStatusType = Utils.findRequiredViewAsType(source, R.id.status_type, "field 'mStatusType'", ImageView.class);
    target.mCompamyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompamyName'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'mOrderNum'", TextView.class);
    target.mPayType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'mPayType'", TextView.class);
    target.mOrderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'mOrderState'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mUserName'", TextView.class);
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mWriteOffCodeLy = Utils.findRequiredViewAsType(source, R.id.write_off_code_ly, "field 'mWriteOffCodeLy'", LinearLayout.class);
    target.mWriteOffCode = Utils.findRequiredViewAsType(source, R.id.write_off_code, "field 'mWriteOffCode'", TextView.class);
  }

  @Override
  public void unbind() {
    BarterMessageCenterOrderDetailActivity target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference stops the activity from holding on to views after unbind.
    target.mTextType = null;
    target.mStatusType = null;
    target.mCompamyName = null;
    target.mMoney = null;
    target.mOrderNum = null;
    target.mPayType = null;
    target.mOrderState = null;
    target.mTime = null;
    target.mUserName = null;
    target.mPhoneNum = null;
    target.mAddress = null;
    target.mRecyclerView = null;
    target.mWriteOffCodeLy = null;
    target.mWriteOffCode = null;

    // The base fields are cleared last, after this screen's own fields.
    super.unbind();
  }
}
