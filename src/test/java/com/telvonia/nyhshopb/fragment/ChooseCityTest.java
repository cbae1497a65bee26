/*
 * Drives the home screen's city choice end to end against the stub server. A start with no
 * location fix leads through a failure dialog to a picker that the back key cannot leave. The
 * location row then opens a second picker of the cities that have shops. A later start, with a fix
 * in another city, asks whether to switch back. It borrows FirstFragmentTest's shadow geocoder,
 * GPS thread and view helpers, and the static DeviceGeocoder.city decides which city every fix
 * resolves to. The GPS thread starts only partway through the test, so teardown has to handle it
 * being null.
 */
package com.telvonia.nyhshopb.fragment;

import static com.telvonia.nyhshopb.fragment.FirstFragmentTest.located;
import static com.telvonia.nyhshopb.fragment.FirstFragmentTest.tap;
import static com.telvonia.nyhshopb.fragment.FirstFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.BarterMainActivity;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.activity.BarterNoBackProvincePickerActivity;
import com.telvonia.nyhshopb.activity.BarterOnlyProvincePickerActivity;
import com.telvonia.nyhshopb.activity.StoreDetailsActivity;
import com.telvonia.nyhshopb.utils.Sphelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.Admin;

/** Choosing the city: first with no GPS fix, then with one. */
@Config(shadows = FirstFragmentTest.DeviceGeocoder.class)
public class ChooseCityTest extends AppTest {
    /**
     * Stays null until the test starts feeding fixes, because the first home start must see no fix
     * at all so that locating fails.
     */
    private Thread gps;

    @After
    public void stopGps() throws Exception {
        // located() waits for the location SDK to answer, which settles any request still
        // outstanding before the fix thread stops; the interrupt ends the posting loop in gps().
        if (gps != null) {
            located();
            gps.interrupt();
        }
    }

    /** The user picks in the picker; its result goes back to the home as Android hands it on. */
    private static void pick(BarterMainActivity main, Intent request, Activity picker) {
        // The picker must already be finishing after the tap, so the result code and intent read
        // next are final.
        assertTrue(picker.isFinishing());
        // Activities built separately with Robolectric do not pass results to each other, so the
        // picker's result is handed to the home under the intent that started the picker.
        shadowOf(main).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static DialogFragment dialog(BarterMainActivity main) throws Exception {
        // The dialog appears only after the location attempt has answered, so this polls for the
        // "sure_cancel" fragment; the failure dialog and the switch question both use that tag.
        await(() -> main.getSupportFragmentManager().findFragmentByTag("sure_cancel") != null);
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("sure_cancel");
    }

    private static String shown(BarterMainActivity main) {
        return ((TextView) main.findViewById(R.id.location)).getText().toString();
    }

    @Test
    public void theHomeFollowsThePickedAndTheLocatedCity() throws Exception {
        // Each city gets one shop, so whichever store the first hot-shop tile opens shows which
        // city's feed the home loaded.
        String nanyang = Admin.openShop(server, Admin.user(server, "13600000001", "abc12345"), "宛城菜市", 1, "411300");
        Admin.goods(server, nanyang, "南阳黄牛肉", "101", "1", 60, 0, 5);
        String zhengzhou = Admin.openShop(server, Admin.user(server, "13600000002", "abc12345"), "二七商行", 1, "410100");
        Admin.goods(server, zhengzhou, "烩面礼盒", "101", "1", 60, 0, 5);
        // Every fix from here on reverse-geocodes to 南阳市, whatever its coordinates.
        FirstFragmentTest.DeviceGeocoder.city = "南阳市";

        // a first start without a fix: the user has to pick a city, and can't go back without one
        BarterMainActivity main = Robolectric.buildActivity(BarterMainActivity.class).setup().get();
        // No fix thread is running yet, so the location attempt fails, which brings the toast and
        // this dialog.
        DialogFragment failed = dialog(main);
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
        assertEquals("定位失败请选择位置或重新定位", ((TextView) failed.getView().findViewById(R.id.content)).getText().toString());
        // Fixes start only now, and fixed() blocks until the SDK holds one, so the picker opened
        // next can show the located city as its hot_location.
        gps = FirstFragmentTest.gps();
        FirstFragmentTest.fixed();
        failed.getView().findViewById(R.id.cancel).performClick();
        Intent request = started(BarterNoBackProvincePickerActivity.class);
        BarterNoBackProvincePickerActivity forced = Robolectric.buildActivity(BarterNoBackProvincePickerActivity.class, request).setup().get();
        // A whole back press (down, then up) is sent; the picker must stay open because the user
        // has no city yet.
        forced.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        forced.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(forced.isFinishing());
        await(() -> texts(forced.findViewById(R.id.recyclerView)).contains("南阳市")
                && "南阳市".equals(((TextView) forced.findViewById(R.id.hot_location)).getText().toString()));
        tap(forced.findViewById(R.id.recyclerView), "南阳市");
        pick(main, request, forced);
        assertEquals("南阳市", shown(main));
        // opens() returns false while the tile is hidden, so await keeps retrying until the feed
        // for 411300 has loaded and its tile opens the Nanyang shop.
        await(() -> opens(main, nanyang) && main.findViewById(R.id.ll_xinpin).isShown());

        // switching by the location row: the market's open cities
        main.findViewById(R.id.tv_choice_lication).performClick();
        // The location row starts a different picker; its grid lists the cities that have shops
        // (both seeded ones), and now_location shows the city currently chosen.
        request = started(BarterOnlyProvincePickerActivity.class);
        BarterOnlyProvincePickerActivity only = Robolectric.buildActivity(BarterOnlyProvincePickerActivity.class, request).setup().get();
        await(() -> texts(only.findViewById(R.id.gv_fuwu)).containsAll(java.util.Arrays.asList("南阳市", "郑州市")));
        assertEquals("南阳市", ((TextView) only.findViewById(R.id.now_location)).getText().toString());
        tap(only.findViewById(R.id.gv_fuwu), "郑州市");
        pick(main, request, only);
        assertEquals("郑州市", shown(main));
        await(() -> opens(main, zhengzhou));

        // the next start finds the device in Nanyang and offers to switch back
        BarterMainActivity again = Robolectric.buildActivity(BarterMainActivity.class).setup().get();
        assertEquals("郑州市", shown(again));
        DialogFragment moved = dialog(again);
        assertEquals("系统检测到您当前位置为南阳市,是否切换位置", ((TextView) moved.getView().findViewById(R.id.content)).getText().toString());
        // Confirming replaces both the shown city and the saved code in preferences, as the next
        // two asserts check.
        moved.getView().findViewById(R.id.sure).performClick();
        assertEquals("南阳市", shown(again));
        assertEquals("411300", Sphelper.getString(RuntimeEnvironment.getApplication(), "NowLocationCode", "nowlocationcode"));
        await(() -> opens(again, nanyang));

        // the question comes back when the device turns, and closes without its listener
        Sphelper.save(RuntimeEnvironment.getApplication(), "NowLocation", "nowlocation", "郑州市");
        ActivityController<BarterMainActivity> turned = Robolectric.buildActivity(BarterMainActivity.class).setup();
        dialog(turned.get());
        // recreate() rebuilds the activity as on rotation; the fragment manager restores the
        // dialog, but any listener that was set in code is not restored with it.
        turned.recreate();
        // A one-element array lets the lambda passed to await read the dialog; the loop keeps the
        // first fragment carrying the tag.
        DialogFragment[] restored = new DialogFragment[1];
        for (Fragment f : turned.get().getSupportFragmentManager().getFragments()) {
            if (restored[0] == null && "sure_cancel".equals(f.getTag())) restored[0] = (DialogFragment) f;
        }
        // Cancel must still close the restored dialog, which the test checks by waiting until it
        // is no longer added.
        restored[0].getView().findViewById(R.id.cancel).performClick();
        await(() -> !restored[0].isAdded());
    }

    /** Whether the first hot-shop tile opens this store. */
    private static boolean opens(BarterMainActivity main, String autId) {
        // A hidden tile means the feed has not loaded yet, so this returns false for await to poll
        // again.
        if (!main.findViewById(R.id.iv_dianpuone).isShown()) return false;
        main.findViewById(R.id.iv_dianpuone).performClick();
        // getNextStartedActivity removes the intent from the shadow application's queue, so each
        // poll checks only the intent that its own click started.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // autId is the id string returned by the stub server; the store page receives it as the
        // int extra "id".
        return store.getComponent().getClassName().equals(StoreDetailsActivity.class.getName())
                && store.getIntExtra("id", -1) == Integer.parseInt(autId);
    }
}
