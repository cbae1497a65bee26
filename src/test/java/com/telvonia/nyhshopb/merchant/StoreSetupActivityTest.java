/*
 * Drives the store setup screen as a newly approved merchant would, then checks the store record
 * the stub server kept. The test seeds an approved certification through Admin, opens the setup
 * screen from the Mine tab, and fills each field in turn. pickTime stands in for the time dialog,
 * and pickPlace for the three chained place pickers, each started for a result by the one before.
 * A first save made before any place is picked shows that saving is refused until one is chosen.
 * pickPlace is package-private, so other tests in the package can reuse it.
 */
package com.telvonia.nyhshopb.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.activity.BarterCityPickerActivity1;
import com.telvonia.nyhshopb.activity.BarterCountyPickerActivity;
import com.telvonia.nyhshopb.activity.BarterProvincePickerActivity1;
import com.telvonia.nyhshopb.activity.StoreSetupActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Admin;

/** Setting up the store of an approved certification, from the Mine tab's store button. */
public class StoreSetupActivityTest extends AppTest {

    /** Picks a time in the time picker the screen shows. */
    private static void pickTime(int hour, int minute) {
        // The dialog's own layout is the first child of its content frame; this walk depends on
        // that layout's child order, so reordering views in the picker layout breaks every call.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // Child 1 of the picker holds the two wheels, hour first and minute second, while child 0
        // holds the row whose view at index 2 is clicked once both wheels are set.
        ViewGroup wheels = (ViewGroup) picker.getChildAt(1);
        ((WheelView) wheels.getChildAt(0)).setCurrentItem(hour);
        ((WheelView) wheels.getChildAt(1)).setCurrentItem(minute);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
    }

    /** Runs the screen the caller started for its result, lets the user pick in it, and hands its result back. */
    private static <T extends Activity> T answer(Class<T> screen, int list, String name) throws Exception {
        // Uses the intent the caller sent, so the picker is built with the same extras it would
        // get on a device.
        Intent asked = started(screen);
        // setup() runs create, start and resume, so the list view exists before the row lookup.
        T picker = Robolectric.buildActivity(screen, asked).setup().get();
        // The row is found by the text of its tvCity view, and the click goes to the row's content
        // child rather than to the row itself.
        NewlyGoodsActivityTest.row(picker.findViewById(list), R.id.tvCity, name).findViewById(R.id.content).performClick();
        return picker;
    }

    /** The province → city → county pickers, started by the caller. */
    static void pickPlace(Activity caller, String province, String city, String county) throws Exception {
        // Each request intent is peeked before the next picker runs, so the same intent is at hand
        // later for receiveResult, which matches it to the request code the screen used.
        Intent asked = shadowOf(caller).peekNextStartedActivity();
        BarterProvincePickerActivity1 provinces = answer(BarterProvincePickerActivity1.class, R.id.recyclerView, province);
        Intent askedCity = shadowOf(provinces).peekNextStartedActivity();
        BarterCityPickerActivity1 cities = answer(BarterCityPickerActivity1.class, R.id.mRecyclerView, city);
        Intent askedCounty = shadowOf(cities).peekNextStartedActivity();
        BarterCountyPickerActivity counties = answer(BarterCountyPickerActivity.class, R.id.mRecyclerView, county);
        // Results travel back innermost first: the county answer reaches the city picker, which
        // then has a result for the province picker, which in turn answers the caller; in another
        // order a picker would hand back a result it had not yet set.
        shadowOf(cities).receiveResult(askedCounty, shadowOf(counties).getResultCode(), shadowOf(counties).getResultIntent());
        shadowOf(provinces).receiveResult(askedCity, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        shadowOf(caller).receiveResult(asked, shadowOf(provinces).getResultCode(), shadowOf(provinces).getResultIntent());
    }

    /**
     * The certification is created and approved before the Mine tab opens, so its store button
     * leads to the setup screen.
     */
    @Test
    public void anApprovedMerchantSetsUpTheStore() throws Exception {
        String autId = Admin.certRecord(server, login("13700000033"), "1");
        Admin.auditCert(server, autId, true, null);
        MerchantGatesTest.mine(true).findViewById(R.id.b_store_manager).performClick();
        StoreSetupActivity screen = next(StoreSetupActivity.class);

        type(screen, R.id.company_name, "张三小吃");
        screen.findViewById(R.id.ll_hangye).performClick();
        // Polled, because right after the click the latest dialog may not yet be the one holding
        // tv_queding.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_queding) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_queding).performClick();
        // Confirming the category dialog without touching it fills the category field with the
        // value asserted here.
        assertEquals("美食", ((TextView) screen.findViewById(R.id.tv_feilei)).getText().toString());
        screen.findViewById(R.id.tv_starttime).performClick();
        pickTime(9, 0);
        screen.findViewById(R.id.tv_endtime).performClick();
        pickTime(21, 30);
        type(screen, R.id.contact_phone, "13811112222");
        // This save comes before any place is chosen, so the screen must answer with a toast and
        // stay open.
        screen.findViewById(R.id.iv_baocun).performClick();
        await(() -> ShadowToast.showedToast("请选择店铺位置"));
        screen.findViewById(R.id.tv_weizhi).performClick();
        pickPlace(screen, "河南省", "郑州市", "金水区");
        // The three picks come back joined with commas in the location field.
        assertEquals("河南省,郑州市,金水区", ((TextView) screen.findViewById(R.id.tv_weizhi)).getText().toString());
        type(screen, R.id.company_location, "金水路1号");
        screen.findViewById(R.id.iv_logo).performClick();
        NewlyGoodsActivityTest.pickPicture(screen, 0xff8800);
        AdapterView<?> photos = screen.findViewById(R.id.gv_xingxiang);
        // A click on grid item 0 starts the second picture pick, this time for the grid rather
        // than the logo.
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        NewlyGoodsActivityTest.pickPicture(screen, 0x0088ff);
        // The grid's adapter grows after the pick returns, so its count is awaited rather than
        // read once.
        await(() -> photos.getCount() == 2);
        screen.findViewById(R.id.iv_baocun).performClick();
        // The second save succeeds: the screen finishes itself, and the server's summary of the
        // store ends with the name, phone, category and county entered above.
        await(screen::isFinishing);
        assertTrue(ShadowToast.showedToast("设置成功"));
        assertEquals("1/3 张三小吃 13811112222 美食 金水区", Admin.shop(server, autId));
    }
}
