package com.telvonia.nyhshopb.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.fragment.PhotoFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Admin;

/** J48 and J49: the photo wall, and the company authentication with its photos and SMS code. */
public class ShopPhotoTest extends AppTest {

    /** The next screen the app asks for (the picture selector, the host's gallery and crop screen). */
    private static Intent asked() throws Exception {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static File photo(String name) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), name);
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) name.length()});
        return f;
    }

    /** Taps the grid's add cell and picks photos in the picture selector, which hands back their compressed copies. */
    private static void pickPhotos(Activity a, String... names) throws Exception {
        GridView grid = a.findViewById(R.id.add_images);
        await(() -> grid.getChildCount() > 0);
        int last = grid.getChildCount() - 1;
        grid.performItemClick(grid.getChildAt(last), last, last);
        Intent picker = asked();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String name : names) {
            LocalMedia media = new LocalMedia();
            media.setPath(photo(name).getPath());
            media.setCompressed(true);
            media.setCompressPath(media.getPath());
            picked.add(media);
        }
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    /** Adds photos on the add-photo screen the wall opened, and closes it as Android would. */
    private static void addPhotos(String... names) throws Exception {
        ActivityController<ShopAddPhotoActivity> add = Robolectric.buildActivity(ShopAddPhotoActivity.class, started(ShopAddPhotoActivity.class)).setup();
        pickPhotos(add.get(), names);
        add.get().findViewById(R.id.next).performClick();
        assertEquals("添加成功", toast());
        add.pause().stop().destroy();
    }

    /** How many photos the wall's page of this type ("" all, "1" environment, "2" goods) shows. */
    private static int shown(ShopPhotoWallActivity wall, String type) {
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
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopPhotoWallActivity.class).putExtra("shopId", shop);
        ActivityController<ShopPhotoWallActivity> wallScreen = Robolectric.buildActivity(ShopPhotoWallActivity.class, i).setup();
        ShopPhotoWallActivity wall = wallScreen.get();
        await(() -> shown(wall, "") == 0);

        // on "all", the dialog asks which kind
        wall.findViewById(R.id.add_photo).performClick();
        await(() -> wall.getSupportFragmentManager().findFragmentByTag("photo_wall") != null);
        DialogFragment kind = (DialogFragment) wall.getSupportFragmentManager().findFragmentByTag("photo_wall");
        kind.getView().findViewById(R.id.add_environment).performClick();
        addPhotos("hall.png", "door.png");
        kind.getView().findViewById(R.id.cancel).performClick();

        // on "goods", straight to the add screen
        ((ViewPager) wall.findViewById(R.id.view_pager)).setCurrentItem(2);
        wall.findViewById(R.id.add_photo).performClick();
        assertEquals("商品", toast());
        addPhotos("noodle.png");

        wallScreen.pause().resume();
        await(() -> shown(wall, "2") == 1);
        ((ViewPager) wall.findViewById(R.id.view_pager)).setCurrentItem(0);
        await(() -> shown(wall, "") == 3 && shown(wall, "1") == 2);
    }

    /** Fills one photo slot: the slot's dialog, the album, the host's gallery and crop screens. */
    private static void photoSlot(ShopSubjectAuthActivity auth, int slot, String name) throws Exception {
        auth.findViewById(slot).performClick();
        await(() -> auth.getSupportFragmentManager().findFragmentByTag("dialog_to_take_photo") != null);
        ((DialogFragment) auth.getSupportFragmentManager().findFragmentByTag("dialog_to_take_photo")).getView().findViewById(R.id.album).performClick();
        Intent gallery = asked();
        shadowOf(auth).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(name))));
        Intent crop = asked();
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(photo(name).toPath(), new File(out.getPath()).toPath());
        shadowOf(auth).receiveResult(crop, Activity.RESULT_OK, null);
        await(() -> auth.getSupportFragmentManager().findFragmentByTag("dialog_to_take_photo") == null);
    }

    @Test
    public void companyAuthenticationNeedsTheShopsSmsCode() throws Exception {
        String shop = Admin.sysShop(server, login("13800000491"), "认证店", "10025");
        Intent m = new Intent(RuntimeEnvironment.getApplication(), ShopManageActivity.class).putExtra("shopId", shop);
        ActivityController<ShopManageActivity> manageScreen = Robolectric.buildActivity(ShopManageActivity.class, m).setup();
        ShopManageActivity manage = manageScreen.get();
        await(() -> "认证店".equals(((TextView) manage.findViewById(R.id.name)).getText().toString()));
        manage.findViewById(R.id.shop_authentic).performClick();
        ActivityController<ShopSubjectAuthActivity> authScreen = Robolectric.buildActivity(ShopSubjectAuthActivity.class, started(ShopSubjectAuthActivity.class)).setup();
        ShopSubjectAuthActivity auth = authScreen.get();

        ((EditText) auth.findViewById(R.id.company_name)).setText("面馆餐饮有限公司");
        ((EditText) auth.findViewById(R.id.bl_num)).setText("91110105MA01ABCD1X");
        ((EditText) auth.findViewById(R.id.legal_person_name)).setText("王五");
        photoSlot(auth, R.id.bl_img, "licence.png");
        photoSlot(auth, R.id.id_just, "front.png");
        photoSlot(auth, R.id.id_back, "back.png");
        assertEquals("相册", toast());
        auth.findViewById(R.id.get_code).performClick();
        assertEquals("验证码发送成功", toast());
        String code = server.lastSmsCode("13800000491");

        // a wrong code is refused; the screen sends the form again each second, so the right code then passes
        ((EditText) auth.findViewById(R.id.code)).setText(code.equals("000000") ? "111111" : "000000");
        auth.findViewById(R.id.submit).performClick();
        assertEquals("验证码错误", toast());
        ((EditText) auth.findViewById(R.id.code)).setText(code);
        await(() -> "认证成功".equals(ShadowToast.getTextOfLatestToast()));
        await(auth::isFinishing);
        authScreen.pause().stop().destroy();

        TextView name = manage.findViewById(R.id.name);
        name.setText("");
        manageScreen.pause().resume();
        await(() -> "认证店".equals(name.getText().toString()));
        manage.findViewById(R.id.shop_authentic).performClick();
        await(() -> "店铺主体已认证".equals(ShadowToast.getTextOfLatestToast()));
    }
}
