/*
 * Connects ShopManageMainFragment to its inflated layout. The constructor looks up six required
 * views by id and assigns them to the fragment's package-private fields, which is why this class
 * sits in the same package. It then finds nine clickable views and gives each a debouncing
 * listener that forwards to the fragment's onClick. Each clickable view is also kept in its own
 * field so it can be detached later. unbind may run only once: it nulls the fragment's view fields
 * and the held views and removes every listener.
 */
package com.telvonia.nyhshopb.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;

public class ShopManageMainFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null; a null value means the bindings are already released.
     */
    private ShopManageMainFragment target;

    /**
     * Each of these fields holds one view whose click listener is set below, in the same order, so
     * unbind can remove that listener.
     */
    private View view2131297350;
    private View view2131297361;
    private View view2131297120;
    private View view2131297341;
    private View view2131297526;
    private View view2131296327;
    private View view2131297411;
    private View view2131297403;
    private View view2131296340;

    /**
     * source is the root view that is searched. findRequiredViewAsType and findRequiredView throw
     * IllegalStateException, naming the given field or method description, when an id is missing
     * or has the wrong type.
     */
    public ShopManageMainFragment_ViewBinding(final ShopManageMainFragment target, View source) {
        this.target = target;

        // view is reused for each clickable lookup and then copied into that view's own field.
        View view;
        target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
        target.mPaymentToday = Utils.findRequiredViewAsType(source, R.id.payment_today, "field 'mPaymentToday'", TextView.class);
        target.mVisitorsNumber = Utils.findRequiredViewAsType(source, R.id.visitors_number, "field 'mVisitorsNumber'", TextView.class);
        target.mPaymentOrdersNumber = Utils.findRequiredViewAsType(source, R.id.payment_orders_number, "field 'mPaymentOrdersNumber'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyLy = Utils.findRequiredViewAsType(source, R.id.empty_ly, "field 'mEmptyLy'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.shop_manage, "method 'onClick'");
        view2131297350 = view;
        // DebouncingOnClickListener ignores further clicks until its reset has been posted on the
        // main thread, so a quick double tap starts one activity rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All nine listeners call the same onClick, which tells the views apart by id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_recommend, "method 'onClick'");
        view2131297361 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.product_manage, "method 'onClick'");
        view2131297120 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_dynamic, "method 'onClick'");
        view2131297341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.transition_manage, "method 'onClick'");
        view2131297526 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.assets_manage, "method 'onClick'");
        view2131296327 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.statistics_manage, "method 'onClick'");
        view2131297411 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.staff_manage, "method 'onClick'");
        view2131297403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view2131296340 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShopManageMainFragment target = this.target;
        // A second call throws, because the line below has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields stops the fragment from holding views of a destroyed layout.
        target.mShopName = null;
        target.mPaymentToday = null;
        target.mVisitorsNumber = null;
        target.mPaymentOrdersNumber = null;
        target.mRecyclerView = null;
        target.mEmptyLy = null;

        // Each listener captures target, so removing it ensures the old views can no longer call
        // into the fragment.
        view2131297350.setOnClickListener(null);
        view2131297350 = null;
        view2131297361.setOnClickListener(null);
        view2131297361 = null;
        view2131297120.setOnClickListener(null);
        view2131297120 = null;
        view2131297341.setOnClickListener(null);
        view2131297341 = null;
        view2131297526.setOnClickListener(null);
        view2131297526 = null;
        view2131296327.setOnClickListener(null);
        view2131296327 = null;
        view2131297411.setOnClickListener(null);
        view2131297411 = null;
        view2131297403.setOnClickListener(null);
        view2131297403 = null;
        view2131296340.setOnClickListener(null);
        view2131296340 = null;
    }
}
