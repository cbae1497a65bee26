/*
 * Connects GroupProductListActivity's view fields and click handlers to its inflated layout. The
 * constructor looks up five views by id into the activity's fields. It attaches debouncing click
 * listeners to the remove, subtitle and select views, and each of them forwards to the activity's
 * onClick. unbind undoes all of this and may run only once.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;

public class GroupProductListActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null until unbind; a null here means the bindings are already cleared.
     */
    private GroupProductListActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View view7f0802f8;
    private View view7f08037a;
    private View view7f080344;

    public GroupProductListActivity_ViewBinding(GroupProductListActivity target) {
        // With no root given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public GroupProductListActivity_ViewBinding(final GroupProductListActivity target, View source) {
        super(target, source);

        this.target = target;

        // A missing id or a view of the wrong type fails here, with the quoted field name in the
        // message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckbox'", CheckBox.class);
        target.mSelectProductLy = Utils.findRequiredViewAsType(source, R.id.select_product_ly, "field 'mSelectProductLy'", LinearLayout.class);
        target.mRemoveProductLy = Utils.findRequiredViewAsType(source, R.id.remove_product_ly, "field 'mRemoveProductLy'", LinearLayout.class);
        target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayoutRewrite.class);
        view7f08037a = Utils.findRequiredView(source, R.id.remove_product, "method 'onClick'");
        // Butterknife's debouncing listener drops a click that comes right after another one, so a
        // quick double tap on remove sends a single delete.
        view7f08037a.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f080344 = Utils.findRequiredView(source, R.id.toolbar_subtitle, "method 'onClick'");
        view7f080344.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f0802f8 = Utils.findRequiredView(source, R.id.select_product, "method 'onClick'");
        view7f0802f8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GroupProductListActivity target = this.target;
        // A second unbind throws instead of running silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mCheckbox = null;
        target.mSelectProductLy = null;
        target.mRemoveProductLy = null;
        target.mPullToRefresh = null;

        // Listeners are detached so the views stop holding references to the activity.
        view7f08037a.setOnClickListener(null);
        view7f08037a = null;
        view7f080344.setOnClickListener(null);
        view7f080344 = null;
        view7f0802f8.setOnClickListener(null);
        view7f0802f8 = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
