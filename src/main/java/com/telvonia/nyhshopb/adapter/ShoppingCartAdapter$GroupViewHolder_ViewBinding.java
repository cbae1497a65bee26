/*
 * Fills a ShoppingCartAdapter group holder with its shop header views and clears them on unbind.
 * Each lookup throws if the id is missing or the view has another class.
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
 * Binds the shop header row of the shopping cart list.
 */
public class ShoppingCartAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private ShoppingCartAdapter.GroupViewHolder target;

  public ShoppingCartAdapter$GroupViewHolder_ViewBinding(ShoppingCartAdapter.GroupViewHolder target, View source) {
    this.target = target;

    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    // The id here is storeNameLin, while the ShopCarAdapter header uses storeName_lin, so one
    // layout shared by both would fail one of the two bindings.
    target.storeNameLin = Utils.findRequiredViewAsType(source, R.id.storeNameLin, "field 'storeNameLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShoppingCartAdapter.GroupViewHolder target = this.target;
    // Only the first unbind clears; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the header views held by the holder.
    target.ivSelect = null;
    target.ll = null;
    target.tvStoreName = null;
    target.storeNameLin = null;
  }
}
