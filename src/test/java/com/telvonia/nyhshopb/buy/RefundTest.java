/*
 * Follows one refund from the buyer's side. A paid order is written off on the server, and the
 * all-orders list then offers a refund on it. The refund screen submits a reason. The list and the
 * refund details track the state until the seller's decision, set through Admin, brings the quota
 * back.
 */
package com.telvonia.nyhshopb.buy;

import static com.telvonia.nyhshopb.buy.MyOrdersTest.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.activity.BarterOrderListActivity;
import com.telvonia.nyhshopb.activity.RefundDetailsActivity;
import com.telvonia.nyhshopb.activity.TuiKuanActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.Admin;

/** A refund asked for from an order row; the order shows the refund's state, the shop agrees, the quota comes back. */
@Config(qualifiers = "w400dp-h3000dp")
public class RefundTest extends AppTest {

    @Test
    public void askForARefundAndFollowIt() throws Exception {
        String buyer = login("13900000024");
        Admin.setQuota(server, buyer, 1000);
        String apples = BuyRulesTest.goods("13800000024", "戊店");
        String order = Admin.paidOrder(server, buyer, apples, 1, 1);
        Admin.writeOff(server, order);
        // The paid apples take 80 of the quota, 1000 − 80 = 920; the agreed refund later restores
        // the full 1000.
        assertEquals(920, Admin.quota(server, buyer), 0);

        mine().findViewById(R.id.all_order).performClick();
        ActivityController<BarterOrderListActivity> screen = nextScreen(BarterOrderListActivity.class);
        RecyclerView rows = tab(screen.get(), "0").getView().findViewById(R.id.recycler_view);
        await(() -> "待评价".equals(text(rows, 0, R.id.order_state)));
        rows.getChildAt(0).findViewById(R.id.tv_left).performClick();
        // Pausing the list before the refund screen opens lets the resume after submitting reload
        // its rows.
        screen.pause();
        TuiKuanActivity refund = next(TuiKuanActivity.class);
        assertEquals(order, ((TextView) refund.findViewById(R.id.tv_order_id)).getText().toString());
        type(refund, R.id.ed_reason, "苹果坏了");
        refund.findViewById(R.id.submit).performClick();
        // Submitting finishes the refund screen once the server has accepted the request.
        await(refund::isFinishing);
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());
        screen.resume();
        await(() -> "退款中".equals(text(rows, 0, R.id.order_state)));

        // On a row with a refund in progress, tv_left opens the refund details.
        rows.getChildAt(0).findViewById(R.id.tv_left).performClick();
        RefundDetailsActivity details = next(RefundDetailsActivity.class);
        await(() -> "等待卖家审核".equals(((TextView) details.findViewById(R.id.tv_shibai)).getText().toString()));
        assertEquals("苹果坏了", ((TextView) details.findViewById(R.id.tv_tuikuanyuanyin)).getText().toString());

        Admin.decideRefund(server, order, true, null);
        // A pause and resume makes the list load again after the decision made on the server.
        screen.pause().resume();
        await(() -> "卖家同意退款".equals(text(rows, 0, R.id.order_state)));
        assertEquals(1000, Admin.quota(server, buyer), 0);
    }
}
