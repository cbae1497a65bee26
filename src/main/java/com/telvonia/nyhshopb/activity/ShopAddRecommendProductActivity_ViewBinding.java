package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;
import com.telvonia.nyhshopb.widget.MScrollerGridView;

/**
 * Binds ShopAddRecommendProductActivity's form; the recommend view is the submit button.
 */
public class ShopAddRecommendProductActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShopAddRecommendProductActivity target;

  private View recommendView;

  public ShopAddRecommendProductActivity_ViewBinding(ShopAddRecommendProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopAddRecommendProductActivity_ViewBinding(final ShopAddRecommendProductActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", EditText.class);
    target.mRetailPrice = Utils.findRequiredViewAsType(source, R.id.retail_price, "field 'mRetailPrice'", EditText.class);
    target.mPerferentialPrice = Utils.findRequiredViewAsType(source, R.id.preferential_price, "field 'mPerferentialPrice'", EditText.class);
    target.mDescribe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'mDescribe'", EditText.class);
    target.mAddImages = Utils.findRequiredViewAsType(source, R.id.add_images, "field 'mAddImages'", MScrollerGridView.class);
    View view = Utils.findRequiredView(source, R.id.recommend, "method 'onClick'");
    recommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShopAddRecommendProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductName = null;
    target.mRetailPrice = null;
    target.mPerferentialPrice = null;
    target.mDescribe = null;
    target.mAddImages = null;

    recommendView.setOnClickListener(null);
    recommendView = null;

    super.unbind();
  }
}
