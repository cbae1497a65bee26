/*
 * Connects each @BindView field of BarterOrderDetailActivity to its view. The constructor first
 * lets the base binding run, then looks up every id under a root view and casts it to the field's
 * declared type. unbind sets the same fields back to null and then releases the base binding. It
 * must be called at most once.
 */
package com.telvonia.nyhshopb.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class BarterOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private BarterOrderDetailActivity target;

  @UiThread
  public BarterOrderDetailActivity_ViewBinding(BarterOrderDetailActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarterOrderDetailActivity_ViewBinding(BarterOrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing under source or its
    // view is not of the requested class. A layout that drops one of these ids therefore stops the
    // binding here.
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
    target.write_qr_code = Utils.findRequiredViewAsType(source, R.id.write_qr_code, "field 'write_qr_code'", LinearLayout.class);
    target.ll_rootview = Utils.findRequiredViewAsType(source, R.id.ll_rootview, "field 'll_rootview'", LinearLayout.class);
    target.mWriteOffCode = Utils.findRequiredViewAsType(source, R.id.write_off_code, "field 'mWriteOffCode'", TextView.class);
    target.tv_peisong = Utils.findRequiredViewAsType(source, R.id.tv_peisong, "field 'tv_peisong'", TextView.class);
  }

  @Override
  public void unbind() {
    BarterOrderDetailActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.write_qr_code = null;
    target.ll_rootview = null;
    target.mWriteOffCode = null;
    target.tv_peisong = null;

    // Base class bindings are released after this class's fields, the reverse of the constructor's
    // order.
    super.unbind();
  }
}
