/*
 * Looks up the activity's views from a root view, assigns them to its fields and attaches click
 * listeners, then undoes all of it in unbind. The one-argument constructor uses the window's decor
 * view as the root. Each of the five clickable views gets a DebouncingOnClickListener that
 * forwards to target.onClick, and each is kept in a field so unbind can detach its listener. The
 * base binding is built first and released last.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;
import com.telvonia.nyhshopb.widget.MScrollerGridView;

public class BarterProductSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null in unbind; a null target marks the bindings as already released.
   */
  private BarterProductSearchActivity target;

  private View viewSearch;

  private View viewTvSousuo;

  private View viewIvBack;

  private View viewDeleteLatelySearch;

  private View viewBack;

  public BarterProductSearchActivity_ViewBinding(BarterProductSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BarterProductSearchActivity_ViewBinding(final BarterProductSearchActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if the id is absent or has the wrong type, and the quoted text
    // names the field in that error.
    target.mHotSearch = Utils.findRequiredViewAsType(source, R.id.hot_search, "field 'mHotSearch'", MScrollerGridView.class);
    target.mHistorySearch = Utils.findRequiredViewAsType(source, R.id.history_search, "field 'mHistorySearch'", MScrollerGridView.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onClick'");
    target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", TextView.class);
    viewSearch = view;
    // The debouncing listener drops clicks that follow too soon after an accepted one, so rapid
    // taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sousuo, "field 'tv_sousuo' and method 'onClick'");
    target.tv_sousuo = Utils.castView(view, R.id.tv_sousuo, "field 'tv_sousuo'", TextView.class);
    viewTvSousuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ed_sousuo = Utils.findRequiredViewAsType(source, R.id.ed_sousuo, "field 'ed_sousuo'", EditText.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
    target.mHistorySearchLy = Utils.findRequiredViewAsType(source, R.id.history_search_ly, "field 'mHistorySearchLy'", LinearLayout.class);
    target.mSearchProductLy = Utils.findRequiredViewAsType(source, R.id.search_product, "field 'mSearchProductLy'", LinearLayout.class);
    // back and delete_lately_search have no field in the activity, so only the view is kept, for
    // removing its listener later.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_lately_search, "method 'onClick'");
    viewDeleteLatelySearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BarterProductSearchActivity target = this.target;
    // A second unbind call throws here instead of failing on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHotSearch = null;
    target.mHistorySearch = null;
    target.mSearch = null;
    target.tv_sousuo = null;
    target.mIvBack = null;
    target.ed_sousuo = null;
    target.mSearchEdit = null;
    target.mHistorySearchLy = null;
    target.mSearchProductLy = null;

    // Removing each listener drops the view's reference to the activity before the view field is
    // cleared.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewTvSousuo.setOnClickListener(null);
    viewTvSousuo = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDeleteLatelySearch.setOnClickListener(null);
    viewDeleteLatelySearch = null;

    // The base binding is released only after this class's own fields.
    super.unbind();
  }
}
