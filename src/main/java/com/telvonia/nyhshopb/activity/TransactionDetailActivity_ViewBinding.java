/*
 * Binds TransactionDetailActivity's seven display views through ButterKnife after the base class
 * binds its own views. On unbind it clears them, then lets the base class clear its part. No click
 * listeners are set here.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class TransactionDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TransactionDetailActivity target;

    public TransactionDetailActivity_ViewBinding(TransactionDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * super runs first so the base bindings exist before this class's; a missing id under source
     * throws from findRequiredViewAsType.
     */
    public TransactionDetailActivity_ViewBinding(TransactionDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mPhoto = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhoto'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mPayMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'mPayMoney'", TextView.class);
        target.mTransactionState = Utils.findRequiredViewAsType(source, R.id.transaction_state, "field 'mTransactionState'", TextView.class);
        target.mPayMode = Utils.findRequiredViewAsType(source, R.id.pay_mode, "field 'mPayMode'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
        target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'mOrderNum'", TextView.class);
    }

    @Override
    public void unbind() {
        // Same single-use guard as the base: a second unbind throws before any field is touched.
        TransactionDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhoto = null;
        target.mName = null;
        target.mPayMoney = null;
        target.mTransactionState = null;
        target.mPayMode = null;
        target.mTime = null;
        target.mOrderNum = null;

        // Runs last, after this class's fields are cleared, which reverses the constructor's
        // order.
        super.unbind();
    }
}
