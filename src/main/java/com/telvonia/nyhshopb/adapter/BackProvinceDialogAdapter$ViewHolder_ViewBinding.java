/*
 * Binds the row container and the province TextView of a BackProvinceDialogAdapter row by id, and
 * nulls both on unbind, which throws if called a second time.
 */
package com.telvonia.nyhshopb.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;

public class BackProvinceDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BackProvinceDialogAdapter.ViewHolder target;

  public BackProvinceDialogAdapter$ViewHolder_ViewBinding(BackProvinceDialogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds another view type.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.province, "field 'linearLayout'", LinearLayout.class);
    target.province = Utils.findRequiredViewAsType(source, R.id.province_province, "field 'province'", TextView.class);
  }

  @Override
  public void unbind() {
    BackProvinceDialogAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so that a repeated unbind is rejected by the check above.
    this.target = null;

    target.linearLayout = null;
    target.province = null;
  }
}
