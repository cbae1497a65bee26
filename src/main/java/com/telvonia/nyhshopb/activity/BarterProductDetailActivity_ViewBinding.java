/*
 * Binds a BarterProductDetailActivity to its layout. The constructor finds each required view by
 * id, casts it to the declared type and stores it in the activity's fields. It also attaches a
 * debounced click listener to thirteen views, and each listener forwards the click to the
 * activity's single onClick(View). This object keeps its own references to those thirteen views so
 * that unbind() can later remove their listeners. Binding must happen before the activity reads
 * its view fields, and unbind() may be called only once: it clears the activity fields and the
 * listeners, so the views stop referencing the activity.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.widget.RatingBar;
import com.zhouwei.mzbanner.MZBannerView;

public class BarterProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and set to null by unbind(), which is
   * how a second unbind() call is detected.
   */
  private BarterProductDetailActivity target;

  /**
   * Clickable views are kept here only so that unbind() can remove their listeners.
   */
  private View companyAddressView;

  private View immediateBuyView;

  private View addShopCarView;

  private View tvGuigeView;

  private View moreEvaluateLyView;

  /**
   * From this field on, the views have no matching field in the activity, so these references are
   * the only ones unbind() can use to clear their listeners.
   */
  private View shopCarView;

  private View collectLyView;

  private View ivBackView;

  private View companyPhoneView;

  private View fxView;

  private View kfLtView;

  private View goStoreView;

  private View hhhView;

  /**
   * Binds against the activity's whole window. The decor view is the root above the content set
   * with setContentView, so every id below is searched within the activity's layout.
   */
  public BarterProductDetailActivity_ViewBinding(BarterProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups happen eagerly here, so this must run after the layout holding these ids is in
   * place. Utils.findRequiredView throws IllegalStateException naming the field when an id is
   * absent, and castView throws when a view is not of the declared class. A layout change that
   * drops or retypes any of these views therefore fails at bind time, not at first use.
   */
  public BarterProductDetailActivity_ViewBinding(final BarterProductDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view while it is cast, stored in a field
    // and given a listener.
    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", MZBannerView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.mCollectImg = Utils.findRequiredViewAsType(source, R.id.collect_img, "field 'mCollectImg'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDescribe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'mDescribe'", TextView.class);
    target.mImgRecyclerView = Utils.findRequiredViewAsType(source, R.id.img_recycler, "field 'mImgRecyclerView'", RecyclerView.class);
    target.mShopPhoto = Utils.findRequiredViewAsType(source, R.id.shop_photo, "field 'mShopPhoto'", ImageView.class);
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyName'", TextView.class);
    // A clickable view is fetched untyped first because the same instance is needed three ways:
    // cast into the activity field, kept here for unbind(), and given a listener.
    view = Utils.findRequiredView(source, R.id.company_address, "field 'mCompanyAddress' and method 'onClick'");
    target.mCompanyAddress = Utils.castView(view, R.id.company_address, "field 'mCompanyAddress'", TextView.class);
    companyAddressView = view;
    // DebouncingOnClickListener ignores extra clicks that arrive before the previous click has
    // been handled, then calls doClick. Every listener in this constructor calls the same
    // target.onClick, which must tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This uses the captured constructor parameter, not this.target, which unbind() sets to
        // null.
        target.onClick(p0);
      }
    });
    target.mTotalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'mTotalAmount'", TextView.class);
    target.tvMie = Utils.findRequiredViewAsType(source, R.id.tv_mie, "field 'tvMie'", TextView.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.ysCount = Utils.findRequiredViewAsType(source, R.id.ys_count, "field 'ysCount'", TextView.class);
    target.shopPingjia = Utils.findRequiredViewAsType(source, R.id.shop_pingjia, "field 'shopPingjia'", TextView.class);
    target.pingjia = Utils.findRequiredViewAsType(source, R.id.pingjia, "field 'pingjia'", RatingBar.class);
    target.pingfenNum = Utils.findRequiredViewAsType(source, R.id.pingfen_num, "field 'pingfenNum'", TextView.class);
    target.lvRecommend = Utils.findRequiredViewAsType(source, R.id.lv_recommend, "field 'lvRecommend'", RecyclerView.class);
    target.llTodaySuggest = Utils.findRequiredViewAsType(source, R.id.ll_today_suggest, "field 'llTodaySuggest'", LinearLayout.class);
    target.rgPeison = Utils.findRequiredViewAsType(source, R.id.rg_peisong, "field 'rgPeison'", RadioGroup.class);
    target.peisong1 = Utils.findRequiredViewAsType(source, R.id.peisong_1, "field 'peisong1'", RadioButton.class);
    target.peisong2 = Utils.findRequiredViewAsType(source, R.id.peisong_2, "field 'peisong2'", RadioButton.class);
    target.peisong3 = Utils.findRequiredViewAsType(source, R.id.peisong_3, "field 'peisong3'", RadioButton.class);
    target.mEvaluateModular = Utils.findRequiredViewAsType(source, R.id.evaluate_modular, "field 'mEvaluateModular'", LinearLayout.class);
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhoto'", RoundedImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNickName'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'mRatingBar'", RatingBar.class);
    target.mCommitContent = Utils.findRequiredViewAsType(source, R.id.commit_content, "field 'mCommitContent'", TextView.class);
    target.tvNoEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_no_evaluate, "field 'tvNoEvaluate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.immediate_buy, "field 'immediate_buy' and method 'onClick'");
    target.immediate_buy = Utils.castView(view, R.id.immediate_buy, "field 'immediate_buy'", TextView.class);
    immediateBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_shop_car, "field 'add_shop_car' and method 'onClick'");
    target.add_shop_car = Utils.castView(view, R.id.add_shop_car, "field 'add_shop_car'", TextView.class);
    addShopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guige, "field 'tv_guige' and method 'onClick'");
    target.tv_guige = Utils.castView(view, R.id.tv_guige, "field 'tv_guige'", TextView.class);
    tvGuigeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_evaluate_ly, "field 'moreEvaluateLy' and method 'onClick'");
    target.moreEvaluateLy = Utils.castView(view, R.id.more_evaluate_ly, "field 'moreEvaluateLy'", LinearLayout.class);
    moreEvaluateLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are only click sources: the description string names just the method,
    // and no activity field receives the view.
    view = Utils.findRequiredView(source, R.id.shop_car, "method 'onClick'");
    shopCarView = view;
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
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_phone, "method 'onClick'");
    companyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx, "method 'onClick'");
    fxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kf_lt, "method 'onClick'");
    kfLtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_store, "method 'onClick'");
    goStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hhh, "method 'onClick'");
    hhhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor. It nulls every activity field the constructor set and detaches each
   * listener, so that neither side holds the other once the screen is gone.
   */
  @Override
  public void unbind() {
    BarterProductDetailActivity target = this.target;
    // After the first call target is null, so any later call throws here instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the field work so that the guard above trips on any repeat call.
    this.target = null;

    // Each view field set in the constructor is nulled, including the five clickable ones whose
    // listeners are removed below. The activity then no longer holds references to its views.
    target.mBanner = null;
    target.tvPosition = null;
    target.mCollectImg = null;
    target.mTitle = null;
    target.mDescribe = null;
    target.mImgRecyclerView = null;
    target.mShopPhoto = null;
    target.mCompanyName = null;
    target.mCompanyAddress = null;
    target.mTotalAmount = null;
    target.tvMie = null;
    target.tvCash = null;
    target.tvFee = null;
    target.ysCount = null;
    target.shopPingjia = null;
    target.pingjia = null;
    target.pingfenNum = null;
    target.lvRecommend = null;
    target.llTodaySuggest = null;
    target.rgPeison = null;
    target.peisong1 = null;
    target.peisong2 = null;
    target.peisong3 = null;
    target.mEvaluateModular = null;
    target.mPhoto = null;
    target.mNickName = null;
    target.tv_title = null;
    target.mRatingBar = null;
    target.mCommitContent = null;
    target.tvNoEvaluate = null;
    target.immediate_buy = null;
    target.add_shop_car = null;
    target.tv_guige = null;
    target.moreEvaluateLy = null;

    // Passing null removes the anonymous listener, which holds the activity through its captured
    // target, so the view no longer keeps the activity reachable. The stored reference is then
    // dropped too.
    companyAddressView.setOnClickListener(null);
    companyAddressView = null;
    immediateBuyView.setOnClickListener(null);
    immediateBuyView = null;
    addShopCarView.setOnClickListener(null);
    addShopCarView = null;
    tvGuigeView.setOnClickListener(null);
    tvGuigeView = null;
    moreEvaluateLyView.setOnClickListener(null);
    moreEvaluateLyView = null;
    shopCarView.setOnClickListener(null);
    shopCarView = null;
    collectLyView.setOnClickListener(null);
    collectLyView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    companyPhoneView.setOnClickListener(null);
    companyPhoneView = null;
    fxView.setOnClickListener(null);
    fxView = null;
    kfLtView.setOnClickListener(null);
    kfLtView = null;
    goStoreView.setOnClickListener(null);
    goStoreView = null;
    hhhView.setOnClickListener(null);
    hhhView = null;
  }
}
