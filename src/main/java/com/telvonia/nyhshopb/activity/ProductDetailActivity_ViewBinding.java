/*
 * Binds ProductDetailActivity's views and click handlers using ButterKnife helpers. The
 * constructor looks up each view by id in the source view, stores it in the activity's matching
 * field, and sends clicks on the menu, picture count and subtitle views to the activity's onClick.
 * unbind undoes all of this and may run only once.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class ProductDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProductDetailActivity target;

  private View viewSubmenu;

  private View viewPhotoNum;

  private View viewSubtitle;

  /**
   * With no source given, views are looked up in the activity window's decor view.
   */
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, so the layout must contain every bound view.
    view = Utils.findRequiredView(source, R.id.toolbar_submenu, "field 'mSubmenu' and method 'onClick'");
    target.mSubmenu = Utils.castView(view, R.id.toolbar_submenu, "field 'mSubmenu'", TextView.class);
    // The clickable view is kept so that unbind can remove its listener later.
    viewSubmenu = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", RoundedImageView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mProductName'", TextView.class);
    target.mPreferentialPrice = Utils.findRequiredViewAsType(source, R.id.preferential_price, "field 'mPreferentialPrice'", TextView.class);
    target.mRetailPrice = Utils.findRequiredViewAsType(source, R.id.retail_price, "field 'mRetailPrice'", TextView.class);
    target.mDescribe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'mDescribe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.photo_num, "field 'mPhotoNum' and method 'onClick'");
    target.mPhotoNum = Utils.castView(view, R.id.photo_num, "field 'mPhotoNum'", TextView.class);
    viewPhotoNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mDetailRecycler = Utils.findRequiredViewAsType(source, R.id.detail_recycler, "field 'mDetailRecycler'", RecyclerView.class);
    // The subtitle is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "method 'onClick'");
    viewSubtitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubmenu = null;
    target.mCover = null;
    target.mProductName = null;
    target.mPreferentialPrice = null;
    target.mRetailPrice = null;
    target.mDescribe = null;
    target.mPhotoNum = null;
    target.mWebView = null;
    target.mDetailRecycler = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the activity.
    viewSubmenu.setOnClickListener(null);
    viewSubmenu = null;
    viewPhotoNum.setOnClickListener(null);
    viewPhotoNum = null;
    viewSubtitle.setOnClickListener(null);
    viewSubtitle = null;

    // The base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
