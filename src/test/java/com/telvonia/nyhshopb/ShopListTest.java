/*
 * Covers the owner's shop list on MainActivity and the flow for entering a new shop. Shops are
 * seeded on the server through Admin with a status code. The list is read once its RecyclerView
 * has laid out the expected number of rows, and each row's state label and click target are
 * checked. The entry test fills ShopEntryActivity step by step: industry popup, region picker
 * result, contact fields, SMS code and checkbox. It then submits and expects the list to show the
 * new shop when it resumes.
 */
package com.telvonia.nyhshopb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.telvonia.nyhshopb.activity.JsonDataActivity;
import com.telvonia.nyhshopb.activity.ShopActivationActivity;
import com.telvonia.nyhshopb.activity.ShopEntryActivity;
import com.telvonia.nyhshopb.activity.ShopManageMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Admin;

/** My shops by audit state, and entering a new shop with an SMS code. */
public class ShopListTest extends AppTest {

    /** The list's rows, once the reply has shown this many. */
    private static RecyclerView rows(Activity list, int n) throws Exception {
        // Waits until the adapter exists, reports n items and has n attached child views. The
        // child count matters because state and the assertions read rows through getChildAt, which
        // sees only laid-out views.
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n && rv.getChildCount() == n);
        return rv;
    }

    /**
     * Reads the state label of row i; the row must already be attached, which rows ensures.
     */
    private static String state(RecyclerView rv, int i) {
        return ((TextView) rv.getChildAt(i).findViewById(R.id.state)).getText().toString();
    }

    @Test
    public void myShopsOpenByAuditState() throws Exception {
        // The logged-in user owns three shops with status "0", "10020" and "10025". A fourth shop,
        // owned by another user, must not appear, so exactly three rows are expected.
        String me = login("13800000421");
        String draft = Admin.sysShop(server, me, "面馆", "0");
        Admin.sysShop(server, me, "茶铺", "10020");
        String online = Admin.sysShop(server, me, "花店", "10025");
        Admin.sysShop(server, Admin.user(server, "13800000422", "abc12345"), "别人的店", "10025");
        MainActivity list = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Rows come in seeding order: "0" is labelled 去激活, "10020" is labelled 审核中 and "10025" is
        // labelled 上线成功.
        RecyclerView rv = rows(list, 3);
        assertEquals("面馆", ((TextView) rv.getChildAt(0).findViewById(R.id.shop_name)).getText().toString());
        assertEquals("去激活", state(rv, 0));
        assertEquals("审核中", state(rv, 1));
        assertEquals("上线成功", state(rv, 2));

        // The first and third rows start a screen, and each passes its shop's id as the shopId
        // extra: activation for the draft, management for the online shop.
        rv.getChildAt(0).performClick();
        assertEquals(draft, started(ShopActivationActivity.class).getStringExtra("shopId"));
        rv.getChildAt(1).performClick();
        await(() -> true);
        // After a looper turn, the under-review row has queued no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        rv.getChildAt(2).performClick();
        assertEquals(online, started(ShopManageMainActivity.class).getStringExtra("shopId"));
    }

    @Test
    public void enterAShopWithItsSmsCode() throws Exception {
        login("13800000431");
        ActivityController<MainActivity> listScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity list = listScreen.get();
        // With no shops yet, the list shows the empty-data toast; toast() also clears it, so later
        // reads see only new toasts.
        assertEquals("数据为空", toast());
        list.findViewById(R.id.toolbar_subtitle).performClick();
        // The controller is kept so the entry screen can be closed through its full lifecycle
        // later.
        ActivityController<ShopEntryActivity> entryScreen = nextScreen(ShopEntryActivity.class);
        ShopEntryActivity entry = entryScreen.get();

        // the industry: the second sub-industry of the first industry
        type(entry, R.id.shop_name, "小面馆");
        // One looper turn lets the typed name settle before the industry popup opens.
        await(() -> true);
        // a sub-industry picked under one industry is not kept when another industry is picked
        entry.findViewById(R.id.shop_classify_ly).performClick();
        // The popup is the application's latest popup window, and its sub-industry list holds
        // three entries for the first industry.
        PopupWindow other = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView otherSubs = other.getContentView().findViewById(R.id.classify_detail);
        await(() -> otherSubs.getChildCount() == 3);
        // The third sub-industry is picked, then the second industry is chosen, which shrinks the
        // sub-list to two. Confirming shows 零售—超市便利, so the earlier pick did not carry over.
        otherSubs.getChildAt(2).findViewById(R.id.classify).performClick();
        await(() -> true);
        ((RecyclerView) other.getContentView().findViewById(R.id.classify)).getChildAt(1).findViewById(R.id.classify).performClick();
        await(() -> otherSubs.getChildCount() == 2);
        other.getContentView().findViewById(R.id.sure).performClick();
        assertEquals("零售—超市便利", ((TextView) entry.findViewById(R.id.shop_classify)).getText().toString());
        // A fresh popup: picking the second sub-industry of the first industry gives 餐饮—快餐小吃.
        entry.findViewById(R.id.shop_classify_ly).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView subs = pop.getContentView().findViewById(R.id.classify_detail);
        await(() -> subs.getChildCount() == 3);
        subs.getChildAt(1).findViewById(R.id.classify).performClick();
        await(() -> true);
        pop.getContentView().findViewById(R.id.sure).performClick();
        assertEquals("餐饮—快餐小吃", ((TextView) entry.findViewById(R.id.shop_classify)).getText().toString());

        // the region: the picker over province.json
        entry.findViewById(R.id.shop_region_ly).performClick();
        // The picker is built from the very intent the entry screen started, so its result can be
        // delivered back against that same request.
        Intent pick = started(JsonDataActivity.class);
        JsonDataActivity picker = Robolectric.buildActivity(JsonDataActivity.class, pick).setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // In the dialog's content root, child 0 is a row of buttons and child 1 holds the wheels.
        // The third wheel is set to item 2, and the third button of the top row confirms.
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((WheelView) ((ViewGroup) root.getChildAt(1)).getChildAt(2)).setCurrentItem(2);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        // The picker toasts the joined province, city and district, and the entry screen then
        // receives the picker's own result intent with RESULT_OK.
        assertEquals("北京市,北京市,朝阳区", toast());
        shadowOf(entry).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("北京市,北京市,朝阳区", ((TextView) entry.findViewById(R.id.shop_region)).getText().toString());

        type(entry, R.id.address_detail, "建国路8号");
        type(entry, R.id.contact, "李四");
        type(entry, R.id.phone_num, "13800000432");
        entry.findViewById(R.id.get_code).performClick();
        assertEquals("验证码发送成功", toast());
        // The code is read from the server's record of the last SMS to this number. The wrong code
        // below is 111111 if the real one happens to be 000000 and 000000 otherwise, so it always
        // differs.
        String code = server.lastSmsCode("13800000432");
        ((CheckBox) entry.findViewById(R.id.checkbox)).setChecked(true);

        // a wrong code is refused and enters nothing
        type(entry, R.id.code, code.equals("000000") ? "111111" : "000000");
        entry.findViewById(R.id.submit).performClick();
        assertEquals("验证码错误", toast());

        type(entry, R.id.code, code);
        entry.findViewById(R.id.submit).performClick();
        // A correct code creates the shop and finishes the entry screen. close then destroys it
        // and runs the clock two more seconds so whatever it posted runs.
        assertEquals("创建店铺成功", toast());
        assertEquals(true, entry.isFinishing());
        close(entryScreen, 2);

        // Pausing and resuming the list makes it reload, and the new shop is its only row, with
        // the draft label.
        listScreen.pause().resume();
        RecyclerView rv = rows(list, 1);
        assertEquals("小面馆", ((TextView) rv.getChildAt(0).findViewById(R.id.shop_name)).getText().toString());
        assertEquals("去激活", state(rv, 0));
    }
}
