/*
 * Binds ShopSetDiscountActivity's views for ButterKnife. The constructor looks up the discount and
 * guarantee EditTexts and wires the next button to target.onClick(). unbind() reverses those steps
 * in the same order before handing off to the base binding.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class ShopSetDiscountActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShopSetDiscountActivity target;

  private View view2131297004;

  public ShopSetDiscountActivity_ViewBinding(ShopSetDiscountActivity target) {
    // The one-argument form uses the window's decor view as the root, so ids anywhere in the
    // activity's layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  public ShopSetDiscountActivity_ViewBinding(final ShopSetDiscountActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mDiscountNum = Utils.findRequiredViewAsType(source, R.id.discount_num, "field 'mDiscountNum'", EditText.class);
    target.mGuaranteeAmount = Utils.findRequiredViewAsType(source, R.id.guarantee_amount, "field 'mGuaranteeAmount'", EditText.class);
    view2131297004 = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    view2131297004.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShopSetDiscountActivity target = this.target;
    // Nulling target before clearing anything makes a second unbind() throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDiscountNum = null;
    target.mGuaranteeAmount = null;

    view2131297004.setOnClickListener(null);
    view2131297004 = null;

    super.unbind();
  }
}
