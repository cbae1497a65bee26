/*
 * Wires ShopManageActivity's three header views and ten clickable rows from a root view, and
 * releases them again in unbind. Every row gets a butterknife DebouncingOnClickListener that
 * forwards the clicked view to target.onClick, where a switch on the view id picks the action. The
 * row views are kept in fields only so that unbind can remove their listeners. unbind may run
 * once; a second call throws IllegalStateException.
 */
package com.telvonia.nyhshopb.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class ShopManageActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private ShopManageActivity target;

  /**
   * Row views kept only so unbind can detach their click listeners.
   */
  private View viewBrowseShop;
  private View viewShopQrCode;
  private View viewShopShare;
  private View viewShopPhotoWall;
  private View viewShopVideo;
  private View viewShopAuthentic;
  private View viewShopPayMethod;
  private View viewShopMessagePush;
  private View viewShopOperationRecord;
  private View viewShopInfo;

  @UiThread
  public ShopManageActivity_ViewBinding(ShopManageActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopManageActivity_ViewBinding(final ShopManageActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", RoundedImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mDescribe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'mDescribe'", TextView.class);
    // The local view variable is reused for each row; the field on the next line keeps the
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.browse_shop, "method 'onClick'");
    viewBrowseShop = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has finished
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onClick switches on its id, so all ten listeners can share one
        // handler.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_qr_code, "method 'onClick'");
    viewShopQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_share, "method 'onClick'");
    viewShopShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_photo_wall, "method 'onClick'");
    viewShopPhotoWall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_video, "method 'onClick'");
    viewShopVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_authentic, "method 'onClick'");
    viewShopAuthentic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_pay_method, "method 'onClick'");
    viewShopPayMethod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_message_push, "method 'onClick'");
    viewShopMessagePush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_operation_record, "method 'onClick'");
    viewShopOperationRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_info, "method 'onClick'");
    viewShopInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopManageActivity target = this.target;
    // A second unbind call fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the header views.
    target.mCover = null;
    target.mName = null;
    target.mDescribe = null;

    // Each listener is removed before its field is cleared, while the view reference still exists.
    viewBrowseShop.setOnClickListener(null);
    viewBrowseShop = null;
    viewShopQrCode.setOnClickListener(null);
    viewShopQrCode = null;
    viewShopShare.setOnClickListener(null);
    viewShopShare = null;
    viewShopPhotoWall.setOnClickListener(null);
    viewShopPhotoWall = null;
    viewShopVideo.setOnClickListener(null);
    viewShopVideo = null;
    viewShopAuthentic.setOnClickListener(null);
    viewShopAuthentic = null;
    viewShopPayMethod.setOnClickListener(null);
    viewShopPayMethod = null;
    viewShopMessagePush.setOnClickListener(null);
    viewShopMessagePush = null;
    viewShopOperationRecord.setOnClickListener(null);
    viewShopOperationRecord = null;
    viewShopInfo.setOnClickListener(null);
    viewShopInfo = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
