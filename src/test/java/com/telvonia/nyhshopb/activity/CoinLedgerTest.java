/*
 * Seeds a paid shop payment with two reviews and a coin reward through Admin, then walks the coin
 * ledger. It follows the income row to the bill and on to the bill's review list. The ledger's
 * fragments are read by index: 0 is income and 1 is spending. The spending tab must report no data
 * both when it is selected and after a pull to refresh, and it must never get an adapter.
 */
package com.telvonia.nyhshopb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.fragment.FirstFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Admin;

/** The coin ledger: income from a paid legacy shop payment, its bill and reviews; no spending yet. */
public class CoinLedgerTest extends ShopScreens {

    @Test
    public void incomeLeadsToTheBillAndItsReviews() throws Exception {
        // The logged-in user pays 88 at another user's online shop. recordId ties both reviews and
        // the reward of 8 coins to that payment.
        String userId = login("13900000060");
        String shopId = Admin.sysShop(server, Admin.user(server, "13800000600", "abc12345"), "示例茶馆", "10025");
        String recordId = Admin.shopPayment(server, shopId, userId, "wx", 88, "1");
        Admin.shopReview(server, shopId, userId, recordId, "环境很好", 5);
        Admin.shopReview(server, shopId, Admin.user(server, "13900000601", "abc12345"), recordId, "茶不错", 4);
        Admin.coinReward(server, recordId, 8);

        MarketingCoinDetailActivity ledger = Robolectric.buildActivity(MarketingCoinDetailActivity.class).setup().get();
        Fragment income = ledger.getSupportFragmentManager().getFragments().get(0);
        View entry = row(income.getView().findViewById(R.id.recycler_view), 0);
        assertEquals("示例茶馆", text(entry, R.id.name));
        // The income row shows the shop name and the reward as +8.
        assertEquals("+8", text(entry, R.id.coin_num));

        entry.findViewById(R.id.detail_ly).performClick();
        BillDetailActivity bill = next(BillDetailActivity.class);
        // Waiting for the two-review label ensures the bill's data has arrived before the other
        // fields are read. The time must match yyyy-MM-dd HH:mm:ss, and the assertion message
        // shows the actual value.
        await(() -> text(bill, R.id.comment_state).equals("2条评价"));
        assertEquals("示例茶馆", text(bill, R.id.shop_name));
        assertEquals("支付成功，已收款", text(bill, R.id.pay_state));
        assertEquals("微信优惠买单", text(bill, R.id.pay_mode));
        assertTrue(text(bill, R.id.time), text(bill, R.id.time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        bill.findViewById(R.id.comment_ly).performClick();
        Activity reviews = next(BillUserEvaluateActivity.class);
        // Reviews list in seeding order; the second review's nick_name shows its author's mobile.
        assertEquals("环境很好", text(row(reviews.findViewById(R.id.recycler_view), 0), R.id.comment_text));
        assertEquals("13900000601", text(row(reviews.findViewById(R.id.recycler_view), 1), R.id.nick_name));

        // Toasts are reset before each wait so an earlier 数据为空 cannot satisfy it.
        ShadowToast.reset();
        ((TabLayout) ledger.findViewById(R.id.tab_layout)).getTabAt(1).select();
        await(() -> "数据为空".equals(ShadowToast.getTextOfLatestToast()));

        // A pull on the spending tab reloads spending, not the income.
        View spending = ledger.getSupportFragmentManager().getFragments().get(1).getView();
        ShadowToast.reset();
        // Dragging the spending tab's pull-to-refresh view by 400 reloads spending, which again
        // reports no data. Its list still has no adapter, so the income rows were not loaded into
        // it.
        FirstFragmentTest.drag(spending.findViewById(R.id.pull_to_refresh), 400);
        await(() -> "数据为空".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((RecyclerView) spending.findViewById(R.id.recycler_view)).getAdapter());
    }
}
