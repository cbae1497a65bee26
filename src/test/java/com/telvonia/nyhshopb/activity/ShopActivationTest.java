/*
 * Walks a new shop through the activation wizard in the order its screens chain: discount, photo
 * intro, photo upload, recommended product, recommended list, preview, then submission. Values
 * typed along the way are checked again on the preview. The admin's approval afterwards changes
 * the state shown for the shop on the main screen's list.
 */
package com.telvonia.nyhshopb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.telvonia.nyhshopb.MainActivity;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.widget.UpLoadActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.Admin;

/** The activation wizard, from the discount to the submitted shop, and the admin's audit after it. */
public class ShopActivationTest extends ShopScreens {

    /**
     * Expects the main screen's list to settle at exactly one row and returns that row's state
     * text.
     */
    private static String listedState(MainActivity list) throws Exception {
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        await(() -> rv.getChildCount() == 1);
        return text(rv.getChildAt(0), R.id.state);
    }

    @Test
    public void activationWizardSubmitsTheShopForAudit() throws Exception {
        // The shop is created for the owner just logged in, and its id opens the first wizard
        // screen.
        String shop = Admin.sysShop(server, login("13800000441"), "面馆", "0");
        open(ShopActivationActivity.class, shop).get().findViewById(R.id.next).performClick();

        ShopSetDiscountActivity discount = next(ShopSetDiscountActivity.class);
        type(discount, R.id.discount_num, "8.5");
        type(discount, R.id.guarantee_amount, "100");
        discount.findViewById(R.id.next).performClick();
        assertEquals("设置成功", toast());
        next(ShopSetPhotoActivity.class).findViewById(R.id.next).performClick();

        ActivityController<ShopAddPhotoActivity> photos = nextScreen(ShopAddPhotoActivity.class);
        pickPhotos(photos.get(), "front.png", "side.png");
        photos.get().findViewById(R.id.next).performClick();
        assertEquals("店铺图片添加成功", toast());
        // The first uploaded photo's URL is kept so the preview can later be checked to have
        // fetched it from the server.
        String cover = UpLoadActivity.getBackUrls().get(0);
        ShopRecommendActivity recommend = next(ShopRecommendActivity.class);
        // The photo screen is taken through pause, stop and destroy only after the next screen has
        // been captured.
        photos.pause().stop().destroy();
        recommend.findViewById(R.id.recommend).performClick();

        ShopAddRecommendProductActivity product = next(ShopAddRecommendProductActivity.class);
        type(product, R.id.product_name, "牛肉面");
        type(product, R.id.retail_price, "20");
        type(product, R.id.preferential_price, "15");
        type(product, R.id.describe, "招牌面");
        pickPhotos(product, "noodle.png");
        product.findViewById(R.id.recommend).performClick();
        assertEquals("发布成功", toast());
        next(ShopRecommendListActivity.class).findViewById(R.id.next).performClick();

        ShopDetailActivity preview = next(ShopDetailActivity.class);
        await(() -> "面馆".equals(text(preview, R.id.shop_name)));
        // The 8.5 typed earlier shows as 8.5折, and the single photo uploaded shows as 1张.
        assertEquals("8.5折", text(preview, R.id.discount_num));
        assertEquals("1张", text(preview, R.id.photo_num));
        // The cover counts as shown only once the server has recorded at least one read of its
        // URL.
        await(() -> Admin.reads(server, cover) > 0);
        GridView goods = preview.findViewById(R.id.grid_view);
        await(() -> goods.getChildCount() == 1);
        assertEquals("牛肉面", text(goods.getChildAt(0), R.id.title));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.online).getVisibility());
        preview.findViewById(R.id.online).performClick();
        assertEquals("激活成功", toast());
        ShopActivationSubmitActivity submitted = next(ShopActivationSubmitActivity.class);
        submitted.findViewById(R.id.sure).performClick();
        assertTrue(submitted.isFinishing());

        // the shop waits for the audit; the admin's pass puts it online
        assertEquals("审核中", listedState(Robolectric.buildActivity(MainActivity.class).setup().get()));
        // Before the admin's approval the shop reads 审核中; after it, 上线成功.
        Admin.approveSysShop(server, shop);
        assertEquals("上线成功", listedState(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }
}
