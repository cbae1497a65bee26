/*
 * Assigns the seven view fields of BarterExpenditureDetailActivity by id when constructed, and
 * sets them back to null on unbind. The base class handles its own bindings on both sides.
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

public class BarterExpenditureDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind. A null value marks the bindings as cleared.
   */
  private BarterExpenditureDetailActivity target;

  @UiThread
  public BarterExpenditureDetailActivity_ViewBinding(BarterExpenditureDetailActivity target) {
    // Without a source view, the window's decor view is the root searched for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarterExpenditureDetailActivity_ViewBinding(BarterExpenditureDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type.
    target.mTextType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'mTextType'", TextView.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mStatusType = Utils.findRequiredViewAsType(source, R.id.status_type, "field 'mStatusType'", ImageView.class);
    target.mOrderDescribe = Utils.findRequiredViewAsType(source, R.id.order_describe, "field 'mOrderDescribe'", TextView.class);
    target.mToPay = Utils.findRequiredViewAsType(source, R.id.to_pay, "field 'mToPay'", TextView.class);
    target.toolbarSubmenu = Utils.findRequiredViewAsType(source, R.id.toolbar_submenu, "field 'toolbarSubmenu'", TextView.class);
    target.orderRecycle = Utils.findRequiredViewAsType(source, R.id.order_recycle, "field 'orderRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BarterExpenditureDetailActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextType = null;
    target.mLlTop = null;
    target.mStatusType = null;
    target.mOrderDescribe = null;
    target.mToPay = null;
    target.toolbarSubmenu = null;
    target.orderRecycle = null;

    // This class clears its own fields before the base class clears its bindings.
    super.unbind();
  }
}
