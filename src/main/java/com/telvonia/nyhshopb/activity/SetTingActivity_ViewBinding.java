/*
 * Binds the settings layout to SetTingActivity: two TextView fields are assigned, and twelve views
 * get click listeners that all call target.onClick with the clicked view. Each clickable view is
 * kept in its own field so that unbind can detach exactly those listeners. unbind then nulls the
 * activity's fields and finishes with the base class's unbind.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class SetTingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * unbind sets this to null, and a null target marks the binding as cleared.
   */
  private SetTingActivity target;

  private View cacheView;

  private View personalInfoView;

  private View accountSecurityLyView;

  private View changeShopLyView;

  private View messagePushLyView;

  private View clearCacheView;

  private View aboutUsView;

  private View logoutView;

  private View addressManageView;

  private View llXieyiView;

  private View llXieyiServiceView;

  private View llKefuView;

  /**
   * Looks up every view under the window's decor view.
   */
  public SetTingActivity_ViewBinding(SetTingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetTingActivity_ViewBinding(final SetTingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The cache label is both a field and a click target, so it is found once, cast to TextView
    // and then given the shared listener.
    view = Utils.findRequiredView(source, R.id.cache, "field 'mCache' and method 'onClick'");
    target.mCache = Utils.castView(view, R.id.cache, "field 'mCache'", TextView.class);
    cacheView = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so one tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The version label is only a field and gets no listener.
    target.banbenCode = Utils.findRequiredViewAsType(source, R.id.banben_code, "field 'banbenCode'", TextView.class);
    // Every row below uses findRequiredView, so the layout must contain all these ids or binding
    // fails with an exception.
    view = Utils.findRequiredView(source, R.id.personal_info, "method 'onClick'");
    personalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_Security_ly, "method 'onClick'");
    accountSecurityLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like every row, this view passes itself to onClick, which chooses its action by the view's
    // id.
    view = Utils.findRequiredView(source, R.id.change_shop_ly, "method 'onClick'");
    changeShopLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_push_ly, "method 'onClick'");
    messagePushLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache, "method 'onClick'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us, "method 'onClick'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'onClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_manage, "method 'onClick'");
    addressManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xieyi, "method 'onClick'");
    llXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xieyi_service, "method 'onClick'");
    llXieyiServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kefu, "method 'onClick'");
    llKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetTingActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding on to views after unbind.
    target.mCache = null;
    target.banbenCode = null;

    // Each stored view has its listener removed, which breaks the listener's link back to the
    // activity.
    cacheView.setOnClickListener(null);
    cacheView = null;
    personalInfoView.setOnClickListener(null);
    personalInfoView = null;
    accountSecurityLyView.setOnClickListener(null);
    accountSecurityLyView = null;
    changeShopLyView.setOnClickListener(null);
    changeShopLyView = null;
    messagePushLyView.setOnClickListener(null);
    messagePushLyView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    addressManageView.setOnClickListener(null);
    addressManageView = null;
    llXieyiView.setOnClickListener(null);
    llXieyiView = null;
    llXieyiServiceView.setOnClickListener(null);
    llXieyiServiceView = null;
    llKefuView.setOnClickListener(null);
    llKefuView = null;

    // The base binding is cleared last, after this class's own references.
    super.unbind();
  }
}
