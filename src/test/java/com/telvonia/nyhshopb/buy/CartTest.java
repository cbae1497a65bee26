/*
 * Exercises both cart screens, the standalone cart activity and the main screen's cart tab,
 * against the stubserver. Goods are added from product pages; the standalone cart then changes a
 * quantity, selects and deletes a line, and the tab selects all and checks out. product, click and
 * cartTab are shared helpers that BuyTest and BuyRulesTest also call. Amounts read off the screens
 * follow the goods set up here: apples at 100 with 20 in cash, tea at 50 with no cash.
 */
package com.telvonia.nyhshopb.buy;

import static com.telvonia.nyhshopb.buy.MyOrdersTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.BarterMainActivity;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.activity.BarterProductDetailActivity;
import com.telvonia.nyhshopb.activity.BarterShopCarActivity;
import com.telvonia.nyhshopb.activity.BarterSubOrderActivity;
import com.telvonia.nyhshopb.fragment.ShopCarFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.Admin;

/** The cart, both copies: add from a product with its spec, change the quantity, select, delete, check out. */
@Config(qualifiers = "w400dp-h3000dp")
public class CartTest extends AppTest {

    @Test
    public void addChangeSelectDeleteAndCheckOut() throws Exception {
        login("13900000020");
        String apples = BuyRulesTest.goods("13800000020", "甲店");
        // Tea comes from a second seller's shop, so the cart holds two shop groups.
        String tea = Admin.goods(server, Admin.openShop(server, Admin.user(server, "13800000021", "abc12345"), "乙店", 1, "110100"),
                "茶叶", "102", "1", 50, 0, 3);

        // two apples through the spec popup, then one tea as it comes
        BarterProductDetailActivity page = product(apples);
        click(page.findViewById(R.id.tv_guige));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // iv_edit_add raises the popup's quantity from 1 to 2, which the page shows back as 默认*2
        // after confirm.
        click(popup.findViewById(R.id.iv_edit_add));
        click(popup.findViewById(R.id.tv_queren));
        assertEquals("默认*2", ((TextView) page.findViewById(R.id.tv_guige)).getText().toString());
        click(page.findViewById(R.id.add_shop_car));
        await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        page = product(tea);
        click(page.findViewById(R.id.add_shop_car));
        // Counting toasts tells the second 添加成功 apart from the first, since the text alone is the
        // same.
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // the product page's cart: one more tea, select its shop, then delete it
        click(page.findViewById(R.id.shop_car));
        BarterShopCarActivity cart = next(BarterShopCarActivity.class);
        ExpandableListView list = cart.findViewById(R.id.elshopping_car_list);
        // Four children: each of the two shops is a group header followed by its one line.
        await(() -> list.getChildCount() == 4);
        assertEquals("乙店 >", text(list, 0, R.id.tv_store_name));
        assertEquals("茶叶", text(list, 1, R.id.tv_name));
        click(list.getChildAt(1).findViewById(R.id.iv_add));
        assertEquals("2", text(list, 1, R.id.tv_number));
        // Tapping the tea shop's header selects its line, so the total is 2 teas × 50 = 100.
        click(list.getChildAt(0).findViewById(R.id.ll));
        assertEquals("100", ((TextView) cart.findViewById(R.id.total_price)).getText().toString());
        // The subtitle is tapped before btn_delete is used, as BuyRulesTest also does, and the tea
        // line is then chosen so only it is deleted.
        click(cart.findViewById(R.id.toolbar_subtitle));
        click(list.getChildAt(1).findViewById(R.id.select));
        click(cart.findViewById(R.id.btn_delete));
        // Deleting goes through the dialog fragment tagged delete, and its sure button carries it
        // out.
        View sure = ((DialogFragment) cart.getSupportFragmentManager().findFragmentByTag("delete")).getDialog().findViewById(R.id.sure);
        click(sure);
        // Only the apple shop's header and line remain, still at 2 from the spec popup.
        await(() -> list.getChildCount() == 2);
        assertEquals("甲店 >", text(list, 0, R.id.tv_store_name));
        assertEquals("2", text(list, 1, R.id.tv_number));

        // the cart tab: select all and check out
        View tab = cartTab();
        ExpandableListView tabList = tab.findViewById(R.id.elshopping_car_list);
        await(() -> tabList.getChildCount() == 2);
        // Select all picks the single apple line, so the bar counts one item of quantity 2: quota
        // 2 × 80 = 160 and cash 2 × 20 = 40.
        click(tab.findViewById(R.id.select_all_ly));
        View bar = tab.findViewById(R.id.settlement_rt);
        assertEquals("已选1件", ((TextView) bar.findViewById(R.id.tv_select_count)).getText().toString());
        assertEquals("米额160", ((TextView) bar.findViewById(R.id.tv_mie)).getText().toString());
        assertEquals("现金40", ((TextView) bar.findViewById(R.id.tv_cash)).getText().toString());
        click(tab.findViewById(R.id.btn_order));
        BarterSubOrderActivity order = next(BarterSubOrderActivity.class);
        // The order screen shows the full price, 2 × 100 = 200.
        assertEquals("200", ((TextView) order.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("已选1件", ((TextView) order.findViewById(R.id.tv_select_count)).getText().toString());
        assertEquals("到店取货", BuyTest.text(order, R.id.distribution_mode));
        click(order.findViewById(R.id.sub_order));
        // The flow ends once the pay dialog shows; no channel is chosen here.
        await(() -> order.getSupportFragmentManager().findFragmentByTag("pay_dialog") != null);
    }

    /** A product's page as the market opens it, with the window focus the host gives it (which builds the spec popup). */
    static BarterProductDetailActivity product(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BarterProductDetailActivity.class).putExtra("productId", id);
        ActivityController<BarterProductDetailActivity> screen =
                Robolectric.buildActivity(BarterProductDetailActivity.class, intent).create().start().postCreate(null).resume();
        BarterProductDetailActivity page = screen.get();
        page.onWindowFocusChanged(true);
        screen.visible();
        // The spec text starting with 默认 shows that the product has loaded.
        await(() -> ((TextView) page.findViewById(R.id.tv_guige)).getText().toString().startsWith("默认"));
        return page;
    }

    /** A tap, with the frames before and after it that a user's tap has. */
    static void click(View v) throws Exception {
        await(() -> true);
        v.performClick();
        await(() -> true);
    }

    /** The main screen's cart tab, opened. */
    static View cartTab() throws Exception {
        BarterMainActivity main = Robolectric.buildActivity(BarterMainActivity.class).setup().get();
        click(main.findViewById(R.id.shop_car));
        // Returns the view of the first ShopCarFragment among the added fragments, or null if the
        // tab opened none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof ShopCarFragment) return f.getView();
        return null;
    }
}
