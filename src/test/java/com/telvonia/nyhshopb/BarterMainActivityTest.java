/*
 * Drives the app's main screen in Robolectric against the replacement server. The tests switch the
 * four bottom tabs and check which fragment is visible, close the screen while the Mine tab may
 * still be waiting on its reply, and tap Mine as a guest. Each test builds BarterMainActivity
 * fresh. It runs the main looper through await so that posted work and server replies land before
 * anything is asserted.
 */
package com.telvonia.nyhshopb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.telvonia.nyhshopb.activity.LoginRegisterActivity;
import com.telvonia.nyhshopb.fragment.ClassifyFragment;
import com.telvonia.nyhshopb.fragment.FirstFragment;
import com.telvonia.nyhshopb.fragment.MineFragment1;
import com.telvonia.nyhshopb.fragment.ShopCarFragment;
import com.telvonia.nyhshopb.utils.Sphelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen and its four tabs. */
public class BarterMainActivityTest extends AppTest {

    /**
     * Returns the class of the first visible fragment in the manager's list, so the answer is only
     * meaningful while one tab fragment is shown at a time; null when none is visible.
     */
    static Class<?> shownTab(BarterMainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment.getClass();
            }
        }
        return null;
    }

    @Test
    public void switchingTabsShowsEachTabsFragment() throws Exception {
        Sphelper.save(RuntimeEnvironment.getApplication(), "Token", "token", "t");
        Sphelper.save(RuntimeEnvironment.getApplication(), "userId", "user_id", "1");
        BarterMainActivity main = Robolectric.buildActivity(BarterMainActivity.class).setup().get();
        // A condition that is already true still runs the looper once for 100 ms of its clock,
        // which lets the first tab transaction commit before the check.
        await(() -> true);
        assertEquals(FirstFragment.class, shownTab(main));

        // The two arrays are parallel: clicking tabs[i] must show fragments[i]. The list ends on
        // the main tab, so the return to FirstFragment is checked too.
        int[] tabs = {R.id.classify, R.id.shop_car, R.id.mine, R.id.main};
        Class<?>[] fragments = {ClassifyFragment.class, ShopCarFragment.class, MineFragment1.class, FirstFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            await(() -> true);
            assertEquals(fragments[i], shownTab(main));
        }
    }

    @Test
    public void aMineTabReplyAfterTheScreenClosedIsDropped() throws Exception {
        // With a stored login the Mine tab loads its data instead of sending the user to log in.
        login("13900000074");
        ActivityController<BarterMainActivity> main = Robolectric.buildActivity(BarterMainActivity.class).setup();
        main.get().findViewById(R.id.mine).performClick();
        await(() -> main.get().findViewById(R.id.chongzhi_but) != null);
        // The screen is paused and resumed once before it is destroyed. The looper then keeps
        // running for about two seconds of wall time, so any late reply is handled against a
        // destroyed screen; the test passes if nothing throws.
        main.pause().resume().pause().stop().destroy();
        long end = System.currentTimeMillis() + 2000;
        await(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void aGuestIsSentToLogInFromTheMineTab() throws Exception {
        BarterMainActivity main = Robolectric.buildActivity(BarterMainActivity.class).setup().get();
        main.findViewById(R.id.mine).performClick();
        // No login is stored, so tapping Mine starts the login screen, while the main tab stays
        // shown and its radio button stays checked.
        started(LoginRegisterActivity.class);
        assertEquals(FirstFragment.class, shownTab(main));
        assertTrue(((RadioButton) main.findViewById(R.id.main)).isChecked());
    }
}
