package com.telvonia.nyhshopb.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.BarterMainActivity;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.activity.EditGoodsActivity;
import com.telvonia.nyhshopb.activity.GoodsManageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.Admin;

/** J36: the store's own goods by audit state: edit, delete a spec, delete, from the Mine tab (a tall screen shows every row). */
@Config(qualifiers = "h2000dp")
public class GoodsManageActivityTest extends AppTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the edit screen of the first product listed and waits for its specs. */
    private static EditGoodsActivity edit(ListView goods, int specs) throws Exception {
        goods.getChildAt(0).findViewById(R.id.iv_bianji).performClick();
        EditGoodsActivity screen = next(EditGoodsActivity.class);
        await(() -> ((ListView) screen.findViewById(R.id.lv_kucun)).getChildCount() == specs);
        return screen;
    }

    @Test
    public void theShopEditsItsGoodsDeletesASpecAndThenTheProduct() throws Exception {
        String autId = Admin.openShop(server, login("13700000036"), "商品小店", 1, "110100");
        String goods = Admin.goods(server, autId, "绿茶", "102", "1", 20, 10, 10);
        BarterMainActivity main = Robolectric.buildActivity(BarterMainActivity.class).setup().get();
        main.findViewById(R.id.mine).performClick();
        await(() -> main.findViewById(R.id.renzheng_status).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.b_shop_manager).performClick();
        ActivityController<GoodsManageActivity> manage =
                Robolectric.buildActivity(GoodsManageActivity.class, started(GoodsManageActivity.class)).setup();
        ListView list = manage.get().findViewById(R.id.lv_goods);
        manage.get().findViewById(R.id.tv_billion_audits).performClick();
        await(() -> list.getChildCount() == 1 && "绿茶".equals(text(list.getChildAt(0), R.id.tv_name)));
        assertEquals("20", text(list.getChildAt(0), R.id.tv_price));

        EditGoodsActivity edit = edit(list, 1);
        ((EditText) edit.findViewById(R.id.goods_name)).setText("明前绿茶");
        edit.findViewById(R.id.tv_tianjia).performClick();
        ListView specs = edit.findViewById(R.id.lv_kucun);
        await(() -> specs.getChildCount() == 2);
        ((EditText) specs.getChildAt(1).findViewById(R.id.ed_name)).setText("礼盒");
        ((EditText) specs.getChildAt(1).findViewById(R.id.ed_price)).setText("35");
        ((EditText) specs.getChildAt(1).findViewById(R.id.ed_stock)).setText("5");
        specs.getChildAt(0).findViewById(R.id.tv_percent).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 3, 3);
        edit.findViewById(R.id.iv_baocun).performClick();
        await(edit::isFinishing);
        assertTrue(ShadowToast.showedToast("编辑成功"));
        assertEquals("0 默认:20x10,礼盒:35x5", Admin.goodsState(server, goods));

        manage.pause().resume();
        await(() -> list.getChildCount() == 1 && "明前绿茶".equals(text(list.getChildAt(0), R.id.tv_name)));
        EditGoodsActivity again = edit(list, 2);
        assertEquals("30%", text(((ListView) again.findViewById(R.id.lv_kucun)).getChildAt(0), R.id.tv_percent));
        ((ListView) again.findViewById(R.id.lv_kucun)).getChildAt(0).findViewById(R.id.tv_dele).performClick();
        await(() -> ShadowToast.showedToast("删除成功"));
        assertEquals("0 礼盒:35x5", Admin.goodsState(server, goods));

        manage.pause().resume();
        list.getChildAt(0).findViewById(R.id.iv_shanchu).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_dele).performClick();
        await(() -> list.getChildCount() == 0);
        assertEquals("3 礼盒:35x5", Admin.goodsState(server, goods));
    }
}
