package com.telvonia.nyhshopb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.Sphelper;

import stubserver.Admin;
import stubserver.StubServer;

/** Base of the app's tests: the replacement server on a free loopback port, with the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("nyhshopb.server", server.baseUrl());
        }
    }

    /** The user allows what the app asks for. */
    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CALL_PHONE",
                "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE");
    }

    /** Runs the main looper, 100 ms of its clock at a time, until the condition holds (replies come from the server's threads). */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        do {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        } while (!condition.call());
    }

    /** Waits for the next screen the app starts and checks which it is. */
    protected static Intent started(Class<? extends Activity> screen) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return intent;
    }

    /** The next toast shown, which it clears. */
    protected static String toast() throws Exception {
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    /** The user types text into the screen's field. */
    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Android closes the screen, then its clock runs on for this many seconds (what the screen left posted runs). */
    protected static void close(ActivityController<?> screen, int seconds) {
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    /** Waits for the next screen the app starts, and starts it as Android would. */
    protected static <T extends Activity> T next(Class<T> screen) throws Exception {
        return nextScreen(screen).get();
    }

    /** The next screen the app starts, started as Android would, kept to come back to. */
    protected static <T extends Activity> ActivityController<T> nextScreen(Class<T> screen) throws Exception {
        return Robolectric.buildActivity(screen, started(screen)).setup();
    }

    /** The app's main screen on its Mine tab. */
    protected static BarterMainActivity mine() throws Exception {
        BarterMainActivity main = Robolectric.buildActivity(BarterMainActivity.class).setup().get();
        main.findViewById(R.id.mine).performClick();
        await(() -> main.findViewById(R.id.chongzhi_but) != null);
        return main;
    }

    /** The screen's tab (fragment) of this type argument, or null. */
    protected static Fragment tab(FragmentActivity screen, String type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && type.equals(f.getArguments().getString("type"))) return f;
        return null;
    }

    /** Posts a form to the server's path as the app's screens do; returns the reply's message. */
    protected static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) { out.write(form.getBytes(StandardCharsets.UTF_8)); }
        String reply = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        return reply.replaceAll(".*\"message\":\"([^\"]*)\".*", "$1");
    }

    /** A user with this mobile (password "abc12345") logged in, stored as the app's login stores it; returns the user id. */
    protected static String login(String mobile) {
        String id = Admin.user(server, mobile, "abc12345");
        Context c = RuntimeEnvironment.getApplication();
        Sphelper.save(c, "isFirstUse", "isfiestuser", true);
        Sphelper.save(c, "Token", "token", Admin.token(server, id));
        Sphelper.save(c, "userId", "user_id", id);
        Sphelper.save(c, "TelPhone", "tel_phone", mobile);
        Sphelper.save(c, "isLogin", "is_login", true);
        Sphelper.save(c, "userName", "user_name", mobile);
        Sphelper.save(c, "userMark", "user_mark", "U" + id);
        Sphelper.save(c, "Portrait", "portrait", Url.DEFAULTPORTRAIT);
        return id;
    }
}
