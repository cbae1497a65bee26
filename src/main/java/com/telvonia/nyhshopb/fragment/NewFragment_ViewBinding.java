/*
 * Looks up NewFragment's home-page views under one root, fills seventeen fragment fields and
 * attaches debounced click listeners to five views. All lookups happen in the constructor, so a
 * missing id or a wrong view type fails at bind time. The private View fields hold the click
 * targets only so that unbind can detach their listeners. unbind also nulls the fragment's fields
 * and throws if it is called a second time.
 */
package com.telvonia.nyhshopb.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.utils.DynamicScoreView;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;
import com.telvonia.nyhshopb.widget.ListenerScorllView;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Binds the home page views. Clicks on to_search, message_center, the raw id and
 * tv_choice_lication go to onClick(View); img_scan is a field and goes to onViewClicked().
 */
public class NewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. It is null after unbind, which marks the binding as released.
   */
  private NewFragment target;

  private View toSearchView;

  private View messageCenterView;

  /**
   * Holds the view found by the numeric id, so unbind can release it with the others.
   */
  private View view2131296929;

  private View tvChoiceLicationView;

  private View imgScanView;

  /**
   * source is the root searched for every id. The first missing id throws IllegalStateException
   * carrying its description, and the fields assigned before it stay set.
   */
  public NewFragment_ViewBinding(final NewFragment target, View source) {
    this.target = target;

    View view;
    target.llNewModel = Utils.findRequiredViewAsType(source, R.id.ll_new_model, "field 'llNewModel'", LinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", MZBannerView.class);
    // img_scan is found once as a View, so the same object is cast into imgScan and also given the
    // listener.
    view = Utils.findRequiredView(source, R.id.img_scan, "field 'imgScan' and method 'onViewClicked'");
    target.imgScan = Utils.castView(view, R.id.img_scan, "field 'imgScan'", ImageView.class);
    imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked receives no view, so it cannot tell which view was tapped. Here it is
        // wired to img_scan alone, which keeps the call unambiguous.
        target.onViewClicked();
      }
    });
    // The cast checks app-specific classes such as DynamicScoreView and ListenerScorllView, so for
    // each id the layout must declare that class or a subclass of it.
    target.dynamicSoreView = Utils.findRequiredViewAsType(source, R.id.dynamicSoreView, "field 'dynamicSoreView'", DynamicScoreView.class);
    target.mMainScroll = Utils.findRequiredViewAsType(source, R.id.main_scroll, "field 'mMainScroll'", ListenerScorllView.class);
    target.mNewTitle = Utils.findRequiredViewAsType(source, R.id.new_title, "field 'mNewTitle'", TextView.class);
    target.mNewSubTitle = Utils.findRequiredViewAsType(source, R.id.new_subtitle, "field 'mNewSubTitle'", TextView.class);
    target.mNewTopic1 = Utils.findRequiredViewAsType(source, R.id.new_topic1, "field 'mNewTopic1'", ImageView.class);
    target.mNewTopic2 = Utils.findRequiredViewAsType(source, R.id.new_topic2, "field 'mNewTopic2'", ImageView.class);
    target.mNewLy = Utils.findRequiredViewAsType(source, R.id.new_ly, "field 'mNewLy'", LinearLayout.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", TextView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayoutRewrite.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mLocationLy = Utils.findRequiredViewAsType(source, R.id.location_ly, "field 'mLocationLy'", LinearLayout.class);
    target.mNewTopic3 = Utils.findRequiredViewAsType(source, R.id.new_topic3, "field 'mNewTopic3'", ImageView.class);
    target.mNewTopic4 = Utils.findRequiredViewAsType(source, R.id.new_topic4, "field 'mNewTopic4'", ImageView.class);
    target.mNewTopic5 = Utils.findRequiredViewAsType(source, R.id.new_topic5, "field 'mNewTopic5'", ImageView.class);
    // The remaining four targets have no fragment field. Only the private holders keep them, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.to_search, "method 'onClick'");
    toSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_center, "method 'onClick'");
    messageCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Raw id from the @OnClick list, kept by res/values/public.xml. onClick has no case for it,
    // so a tap on it does nothing.
    view = Utils.findRequiredView(source, 2131296929, "method 'onClick'");
    view2131296929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choice_lication, "method 'onClick'");
    tvChoiceLicationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared before anything is released, so a second call throws rather than touching
    // views already let go.
    NewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNewModel = null;
    target.mBanner = null;
    target.imgScan = null;
    target.dynamicSoreView = null;
    target.mMainScroll = null;
    target.mNewTitle = null;
    target.mNewSubTitle = null;
    target.mNewTopic1 = null;
    target.mNewTopic2 = null;
    target.mNewLy = null;
    target.mLocation = null;
    target.mPullToRefresh = null;
    target.mRecyclerView = null;
    target.mLocationLy = null;
    target.mNewTopic3 = null;
    target.mNewTopic4 = null;
    target.mNewTopic5 = null;

    // img_scan is bound first but released last. Each view is released on its own, so this order
    // does not matter.
    toSearchView.setOnClickListener(null);
    toSearchView = null;
    messageCenterView.setOnClickListener(null);
    messageCenterView = null;
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
    tvChoiceLicationView.setOnClickListener(null);
    tvChoiceLicationView = null;
    imgScanView.setOnClickListener(null);
    imgScanView = null;
  }
}
