/*
 * Binds MainFragment's views and click handlers from an inflated layout, and later undoes that.
 * The constructor looks up each required view in source by resource id and assigns it to a
 * fragment field. It also wires seven views to call target.onClick through debounced listeners and
 * keeps those seven views in its own fields. unbind may run once after construction: it clears the
 * fragment's view fields, detaches the seven listeners and drops its own references.
 */
package com.telvonia.nyhshopb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.utils.DynamicScoreView;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;
import com.zhouwei.mzbanner.MZBannerView;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set by the constructor and nulled by unbind, which uses that null to
   * detect a second call.
   */
  private MainFragment target;

  /**
   * This and the six fields below hold the views that received click listeners, so unbind can
   * remove those listeners; the location layout is the only one of them also stored on the
   * fragment.
   */
  private View view2131296888;

  private View view2131297468;

  private View view2131297472;

  private View view2131297476;

  private View view2131297480;

  private View view2131297459;

  private View view2131296929;

  /**
   * Each lookup below throws an exception that quotes the given description if the id is absent
   * from source or, for the typed lookups, if the view has another class.
   */
  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    // Scratch variable reused for every view that gets a click listener.
    View view;
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayoutRewrite.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", MZBannerView.class);
    target.dynamicSoreView = Utils.findRequiredViewAsType(source, R.id.dynamicSoreView, "field 'dynamicSoreView'", DynamicScoreView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTopicRecycler = Utils.findRequiredViewAsType(source, R.id.topic_recycler, "field 'mTopicRecycler'", RecyclerView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", TextView.class);
    // Looked up untyped first, so the same view can both be cast into mLocationLy and receive a
    // listener.
    view = Utils.findRequiredView(source, R.id.location_ly, "field 'mLocationLy' and method 'onClick'");
    target.mLocationLy = Utils.castView(view, R.id.location_ly, "field 'mLocationLy'", LinearLayout.class);
    view2131296888 = view;
    // DebouncingOnClickListener filters rapid repeat clicks and forwards the rest to doClick,
    // which passes the clicked view so target.onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTopicLy = Utils.findRequiredViewAsType(source, R.id.topic_ly, "field 'mTopicLy'", LinearLayout.class);
    target.mTopic1Title = Utils.findRequiredViewAsType(source, R.id.topic1_title, "field 'mTopic1Title'", TextView.class);
    target.mTopic1SubTitle = Utils.findRequiredViewAsType(source, R.id.topic1_subtitle, "field 'mTopic1SubTitle'", TextView.class);
    target.mTopic2Title = Utils.findRequiredViewAsType(source, R.id.topic2_title, "field 'mTopic2Title'", TextView.class);
    target.mTopic2SubTitle = Utils.findRequiredViewAsType(source, R.id.topic2_subtitle, "field 'mTopic2SubTitle'", TextView.class);
    target.mTopic3Title = Utils.findRequiredViewAsType(source, R.id.topic3_title, "field 'mTopic3Title'", TextView.class);
    target.mTopic3SubTitle = Utils.findRequiredViewAsType(source, R.id.topic3_subtitle, "field 'mTopic3SubTitle'", TextView.class);
    target.mTopic4Title = Utils.findRequiredViewAsType(source, R.id.topic4_title, "field 'mTopic4Title'", TextView.class);
    target.mTopic4SubTitle = Utils.findRequiredViewAsType(source, R.id.topic4_subtitle, "field 'mTopic4SubTitle'", TextView.class);
    target.mTopic1Recycler = Utils.findRequiredViewAsType(source, R.id.topic1_recycler, "field 'mTopic1Recycler'", RecyclerView.class);
    target.mTopic2Recycler = Utils.findRequiredViewAsType(source, R.id.topic2_recycler, "field 'mTopic2Recycler'", RecyclerView.class);
    target.mTopic3Recycler = Utils.findRequiredViewAsType(source, R.id.topic3_recycler, "field 'mTopic3Recycler'", RecyclerView.class);
    target.mTopic4Recycler = Utils.findRequiredViewAsType(source, R.id.topic4_recycler, "field 'mTopic4Recycler'", RecyclerView.class);
    // From here the four topic views, the search entry and the message center get only a click
    // listener and no fragment field; all six share target.onClick with the location layout.
    view = Utils.findRequiredView(source, R.id.topic1, "method 'onClick'");
    view2131297468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic2, "method 'onClick'");
    view2131297472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic3, "method 'onClick'");
    view2131297476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic4, "method 'onClick'");
    view2131297480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_search, "method 'onClick'");
    view2131297459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_center, "method 'onClick'");
    view2131296929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind finds target already null and throws instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned on the fragment, so the fragment no longer holds
    // views from this layout after unbind.
    target.mPullToRefresh = null;
    target.mBanner = null;
    target.dynamicSoreView = null;
    target.mRecyclerView = null;
    target.mTopicRecycler = null;
    target.mLocation = null;
    target.mLocationLy = null;
    target.mTopicLy = null;
    target.mTopic1Title = null;
    target.mTopic1SubTitle = null;
    target.mTopic2Title = null;
    target.mTopic2SubTitle = null;
    target.mTopic3Title = null;
    target.mTopic3SubTitle = null;
    target.mTopic4Title = null;
    target.mTopic4SubTitle = null;
    target.mTopic1Recycler = null;
    target.mTopic2Recycler = null;
    target.mTopic3Recycler = null;
    target.mTopic4Recycler = null;

    // Each anonymous listener captured the fragment, so removing it and dropping the view
    // reference cuts both links from these views back to the fragment.
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131297468.setOnClickListener(null);
    view2131297468 = null;
    view2131297472.setOnClickListener(null);
    view2131297472 = null;
    view2131297476.setOnClickListener(null);
    view2131297476 = null;
    view2131297480.setOnClickListener(null);
    view2131297480 = null;
    view2131297459.setOnClickListener(null);
    view2131297459 = null;
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
  }
}
