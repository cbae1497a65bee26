/*
 * Binds the views of a ClassContentFragment layout to that fragment's fields, and later clears
 * them. The constructor finds each view by id under the given root and casts it to the field's
 * type. unbind then nulls the same fields, and it may be called only once.
 */
package com.telvonia.nyhshopb.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.widget.MScrollerGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class ClassContentFragment_ViewBinding implements Unbinder {
  private ClassContentFragment target;

  /**
   * Each lookup throws if the id is missing or the view has another type, so the source layout
   * must contain all nine ids. The quoted field names are used only in that error message.
   */
  public ClassContentFragment_ViewBinding(ClassContentFragment target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", MZBannerView.class);
    target.classifyGroup = Utils.findRequiredViewAsType(source, R.id.classify_group, "field 'classifyGroup'", TextView.class);
    target.tv_retui = Utils.findRequiredViewAsType(source, R.id.tv_retui, "field 'tv_retui'", TextView.class);
    target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
    target.mClassifyDetailRecycleerView = Utils.findRequiredViewAsType(source, R.id.classify_detail, "field 'mClassifyDetailRecycleerView'", MScrollerGridView.class);
    target.mClassifyDetailReTui = Utils.findRequiredViewAsType(source, R.id.lv_retui, "field 'mClassifyDetailReTui'", MScrollerGridView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", SmartRefreshLayout.class);
    target.nd_scro = Utils.findRequiredViewAsType(source, R.id.nd_scro, "field 'nd_scro'", ScrollView.class);
    // layout_empty is stored as a plain View with no cast, so a view of any type under that id is
    // accepted.
    target.layout_empty = Utils.findRequiredView(source, R.id.layout_empty, "field 'layout_empty'");
  }

  @Override
  public void unbind() {
    ClassContentFragment target = this.target;
    // A second call finds target already null and throws, so calling unbind twice is an error
    // rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.classifyGroup = null;
    target.tv_retui = null;
    target.iv_banner = null;
    target.mClassifyDetailRecycleerView = null;
    target.mClassifyDetailReTui = null;
    target.mPullToRefresh = null;
    target.nd_scro = null;
    target.layout_empty = null;
  }
}
