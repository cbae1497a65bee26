/*
 * Drives the shop-management screens under Robolectric against the stub server held by AppTest.
 * Each test creates a user and an online shop through Admin, opens a screen with that shop's id,
 * taps views and checks texts, toasts and the screens started next. Edits made on a child screen
 * show on the parent only after back pauses and resumes the parent's controller, which makes it
 * load the shop again. manage is the common starting point, and ShopPhotoTest uses it too;
 * showsText is used wherever a value arrives after setup.
 */
package com.telvonia.nyhshopb.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.telvonia.nyhshopb.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.Admin;

/** The dashboard, the shop's info, its QR code and poster, and the static pages. */
public class ShopManageTest extends ShopScreens {

    /**
     * Polls through await until the view's text matches, because screens fill their fields from
     * server replies after setup has returned; a plain text read could see the field before it is
     * filled.
     */
    private static void showsText(Activity a, int id, String text) throws Exception {
        await(() -> text.equals(text(a, id)));
    }

    /** The shop management screen of a new online shop of a new user, as the dashboard's tile opens it. */
    static ActivityController<ShopManageActivity> manage(String mobile, String shopName) throws Exception {
        // The id that Admin.sysShop returns becomes the shopId extra that open puts in the
        // starting intent.
        ActivityController<ShopManageActivity> c = open(ShopManageActivity.class, Admin.sysShop(server, login(mobile), shopName, "10025"));
        // Waiting for the shop's name means callers get a screen whose shop data has already
        // arrived.
        showsText(c.get(), R.id.name, shopName);
        return c;
    }

    @Test
    public void dashboardShowsTodayAndTheAnnouncements() throws Exception {
        String shop = Admin.sysShop(server, login("13800000451"), "花店", "10025");
        // One payment of 30.5 from a second user gives the dashboard today's figures to check.
        Admin.shopPayment(server, shop, Admin.user(server, "13800000452", "abc12345"), "wx", 30.5, "1");
        ShopManageMainActivity main = open(ShopManageMainActivity.class, shop).get();

        showsText(main, R.id.shop_name, "花店");
        // The amount 30.5 is shown with two decimals, as 30.50, next to an order count of 1.
        assertEquals("30.50", text(main, R.id.payment_today));
        assertEquals("1", text(main, R.id.payment_orders_number));
        RecyclerView notices = main.findViewById(R.id.recycler_view);
        // Exactly two announcement rows are expected before the first one is read and opened.
        await(() -> notices.getChildCount() == 2);
        assertEquals("平台服务升级公告", text(notices.getChildAt(0), R.id.title));
        assertEquals("2024-05-01", text(notices.getChildAt(0), R.id.time));
        // Tapping a row opens its detail screen, whose content is awaited because it arrives
        // later.
        notices.getChildAt(0).performClick();
        AnnouncementDetailActivity notice = next(AnnouncementDetailActivity.class);
        showsText(notice, R.id.content, "平台将于5月2日凌晨进行系统升级，期间暂停提现。");

        main.findViewById(R.id.shop_manage).performClick();
        // The shop tile must hand the same shop id on to the management screen.
        assertEquals(shop, started(ShopManageActivity.class).getStringExtra("shopId"));
    }

    @Test
    public void editTheShopsInfoAndPreviewIt() throws Exception {
        ActivityController<ShopManageActivity> manageScreen = manage("13800000461", "旧名");
        ShopManageActivity manage = manageScreen.get();
        manage.findViewById(R.id.shop_info).performClick();
        // nextScreen keeps the info screen's controller, so back can resume it later and make it
        // reload.
        ActivityController<ShopInfoActivity> infoScreen = nextScreen(ShopInfoActivity.class);
        ShopInfoActivity info = infoScreen.get();
        showsText(info, R.id.shop_name, "旧名");
        assertEquals("餐饮—中餐", text(info, R.id.classify));

        info.findViewById(R.id.shop_name).performClick();
        ChangeShopNameActivity rename = next(ChangeShopNameActivity.class);
        assertEquals("旧名", text(rename, R.id.shop_name));
        type(rename, R.id.shop_name, "新名");
        rename.findViewById(R.id.save).performClick();
        assertEquals("设置成功", toast());
        info.findViewById(R.id.shop_describe).performClick();
        ShopInstroductionActivity intro = next(ShopInstroductionActivity.class);
        type(intro, R.id.describe, "手工面条");
        intro.findViewById(R.id.save).performClick();
        assertEquals("设置成功", toast());
        // Resuming the info screen makes it fetch the shop again, so the new name and description
        // appear.
        back(infoScreen);
        showsText(info, R.id.shop_name, "新名");
        showsText(info, R.id.shop_describe, "手工面条");

        // a new photo: from the album, cropped by the host's crop screen, uploaded
        info.findViewById(R.id.add_photo).performClick();
        // album answers the photo dialog, the gallery pick and the crop screen in turn.
        album(info, photo("shop.png"));
        // The info screen finishes itself once the photo is handled, and its controller is then
        // taken through pause, stop and destroy by the test.
        await(() -> info.isFinishing());
        infoScreen.pause().stop().destroy();

        // The management screen reloads on resume and shows the edits; the preview then counts the
        // one uploaded photo.
        back(manageScreen);
        showsText(manage, R.id.name, "新名");
        showsText(manage, R.id.describe, "手工面条");
        manage.findViewById(R.id.browse_shop).performClick();
        ShopDetailActivity preview = next(ShopDetailActivity.class);
        showsText(preview, R.id.shop_name, "新名");
        assertEquals("商家信息：手工面条", text(preview, R.id.describe));
        assertEquals("1张", text(preview, R.id.photo_num));
        // The online marker stays hidden on this shop's preview.
        assertEquals(View.GONE, preview.findViewById(R.id.online).getVisibility());
    }

    @Test
    public void qrCodeAndPosterAreSavedAndSharingReportsNothingShared() throws Exception {
        ShopManageActivity manage = manage("13800000471", "二维码店").get();
        manage.findViewById(R.id.shop_qr_code).performClick();
        ShopQRcodeActivity qr = next(ShopQRcodeActivity.class);
        ImageView code = qr.findViewById(R.id.simple_code);
        // Saving waits until the simple code image has been drawn.
        await(() -> code.getDrawable() != null);
        // The poster layout stays hidden until its radio button is chosen, so the two saves store
        // the simple code first and the poster second.
        assertEquals(View.GONE, qr.findViewById(R.id.poster_code_ly).getVisibility());
        qr.findViewById(R.id.save).performClick();
        assertEquals("已保存到相册", toast());
        qr.findViewById(R.id.poster_code_radio).performClick();
        assertEquals(View.VISIBLE, qr.findViewById(R.id.poster_code_ly).getVisibility());
        qr.findViewById(R.id.save).performClick();
        assertEquals("已保存到相册", toast());
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // Both saves land in the public pictures directory, and the count expects it to hold just
        // those two files.
        assertEquals(2, saved.length);

        // sharing by SMS (no app needed) goes to the share service, which shares nothing here
        manage.findViewById(R.id.shop_share).performClick();
        // The share tile shows a popup window, and the first child of its content is the platform
        // grid.
        GridView platforms = (GridView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        // The same index is passed as position and id, and no item view is needed for the click.
        platforms.performItemClick(null, 4, 4);
        assertEquals("SMS分享失败", toast());
    }

    @Test
    public void payMethodMessagesAndOperationRecordPages() throws Exception {
        ShopManageActivity manage = manage("13800000501", "静态店").get();
        manage.findViewById(R.id.shop_pay_method).performClick();
        // Each static page is checked only by its toolbar title.
        assertEquals("支付方式", text(next(PayMethodActivity.class), R.id.toolbar_title));
        manage.findViewById(R.id.shop_message_push).performClick();
        assertEquals("消息通知", text(next(MessageCenterActivity.class), R.id.toolbar_title));
        manage.findViewById(R.id.shop_operation_record).performClick();
        assertEquals("操作记录", text(next(OperationRecordActivity.class), R.id.toolbar_title));
        manage.findViewById(R.id.shop_video).performClick();
        // The video tile is checked by its toast rather than by a screen.
        assertEquals("暂无视频", toast());
    }
}
