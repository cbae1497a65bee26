/*
 * Binds the shop name field and routes clicks on the save view to ChangeShopNameActivity.onClick
 * through a debouncing listener. unbind clears the field and the listener, and it throws if called
 * a second time.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class ChangeShopNameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangeShopNameActivity target;

  private View saveView;

  public ChangeShopNameActivity_ViewBinding(ChangeShopNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeShopNameActivity_ViewBinding(final ChangeShopNameActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", EditText.class);
    // The save view is not stored on the activity. Only this binding keeps it, so that unbind can
    // detach its listener.
    View view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeShopNameActivity target = this.target;
    // A second unbind fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShopName = null;

    saveView.setOnClickListener(null);
    saveView = null;

    super.unbind();
  }
}
