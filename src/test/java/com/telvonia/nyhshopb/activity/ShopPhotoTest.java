/*
 * Tests the photo wall and the company authentication form against the stub server. The wall test
 * opens the add-photo screen twice, once through the kind dialog on the all page and once from the
 * goods page. After the wall is resumed, it counts each page's photos through its PhotoFragment
 * adapter. The authentication test fills three photo slots through the album flow, asks for an SMS
 * code and submits twice, reading the real code from the stub server.
 */
package com.telvonia.nyhshopb.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.fragment.PhotoFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Admin;

/** The photo wall, and the company authentication with its photos and SMS code. */
public class ShopPhotoTest extends ShopScreens {

    /** Adds photos on the add-photo screen the wall opened, and closes it as Android would. */
    private static void addPhotos(String... names) throws Exception {
        // The controller is taken so the test can end the add screen's lifecycle itself after
        // saving.
        ActivityController<ShopAddPhotoActivity> add = nextScreen(ShopAddPhotoActivity.class);
        pickPhotos(add.get(), names);
        add.get().findViewById(R.id.next).performClick();
        // Success is read from the toast before the add screen is closed.
        assertEquals("添加成功", toast());
        add.pause().stop().destroy();
    }

    /** How many photos the wall's page of this type ("" all, "1" environment, "2" goods) shows. */
    private static int shown(ShopPhotoWallActivity wall, String type) {
        // Looks for the PhotoFragment whose type argument matches and whose view exists. A page
        // the pager has not created yet gives -1, and a created page with no adapter gives 0, so
        // awaiting 0 can also pass before any photos load.
        for (Fragment f : wall.getSupportFragmentManager().getFragments())
            if (f instanceof PhotoFragment && type.equals(f.getArguments().getString("type")) && f.getView() != null) {
                RecyclerView.Adapter<?> a = ((RecyclerView) f.getView().findViewById(R.id.recycler_view)).getAdapter();
                return a == null ? 0 : a.getItemCount();
            }
        return -1;
    }

    @Test
    public void photoWallAddsEnvironmentAndGoodsPhotos() throws Exception {
        String shop = Admin.sysShop(server, login("13800000481"), "照片店", "10025");
        ActivityController<ShopPhotoWallActivity> wallScreen = open(ShopPhotoWallActivity.class, shop);
        ShopPhotoWallActivity wall = wallScreen.get();
        // The new shop's all page starts empty.
        await(() -> shown(wall, "") == 0);

        // on "all", the dialog asks which kind
        wall.findViewById(R.id.add_photo).performClick();
        // The kind dialog is kept in kind so it can be cancelled after the environment photos are
        // added.
        View kind = dialog(wall, "photo_wall");
        kind.findViewById(R.id.add_environment).performClick();
        addPhotos("hall.png", "door.png");
        kind.findViewById(R.id.cancel).performClick();

        // on "goods", straight to the add screen
        ((ViewPager) wall.findViewById(R.id.view_pager)).setCurrentItem(2);
        wall.findViewById(R.id.add_photo).performClick();
        assertEquals("商品", toast());
        addPhotos("noodle.png");

        back(wallScreen);
        // Resuming the wall makes it reload: goods shows its one photo, and the all page then
        // shows 3, the two environment photos plus the goods photo.
        await(() -> shown(wall, "2") == 1);
        ((ViewPager) wall.findViewById(R.id.view_pager)).setCurrentItem(0);
        await(() -> shown(wall, "") == 3 && shown(wall, "1") == 2);
    }

    /** Fills one photo slot: the slot's dialog, the album, the host's gallery and crop screens. */
    private static void photoSlot(ShopSubjectAuthActivity auth, int slot, String name) throws Exception {
        auth.findViewById(slot).performClick();
        album(auth, photo(name));
        // A slot is done once the photo dialog's fragment is gone.
        await(() -> auth.getSupportFragmentManager().findFragmentByTag("dialog_to_take_photo") == null);
    }

    @Test
    public void companyAuthenticationNeedsTheShopsSmsCode() throws Exception {
        ActivityController<ShopManageActivity> manageScreen = ShopManageTest.manage("13800000491", "认证店");
        ShopManageActivity manage = manageScreen.get();
        manage.findViewById(R.id.shop_authentic).performClick();
        ActivityController<ShopSubjectAuthActivity> authScreen = nextScreen(ShopSubjectAuthActivity.class);
        ShopSubjectAuthActivity auth = authScreen.get();

        type(auth, R.id.company_name, "面馆餐饮有限公司");
        type(auth, R.id.bl_num, "91110105MA01ABCD1X");
        type(auth, R.id.legal_person_name, "王五");
        photoSlot(auth, R.id.bl_img, "licence.png");
        photoSlot(auth, R.id.id_just, "front.png");
        photoSlot(auth, R.id.id_back, "back.png");
        assertEquals("相册", toast());
        auth.findViewById(R.id.get_code).performClick();
        assertEquals("验证码发送成功", toast());
        // The stub server records the last code it sent to this mobile.
        String code = server.lastSmsCode("13800000491");

        // a wrong code is refused; the form is sent once, so the right code is submitted again
        type(auth, R.id.code, code.equals("000000") ? "111111" : "000000");
        auth.findViewById(R.id.submit).performClick();
        assertEquals("验证码错误", toast());
        type(auth, R.id.code, code);
        auth.findViewById(R.id.submit).performClick();
        // Acceptance arrives later, so the toast is awaited, and then the screen finishing.
        await(() -> "认证成功".equals(ShadowToast.getTextOfLatestToast()));
        await(auth::isFinishing);
        authScreen.pause().stop().destroy();

        TextView name = manage.findViewById(R.id.name);
        // The name is cleared so that its return after back proves the management screen reloaded
        // on resume.
        name.setText("");
        back(manageScreen);
        await(() -> "认证店".equals(name.getText().toString()));
        manage.findViewById(R.id.shop_authentic).performClick();
        // Once the shop is authenticated, the same tile answers with a toast saying so.
        await(() -> "店铺主体已认证".equals(ShadowToast.getTextOfLatestToast()));
    }
}
