/*
 * Tests reviewing a purchase through the app's screens and the review endpoint. A completed order
 * is reviewed with ratings, text and two photos picked from a fake gallery. The buyer's review
 * list deletes one review and links to the product. The server's refusals are checked by posting
 * forms directly. Orders become completed through writeOff on the stubserver. Gallery serves image
 * rows from an in-memory SQLite table built from PHOTOS, so gallery must fill PHOTOS before it
 * registers the provider, whose onCreate reads the list.
 */
package com.telvonia.nyhshopb.buy;

import static com.telvonia.nyhshopb.buy.MyOrdersTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.activity.BarterMyEvaluateActivity;
import com.telvonia.nyhshopb.activity.BarterOrderListActivity;
import com.telvonia.nyhshopb.activity.BarterProductDetailActivity;
import com.telvonia.nyhshopb.activity.BarterProductEvaluateActivity;
import com.telvonia.nyhshopb.activity.BarterReleaseEvaluationActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ThreadPoolExecutor;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.Admin;

/** Review a purchase with ratings, text and photos; my reviews; the product's reviews. */
public class ReviewTest extends AppTest {
    /**
     * Files that the Gallery provider lists; gallery appends to it before registering the
     * provider, and onCreate copies it into the table.
     */
    static final List<File> PHOTOS = new ArrayList<>();

    /** The host's media store: its photos in a table, queried as SQL (the picture picker reads it). */
    public static class Gallery extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path makes an in-memory database, which lives only as long as this provider
            // instance.
            db = SQLiteDatabase.create(null);
            // Columns follow the media store's files table that the picker queries; each row
            // inserted below is a 600×600 JPEG image in the Camera bucket.
            db.execSQL("create table files (_id integer primary key, _data text, mime_type text, width integer, height integer,"
                    + " duration integer, _size integer, bucket_display_name text, _display_name text, bucket_id integer,"
                    + " date_added integer, media_type integer, orientation integer)");
            // Only path, size and name vary per photo; the other column values are fixed.
            for (File f : PHOTOS)
                db.execSQL("insert into files (_data, mime_type, width, height, duration, _size, bucket_display_name,"
                        + " _display_name, bucket_id, date_added, media_type, orientation)"
                        + " values (?, 'image/jpeg', 600, 600, 0, ?, 'Camera', ?, 1, 0, 1, 0)",
                        new Object[]{f.getAbsolutePath(), f.length(), f.getName()});
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle q, CancellationSignal signal) {
            // Any URI not under /external/file gets an empty cursor with the requested columns
            // rather than an error.
            if (!uri.getPath().startsWith("/external/file")) return new MatrixCursor(projection);
            // The bundle keys carry the SQL parts; a missing sort or limit comes back as null,
            // which SQLiteDatabase.query treats as none.
            return db.query("files", projection, q.getString(ContentProviderArgs.SELECTION), q.getStringArray(ContentProviderArgs.ARGS),
                    null, null, q.getString(ContentProviderArgs.SORT), q.getString(ContentProviderArgs.LIMIT));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The older overload is packed into the same bundle keys so that both paths run one
            // query; it passes no limit.
            Bundle q = new Bundle();
            q.putString(ContentProviderArgs.SELECTION, selection);
            q.putStringArray(ContentProviderArgs.ARGS, args);
            q.putString(ContentProviderArgs.SORT, sort);
            return query(uri, projection, q, null);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The last path segment is taken as the row id, and the cursor is closed by
            // try-with-resources once the file is opened.
            try (Cursor c = db.rawQuery("select _data from files where _id = ?", new String[]{uri.getLastPathSegment()})) {
                // An id with no row throws FileNotFoundException, the provider's failure for an
                // unreadable URI.
                if (!c.moveToFirst()) throw new FileNotFoundException(uri.toString());
                return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }

        @Override
        public String getType(Uri uri) { return "image/jpeg"; }

        /**
         * The gallery is read-only: inserts give null, and deletes and updates change nothing.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) { return null; }

        @Override
        public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Key names of the bundle query arguments, matching ContentResolver's QUERY_ARG_SQL_* strings.
     */
    interface ContentProviderArgs {
        String SELECTION = "android:query-arg-sql-selection", ARGS = "android:query-arg-sql-selection-args",
                SORT = "android:query-arg-sql-sort-order", LIMIT = "android:query-arg-sql-limit";
    }

    @Test
    public void reviewACompletedOrderWithRatingsTextAndTwoPhotos() throws Exception {
        String buyer = login("13900000025");
        String shop = Admin.openShop(server, Admin.user(server, "13800000025", "abc12345"), "果园小店", 1, "110100");
        String apples = Admin.goods(server, shop, "苹果", "101", "1", 100, 0, 10);
        Admin.setQuota(server, buyer, 1000);
        completedOrder(buyer, apples);
        // Two noise photos; the provider is registered here, after the files exist.
        gallery(2);

        // all orders, the completed one's "评价"
        mine().findViewById(R.id.all_order).performClick();
        BarterOrderListActivity all = next(BarterOrderListActivity.class);
        RecyclerView rows = tab(all, "0").getView().findViewById(R.id.recycler_view);
        await(() -> rows.getAdapter() != null && rows.getChildCount() == 1);
        // On a completed row, tv_right opens the review screen.
        rows.getChildAt(0).findViewById(R.id.tv_right).performClick();
        // The controller is kept to take the screen through pause, stop and destroy after it
        // finishes.
        ActivityController<BarterReleaseEvaluationActivity> screen = nextScreen(BarterReleaseEvaluationActivity.class);
        BarterReleaseEvaluationActivity review = screen.get();

        type(review, R.id.evaluate_content, "很甜，包装好");
        // Each of the five rating bars is set by tapping its fourth child, so all of them get the
        // same rating.
        for (int bar : new int[]{R.id.describe_bar, R.id.service_bar, R.id.quality_bar, R.id.logistics_bar, R.id.buy_bar})
            ((ViewGroup) review.findViewById(bar)).getChildAt(3).performClick();

        // the add slot opens the picture picker; two photos of the gallery come back compressed
        GridView images = review.findViewById(R.id.add_images);
        // Position 0 is the add slot while no photo is picked, and its click starts the picker for
        // a result.
        images.performItemClick(images.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult pick = shadowOf(review).getNextStartedActivityForResult();
        // The picker is built from the captured intent so that its result can be fed back to the
        // review screen below.
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).setup().get();
        androidx.recyclerview.widget.RecyclerView grid = picker.findViewById(R.id.picture_recycler);
        // Three cells for two photos: the photos sit at positions 1 and 2, which are the ones
        // checked.
        await(() -> grid.getAdapter() != null && grid.getChildCount() == 3);
        // the picker's loaders cancel every task of its I/O pool as they end, the compression too: they are done first
        ThreadPoolExecutor io = (ThreadPoolExecutor) PictureThreadUtils.getIoPool();
        await(() -> io.getActiveCount() == 0 && io.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle());
        grid.getChildAt(1).findViewById(R.id.btnCheck).performClick();
        grid.getChildAt(2).findViewById(R.id.btnCheck).performClick();
        picker.findViewById(R.id.picture_tv_ok).performClick();
        await(() -> picker.isFinishing());
        // The picker's result code and intent are handed to the review screen, as the host would
        // do on return.
        shadowOf(review).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Two photos plus the add slot give three grid items.
        assertEquals(3, images.getAdapter().getCount());

        // submit: the photos go to the storage, then the review is posted
        review.findViewById(R.id.submit).performClick();
        await(() -> review.isFinishing());
        // Ends the finished screen's lifecycle before the toast and the server's stored photos are
        // checked.
        screen.pause().stop().destroy();
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The server keeps the review's photo URLs comma-separated, and each of them must resolve
        // in the stub storage.
        String[] urls = Admin.reviewPhotos(server, apples).split(",");
        assertEquals(2, urls.length);
        for (String url : urls) assertNotNull(Admin.stored(server, url));
    }

    @Test
    public void myReviewsDeleteOneAndOpenTheProductWhoseReviewsShowIt() throws Exception {
        String buyer = login("13900000026");
        String shop = Admin.openShop(server, Admin.user(server, "13800000026", "abc12345"), "果园小店", 1, "110100");
        String apples = Admin.goods(server, shop, "苹果", "101", "1", 100, 0, 10);
        String pears = Admin.goods(server, shop, "梨", "101", "1", 100, 0, 10);
        Admin.setQuota(server, buyer, 1000);
        // Reviews posted straight to the endpoint; both orders are completed first.
        assertEquals("评论成功", review(buyer, completedOrder(buyer, apples), apples, "苹果很甜"));
        assertEquals("评论成功", review(buyer, completedOrder(buyer, pears), pears, "梨一般"));

        mine().findViewById(R.id.publish_comments_lin).performClick();
        BarterMyEvaluateActivity mine = next(BarterMyEvaluateActivity.class);
        RecyclerView rows = mine.findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // The later review, of pears, is row 0, and its shop_name field shows the product name.
        assertEquals("梨", text(rows, 0, R.id.shop_name));
        assertEquals("梨一般", text(rows, 0, R.id.commit_content));

        rows.getChildAt(0).findViewById(R.id.delete_evaluate).performClick();
        // The delete is confirmed by both the toast and the adapter dropping to one item.
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && rows.getAdapter().getItemCount() == 1);
        assertEquals("苹果很甜", text(rows, 0, R.id.commit_content));

        rows.getChildAt(0).findViewById(R.id.cover).performClick();
        // The cover tap starts the product page with the apples id as productId.
        assertEquals(apples, started(BarterProductDetailActivity.class).getStringExtra("productId"));
        // the product page's "more reviews" (extra "goodid") lists the review
        BarterProductEvaluateActivity reviews = Robolectric.buildActivity(BarterProductEvaluateActivity.class,
                new Intent().putExtra("goodid", apples)).setup().get();
        RecyclerView list = reviews.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("苹果很甜", text(list, 0, R.id.commit_content));
        // The reviewer's nickname shows as the buyer's mobile number.
        assertEquals("13900000026", text(list, 0, R.id.nickname));
    }

    @Test
    public void reviewRules() throws Exception {
        String buyer = login("13900000027");
        String shop = Admin.openShop(server, Admin.user(server, "13800000027", "abc12345"), "果园小店", 1, "110100");
        String apples = Admin.goods(server, shop, "苹果", "101", "1", 100, 0, 10);
        Admin.setQuota(server, buyer, 1000);
        String done = completedOrder(buyer, apples);
        // an order not completed yet, a second review of one order, a product the order doesn't hold
        assertEquals("订单未完成，不能评价", review(buyer, Admin.paidOrder(server, buyer, apples, 1, 1), apples, "x"));
        // Empty content is accepted; this review of done is the one the screen below meets as
        // already made.
        assertEquals("评论成功", review(buyer, done, apples, ""));
        String other = Admin.goods(server, shop, "梨", "101", "1", 100, 0, 10);
        // A fresh completed apples order, reviewed for pears, which it does not hold.
        assertEquals("订单中没有该商品", review(buyer, completedOrder(buyer, apples), other, "x"));

        // the screen shows the server's refusal and stays open
        BarterReleaseEvaluationActivity again = Robolectric.buildActivity(BarterReleaseEvaluationActivity.class,
                new Intent().putExtra("goodsId", apples).putExtra("orderId", done)).setup().get();
        again.findViewById(R.id.submit).performClick();
        await(() -> "该订单已评价".equals(ShadowToast.getTextOfLatestToast()));
        // On refusal the screen stays open, so isFinishing stays false.
        assertTrue(!again.isFinishing());

        // my list, empty for someone else
        login("13900000028");
        BarterMyEvaluateActivity none = Robolectric.buildActivity(BarterMyEvaluateActivity.class).setup().get();
        await(() -> {
            // The empty text view may not be present yet, and null keeps the wait going.
            TextView empty = none.findViewById(R.id.pull_to_refresh).findViewById(R.id.empty_text);
            return empty != null && "暂时没有你想要的内容".equals(empty.getText().toString());
        });
    }

    /** A paid order written off by the shop: completed, to be reviewed. */
    private static String completedOrder(String buyer, String goodsId) {
        // Two calls on the server make the order completed: pay for one unit, then write it off.
        String order = Admin.paidOrder(server, buyer, goodsId, 1, 1);
        Admin.writeOff(server, order);
        return order;
    }

    /** Posts a review as the review screen does; returns the server's message. */
    private static String review(String userId, String orderId, String goodsId, String content) throws Exception {
        // Only content is URL-encoded; the ids go in as given, the photo list is empty and all
        // five scores are 5.
        String form = "userId=" + userId + "&orderId=" + orderId + "&goodsId=" + goodsId + "&photo=&descScore=5&serviceScore=5"
                + "&qualityScore=5&packageScore=5&desireScore=5&content=" + URLEncoder.encode(content, "UTF-8");
        return post("/nyh-shop/barter/userevaluate/save", form);
    }

    /** n photos (noise, over the picker's 100 KB compression floor) in the host's gallery. */
    private static void gallery(int n) throws Exception {
        // Seeding with n makes the noise, and so each file, the same on every run with the same n.
        Random rnd = new Random(n);
        // A directory named by nanoTime keeps each call's files apart.
        File dir = new File(System.getProperty("java.io.tmpdir"), "gallery" + System.nanoTime());
        dir.mkdirs();
        for (int i = 0; i < n; i++) {
            BufferedImage im = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
            // A random colour per pixel keeps the JPEGs from compressing small.
            for (int y = 0; y < 600; y++) for (int x = 0; x < 600; x++) im.setRGB(x, y, rnd.nextInt());
            File f = new File(dir, "IMG_" + i + ".jpg");
            ImageIO.write(im, "jpg", f);
            PHOTOS.add(f);
        }
        // Registers Gallery under the media authority; its onCreate then reads PHOTOS.
        Robolectric.setupContentProvider(Gallery.class, "media");
    }
}
