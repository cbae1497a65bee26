/*
 * Looks up MineFragment's profile views under one root view, stores seven of them in the
 * fragment's fields and gives each click target a debounced listener that hands the tapped view to
 * the fragment's onClick. All lookups happen in the constructor, so a layout that lacks an id or
 * holds the wrong view type fails at bind time rather than at first use. Click targets are also
 * kept in private fields here, used only by unbind. unbind clears the fragment's fields, detaches
 * every listener and may run once.
 */
package com.telvonia.nyhshopb.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds the profile views and sends clicks on twenty-one views to onClick(View), which switches
 * on the view id. photo and ll_store are both fields and click targets.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets it to null, and that null is what makes a
   * second unbind throw.
   */
  private MineFragment target;

  /**
   * Click targets are kept here rather than read back from the fragment because nineteen of them
   * have no fragment field, and unbind needs every one to detach its listener.
   */
  private View photoView;

  private View allOrderView;

  private View settingView;

  private View unpaidView;

  private View doingLyView;

  private View collectLyView;

  private View completedLyView;

  private View myEvaluateLyView;

  private View accountDetailLyView;

  private View shopManageLyView;

  private View authenticationLyView;

  private View tvRechargeView;

  private View tvWanchengView;

  private View toBeEvaluatedLyView;

  private View platformServiceMoneyView;

  private View llStoreView;

  private View doChangeLyView;

  private View llQrCodeView;

  private View llWriterOffView;

  private View llMyMieView;

  /**
   * Holds the view found by the numeric id below, so unbind can release it like the named ones.
   */
  private View view2131296471;

  /**
   * source is the root the ids are searched under. Every lookup is required, so the first id not
   * found under it throws IllegalStateException, whose message carries that lookup's description
   * string. Fields assigned before the failure stay assigned.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // photo is both a field and a click target, so it is found once as a plain View and then cast
    // separately. If the layout's view is not a RoundedImageView, castView throws here.
    view = Utils.findRequiredView(source, R.id.photo, "field 'mPhoto' and method 'onClick'");
    target.mPhoto = Utils.castView(view, R.id.photo, "field 'mPhoto'", RoundedImageView.class);
    photoView = view;
    // After one click, DebouncingOnClickListener turns off clicks for every debounced view until
    // the main thread runs the re-enable it posts. A quick double tap, even across two of these
    // views, therefore calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener makes this same call and only the view passed in differs, so onClick must
        // tell the targets apart by that view.
        target.onClick(p0);
      }
    });
    // Field-only views use findRequiredViewAsType, which finds and casts in one call and attaches
    // no listener.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_store, "field 'mLlStore' and method 'onClick'");
    target.mLlStore = Utils.castView(view, R.id.ll_store, "field 'mLlStore'", LinearLayout.class);
    // llStoreView is set here, second, but unbind releases it after platformServiceMoneyView. Each
    // view is released on its own, so the order does not matter.
    llStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIconNum = Utils.findRequiredViewAsType(source, R.id.icon_num, "field 'mIconNum'", TextView.class);
    target.ll_rootview = Utils.findRequiredViewAsType(source, R.id.ll_rootview, "field 'll_rootview'", LinearLayout.class);
    target.mAuthState = Utils.findRequiredViewAsType(source, R.id.auth_state, "field 'mAuthState'", TextView.class);
    // From here on the views are click targets only. The fragment has no field for them, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.all_order, "method 'onClick'");
    allOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unpaid, "method 'onClick'");
    unpaidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doing_ly, "method 'onClick'");
    doingLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_ly, "method 'onClick'");
    collectLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.completed_ly, "method 'onClick'");
    completedLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_evaluate_ly, "method 'onClick'");
    myEvaluateLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_detail_ly, "method 'onClick'");
    accountDetailLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_manage_ly, "method 'onClick'");
    shopManageLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication_ly, "method 'onClick'");
    authenticationLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wancheng, "method 'onClick'");
    tvWanchengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_be_evaluated_ly, "method 'onClick'");
    toBeEvaluatedLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.platform_service_money, "method 'onClick'");
    platformServiceMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.do_change_ly, "method 'onClick'");
    doChangeLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qr_code, "method 'onClick'");
    llQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_writer_off, "method 'onClick'");
    llWriterOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_mie, "method 'onClick'");
    llMyMieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Raw id from the @OnClick list, kept by res/values/public.xml. onClick has no case for it,
    // so a tap on it does nothing.
    view = Utils.findRequiredView(source, 2131296471, "method 'onClick'");
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before anything is released, so a repeated call
    // finds null and throws instead of working on views already let go.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the view tree be freed while the fragment lives on.
    // Fragment code that reads these fields after this point gets null.
    target.mPhoto = null;
    target.mName = null;
    target.mNumber = null;
    target.mLlStore = null;
    target.mIconNum = null;
    target.ll_rootview = null;
    target.mAuthState = null;

    // Each anonymous listener holds the fragment through the captured target parameter, so
    // detaching it stops the view from keeping the fragment reachable. Nulling the holder then
    // drops this object's own reference to the view.
    photoView.setOnClickListener(null);
    photoView = null;
    allOrderView.setOnClickListener(null);
    allOrderView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    unpaidView.setOnClickListener(null);
    unpaidView = null;
    doingLyView.setOnClickListener(null);
    doingLyView = null;
    collectLyView.setOnClickListener(null);
    collectLyView = null;
    completedLyView.setOnClickListener(null);
    completedLyView = null;
    myEvaluateLyView.setOnClickListener(null);
    myEvaluateLyView = null;
    accountDetailLyView.setOnClickListener(null);
    accountDetailLyView = null;
    shopManageLyView.setOnClickListener(null);
    shopManageLyView = null;
    authenticationLyView.setOnClickListener(null);
    authenticationLyView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    tvWanchengView.setOnClickListener(null);
    tvWanchengView = null;
    toBeEvaluatedLyView.setOnClickListener(null);
    toBeEvaluatedLyView = null;
    platformServiceMoneyView.setOnClickListener(null);
    platformServiceMoneyView = null;
    llStoreView.setOnClickListener(null);
    llStoreView = null;
    doChangeLyView.setOnClickListener(null);
    doChangeLyView = null;
    llQrCodeView.setOnClickListener(null);
    llQrCodeView = null;
    llWriterOffView.setOnClickListener(null);
    llWriterOffView = null;
    llMyMieView.setOnClickListener(null);
    llMyMieView = null;
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
  }
}
