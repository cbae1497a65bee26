/*
 * Binds ClassifyFragment's views to its fields and wires one click handler, then undoes both. For
 * the ids it shares with ClassContentFragment's binding it does the same lookups. It also binds a
 * RecyclerView and a search row whose clicks are forwarded to the fragment's onClick. The search
 * row's View is kept in toSearchLyView, so unbind can still detach the listener after the
 * fragment's own field has been nulled.
 */
package com.telvonia.nyhshopb.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.widget.MScrollerGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  /**
   * Held apart from the fragment's mToSearchLy because unbind nulls that field before it removes
   * the listener.
   */
  private View toSearchLyView;

  public ClassifyFragment_ViewBinding(final ClassifyFragment target, View source) {
    this.target = target;

    target.mClassifyRecyclerView = Utils.findRequiredViewAsType(source, R.id.classify, "field 'mClassifyRecyclerView'", RecyclerView.class);
    // The view is looked up untyped first, so the same instance can be cast into the field and
    // also given the click listener.
    View view = Utils.findRequiredView(source, R.id.to_search_ly, "field 'mToSearchLy' and method 'onClick'");
    target.mToSearchLy = Utils.castView(view, R.id.to_search_ly, "field 'mToSearchLy'", LinearLayout.class);
    toSearchLyView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks and forwards a click to target.onClick
    // with no arguments. target is final so that this anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", MZBannerView.class);
    target.classifyGroup = Utils.findRequiredViewAsType(source, R.id.classify_group, "field 'classifyGroup'", TextView.class);
    target.tv_retui = Utils.findRequiredViewAsType(source, R.id.tv_retui, "field 'tv_retui'", TextView.class);
    target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
    target.mClassifyDetailRecycleerView = Utils.findRequiredViewAsType(source, R.id.classify_detail, "field 'mClassifyDetailRecycleerView'", MScrollerGridView.class);
    target.mClassifyDetailReTui = Utils.findRequiredViewAsType(source, R.id.lv_retui, "field 'mClassifyDetailReTui'", MScrollerGridView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", SmartRefreshLayout.class);
    target.nd_scro = Utils.findRequiredViewAsType(source, R.id.nd_scro, "field 'nd_scro'", ScrollView.class);
    target.layout_empty = Utils.findRequiredView(source, R.id.layout_empty, "field 'layout_empty'");
  }

  @Override
  public void unbind() {
    ClassifyFragment target = this.target;
    // Like any unbind here, this runs only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClassifyRecyclerView = null;
    target.mToSearchLy = null;
    target.mBanner = null;
    target.classifyGroup = null;
    target.tv_retui = null;
    target.iv_banner = null;
    target.mClassifyDetailRecycleerView = null;
    target.mClassifyDetailReTui = null;
    target.mPullToRefresh = null;
    target.nd_scro = null;
    target.layout_empty = null;

    // Removing the listener drops the anonymous listener's captured reference to the fragment from
    // the view.
    toSearchLyView.setOnClickListener(null);
    toSearchLyView = null;
  }
}
