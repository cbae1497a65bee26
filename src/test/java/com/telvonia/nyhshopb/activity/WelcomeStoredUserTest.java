/*
 * Puts the first-use flag and a user id into preferences before the welcome screen starts, then
 * expects it to start the main screen; it has a class of its own because of the location SDK note
 * in WelcomeActivityTest.
 */
package com.telvonia.nyhshopb.activity;

import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.BarterMainActivity;
import com.telvonia.nyhshopb.utils.Sphelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A stored user goes from the start straight to the main screen. */
public class WelcomeStoredUserTest extends AppTest {

    @Test
    public void aStoredUserGoesToTheMainScreen() throws Exception {
        Sphelper.save(RuntimeEnvironment.getApplication(), "isFirstUse", "isfiestuser", true);
        Sphelper.save(RuntimeEnvironment.getApplication(), "userId", "user_id", "7");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        started(BarterMainActivity.class);
    }
}
