/*
 * Wires GoodsManageActivity's three filter tabs. The constructor fills the six shenhe text and bar
 * fields and gives the shenhe_w, shenhe_yj and shenhe_ys containers click listeners that forward
 * to onViewClicked. unbind reverses both steps. The containers are kept in this class's own fields
 * so unbind can detach their listeners after the activity's fields are cleared.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;

public class GoodsManageActivity_ViewBinding implements Unbinder {
  private GoodsManageActivity target;

  private View viewShenheW;

  private View viewShenheYj;

  private View viewShenheYs;

  public GoodsManageActivity_ViewBinding(GoodsManageActivity target) {
    // Looks views up under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsManageActivity_ViewBinding(final GoodsManageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // quoted field in the message.
    target.shenheWText = Utils.findRequiredViewAsType(source, R.id.shenhe_w_text, "field 'shenheWText'", TextView.class);
    target.shenheWView = Utils.findRequiredView(source, R.id.shenhe_w_view, "field 'shenheWView'");
    target.shenheYjText = Utils.findRequiredViewAsType(source, R.id.shenhe_yj_text, "field 'shenheYjText'", TextView.class);
    target.shenheYjView = Utils.findRequiredView(source, R.id.shenhe_yj_view, "field 'shenheYjView'");
    target.shenheYsText = Utils.findRequiredViewAsType(source, R.id.shenhe_ys_text, "field 'shenheYsText'", TextView.class);
    target.shenheYsView = Utils.findRequiredView(source, R.id.shenhe_ys_view, "field 'shenheYsView'");
    view = Utils.findRequiredView(source, R.id.shenhe_w, "method 'onViewClicked'");
    viewShenheW = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables clicking,
    // so a rapid double tap queues one query.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shenhe_yj, "method 'onViewClicked'");
    viewShenheYj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shenhe_ys, "method 'onViewClicked'");
    viewShenheYs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsManageActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shenheWText = null;
    target.shenheWView = null;
    target.shenheYjText = null;
    target.shenheYjView = null;
    target.shenheYsText = null;
    target.shenheYsView = null;

    viewShenheW.setOnClickListener(null);
    viewShenheW = null;
    viewShenheYj.setOnClickListener(null);
    viewShenheYj = null;
    viewShenheYs.setOnClickListener(null);
    viewShenheYs = null;
  }
}
