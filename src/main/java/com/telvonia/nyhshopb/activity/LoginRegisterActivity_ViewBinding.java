/*
 * Connects the login and registration screen's layout to the activity. The constructor finds each
 * required view in the source view, stores it in the activity's fields, and gives the clickable
 * views a listener that passes every click to the activity's single onClick method. The nine
 * view2131… fields keep each clickable view so that unbind can detach its listener later. The call
 * order is constructor first, then unbind exactly once: unbind clears the activity's fields and
 * listeners before handing over to the base binding.
 */
package com.telvonia.nyhshopb.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity_ViewBinding;

public class LoginRegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set in the constructor and set to null by unbind, so a null value means the bindings are
     * already cleared.
     */
    private LoginRegisterActivity target;

    /**
     * Each of these nine fields holds one clickable view, for the sole purpose of removing its
     * click listener in unbind.
     */
    private View view2131296618;

    private View view2131296908;

    private View view2131297202;

    private View view2131296910;

    private View view2131297203;

    private View view2131296566;

    private View view2131296609;

    private View view2131296325;

    private View view2131296326;

    @UiThread
    public LoginRegisterActivity_ViewBinding(LoginRegisterActivity target) {
        // Searches the activity's whole window. The layout must already be inflated, or the
        // required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginRegisterActivity_ViewBinding(final LoginRegisterActivity target, View source) {
        // The base binding runs first, against the same target and source view.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, and puts
        // the quoted description in the error message, so a layout change that drops an id fails
        // here.
        target.mLoginTab = Utils.findRequiredViewAsType(source, R.id.login_tab, "field 'mLoginTab'", RadioButton.class);
        target.mRegisterTab = Utils.findRequiredViewAsType(source, R.id.register_tab, "field 'mRegisterTab'", RadioButton.class);
        target.mLoginView = Utils.findRequiredViewAsType(source, R.id.login_view, "field 'mLoginView'", TextView.class);
        target.mRegisterView = Utils.findRequiredViewAsType(source, R.id.register_view, "field 'mRegisterView'", TextView.class);
        target.mLoginLy = Utils.findRequiredViewAsType(source, R.id.login_Ly, "field 'mLoginLy'", LinearLayout.class);
        target.mRegisterLy = Utils.findRequiredViewAsType(source, R.id.register_ly, "field 'mRegisterLy'", LinearLayout.class);
        target.mRegisterPhone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'mRegisterPhone'", EditText.class);
        target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
        // Looked up once as a plain View so that the same object can fill the field, be kept for
        // unbind, and get the listener.
        view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'onClick'");
        target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", TextView.class);
        view2131296618 = view;
        // The debouncing listener drops a click that comes right after another one, so a fast
        // double tap sends only one onClick. Every listener here calls the same target.onClick,
        // which must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onClick'");
        target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", TextView.class);
        view2131296908 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register, "field 'mRegister' and method 'onClick'");
        target.mRegister = Utils.castView(view, R.id.register, "field 'mRegister'", TextView.class);
        view2131297202 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRegisterPassword = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'mRegisterPassword'", EditText.class);
        target.mEdInvitation = Utils.findRequiredViewAsType(source, R.id.ed_invitation_code, "field 'mEdInvitation'", EditText.class);
        target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNum'", EditText.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_icon_eye, "field 'mLoginIconEye' and method 'onClick'");
        target.mLoginIconEye = Utils.castView(view, R.id.login_icon_eye, "field 'mLoginIconEye'", ImageView.class);
        view2131296910 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_icon_eye, "field 'mRegisterIconEye' and method 'onClick'");
        target.mRegisterIconEye = Utils.castView(view, R.id.register_icon_eye, "field 'mRegisterIconEye'", ImageView.class);
        view2131297203 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.enter_selector, "field 'enter_selector' and method 'onClick'");
        target.enter_selector = Utils.castView(view, R.id.enter_selector, "field 'enter_selector'", RadioButton.class);
        view2131296566 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view and the two after it have no field in the activity. Only the reference kept
        // here lets unbind remove their listeners.
        view = Utils.findRequiredView(source, R.id.forget_password, "method 'onClick'");
        view2131296609 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.argument_ly, "method 'onClick'");
        view2131296325 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.argument_service, "method 'onClick'");
        view2131296326 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginRegisterActivity target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the field writes below, so a later call fails the check
        // above even if something below throws.
        this.target = null;

        target.mLoginTab = null;
        target.mRegisterTab = null;
        target.mLoginView = null;
        target.mRegisterView = null;
        target.mLoginLy = null;
        target.mRegisterLy = null;
        target.mRegisterPhone = null;
        target.mCode = null;
        target.mGetCode = null;
        target.mLogin = null;
        target.mRegister = null;
        target.mRegisterPassword = null;
        target.mEdInvitation = null;
        target.mPhoneNum = null;
        target.mPassword = null;
        target.mLoginIconEye = null;
        target.mRegisterIconEye = null;
        target.enter_selector = null;

        // The listener is detached before the reference is dropped, because each anonymous
        // listener captures the activity and would otherwise keep it reachable through the view.
        view2131296618.setOnClickListener(null);
        view2131296618 = null;
        view2131296908.setOnClickListener(null);
        view2131296908 = null;
        view2131297202.setOnClickListener(null);
        view2131297202 = null;
        view2131296910.setOnClickListener(null);
        view2131296910 = null;
        view2131297203.setOnClickListener(null);
        view2131297203 = null;
        view2131296566.setOnClickListener(null);
        view2131296566 = null;
        view2131296609.setOnClickListener(null);
        view2131296609 = null;
        view2131296325.setOnClickListener(null);
        view2131296325 = null;
        view2131296326.setOnClickListener(null);
        view2131296326 = null;

        // The base binding is cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
