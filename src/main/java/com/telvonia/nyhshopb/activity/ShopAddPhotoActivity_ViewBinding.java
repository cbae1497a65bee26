/*
 * Wires ShopAddPhotoActivity to its layout: it fills mAddImages from R.id.add_images and sends
 * clicks on R.id.next to onClick through a debouncing listener. unbind clears both and may run
 * only once.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;
import com.telvonia.nyhshopb.widget.MScrollerGridView;

public class ShopAddPhotoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShopAddPhotoActivity target;

  /**
   * Kept so unbind can detach the click listener from the next button.
   */
  private View view2131297004;

  public ShopAddPhotoActivity_ViewBinding(ShopAddPhotoActivity target) {
    // Uses the window's decor view as the root for finding the views.
    this(target, target.getWindow().getDecorView());
  }

  public ShopAddPhotoActivity_ViewBinding(final ShopAddPhotoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mAddImages = Utils.findRequiredViewAsType(source, R.id.add_images, "field 'mAddImages'", MScrollerGridView.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    view2131297004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShopAddPhotoActivity target = this.target;
    // A second unbind throws, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddImages = null;

    view2131297004.setOnClickListener(null);
    view2131297004 = null;

    super.unbind();
  }
}
