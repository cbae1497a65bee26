/*
 * Drives the HTTP helper's form POST against the test server and checks how replies parse into the
 * register-response type. A private helper turns key/value pairs into a form map, posts it, and
 * holds the test until the success callback has stored the parsed reply. The test chains a code
 * request, a registration using the SMS code the server recorded, and two logins, so each step
 * relies on the account the step before it made.
 */
package com.telvonia.nyhshopb.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.Response.RegisterResponse;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OkHttpUtilsTest extends AppTest {

    /**
     * Arguments alternate key then value. An odd count throws ArrayIndexOutOfBoundsException on
     * the missing value, and a repeated key keeps its last value.
     */
    private RegisterResponse post(String url, String... keysAndValues) throws Exception {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // The anonymous callback can only capture effectively final locals, so a one-slot array
        // carries its result out.
        final RegisterResponse[] reply = new RegisterResponse[1];
        OkHttpUtils.getInstance().post(RuntimeEnvironment.getApplication(), url, map,
                new GsonResponseHandler<RegisterResponse>() {
                    @Override
                    public void onFailure(int statusCode, String error_message) {
                        throw new AssertionError(statusCode + " " + error_message);
                    }

                    @Override
                    public void onSuccess(int statusCode, RegisterResponse response) {
                        reply[0] = response;
                    }
                });
        await(() -> reply[0] != null);
        return reply[0];
    }

    @Test
    public void loginParsesTheRegisteredUserOrTheServersMessage() throws Exception {
        String mobile = "13900000001";
        assertEquals("1", post(Url.GETCODE, "mobile", mobile).getCode());
        assertEquals("1", post(Url.REGISTER, "mobile", mobile, "password", "abc12345", "username", mobile,
                "telCode", server.lastSmsCode(mobile)).getCode());

        RegisterResponse ok = post(Url.LOGIN, "mobile", mobile, "password", "abc12345");
        assertEquals("1", ok.getCode());
        assertEquals(mobile, ok.getData().getMobile());
        assertFalse(ok.getData().getToken().isEmpty());

        // A wrong password for the same account still arrives through onSuccess, carrying code "0"
        // and the server's message, and not through onFailure.
        RegisterResponse wrong = post(Url.LOGIN, "mobile", mobile, "password", "abc99999");
        assertEquals("0", wrong.getCode());
        assertEquals("账号或密码错误", wrong.getMessage());
    }
}
