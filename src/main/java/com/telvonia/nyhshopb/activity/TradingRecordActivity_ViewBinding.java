/*
 * Binds a TradingRecordActivity to its layout with ButterKnife's Utils helpers. The constructor
 * looks up six views into the activity's fields. It also attaches a debouncing click listener to
 * four more views, and each listener calls the activity's onViewClicked with the clicked view.
 * unbind clears those fields and listeners and can run once; a second call throws. The
 * one-argument constructor searches the activity window's decor view, so the layout must already
 * be in place when it is called.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;

public class TradingRecordActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; a null value here means the bindings were already cleared.
     */
    private TradingRecordActivity target;

    /**
     * The iv_back, shouru_but, zhichu_but and dongjie_but views, in that order, kept only so
     * unbind can detach their listeners.
     */
    private View view2131296731;
    private View view2131297374;
    private View view2131297809;
    private View view2131296530;

    public TradingRecordActivity_ViewBinding(TradingRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TradingRecordActivity_ViewBinding(final TradingRecordActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is not found under source; the quoted text names
        // the field in that error message.
        target.tvXiaofei = Utils.findRequiredViewAsType(source, R.id.tv_xiaofei, "field 'tvXiaofei'", TextView.class);
        target.lin1 = Utils.findRequiredView(source, R.id.lin_1, "field 'lin1'");
        target.tvDongjie = Utils.findRequiredViewAsType(source, R.id.tv_dongjie, "field 'tvDongjie'", TextView.class);
        target.lin2 = Utils.findRequiredView(source, R.id.lin2, "field 'lin2'");
        target.v1Lin = Utils.findRequiredViewAsType(source, R.id.v1_lin, "field 'v1Lin'", LinearLayout.class);
        target.v2Lin = Utils.findRequiredViewAsType(source, R.id.v2_lin, "field 'v2Lin'", LinearLayout.class);
        // All four buttons call the same handler with the clicked view, so onViewClicked has to
        // branch on that view, for example on its id.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296731 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shouru_but, "method 'onViewClicked'");
        view2131297374 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhichu_but, "method 'onViewClicked'");
        view2131297809 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dongjie_but, "method 'onViewClicked'");
        view2131296530 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field before any other work makes unbind
        // single-use: a later call sees null and throws.
        TradingRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvXiaofei = null;
        target.lin1 = null;
        target.tvDongjie = null;
        target.lin2 = null;
        target.v1Lin = null;
        target.v2Lin = null;

        // Listeners are removed through the stored views because these four buttons have no fields
        // on the activity.
        view2131296731.setOnClickListener(null);
        view2131296731 = null;
        view2131297374.setOnClickListener(null);
        view2131297374 = null;
        view2131297809.setOnClickListener(null);
        view2131297809 = null;
        view2131296530.setOnClickListener(null);
        view2131296530 = null;
    }
}
