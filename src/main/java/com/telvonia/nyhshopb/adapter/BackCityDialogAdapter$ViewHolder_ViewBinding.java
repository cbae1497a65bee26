/*
 * Binds the city TextView of a BackCityDialogAdapter row by id when the holder is created, and
 * sets it back to null on unbind, which throws if called twice.
 */
package com.telvonia.nyhshopb.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;

public class BackCityDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BackCityDialogAdapter.ViewHolder target;

  public BackCityDialogAdapter$ViewHolder_ViewBinding(BackCityDialogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception if the row layout lacks this id.
    target.city = Utils.findRequiredViewAsType(source, R.id.city_city, "field 'city'", TextView.class);
  }

  @Override
  public void unbind() {
    BackCityDialogAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.city = null;
  }
}
