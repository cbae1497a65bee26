/*
 * Connects ServiceOrderDetailActivity's view fields to views in its layout by id, and routes taps
 * on the to_pay view to the activity's onClick. The constructor fills the fields and attaches the
 * listener. unbind clears them in the reverse role, so the activity no longer holds the views. It
 * extends the base activity binding, so both constructor and unbind also call the parent.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class ServiceOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ServiceOrderDetailActivity target;

  private View toPayView;

  public ServiceOrderDetailActivity_ViewBinding(ServiceOrderDetailActivity target) {
    // Uses the window's decor view as the root to search, so it must run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceOrderDetailActivity_ViewBinding(final ServiceOrderDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mWriteOffCode = Utils.findRequiredViewAsType(source, R.id.write_off_code, "field 'mWriteOffCode'", TextView.class);
    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'mOrderNumber'", TextView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'mOrderTime'", TextView.class);
    target.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'mOrderStatus'", TextView.class);
    target.mContact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'mContact'", TextView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", ImageView.class);
    target.mCoinNum = Utils.findRequiredViewAsType(source, R.id.coin_num, "field 'mCoinNum'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
    target.mTextType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'mTextType'", TextView.class);
    target.mStatusType = Utils.findRequiredViewAsType(source, R.id.status_type, "field 'mStatusType'", ImageView.class);
    target.mOrderDescribe = Utils.findRequiredViewAsType(source, R.id.order_describe, "field 'mOrderDescribe'", TextView.class);
    // The to_pay view is looked up once and used both for the mToPay field and as the click
    // source. It is kept in toPayView so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.to_pay, "field 'mToPay' and method 'onClick'");
    target.mToPay = Utils.castView(view, R.id.to_pay, "field 'mToPay'", TextView.class);
    toPayView = view;
    // ButterKnife's debouncing listener drops a second click arriving before the first has been
    // handled, which limits repeated opening of the pay dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceOrderDetailActivity target = this.target;
    // A second unbind throws, because target is cleared to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWriteOffCode = null;
    target.mOrderNumber = null;
    target.mOrderTime = null;
    target.mOrderStatus = null;
    target.mContact = null;
    target.mProductName = null;
    target.mCover = null;
    target.mCoinNum = null;
    target.mNum = null;
    target.mTextType = null;
    target.mStatusType = null;
    target.mOrderDescribe = null;
    target.mToPay = null;

    // Removing the listener stops a late click from calling onClick on the released activity.
    toPayView.setOnClickListener(null);
    toPayView = null;

    super.unbind();
  }
}
