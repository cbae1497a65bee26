/*
 * Binds TransactionManageActivity's list, refresh layout, filter bar and total text after the base
 * class binds its views. The time_type and all_type radio buttons are also stored on the activity
 * and wired to its onClick, which switches on the view id. unbind clears all of these, removes the
 * two listeners and then hands over to the base class.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;

public class TransactionManageActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TransactionManageActivity target;

    /**
     * The time_type and all_type views, kept so unbind can detach their click listeners.
     */
    private View view2131297463;
    private View view2131296320;

    public TransactionManageActivity_ViewBinding(TransactionManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TransactionManageActivity_ViewBinding(final TransactionManageActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mScreenLy = Utils.findRequiredViewAsType(source, R.id.screen_ly, "field 'mScreenLy'", LinearLayout.class);
        target.mTotalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'mTotalAmount'", TextView.class);
        // One lookup serves both the field and the listener; castView throws if the view found is
        // not a RadioButton.
        view = Utils.findRequiredView(source, R.id.time_type, "field 'mTimeType' and method 'onClick'");
        target.mTimeType = Utils.castView(view, R.id.time_type, "field 'mTimeType'", RadioButton.class);
        view2131297463 = view;
        // Debounced, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_type, "field 'mAllType' and method 'onClick'");
        target.mAllType = Utils.castView(view, R.id.all_type, "field 'mAllType'", RadioButton.class);
        view2131296320 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mPullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefresh'", PullToRefreshLayoutRewrite.class);
    }

    @Override
    public void unbind() {
        TransactionManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mScreenLy = null;
        target.mTotalAmount = null;
        target.mTimeType = null;
        target.mAllType = null;
        target.mPullToRefresh = null;

        // Listeners are removed through these stored views because the activity's own fields for
        // the same buttons were nulled just above.
        view2131297463.setOnClickListener(null);
        view2131297463 = null;
        view2131296320.setOnClickListener(null);
        view2131296320 = null;

        super.unbind();
    }
}
