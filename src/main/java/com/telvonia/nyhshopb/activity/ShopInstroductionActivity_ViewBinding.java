/*
 * Binds the description field and counter label of ShopInstroductionActivity and routes taps on
 * the save view, through a debouncing listener, to its no-argument onClick. unbind clears the
 * fields and the listener and throws if it runs twice.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class ShopInstroductionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShopInstroductionActivity target;

  /**
   * Held only so that unbind can detach the save listener.
   */
  private View view2131297252;

  public ShopInstroductionActivity_ViewBinding(ShopInstroductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopInstroductionActivity_ViewBinding(final ShopInstroductionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mDescribe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'mDescribe'", EditText.class);
    target.mTextNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'mTextNumber'", TextView.class);
    // Only the listener is needed here, so the save view is not stored on the target.
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    view2131297252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShopInstroductionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescribe = null;
    target.mTextNumber = null;

    view2131297252.setOnClickListener(null);
    view2131297252 = null;

    super.unbind();
  }
}
