/*
 * Binds ChangeProductActivity's form views from the layout by id. Clicks on the recommend view,
 * which is also the activity's mChange label, are routed to its onClick through a debouncing
 * listener. unbind reverses this by clearing the fields and the listener, and it can run only
 * once.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;
import com.telvonia.nyhshopb.widget.MScrollerGridView;

public class ChangeProductActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangeProductActivity target;

  private View recommendView;

  public ChangeProductActivity_ViewBinding(ChangeProductActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeProductActivity_ViewBinding(final ChangeProductActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has a different type.
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", EditText.class);
    target.mRetailPrice = Utils.findRequiredViewAsType(source, R.id.retail_price, "field 'mRetailPrice'", EditText.class);
    target.mPerferentialPrice = Utils.findRequiredViewAsType(source, R.id.preferential_price, "field 'mPerferentialPrice'", EditText.class);
    target.mDescribe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'mDescribe'", EditText.class);
    target.mAddImages = Utils.findRequiredViewAsType(source, R.id.add_images, "field 'mAddImages'", MScrollerGridView.class);
    View view = Utils.findRequiredView(source, R.id.recommend, "field 'mChange' and method 'onClick'");
    target.mChange = Utils.castView(view, R.id.recommend, "field 'mChange'", TextView.class);
    recommendView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, which limits double submits of the change.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeProductActivity target = this.target;
    // A second unbind fails with this exception, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductName = null;
    target.mRetailPrice = null;
    target.mPerferentialPrice = null;
    target.mDescribe = null;
    target.mAddImages = null;
    target.mChange = null;

    recommendView.setOnClickListener(null);
    recommendView = null;

    super.unbind();
  }
}
