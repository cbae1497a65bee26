/*
 * Ships one paid order and rejects another from the shop's order screen. Each time it checks that
 * the row leaves the list, that the server's pay status changes, and, for the rejection, that the
 * buyer's quota comes back. The server holds both orders first. A static row lookup, shared with
 * other tests, finds an order by its id line and returns null once that order has left the list.
 */
package com.telvonia.nyhshopb.merchant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.activity.OrderManageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.Admin;

/** The shop's orders, from the Mine tab's order button (a tall screen shows every row). */
@Config(qualifiers = "h2000dp")
public class OrderManageActivityTest extends AppTest {

    /** The row of the order list whose id line shows this order. */
    static View row(RecyclerView list, String orderId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The full id line, label included, must match. An order that is not among the list's
            // children yields null, which the waits use to see it leave.
            if (("订单ID: " + orderId).equals(((TextView) row.findViewById(R.id.tv_id)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /** The popup the screen shows last (its reject or ship dialog). */
    private static View popup() {
        // Looked up again on each use, so it returns the popup opened by the most recent click.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void theShopShipsOneOrderAndRejectsAnother() throws Exception {
        String merchant = login("13700000037");
        String autId = Admin.openShop(server, merchant, "订单小店", 1, "110100");
        String goods = Admin.goods(server, autId, "坚果礼盒", "101", "1", 30, 0, 10);
        String buyer = Admin.user(server, "13700001037", "abc12345");
        Admin.setQuota(server, buyer, 100);
        // The third argument is the quantity. One and two units at price 30 take 90 of the buyer's
        // 100, leaving the 10 checked below.
        String shipped = Admin.paidOrder(server, buyer, goods, 1, 3);
        String rejected = Admin.paidOrder(server, buyer, goods, 2, 1);
        assertEquals(10.0, Admin.quota(server, buyer), 0);

        MerchantGatesTest.mine(true).findViewById(R.id.b_manager_order).performClick();
        OrderManageActivity screen = next(OrderManageActivity.class);
        RecyclerView list = screen.findViewById(R.id.lv_orders);
        await(() -> row(list, shipped) != null && row(list, rejected) != null);
        assertEquals(View.VISIBLE, row(list, shipped).findViewById(R.id.tv_fahuo).getVisibility());
        assertEquals(View.VISIBLE, row(list, rejected).findViewById(R.id.tv_hexiao).getVisibility());

        row(list, shipped).findViewById(R.id.tv_fahuo).performClick();
        ((EditText) popup().findViewById(R.id.ed_wuliugongsi)).setText("顺丰");
        ((EditText) popup().findViewById(R.id.ed_wuliudanhao)).setText("SF1001");
        // Submitting the company and tracking number moves the order out of this list and sets its
        // pay status to 5.
        popup().findViewById(R.id.tv_tijiao).performClick();
        await(() -> row(list, shipped) == null);
        assertEquals("5", Admin.payStatus(server, shipped));

        row(list, rejected).findViewById(R.id.tv_judan).performClick();
        popup().findViewById(R.id.tv_dele).performClick();
        await(() -> row(list, rejected) == null);
        assertEquals("6", Admin.payStatus(server, rejected));
        // Rejecting the two-unit order returns its 60 to the buyer: 10 + 60 = 70.
        assertEquals(70.0, Admin.quota(server, buyer), 0);
    }
}
