/*
 * Looks up the city list and index bar for BarterCityPickerActivity by id and stores them in its
 * mRecyclerView and mIndexBar fields. unbind sets them back to null.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

/**
 * Binds the city list and the index bar beside it.
 */
public class BarterCityPickerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BarterCityPickerActivity target;

  public BarterCityPickerActivity_ViewBinding(BarterCityPickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BarterCityPickerActivity_ViewBinding(BarterCityPickerActivity target, View source) {
    // The base binding's constructor runs first, then this class binds its own two views.
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Binding fails with an exception naming the field if indexBar is absent or is not an
    // IndexBar.
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
  }

  @Override
  public void unbind() {
    BarterCityPickerActivity target = this.target;
    // Guards against a repeated unbind, since target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mIndexBar = null;

    super.unbind();
  }
}
