/*
 * Binds ScanCodeToPayActivity's views with ButterKnife. The constructor looks up four views by id
 * into the activity's fields and routes btn_topay clicks to onViewClicked; unbind clears all of
 * this before calling the base unbind.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class ScanCodeToPayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScanCodeToPayActivity target;

  private View viewBtnTopay;

  /**
   * Uses the window's decor view as the root searched for the ids.
   */
  public ScanCodeToPayActivity_ViewBinding(ScanCodeToPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanCodeToPayActivity_ViewBinding(final ScanCodeToPayActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rounImgUserHead = Utils.findRequiredViewAsType(source, R.id.roun_img_user_head, "field 'rounImgUserHead'", RoundedImageView.class);
    target.tvShopeName = Utils.findRequiredViewAsType(source, R.id.tv_shope_name, "field 'tvShopeName'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_topay, "field 'btnTopay' and method 'onViewClicked'");
    target.btnTopay = Utils.castView(view, R.id.btn_topay, "field 'btnTopay'", Button.class);
    viewBtnTopay = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the first one has been
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbarSubmenu = Utils.findRequiredViewAsType(source, R.id.toolbar_submenu, "field 'toolbarSubmenu'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanCodeToPayActivity target = this.target;
    // A second unbind throws, because target is set to null on the first; the stored button
    // reference is kept so its listener can be removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rounImgUserHead = null;
    target.tvShopeName = null;
    target.btnTopay = null;
    target.toolbarSubmenu = null;

    viewBtnTopay.setOnClickListener(null);
    viewBtnTopay = null;

    super.unbind();
  }
}
