package com.telvonia.nyhshopb.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.Admin;

/** J45–J47 and J50: the dashboard, the shop's info, its QR code and poster, and the static pages. */
public class ShopManageTest extends AppTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void showsText(Activity a, int id, String text) throws Exception {
        await(() -> text.equals(text(a, id)));
    }

    /** The next screen the app asks for, by an intent of its action (the host's gallery, crop screen). */
    private static Intent asked() throws Exception {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The shop management screen of a new online shop of a new user, as the dashboard's tile opens it. */
    private static ActivityController<ShopManageActivity> manage(String mobile, String shopName) throws Exception {
        String shop = Admin.sysShop(server, login(mobile), shopName, "10025");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopManageActivity.class).putExtra("shopId", shop);
        ActivityController<ShopManageActivity> c = Robolectric.buildActivity(ShopManageActivity.class, i).setup();
        showsText(c.get(), R.id.name, shopName);
        return c;
    }

    @Test
    public void dashboardShowsTodayAndTheAnnouncements() throws Exception {
        String shop = Admin.sysShop(server, login("13800000451"), "花店", "10025");
        Admin.shopPayment(server, shop, Admin.user(server, "13800000452", "abc12345"), "wx", 30.5, "1");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopManageMainActivity.class).putExtra("shopId", shop);
        ShopManageMainActivity main = Robolectric.buildActivity(ShopManageMainActivity.class, i).setup().get();

        showsText(main, R.id.shop_name, "花店");
        assertEquals("30.50", text(main, R.id.payment_today));
        assertEquals("1", text(main, R.id.payment_orders_number));
        RecyclerView notices = main.findViewById(R.id.recycler_view);
        await(() -> notices.getChildCount() == 2);
        assertEquals("平台服务升级公告", ((TextView) notices.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("2024-05-01", ((TextView) notices.getChildAt(0).findViewById(R.id.time)).getText().toString());
        notices.getChildAt(0).performClick();
        AnnouncementDetailActivity notice = next(AnnouncementDetailActivity.class);
        showsText(notice, R.id.content, "平台将于5月2日凌晨进行系统升级，期间暂停提现。");

        main.findViewById(R.id.shop_manage).performClick();
        assertEquals(shop, started(ShopManageActivity.class).getStringExtra("shopId"));
    }

    @Test
    public void editTheShopsInfoAndPreviewIt() throws Exception {
        ActivityController<ShopManageActivity> manageScreen = manage("13800000461", "旧名");
        ShopManageActivity manage = manageScreen.get();
        manage.findViewById(R.id.shop_info).performClick();
        ActivityController<ShopInfoActivity> infoScreen = Robolectric.buildActivity(ShopInfoActivity.class, started(ShopInfoActivity.class)).setup();
        ShopInfoActivity info = infoScreen.get();
        showsText(info, R.id.shop_name, "旧名");
        assertEquals("餐饮—中餐", text(info, R.id.classify));

        info.findViewById(R.id.shop_name).performClick();
        ChangeShopNameActivity rename = next(ChangeShopNameActivity.class);
        assertEquals("旧名", text(rename, R.id.shop_name));
        ((EditText) rename.findViewById(R.id.shop_name)).setText("新名");
        rename.findViewById(R.id.save).performClick();
        assertEquals("设置成功", toast());
        info.findViewById(R.id.shop_describe).performClick();
        ShopInstroductionActivity intro = next(ShopInstroductionActivity.class);
        ((EditText) intro.findViewById(R.id.describe)).setText("手工面条");
        intro.findViewById(R.id.save).performClick();
        assertEquals("设置成功", toast());
        infoScreen.pause().resume();
        showsText(info, R.id.shop_name, "新名");
        showsText(info, R.id.shop_describe, "手工面条");

        // a new photo: from the album, cropped by the host's crop screen, uploaded
        info.findViewById(R.id.add_photo).performClick();
        await(() -> info.getSupportFragmentManager().findFragmentByTag("dialog_to_take_photo") != null);
        ((DialogFragment) info.getSupportFragmentManager().findFragmentByTag("dialog_to_take_photo")).getView().findViewById(R.id.album).performClick();
        Intent gallery = asked();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File photo = new File(Environment.getExternalStorageDirectory(), "shop.png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = asked();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(photo.toPath(), new File(out.getPath()).toPath());
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        await(() -> info.isFinishing());
        infoScreen.pause().stop().destroy();

        manageScreen.pause().resume();
        showsText(manage, R.id.name, "新名");
        showsText(manage, R.id.describe, "手工面条");
        manage.findViewById(R.id.browse_shop).performClick();
        ShopDetailActivity preview = next(ShopDetailActivity.class);
        showsText(preview, R.id.shop_name, "新名");
        assertEquals("商家信息：手工面条", text(preview, R.id.describe));
        assertEquals("1张", text(preview, R.id.photo_num));
        assertEquals(View.GONE, preview.findViewById(R.id.online).getVisibility());
    }

    @Test
    public void qrCodeAndPosterAreSavedAndSharingReportsNothingShared() throws Exception {
        ShopManageActivity manage = manage("13800000471", "二维码店").get();
        manage.findViewById(R.id.shop_qr_code).performClick();
        ShopQRcodeActivity qr = next(ShopQRcodeActivity.class);
        ImageView code = qr.findViewById(R.id.simple_code);
        await(() -> code.getDrawable() != null);
        assertEquals(View.GONE, qr.findViewById(R.id.poster_code_ly).getVisibility());
        qr.findViewById(R.id.save).performClick();
        assertEquals("已保存到相册", toast());
        qr.findViewById(R.id.poster_code_radio).performClick();
        assertEquals(View.VISIBLE, qr.findViewById(R.id.poster_code_ly).getVisibility());
        qr.findViewById(R.id.save).performClick();
        assertEquals("已保存到相册", toast());
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(2, saved.length);

        // sharing by SMS (no app needed) goes to the share service, which shares nothing here
        manage.findViewById(R.id.shop_share).performClick();
        GridView platforms = (GridView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        platforms.performItemClick(null, 4, 4);
        assertEquals("SMS分享失败", toast());
    }

    @Test
    public void payMethodMessagesAndOperationRecordPages() throws Exception {
        ShopManageActivity manage = manage("13800000501", "静态店").get();
        manage.findViewById(R.id.shop_pay_method).performClick();
        assertEquals("支付方式", text(next(PayMethodActivity.class), R.id.toolbar_title));
        manage.findViewById(R.id.shop_message_push).performClick();
        assertEquals("消息通知", text(next(MessageCenterActivity.class), R.id.toolbar_title));
        manage.findViewById(R.id.shop_operation_record).performClick();
        assertEquals("操作记录", text(next(OperationRecordActivity.class), R.id.toolbar_title));
        manage.findViewById(R.id.shop_video).performClick();
        assertEquals("暂无视频", toast());
    }
}
