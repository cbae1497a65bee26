/*
 * Binds the layout's recycler view, location header, located-city and current-location labels and
 * index bar onto the activity's fields. It also routes taps on the located-city label to the
 * activity's onClick through a debouncing listener. unbind reverses this: it nulls every bound
 * field, detaches the click listener, and throws if called a second time.
 */
package com.telvonia.nyhshopb.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class BarterProvincePickerActivity1_ViewBinding extends BaseActivity_ViewBinding {
  private BarterProvincePickerActivity1 target;

  private View hotLocationView;

  @UiThread
  public BarterProvincePickerActivity1_ViewBinding(BarterProvincePickerActivity1 target) {
    // Without an explicit root view, all lookups are made from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarterProvincePickerActivity1_ViewBinding(final BarterProvincePickerActivity1 target,
      View source) {
    super(target, source);

    this.target = target;

    // Each required lookup fails with the field name in its message if the id is missing or has a
    // different view type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLocationHeader = Utils.findRequiredViewAsType(source, R.id.location_header, "field 'mLocationHeader'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.hot_location, "field 'mhotLocation' and method 'onClick'");
    target.mhotLocation = Utils.castView(view, R.id.hot_location, "field 'mhotLocation'", TextView.class);
    // Kept so that unbind can remove the click listener.
    hotLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mNowLocation = Utils.findRequiredViewAsType(source, R.id.now_location, "field 'mNowLocation'", TextView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.index_bar, "field 'mIndexBar'", IndexBar.class);
  }

  @Override
  public void unbind() {
    BarterProvincePickerActivity1 target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLocationHeader = null;
    target.mhotLocation = null;
    target.mNowLocation = null;
    target.mIndexBar = null;

    hotLocationView.setOnClickListener(null);
    hotLocationView = null;

    super.unbind();
  }
}
