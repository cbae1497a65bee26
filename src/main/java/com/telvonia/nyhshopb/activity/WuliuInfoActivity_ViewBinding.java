/*
 * Looks up the seven shipment detail views of WuliuInfoActivity by id and assigns them to its
 * fields, then clears those fields on unbind, which may run only once; no click listeners are
 * attached.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class WuliuInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WuliuInfoActivity target;

  public WuliuInfoActivity_ViewBinding(WuliuInfoActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WuliuInfoActivity_ViewBinding(WuliuInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws IllegalStateException naming the quoted field if the id is missing or the view has
    // another type.
    target.shopImg = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shopImg'", ImageView.class);
    target.wuliuAtatus = Utils.findRequiredViewAsType(source, R.id.wuliu_atatus, "field 'wuliuAtatus'", TextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.wuliuNum = Utils.findRequiredViewAsType(source, R.id.wuliu_num, "field 'wuliuNum'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.shopNum = Utils.findRequiredViewAsType(source, R.id.shop_num, "field 'shopNum'", TextView.class);
    target.recyList = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'recyList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WuliuInfoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that a second unbind fails at the check above.
    this.target = null;

    target.shopImg = null;
    target.wuliuAtatus = null;
    target.companyName = null;
    target.wuliuNum = null;
    target.phone = null;
    target.shopNum = null;
    target.recyList = null;

    super.unbind();
  }
}
