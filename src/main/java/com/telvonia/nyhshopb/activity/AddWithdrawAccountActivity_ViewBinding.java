/*
 * Binds AddWithdrawAccountActivity's views and clicks. The constructor finds each required view by
 * id, assigns it to the activity field, and attaches debouncing listeners to three views that all
 * call target.onClick. unbind undoes all of this and can run only once.
 */
package com.telvonia.nyhshopb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class AddWithdrawAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddWithdrawAccountActivity target;

    /**
     * The clickable views are kept so that unbind can detach their listeners.
     */
    private View getCodeView;
    private View saveView;
    private View selectBankLayoutView;

    public AddWithdrawAccountActivity_ViewBinding(AddWithdrawAccountActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public AddWithdrawAccountActivity_ViewBinding(final AddWithdrawAccountActivity target, View source) {
        // The base binding runs first so that fields shared with BaseActivity are bound before
        // these.
        super(target, source);

        this.target = target;

        target.mCodeTab = Utils.findRequiredViewAsType(source, R.id.code_tab, "field 'mCodeTab'", RadioGroup.class);
        target.mBankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'mBankName'", TextView.class);
        target.mBankAccount = Utils.findRequiredViewAsType(source, R.id.bank_account, "field 'mBankAccount'", EditText.class);
        target.mAccountName = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'mAccountName'", EditText.class);
        target.mIdNum = Utils.findRequiredViewAsType(source, R.id.id_num, "field 'mIdNum'", EditText.class);
        target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", EditText.class);
        target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);

        // get_code is both a field and a click target, so one lookup serves both and the view is
        // then cast.
        View view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'onClick'");
        target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", TextView.class);
        getCodeView = view;
        // The debouncing listener drops clicks that arrive in quick succession, which helps keep
        // double taps from sending duplicate requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // save and select_bank_layout are bound only for clicks and have no activity field.
        view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.select_bank_layout, "method 'onClick'");
        selectBankLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AddWithdrawAccountActivity target = this.target;
        // Clearing target marks the binding as used; a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views from the activity. Code that runs afterwards, such
        // as onDestroy, must not rely on them.
        target.mCodeTab = null;
        target.mBankName = null;
        target.mBankAccount = null;
        target.mAccountName = null;
        target.mIdNum = null;
        target.mPhoneNum = null;
        target.mCode = null;
        target.mGetCode = null;

        getCodeView.setOnClickListener(null);
        getCodeView = null;

        saveView.setOnClickListener(null);
        saveView = null;
        selectBankLayoutView.setOnClickListener(null);
        selectBankLayoutView = null;


        // The base class is unbound last, mirroring the order in the constructor.
        super.unbind();
    }
}
