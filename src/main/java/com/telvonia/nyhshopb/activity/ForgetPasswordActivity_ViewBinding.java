/*
 * Wires ForgetPasswordActivity's annotated fields and click handlers to views found under a given
 * root, and undoes both in unbind. Each of the four clickable views is kept in its own field so
 * that unbind can detach its listener later. Every listener forwards the click to the activity's
 * single onClick, which switches on the view id.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class ForgetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set in the constructor and cleared in unbind. Its being null marks bindings already
     * released.
     */
    private ForgetPasswordActivity target;

    /**
     * These four fields keep the views whose listeners must be removed in unbind.
     */
    private View view7f0902fb;
    private View view7f090170;
    private View view7f0901e8;
    private View view7f0902a0;

    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        // Without an explicit root, the activity's decor view is searched, which contains its
        // whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails with the quoted field description if the id is missing or
        // has a different view type.
        target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", EditText.class);
        target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'onClick'");
        target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", TextView.class);
        view7f0902fb = view;
        // DebouncingOnClickListener drops rapid repeated clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
        View view1 = Utils.findRequiredView(source, R.id.icon_eye, "field 'mIconEye' and method 'onClick'");
        target.mIconEye = Utils.castView(view1, R.id.icon_eye, "field 'mIconEye'", ImageView.class);
        view7f090170 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The confirm and back views only get listeners and are not assigned to activity fields.
        View viewNew = Utils.findRequiredView(source, R.id.sure, "method 'onClick'");
        view7f0901e8 = viewNew;
        viewNew.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewNew1 = Utils.findRequiredView(source, R.id.back_im, "method 'onClick'");
        view7f0902a0 = viewNew1;
        viewNew1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // A second call to unbind throws here instead of clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // The fields are nulled first, so a late TimeCount.onTick sees mGetCode as null and
        // returns.
        target.mPhoneNum = null;
        target.mCode = null;
        target.mGetCode = null;
        target.mPassword = null;
        target.mIconEye = null;

        view7f0902fb.setOnClickListener(null);
        view7f0902fb = null;
        view7f090170.setOnClickListener(null);
        view7f090170 = null;
        view7f0901e8.setOnClickListener(null);
        view7f0901e8 = null;
        view7f0902a0.setOnClickListener(null);
        view7f0902a0 = null;

        // The base class unbinds its own bindings last, after this class has released its own.
        super.unbind();
    }
}
