/*
 * Looks up the four section layouts, the four grids and the pull-to-refresh view of
 * ServiceMarketActivity's layout and stores them in its fields. unbind sets those fields back to
 * null and may run only once. No click listeners are set here; item clicks are wired in the
 * activity's adapters.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;

public class ServiceMarketActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; cleared by unbind so a repeated call can be detected.
   */
  private ServiceMarketActivity target;

  public ServiceMarketActivity_ViewBinding(ServiceMarketActivity target) {
    // Searches the activity's whole window, so its layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceMarketActivity_ViewBinding(ServiceMarketActivity target, View source) {
    // The base binding runs first, then this class binds its own views.
    super(target, source);

    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws, and binding stops
    // there.
    target.mMarketingPromotionLy = Utils.findRequiredViewAsType(source, R.id.marketing_promotion_ly, "field 'mMarketingPromotionLy'", LinearLayout.class);
    target.mMarketPromotion = Utils.findRequiredViewAsType(source, R.id.marketing_promotion, "field 'mMarketPromotion'", RecyclerView.class);
    target.mFilmProductionLy = Utils.findRequiredViewAsType(source, R.id.film_production_ly, "field 'mFilmProductionLy'", LinearLayout.class);
    target.mFilmProduction = Utils.findRequiredViewAsType(source, R.id.film_production, "field 'mFilmProduction'", RecyclerView.class);
    target.mVisualDesignLy = Utils.findRequiredViewAsType(source, R.id.visual_design_ly, "field 'mVisualDesignLy'", LinearLayout.class);
    target.mVisualDesign = Utils.findRequiredViewAsType(source, R.id.visual_design, "field 'mVisualDesign'", RecyclerView.class);
    target.mNetWorkTechniquely = Utils.findRequiredViewAsType(source, R.id.network_technique_ly, "field 'mNetWorkTechniquely'", LinearLayout.class);
    target.mNetworkTechnique = Utils.findRequiredViewAsType(source, R.id.network_technique, "field 'mNetworkTechnique'", RecyclerView.class);
    target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayoutRewrite.class);
  }

  @Override
  public void unbind() {
    ServiceMarketActivity target = this.target;
    // A second unbind fails here before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not touch these fields, since they are null until bound again.
    target.mMarketingPromotionLy = null;
    target.mMarketPromotion = null;
    target.mFilmProductionLy = null;
    target.mFilmProduction = null;
    target.mVisualDesignLy = null;
    target.mVisualDesign = null;
    target.mNetWorkTechniquely = null;
    target.mNetworkTechnique = null;
    target.mPullToRefresh = null;

    // The base binding is released last.
    super.unbind();
  }
}
