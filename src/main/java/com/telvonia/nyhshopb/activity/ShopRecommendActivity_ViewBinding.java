/*
 * Attaches debouncing click listeners to the two choice views so that their clicks reach the
 * activity's onClick, and removes them on unbind. The activity has no bound view fields, so unbind
 * only detaches the two listeners and then delegates to the base binding.
 */
package com.telvonia.nyhshopb.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class ShopRecommendActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShopRecommendActivity target;

  private View recommendView;

  private View goOnlineView;

  @UiThread
  public ShopRecommendActivity_ViewBinding(ShopRecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopRecommendActivity_ViewBinding(final ShopRecommendActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both views forward to the same handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.recommend, "method 'onClick'");
    recommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_online, "method 'onClick'");
    goOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopRecommendActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The two view references are kept only so their listeners can be removed here.
    recommendView.setOnClickListener(null);
    recommendView = null;
    goOnlineView.setOnClickListener(null);
    goOnlineView = null;

    super.unbind();
  }
}
