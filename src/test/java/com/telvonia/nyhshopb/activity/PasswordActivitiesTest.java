/*
 * Covers a password reset from the login screen, a password change from settings, and the toasts
 * each form gives for empty, malformed or wrong input. SMS codes come from the stub server's
 * record of the last code it sent. Each scenario ends by logging in on a fresh login screen to
 * show which password the server now accepts.
 */
package com.telvonia.nyhshopb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telvonia.nyhshopb.BarterMainActivity;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.utils.Sphelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.Admin;

/** Reset a forgotten password and change the password with an SMS code, and their error paths. */
public class PasswordActivitiesTest extends ShopScreens {

    /** Logs in on the login screen; true when the main screen follows. */
    private static boolean logsIn(String mobile, String password) throws Exception {
        // A new login screen each call, so typing from an earlier call does not carry over.
        LoginRegisterActivity login = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        type(login, R.id.phone_num, mobile);
        type(login, R.id.password, password);
        click(login, R.id.login);
        // Any other toast, or none, falls through to the check that the main screen started.
        if ("账号或密码错误".equals(toast())) {
            return false;
        }
        started(BarterMainActivity.class);
        return true;
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() throws Exception {
        Admin.user(server, "13900000041", "abc12345");
        LoginRegisterActivity login = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        click(login, R.id.forget_password);
        // The controller is kept so the screen can be closed once it finishes.
        ActivityController<ForgetPasswordActivity> forgetScreen = nextScreen(ForgetPasswordActivity.class);
        ForgetPasswordActivity forget = forgetScreen.get();

        type(forget, R.id.phone_num, "13900000041");
        click(forget, R.id.get_code);
        assertEquals("验证码已发送", toast());
        // After sending, the code button turns into a countdown label.
        assertTrue(text(forget, R.id.get_code).endsWith("s后重新获取"));
        type(forget, R.id.code, server.lastSmsCode("13900000041"));
        type(forget, R.id.password, "new12345");
        click(forget, R.id.sure);
        assertEquals("密码修改成功", toast());
        assertTrue(forget.isFinishing());
        close(forgetScreen, 61);

        // The new password logs in and the old one no longer does.
        assertTrue(logsIn("13900000041", "new12345"));
        assertFalse(logsIn("13900000041", "abc12345"));
    }

    @Test
    public void aChangedPasswordLogsOutAndTheNewOneLogsIn() throws Exception {
        login("13900000042");
        BarterMainActivity main = Robolectric.buildActivity(BarterMainActivity.class).setup().get();
        // The account-security entry is on the settings screen opened from the main screen.
        click(SetTingActivityTest.settings(main), R.id.account_Security_ly);
        ChangePasswordActivity change = next(ChangePasswordActivity.class);
        // The change screen fills in the logged-in mobile number itself, so no number is typed.
        assertEquals("13900000042", text(change, R.id.phone_num));

        click(change, R.id.get_code);
        assertEquals("获取验证码成功", toast());
        type(change, R.id.code, server.lastSmsCode("13900000042"));
        type(change, R.id.new_password, "new12345");
        click(change, R.id.sure);

        XiuGaiMiMaActivity done = next(XiuGaiMiMaActivity.class);
        // Once the change succeeds, both the token and the user id are cleared from storage.
        assertEquals("", Sphelper.getString(done, "Token", "token"));
        assertEquals("", Sphelper.getString(done, "userId", "user_id"));
        click(done, R.id.relogin);
        started(LoginRegisterActivity.class);
        assertTrue(logsIn("13900000042", "new12345"));
    }

    @Test
    public void wrongCodesAndFieldsAreRefused() throws Exception {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        click(forget, R.id.get_code);
        assertEquals("手机号不能为空", toast());
        // Ten digits, one short, is refused as malformed; the number after it is well formed but
        // not registered.
        type(forget, R.id.phone_num, "1390000004");
        click(forget, R.id.get_code);
        assertEquals("您输入的手机号码不正确，请重新输入", toast());
        type(forget, R.id.phone_num, "13900000049");
        click(forget, R.id.get_code);
        assertEquals("该手机号未注册", toast());

        Admin.user(server, "13900000043", "abc12345");
        type(forget, R.id.phone_num, "13900000043");
        click(forget, R.id.get_code);
        // The send toast is read but not checked.
        toast();
        String code = server.lastSmsCode("13900000043");
        // The code is held back at first, so the empty-code refusal comes first.
        click(forget, R.id.sure);
        assertEquals("验证码不能为空", toast());
        type(forget, R.id.code, code);
        // Eight digits with no letter fail the format rule even with the right code.
        type(forget, R.id.password, "12345678");
        click(forget, R.id.sure);
        assertEquals("密码为8-20位数字字母组合", toast());
        // Picks a six-digit code that is sure to differ from the one sent.
        type(forget, R.id.code, "000000".equals(code) ? "111111" : "000000");
        type(forget, R.id.password, "new12345");
        click(forget, R.id.sure);
        assertEquals("验证码错误", toast());
        // A refused submit leaves the screen open.
        assertFalse(forget.isFinishing());

        login("13900000044");
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        click(change, R.id.sure);
        assertEquals("请输入验证码", toast());
        // No code was requested on this screen, so 123456 is not a sent code and, once the other
        // fields pass, is refused as wrong.
        type(change, R.id.code, "123456");
        click(change, R.id.sure);
        assertEquals("新密码不能为空", toast());
        // Eight letters with no digit fail the format rule.
        type(change, R.id.new_password, "abcdefgh");
        click(change, R.id.sure);
        assertEquals("密码由8-20位数字和字母组合", toast());
        type(change, R.id.new_password, "new12345");
        click(change, R.id.sure);
        assertEquals("验证码错误", toast());
        // None of the refused attempts changed the password.
        assertTrue(logsIn("13900000044", "abc12345"));
    }
}
