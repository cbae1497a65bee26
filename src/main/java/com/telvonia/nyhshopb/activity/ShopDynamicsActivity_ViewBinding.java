/*
 * Binds ShopDynamicsActivity's list, container and pull-to-refresh views from a root view, and
 * routes clicks on the toolbar subtitle and release_dynamics to its onClick(View). The two click
 * views are kept only so unbind can detach their listeners. unbind clears everything once and
 * throws on a second call.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;

public class ShopDynamicsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ShopDynamicsActivity target;
    private View view2131297485;
    private View view2131297210;

    public ShopDynamicsActivity_ViewBinding(ShopDynamicsActivity target) {
        // The decor view is the root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ShopDynamicsActivity_ViewBinding(final ShopDynamicsActivity target, View source) {
        super(target, source);
        this.target = target;
        // Each lookup throws if the id is missing or the view has a different class.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mDynamicsLy = Utils.findRequiredViewAsType(source, R.id.dynamics_ly, "field 'mDynamicsLy'", LinearLayout.class);
        target.mNoDynamics = Utils.findRequiredViewAsType(source, R.id.no_dynamics, "field 'mNoDynamics'", LinearLayout.class);
        target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayoutRewrite.class);
        View view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "method 'onClick'");
        this.view2131297485 = view;
        // Debounced, so a rapid double tap opens the release screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.release_dynamics, "method 'onClick'");
        this.view2131297210 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind has already run, so the second call throws.
        ShopDynamicsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRecyclerView = null;
        target.mDynamicsLy = null;
        target.mNoDynamics = null;
        target.mPullToRefresh = null;
        this.view2131297485.setOnClickListener(null);
        this.view2131297485 = null;
        this.view2131297210.setOnClickListener(null);
        this.view2131297210 = null;
        // The base binding is cleared only after this class's fields.
        super.unbind();
    }
}
