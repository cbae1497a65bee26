/*
 * Tests the order write-off screen, reached from the Mine tab. One test feeds the code through the
 * scanner: the capture activity is built with the code as its scan text, its result goes back to
 * the write-off screen, the query lists the order, and the write-off button finishes the screen
 * and changes the order's pay status. The other test types a series of codes that must each be
 * turned down with their own toast, leaving the input area in place.
 */
package com.telvonia.nyhshopb.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.activity.WriterOffOrderActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Admin;

/** Writing off a pickup order by its code, from the Mine tab's write-off button. */
public class WriterOffOrderActivityTest extends AppTest {

    /**
     * Shared by both tests, so each reaches the write-off screen the same way.
     */
    private static WriterOffOrderActivity open() throws Exception {
        MerchantGatesTest.mine(true).findViewById(R.id.b_hx_order).performClick();
        return next(WriterOffOrderActivity.class);
    }

    @Test
    public void theShopWritesOffAnOrderByAScannedCode() throws Exception {
        String autId = Admin.openShop(server, login("13700000039"), "核销小店", 1, "110100");
        String goods = Admin.goods(server, autId, "奶茶", "102", "1", 20, 0, 10);
        String buyer = Admin.user(server, "13700001039", "abc12345");
        Admin.setQuota(server, buyer, 100);
        String order = Admin.paidOrder(server, buyer, goods, 2, 1);

        WriterOffOrderActivity screen = open();
        screen.findViewById(R.id.scan_code).performClick();
        // The scanner is started for a result; its intent is kept so the reply can be matched to
        // that request.
        Intent scan = started(CaptureActivity.class);
        CaptureActivity camera = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(scan).putExtra(CaptureActivity.EXTRA_SCAN_TEXT, Admin.writeOffCode(server, order))).setup().get();
        // The scanner's result reaches the write-off screen before the query is clicked.
        shadowOf(screen).receiveResult(scan, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        screen.findViewById(R.id.btn_query).performClick();
        RecyclerView rows = screen.findViewById(R.id.rec_writer_off_detial);
        await(() -> rows.getChildCount() == 1);
        assertEquals("奶茶", ((TextView) rows.getChildAt(0).findViewById(R.id.product_name)).getText().toString());
        // x2 matches the quantity of 2 passed to paidOrder for this order.
        assertEquals("x2", ((TextView) rows.getChildAt(0).findViewById(R.id.num)).getText().toString());

        screen.findViewById(R.id.btn_write_off).performClick();
        await(screen::isFinishing);
        assertTrue(ShadowToast.showedToast("核销成功!"));
        assertEquals("2", Admin.payStatus(server, order));
    }

    /** Only a paid pickup order of the user's own store is written off, and once. */
    @Test
    public void codesThatWriteOffNothing() throws Exception {
        String mine = Admin.goods(server, Admin.openShop(server, login("13700002039"), "我的店", 1, "110100"), "面包", "101", "1", 10, 0, 10);
        String other = Admin.goods(server, Admin.openShop(server, Admin.user(server, "13700003039", "abc12345"), "别人的店", 1, "110100"),
                "蛋糕", "101", "1", 10, 0, 10);
        String buyer = Admin.user(server, "13700004039", "abc12345");
        Admin.setQuota(server, buyer, 1000);
        String done = Admin.paidOrder(server, buyer, mine, 1, 1);
        Admin.writeOff(server, done);
        // Each pair is a code and the toast it must bring: a code the server did not issue,
        // another store's order, an order created with 3 as the last argument, an unpaid order,
        // and the order written off just above.
        String[][] cases = {
                {"00000000", "核销码无效"},
                {Admin.writeOffCode(server, Admin.paidOrder(server, buyer, other, 1, 1)), "核销码无效"},
                {Admin.writeOffCode(server, Admin.paidOrder(server, buyer, mine, 1, 3)), "该订单不能核销"},
                {Admin.writeOffCode(server, Admin.unpaidOrder(server, buyer, mine, 1, 1)), "该订单不能核销"},
                {Admin.writeOffCode(server, done), "该订单已核销"},
        };
        WriterOffOrderActivity screen = open();
        for (String[] c : cases) {
            // Two cases share the same toast text, so without a reset the earlier case's toast
            // would satisfy the next wait at once.
            ShadowToast.reset();
            // Each code replaces the last one in the same input field.
            type(screen, R.id.edit_input_write_off_code, c[0]);
            screen.findViewById(R.id.btn_query).performClick();
            await(() -> ShadowToast.showedToast(c[1]));
        }
        // No code led on to the order list, so the input area is still shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_input_writer_order).getVisibility());
    }
}
