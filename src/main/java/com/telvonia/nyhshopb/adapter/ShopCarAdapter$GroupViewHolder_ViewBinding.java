/*
 * Fills a ShopCarAdapter group holder with the views of a shop header row (the select icon, the
 * store name text and two LinearLayouts) and clears them on unbind. A missing id or a wrong view
 * class makes the constructor throw.
 */
package com.telvonia.nyhshopb.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;

/**
 * Binds the shop header row of the cart list.
 */
public class ShopCarAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private ShopCarAdapter.GroupViewHolder target;

  public ShopCarAdapter$GroupViewHolder_ViewBinding(ShopCarAdapter.GroupViewHolder target, View source) {
    this.target = target;

    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    // This layout uses storeName_lin, while the ShoppingCartAdapter header uses storeNameLin.
    target.storeNameLin = Utils.findRequiredViewAsType(source, R.id.storeName_lin, "field 'storeNameLin'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopCarAdapter.GroupViewHolder target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.tvStoreName = null;
    target.storeNameLin = null;
    target.ll = null;
  }
}
