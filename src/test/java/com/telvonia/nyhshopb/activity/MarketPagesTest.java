/*
 * Drives the market screens under Robolectric against a stub server that each test seeds through
 * Admin: searching goods and stores, paging the store results, a store's page, a product's page
 * with its review, map and chat links, and the collection lists. Every test gets its own location
 * thread from FirstFragmentTest.gps(), started before the test and interrupted after it. The
 * static warm flag means FirstFragmentTest.fixed() is called in each setup only until it first
 * returns true. Screens are either reached by clicking through from a previous screen and taking
 * the intent it started, or built directly from an intent that carries the same extras.
 */
package com.telvonia.nyhshopb.activity;

import static com.telvonia.nyhshopb.fragment.FirstFragmentTest.drag;
import static com.telvonia.nyhshopb.fragment.FirstFragmentTest.located;
import static com.telvonia.nyhshopb.fragment.FirstFragmentTest.shops;
import static com.telvonia.nyhshopb.fragment.FirstFragmentTest.tap;
import static com.telvonia.nyhshopb.fragment.FirstFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.BarterMainActivity;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.fragment.FirstFragmentTest;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;
import com.telvonia.nyhshopb.utils.Sphelper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.Admin;

/** Searching, a store's page, a product's page, the collections. */
@Config(shadows = FirstFragmentTest.DeviceGeocoder.class)
public class MarketPagesTest extends AppTest {
    /**
     * Static, so it outlives single test instances: once fixed() has returned true, later setups
     * skip the call, but while it keeps returning false every setup calls it again.
     */
    private static boolean warm;
    private Thread gps;

    @Before
    public void startGps() throws Exception {
        gps = FirstFragmentTest.gps();
        if (!warm) {
            warm = FirstFragmentTest.fixed();
        }
    }

    @After
    public void stopGps() throws Exception {
        // located() is called while the thread is still running, before it is interrupted.
        located();
        gps.interrupt();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView, and
     * NullPointerException if nothing under root has that id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole decor view, so ids in the toolbar are found as well as those in the
     * content.
     */
    private static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** A tap, a frame after the last one (ButterKnife's listeners take one tap a frame). */
    private static void click(View v) throws Exception {
        // The condition is true at once, so the await only spaces this click from the previous
        // one; performClick then runs the listener synchronously.
        await(() -> true);
        v.performClick();
    }

    /** Row i of a list as its adapter binds it. */
    private static View row(RecyclerView list, int i) {
        // Creates and binds a new holder outside layout, so rows that are off screen or not yet
        // laid out can still be read. The view type comes from the adapter, so mixed-type lists
        // get the right holder; for example, row(photos, 1) gives the second photo as the adapter
        // binds it.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
        list.getAdapter().bindViewHolder(row, i);
        return row.itemView;
    }

    private static DialogFragment dialog(FragmentActivity screen, String tag) throws Exception {
        // The fragment is only found once its transaction has run, so the lookup is repeated until
        // it is there; the cast fails if the tag belongs to a fragment that is not a
        // DialogFragment.
        await(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The share panel that is showing: the user picks SMS, which goes to the share service. */
    private static void shareBySms() {
        // Relies on the share panel being the latest popup window and on its grid being the first
        // child of that popup's content view.
        GridView platforms = (GridView) ((android.view.ViewGroup) shadowOf(app()).getLatestPopupWindow().getContentView()).getChildAt(0);
        // Position and id are both 4 and no row view is passed, so only the grid's item-click
        // listener sees the click.
        platforms.performItemClick(null, 4, 4);
    }

    /** A store's page as the hot-shop tiles and store lists open it. */
    private static StoreDetailsActivity store(String autId) {
        // The extra is an int parsed from the id string Admin returns; a non-numeric id throws
        // NumberFormatException here.
        Intent intent = new Intent(app(), StoreDetailsActivity.class).putExtra("id", Integer.parseInt(autId));
        return Robolectric.buildActivity(StoreDetailsActivity.class, intent).setup().get();
    }

    /** A product's page, with the window focus the host gives it (which builds the spec popup). */
    private static BarterProductDetailActivity product(Intent intent) throws Exception {
        // The same lifecycle steps that setup() runs, done one at a time so window focus can be
        // given after resume and before visible.
        ActivityController<BarterProductDetailActivity> screen =
                Robolectric.buildActivity(BarterProductDetailActivity.class, intent).create().start().postCreate(null).resume();
        screen.get().onWindowFocusChanged(true);
        screen.visible();
        // A spec label that starts with this text is taken as the sign that the focus handling has
        // built the popup.
        await(() -> text(screen.get(), R.id.tv_guige).startsWith("默认"));
        return screen.get();
    }

    /** A buyer's review of a completed order, posted as the review screen posts it. */
    private static void review(String buyer, String goodsId, String content) throws Exception {
        // The buyer needs quota before the paid order, and the order is written off before the
        // review is saved against it.
        Admin.setQuota(server, buyer, 1000);
        String order = Admin.paidOrder(server, buyer, goodsId, 1, 1);
        Admin.writeOff(server, order);
        // Only content is URL-encoded; the ids go into the query as they are, so they must already
        // be URL-safe. Every score is fixed at 5 and the request body is empty.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/nyh-shop/barter/userevaluate/save?userId=" + buyer
                + "&orderId=" + order + "&goodsId=" + goodsId + "&descScore=5&serviceScore=5&qualityScore=5&packageScore=5&desireScore=5"
                + "&content=" + URLEncoder.encode(content, "UTF-8")).openConnection();
        c.setRequestMethod("POST");
        // getInputStream sends the request and throws on an HTTP error status, so a failed save
        // fails the test; the response body is not read.
        c.getInputStream().close();
    }

    @Test
    public void searchGoodsAndStoresByWordHotWordAndHistory() throws Exception {
        String shop = Admin.openShop(server, Admin.user(server, "13500000001", "abc12345"), "茗香茶行", 1, "420100");
        // Only this goods name contains the search word 茶, so the goods results further down must
        // hold exactly one entry.
        Admin.goods(server, shop, "碧螺春茶", "102", "1", 200, 0, 5);
        Admin.goods(server, shop, "紫砂壶", "102", "1", 300, 0, 5);
        login("13500000010");
        // The saved city and city code, together with the shadow geocoder's city, give the main
        // and search screens a location before any search is made.
        Sphelper.save(app(), "NowLocation", "nowlocation", "武汉市");
        Sphelper.save(app(), "NowLocationCode", "nowlocationcode", "420100");
        FirstFragmentTest.DeviceGeocoder.city = "武汉市";

        BarterMainActivity main = Robolectric.buildActivity(BarterMainActivity.class).setup().get();
        main.findViewById(R.id.ll_search).performClick();
        BarterProductSearchActivity search = next(BarterProductSearchActivity.class);
        await(() -> texts(search.findViewById(R.id.hot_search)).containsAll(Arrays.asList("茶叶", "零食", "手机壳")));
        // The history list stays hidden because nothing has been searched yet.
        assertEquals(View.GONE, search.findViewById(R.id.history_search).getVisibility());
        type(search, R.id.ed_sousuo, "茶");
        // The click is repeated until a screen start is queued; peeking leaves that start in place
        // for next() to take.
        await(() -> {
            search.findViewById(R.id.tv_sousuo).performClick(); // waits for the page's fix
            return shadowOf(app()).peekNextStartedActivity() != null;
        });
        StoreSeachActivity found = next(StoreSeachActivity.class);
        await(() -> shops(found.findViewById(R.id.recycler_view)).equals(Arrays.asList("茗香茶行")));
        // Switches to the goods results; a count of 1 shows the teapot did not match.
        found.findViewById(R.id.tv_geren).performClick();
        ListView goods = found.findViewById(R.id.recycler_view1);
        await(() -> goods.getCount() == 1 && texts(goods).contains("碧螺春茶"));

        // back on the search page: the history has the word, and can be deleted; a hot word searches too
        BarterProductSearchActivity again = Robolectric.buildActivity(BarterProductSearchActivity.class).setup().get();
        await(() -> texts(again.findViewById(R.id.history_search)).equals(Arrays.asList("茶")));
        click(again.findViewById(R.id.delete_lately_search));
        DialogFragment sure = dialog(again, "sure_cancel");
        assertEquals("您确定要清除历史记录吗？", text(sure.getView(), R.id.content));
        sure.getView().findViewById(R.id.sure).performClick();
        // Both the toast and the hidden history are required, so the clearing has finished before
        // the hot-word search starts.
        await(() -> "清空完毕".equals(ShadowToast.getTextOfLatestToast())
                && again.findViewById(R.id.history_search).getVisibility() == View.GONE);
        await(() -> {
            tap(again.findViewById(R.id.hot_search), "茶叶"); // waits for the page's fix
            return shadowOf(app()).peekNextStartedActivity() != null;
        });
        // The hot word is passed on as the search_name extra, the same extra the direct-intent
        // tests below set.
        assertEquals("茶叶", started(StoreSeachActivity.class).getStringExtra("search_name"));
    }

    /** A word that nothing has shows both result lists empty. */
    @Test
    public void aSearchThatFindsNothing() throws Exception {
        Sphelper.save(app(), "NowLocationCode", "nowlocationcode", "420100");
        // Only the city code is stored; the search word and coordinates go straight in as extras,
        // so the main and search screens are skipped.
        Intent intent = new Intent(app(), StoreSeachActivity.class).putExtra("search_name", "无此商品")
                .putExtra("latitude", 30.6).putExtra("longitude", 114.3);
        StoreSeachActivity found = Robolectric.buildActivity(StoreSeachActivity.class, intent).setup().get();
        PullToRefreshLayoutRewrite stores = found.findViewById(R.id.pull_to_refresh);
        PullToRefreshLayoutRewrite goods = found.findViewById(R.id.pull_to_refresh1);
        // This test takes the view at index 2 of each refresh layout turning visible as that
        // list's empty state, and both lists must show it.
        await(() -> stores.getView(2).getVisibility() == View.VISIBLE && goods.getView(2).getVisibility() == View.VISIBLE);
    }

    /** Searching again starts the store pages over: the next load-more brings page 2 again. */
    @Test
    public void aNewSearchLoadsMoreFromPageTwo() throws Exception {
        // Eleven sellers with mobiles 13500000111 to 13500000121 (i = 1 gives "11", i = 11 gives
        // "21"), each opening a shop whose name contains the search word 书香.
        for (int i = 1; i <= 11; i++) {
            Admin.openShop(server, Admin.user(server, "135000001" + (10 + i), "abc12345"), "书香书店" + i, 1, "420100");
        }
        Sphelper.save(app(), "NowLocationCode", "nowlocationcode", "420100");
        Intent intent = new Intent(app(), StoreSeachActivity.class).putExtra("search_name", "书香")
                .putExtra("latitude", 30.6).putExtra("longitude", 114.3);
        StoreSeachActivity found = Robolectric.buildActivity(StoreSeachActivity.class, intent).setup().get();
        RecyclerView stores = found.findViewById(R.id.recycler_view);
        // Round 0 loads more after the first search. Round 1 clicks search again first, so its
        // load-more brings the 11th shop only if paging started over.
        for (int round = 0; round < 2; round++) {
            if (round == 1) {
                found.findViewById(R.id.tv_sousuo).performClick();
            }
            // Ten shops on the first load leave the 11th shop for the next page.
            await(() -> shops(stores).size() == 10);
            stores.scrollToPosition(9);
            await(() -> !stores.canScrollVertically(1));
            // Cleared so that a toast from an earlier round cannot end the next wait.
            ShadowToast.reset();
            drag(found.findViewById(R.id.pull_to_refresh), -400);
            // A toast also ends the wait, so a failed load stops the waiting and the assertion
            // below then reports the shop count.
            await(() -> shops(stores).size() == 11 || ShadowToast.shownToastCount() > 0);
            assertEquals(11, shops(stores).size());
        }
    }

    @Test
    public void aStoresPageFollowShareCallAndPhotos() throws Exception {
        login("13500000020");
        String shop = Admin.openShop(server, Admin.user(server, "13500000002", "abc12345"), "汉口百货", 3, "420100");
        // Two image paths, so the photo list below has two rows; the coordinates are given
        // longitude first.
        Admin.storeSetup(server, shop, "江岸区胜利街1号", "img/s1.png,img/s2.png", "114.30,30.60");
        Admin.goods(server, shop, "保温杯", "301", "3", 88, 0, 5);

        StoreDetailsActivity page = store(shop);
        await(() -> "汉口百货".equals(text(page, R.id.tv_title)) && texts(page.findViewById(R.id.lv_shop)).contains("保温杯"));
        assertEquals("地址: 江岸区胜利街1号", text(page, R.id.tv_storeadress));

        // Collecting toggles: the first click collects the store, the second undoes it, and each
        // gives its own toast.
        page.findViewById(R.id.rl_shoucang).performClick();
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        page.findViewById(R.id.rl_shoucang).performClick();
        await(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        click(page.findViewById(R.id.fx));
        shareBySms();
        // The asserted toast reports the SMS share as failed, which is the outcome this test
        // expects.
        assertEquals("SMS分享失败", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.iv_phone).performClick();
        dialog(page, "call").getView().findViewById(R.id.sure).performClick();
        // getNextStartedActivity consumes the intent, so later checks see only newer starts.
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());

        RecyclerView photos = page.findViewById(R.id.rv_goods);
        assertEquals(2, photos.getAdapter().getItemCount());
        // Tapping row 1 of 2 opens the browser at the second picture, shown as 2/2.
        row(photos, 1).findViewById(R.id.img_lin).performClick();
        PictureBrowseActivity browse = next(PictureBrowseActivity.class);
        assertEquals("2/2", text(browse, R.id.image_num));
    }

    @Test
    public void aProductsPageReviewsCollectShareCallNavigateAndChat() throws Exception {
        String shop = Admin.openShop(server, Admin.user(server, "13500000003", "abc12345"), "江城好物", 1, "420100");
        Admin.storeSetup(server, shop, "江汉路8号", "img/s3.png", "114.28,30.58");
        String goods = Admin.goods(server, shop, "热干面礼盒", "101", "1", 100, 20, 6);
        // One review from a separate buyer on a written-off order; it is why the page shows one
        // item sold and one review below.
        review(Admin.user(server, "13500000031", "abc12345"), goods, "味道正宗");
        // The logged-in buyer's id is kept for the chat URL at the end of the test.
        String buyer = login("13500000030");

        StoreDetailsActivity store = store(shop);
        await(() -> texts(store.findViewById(R.id.lv_shop)).contains("热干面礼盒"));
        tap(store.findViewById(R.id.lv_shop), "热干面礼盒");
        // The intent the store list started is replayed through product(), which gives the page
        // window focus.
        BarterProductDetailActivity page = product(started(BarterProductDetailActivity.class));
        assertEquals("热干面礼盒", text(page, R.id.title));
        assertEquals("江城好物", text(page, R.id.company_name));
        assertEquals("已售1件", text(page, R.id.ys_count));
        assertEquals("宝贝评价(1)", text(page, R.id.shop_pingjia));
        assertEquals("味道正宗", text(page, R.id.commit_content));
        // The reviewer's mobile number is expected where the nickname goes.
        assertEquals("13500000031", text(page, R.id.nickname));
        click(page.findViewById(R.id.more_evaluate_ly));
        assertEquals(goods, started(BarterProductEvaluateActivity.class).getStringExtra("goodid"));

        RecyclerView pictures = page.findViewById(R.id.img_recycler);
        assertEquals(1, pictures.getAdapter().getItemCount());
        row(pictures, 0).findViewById(R.id.image).performClick();
        assertEquals(1, started(PictureBrowseActivity.class).getStringArrayListExtra("images").size());

        click(page.findViewById(R.id.collect_ly));
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        click(page.findViewById(R.id.collect_ly));
        await(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        click(page.findViewById(R.id.fx));
        shareBySms();
        assertEquals("SMS分享失败", ShadowToast.getTextOfLatestToast());

        click(page.findViewById(R.id.company_phone));
        dialog(page, "call").getView().findViewById(R.id.sure).performClick();
        assertEquals("tel:13800000000", shadowOf(app()).getNextStartedActivity().getDataString());

        // navigation hands the host's map app the route; a map app that isn't there is said so
        click(page.findViewById(R.id.company_address));
        BarterShopLoactionActivity map = next(BarterShopLoactionActivity.class);
        // Only this package is registered with the shadow package manager, so one map app counts
        // as installed and the other does not.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(app().getPackageManager()).installPackage(amap);
        click(map.findViewById(R.id.map_click));
        // The other map app is absent, so a toast says so instead of starting anything.
        click(map.findViewById(R.id.baidu_map));
        assertEquals("尚未安装百度地图", ShadowToast.getTextOfLatestToast());
        click(map.findViewById(R.id.gaode_map));
        Intent route = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        // The seed "114.28,30.58" lists longitude first, while the route carries dlat=30.58 before
        // dlon=114.28; on failure the message shows the whole URL.
        assertTrue(route.getDataString(), route.getDataString().contains("dlat=30.58&dlon=114.28&dname="));

        click(page.findViewById(R.id.kf_lt));
        WebviewActivity chat = next(WebviewActivity.class);
        // Same mobile and password as the seller; the URL assertion expects this call to return
        // the seller id that already exists.
        String seller = Admin.user(server, "13500000003", "abc12345");
        String url = shadowOf((android.webkit.WebView) chat.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/Chat?userId=" + buyer + "&toUserId=" + seller + "&dGoodsId=" + goods, url);
        // the page the web view shows (the host's web view doesn't load it here)
        assertTrue(new java.util.Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next().contains("咨询商品：热干面礼盒"));
    }

    @Test
    public void myCollectionsListWhatIFollowAndCollect() throws Exception {
        String shop = Admin.openShop(server, Admin.user(server, "13500000004", "abc12345"), "光谷数码", 4, "420100");
        String goods = Admin.goods(server, shop, "蓝牙耳机", "401", "4", 199, 0, 3);
        login("13500000040");

        StoreDetailsActivity store = store(shop);
        await(() -> texts(store.findViewById(R.id.lv_shop)).contains("蓝牙耳机"));
        // Collects the store here and the goods on its product page, so each collection list has
        // one entry.
        store.findViewById(R.id.rl_shoucang).performClick();
        assertEquals("收藏成功", toast());
        tap(store.findViewById(R.id.lv_shop), "蓝牙耳机");
        BarterProductDetailActivity page = product(started(BarterProductDetailActivity.class));
        click(page.findViewById(R.id.collect_ly));
        assertEquals("收藏成功", toast());

        BarterMainActivity main = mine();
        main.findViewById(R.id.goods_collection_lin).performClick();
        BarterCollectListActivity collected = next(BarterCollectListActivity.class);
        await(() -> texts(collected.findViewById(R.id.fl_content)).contains("蓝牙耳机"));
        tap(collected.findViewById(R.id.fl_content), "蓝牙耳机");
        assertEquals(goods, started(BarterProductDetailActivity.class).getStringExtra("productId"));

        // Switching to stores reloads the same fl_content container.
        collected.findViewById(R.id.tv_store).performClick();
        await(() -> texts(collected.findViewById(R.id.fl_content)).contains("光谷数码"));
        tap(collected.findViewById(R.id.fl_content), "光谷数码");
        // The store's page takes the id as an int, as store() gives it; -1 would mean the extra is
        // missing.
        assertEquals(Integer.parseInt(shop), started(StoreDetailsActivity.class).getIntExtra("id", -1));
    }

    /** With nothing collected, both lists say there is nothing. */
    @Test
    public void emptyCollections() throws Exception {
        login("13500000050");
        // Opened directly with sel_type "2"; the first list must show both the empty toast and the
        // placeholder row.
        BarterCollectListActivity collected = Robolectric.buildActivity(BarterCollectListActivity.class,
                new Intent(app(), BarterCollectListActivity.class).putExtra("sel_type", "2")).setup().get();
        await(() -> "数据为空".equals(ShadowToast.getTextOfLatestToast()) && texts(collected.findViewById(R.id.fl_content)).contains("暂无数据"));
        // Cleared so that only a toast raised by switching to goods can end the next wait.
        ShadowToast.reset();
        collected.findViewById(R.id.tv_goods).performClick();
        await(() -> "数据为空".equals(ShadowToast.getTextOfLatestToast()));
    }
}
