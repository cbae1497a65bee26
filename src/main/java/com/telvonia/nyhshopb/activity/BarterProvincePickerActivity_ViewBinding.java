/*
 * Binds the activity's views to its fields and routes taps on the hot-location view through a
 * debouncing listener to onClick. The constructors run from BaseActivity_ViewBinding first, then
 * assign each required view, which fails if the layout lacks it. unbind clears every field and the
 * click listener, so fields read after unbind are null. A second unbind throws.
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

public class BarterProvincePickerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BarterProvincePickerActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View hotLocationView;

  @UiThread
  public BarterProvincePickerActivity_ViewBinding(BarterProvincePickerActivity target) {
    // The activity's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarterProvincePickerActivity_ViewBinding(final BarterProvincePickerActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLocationHeader = Utils.findRequiredViewAsType(source, R.id.location_header, "field 'mLocationHeader'", LinearLayout.class);
    // A plain lookup is used because this view both fills a field and gets a click listener.
    view = Utils.findRequiredView(source, R.id.hot_location, "field 'mhotLocation' and method 'onClick'");
    target.mhotLocation = Utils.castView(view, R.id.hot_location, "field 'mhotLocation'", TextView.class);
    hotLocationView = view;
    // The debouncing wrapper drops rapid repeated taps, so onClick is not called twice by a double
    // tap.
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
    BarterProvincePickerActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLocationHeader = null;
    target.mhotLocation = null;
    target.mNowLocation = null;
    target.mIndexBar = null;

    hotLocationView.setOnClickListener(null);
    hotLocationView = null;

    // Clears the base class bindings last, after this class's own.
    super.unbind();
  }
}
