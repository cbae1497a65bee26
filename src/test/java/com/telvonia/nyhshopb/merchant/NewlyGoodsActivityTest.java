/*
 * Releases a new product through the goods form, then approves it on the server and finds it
 * listed in its store. It picks a two-level category, adds and rates one spec, and picks logo,
 * carousel and detail pictures through the photo dialog and a faked gallery result. The form is
 * saved only after the uploads are kept. The static helpers are shared with the other merchant
 * tests: reading private fields by reflection, answering the gallery pick, finding RecyclerView
 * rows by text, and filling spec rows.
 */
package com.telvonia.nyhshopb.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.activity.NewlyGoodsActivity;
import com.telvonia.nyhshopb.activity.StoreDetailsActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Admin;

/** Releasing a product from the Mine tab's release button; once approved it is on sale in its store (a tall screen shows every row). */
@Config(qualifiers = "h2000dp")
public class NewlyGoodsActivityTest extends AppTest {

    /** What the screen keeps that no view shows (the category lists loaded, the uploads done). */
    static Object kept(Object screen, String name) throws Exception {
        // getDeclaredField searches only the screen's own class, so the name must exactly match a
        // field declared there; otherwise NoSuchFieldException is thrown.
        Field f = screen.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(screen);
    }

    /** Picks a picture from the gallery in the photo dialog the screen shows (the host's gallery answers). */
    static void pickPicture(FragmentActivity screen, int rgb) throws Exception {
        // Written under the app's files dir so the file URI handed back below points at a file
        // that exists.
        File picture = File.createTempFile("pic", ".png", RuntimeEnvironment.getApplication().getFilesDir());
        BufferedImage image = new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB);
        // Only one pixel gets the given color, so calls with different colors write different
        // pictures.
        image.setRGB(0, 0, rgb);
        ImageIO.write(image, "png", picture);
        // The test waits for both the tagged dialog fragment and its view before clicking its
        // album button.
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("dialog_to_take_photo") != null
                && screen.getSupportFragmentManager().findFragmentByTag("dialog_to_take_photo").getView() != null);
        screen.getSupportFragmentManager().findFragmentByTag("dialog_to_take_photo").getView().findViewById(R.id.album).performClick();
        // getNextStartedActivity consumes the intent started by the album click. The result is
        // then delivered back to the screen as if the gallery had returned the file.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, asked.getAction());
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** The row of the list whose text (view textId) is this, once it shows. */
    static View row(RecyclerView list, int textId, String text) throws Exception {
        View[] found = new View[1];
        // Each poll rescans the attached rows, and with duplicate texts the last match wins. Rows
        // off screen are not children, so only rows currently laid out can be found.
        await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text.equals(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString())) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The user fills in a spec row of the goods form. */
    static void spec(View row, String name, String price, String stock) {
        ((EditText) row.findViewById(R.id.ed_name)).setText(name);
        ((EditText) row.findViewById(R.id.ed_price)).setText(price);
        ((EditText) row.findViewById(R.id.ed_stock)).setText(stock);
    }

    /** The user picks the rate at this place of the list the spec row's rate opens. */
    static void rate(View row, int item) {
        // The rate list opens as a popup; item is passed as both position and id to select that
        // entry.
        row.findViewById(R.id.tv_percent).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, item, item);
    }

    @Test
    public void aReleasedProductIsOnSaleOnceApproved() throws Exception {
        String autId = Admin.openShop(server, login("13700000035"), "服装小店", 2, "110100");
        MerchantGatesTest.mine(true).findViewById(R.id.b_store_fb).performClick();
        NewlyGoodsActivity screen = next(NewlyGoodsActivity.class);

        type(screen, R.id.goods_name, "连衣裙");
        // The test waits until the screen holds its loaded second-level category lists before
        // opening the category dialog.
        await(() -> kept(screen, "erjiData") != null);
        screen.findViewById(R.id.fenlei_txt).performClick();
        // The picker is reached through its first list's root view, which also holds the second
        // list and the confirm button.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.recy_province).getRootView();
        row(dialog.findViewById(R.id.recy_province), R.id.province_province, "服饰").performClick();
        row(dialog.findViewById(R.id.recy_city), R.id.city_city, "女装").performClick();
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("服饰-女装", ((TextView) screen.findViewById(R.id.fenlei_txt)).getText().toString());

        screen.findViewById(R.id.tv_tianjia).performClick();
        ListView specs = screen.findViewById(R.id.lv_kucun);
        // The form starts with no spec rows, so one add click gives exactly one row to fill.
        await(() -> specs.getChildCount() == 1);
        spec(specs.getChildAt(0), "M码", "199", "20");
        rate(specs.getChildAt(0), 2);
        screen.findViewById(R.id.ll_kuaidi).performClick();

        // Three pictures in three colors: red for the logo, green for the first carousel cell,
        // blue for the first details cell. Each click opens the same photo dialog.
        screen.findViewById(R.id.iv_logo).performClick();
        pickPicture(screen, 0xff0000);
        AdapterView<?> carousel = screen.findViewById(R.id.gv_lunbo), details = screen.findViewById(R.id.gv_xiangqing);
        carousel.performItemClick(carousel.getChildAt(0), 0, 0);
        pickPicture(screen, 0x00ff00);
        details.performItemClick(details.getChildAt(0), 0, 0);
        pickPicture(screen, 0x0000ff);
        type(screen, R.id.ed_jianjie, "夏季新款");
        // The save waits until the logo URL and one URL in each picture list are kept, so all
        // three uploads are done first.
        await(() -> kept(screen, "logoUrl") != null && ((List<?>) kept(screen, "urlList")).size() == 1
                && ((List<?>) kept(screen, "urlList1")).size() == 1);
        screen.findViewById(R.id.iv_baocun).performClick();
        await(screen::isFinishing);
        assertTrue(ShadowToast.showedToast("添加成功"));
        String goods = Admin.lastGoods(server, autId);
        // The new product is stored with status 0 and its one spec at 199 with 20 in stock.
        assertEquals("0 M码:199x20", Admin.goodsState(server, goods));

        Admin.auditGoods(server, goods, true, null);
        // The store screen takes the shop id as an int extra, which is why the string id is
        // parsed.
        StoreDetailsActivity store = Robolectric.buildActivity(StoreDetailsActivity.class,
                new Intent().putExtra("id", Integer.parseInt(autId))).setup().get();
        ListView onSale = store.findViewById(R.id.lv_shop);
        await(() -> onSale.getChildCount() == 1);
        assertEquals("连衣裙", ((TextView) onSale.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }
}
