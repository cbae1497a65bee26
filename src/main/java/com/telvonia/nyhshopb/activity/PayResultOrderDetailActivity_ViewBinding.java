/*
 * Butter Knife view binding for PayResultOrderDetailActivity: the constructor looks up the status
 * text and icon, the description, the pay button, the toolbar submenu and the order list by id and
 * stores them in the activity, and unbind nulls them again. The base binding runs first in the
 * constructor and last in unbind, and a second unbind throws.
 */
package com.telvonia.nyhshopb.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class PayResultOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayResultOrderDetailActivity target;

  @UiThread
  public PayResultOrderDetailActivity_ViewBinding(PayResultOrderDetailActivity target) {
    // Defaults the lookup root to the window's decor view, so the content layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultOrderDetailActivity_ViewBinding(PayResultOrderDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field from
    // the quoted text.
    target.mTextType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'mTextType'", TextView.class);
    target.mStatusType = Utils.findRequiredViewAsType(source, R.id.status_type, "field 'mStatusType'", ImageView.class);
    target.mOrderDescribe = Utils.findRequiredViewAsType(source, R.id.order_describe, "field 'mOrderDescribe'", TextView.class);
    target.mToPay = Utils.findRequiredViewAsType(source, R.id.to_pay, "field 'mToPay'", TextView.class);
    target.toolbarSubmenu = Utils.findRequiredViewAsType(source, R.id.toolbar_submenu, "field 'toolbarSubmenu'", TextView.class);
    target.orderRecycle = Utils.findRequiredViewAsType(source, R.id.order_recycle, "field 'orderRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PayResultOrderDetailActivity target = this.target;
    // The cleared target marks the binding as spent, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
