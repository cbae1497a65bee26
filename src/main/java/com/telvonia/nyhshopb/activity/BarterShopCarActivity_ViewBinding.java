/*
 * Binds the views of the BarterShopCarActivity layout to the activity's fields, wires two click
 * targets to its onClick, and undoes both in unbind. The constructor first lets
 * BaseActivity2_ViewBinding bind its share. It then looks up each view by id under the source
 * root, and any lookup fails with an exception if the view is missing or of the wrong class. The
 * toolbar subtitle and the no-content button have no activity field, so their views are held here
 * only so their listeners can be removed later. unbind may run once, and it clears this class's
 * bindings before the base class clears its own.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity2_ViewBinding;
import com.telvonia.nyhshopb.ui.CustomExpandableListView;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;

public class BarterShopCarActivity_ViewBinding extends BaseActivity2_ViewBinding {
  private BarterShopCarActivity target;

  /**
   * Views that got a click listener but have no activity field, kept only so unbind can detach the
   * listener.
   */
  private View toolbarSubtitleView;
  private View noContantButView;

  public BarterShopCarActivity_ViewBinding(BarterShopCarActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public BarterShopCarActivity_ViewBinding(final BarterShopCarActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field when the id is absent or
    // the view is not of the given class, so a layout that drops one of these ids fails here at
    // bind time.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_Container, "field 'flContainer'", FrameLayout.class);
    target.mElvShoppingCar = Utils.findRequiredViewAsType(source, R.id.elshopping_car_list, "field 'mElvShoppingCar'", CustomExpandableListView.class);
    target.mSelectAll = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'mSelectAll'", ImageView.class);
    target.mSelectAllLy = Utils.findRequiredViewAsType(source, R.id.select_all_ly, "field 'mSelectAllLy'", LinearLayout.class);
    target.mSubmitOrder = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'mSubmitOrder'", Button.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mDelete'", Button.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPrice'", TextView.class);
    target.mTotalPriceRt = Utils.findRequiredViewAsType(source, R.id.total_price_rt, "field 'mTotalPriceRt'", RelativeLayout.class);
    target.mSettlementRt = Utils.findRequiredViewAsType(source, R.id.settlement_rt, "field 'mSettlementRt'", RelativeLayout.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayoutRewrite.class);
    target.lvRecommend = Utils.findRequiredViewAsType(source, R.id.lv_recommend, "field 'lvRecommend'", RecyclerView.class);
    target.shopRefresh = Utils.findRequiredViewAsType(source, R.id.shop_refresh, "field 'shopRefresh'", SwipeRefreshLayout.class);
    target.cXh = Utils.findRequiredViewAsType(source, R.id.c_xh, "field 'cXh'", LinearLayout.class);
    target.rlNoContant = Utils.findRequiredViewAsType(source, R.id.no_contant_ly, "field 'rlNoContant'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "method 'onClick'");
    toolbarSubtitleView = view;
    // Both listeners forward to the same target.onClick, which must tell them apart by view id;
    // the debouncing wrapper drops a repeat click that arrives in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_contant_but, "method 'onClick'");
    noContantButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BarterShopCarActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here instead of dereferencing
    // the already-null listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.mElvShoppingCar = null;
    target.mSelectAll = null;
    target.mSelectAllLy = null;
    target.mSubmitOrder = null;
    target.mDelete = null;
    target.mTotalPrice = null;
    target.mTotalPriceRt = null;
    target.mSettlementRt = null;
    target.mPullToRefresh = null;
    target.lvRecommend = null;
    target.shopRefresh = null;
    target.cXh = null;
    target.rlNoContant = null;

    // Listeners are removed before the references are dropped, so a late click cannot call into an
    // activity whose fields are already null.
    toolbarSubtitleView.setOnClickListener(null);
    toolbarSubtitleView = null;
    noContantButView.setOnClickListener(null);
    noContantButView = null;

    // The base class clears its own bindings last, after this subclass has cleared its fields.
    super.unbind();
  }
}
