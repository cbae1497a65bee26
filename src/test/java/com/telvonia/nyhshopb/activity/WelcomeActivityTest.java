package com.telvonia.nyhshopb.activity;

import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.BarterMainActivity;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.utils.Sphelper;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start asks for its permissions, takes one location fix and routes. The location SDK
 * reliably answers only the first client of a JVM, so the stored-user route has a class of its own
 * (surefire forks a JVM per class).
 */
public class WelcomeActivityTest extends AppTest {

    @Test
    public void firstRunShowsTheGuideThenLoginAndBackGoesToTheMainScreen() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        SplashActivity splash = next(SplashActivity.class);

        ViewPager pager = splash.findViewById(R.id.guide_pager);
        pager.setCurrentItem(2);
        await(() -> true);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }
        LoginRegisterActivity login = next(LoginRegisterActivity.class);
        assertTrue("the guide is shown once", Sphelper.getBoolean(login, "isFirstUse", "isfiestuser"));

        // back from login opens the main screen as a guest
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        started(BarterMainActivity.class);
    }
}
