/*
 * Covers the owner-side management of a shop created through the admin API. The areas are staff
 * roles, the transaction list and its channel filter, adding a bank card with an SMS code and
 * withdrawing to it, replying to reviews and setting a discount, and the refusals for bad input.
 * The shop helper derives the shop name and the customer mobile from the owner's mobile, so each
 * test works on its own owner, shop and customer. Most screens are held as ActivityControllers, so
 * a screen left for a child screen can be brought back with back() and checked again.
 */
package com.telvonia.nyhshopb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.fragment.ShopEvaluateManageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.Admin;

/** Staff, transactions, withdrawals, reviews, the discount of a legacy shop, and their rules. */
public class ShopManageAccountsTest extends ShopScreens {

    /** A shop owner logged in, the owner's online legacy shop and a customer (mobile 135…): {shopId, customerId}. */
    private static String[] shop(String mobile) {
        // For owner 13600000054, substring(9) is "54", so the shop is 小店54. The customer mobile is
        // "135" plus "00000054", that is 13500000054.
        String shop = Admin.sysShop(server, login(mobile), "小店" + mobile.substring(9), "10025");
        return new String[]{shop, Admin.user(server, "135" + mobile.substring(3), "abc12345")};
    }

    /** Picks the role in the role list (a row of item_add_staff_layout) and waits for the list to show it. */
    private static void pickRole(View list, int i) throws Exception {
        View role = row(list, i);
        click(role.findViewById(R.id.select));
        // The wait re-reads the row from the list rather than the captured view, because the list
        // may rebind its rows after the tap.
        await(() -> ((RadioButton) row(list, i).findViewById(R.id.select)).isChecked());
    }

    @Test
    public void staffAreAddedGivenAnotherRoleAndDeleted() throws Exception {
        String[] s = shop("13600000054");
        ActivityController<StaffManageActivity> staff = open(StaffManageActivity.class, s[0]);
        // On opening, a toast names the current role (高级管理员), and the owner's row at the top
        // carries the flag marker.
        toast("您当前的角色为高级管理员");
        assertEquals(View.VISIBLE, row(staff.get(), R.id.recycle_view, 0).findViewById(R.id.flag).getVisibility());

        click(staff.get(), R.id.toolbar_subtitle);
        AddStaffActivity add = next(AddStaffActivity.class);
        type(add, R.id.phone_num, "13500000054");
        // Role row 2 gives the member the role name 客服; role row 3, picked later, gives 核销员.
        pickRole(add.findViewById(R.id.recycler_view), 2);
        click(add, R.id.add_staff);
        toast("添加成功");
        assertTrue(add.isFinishing());

        // The new member is row 1, after the owner at row 0.
        View member = row(back(staff), R.id.recycle_view, 1);
        assertEquals("13500000054", text(member, R.id.phone));
        assertEquals("客服", text(member, R.id.role_name));
        click(member.findViewById(R.id.staff_manage_ly));
        StaffDetailActivity detail = next(StaffDetailActivity.class);
        click(detail, R.id.modify_auth_ly);
        View roles = dialog(detail, "auth");
        pickRole(roles.findViewById(R.id.recycler_view), 3);
        click(roles.findViewById(R.id.sure));
        // The dialog's sure only picks the role; the change is confirmed by 修改成功 after the
        // transfer tap.
        click(detail, R.id.transfer);
        toast("修改成功");
        back(staff);
        // The row is re-read inside the wait because the list reloads when the staff screen comes
        // back.
        await(() -> text(row(staff.get(), R.id.recycle_view, 1), R.id.role_name).equals("核销员"));

        click(row(staff.get(), R.id.recycle_view, 1).findViewById(R.id.staff_manage_ly));
        detail = next(StaffDetailActivity.class);
        click(detail, R.id.toolbar_subtitle);
        click(dialog(detail, "sure_cancel").findViewById(R.id.sure));
        toast("删除成功");
        // After deletion only the owner is left, so the adapter count drops to 1.
        await(() -> ((RecyclerView) back(staff).findViewById(R.id.recycle_view)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void transactionsAreFilteredByChannelAndShownInDetail() throws Exception {
        String[] s = shop("13600000055");
        // The two payments, 120.5 by wx and 30 by alipay, add up to the 150.50 shown as income.
        Admin.shopPayment(server, s[0], s[1], "wx", 120.5, "1");
        Admin.shopPayment(server, s[0], s[1], "alipay", 30, "1");
        TransactionManageActivity list = open(TransactionManageActivity.class, s[0]).get();
        // Asking for row 1 first makes sure both payments are listed before the total is read.
        row(list, R.id.recycler_view, 1);
        assertEquals("收入  150.50元", text(list, R.id.total_amount));

        click(list, R.id.all_type);
        // The channel list lives in a popup window, so it is found through the application's
        // latest popup rather than the screen's views.
        ListView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_list);
        // Item 1 is the WeChat filter: the label becomes 微信付款, and only the 120.50 payment
        // remains.
        types.performItemClick(null, 1, 1);
        await(() -> ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 1);
        assertEquals("微信付款", text(list, R.id.all_type));
        assertEquals("收入  120.50元", text(list, R.id.total_amount));

        click(row(list, R.id.recycler_view, 0).findViewById(R.id.transaction_ly));
        TransactionDetailActivity detail = next(TransactionDetailActivity.class);
        // The detail shows the amount with a plus sign and two decimals: 120.5 becomes +120.50.
        assertEquals("+120.50", text(detail, R.id.pay_money));
        assertEquals("交易成功", text(detail, R.id.transaction_state));
        assertEquals("微信付款", text(detail, R.id.pay_mode));
        // The payer's name is the customer's mobile, and it arrives after the screen opens, hence
        // the wait.
        await(() -> text(detail, R.id.name).equals("13500000055"));
    }

    /** Adds a card of 招商银行 on the add-account screen with the SMS code typed; returns the code sent. */
    private static String addCard(AddWithdrawAccountActivity add, String card, boolean rightCode) throws Exception {
        click(add, R.id.select_bank_layout);
        // Row 2 of the bank dialog is 招商银行, as the check right after shows.
        click(row(dialog(add, "bank").findViewById(R.id.recycler_view), 2).findViewById(R.id.item_bank_ly));
        assertEquals("招商银行", text(add, R.id.bank_name));
        type(add, R.id.bank_account, card);
        type(add, R.id.id_num, "110105800101123");
        type(add, R.id.account_name, "张三");
        type(add, R.id.phone_num, "13600000056");
        click(add, R.id.get_code);
        toast("验证码发送成功");
        // The code is read from the server's record of the last SMS sent to this mobile, so it
        // matches what the screen requested.
        String code = server.lastSmsCode("13600000056");
        // For a wrong code it types 000000, or 111111 when the real code happens to be 000000, so
        // the typed code always differs from the one sent.
        type(add, R.id.code, rightCode ? code : code.equals("000000") ? "111111" : "000000");
        click(add, R.id.save);
        return code;
    }

    @Test
    public void moneyIsWithdrawnToACardAddedWithAnSmsCode() throws Exception {
        String[] s = shop("13600000056");
        Admin.shopPayment(server, s[0], s[1], "wx", 300, "1");
        ActivityController<AssetsManageActivity> assets = open(AssetsManageActivity.class, s[0]);
        await(() -> text(assets.get(), R.id.balance).equals("300.00"));

        click(assets.get(), R.id.withdraw);
        // A new shop has no card yet, so withdraw first shows the auth dialog, whose
        // immediate-auth button leads to adding a card.
        click(dialog(assets.get(), "auth").findViewById(R.id.immediate_auth));
        ActivityController<AddWithdrawAccountActivity> add = nextScreen(AddWithdrawAccountActivity.class);
        addCard(add.get(), "6225880123456781238", true);
        toast("ok");
        close(add, 2);
        ActivityController<ChangeWithdrawAccountActivity> cards = nextScreen(ChangeWithdrawAccountActivity.class);
        // The card list shows the last four digits of 6225880123456781238 as (1238).
        assertEquals("(1238)", text(row(cards.get(), R.id.recycler_view, 0), R.id.last_number));

        // With a card saved, withdraw now opens the withdraw screen, showing the whole 300.00 and
        // the card's bank.
        click(back(assets), R.id.withdraw);
        ActivityController<WithDrawActivity> withdraw = nextScreen(WithDrawActivity.class);
        await(() -> text(withdraw.get(), R.id.money).equals("300.00"));
        assertEquals("招商银行", text(withdraw.get(), R.id.bank_name));
        click(withdraw.get(), R.id.more_account_ly);
        Intent change = started(ChangeWithdrawAccountActivity.class);
        // The change-card screen is built from the exact intent the withdraw screen started, and
        // its result is handed back by hand through receiveResult.
        ChangeWithdrawAccountActivity other = Robolectric.buildActivity(ChangeWithdrawAccountActivity.class, change).setup().get();
        click(row(other, R.id.recycler_view, 0).findViewById(R.id.checkbox));
        await(() -> ((CheckBox) row(other, R.id.recycler_view, 0).findViewById(R.id.checkbox)).isChecked());
        click(other, R.id.change_account);
        shadowOf(withdraw.get()).receiveResult(change, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
        assertEquals("(1238)", text(withdraw.get(), R.id.card_num));
        ChangeWithdrawAccountActivity again = Robolectric.buildActivity(ChangeWithdrawAccountActivity.class, change).setup().get();
        // A second change-card screen from the same intent starts unchecked, so the earlier pick
        // isn't shown again.
        assertFalse(((CheckBox) row(again, R.id.recycler_view, 0).findViewById(R.id.checkbox)).isChecked());
        // Withdrawing 100 of 300 leaves a balance of 200.00 and puts 100.00 in the unavailable
        // amount.
        type(withdraw.get(), R.id.withdraw_money, "100");
        click(withdraw.get(), R.id.withdraw);
        toast("提现成功");

        back(assets);
        await(() -> text(assets.get(), R.id.balance).equals("200.00"));
        assertEquals("100.00", text(assets.get(), R.id.unavailable_money));
        click(back(withdraw), R.id.toolbar_subtitle);
        // The withdraw screen's subtitle opens the records, where the withdrawal reads 提现申请中 for
        // 100.00.
        View record = row(next(WithDrawRecordActivity.class), R.id.recycler_view, 0);
        assertEquals("提现申请中", text(record, R.id.title));
        assertEquals("100.00", text(record, R.id.number));
        click(assets.get(), R.id.transaction_record);
        TransactionRecordActivity timeline = next(TransactionRecordActivity.class);
        ((ViewPager) timeline.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The timeline's second page lists the withdrawal as -￥100.00.
        View doing = row(page(timeline.getSupportFragmentManager(), 1).findViewById(R.id.recycler_view), 0);
        assertEquals("银行卡提现", text(doing, R.id.title));
        assertEquals("-￥100.00", text(doing, R.id.money));

        View card = row(back(cards), R.id.recycler_view, 0);
        // A long press on the card asks for confirmation; once the only card is deleted, the list
        // view is hidden.
        card.findViewById(R.id.bank_ly).performLongClick();
        click(dialog(cards.get(), "sure_cancel").findViewById(R.id.sure));
        await(() -> cards.get().findViewById(R.id.recycler_view).getVisibility() == View.GONE);
    }

    /** The page at this position of the screen's pager (FragmentPagerAdapter tags its pages so). */
    private static View page(FragmentManager pages, int position) throws Exception {
        // With view_pager as the pager id, the tag is android:switcher:<id>:<position>; a page not
        // yet created has no such tag.
        return view(pages, "android:switcher:" + R.id.view_pager + ":" + position);
    }

    @Test
    public void reviewsAreRepliedToAndADiscountIsSetFromTheDashboard() throws Exception {
        String[] s = shop("13600000057");
        // The customer leaves one review, 菜很好吃, scored 4.
        Admin.shopReview(server, s[0], s[1], null, "菜很好吃", 4);
        ShopManageMainActivity dashboard = open(ShopManageMainActivity.class, s[0]).get();
        click(dashboard, R.id.evaluate);
        Fragment reviews = null;
        // The review tab is found by its fragment type; if none matches, reviews stays null and
        // the next line throws.
        for (Fragment f : dashboard.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopEvaluateManageFragment) reviews = f;
        }
        FragmentManager tabs = reviews.getChildFragmentManager();
        View review = row(page(tabs, 0).findViewById(R.id.recycler_view), 0);
        assertEquals("菜很好吃", text(review, R.id.comment_text));
        click(review.findViewById(R.id.replay_ly));
        // The reply input is a fragment tagged replay in the review tabs' fragment manager.
        View reply = view(tabs, "replay");
        ((EditText) reply.findViewById(R.id.replay)).setText("谢谢光临");
        click(reply.findViewById(R.id.submit));
        toast("回复成功");
        ((ViewPager) reviews.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        // After the reply, the review shows on tab 1 with the shop's reply text.
        assertEquals("谢谢光临", text(row(page(tabs, 1).findViewById(R.id.recycler_view), 0), R.id.shop_replay));

        // The discount entry sits under the dashboard's marketing tab, and the discount screen
        // finishes once it is saved.
        click(dashboard, R.id.marketing);
        click(dashboard, R.id.check_discount);
        ShopSetDiscountActivity discount = next(ShopSetDiscountActivity.class);
        type(discount, R.id.discount_num, "8.5");
        type(discount, R.id.guarantee_amount, "100");
        click(discount, R.id.next);
        toast("设置成功");
        assertTrue(discount.isFinishing());
    }

    @Test
    public void overdrawingAWrongSmsCodeAndDemotingTheOwnerAreRefused() throws Exception {
        String[] s = shop("13600000058");
        // The 150 payment gives a 150.00 balance to overdraw later.
        Admin.shopPayment(server, s[0], s[1], "wx", 150, "1");
        AddWithdrawAccountActivity add = open(AddWithdrawAccountActivity.class, s[0]).get();
        addCard(add, "6222020200112233446", false);
        toast("验证码错误");
        // A refused code starts no next screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // a code sent to one mobile doesn't save the card for another
        click(add, R.id.get_code);
        toast("验证码发送成功");
        // The code just sent to 13600000056, the mobile addCard left in the phone field, is typed
        // before that field is switched to 13600000059.
        type(add, R.id.code, server.lastSmsCode("13600000056"));
        type(add, R.id.phone_num, "13600000059");
        click(add, R.id.save);
        toast("验证码错误");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // addCard retypes 13600000056 and a freshly sent correct code, so this time the card
        // saves.
        addCard(add, "6222020200112233446", true);
        toast("ok");

        WithDrawActivity withdraw = open(WithDrawActivity.class, s[0]).get();
        await(() -> text(withdraw, R.id.money).equals("150.00"));
        // 150.01 is one cent over the 150.00 balance and gets 余额不足; a lone "." gets the
        // invalid-amount toast.
        type(withdraw, R.id.withdraw_money, "150.01");
        click(withdraw, R.id.withdraw);
        toast("余额不足");
        type(withdraw, R.id.withdraw_money, ".");
        click(withdraw, R.id.withdraw);
        toast("请输入正确的提现金额");

        StaffManageActivity staff = open(StaffManageActivity.class, s[0]).get();
        // Row 0 is the owner. Tapping transfer before a role is picked asks for one, and a picked
        // role is still refused with 修改失败.
        click(row(staff, R.id.recycle_view, 0).findViewById(R.id.staff_manage_ly));
        StaffDetailActivity owner = next(StaffDetailActivity.class);
        click(owner, R.id.transfer);
        toast("请选择修改的角色");
        click(owner, R.id.modify_auth_ly);
        View roles = dialog(owner, "auth");
        pickRole(roles.findViewById(R.id.recycler_view), 1);
        click(roles.findViewById(R.id.sure));
        click(owner, R.id.transfer);
        toast("修改失败");
    }
}
