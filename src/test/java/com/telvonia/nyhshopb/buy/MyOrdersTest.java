/*
 * Covers the buyer's order screens reached from the Mine tab: the unpaid list, the all-orders
 * tabs, order details, logistics, and an older sub-order screen. Each step is checked against
 * order and quota state set through the stubserver Admin calls. Orders are created directly on the
 * server, so each test starts from known states. The screens are then read row by row through
 * count, items and text, which tolerate missing rows and adapters so they can sit inside await.
 * confirm, count and text are shared with the other buy tests.
 */
package com.telvonia.nyhshopb.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.BarterMainActivity;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.activity.BarterClassifyOrderListActiviy;
import com.telvonia.nyhshopb.activity.BarterOrderDetailTowActivity;
import com.telvonia.nyhshopb.activity.BarterOrderListActivity;
import com.telvonia.nyhshopb.activity.BarterSubOrderDetailActivity;
import com.telvonia.nyhshopb.activity.WuliuInfoActivity;
import com.telvonia.nyhshopb.fragment.FirstFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Admin;

/**
 * The tall screen lets every order row be laid out at once, since the rows are read by child
 * index.
 */
@Config(qualifiers = "w400dp-h3000dp")
/** My orders by state, from the Mine tab: pay an unpaid one, cancel, confirm receipt, the details and the logistics. */
public class MyOrdersTest extends AppTest {

    @Test
    public void payCancelReceiveAndSeeTheDetails() throws Exception {
        String buyer = login("13900000023");
        Admin.setQuota(server, buyer, 1000);
        String seller = Admin.user(server, "13800000023", "abc12345");
        String shop = Admin.openShop(server, seller, "果园小店", 1, "110100");
        String apples = Admin.goods(server, shop, "苹果", "101", "1", 100, 20, 10);
        String unpaid = Admin.unpaidOrder(server, buyer, apples, 1, 1);
        String paid = Admin.paidOrder(server, buyer, apples, 1, 1);
        String shipped = Admin.paidOrder(server, buyer, apples, 2, 3);
        Admin.ship(server, shipped, "顺丰速运", "SF1001");
        // Quota after setup: the unpaid order takes nothing, the paid one 80 and the shipped one 2
        // × 80 = 160, so 1000 − 80 − 160 = 760.
        assertEquals(760, Admin.quota(server, buyer), 0);

        BarterMainActivity main = mine();

        // the unpaid ones (Mine's status icon): Alipay answers unpaid, then the payment service's notice pays it
        main.findViewById(R.id.unpaid).performClick();
        BarterClassifyOrderListActiviy unpaidList = next(BarterClassifyOrderListActiviy.class);
        RecyclerView rows = unpaidList.findViewById(R.id.recyclerView);
        await(() -> count(rows) == 1 && "待支付".equals(text(rows, 0, R.id.order_state)));
        rows.getChildAt(0).findViewById(R.id.tv_right).performClick();
        BuyTest.payIn(unpaidList, R.id.ll_zfb_pay);
        // Alipay answers unpaid here, so the order stays at 0 until the notice, which then takes
        // 80: 760 − 80 = 680.
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", Admin.payStatus(server, unpaid));
        assertTrue(Admin.payNotice(server, unpaid));
        assertEquals("1", Admin.payStatus(server, unpaid));
        assertEquals(680, Admin.quota(server, buyer), 0);

        // all orders: cancel a paid one (its quota comes back), confirm the receipt of the shipped one
        main.findViewById(R.id.all_order).performClick();
        BarterOrderListActivity all = next(BarterOrderListActivity.class);
        RecyclerView allRows = tab(all, "0").getView().findViewById(R.id.recycler_view);
        // Three rows for the three orders; the shipped one, made last, is row 0 and the paid one
        // row 1.
        await(() -> count(allRows) == 3);
        assertEquals("待收货", text(allRows, 0, R.id.order_state));
        assertEquals("待发货", text(allRows, 1, R.id.order_state));
        // tv_right on the row awaiting shipment cancels it after the confirm dialog, and its 80
        // comes back: 680 + 80 = 760.
        allRows.getChildAt(1).findViewById(R.id.tv_right).performClick();
        confirm();
        await(() -> "订单已取消".equals(text(allRows, 1, R.id.order_state)));
        assertEquals(760, Admin.quota(server, buyer), 0);
        assertEquals("4", Admin.payStatus(server, paid));

        // On the shipped row the same button confirms receipt, after which the seller's frozen
        // amount holds its 2 × 80 = 160.
        allRows.getChildAt(0).findViewById(R.id.tv_right).performClick();
        confirm();
        await(() -> "待评价".equals(text(allRows, 0, R.id.order_state)));
        assertEquals(160, Admin.frozen(server, seller), 0);
        assertEquals("申请退款", text(allRows, 0, R.id.tv_left));

        // the details of the received order and its logistics
        RecyclerView goods = allRows.getChildAt(0).findViewById(R.id.recyclerView);
        // Each order row nests its own list of goods; tapping a product line opens the order's
        // details.
        goods.getChildAt(0).findViewById(R.id.item_product_ly).performClick();
        BarterOrderDetailTowActivity detail = next(BarterOrderDetailTowActivity.class);
        await(() -> "已签收".equals(((TextView) detail.findViewById(R.id.wl_info)).getText().toString()));
        assertEquals("已完成", ((TextView) detail.findViewById(R.id.order_state)).getText().toString());
        assertEquals("SF1001", ((TextView) detail.findViewById(R.id.tv_wuliudanhao)).getText().toString());
        detail.findViewById(R.id.wuliuInfo_but).performClick();
        WuliuInfoActivity logistics = next(WuliuInfoActivity.class);
        // Waits on the adapter's item count, not on laid-out children, for the two logistics
        // entries.
        await(() -> ((RecyclerView) logistics.findViewById(R.id.recy_list)).getAdapter().getItemCount() == 2);
        assertEquals("顺丰速运", ((TextView) logistics.findViewById(R.id.company_name)).getText().toString());
    }

    @Test
    public void theLogisticsButtonOfAPickupOrderOpensNothing() throws Exception {
        String buyer = login("13900000024");
        Admin.setQuota(server, buyer, 1000);
        String shop = Admin.openShop(server, Admin.user(server, "13800000024", "abc12345"), "果园小店", 1, "110100");
        Admin.paidOrder(server, buyer, Admin.goods(server, shop, "苹果", "101", "1", 100, 20, 10), 1, 1);

        mine().findViewById(R.id.all_order).performClick();
        RecyclerView rows = tab(next(BarterOrderListActivity.class), "0").getView().findViewById(R.id.recycler_view);
        await(() -> count(rows) == 1);
        ((RecyclerView) rows.getChildAt(0).findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.item_product_ly).performClick();
        BarterOrderDetailTowActivity detail = next(BarterOrderDetailTowActivity.class);
        await(() -> "到店取货".equals(((TextView) detail.findViewById(R.id.tv_peisong)).getText().toString()));
        // For this pickup order the logistics button starts no activity, so the next started
        // activity stays null.
        detail.findViewById(R.id.wuliuInfo_but).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Coming back to the list after loading its second page shows each order once, from page 1. */
    @Test
    @Config(qualifiers = "w400dp-h8000dp")
    public void comingBackAfterLoadMoreShowsEachOrderOnce() throws Exception {
        String buyer = login("13900000124");
        String shop = Admin.openShop(server, Admin.user(server, "13800000124", "abc12345"), "果园小店", 1, "110100");
        String goods = Admin.goods(server, shop, "苹果", "101", "1", 100, 20, 50);
        // Eleven orders fill one page of 10 and leave one for the second page, as the waits below
        // show.
        for (int i = 0; i < 11; i++) Admin.unpaidOrder(server, buyer, goods, 1, 1);

        mine().findViewById(R.id.all_order).performClick();
        // The controller is kept so that the screen can be paused and resumed later.
        ActivityController<BarterOrderListActivity> screen = nextScreen(BarterOrderListActivity.class);
        View all = tab(screen.get(), "0").getView();
        RecyclerView rows = all.findViewById(R.id.recycler_view);
        await(() -> items(rows) == 10);
        // Dragging the pull-to-refresh view up by 400 loads the next page, bringing the adapter to
        // 11.
        FirstFragmentTest.drag(all.findViewById(R.id.pull_to_refresh), -400);
        await(() -> items(rows) == 11);
        // Resuming reloads from page 1; the count going back to 10 rather than 21 shows the
        // earlier items are replaced, not appended to.
        screen.pause().resume();
        await(() -> items(rows) == 10);
    }

    /**
     * Counts the adapter's items, including ones not laid out, and gives 0 until an adapter is
     * set.
     */
    private static int items(RecyclerView rows) {
        return rows.getAdapter() == null ? 0 : rows.getAdapter().getItemCount();
    }

    /**
     * Taps the positive button of the latest dialog, which must be a support AlertDialog for the
     * cast to hold.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Counts laid-out rows, but only once an adapter is set, so an await does not pass on the list
     * shown before loading.
     */
    static int count(RecyclerView rows) {
        return rows.getAdapter() == null ? 0 : rows.getChildCount();
    }

    /**
     * Returns null while that row is not laid out, so predicates such as "x".equals(text(...))
     * keep waiting instead of throwing.
     */
    static String text(ViewGroup rows, int row, int id) {
        View v = rows.getChildAt(row);
        return v == null ? null : ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The old sub-order screen, as the host starts it: its pay button opens the pay dialog, and cancel closes it. */
    @Test
    public void theOldSubOrderScreenOpensAndClosesItsPayDialog() throws Exception {
        login("13900000123");
        BarterSubOrderDetailActivity screen = Robolectric.buildActivity(BarterSubOrderDetailActivity.class,
                new Intent().putExtra("orderId", "1")).setup().get();
        screen.findViewById(R.id.to_be_paid).performClick();
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("pay_dialog") != null);
        // The dialog's cancel is reached through the fragment's view; the wait after it ends once
        // the fragment is gone from the manager.
        screen.getSupportFragmentManager().findFragmentByTag("pay_dialog").getView().findViewById(R.id.cancel).performClick();
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("pay_dialog") == null);
    }
}
