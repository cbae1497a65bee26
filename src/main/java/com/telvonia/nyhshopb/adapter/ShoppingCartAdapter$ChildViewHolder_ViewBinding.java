/*
 * Fills a ShoppingCartAdapter child holder with the views of one product row and clears them on
 * unbind. It binds the same kinds of fields as the ShopCarAdapter child binding plus tvCash, tvMie
 * and viewDivide, but from different ids such as tv_price_value, iv_editSubtract and ProductLy.
 * Each lookup is required, so the row layout must hold every id with the given view class or
 * construction throws with the field name in the message.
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
 * Binds the goods row of the shopping cart list (item views of one product in a shop group).
 */
public class ShoppingCartAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind.
   */
  private ShoppingCartAdapter.ChildViewHolder target;

  /**
   * Each field is set independently from source, so the lookup order does not matter.
   */
  public ShoppingCartAdapter$ChildViewHolder_ViewBinding(ShoppingCartAdapter.ChildViewHolder target, View source) {
    this.target = target;

    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", LinearLayout.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPriceValue = Utils.findRequiredViewAsType(source, R.id.tv_price_value, "field 'tvPriceValue'", TextView.class);
    target.tvGuige = Utils.findRequiredViewAsType(source, R.id.tv_guige, "field 'tvGuige'", TextView.class);
    target.tvPeisong = Utils.findRequiredViewAsType(source, R.id.tv_peisong, "field 'tvPeisong'", TextView.class);
    // tvCash and tvMie exist only in this row binding, so code that fills them cannot be reused
    // with the ShopCarAdapter holder.
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
    target.tvMie = Utils.findRequiredViewAsType(source, R.id.tv_mie, "field 'tvMie'", TextView.class);
    target.ivEditSubtract = Utils.findRequiredViewAsType(source, R.id.iv_editSubtract, "field 'ivEditSubtract'", ImageView.class);
    target.tvEditBuyNumber = Utils.findRequiredViewAsType(source, R.id.tv_edit_buy_number, "field 'tvEditBuyNumber'", TextView.class);
    target.ivEditAdd = Utils.findRequiredViewAsType(source, R.id.iv_editAdd, "field 'ivEditAdd'", ImageView.class);
    target.iv_backgroud = Utils.findRequiredViewAsType(source, R.id.iv_backgroud, "field 'iv_backgroud'", ImageView.class);
    // viewDivide and viewLast are taken as plain Views, so their class in the layout is not
    // checked.
    target.viewDivide = Utils.findRequiredView(source, R.id.view_divide, "field 'viewDivide'");
    target.viewLast = Utils.findRequiredView(source, R.id.view_last, "field 'viewLast'");
    target.ProductLy = Utils.findRequiredViewAsType(source, R.id.ProductLy, "field 'ProductLy'", RelativeLayout.class);
    target.idPhotoMask = Utils.findRequiredViewAsType(source, R.id.id_photo_mask, "field 'idPhotoMask'", ImageView.class);
    target.ivPhotoState = Utils.findRequiredViewAsType(source, R.id.iv_photo_state, "field 'ivPhotoState'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShoppingCartAdapter.ChildViewHolder target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null so the holder keeps no row views.
    target.select = null;
    target.ivSelect = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.tvPriceValue = null;
    target.tvGuige = null;
    target.tvPeisong = null;
    target.tvCash = null;
    target.tvMie = null;
    target.ivEditSubtract = null;
    target.tvEditBuyNumber = null;
    target.ivEditAdd = null;
    target.iv_backgroud = null;
    target.viewDivide = null;
    target.viewLast = null;
    target.ProductLy = null;
    target.idPhotoMask = null;
    target.ivPhotoState = null;
  }
}
