/*
 * Checks a shop's goods list and edit screen against the stored product after each change. A
 * product is created on the server, edited to add and rate a second spec, reopened to delete a
 * spec, and finally deleted from the list. After each step the test compares the server's state
 * string. Pausing and resuming the list screen is what brings each change into view.
 */
package com.telvonia.nyhshopb.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.activity.EditGoodsActivity;
import com.telvonia.nyhshopb.activity.GoodsManageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.Admin;

/** The store's own goods by audit state: edit, delete a spec, delete, from the Mine tab (a tall screen shows every row). */
@Config(qualifiers = "h2000dp")
public class GoodsManageActivityTest extends AppTest {

    /**
     * Reads a text view inside a list row; callers use it inside waits because rows fill only
     * after loading.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the edit screen of the first product listed and waits for its specs. */
    private static EditGoodsActivity edit(ListView goods, int specs) throws Exception {
        goods.getChildAt(0).findViewById(R.id.iv_bianji).performClick();
        EditGoodsActivity screen = next(EditGoodsActivity.class);
        // The spec list fills after the product loads, so the screen is returned only once its row
        // count equals the expected number of specs.
        await(() -> ((ListView) screen.findViewById(R.id.lv_kucun)).getChildCount() == specs);
        return screen;
    }

    @Test
    public void theShopEditsItsGoodsDeletesASpecAndThenTheProduct() throws Exception {
        String autId = Admin.openShop(server, login("13700000036"), "商品小店", 1, "110100");
        // The state string reads as a status, then name:price x stock for each spec. The product
        // therefore starts with one default spec at price 20 and 10 in stock, as "默认:20x10" shows
        // later.
        String goods = Admin.goods(server, autId, "绿茶", "102", "1", 20, 10, 10);
        MerchantGatesTest.mine(true).findViewById(R.id.b_shop_manager).performClick();
        ActivityController<GoodsManageActivity> manage = nextScreen(GoodsManageActivity.class);
        ListView list = manage.get().findViewById(R.id.lv_goods);
        // Clicking this tab lists the product; the wait checks both the single row and its name
        // before the price is read.
        manage.get().findViewById(R.id.tv_billion_audits).performClick();
        await(() -> list.getChildCount() == 1 && "绿茶".equals(text(list.getChildAt(0), R.id.tv_name)));
        assertEquals("20", text(list.getChildAt(0), R.id.tv_price));

        EditGoodsActivity edit = edit(list, 1);
        type(edit, R.id.goods_name, "明前绿茶");
        edit.findViewById(R.id.tv_tianjia).performClick();
        ListView specs = edit.findViewById(R.id.lv_kucun);
        await(() -> specs.getChildCount() == 2);
        NewlyGoodsActivityTest.spec(specs.getChildAt(1), "礼盒", "35", "5");
        // Rate entry 3 chosen for the first spec is what the reopened screen later shows as "30%".
        NewlyGoodsActivityTest.rate(specs.getChildAt(0), 3);
        edit.findViewById(R.id.iv_baocun).performClick();
        await(edit::isFinishing);
        assertTrue(ShadowToast.showedToast("编辑成功"));
        // Saving keeps status 0 and appends the new spec; "礼盒:35x5" is price 35 with 5 in stock.
        assertEquals("0 默认:20x10,礼盒:35x5", Admin.goodsState(server, goods));

        // The test relies on pause then resume reloading the list, so the renamed product shows
        // without building a new screen.
        manage.pause().resume();
        await(() -> list.getChildCount() == 1 && "明前绿茶".equals(text(list.getChildAt(0), R.id.tv_name)));
        EditGoodsActivity again = edit(list, 2);
        assertEquals("30%", text(((ListView) again.findViewById(R.id.lv_kucun)).getChildAt(0), R.id.tv_percent));
        ((ListView) again.findViewById(R.id.lv_kucun)).getChildAt(0).findViewById(R.id.tv_dele).performClick();
        await(() -> ShadowToast.showedToast("删除成功"));
        // The spec delete reaches the server at once, with no save click, and leaves only the
        // added spec.
        assertEquals("0 礼盒:35x5", Admin.goodsState(server, goods));

        manage.pause().resume();
        list.getChildAt(0).findViewById(R.id.iv_shanchu).performClick();
        // Deleting asks first in a popup; only its delete button sends the request.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_dele).performClick();
        await(() -> list.getChildCount() == 0);
        // Removing the product empties the list and leaves the record at status 3 with its last
        // spec intact.
        assertEquals("3 礼盒:35x5", Admin.goodsState(server, goods));
    }
}
