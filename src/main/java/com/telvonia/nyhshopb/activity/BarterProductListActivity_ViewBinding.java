/*
 * Connects BarterProductListActivity's fields to the views in its layout by id, and sends clicks
 * on the four sort radio buttons to onViewClicked. The constructor runs the base binding first,
 * then looks up each view. Missing views make the Butter Knife lookup helpers throw. unbind
 * reverses this in the opposite direction: it clears the activity's fields and the click
 * listeners, then calls the base unbind.
 */
package com.telvonia.nyhshopb.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;

public class BarterProductListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind; null means the bindings are already cleared.
   */
  private BarterProductListActivity target;

  private View viewType;

  private View viewTime;

  private View viewPrice;

  private View viewDistance;

  @UiThread
  public BarterProductListActivity_ViewBinding(BarterProductListActivity target) {
    // Uses the window's decor view as the root, so every id lookup searches the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarterProductListActivity_ViewBinding(final BarterProductListActivity target, View source) {
    // The base class binds its shared fields before this class binds its own.
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayoutRewrite.class);
    View view;
    // Each sort button is looked up once, cast into its field, and kept in a view field so unbind
    // can remove its listener. DebouncingOnClickListener filters rapid repeated clicks before they
    // reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.type, "field 'type' and method 'onViewClicked'");
    target.type = Utils.castView(view, R.id.type, "field 'type'", RadioButton.class);
    viewType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onViewClicked'");
    target.time = Utils.castView(view, R.id.time, "field 'time'", RadioButton.class);
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price, "field 'price' and method 'onViewClicked'");
    target.price = Utils.castView(view, R.id.price, "field 'price'", RadioButton.class);
    viewPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.distance, "field 'distance' and method 'onViewClicked'");
    target.distance = Utils.castView(view, R.id.distance, "field 'distance'", RadioButton.class);
    viewDistance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sort = Utils.findRequiredViewAsType(source, R.id.sort, "field 'sort'", RadioGroup.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    BarterProductListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing mPullToRefresh here is what the activity's response callbacks check for before
    // touching views.
    target.mRecyclerView = null;
    target.mPullToRefresh = null;
    target.type = null;
    target.time = null;
    target.price = null;
    target.distance = null;
    target.sort = null;
    target.title = null;

    // Removing the listeners stops the buttons from keeping a reference to the activity through
    // their click handlers.
    viewType.setOnClickListener(null);
    viewType = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewPrice.setOnClickListener(null);
    viewPrice = null;
    viewDistance.setOnClickListener(null);
    viewDistance = null;

    // The base fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
