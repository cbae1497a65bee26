/*
 * Binds BarterShopLoactionActivity's map_click button and navigation layout, and routes clicks on
 * four views, map_click and the three map choices, to the activity's onClick. Each listener view
 * is also held here so unbind can detach it. unbind runs once, clearing these before the base
 * class clears its own bindings.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class BarterShopLoactionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BarterShopLoactionActivity target;

  private View mapClickListenerView;
  private View gaodeMapListenerView;
  private View baiduMapListenerView;
  private View tencentMapListenerView;

  public BarterShopLoactionActivity_ViewBinding(BarterShopLoactionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BarterShopLoactionActivity_ViewBinding(final BarterShopLoactionActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // One lookup serves both the field and the listener, and castView then throws if the view is
    // not a Button.
    View view = Utils.findRequiredView(source, R.id.map_click, "field 'map_click' and method 'onClick'");
    target.map_click = Utils.castView(view, R.id.map_click, "field 'map_click'", Button.class);
    mapClickListenerView = view;
    // The debouncing listener drops a rapid repeat click, so a double tap does not open a map app
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", LinearLayout.class);
    // These three ids have no activity field; onClick tells them apart with getId.
    view = Utils.findRequiredView(source, R.id.gaode_map, "method 'onClick'");
    gaodeMapListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baidu_map, "method 'onClick'");
    baiduMapListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tencent_map, "method 'onClick'");
    tencentMapListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BarterShopLoactionActivity target = this.target;
    // A second unbind throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map_click = null;
    target.navigation = null;

    // Removing each listener stops the views from calling back into an activity whose fields are
    // already null.
    mapClickListenerView.setOnClickListener(null);
    mapClickListenerView = null;
    gaodeMapListenerView.setOnClickListener(null);
    gaodeMapListenerView = null;
    baiduMapListenerView.setOnClickListener(null);
    baiduMapListenerView = null;
    tencentMapListenerView.setOnClickListener(null);
    tencentMapListenerView = null;

    super.unbind();
  }
}
