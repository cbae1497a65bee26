/*
 * Exercises the wallet screens against the stub server: paying a shop after scanning its code,
 * recharging and the recharge records, the ledger with its detail screens, a shop's frozen quota,
 * and the checks made before any payment. Payment requests go through charge, which posts the same
 * request the screens send, and the tests call Admin.payCharge where the payment service's notice
 * would arrive; quotas are checked unchanged before it. The scanner is faked by building the
 * capture activity with the scanned text and passing its result back. Rows of lists are read
 * through their adapters, so they do not depend on what is laid out.
 */
package com.telvonia.nyhshopb.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.BarterMainActivity;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.activity.BarterAccountDetailActivity;
import com.telvonia.nyhshopb.activity.BarterBillDetailActivity;
import com.telvonia.nyhshopb.activity.BarterExpenditureDetailActivity;
import com.telvonia.nyhshopb.activity.DongJieMiEActivity;
import com.telvonia.nyhshopb.activity.RechargeRecordActivity;
import com.telvonia.nyhshopb.activity.ScanCodeToPayActivity;
import com.telvonia.nyhshopb.activity.ToRechargeActivity;
import com.telvonia.nyhshopb.dialogfragment.ScanToPayDialogFragment;
import com.telvonia.nyhshopb.fragment.FirstFragmentTest;
import com.telvonia.nyhshopb.utils.AppRegister;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.Admin;

/** Scan a shop's code and pay, recharge and its records, the ledger with its details, the frozen quota. */
public class WalletTest extends AppTest {

    @Test
    public void scanAShopsCodeAndPay() throws Exception {
        String payer = login("13900000270");
        Admin.setQuota(server, payer, 100);
        String shop = Admin.openShop(server, Admin.user(server, "13800000270", "abc12345"), "果园小店", 1, "110100");

        // the centre scan button; the host's camera reads the shop's code
        BarterMainActivity main = Robolectric.buildActivity(BarterMainActivity.class).setup().get();
        // The centre button starts the scanner for a result, which scanned then answers.
        tap(main.findViewById(R.id.iv_huama));
        // The scanned text joins the shop id, its name and an image path with ":::"; the pay
        // screen is then expected to show that name.
        scanned(main, shop + ":::果园小店:::img/shop.png");
        ScanCodeToPayActivity pay = next(ScanCodeToPayActivity.class);
        assertEquals("果园小店", ((TextView) pay.findViewById(R.id.tv_shope_name)).getText().toString());

        type(pay, R.id.edit_input_nume, "40");
        tap(pay.findViewById(R.id.btn_topay));
        View dialog = dialog(pay);
        assertEquals("40", ((TextView) dialog.findViewById(R.id.pay_all)).getText().toString());
        // Next to the 40 entered, the dialog shows a service charge of ¥2.00.
        assertEquals("¥2.00", ((TextView) dialog.findViewById(R.id.tv_service_charge)).getText().toString());
        tap(dialog.findViewById(R.id.rl_zfv_pay));
        tap(dialog.findViewById(R.id.btn_confirm_topay));
        // Alipay answers unpaid: nothing moves until the payment service's notice
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("失败resultStatus=5000"));
        assertEquals(100, Admin.quota(server, payer), 0);
        assertTrue(Admin.payCharge(server, payer));
        // 60 is the quota of 100 less the 40 paid; the ¥2.00 charge does not come out of the
        // quota.
        assertEquals(60, Admin.quota(server, payer), 0);
    }

    @Test
    public void rechargeWithAlipayAndWeChatThenTheRecords() throws Exception {
        String me = login("13900000280");
        Admin.setQuota(server, me, 50);
        BarterMainActivity main = mine();
        tap(main.findViewById(R.id.chongzhi_but));
        ToRechargeActivity recharge = next(ToRechargeActivity.class);
        TextView balance = recharge.findViewById(R.id.tv_huomi);
        // The balance arrives from the server after the screen opens, so it is awaited.
        await(() -> "50".equals(balance.getText().toString()));

        EditText amount = recharge.findViewById(R.id.edit_input_charge_money);
        amount.setText("100");
        tap(recharge.findViewById(R.id.rl_zfv_pay));
        tap(recharge.findViewById(R.id.btn_charge));
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50, Admin.quota(server, me), 0);
        assertTrue(Admin.payCharge(server, me));
        // 150 is the 50 set before plus the recharge of 100, counted only once payCharge runs.
        assertEquals(150, Admin.quota(server, me), 0);

        // WeChat: the request goes to WeChat, which isn't there; the recharge stays unpaid
        amount.setText("30");
        tap(recharge.findViewById(R.id.rl_wx_pay));
        tap(recharge.findViewById(R.id.btn_charge));
        // The toolbar subtitle opens this user's recharge records.
        tap(recharge.findViewById(R.id.toolbar_subtitle));
        RechargeRecordActivity records = next(RechargeRecordActivity.class);
        ListView rows = records.findViewById(R.id.rec_record);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // Records are listed newest first, so the cancelled WeChat request of 30 comes before the
        // completed Alipay one of 100.
        assertEquals("微信支付 30 已取消", row(rows, 0));
        assertEquals("支付宝支付 100 已完成", row(rows, 1));
        assertEquals(150, Admin.quota(server, me), 0);
    }

    /** WeChat's refresh broadcast registers the app with WeChat again (AppRegister). */
    @Test
    public void weChatsRefreshBroadcastReachesAppRegister() throws Exception {
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        // The test fails here if no AppRegister receiver is registered for the action, rather than
        // sending a broadcast nobody takes.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(refresh).stream().anyMatch(r -> r instanceof AppRegister));
        RuntimeEnvironment.getApplication().sendBroadcast(refresh);
        // Running the main thread once delivers the broadcast; the test passes as long as
        // AppRegister handles it without throwing.
        await(() -> true);
    }

    @Test
    public void ledgerOfRechargesOrdersAndScanPaymentsWithTheirDetails() throws Exception {
        String me = login("13900000290");
        String shop = Admin.openShop(server, Admin.user(server, "13800000290", "abc12345"), "果园小店", 1, "110100");
        String apples = Admin.goods(server, shop, "苹果", "101", "1", 100, 0, 10);
        // paymentType 1 is a recharge of 200; the order then spends 100 and the scan payment with
        // paymentType 2 spends 30, leaving 200 - 100 - 30 = 70.
        charge(me, "paymentType=1&money=200");
        assertTrue(Admin.payCharge(server, me));
        Admin.paidOrder(server, me, apples, 1, 1);
        charge(me, "paymentType=2&money=150.0&transShopId=" + shop + "&transCoins=30");
        assertTrue(Admin.payCharge(server, me));
        assertEquals(70, Admin.quota(server, me), 0);

        BarterMainActivity main = mine();
        tap(main.findViewById(R.id.mingxi_but));
        BarterAccountDetailActivity detail = next(BarterAccountDetailActivity.class);
        // Page 0 of the pager lists income, page 1 spending.
        RecyclerView income = tab(detail, 0);
        await(() -> income.getAdapter() != null && income.getChildCount() == 1);
        assertEquals("+200", text(income, 0, R.id.num));
        tap(income.getChildAt(0).findViewById(R.id.barter_account_ly));
        BarterBillDetailActivity bill = next(BarterBillDetailActivity.class);
        await(() -> "充值收入".equals(((TextView) bill.findViewById(R.id.tv_tradetype)).getText().toString()));
        assertEquals("+200", ((TextView) bill.findViewById(R.id.pay_money)).getText().toString());

        ((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView spent = tab(detail, 1);
        await(() -> spent.getAdapter() != null && spent.getChildCount() == 2);
        // Spending rows are newest first: the scan payment of 30 above the order of 100.
        assertEquals("其他支出 -30", text(spent, 0, R.id.tv_name) + " " + text(spent, 0, R.id.num));
        assertEquals("易货商品支出 -100", text(spent, 1, R.id.tv_name) + " " + text(spent, 1, R.id.num));
        // Row 1 is the order, whose detail lists its single line.
        tap(spent.getChildAt(1).findViewById(R.id.barter_account_ly));
        BarterExpenditureDetailActivity order = next(BarterExpenditureDetailActivity.class);
        RecyclerView lines = order.findViewById(R.id.order_recycle);
        await(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 1);
    }

    @Test
    public void frozenQuotaOfAShopPaidByScan() throws Exception {
        // The merchant logs in this time, so the Mine tab shows the shop's frozen balance.
        String merchant = login("13800000300");
        String shop = Admin.openShop(server, merchant, "果园小店", 1, "110100");
        String payer = Admin.user(server, "13900000300", "abc12345");
        Admin.setQuota(server, payer, 100);
        charge(payer, "paymentType=2&money=200.0&transShopId=" + shop + "&transCoins=40");
        assertTrue(Admin.payCharge(server, payer));
        // two pickup orders written off, the second refunded
        String apples = Admin.goods(server, shop, "苹果", "101", "1", 10, 0, 10);
        String kept = Admin.paidOrder(server, payer, apples, 1, 1), refunded = Admin.paidOrder(server, payer, apples, 2, 1);
        Admin.writeOff(server, kept);
        Admin.writeOff(server, refunded);
        Admin.askRefund(server, refunded, "不要了");
        Admin.decideRefund(server, refunded, true, null);

        BarterMainActivity main = mine();
        // 50 is the 40 from the scan payment plus 10 and 20 from the two written-off orders, less
        // the 20 refunded.
        await(() -> "50".equals(((TextView) main.findViewById(R.id.yue_dongjie)).getText().toString()));
        tap(main.findViewById(R.id.mingxi_but1));
        DongJieMiEActivity frozen = next(DongJieMiEActivity.class);
        ListView rows = frozen.findViewById(R.id.lv_fee_details);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4);
        // Newest first: the refund transfer, then the two write-offs in reverse order, then the
        // scan payment.
        assertEquals("退单转出 -20", frozenRow(rows, 0));
        assertEquals("核销订单转入 +20", frozenRow(rows, 1));
        assertEquals("核销订单转入 +10", frozenRow(rows, 2));
        assertEquals("扫码订单转入 +40", frozenRow(rows, 3));
    }

    private static String frozenRow(ListView rows, int i) {
        // Passing no convertView makes the adapter inflate a fresh row, so any index can be read
        // whether or not the list has laid it out.
        View row = rows.getAdapter().getView(i, null, rows);
        return ((TextView) row.findViewById(R.id.tv_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_money)).getText();
    }

    @Test
    public void walletRules() throws Exception {
        String me = login("13900000310");
        Admin.setQuota(server, me, 100);
        String shop = Admin.openShop(server, Admin.user(server, "13800000310", "abc12345"), "果园小店", 1, "110100");

        // a recharge needs an amount
        ToRechargeActivity recharge = Robolectric.buildActivity(ToRechargeActivity.class).setup().get();
        tap(recharge.findViewById(R.id.btn_charge));
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());

        // a scan payment needs an amount, and no more than the quota: the server asks for no payment then
        ScanCodeToPayActivity pay = Robolectric.buildActivity(ScanCodeToPayActivity.class, new Intent()
                .putExtra("user_id", me).putExtra("shop_id", shop).putExtra("shop_name", "果园小店")).setup().get();
        // Zero is refused by the screen itself, before any request is sent.
        type(pay, R.id.edit_input_nume, "0");
        tap(pay.findViewById(R.id.btn_topay));
        assertEquals("请输入正确的付款金额！", ShadowToast.getTextOfLatestToast());
        // 500 against a quota of 100 is turned down with the server's message, an unknown shop id
        // is turned down too, and payCharge then has no pending payment to confirm.
        assertEquals("米额不足，请前往账号页面进行充值", charge(me, "paymentType=2&money=100.0&transShopId=" + shop + "&transCoins=500"));
        assertEquals("店铺不存在", charge(me, "paymentType=2&money=100.0&transShopId=0&transCoins=5"));
        assertFalse(Admin.payCharge(server, me));

        // the quota spent before the payment's notice: the scan payment fails and nothing moves
        assertEquals("成功", charge(me, "paymentType=2&money=100.0&transShopId=" + shop + "&transCoins=40"));
        Admin.setQuota(server, me, 10);
        assertFalse(Admin.payCharge(server, me));
        assertEquals(10, Admin.quota(server, me), 0);
    }

    /** A user's tap; the screens' click listeners take one tap at a time (the next after the main thread ran). */
    private static void tap(View v) throws Exception {
        v.performClick();
        await(() -> true);
    }

    /** The scanner the screen started reads this text with the host's camera and hands it back. */
    private static void scanned(Activity screen, String text) throws Exception {
        // Peeking leaves the request in place so the poll can repeat; the get below then removes
        // it, so a later scan sees only its own request.
        await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        // Guards against the click having started some other screen for a result.
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        CaptureActivity camera = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(scan.intent).putExtra(CaptureActivity.EXTRA_SCAN_TEXT, text)).setup().get();
        shadowOf(screen).receiveResult(scan.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    private static View dialog(FragmentActivity screen) {
        // The fragment is found by the tag it was shown with; the root view above the confirm
        // button holds every view of the dialog, so callers can find its fields. Before the
        // fragment is shown the lookup returns null and this throws a NullPointerException.
        return ((ScanToPayDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("scan_tpay")).getDialog()
                .findViewById(R.id.btn_confirm_topay).getRootView();
    }

    private static RecyclerView tab(BarterAccountDetailActivity screen, int index) throws Exception {
        // Relies on the fragment manager listing the pager's pages in the order they were added,
        // so index 0 is the first page; the view check waits until that page has inflated.
        await(() -> screen.getSupportFragmentManager().getFragments().size() > index
                && screen.getSupportFragmentManager().getFragments().get(index).getView() != null);
        Fragment f = screen.getSupportFragmentManager().getFragments().get(index);
        return f.getView().findViewById(R.id.recycler_view);
    }

    private static String text(RecyclerView rows, int row, int id) {
        return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Load more adds the next page of records below the first page (10 a page). */
    @Test
    @Config(qualifiers = "h2000dp")
    public void loadMoreKeepsTheFirstPageOfRecords() throws Exception {
        String me = login("13900001280");
        // Twelve recharges, none confirmed with payCharge; the rows below expect each one
        // cancelled.
        for (int i = 1; i <= 12; i++) charge(me, "money=" + i);
        RechargeRecordActivity records = Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
        ListView rows = records.findViewById(R.id.rec_record);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 10);
        // A drag of -400 on the refresh view asks for the next page.
        FirstFragmentTest.drag(records.findViewById(R.id.pullref_record), -400);
        await(() -> rows.getAdapter().getCount() != 10);
        assertEquals(12, rows.getAdapter().getCount());
        // Row 0 still holds the newest recharge, 12, and row 11 the oldest, 1, so the second page
        // went below the first.
        assertEquals("支付宝支付 12 已取消", row(rows, 0));
        assertEquals("支付宝支付 1 已取消", row(rows, 11));
    }

    private static String row(ListView rows, int i) {
        View v = rows.getAdapter().getView(i, null, rows);
        // Title, amount and state of one record, joined by spaces as the assertions spell them.
        return ((TextView) v.findViewById(R.id.tv_record_title)).getText() + " " + ((TextView) v.findViewById(R.id.tv_record_num)).getText()
                + " " + ((TextView) v.findViewById(R.id.tv_record_state)).getText();
    }

    /** Asks for a charge as the recharge and scan screens do (Alipay); returns the server's message. */
    private static String charge(String userId, String form) throws Exception {
        // The form is appended after the user id as raw query pairs, so callers pass it already
        // joined with '&'.
        return post("/nyh-shop/alipay/createRechargeCoins", "channel=alipay&userId=" + userId + "&" + form);
    }
}
