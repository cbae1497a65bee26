/*
 * Binds the shopping-cart screen's views into fields of the given ShopCarActivity and sends clicks
 * on the right title-bar text to the activity's onViewClicked. The constructor looks up each view
 * under the source view and assigns it. unbind later clears those fields, detaches the one
 * listener, and then lets the base binding, which bound its own views first in super(target,
 * source), release its part.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class ShopCarActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind sets it to null; a null value marks the bindings as already cleared.
   */
  private ShopCarActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's field has been
   * cleared.
   */
  private View titlebarRightView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public ShopCarActivity_ViewBinding(ShopCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopCarActivity_ViewBinding(final ShopCarActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup fails with an exception carrying the quoted field description when the
    // id is absent under the source or the view has another type.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_Container, "field 'flContainer'", FrameLayout.class);
    target.mTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.titlebar_center, "field 'mTitlebarCenter'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.titlebar_right, "field 'mTitlebarRight' and method 'onViewClicked'");
    target.mTitlebarRight = Utils.castView(view, R.id.titlebar_right, "field 'mTitlebarRight'", TextView.class);
    titlebarRightView = view;
    // Butter Knife's debouncing listener drops further clicks posted before the current one is
    // handled, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.elvShoppingCar = Utils.findRequiredViewAsType(source, R.id.elshopping_car_list, "field 'elvShoppingCar'", ExpandableListView.class);
    target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'ivSelectAll'", ImageView.class);
    target.llSelectAll = Utils.findRequiredViewAsType(source, R.id.select_all_ly, "field 'llSelectAll'", LinearLayout.class);
    target.btnOrder = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btnOrder'", Button.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'tvTotalPrice'", TextView.class);
    target.rlTotalPrice = Utils.findRequiredViewAsType(source, R.id.total_price_rt, "field 'rlTotalPrice'", RelativeLayout.class);
    target.mSettlementRt = Utils.findRequiredViewAsType(source, R.id.settlement_rt, "field 'mSettlementRt'", RelativeLayout.class);
    target.mNoContant = Utils.findRequiredViewAsType(source, R.id.no_contant, "field 'mNoContant'", ImageView.class);
    target.mNoContantLy = Utils.findRequiredViewAsType(source, R.id.no_contant_ly, "field 'mNoContantLy'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShopCarActivity target = this.target;
    // A second unbind call fails here instead of clearing fields on an activity that is no longer
    // held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.mTitlebarCenter = null;
    target.mTitlebarRight = null;
    target.elvShoppingCar = null;
    target.ivSelectAll = null;
    target.llSelectAll = null;
    target.btnOrder = null;
    target.btnDelete = null;
    target.tvTotalPrice = null;
    target.rlTotalPrice = null;
    target.mSettlementRt = null;
    target.mNoContant = null;
    target.mNoContantLy = null;

    titlebarRightView.setOnClickListener(null);
    titlebarRightView = null;

    super.unbind();
  }
}
