/*
 * Looks up NewMainFragment's home-page views under one root, fills ten of its fields and gives
 * four views a debounced listener that passes the tapped view to the fragment's onClick.
 * tv_choice_lication is the only view that is both a field and a click target. Private View fields
 * keep the four targets for unbind. unbind nulls the fragment's fields, detaches the listeners and
 * throws if called twice.
 */
package com.telvonia.nyhshopb.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.customview.HaveStatuBarLinearLayout;
import com.telvonia.nyhshopb.utils.DynamicScoreView;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;
import com.telvonia.nyhshopb.widget.ListenerScorllView;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Binds the home page views. Clicks on message_center, to_search, tv_choice_lication and img_scan
 * go to onClick(View), which switches on the view id.
 */
public class NewMainFragment_ViewBinding implements Unbinder {
  private NewMainFragment target;

  private View messageCenterView;

  private View toSearchView;

  private View tvChoiceLicationView;

  private View imgScanView;

  /**
   * Every lookup is required, so the first id missing under source throws IllegalStateException
   * carrying that lookup's description.
   */
  public NewMainFragment_ViewBinding(final NewMainFragment target, View source) {
    this.target = target;

    View view;
    target.mMainScroll = Utils.findRequiredViewAsType(source, R.id.main_scroll, "field 'mMainScroll'", ListenerScorllView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", MZBannerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayoutRewrite.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", TextView.class);
    target.llTopHeard = Utils.findRequiredViewAsType(source, R.id.ll_top_heard, "field 'llTopHeard'", LinearLayout.class);
    // mLocationLy is cast to HaveStatuBarLinearLayout, so the view at location_ly must be that
    // class or a subclass of it, or castView throws.
    target.mLocationLy = Utils.findRequiredViewAsType(source, R.id.location_ly, "field 'mLocationLy'", HaveStatuBarLinearLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    // tv_choice_lication is cast to LinearLayout, not TextView. It is found once, so the same
    // object gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_choice_lication, "field 'tv_choice_lication' and method 'onClick'");
    target.tv_choice_lication = Utils.castView(view, R.id.tv_choice_lication, "field 'tv_choice_lication'", LinearLayout.class);
    tvChoiceLicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dynamicSoreView = Utils.findRequiredViewAsType(source, R.id.dynamicSoreView, "field 'dynamicSoreView'", DynamicScoreView.class);
    view = Utils.findRequiredView(source, R.id.message_center, "method 'onClick'");
    messageCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_search, "method 'onClick'");
    toSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_scan is a click target only here, with no fragment field, and it reports to onClick with
    // the tapped view.
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onClick'");
    imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewMainFragment target = this.target;
    // The local copy and the null check make a second unbind throw before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainScroll = null;
    target.mBanner = null;
    target.mRecyclerView = null;
    target.mPullToRefresh = null;
    target.mLocation = null;
    target.llTopHeard = null;
    target.mLocationLy = null;
    target.rvGoods = null;
    target.tv_choice_lication = null;
    target.dynamicSoreView = null;

    // Detaching each listener drops that view's hold on the fragment, which the listener keeps
    // through the captured target.
    messageCenterView.setOnClickListener(null);
    messageCenterView = null;
    toSearchView.setOnClickListener(null);
    toSearchView = null;
    tvChoiceLicationView.setOnClickListener(null);
    tvChoiceLicationView = null;
    imgScanView.setOnClickListener(null);
    imgScanView = null;
  }
}
