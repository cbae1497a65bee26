/*
 * Checks which screen or toast each merchant button on the Mine tab gives as one user's
 * certification and store move through their stages. It also checks three requests the server
 * refuses, where the screen shows the refusal and the stored data stays the same. Each stage is
 * set directly through Admin, then a freshly built main screen is opened so it loads the new
 * record. The helpers share the start-activity queue, so a check for one started screen must come
 * before the next click starts another.
 */
package com.telvonia.nyhshopb.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.BarterMainActivity;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.activity.BusinessReceivaCodeActivity;
import com.telvonia.nyhshopb.activity.EditGoodsActivity;
import com.telvonia.nyhshopb.activity.EditStoreAuditFailedActivity;
import com.telvonia.nyhshopb.activity.GoodsManageActivity;
import com.telvonia.nyhshopb.activity.NewlyGoodsActivity;
import com.telvonia.nyhshopb.activity.OrderManageActivity;
import com.telvonia.nyhshopb.activity.SAuthHuaWeiChooseActivity;
import com.telvonia.nyhshopb.activity.StoreSetupActivity;
import com.telvonia.nyhshopb.activity.ToExamineActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.Admin;

/** The Mine tab's merchant buttons as certification and store move on, and the shop's moves the server refuses. */
@Config(qualifiers = "h2000dp")
public class MerchantGatesTest extends AppTest {

    /** A fresh Mine tab, once it knows the user's record (certified: the merchant row shows; else: the service button opens a screen). */
    static BarterMainActivity mine(boolean certified) throws Exception {
        // A new activity on every call, so the Mine tab reads the user's record as it stands after
        // the latest Admin change.
        BarterMainActivity main = Robolectric.buildActivity(BarterMainActivity.class).setup().get();
        main.findViewById(R.id.mine).performClick();
        // When uncertified, the service button is clicked again on each poll until one click
        // queues an activity start. peekNextStartedActivity leaves that intent for the caller's
        // started or next.
        await(() -> certified ? main.findViewById(R.id.renzheng_status).getVisibility() == View.VISIBLE
                : main.findViewById(R.id.service_status_but).performClick()
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return main;
    }

    /** A click shows this toast. */
    private static void toasts(Activity screen, int button, String text) throws Exception {
        // Clearing first means the awaited toast must come from this click, not from an earlier
        // one with the same text.
        ShadowToast.reset();
        screen.findViewById(button).performClick();
        await(() -> ShadowToast.showedToast(text));
    }

    private static void opens(Activity screen, int button, Class<? extends Activity> next) throws Exception {
        screen.findViewById(button).performClick();
        started(next);
    }

    @Test
    public void theMerchantButtonsFollowTheCertificationAndTheStore() throws Exception {
        String user = login("13700000030");
        // With no certification record the service button opens the application form, and both
        // store buttons answer with toasts.
        BarterMainActivity main = mine(false);
        started(SAuthHuaWeiChooseActivity.class);
        toasts(main, R.id.b_store_manager, "请开通易货服务!");
        toasts(main, R.id.b_store_fb, "请先开通店铺!");

        // A filed but unaudited record sends the service button to the waiting screen instead.
        String autId = Admin.certRecord(server, user, "1");
        main = mine(false);
        started(ToExamineActivity.class);
        toasts(main, R.id.b_store_manager, "请开通易货服务!");

        // Once approved, the merchant row shows and the store button opens store setup, while the
        // QR button still asks for a store.
        Admin.auditCert(server, autId, true, null);
        main = mine(true);
        opens(main, R.id.b_store_manager, StoreSetupActivity.class);
        toasts(main, R.id.b_store_eweima, "请先开通店铺!");

        // With a store set up but not yet approved, the store button opens the rejected-store
        // screen, and goods management still asks for an opened store.
        Admin.setUpStore(server, autId);
        main = mine(true);
        opens(main, R.id.b_store_manager, EditStoreAuditFailedActivity.class);
        toasts(main, R.id.b_shop_manager, "请先开通店铺!");

        // Once the store is approved, all four buttons open their screens in turn.
        Admin.auditShop(server, autId, true, null);
        main = mine(true);
        opens(main, R.id.b_store_fb, NewlyGoodsActivity.class);
        opens(main, R.id.b_shop_manager, GoodsManageActivity.class);
        opens(main, R.id.b_manager_order, OrderManageActivity.class);
        opens(main, R.id.b_store_eweima, BusinessReceivaCodeActivity.class);
    }

    /** An unknown salesperson, a product's last spec, an order that moved on: the server says no and the screen shows why. */
    @Test
    public void movesTheServerRefuses() throws Exception {
        // A shop, a product priced 10, a buyer with quota 100, and one paid order for one unit.
        // The later "1 默认:10x9" shows that order took one unit off the stock of 10.
        String autId = Admin.openShop(server, login("13700001030"), "规则小店", 1, "110100");
        String goods = Admin.goods(server, autId, "面条", "101", "1", 10, 0, 10);
        String buyer = Admin.user(server, "13700002030", "abc12345");
        Admin.setQuota(server, buyer, 100);
        String order = Admin.paidOrder(server, buyer, goods, 1, 2);

        OrderManageActivity orders = Robolectric.buildActivity(OrderManageActivity.class,
                new Intent().putExtra("autId", autId)).setup().get();
        RecyclerView list = orders.findViewById(R.id.lv_orders);
        await(() -> list.getChildCount() == 1);
        // The order is shipped on the server only after the list has shown, so the screen still
        // offers reject for an order that has moved on. The server refuses, and the status stays
        // at 5, the value shipping sets.
        Admin.ship(server, order, "顺丰", "SF2001");
        list.getChildAt(0).findViewById(R.id.tv_judan).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_dele).performClick();
        await(() -> ShadowToast.showedToast("订单当前状态不能操作"));
        assertEquals("5", Admin.payStatus(server, order));

        EditGoodsActivity edit = Robolectric.buildActivity(EditGoodsActivity.class,
                new Intent().putExtra("goodsid", goods)).setup().get();
        ListView specs = edit.findViewById(R.id.lv_kucun);
        await(() -> specs.getChildCount() == 1);
        // The product has a single spec, so deleting it is refused and the stored state is
        // unchanged.
        specs.getChildAt(0).findViewById(R.id.tv_dele).performClick();
        await(() -> ShadowToast.showedToast("商品至少保留一个规格"));
        assertEquals("1 默认:10x9", Admin.goodsState(server, goods));

        // A third user submits a salesperson phone that matches no user; the refused submit leaves
        // that user with no shop record.
        login("13700003030");
        SAuthHuaWeiChooseActivity form = Robolectric.buildActivity(SAuthHuaWeiChooseActivity.class).setup().get();
        form.findViewById(R.id.tv_geren).performClick();
        type(form, R.id.ed_yewuyuan, "13900009999");
        form.findViewById(R.id.submit).performClick();
        await(() -> ShadowToast.showedToast("业务员不存在，请核对手机号"));
        assertNull(Admin.shopOf(server, Admin.user(server, "13700003030", "abc12345")));
    }
}
