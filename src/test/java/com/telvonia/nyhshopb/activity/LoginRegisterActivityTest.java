/*
 * Tests login and registration on LoginRegisterActivity against the replacement server. askCode
 * switches to the register panel and requests an SMS code. register fills in the code and
 * password, clicks enter_selector and submits. Every click is followed by one looper turn. Codes
 * are read back from the server, and wrong codes are built to differ from them. Success is proven
 * by the main screen starting and by the values saved through Sphelper.
 */
package com.telvonia.nyhshopb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.BarterMainActivity;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.utils.Sphelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Log in, register with an SMS code, and the messages of their error paths. */
public class LoginRegisterActivityTest extends AppTest {
    private LoginRegisterActivity screen = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * One looper turn after each click lets the click's posted work and quick replies run.
     */
    private void click(int id) throws Exception {
        screen.findViewById(id).performClick();
        await(() -> true);
    }

    /** Fills the register panel, asking the server for a code; returns the code it "sent". */
    private String askCode(String mobile) throws Exception {
        click(R.id.register_tab);
        type(R.id.register_phone, mobile);
        click(R.id.get_code);
        TextView getCode = screen.findViewById(R.id.get_code);
        // The wait ends on either the countdown label or any toast, so a refused request, such as
        // one for an already registered number, does not time out.
        await(() -> getCode.getText().toString().endsWith("s后重新获取") || ShadowToast.getTextOfLatestToast() != null);
        return server.lastSmsCode(mobile);
    }

    private void register(String mobile, String code) throws Exception {
        type(R.id.code, code);
        type(R.id.register_password, "abc12345");
        // enter_selector is clicked before the register button submits the form.
        click(R.id.enter_selector);
        click(R.id.register);
    }

    @Test
    public void registerWithTheSmsCodeLogsIn() throws Exception {
        String code = askCode("13900000011");
        // Once a code is sent, get_code stays unclickable while its countdown runs.
        assertFalse(screen.findViewById(R.id.get_code).isClickable());
        type(R.id.ed_invitation_code, "INV1");
        click(R.id.argument_ly);
        // Both agreement links start their screens, which are built and left; registration
        // continues on the same login screen.
        next(AgreementActivity.class);
        click(R.id.argument_service);
        next(AgreementTwoActivity.class);
        register("13900000011", code);

        started(BarterMainActivity.class);
        assertEquals("13900000011", Sphelper.getString(screen, "userName", "user_name"));
        // Registration logs the user in: the main screen starts, the user name is the mobile and a
        // non-empty RongToken is stored.
        assertFalse(Sphelper.getString(screen, "RongToken", "rong_token").isEmpty());
    }

    @Test
    public void logInStoresTheUser() throws Exception {
        register("13900000012", askCode("13900000012"));
        started(BarterMainActivity.class);
        // Clearing the token before rebuilding the screen means a non-empty token afterwards must
        // come from this login.
        Sphelper.save(screen, "Token", "token", "");
        screen = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();

        type(R.id.phone_num, "13900000012");
        type(R.id.password, "abc12345");
        click(R.id.login);

        BarterMainActivity main = next(BarterMainActivity.class);
        assertFalse(Sphelper.getString(screen, "Token", "token").isEmpty());
        assertTrue(Sphelper.getBoolean(screen, "isLogin", "is_login"));

        // the Mine tab shows the logged-in user
        main.findViewById(R.id.mine).performClick();
        // The number view exists only once the Mine fragment is created, hence the null check
        // inside the wait.
        await(() -> main.findViewById(R.id.number) != null
                && "13900000012".equals(((TextView) main.findViewById(R.id.number)).getText().toString()));
    }

    @Test
    public void errorsShowTheServersMessage() throws Exception {
        type(R.id.phone_num, "13900000019");
        type(R.id.password, "abc12345");
        click(R.id.login);
        // An unregistered mobile gets the server's credential error, and the login button stays
        // clickable for another try.
        assertEquals("账号或密码错误", toast());
        assertTrue(screen.findViewById(R.id.login).isClickable());

        String code = askCode("13900000013");
        // The wrong code is 111111 when the real one is 000000 and 000000 otherwise, so it never
        // matches.
        register("13900000013", "000000".equals(code) ? "111111" : "000000");
        assertEquals("验证码错误", toast());

        // An empty code gives the empty-code message.
        register("13900000013", "");
        assertEquals("验证码不能为空", toast());

        register("13900000013", code);
        started(BarterMainActivity.class);
        screen = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        // toast() waits for and clears a toast left from the registration, so the next toast read
        // comes from the code request for the now registered number.
        toast();
        askCode("13900000013");
        assertEquals("该手机号已注册", toast());
    }
}
