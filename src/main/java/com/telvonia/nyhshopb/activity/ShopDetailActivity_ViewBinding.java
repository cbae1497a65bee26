/*
 * Binds the shop detail screen's views from one root view into ShopDetailActivity's fields, and
 * routes clicks on six views to the activity's single onClick(View), which must tell them apart by
 * view id. The constructor looks up every required view, casts it where a field needs a concrete
 * type, and keeps each clickable view in a private field so that unbind can later detach its
 * listener. unbind clears the activity's fields and those listeners, then calls the base binding's
 * unbind. It may run only once, because a second call finds target already null and throws.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;
import com.telvonia.nyhshopb.widget.MScrollerGridView;
import com.telvonia.nyhshopb.widget.RatingBar;

public class ShopDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Kept so unbind can reach the activity's fields; setting it to null during unbind is what
     * marks this binding as cleared.
     */
    private ShopDetailActivity target;
    /**
     * Each clickable view is held only so unbind can remove its listener; these fields are set
     * only by the constructor.
     */
    private View view2131297028;
    private View view2131296970;
    private View view2131296340;
    private View view2131296403;
    private View view2131297077;
    private View view2131296968;

    public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
        // Uses the window's decor view as the root, so lookups cover the whole activity layout;
        // the content view must already be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
        super(target, source);
        this.target = target;
        // Utils.findRequiredViewAsType throws if the id is absent from the root or the view is not
        // of the given class, and the quoted text names the field in that error.
        target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", ImageView.class);
        target.mPhotoNum = Utils.findRequiredViewAsType(source, R.id.photo_num, "field 'mPhotoNum'", TextView.class);
        target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
        target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'mRatingBar'", RatingBar.class);
        target.mShopScore = Utils.findRequiredViewAsType(source, R.id.shop_score, "field 'mShopScore'", TextView.class);
        target.mShopCommentNum = Utils.findRequiredViewAsType(source, R.id.shop_comment_num, "field 'mShopCommentNum'", TextView.class);
        target.mShopSealNum = Utils.findRequiredViewAsType(source, R.id.shop_seal_num, "field 'mShopSealNum'", TextView.class);
        target.mShopAddress = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'mShopAddress'", TextView.class);
        target.mDiscountLy = Utils.findRequiredViewAsType(source, R.id.discount_ly, "field 'mDiscountLy'", LinearLayout.class);
        target.mDiscountNum = Utils.findRequiredViewAsType(source, R.id.discount_num, "field 'mDiscountNum'", TextView.class);
        target.mShopTime = Utils.findRequiredViewAsType(source, R.id.shop_time, "field 'mShopTime'", TextView.class);
        target.mShopRecommnedLy = Utils.findRequiredViewAsType(source, R.id.shop_recommend_ly, "field 'mShopRecommnedLy'", LinearLayout.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", MScrollerGridView.class);
        target.mShopCommentLy = Utils.findRequiredViewAsType(source, R.id.shop_comment_ly, "field 'mShopCommentLy'", LinearLayout.class);
        target.mCommentRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mCommentRecycler'", RecyclerView.class);
        target.mShopDynamicLy = Utils.findRequiredViewAsType(source, R.id.shop_dynamic_ly, "field 'mShopDynamicLy'", LinearLayout.class);
        target.mShopDynamics = Utils.findRequiredViewAsType(source, R.id.shop_dynamics, "field 'mShopDynamics'", RecyclerView.class);
        target.mDescribe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'mDescribe'", TextView.class);
        target.mBusinessHours = Utils.findRequiredViewAsType(source, R.id.business_hours, "field 'mBusinessHours'", TextView.class);
        // The online view is both a field and a click source, so it is found untyped first, then
        // cast for the field, and the same instance gets the listener.
        View view = Utils.findRequiredView(source, R.id.online, "field 'mOnLine' and method 'onClick'");
        target.mOnLine = Utils.castView(view, R.id.online, "field 'mOnLine'", TextView.class);
        this.view2131297028 = view;
        // DebouncingOnClickListener ignores further clicks that arrive right after one it has
        // handled, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEquipmentRecyclerView = Utils.findRequiredViewAsType(source, R.id.equipment_recycler, "field 'mEquipmentRecyclerView'", RecyclerView.class);
        View view2 = Utils.findRequiredView(source, R.id.more_recommend, "field 'mMoreRecommendLy' and method 'onClick'");
        target.mMoreRecommendLy = Utils.castView(view2, R.id.more_recommend, "field 'mMoreRecommendLy'", LinearLayout.class);
        this.view2131296970 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back, call_phone, photo_ly and more_dynamics views have no field on the activity;
        // they are looked up only to attach the click handler and are remembered for unbind.
        View view3 = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        this.view2131296340 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.call_phone, "method 'onClick'");
        this.view2131296403 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.photo_ly, "method 'onClick'");
        this.view2131297077 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.more_dynamics, "method 'onClick'");
        this.view2131296968 = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShopDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mCover = null;
        target.mPhotoNum = null;
        target.mShopName = null;
        target.mRatingBar = null;
        target.mShopScore = null;
        target.mShopCommentNum = null;
        target.mShopSealNum = null;
        target.mShopAddress = null;
        target.mDiscountLy = null;
        target.mDiscountNum = null;
        target.mShopTime = null;
        target.mShopRecommnedLy = null;
        target.mGridView = null;
        target.mShopCommentLy = null;
        target.mCommentRecycler = null;
        target.mShopDynamicLy = null;
        target.mShopDynamics = null;
        target.mDescribe = null;
        target.mBusinessHours = null;
        target.mOnLine = null;
        target.mEquipmentRecyclerView = null;
        target.mMoreRecommendLy = null;
        // Removing the listener drops the view's reference to the anonymous listener, which in
        // turn references the activity.
        this.view2131297028.setOnClickListener(null);
        this.view2131297028 = null;
        this.view2131296970.setOnClickListener(null);
        this.view2131296970 = null;
        this.view2131296340.setOnClickListener(null);
        this.view2131296340 = null;
        this.view2131296403.setOnClickListener(null);
        this.view2131296403 = null;
        this.view2131297077.setOnClickListener(null);
        this.view2131297077 = null;
        this.view2131296968.setOnClickListener(null);
        this.view2131296968 = null;
        // The base binding clears its own part only after this class has finished with its fields.
        super.unbind();
    }
}
