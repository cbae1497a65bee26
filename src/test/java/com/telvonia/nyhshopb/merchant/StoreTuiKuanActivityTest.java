/*
 * Checks both answers a shop can give to a refund request, working from the refund tab of the
 * order list. The stub server is seeded with a shop, one goods item, a buyer with quota and two
 * paid, written-off orders that each ask for a refund. The refund helper reloads the order list,
 * switches to the refund tab and opens one order's refund screen; the test agrees to the first
 * order and refuses the second, checking the pay status and the buyer's quota after each.
 */
package com.telvonia.nyhshopb.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.activity.OrderManageActivity;
import com.telvonia.nyhshopb.activity.StoreTuiKuanActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.Admin;

/** Agreeing to and refusing refunds, from the refund tab of the shop's orders (a tall screen shows every row). */
@Config(qualifiers = "h2000dp")
public class StoreTuiKuanActivityTest extends AppTest {

    /** Back on the shop's orders (their first tab reloads), opens the refund tab and the refund screen of this order. */
    private static StoreTuiKuanActivity refund(ActivityController<OrderManageActivity> orders, String orderId) throws Exception {
        // The adapter shown now is kept so that the reload below can be told apart from it.
        RecyclerView list = orders.get().findViewById(R.id.lv_orders);
        RecyclerView.Adapter<?> shown = list.getAdapter();
        // Waiting for a new adapter object keeps the tab switch from racing the reload that
        // resuming starts.
        orders.pause().resume();
        await(() -> list.getAdapter() != shown);
        orders.get().findViewById(R.id.tv_audited).performClick();
        // performClick returns true only when a click listener ran, so the poll retries until the
        // row is bound and its button is wired, and then clicks it once.
        await(() -> {
            View row = OrderManageActivityTest.row(list, orderId);
            return row != null && row.findViewById(R.id.tv_judan).performClick();
        });
        StoreTuiKuanActivity screen = next(StoreTuiKuanActivity.class);
        // The refund screen fills its fields after a server answer; matching the order id proves
        // the right order has loaded.
        await(() -> ((TextView) screen.findViewById(R.id.tv_orderid)).getText().toString().equals(orderId));
        return screen;
    }

    @Test
    public void theShopAgreesToOneRefundAndRefusesAnother() throws Exception {
        String autId = Admin.openShop(server, login("13700000038"), "退款小店", 1, "110100");
        String goods = Admin.goods(server, autId, "水杯", "301", "3", 30, 0, 10);
        String buyer = Admin.user(server, "13700001038", "abc12345");
        Admin.setQuota(server, buyer, 100);
        String agreed = Admin.paidOrder(server, buyer, goods, 1, 1);
        String refused = Admin.paidOrder(server, buyer, goods, 1, 1);
        // Both orders are written off before the refund is asked for, matching the state a shop
        // sees in its refund tab.
        for (String order : new String[]{agreed, refused}) {
            Admin.writeOff(server, order);
            Admin.askRefund(server, order, "杯子有裂纹");
        }
        MerchantGatesTest.mine(true).findViewById(R.id.b_manager_order).performClick();
        ActivityController<OrderManageActivity> orders = nextScreen(OrderManageActivity.class);
        await(() -> ((RecyclerView) orders.get().findViewById(R.id.lv_orders)).getAdapter() != null);

        StoreTuiKuanActivity screen = refund(orders, agreed);
        assertEquals("杯子有裂纹", ((TextView) screen.findViewById(R.id.ed_yuanyin)).getText().toString());
        screen.findViewById(R.id.tv_tongyi).performClick();
        await(screen::isFinishing);
        assertTrue(ShadowToast.showedToast("已同意退款"));
        assertEquals("9", Admin.payStatus(server, agreed));
        // 70 is the quota of 100, less two orders priced 30, with the agreed order's 30 given
        // back.
        assertEquals(70.0, Admin.quota(server, buyer), 0);

        StoreTuiKuanActivity second = refund(orders, refused);
        // The first refuse click has no reason yet and only brings a toast; the reason is typed
        // before the second click.
        second.findViewById(R.id.tv_jujue).performClick();
        await(() -> ShadowToast.showedToast("请输入拒绝原因"));
        type(second, R.id.ed_bohui, "商品已使用");
        second.findViewById(R.id.tv_jujue).performClick();
        await(second::isFinishing);
        assertEquals("10", Admin.payStatus(server, refused));
        // Refusing leaves the quota where the agreed refund left it.
        assertEquals(70.0, Admin.quota(server, buyer), 0);
        // Reopening the already agreed order hides the agree view, so it cannot be agreed a second
        // time.
        assertEquals(View.GONE, refund(orders, agreed).findViewById(R.id.tv_tongyi).getVisibility());
    }
}
