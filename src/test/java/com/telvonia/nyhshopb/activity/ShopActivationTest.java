package com.telvonia.nyhshopb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.MainActivity;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.widget.UpLoadActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.Admin;

/** J44: the activation wizard, from the discount to the submitted shop, and the admin's audit after it. */
public class ShopActivationTest extends AppTest {

    /** Taps the grid's add cell and picks photos in the picture selector, which hands back their compressed copies. */
    private static void pickPhoto(Activity a, String... names) throws Exception {
        GridView grid = a.findViewById(R.id.add_images);
        await(() -> grid.getChildCount() > 0);
        int last = grid.getChildCount() - 1;
        grid.performItemClick(grid.getChildAt(last), last, last);
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String name : names) {
            File photo = new File(Environment.getExternalStorageDirectory(), name);
            Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1});
            LocalMedia media = new LocalMedia();
            media.setPath(photo.getPath());
            media.setCompressed(true);
            media.setCompressPath(photo.getPath());
            picked.add(media);
        }
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    private static String listedState(MainActivity list) throws Exception {
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        await(() -> rv.getChildCount() == 1);
        return ((TextView) rv.getChildAt(0).findViewById(R.id.state)).getText().toString();
    }

    @Test
    public void activationWizardSubmitsTheShopForAudit() throws Exception {
        String shop = Admin.sysShop(server, login("13800000441"), "面馆", "0");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopActivationActivity.class).putExtra("shopId", shop);
        Robolectric.buildActivity(ShopActivationActivity.class, i).setup().get().findViewById(R.id.next).performClick();

        ShopSetDiscountActivity discount = next(ShopSetDiscountActivity.class);
        type(discount, R.id.discount_num, "8.5");
        type(discount, R.id.guarantee_amount, "100");
        discount.findViewById(R.id.next).performClick();
        assertEquals("设置成功", toast());
        next(ShopSetPhotoActivity.class).findViewById(R.id.next).performClick();

        ActivityController<ShopAddPhotoActivity> photos = Robolectric.buildActivity(ShopAddPhotoActivity.class, started(ShopAddPhotoActivity.class)).setup();
        pickPhoto(photos.get(), "front.png", "side.png");
        photos.get().findViewById(R.id.next).performClick();
        assertEquals("店铺图片添加成功", toast());
        String cover = UpLoadActivity.getBackUrls().get(0);
        ShopRecommendActivity recommend = next(ShopRecommendActivity.class);
        photos.pause().stop().destroy();
        recommend.findViewById(R.id.recommend).performClick();

        ShopAddRecommendProductActivity product = next(ShopAddRecommendProductActivity.class);
        type(product, R.id.product_name, "牛肉面");
        type(product, R.id.retail_price, "20");
        type(product, R.id.preferential_price, "15");
        type(product, R.id.describe, "招牌面");
        pickPhoto(product, "noodle.png");
        product.findViewById(R.id.recommend).performClick();
        assertEquals("发布成功", toast());
        next(ShopRecommendListActivity.class).findViewById(R.id.next).performClick();

        ShopDetailActivity preview = next(ShopDetailActivity.class);
        await(() -> "面馆".equals(((TextView) preview.findViewById(R.id.shop_name)).getText().toString()));
        assertEquals("8.5折", ((TextView) preview.findViewById(R.id.discount_num)).getText().toString());
        assertEquals("1张", ((TextView) preview.findViewById(R.id.photo_num)).getText().toString());
        await(() -> Admin.reads(server, cover) > 0);
        GridView goods = preview.findViewById(R.id.grid_view);
        await(() -> goods.getChildCount() == 1);
        assertEquals("牛肉面", ((TextView) goods.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.online).getVisibility());
        preview.findViewById(R.id.online).performClick();
        assertEquals("激活成功", toast());
        ShopActivationSubmitActivity submitted = next(ShopActivationSubmitActivity.class);
        submitted.findViewById(R.id.sure).performClick();
        assertTrue(submitted.isFinishing());

        // the shop waits for the audit; the admin's pass puts it online
        assertEquals("审核中", listedState(Robolectric.buildActivity(MainActivity.class).setup().get()));
        Admin.approveSysShop(server, shop);
        assertEquals("上线成功", listedState(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }
}
