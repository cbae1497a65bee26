/*
 * Finds the tab row and pager of a ShopPhotoWallActivity and stores them in its fields. It sends
 * taps on the add-photo button to target.onClick with the tapped view. unbind clears the two
 * fields, removes the button listener and drops the kept button reference.
 */
package com.telvonia.nyhshopb.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

/**
 * Binds the photo wall's tabs and pager, and routes the add button to onClick.
 */
public class ShopPhotoWallActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShopPhotoWallActivity target;

  /**
   * Kept so unbind can remove the add-photo listener.
   */
  private View addPhotoView;

  public ShopPhotoWallActivity_ViewBinding(ShopPhotoWallActivity target) {
    // Looks up views under the decor view, so the layout must be set before this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  public ShopPhotoWallActivity_ViewBinding(final ShopPhotoWallActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws during binding if an id is missing or a view is not a TabLayout or ViewPager.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    View view = Utils.findRequiredView(source, R.id.add_photo, "method 'onClick'");
    addPhotoView = view;
    // Quick repeat taps on add are dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopPhotoWallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    // Unhooking the button stops taps from reaching an unbound activity.
    addPhotoView.setOnClickListener(null);
    addPhotoView = null;

    super.unbind();
  }
}
