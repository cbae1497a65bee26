/*
 * Binds BillDetailActivity's views by id onto its fields and routes taps on the comment row to the
 * activity's onClick. Built from only the activity, it searches the window's decor view. unbind
 * clears each field and the listener, and a second unbind throws.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class BillDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private BillDetailActivity target;

    /**
     * Kept so unbind can remove the listener set on it.
     */
    private View commentLyView;

    public BillDetailActivity_ViewBinding(BillDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or of another type; the quoted text
        // names the field in that error.
        target.mPhoto = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhoto'", ImageView.class);
        target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
        target.mPayMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'mPayMoney'", TextView.class);
        target.mPayState = Utils.findRequiredViewAsType(source, R.id.pay_state, "field 'mPayState'", TextView.class);
        target.mPayMode = Utils.findRequiredViewAsType(source, R.id.pay_mode, "field 'mPayMode'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
        target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'mOrderNum'", TextView.class);
        target.mComentState = Utils.findRequiredViewAsType(source, R.id.comment_state, "field 'mComentState'", TextView.class);
        View view;
        // Looked up once as a plain View so the same instance gets the listener and is cast for
        // the field.
        view = Utils.findRequiredView(source, R.id.comment_ly, "field 'mCommentLy' and method 'onClick'");
        target.mCommentLy = Utils.castView(view, R.id.comment_ly, "field 'mCommentLy'", LinearLayout.class);
        commentLyView = view;
        // DebouncingOnClickListener drops taps that follow one just handled, so rapid taps run
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        BillDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhoto = null;
        target.mShopName = null;
        target.mPayMoney = null;
        target.mPayState = null;
        target.mPayMode = null;
        target.mTime = null;
        target.mOrderNum = null;
        target.mComentState = null;
        target.mCommentLy = null;

        // Removing the listener drops its hold on the activity.
        commentLyView.setOnClickListener(null);
        commentLyView = null;

        // The base bindings are cleared last, after this class's own.
        super.unbind();
    }
}
