/*
 * Fills ToRechargeActivity's view fields by id from a root view and routes clicks on four of them
 * to its onViewClicked. The required lookups throw if a view is missing or has the wrong type, so
 * the layout must contain every id used here. The constructor also stores each clickable view so
 * that unbind can remove its listener and then null every field it set. Calling unbind a second
 * time throws, because target is cleared on the first call.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class ToRechargeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ToRechargeActivity target;

    /**
     * Kept only so that unbind can detach the click listeners it set.
     */
    private View btnChargeView;
    private View toolbarSubtitleView;
    private View rlWxPayView;
    private View rlZfvPayView;

    public ToRechargeActivity_ViewBinding(ToRechargeActivity target) {
        // Uses the window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    public ToRechargeActivity_ViewBinding(final ToRechargeActivity target, View source) {
        // The base binding runs first, before this class touches its own fields.
        super(target, source);

        this.target = target;

        target.rounImgUserHead = Utils.findRequiredViewAsType(source, R.id.roun_img_user_head, "field 'rounImgUserHead'", RoundedImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
        target.imgWx = Utils.findRequiredViewAsType(source, R.id.img_wx, "field 'imgWx'", ImageView.class);
        target.rbtnWx = Utils.findRequiredViewAsType(source, R.id.rbtn_wx, "field 'rbtnWx'", RadioButton.class);
        target.imgZfb = Utils.findRequiredViewAsType(source, R.id.img_zfb, "field 'imgZfb'", ImageView.class);
        target.rbtnZfb = Utils.findRequiredViewAsType(source, R.id.rbtn_zfb, "field 'rbtnZfb'", RadioButton.class);
        View view;
        // One view is both stored in the field and used as a click source; the description string
        // appears only in the error thrown when the view is missing.
        view = Utils.findRequiredView(source, R.id.btn_charge, "field 'btnCharge' and method 'onViewClicked'");
        target.btnCharge = Utils.castView(view, R.id.btn_charge, "field 'btnCharge'", Button.class);
        btnChargeView = view;
        // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a double tap on
        // charge does not start two orders.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle' and method 'onViewClicked'");
        target.toolbarSubtitle = Utils.castView(view, R.id.toolbar_subtitle, "field 'toolbarSubtitle'", TextView.class);
        toolbarSubtitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wx_pay, "field 'rlWxPay' and method 'onViewClicked'");
        target.rlWxPay = Utils.castView(view, R.id.rl_wx_pay, "field 'rlWxPay'", RelativeLayout.class);
        rlWxPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_zfv_pay, "field 'rlZfvPay' and method 'onViewClicked'");
        target.rlZfvPay = Utils.castView(view, R.id.rl_zfv_pay, "field 'rlZfvPay'", RelativeLayout.class);
        rlZfvPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These last three fields are looked up but get no click handler.
        target.editInputChargeMoney = Utils.findRequiredViewAsType(source, R.id.edit_input_charge_money, "field 'editInputChargeMoney'", EditText.class);
        target.toolbarSubmenu = Utils.findRequiredViewAsType(source, R.id.toolbar_submenu, "field 'toolbarSubmenu'", TextView.class);
        target.tvHuomi = Utils.findRequiredViewAsType(source, R.id.tv_huomi, "field 'tvHuomi'", TextView.class);
    }

    @Override
    public void unbind() {
        ToRechargeActivity target = this.target;
        // target is read and cleared first, so any later unbind call fails here instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rounImgUserHead = null;
        target.tvUserName = null;
        target.tvUserPhone = null;
        target.imgWx = null;
        target.rbtnWx = null;
        target.imgZfb = null;
        target.rbtnZfb = null;
        target.btnCharge = null;
        target.toolbarSubtitle = null;
        target.rlWxPay = null;
        target.rlZfvPay = null;
        target.editInputChargeMoney = null;
        target.toolbarSubmenu = null;
        target.tvHuomi = null;

        // Removing the listeners drops the anonymous classes' hold on the activity before the
        // saved views are released.
        btnChargeView.setOnClickListener(null);
        btnChargeView = null;
        toolbarSubtitleView.setOnClickListener(null);
        toolbarSubtitleView = null;
        rlWxPayView.setOnClickListener(null);
        rlWxPayView = null;
        rlZfvPayView.setOnClickListener(null);
        rlZfvPayView = null;

        // The base binding is unbound last, after this class has cleared its own fields.
        super.unbind();
    }
}
