package com.telvonia.nyhshopb.buy;

import static com.telvonia.nyhshopb.buy.CartTest.click;
import static com.telvonia.nyhshopb.buy.MyOrdersTest.confirm;
import static com.telvonia.nyhshopb.buy.MyOrdersTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.activity.BarterClassifyOrderListActiviy;
import com.telvonia.nyhshopb.activity.BarterOrderListActivity;
import com.telvonia.nyhshopb.activity.BarterShopCarActivity;
import com.telvonia.nyhshopb.activity.RefundDetailsActivity;
import com.telvonia.nyhshopb.activity.TuiKuanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.Admin;

/** The rules buying rests on: the quota must cover the order, only an order not yet shipped can be cancelled, the empty cart, the refund states. */
@Config(qualifiers = "w400dp-h3000dp")
public class BuyRulesTest extends AppTest {

    @Test
    public void quotaNotEnoughAndCancelOnlyBeforeShipping() throws Exception {
        String buyer = login("13900000031");
        Admin.setQuota(server, buyer, 50);
        String apples = goods("13800000031", "己店");

        // 80 of quota asked, 50 held: the pay dialog says so and nothing is asked of Alipay
        BuyTest.pay(BuyTest.buyNow(CartTest.product(apples)), R.id.ll_zfb_pay);
        await(() -> "米额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", Admin.payStatus(server, Admin.lastOrder(server, buyer)));

        // a paid order the shop has shipped meanwhile is not cancelled (MyOrdersTest cancels one not shipped)
        Admin.setQuota(server, buyer, 1000);
        String kept = Admin.paidOrder(server, buyer, apples, 1, 3);
        BarterOrderListActivity all = Robolectric.buildActivity(BarterOrderListActivity.class).setup().get();
        RecyclerView rows = tab(all, "2").getView().findViewById(R.id.recycler_view);
        await(() -> rows.getChildCount() == 1 && "待发货".equals(text(rows, 0, R.id.order_state)));
        Admin.ship(server, kept, "中通快递", "ZT2002");
        rows.getChildAt(0).findViewById(R.id.tv_right).performClick();
        confirm();
        await(() -> "订单当前状态不能取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", Admin.payStatus(server, kept));
        assertEquals(920, Admin.quota(server, buyer), 0);
    }

    @Test
    public void anEmptyCartAndNothingChosen() throws Exception {
        login("13900000032");
        View cartTab = CartTest.cartTab();
        await(() -> cartTab.findViewById(R.id.settlement_rt).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, cartTab.findViewById(R.id.no_contant_ly).getVisibility());
        BarterShopCarActivity cart = Robolectric.buildActivity(BarterShopCarActivity.class).setup().get();
        await(() -> cart.findViewById(R.id.settlement_rt).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.no_contant_ly).getVisibility());

        // with something in it, checking out or deleting nothing chosen is refused
        click(CartTest.product(goods("13800000032", "己店")).findViewById(R.id.add_shop_car));
        await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        BarterShopCarActivity filled = Robolectric.buildActivity(BarterShopCarActivity.class).setup().get();
        await(() -> filled.findViewById(R.id.settlement_rt).getVisibility() == View.VISIBLE);
        click(filled.findViewById(R.id.btn_order));
        assertEquals("请选择要购买的商品", ShadowToast.getTextOfLatestToast());
        click(filled.findViewById(R.id.toolbar_subtitle));
        click(filled.findViewById(R.id.btn_delete));
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refundStates() throws Exception {
        String buyer = login("13900000033");
        Admin.setQuota(server, buyer, 1000);
        String apples = goods("13800000033", "己店");
        String waiting = Admin.paidOrder(server, buyer, apples, 1, 1);
        String done = Admin.paidOrder(server, buyer, apples, 1, 1);
        Admin.writeOff(server, done);

        // only a completed order can be refunded, once
        refund(waiting, "不想要了");
        await(() -> "该订单不能申请退款".equals(ShadowToast.getTextOfLatestToast()));
        refund(done, "不想要了");
        await(() -> "退款申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        Admin.decideRefund(server, done, false, "商品已使用");
        refund(done, "再申请一次");
        await(() -> "该订单不能申请退款".equals(ShadowToast.getTextOfLatestToast()));

        // the after-sale list and the refund details show the refusal and its reason; the quota stays spent
        Intent afterSale = new Intent(RuntimeEnvironment.getApplication(), BarterClassifyOrderListActiviy.class).putExtra("payStatus", "5");
        BarterClassifyOrderListActiviy list = Robolectric.buildActivity(BarterClassifyOrderListActiviy.class, afterSale).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        await(() -> "卖家拒绝退款".equals(text(rows, 0, R.id.order_state)));
        assertEquals(1, rows.getChildCount());
        assertEquals("查看详情", text(rows, 0, R.id.tv_left));
        rows.getChildAt(0).findViewById(R.id.tv_left).performClick();
        RefundDetailsActivity details = next(RefundDetailsActivity.class);
        await(() -> "商品已使用".equals(((TextView) details.findViewById(R.id.tv_yuanyin)).getText().toString()));
        assertEquals("卖家拒绝退款", ((TextView) details.findViewById(R.id.tv_shibai)).getText().toString());
        assertEquals(840, Admin.quota(server, buyer), 0);
    }

    /** Apples (100, 20 of it in cash, 5 in stock) of a new seller's shop. */
    static String goods(String sellerMobile, String shop) {
        return Admin.goods(server, Admin.openShop(server, Admin.user(server, sellerMobile, "abc12345"), shop, 1, "110100"), "苹果", "101", "1", 100, 20, 5);
    }

    /** The refund screen for an order, as the order row opens it, with a reason submitted. */
    private static void refund(String orderId, String reason) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TuiKuanActivity.class).putExtra("orderId", orderId);
        TuiKuanActivity screen = Robolectric.buildActivity(TuiKuanActivity.class, intent).setup().get();
        type(screen, R.id.ed_reason, reason);
        screen.findViewById(R.id.submit).performClick();
    }
}
