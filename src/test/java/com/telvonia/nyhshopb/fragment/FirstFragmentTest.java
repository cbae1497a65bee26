/*
 * Tests the home tab and the screens it opens against a stub server seeded through Admin, and
 * provides helpers that ChooseCityTest imports. A shadow Geocoder reports the city held in a
 * static field. A background thread posts GPS fixes on the main looper every 100 ms, and
 * located/fixed ask the app's LocationUtil until it answers from such a fix. Each test starts that
 * thread before it runs and settles and stops it afterwards; only the first test in a JVM waits
 * for a fix, which the static warm flag remembers. home() seeds preferences and the geocoder so
 * the main screen opens in a chosen city, while texts, tap, drag and shops read and work the views
 * as a user would.
 */
package com.telvonia.nyhshopb.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.BarterMainActivity;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.activity.AllSearchActivity;
import com.telvonia.nyhshopb.activity.GridItemActivity;
import com.telvonia.nyhshopb.activity.SpecialTopicActivity;
import com.telvonia.nyhshopb.activity.StoreListActivity;
import com.telvonia.nyhshopb.activity.StoreDetailsActivity;
import com.telvonia.nyhshopb.utils.LocationUtil;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;
import com.telvonia.nyhshopb.utils.Sphelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import stubserver.Admin;

/** The home tab and what it leads to: the feed, topics, categories, the category page, the hot-shop list. */
@Config(shadows = FirstFragmentTest.DeviceGeocoder.class)
public class FirstFragmentTest extends AppTest {

    /** The device's geocoder names the city of the GPS fix. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static so a test can set it before any activity starts; it defaults to empty.
         */
        public static String city = "";

        @Implementation
        protected static boolean isPresent() {
            // Any caller of Geocoder.isPresent() is told that a geocoder is available.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address a = new Address(Locale.CHINA);
            a.setLocality(city);
            return Collections.singletonList(a);
        }
    }

    /**
     * Static, so it holds across test instances in one JVM: after one fixed() succeeds, later
     * tests skip the wait because the SDK then answers from the GPS at once.
     */
    private static boolean warm;
    private Thread gps;

    @Before
    public void startGps() throws Exception {
        // A new fix thread for each test; stopGps ends it.
        gps = gps();
        if (!warm) {
            warm = fixed();
        }
    }

    @After
    public void stopGps() throws Exception {
        // Waiting for an answer first settles any request the app still has pending before the
        // fixes stop.
        located();
        gps.interrupt();
    }

    /** The device's GPS: a fix every 0.1 s until the thread is interrupted. */
    public static Thread gps() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Fixes are posted to the main looper, so the shadow LocationManager is only touched on
        // the thread where the test and the activities run; the background thread only sets the
        // pace.
        Handler main = new Handler(Looper.getMainLooper());
        Thread gps = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                main.post(() -> {
                    Location fix = new Location(LocationManager.GPS_PROVIDER);
                    fix.setLatitude(33.0);
                    fix.setLongitude(112.5);
                    // The current wall time and elapsed-realtime are stamped on every fix, so each
                    // one looks fresh rather than stale.
                    fix.setTime(System.currentTimeMillis());
                    fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                    shadowOf(lm).simulateLocation(fix);
                });
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        gps.start();
        return gps;
    }

    /** Asks the location SDK for a fix and waits for its answer (and for any it still owes the app); true for a fix. */
    public static boolean located() throws Exception {
        // null means no answer yet; the callbacks set true or false, and the array lets them write
        // from inside the anonymous class.
        Boolean[] fix = {null};
        LocationUtil.getInstance().startLocation(new LocationUtil.Callback() {
            public void success(Address address) { fix[0] = true; }
            public void fail(String msg) { fix[0] = false; }
        });
        // await polls until either callback has run, and the Boolean is then unboxed for the
        // return value.
        await(() -> fix[0] != null);
        return fix[0];
    }

    /**
     * Waits until the location SDK has taken the GPS's fix. Until then it fails (there is no network location here),
     * and the app's screens would get that failure; afterwards it answers from the GPS at once.
     */
    public static boolean fixed() throws Exception {
        // Up to five requests: each failure is followed by another request, and the first success
        // returns true; if all five fail, the AssertionError is thrown.
        for (int i = 0; i < 5; i++) {
            if (located()) {
                return true;
            }
        }
        throw new AssertionError("no fix");
    }

    /** All texts shown under a view. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // An INVISIBLE or GONE view adds nothing, and neither do any of its children, since the
        // check runs at every level of the walk.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        // The walk is depth-first: a group's own text (if it is also a TextView) comes first, then
        // its children's texts in child order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** A user taps the text shown under root (the nearest clickable view or list item holding it). */
    public static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitively on text that contains the string, so the
        // stream narrows to an exact match; get() throws when there is none.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View v = found.stream().filter(f -> ((TextView) f).getText().toString().equals(text)).findFirst().get();
        while (!v.isClickable() && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        // A clickable ancestor is clicked directly; otherwise the row goes through
        // performItemClick at its adapter position, which fires the list's item listener.
        if (v.isClickable()) {
            v.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            list.performItemClick(v, list.getPositionForView(v), 0);
        }
    }

    /** A user drags the list up (dy < 0: at its end, to load more) or down (dy > 0: at its top, to refresh). */
    public static void drag(View layout, int dy) {
        long t = SystemClock.uptimeMillis();
        // The touch goes down at (50, 400), moves halfway and then all the way, and lifts, with
        // events 10 ms apart; for example, dy = -400 passes y 200 and ends at y 0, an upward drag.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 400 + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 400 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, 400 + dy, 0));
    }

    /** The shop names a store list shows, in order (each row as its adapter binds it). */
    public static List<String> shops(View list) {
        // Each position is created and bound into a new holder that is not attached, so rows not
        // yet laid out on screen still count, unlike texts(); a null adapter gives an empty list.
        RecyclerView rv = (RecyclerView) list;
        RecyclerView.Adapter adapter = rv.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            // The row layout is expected to have an R.id.title TextView holding the shop name.
            out.add(((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        }
        return out;
    }

    /** A user who chose this city before opens the app there; returns the main screen once the feed is there. */
    private BarterMainActivity home(String city, String code) throws Exception {
        login("13700000010");
        // The city and its code are saved before the activity is built so that the home opens in
        // that city, and the geocoder is set to the same city so the located city matches the
        // saved one.
        Context c = RuntimeEnvironment.getApplication();
        Sphelper.save(c, "NowLocation", "nowlocation", city);
        Sphelper.save(c, "NowLocationCode", "nowlocationcode", code);
        DeviceGeocoder.city = city;
        BarterMainActivity main = Robolectric.buildActivity(BarterMainActivity.class).setup().get();
        // Both the topic tile and the hot-shop block must be shown, which means the feed has
        // loaded for the city.
        await(() -> main.findViewById(R.id.ll_xinpin).isShown() && main.findViewById(R.id.ll_dianpu).isShown());
        assertEquals(city, ((TextView) main.findViewById(R.id.location)).getText().toString());
        return main;
    }

    @Test
    public void theHomeFeedShowsTheCitysTopicsShopsAndGoods() throws Exception {
        String seller = Admin.user(server, "13700000001", "abc12345");
        String shop = Admin.openShop(server, seller, "宛城茶庄", 1, "411300");
        Admin.goods(server, shop, "信阳毛尖", "102", "1", 300, 0, 10);
        // This second shop sits under another city code, so the 南阳市 home must not show it.
        String other = Admin.openShop(server, Admin.user(server, "13700000002", "abc12345"), "郑州数码", 4, "410100");
        Admin.goods(server, other, "手机支架", "401", "4", 50, 0, 10);

        BarterMainActivity main = home("南阳市", "411300");
        View feed = main.findViewById(R.id.main_scroll);
        assertTrue(texts(feed).containsAll(Arrays.asList("新品上架", "精选好物", "美食", "服饰")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner).getVisibility());
        // only the city's shop: one tile
        assertTrue(main.findViewById(R.id.iv_dianpuone).isShown());
        // There is only one shop in the city, so the second hot-shop tile stays GONE.
        assertEquals(View.GONE, main.findViewById(R.id.iv_dianputwo).getVisibility());
        main.findViewById(R.id.iv_dianpuone).performClick();
        // The tile passes the shop's server id as the int extra "id".
        assertEquals(Integer.parseInt(shop), started(StoreDetailsActivity.class).getIntExtra("id", -1));
        await(() -> texts(main.findViewById(R.id.lv_recommend)).contains("信阳毛尖"));
    }

    @Test
    public void aTopicTileOpensTheTopicsGoods() throws Exception {
        String shop = Admin.openShop(server, Admin.user(server, "13700000003", "abc12345"), "金水粮油", 1, "410100");
        Admin.goods(server, shop, "小磨香油", "101", "1", 80, 0, 5);

        BarterMainActivity main = home("郑州市", "410100");
        main.findViewById(R.id.ll_xinpin).performClick();
        Intent topic = started(SpecialTopicActivity.class);
        assertEquals("新品上架", topic.getStringExtra("title"));
        SpecialTopicActivity page = Robolectric.buildActivity(SpecialTopicActivity.class, topic).setup().get();
        await(() -> texts(page.findViewById(R.id.topic_recycler)).contains("小磨香油"));
    }
    @Test
    public void theCategoryTabShowsTheTappedCategoryOnce() throws Exception {
        String shop = Admin.openShop(server, Admin.user(server, "13700000004", "abc12345"), "江岸布衣坊", 2, "420100");
        Admin.goods(server, shop, "棉麻衬衫", "201", "2", 120, 0, 3);

        BarterMainActivity main = home("武汉市", "420100");
        main.findViewById(R.id.classify).performClick();
        // The category fragment only appears after the tab is tapped, so the test waits until it
        // is added and its view exists.
        await(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ClassifyFragment && f.getView() != null));
        View tab = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ClassifyFragment).findFirst().get().getView();
        await(() -> texts(tab.findViewById(R.id.classify)).containsAll(Arrays.asList("美食", "服饰", "家居", "数码")));
        await(() -> tab.findViewById(R.id.tv_retui).getVisibility() == View.GONE); // 美食 has no shop here
        tap(tab.findViewById(R.id.classify), "服饰");
        await(() -> texts(tab.findViewById(R.id.classify_group)).contains("服饰")
                && texts(tab.findViewById(R.id.lv_retui)).contains("江岸布衣坊")
                && texts(tab.findViewById(R.id.classify_detail)).contains("棉麻衬衫"));
        // Counting over the whole tab shows that the tap's reload did not duplicate the shop or
        // the goods.
        assertEquals(1, Collections.frequency(texts(tab), "江岸布衣坊"));
        assertEquals(1, Collections.frequency(texts(tab), "棉麻衬衫"));
    }

    @Test
    public void aCategoryPageShowsSubcategoriesPushedGoodsAndStores() throws Exception {
        String shop = Admin.openShop(server, Admin.user(server, "13700000005", "abc12345"), "东城食品店", 1, "110100");
        Admin.goods(server, shop, "红薯粉条", "101", "1", 40, 0, 9);

        BarterMainActivity main = home("北京市", "110100");
        // The category grid fills in only after the server answers.
        await(() -> texts(main.findViewById(R.id.dynamicSoreView)).contains("美食"));
        tap(main.findViewById(R.id.dynamicSoreView), "美食");
        GridItemActivity page = next(GridItemActivity.class);
        await(() -> texts(page.findViewById(R.id.recycle_calssz)).containsAll(Arrays.asList("零食", "茶饮"))
                && texts(page.findViewById(R.id.recycle_grid)).contains("红薯粉条")
                && shops(page.findViewById(R.id.recycler_view)).contains("东城食品店"));
        tap(page.findViewById(R.id.recycle_calssz), "零食");
        AllSearchActivity goods = next(AllSearchActivity.class);
        assertEquals("零食", ((TextView) goods.findViewById(R.id.tv_title)).getText().toString());
        await(() -> texts(goods.findViewById(R.id.recycler_view)).contains("红薯粉条"));
    }

    @Test
    public void theHotShopListShowsTheCitysStores() throws Exception {
        String shop = Admin.openShop(server, Admin.user(server, "13700000006", "abc12345"), "中原老店", 3, "410100");
        Admin.goods(server, shop, "铁锅", "301", "3", 90, 0, 4);

        BarterMainActivity main = home("郑州市", "410100");
        main.findViewById(R.id.tv_gengduo).performClick();
        StoreListActivity list = next(StoreListActivity.class);
        await(() -> texts(list.findViewById(R.id.recycler_view)).contains("中原老店"));
        // With a store in the list, fl_content must have no child views.
        assertEquals(0, ((ViewGroup) list.findViewById(R.id.fl_content)).getChildCount());
        tap(list.findViewById(R.id.recycler_view), "中原老店");
        assertEquals(Integer.parseInt(shop), started(StoreDetailsActivity.class).getIntExtra("id", -1));
    }

    /** Store lists come ten a page, best sellers first; the other direction puts the least sold first. */
    @Test
    public void storeListsPageAndSort() throws Exception {
        String buyer = Admin.user(server, "13700000020", "abc12345");
        Admin.setQuota(server, buyer, 1e6);
        // Shop 10+i sells i units through one paid order from the same buyer, so 襄阳店22 (i = 12)
        // sells the most and 襄阳店11 (i = 1) the least; the phone numbers run from 13700000111 to
        // 13700000122.
        for (int i = 1; i <= 12; i++) {
            String shop = Admin.openShop(server, Admin.user(server, "137000001" + (10 + i), "abc12345"), "襄阳店" + (10 + i), 1, "420600");
            Admin.paidOrder(server, buyer, Admin.goods(server, shop, "襄阳货" + i, "101", "1", 10, 0, 20), i, 1);
        }
        // Built without extras, the store list takes the city code from preferences.
        Sphelper.save(RuntimeEnvironment.getApplication(), "NowLocationCode", "nowlocationcode", "420600");
        StoreListActivity list = Robolectric.buildActivity(StoreListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        await(() -> shops(rows).size() == 10);
        assertEquals("襄阳店22", shops(rows).get(0));
        View scroll = list.findViewById(R.id.sc_view);
        // Scrolling to the bottom first makes the upward drag count as load more: page two brings
        // the last 2 stores (12 in all), and a third drag finds nothing and shows the toast.
        scroll.scrollTo(0, 100000);
        drag(list.findViewById(R.id.pull_to_refresh), -400);
        await(() -> shops(rows).size() == 12);
        scroll.scrollTo(0, 100000);
        drag(list.findViewById(R.id.pull_to_refresh), -400);
        await(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));

        // The sales row, then tv_paixu1, reverses the order; the list restarts from its first page
        // of 10 with the least-sold shop first.
        list.findViewById(R.id.xiaoliang_lin).performClick();
        list.findViewById(R.id.tv_paixu1).performClick();
        await(() -> shops(rows).size() == 10 && shops(rows).get(0).equals("襄阳店11"));
    }

    /** A sub-category without goods in the city shows the empty page. */
    @Test
    public void anEmptyListShowsTheEmptyPage() throws Exception {
        Sphelper.save(RuntimeEnvironment.getApplication(), "NowLocationCode", "nowlocationcode", "110100");
        // Category 301 has no goods seeded in any city code in this test, so the list comes back
        // empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllSearchActivity.class).putExtra("categoryId", 301).putExtra("title", "厨具");
        AllSearchActivity goods = Robolectric.buildActivity(AllSearchActivity.class, intent).setup().get();
        PullToRefreshLayoutRewrite list = goods.findViewById(R.id.pull_to_refresh);
        // Child index 2 of the pull-to-refresh layout is the page that must show once the list is
        // empty; the test waits until it is displayed.
        await(() -> list.getView(2).isShown());
        assertEquals("暂无数据", ((TextView) list.getView(2).findViewById(R.id.empty_text)).getText().toString());
    }
}
