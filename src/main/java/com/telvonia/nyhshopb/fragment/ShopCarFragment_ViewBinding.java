/*
 * Connects a ShopCarFragment to its layout. The constructor finds each view by id, checks its
 * type, and stores it in the matching fragment field; a missing view or a wrong type throws at
 * bind time. The title-bar right button and the empty-cart button send clicks to onViewClicked
 * through debounced listeners. unbind clears every field and listener, and may be called only
 * once.
 */
package com.telvonia.nyhshopb.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.ui.CustomExpandableListView;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;

public class ShopCarFragment_ViewBinding implements Unbinder {
    private ShopCarFragment target;

    /**
     * References to the two clickable views are kept only so that unbind can detach their
     * listeners.
     */
    private View titlebarRightView;
    private View noContantButView;

    @UiThread
    public ShopCarFragment_ViewBinding(final ShopCarFragment target, View source) {
        this.target = target;
        target.mTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.titlebar_center, "field 'mTitlebarCenter'", TextView.class);
        // A single lookup serves both the mTitlebarRight field and its click handler. castView
        // then checks that the view is a TextView.
        View view = Utils.findRequiredView(source, R.id.titlebar_right, "field 'mTitlebarRight' and method 'onViewClicked'");
        target.mTitlebarRight = Utils.castView(view, R.id.titlebar_right, "field 'mTitlebarRight'", TextView.class);
        titlebarRightView = view;
        // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double
        // tap does not switch manage mode twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mElvShoppingCar = Utils.findRequiredViewAsType(source, R.id.elshopping_car_list, "field 'mElvShoppingCar'", CustomExpandableListView.class);
        target.mSelectAll = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'mSelectAll'", ImageView.class);
        target.mSelectAllLy = Utils.findRequiredViewAsType(source, R.id.select_all_ly, "field 'mSelectAllLy'", LinearLayout.class);
        target.mSubmitOrder = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'mSubmitOrder'", Button.class);
        target.mDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mDelete'", Button.class);
        target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
        target.tvMie = Utils.findRequiredViewAsType(source, R.id.tv_mie, "field 'tvMie'", TextView.class);
        target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
        target.mTotalPriceRt = Utils.findRequiredViewAsType(source, R.id.total_price_rt, "field 'mTotalPriceRt'", RelativeLayout.class);
        target.mSettlementRt = Utils.findRequiredViewAsType(source, R.id.settlement_rt, "field 'mSettlementRt'", RelativeLayout.class);
        target.ivNoContant = Utils.findRequiredViewAsType(source, R.id.no_contant, "field 'ivNoContant'", ImageView.class);
        target.rlNoContant = Utils.findRequiredViewAsType(source, R.id.no_contant_ly, "field 'rlNoContant'", RelativeLayout.class);
        target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayoutRewrite.class);
        target.mShopCarTopLy = Utils.findRequiredViewAsType(source, R.id.shop_car_top_ly, "field 'mShopCarTopLy'", RelativeLayout.class);
        target.lvRecommend = Utils.findRequiredViewAsType(source, R.id.lv_recommend, "field 'lvRecommend'", RecyclerView.class);
        target.shopRefresh = Utils.findRequiredViewAsType(source, R.id.shop_refresh, "field 'shopRefresh'", SwipeRefreshLayout.class);
        target.cXh = Utils.findRequiredViewAsType(source, R.id.c_xh, "field 'cXh'", LinearLayout.class);
        // The empty-cart button has no field. Only its click is wired to onViewClicked.
        view = Utils.findRequiredView(source, R.id.no_contant_but, "method 'onViewClicked'");
        noContantButView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ShopCarFragment target = this.target;
        // target is set to null on the first unbind, so a second call fails here rather than
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitlebarCenter = null;
        target.mTitlebarRight = null;
        target.mElvShoppingCar = null;
        target.mSelectAll = null;
        target.mSelectAllLy = null;
        target.mSubmitOrder = null;
        target.mDelete = null;
        target.tvSelectCount = null;
        target.tvMie = null;
        target.tvCash = null;
        target.mTotalPriceRt = null;
        target.mSettlementRt = null;
        target.ivNoContant = null;
        target.rlNoContant = null;
        target.mPullToRefresh = null;
        target.mShopCarTopLy = null;
        target.lvRecommend = null;
        target.shopRefresh = null;
        target.cXh = null;

        // Listeners are removed so the views no longer hold the fragment through their click
        // callbacks.
        titlebarRightView.setOnClickListener(null);
        titlebarRightView = null;
        noContantButView.setOnClickListener(null);
        noContantButView = null;
    }
}
