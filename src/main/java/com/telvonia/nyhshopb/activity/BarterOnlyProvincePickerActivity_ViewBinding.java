/*
 * Connects the hot_location view of BarterOnlyProvincePickerActivity to its onClick() through a
 * debouncing click listener, and clears that link on unbind. The one-argument constructor searches
 * the window's decor view, so the layout must already be set and contain hot_location.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class BarterOnlyProvincePickerActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BarterOnlyProvincePickerActivity target;
    private View hotLocationView;

    public BarterOnlyProvincePickerActivity_ViewBinding(BarterOnlyProvincePickerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BarterOnlyProvincePickerActivity_ViewBinding(final BarterOnlyProvincePickerActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.hot_location, "method 'onClick'");
        hotLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener drops the view's reference to the activity.
        hotLocationView.setOnClickListener(null);
        hotLocationView = null;

        super.unbind();
    }
}
