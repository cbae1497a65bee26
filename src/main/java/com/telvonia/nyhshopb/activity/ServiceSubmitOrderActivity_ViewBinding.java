/*
 * Binds the order screen's layout views to ServiceSubmitOrderActivity's fields and routes taps on
 * the submit_order button to its onClick, using ButterKnife helpers; unbind undoes both and then
 * clears the base binding.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class ServiceSubmitOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ServiceSubmitOrderActivity target;

  private View submitOrderView;

  /**
   * Uses the window's decor view as the root in which every id is looked up.
   */
  public ServiceSubmitOrderActivity_ViewBinding(ServiceSubmitOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceSubmitOrderActivity_ViewBinding(final ServiceSubmitOrderActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view is not of the given type, so the
    // layout must contain all six views.
    target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mCoinNum = Utils.findRequiredViewAsType(source, R.id.coin_num, "field 'mCoinNum'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", EditText.class);
    target.mTotalIcon = Utils.findRequiredViewAsType(source, R.id.total_icon, "field 'mTotalIcon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_order, "method 'onClick'");
    submitOrderView = view;
    // The debouncing listener drops taps that come in quick succession, which limits duplicate
    // order submissions from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceSubmitOrderActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCover = null;
    target.mName = null;
    target.mCoinNum = null;
    target.mNum = null;
    target.mMessage = null;
    target.mTotalIcon = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    submitOrderView.setOnClickListener(null);
    submitOrderView = null;

    super.unbind();
  }
}
