/*
 * Covers buying a service with marketing coins. A helper gives a fresh user a coin balance through
 * the admin API. Each test then walks from the account or market screen through details, order
 * submission and the pay dialog, ending at the result screen and the order list. One test pays
 * within the balance. The other orders a service the balance can't cover: it sees the
 * insufficient-coins toast and the order left unpaid, then gets more coins and pays from the order
 * detail.
 */
package com.telvonia.nyhshopb.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.telvonia.nyhshopb.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Admin;

/** The service market, from the account screen: browse, order, pay with the quota, the orders and their details. */
public class ServiceMarketTest extends ShopScreens {

    /** The pay dialog's button, once the dialog shows. */
    private static void pay(FragmentActivity screen) throws Exception {
        // The dialog is found by its tag pay_dialog, so the submit or to-pay tap that shows it
        // must come first.
        click(dialog(screen, "pay_dialog").findViewById(R.id.pay));
    }

    /** A user with this quota, earned as coins for a payment at a legacy shop. */
    private static void userWithCoins(String mobile, double coins) {
        String userId = login(mobile);
        String shopId = Admin.sysShop(server, Admin.user(server, "13800000590", "abc12345"), "示例小店", "10025");
        // The coins are granted as a reward on a payment of 100 by this user at a new shop owned
        // by a separate fixed account. The second test calls this again for the same mobile to
        // raise the quota before retrying.
        Admin.coinReward(server, Admin.shopPayment(server, shopId, userId, "wx", 100, "1"), coins);
    }

    @Test
    public void orderAndPayAServiceThenSeeItInTheOrders() throws Exception {
        userWithCoins("13900000059", 1000);
        AccountManagementActivity account = Robolectric.buildActivity(AccountManagementActivity.class).setup().get();
        // Waiting on the coin text makes sure the granted 1000 has reached the account screen
        // before any navigation starts.
        await(() -> text(account, R.id.marketing_coin).equals("1000"));

        account.findViewById(R.id.exchange).performClick();
        ServiceMarketActivity market = next(ServiceMarketActivity.class);
        row(market, R.id.marketing_promotion, 0).performClick();
        ServiceDetailsActivity details = next(ServiceDetailsActivity.class);
        assertEquals("朋友圈推广", text(details, R.id.name));
        // The service costs 300 while the user holds 1000 coins, so the payment below goes through
        // to the result screen.
        assertEquals("300", text(details, R.id.total_icon));

        details.findViewById(R.id.buy).performClick();
        ServiceSubmitOrderActivity submit = next(ServiceSubmitOrderActivity.class);
        type(submit, R.id.message, "周末投放");
        submit.findViewById(R.id.submit_order).performClick();
        pay(submit);
        ServicePayResultActivity result = next(ServicePayResultActivity.class);
        assertEquals("已支付", text(result, R.id.order_status));
        assertEquals("周末投放", text(result, R.id.comment));

        // The same account screen is reused after the purchase, so its order list has to include
        // the order just paid.
        account.findViewById(R.id.service_order).performClick();
        ServiceOrderActivity orders = next(ServiceOrderActivity.class);
        View order = row(orders, R.id.recycler_view, 0);
        // A paid order reads 进行中 in the list while its detail reads 已支付.
        assertEquals("进行中", text(order, R.id.pay_state));
        order.findViewById(R.id.item_order).performClick();
        ServiceOrderDetailActivity detail = next(ServiceOrderDetailActivity.class);
        await(() -> text(detail, R.id.order_status).equals("已支付"));
        assertEquals(View.GONE, detail.findViewById(R.id.to_pay).getVisibility());
    }

    @Test
    public void aServiceOverTheQuotaStaysUnpaidUntilThereIsEnough() throws Exception {
        userWithCoins("13900000159", 1000);
        ServiceMarketActivity market = Robolectric.buildActivity(ServiceMarketActivity.class).setup().get();
        // The first network-technique service is chosen so that paying with 1000 coins ends in the
        // 营销币不足 toast instead of a result screen.
        row(market, R.id.network_technique, 0).performClick();
        next(ServiceDetailsActivity.class).findViewById(R.id.buy).performClick();
        ServiceSubmitOrderActivity submit = next(ServiceSubmitOrderActivity.class);
        submit.findViewById(R.id.submit_order).performClick();
        pay(submit);
        await(() -> "营销币不足".equals(ShadowToast.getTextOfLatestToast()));

        ServiceOrderActivity orders = Robolectric.buildActivity(ServiceOrderActivity.class).setup().get();
        View order = row(orders, R.id.recycler_view, 0);
        // The refused payment still leaves the order created: it lists as 未付款, and its detail
        // reads 待支付.
        assertEquals("未付款", text(order, R.id.pay_state));
        order.findViewById(R.id.item_order).performClick();
        ServiceOrderDetailActivity detail = next(ServiceOrderDetailActivity.class);
        await(() -> text(detail, R.id.order_status).equals("待支付"));

        // With more coins granted to the same mobile, the retry from the order detail's to-pay
        // button reaches the result screen as paid.
        userWithCoins("13900000159", 500);
        detail.findViewById(R.id.to_pay).performClick();
        pay(detail);
        assertEquals("已支付", text(next(ServicePayResultActivity.class), R.id.order_status));
    }
}
