/*
 * Opens each older menu screen directly from its class and clicks its entries, using started to
 * check which screen each click launched. One entry's extra is also compared with the shop id. A
 * second test shows that, for a user with no shop, the store entry leads to the setup screen.
 */
package com.telvonia.nyhshopb.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.telvonia.nyhshopb.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Admin;

/** The old menus, each from its own screen, lead where their entries say. */
public class OldMenusTest extends ShopScreens {

    private static <T extends Activity> T open(Class<T> screen) {
        // setup() runs create through visible before the screen is returned.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static void click(Activity screen, int id, Class<? extends Activity> opens) throws Exception {
        screen.findViewById(id).performClick();
        // The started intent is not kept; only its target screen matters here.
        started(opens);
    }

    @Test
    public void eachMenuEntryOpensItsScreen() throws Exception {
        String userId = login("13900000062");
        // The logged-in user gets a shop, so the store screen has a name to show and an id to pass
        // on.
        String autId = Admin.openShop(server, userId, "示例商店", 1, "110100");

        StoreManagementActivity store = open(StoreManagementActivity.class);
        await(() -> text(store, R.id.tv_name).equals("示例商店"));
        store.findViewById(R.id.ll_goods).performClick();
        // The goods entry passes the shop id on as autId.
        assertEquals(autId, started(GoodsManageActivity.class).getStringExtra("autId"));
        click(store, R.id.ll_older, OrderManageActivity.class);
        click(store, R.id.ll_store, EditStoreAuditFailedActivity.class);

        MyMiEActivity quota = open(MyMiEActivity.class);
        // A new user's quota shows as 0.
        await(() -> text(quota, R.id.tv_mie).equals("0"));
        click(quota, R.id.tv_chongzhi, ToRechargeActivity.class);
        click(quota, R.id.tv_dongjie_chakan, DongJieMiEActivity.class);

        TradingRecordActivity records = open(TradingRecordActivity.class);
        records.findViewById(R.id.tv_dongjie).performClick();
        // The frozen tab must make this container visible before its buttons are clicked.
        assertEquals(View.VISIBLE, records.findViewById(R.id.v2_lin).getVisibility());
        click(records, R.id.dongjie_but, DongJieMiEActivity.class);
        click(records, R.id.shouru_but, BarterAccountDetailActivity.class);
        // Income and spending both open the same detail screen.
        click(records, R.id.zhichu_but, BarterAccountDetailActivity.class);

        assertEquals("平台服务费说明", text(open(PlatformServiceFeeActivity.class), R.id.toolbar_title));
        click(open(BarterAccountManagementActivity.class), R.id.collect_ly, BarterCollectListActivity.class);
        click(open(BarterSetActivity.class), R.id.my_receive_address, MyReceiveAddressActivity.class);
    }

    @Test
    public void theStoreEntryWithoutARecordOpensTheSetup() throws Exception {
        login("13900000063");
        StoreManagementActivity store = open(StoreManagementActivity.class);
        // No shop was opened for this user; the click is repeated until a start is queued, and
        // that start must be the setup screen.
        await(() -> {
            store.findViewById(R.id.ll_store).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        started(StoreSetupActivity.class);
    }
}
