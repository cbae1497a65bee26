/*
 * Fills five fields of BarterSubOrderDetailActivity from the layout and attaches one click
 * listener. unbind reverses each step, the listener included.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

/**
 * Binds the address, the goods list and the pay button, whose clicks go to onClick().
 */
public class BarterSubOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BarterSubOrderDetailActivity target;

  /**
   * Kept so that unbind can remove the listener from the same view once the activity's fields are
   * gone.
   */
  private View toBePaidView;

  public BarterSubOrderDetailActivity_ViewBinding(BarterSubOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listener below captures it.
   */
  public BarterSubOrderDetailActivity_ViewBinding(final BarterSubOrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mProductList = Utils.findRequiredViewAsType(source, R.id.product_list, "field 'mProductList'", RecyclerView.class);
    // The view is found once and used both for the mToBePaid field and as the click source.
    view = Utils.findRequiredView(source, R.id.to_be_paid, "field 'mToBePaid' and method 'onClick'");
    target.mToBePaid = Utils.castView(view, R.id.to_be_paid, "field 'mToBePaid'", TextView.class);
    toBePaidView = view;
    // A debouncing listener drops a repeat click that arrives before the main thread resets it, so
    // a fast double tap calls onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BarterSubOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mPhoneNum = null;
    target.mAddress = null;
    target.mProductList = null;
    target.mToBePaid = null;

    // Removes the listener so the view no longer refers to the activity through it.
    toBePaidView.setOnClickListener(null);
    toBePaidView = null;

    super.unbind();
  }
}
