/*
 * Exercises the settings screen, reached from the main screen's Mine tab. It covers the cache size
 * shown and cleared, the privacy and service agreement pages loaded from the test server, the
 * push-message screen, and the support-call dialog that starts a dial intent. Logging out must
 * wipe the stored login state. The page helper fetches the web view's last URL straight from the
 * server, so the assertions check the served HTML rather than what the web view rendered.
 */
package com.telvonia.nyhshopb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.telvonia.nyhshopb.BarterMainActivity;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.utils.Sphelper;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The settings screen's cache, pages and support call, and logging out. */
public class SetTingActivityTest extends ShopScreens {

    /** The page the web view loads, as the server serves it (one that isn't there fails). */
    private static String page(WebView view) throws Exception {
        // The \A delimiter makes Scanner return the whole stream as one token; a URL the server
        // doesn't serve makes openStream throw and fails the test.
        return new Scanner(new URL(shadowOf(view).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** The settings screen, reached as a user does: the main screen's Mine tab, then 设置. */
    static SetTingActivity settings(BarterMainActivity main) throws Exception {
        click(main, R.id.mine);
        // The setting view may not exist right after the tab click, hence the wait before clicking
        // it.
        await(() -> main.findViewById(R.id.setting) != null);
        click(main, R.id.setting);
        return next(SetTingActivity.class);
    }

    @Test
    public void theCacheIsClearedAndThePagesOpen() throws Exception {
        login("13900000071");
        BarterMainActivity main = Robolectric.buildActivity(BarterMainActivity.class).setup().get();
        File cached = new File(main.getCacheDir(), "pictures/a.bin");
        cached.getParentFile().mkdirs();
        // A 3072-byte file in the cache dir is shown as 3.00KB (3072 / 1024). After clearing, the
        // screen shows 0.0kb, in a different format, and the file itself is gone.
        Files.write(cached.toPath(), new byte[3072]);
        SetTingActivity screen = settings(main);
        assertEquals("3.00KB", text(screen, R.id.cache));
        click(screen, R.id.clear_cache);
        assertEquals("0.0kb", text(screen, R.id.cache));
        assertFalse(cached.exists());

        // Each agreement tap starts its own screen; both the URL loaded and the page's title tag
        // are checked, so the wrong page on the server would fail too.
        click(screen, R.id.ll_xieyi);
        WebView privacy = next(AgreementActivity.class).findViewById(R.id.web_view);
        assertEquals(server.baseUrl() + "/user_privacy.html", shadowOf(privacy).getLastLoadedUrl());
        assertTrue(page(privacy).contains("<title>协议与隐私政策</title>"));
        click(screen, R.id.ll_xieyi_service);
        WebView service = next(AgreementTwoActivity.class).findViewById(R.id.web_view);
        assertEquals(server.baseUrl() + "/user_service.html", shadowOf(service).getLastLoadedUrl());
        assertTrue(page(service).contains("<title>服务协议</title>"));
        click(screen, R.id.message_push_ly);
        next(MessagePushActivity.class);

        click(screen, R.id.ll_kefu);
        View call = dialog(screen, "call");
        assertEquals("400-1234-567", text(call, R.id.content));
        // Confirming starts ACTION_DIAL, not a direct call, with a tel: URI built from the number
        // shown in the dialog.
        call.findViewById(R.id.sure).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-1234-567", dial.getDataString());
    }

    @Test
    public void loggingOutForgetsTheUser() throws Exception {
        login("13900000072");
        BarterMainActivity main = Robolectric.buildActivity(BarterMainActivity.class).setup().get();
        SetTingActivity screen = settings(main);
        click(screen, R.id.logout);
        View confirm = dialog(screen, "sure_cancel");
        assertEquals("您确认退出登录吗？", text(confirm, R.id.content));
        confirm.findViewById(R.id.sure).performClick();

        started(LoginRegisterActivity.class);
        // Logout leaves the stored user id and token as empty strings and the login flag false.
        assertEquals("", Sphelper.getString(screen, "userId", "user_id"));
        assertEquals("", Sphelper.getString(screen, "Token", "token"));
        assertFalse(Sphelper.getBoolean(screen, "isLogin", "is_login"));

        // A fresh main screen still sends a Mine-tab tap to the login screen, so the logged-out
        // state outlives the settings screen.
        BarterMainActivity again = Robolectric.buildActivity(BarterMainActivity.class).setup().get();
        again.findViewById(R.id.mine).performClick();
        started(LoginRegisterActivity.class);
    }
}
