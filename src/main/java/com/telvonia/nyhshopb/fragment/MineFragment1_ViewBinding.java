/*
 * A Butter Knife binder for the account page. It writes nine view fields into the fragment and
 * attaches a debouncing click listener to twenty-one views, each of which passes the tapped view
 * to onViewClicked. The tapped views are also kept in this binder's own fields, because unbind
 * needs them to detach the listeners once the fragment's references are gone. Binding runs once in
 * the constructor, and unbind reverses it and may run only once.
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
 * Binds the head image, account figures and status rows. Every click target goes to
 * onViewClicked(View), which switches on the view id.
 */
public class MineFragment1_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private MineFragment1 target;

  /**
   * Kept only so unbind can remove the photo's listener; the fragment's mPhoto field is nulled
   * separately.
   */
  private View photoView;

  /**
   * These per-view fields exist only to own listeners for later removal; none of them is handed to
   * the fragment.
   */
  private View settingView;

  private View serviceStatusButView;

  private View allOrderView;

  private View unpaidView;

  private View doingLyView;

  private View tvWanchengView;

  private View toBeEvaluatedLyView;

  private View completedLyView;

  private View chongzhiButView;

  private View mingxiButView;

  private View mingxiBut1View;

  private View goodsCollectionLinView;

  private View followStoreLinView;

  private View publishCommentsLinView;

  private View bStoreManagerView;

  private View bStoreFbView;

  private View bShopManagerView;

  private View bManagerOrderView;

  private View bStoreEweimaView;

  private View bHxOrderView;

  /**
   * target is final because the anonymous listeners capture it; they keep calling into the
   * fragment after this binder's field is cleared, until unbind removes them from the views.
   */
  public MineFragment1_ViewBinding(final MineFragment1 target, View source) {
    this.target = target;

    // Reused for each lookup below and copied into the matching binder field before the next
    // lookup overwrites it.
    View view;
    // The photo is both a bound field and a click target, so it is found once and then cast,
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.photo, "field 'mPhoto' and method 'onViewClicked'");
    target.mPhoto = Utils.castView(view, R.id.photo, "field 'mPhoto'", RoundedImageView.class);
    photoView = view;
    // Butter Knife's debouncing listener ignores taps that arrive before the main thread has run
    // its re-enable post, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings with no listeners; each one throws if the layout lacks the id or the
    // view has another class.
    target.serviceStatusLin = Utils.findRequiredViewAsType(source, R.id.service_status_lin, "field 'serviceStatusLin'", LinearLayout.class);
    target.renzhengStatus = Utils.findRequiredViewAsType(source, R.id.renzheng_status, "field 'renzhengStatus'", LinearLayout.class);
    // The text views are bound as TextView, so replacing one in the layout with a view of another
    // class breaks binding at runtime.
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    target.yueZhanghu = Utils.findRequiredViewAsType(source, R.id.yue_zhanghu, "field 'yueZhanghu'", TextView.class);
    target.yueDongjie = Utils.findRequiredViewAsType(source, R.id.yue_dongjie, "field 'yueDongjie'", TextView.class);
    target.goodsCollection = Utils.findRequiredViewAsType(source, R.id.goods_collection, "field 'goodsCollection'", TextView.class);
    target.followStore = Utils.findRequiredViewAsType(source, R.id.follow_store, "field 'followStore'", TextView.class);
    target.publishComments = Utils.findRequiredViewAsType(source, R.id.publish_comments, "field 'publishComments'", TextView.class);
    // From here on, lookups use the method-only description because these views are clickable but
    // have no field in the fragment.
    view = Utils.findRequiredView(source, R.id.setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_status_but, "method 'onViewClicked'");
    serviceStatusButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The six order entries from all_order to completed_ly follow the same pattern; adding another
    // means a new lookup here, a new binder field and a new detach step in unbind.
    view = Utils.findRequiredView(source, R.id.all_order, "method 'onViewClicked'");
    allOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unpaid, "method 'onViewClicked'");
    unpaidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doing_ly, "method 'onViewClicked'");
    doingLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wancheng, "method 'onViewClicked'");
    tvWanchengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_be_evaluated_ly, "method 'onViewClicked'");
    toBeEvaluatedLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.completed_ly, "method 'onViewClicked'");
    completedLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // chongzhi_but, mingxi_but and mingxi_but1 are bound the same way; they are distinct ids, and
    // any one missing from the layout stops the whole bind with an exception.
    view = Utils.findRequiredView(source, R.id.chongzhi_but, "method 'onViewClicked'");
    chongzhiButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mingxi_but, "method 'onViewClicked'");
    mingxiButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mingxi_but1, "method 'onViewClicked'");
    mingxiBut1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These rows are found as plain View; the TextViews goodsCollection, followStore and
    // publishComments bound earlier are separate ids inside the same layout.
    view = Utils.findRequiredView(source, R.id.goods_collection_lin, "method 'onViewClicked'");
    goodsCollectionLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_store_lin, "method 'onViewClicked'");
    followStoreLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_comments_lin, "method 'onViewClicked'");
    publishCommentsLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The six b_ ids are bound like every other click target, and all must exist in the inflated
    // layout, because findRequiredView throws rather than skipping a missing view.
    view = Utils.findRequiredView(source, R.id.b_store_manager, "method 'onViewClicked'");
    bStoreManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_store_fb, "method 'onViewClicked'");
    bStoreFbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_shop_manager, "method 'onViewClicked'");
    bShopManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_manager_order, "method 'onViewClicked'");
    bManagerOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_store_eweima, "method 'onViewClicked'");
    bStoreEweimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last listener; when the constructor ends, every click target is stored in a binder
    // field, which unbind depends on.
    view = Utils.findRequiredView(source, R.id.b_hx_order, "method 'onViewClicked'");
    bHxOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before the field is cleared, so the assignments below still reach the
    // fragment.
    MineFragment1 target = this.target;
    // Calling unbind a second time fails here, since the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the destroyed view hierarchy be garbage-collected
    // while the fragment object lives on.
    target.mPhoto = null;
    target.serviceStatusLin = null;
    target.renzhengStatus = null;
    target.mNumber = null;
    target.yueZhanghu = null;
    target.yueDongjie = null;
    target.goodsCollection = null;
    target.followStore = null;
    target.publishComments = null;

    // Each listener is removed before its field is dropped; otherwise the views would keep
    // listeners that call back into the fragment.
    photoView.setOnClickListener(null);
    photoView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    serviceStatusButView.setOnClickListener(null);
    serviceStatusButView = null;
    allOrderView.setOnClickListener(null);
    allOrderView = null;
    unpaidView.setOnClickListener(null);
    unpaidView = null;
    doingLyView.setOnClickListener(null);
    doingLyView = null;
    tvWanchengView.setOnClickListener(null);
    tvWanchengView = null;
    toBeEvaluatedLyView.setOnClickListener(null);
    toBeEvaluatedLyView = null;
    completedLyView.setOnClickListener(null);
    completedLyView = null;
    chongzhiButView.setOnClickListener(null);
    chongzhiButView = null;
    mingxiButView.setOnClickListener(null);
    mingxiButView = null;
    mingxiBut1View.setOnClickListener(null);
    mingxiBut1View = null;
    goodsCollectionLinView.setOnClickListener(null);
    goodsCollectionLinView = null;
    followStoreLinView.setOnClickListener(null);
    followStoreLinView = null;
    publishCommentsLinView.setOnClickListener(null);
    publishCommentsLinView = null;
    bStoreManagerView.setOnClickListener(null);
    bStoreManagerView = null;
    bStoreFbView.setOnClickListener(null);
    bStoreFbView = null;
    bShopManagerView.setOnClickListener(null);
    bShopManagerView = null;
    bManagerOrderView.setOnClickListener(null);
    bManagerOrderView = null;
    bStoreEweimaView.setOnClickListener(null);
    bStoreEweimaView = null;
    // The last detach; after it every binder field is null, matching the cleared target.
    bHxOrderView.setOnClickListener(null);
    bHxOrderView = null;
  }
}
