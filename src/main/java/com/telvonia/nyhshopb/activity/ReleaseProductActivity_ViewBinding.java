/*
 * Connects the release-product screen's input views to the activity's fields, and later releases
 * them. The constructor first lets the base binding do its own lookups. It then finds five views
 * by id in the given root and casts each to EditText or TextView. unbind clears these fields and
 * then calls the base unbind. The target reference is nulled on the first unbind, so a second call
 * fails.
 */
package com.telvonia.nyhshopb.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class ReleaseProductActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReleaseProductActivity target;

  @UiThread
  public ReleaseProductActivity_ViewBinding(ReleaseProductActivity target) {
    // With no root view given, the window's decor view is used, so the lookups search the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseProductActivity_ViewBinding(ReleaseProductActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // requested class; the quoted text names the field in that error.
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", EditText.class);
    target.mRetailPrice = Utils.findRequiredViewAsType(source, R.id.retail_price, "field 'mRetailPrice'", EditText.class);
    target.mPerferentialPrice = Utils.findRequiredViewAsType(source, R.id.preferential_price, "field 'mPerferentialPrice'", EditText.class);
    target.mDescribe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'mDescribe'", EditText.class);
    target.mRecommend = Utils.findRequiredViewAsType(source, R.id.recommend, "field 'mRecommend'", TextView.class);
  }

  @Override
  public void unbind() {
    ReleaseProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before anything else makes any later unbind call fail the check above.
    this.target = null;

    target.mProductName = null;
    target.mRetailPrice = null;
    target.mPerferentialPrice = null;
    target.mDescribe = null;
    target.mRecommend = null;

    // The base binding's fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
