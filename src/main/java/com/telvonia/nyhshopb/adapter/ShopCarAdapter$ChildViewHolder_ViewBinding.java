/*
 * Looks up the product-row views of a ShopCarAdapter child holder by id and stores them in its
 * fields, then clears them again on unbind. Every lookup is required: a missing id or a view of
 * another class makes the constructor throw, naming the field in the message. unbind may run once;
 * a second call throws.
 */
package com.telvonia.nyhshopb.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;

/**
 * Binds the goods row of the cart list (item views of one product in a shop group).
 */
public class ShopCarAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which also marks the binding as cleared.
   */
  private ShopCarAdapter.ChildViewHolder target;

  /**
   * source is the inflated row; the holder's fields are usable only after this returns.
   */
  public ShopCarAdapter$ChildViewHolder_ViewBinding(ShopCarAdapter.ChildViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The views with ids ll_guige and ll_peisong must be TextViews in the row layout, or the typed
    // lookup throws.
    target.tvGuige = Utils.findRequiredViewAsType(source, R.id.ll_guige, "field 'tvGuige'", TextView.class);
    target.tvPeisong = Utils.findRequiredViewAsType(source, R.id.ll_peisong, "field 'tvPeisong'", TextView.class);
    // This row uses tv_priceX, iv_add, iv_subtract and tv_number, unlike the ShoppingCartAdapter
    // row, so the two adapters cannot share a row layout.
    target.tvPriceValue = Utils.findRequiredViewAsType(source, R.id.tv_priceX, "field 'tvPriceValue'", TextView.class);
    target.ivEditAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivEditAdd'", ImageView.class);
    target.ivEditSubtract = Utils.findRequiredViewAsType(source, R.id.iv_subtract, "field 'ivEditSubtract'", ImageView.class);
    target.tvEditBuyNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvEditBuyNumber'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", LinearLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    // Fetched as a plain View, so any view class with this id passes.
    target.viewLast = Utils.findRequiredView(source, R.id.view_last, "field 'viewLast'");
    target.iv_backgroud = Utils.findRequiredViewAsType(source, R.id.iv_backgroud, "field 'iv_backgroud'", ImageView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ProductLy = Utils.findRequiredViewAsType(source, R.id.id_Product_ly, "field 'ProductLy'", RelativeLayout.class);
    target.idPhotoMask = Utils.findRequiredViewAsType(source, R.id.id_photo_mask, "field 'idPhotoMask'", ImageView.class);
    target.ivPhotoState = Utils.findRequiredViewAsType(source, R.id.iv_photo_state, "field 'ivPhotoState'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShopCarAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind hit the check above.
    this.target = null;

    // Nulling the fields lets the holder drop its row views.
    target.tvName = null;
    target.tvGuige = null;
    target.tvPeisong = null;
    target.tvPriceValue = null;
    target.ivEditAdd = null;
    target.ivEditSubtract = null;
    target.tvEditBuyNumber = null;
    target.select = null;
    target.ivPhoto = null;
    target.viewLast = null;
    target.iv_backgroud = null;
    target.ivSelect = null;
    target.ProductLy = null;
    target.idPhotoMask = null;
    target.ivPhotoState = null;
  }
}
