/*
 * Drives a product from its page through buy now to the order screen and the pay dialog, then
 * checks order state and quota through the stubserver Admin calls. buyNow, pay and payIn are the
 * shared steps the other buy tests call: buyNow confirms the spec popup and returns the order
 * screen, pay submits the order, and payIn waits for the dialog tagged pay_dialog and taps a
 * channel, then 去支付. The quota is taken only when payNotice arrives, not when the app asks a
 * payment channel.
 */
package com.telvonia.nyhshopb.buy;

import static com.telvonia.nyhshopb.buy.CartTest.click;
import static com.telvonia.nyhshopb.buy.CartTest.product;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.activity.BarterPayResultOrderDetailActivity;
import com.telvonia.nyhshopb.activity.BarterProductDetailActivity;
import com.telvonia.nyhshopb.activity.BarterSubOrderActivity;
import com.telvonia.nyhshopb.activity.NewAddressActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.Admin;

/** Buy now, then pay: Alipay and WeChat answer unpaid (no payment app on the host); the payment service's notice pays. */
@Config(qualifiers = "w400dp-h3000dp")
public class BuyTest extends AppTest {

    @Test
    public void buyNowPayUnpaidUntilTheNotice() throws Exception {
        String buyer = login("13900000021");
        Admin.setQuota(server, buyer, 1000);
        String apples = BuyRulesTest.goods("13800000022", "丙店");
        Admin.deliveType(server, apples, "13");

        // pick up at the shop, pay with Alipay: unpaid, the order waits
        BarterSubOrderActivity order = buyNow(product(apples));
        assertEquals("到店取货", text(order, R.id.distribution_mode));
        // The apples cost 100 with 20 of it in cash, so the quota part is 100 − 20 = 80.
        assertEquals("米额80", text(order, R.id.tv_real_mie));
        assertEquals("现金￥25", text(order, R.id.tv_real_cash));
        pay(order, R.id.ll_zfb_pay);
        BarterPayResultOrderDetailActivity result = next(BarterPayResultOrderDetailActivity.class);
        await(() -> "商品未支付".equals(text(result, R.id.order_describe)));
        assertEquals("待支付", text(result, R.id.text_type));
        String first = Admin.lastOrder(server, buyer);
        // The Alipay answer alone leaves the order at status 0 and the quota whole; only payNotice
        // moves it to 1 and takes the 80, so 1000 − 80 = 920.
        assertEquals("0", Admin.payStatus(server, first));
        assertEquals(1000, Admin.quota(server, buyer), 0);
        assertTrue(Admin.payNotice(server, first));
        assertEquals("1", Admin.payStatus(server, first));
        assertEquals(920, Admin.quota(server, buyer), 0);

        // by courier: no address yet, add one from the order screen, pay with WeChat: nothing comes back, the order waits
        BarterProductDetailActivity page = product(apples);
        // Choosing this delivery option on the page is what makes the next order screen show 物流快递
        // instead of pickup.
        click(page.findViewById(R.id.peisong_3));
        order = buyNow(page);
        assertEquals("物流快递", text(order, R.id.distribution_mode));
        // An effectively final copy for the lambda below, since order is reassigned.
        BarterSubOrderActivity screen = order;
        await(() -> screen.findViewById(R.id.address_no).getVisibility() == View.VISIBLE);
        click(order.findViewById(R.id.address_no));
        // The intent is peeked before next opens the address screen, so the same intent can be
        // handed back with its result through receiveResult.
        Intent add = shadowOf(order).peekNextStartedActivityForResult().intent;
        NewAddressActivity address = next(NewAddressActivity.class);
        AddressTest.save(address, "王五", "13955556666", "广州市天河区四号");
        shadowOf(order).receiveResult(add, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        assertEquals("广州市天河区四号", text(order, R.id.address));
        pay(order, R.id.ll_wx_pay);
        // Waits until the server's last order is a new one, not first, still at status 0; the 920
        // after it shows the WeChat path took no quota.
        await(() -> "0".equals(Admin.payStatus(server, Admin.lastOrder(server, buyer))) && !first.equals(Admin.lastOrder(server, buyer)));
        assertEquals(Activity.RESULT_OK, shadowOf(address).getResultCode());
        assertEquals(920, Admin.quota(server, buyer), 0);
    }

    /** 立即购买 and the spec popup's confirm, on to the order screen. */
    static BarterSubOrderActivity buyNow(BarterProductDetailActivity page) throws Exception {
        click(page.findViewById(R.id.immediate_buy));
        // The latest popup window is the spec popup, and its confirm is what starts the order
        // screen.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_queren));
        return next(BarterSubOrderActivity.class);
    }

    /** 提交订单, then in the pay dialog the channel and 去支付. */
    static void pay(BarterSubOrderActivity order, int channel) throws Exception {
        click(order.findViewById(R.id.sub_order));
        payIn(order, channel);
    }

    /** In the screen's pay dialog, once it shows, the channel and 去支付. */
    static void payIn(FragmentActivity screen, int channel) throws Exception {
        // Polls until the fragment tagged pay_dialog exists; reading it earlier would give null
        // and fail the cast below.
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("pay_dialog") != null);
        // The channel rows and 去支付 live in the dialog's own window, so its root view is reached
        // through go_pay rather than through the activity.
        View dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("pay_dialog")).getDialog().findViewById(R.id.go_pay).getRootView();
        click(dialog.findViewById(channel));
        click(dialog.findViewById(R.id.go_pay));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
