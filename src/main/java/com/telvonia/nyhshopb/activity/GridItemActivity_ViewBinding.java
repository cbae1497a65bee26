/*
 * Binds GridItemActivity's views. Eight view fields are filled, and eight clickable views get
 * debouncing listeners that all call target.onClick, which has to tell them apart by view id. back
 * and search_edit are both fields and click sources, so each is looked up once, cast to its field
 * type, and kept for unbind. unbind clears the fields and then detaches every listener, and it
 * throws if called twice.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.widget.GridViewForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class GridItemActivity_ViewBinding implements Unbinder {
  private GridItemActivity target;

  /**
   * Each of these eight holds a view whose listener unbind must remove; six of them, tv_paixu1
   * through zonghe_lin, have no field in the activity.
   */
  private View viewBack;

  private View viewSearchEdit;

  private View viewTvPaixu1;

  private View viewTvPaixu;

  private View viewPingfenLin;

  private View viewJuliLin;

  private View viewXiaoliangLin;

  private View viewZongheLin;

  public GridItemActivity_ViewBinding(GridItemActivity target) {
    // Looks views up under the window's decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public GridItemActivity_ViewBinding(final GridItemActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing back id reports both in
    // its exception.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // castView throws if the view under R.id.back is not a LinearLayout.
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_edit, "field 'search_edit' and method 'onClick'");
    // search_edit only has to be a TextView, and its clicks go to onClick like the other bound
    // views.
    target.search_edit = Utils.castView(view, R.id.search_edit, "field 'search_edit'", TextView.class);
    viewSearchEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These six fields are only assigned; the binding attaches no listener to them.
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    // recycle_calssz is typed as GridViewForScrollView while recycle_grid is a RecyclerView; each
    // lookup throws if the layout holds another type.
    target.recycle_calssz = Utils.findRequiredViewAsType(source, R.id.recycle_calssz, "field 'recycle_calssz'", GridViewForScrollView.class);
    target.recycle_grid = Utils.findRequiredViewAsType(source, R.id.recycle_grid, "field 'recycle_grid'", RecyclerView.class);
    // The field iv_empty is filled from the id iv_empty1, so renaming either the id or the field
    // means changing this line.
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty1, "field 'iv_empty'", ImageView.class);
    target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
    // These six click-only views are kept in fields only so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.tv_paixu1, "method 'onClick'");
    viewTvPaixu1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paixu, "method 'onClick'");
    viewTvPaixu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pingfen_lin, "method 'onClick'");
    viewPingfenLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.juli_lin, "method 'onClick'");
    viewJuliLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaoliang_lin, "method 'onClick'");
    viewXiaoliangLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zonghe_lin, "method 'onClick'");
    viewZongheLin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GridItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first; the binding's own view references still reach the clickable views
    // for the listener removal below.
    target.back = null;
    target.search_edit = null;
    target.mPullToRefresh = null;
    target.banner = null;
    target.recycle_calssz = null;
    target.recycle_grid = null;
    target.iv_empty = null;
    target.iv_banner = null;

    // Removing each listener drops the anonymous DebouncingOnClickListener, which holds the
    // activity through target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearchEdit.setOnClickListener(null);
    viewSearchEdit = null;
    viewTvPaixu1.setOnClickListener(null);
    viewTvPaixu1 = null;
    viewTvPaixu.setOnClickListener(null);
    viewTvPaixu = null;
    viewPingfenLin.setOnClickListener(null);
    viewPingfenLin = null;
    viewJuliLin.setOnClickListener(null);
    viewJuliLin = null;
    viewXiaoliangLin.setOnClickListener(null);
    viewXiaoliangLin = null;
    viewZongheLin.setOnClickListener(null);
    viewZongheLin = null;
  }
}
