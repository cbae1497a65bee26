/*
 * Checks product, group and post management for a shop created through the admin API, each test
 * opening its list screen with the shop id. Products are published through the add screen, with
 * one photo fed in by calling onActivityResult directly. Groups are filled through the product
 * picker, whose result is handed back by hand. Posts are published, answered and deleted. Empty
 * lists announce themselves with the 数据为空 toast, which the tests wait for at several points.
 */
package com.telvonia.nyhshopb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.fragment.FirstFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Admin;

/** Products, product groups, posts of a legacy shop, each from its first screen. */
public class ShopManageGoodsTest extends ShopScreens {

    /** Taps the sure button of the confirm dialog the screen shows. */
    private static void confirm(FragmentActivity screen) throws Exception {
        // The dialog is found by the tag sure_cancel, so the delete tap that shows it must come
        // first.
        click(dialog(screen, "sure_cancel").findViewById(R.id.sure));
    }

    /** Fills the add-product screen with one photo and publishes. */
    private static void publish(ShopAddRecommendProductActivity add, String name) throws Exception {
        type(add, R.id.product_name, name);
        type(add, R.id.retail_price, "12");
        type(add, R.id.preferential_price, "10");
        type(add, R.id.describe, "新鲜");
        // The photo reaches the screen by calling onActivityResult directly with request code 188
        // and the picked intent.
        add.onActivityResult(188, Activity.RESULT_OK, picked("photo.png"));
        click(add, R.id.recommend);
        toast("发布成功");
    }

    @Test
    public void productsAreListedShownChangedDeletedAndAdded() throws Exception {
        String shop = Admin.sysShop(server, login("13700000051"), "五一小店", "10025");
        ActivityController<ProductManageActivity> list = open(ProductManageActivity.class, shop);
        // A shop with no products shows the empty toast when the list opens.
        toast("数据为空");

        click(list.get(), R.id.toolbar_subtitle);
        Intent add = started(ShopAddRecommendProductActivity.class);
        assertEquals("0", add.getStringExtra("type"));
        // 梨 is published with type "0"; the recommend list below, built with type "2", still shows
        // empty, and only 苹果 added from it appears there.
        publish(Robolectric.buildActivity(ShopAddRecommendProductActivity.class, add).setup().get(), "梨");
        ActivityController<ShopRecommendListActivity> recommended = Robolectric.buildActivity(ShopRecommendListActivity.class,
                new Intent().putExtra("shopId", shop).putExtra("type", "2")).setup();
        await(() -> recommended.get().findViewById(R.id.recycler_view).getVisibility() == View.GONE);
        click(recommended.get(), R.id.add_recommend);
        publish(next(ShopAddRecommendProductActivity.class), "苹果");
        assertEquals("苹果", text(row(back(recommended), R.id.recycler_view, 0), R.id.name));
        assertEquals(1, ((RecyclerView) recommended.get().findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // Asking for row 1 waits until both products are listed; 苹果 is row 0, ahead of 梨.
        row(back(list), R.id.recycler_view, 1);
        View item = row(list.get(), R.id.recycler_view, 0);
        assertEquals("苹果", text(item, R.id.name));
        // The preferential price 10 is shown as ¥10.
        assertEquals("¥10", text(item, R.id.preferential_price));
        click(item.findViewById(R.id.product_ly));
        ActivityController<ProductDetailActivity> detail = nextScreen(ProductDetailActivity.class);
        await(() -> text(detail.get(), R.id.name).equals("苹果"));
        assertEquals("1张", text(detail.get(), R.id.photo_num));

        click(detail.get(), R.id.toolbar_submenu);
        ChangeProductActivity change = next(ChangeProductActivity.class);
        await(() -> text(change, R.id.product_name).equals("苹果"));
        type(change, R.id.product_name, "红苹果");
        type(change, R.id.preferential_price, "9");
        // A second photo added during the change raises the count from 1张 to 2张, as checked after
        // going back.
        change.onActivityResult(188, Activity.RESULT_OK, picked("photo.png"));
        click(change, R.id.recommend);
        toast("修改成功");
        assertTrue(change.isFinishing());
        ProductDetailActivity shown = back(detail);
        await(() -> text(shown, R.id.name).equals("红苹果"));
        // The changed price 9 is shown without a currency sign on the detail.
        assertEquals("9", text(shown, R.id.preferential_price));
        assertEquals("2张", text(shown, R.id.photo_num));

        // Deleting from the detail finishes it and leaves only 梨 in the product list.
        click(detail.get(), R.id.toolbar_subtitle);
        confirm(detail.get());
        await(() -> detail.get().isFinishing());
        RecyclerView left = back(list).findViewById(R.id.recycler_view);
        await(() -> left.getAdapter().getItemCount() == 1 && text(row(left, 0), R.id.name).equals("梨"));
    }

    @Test
    public void groupsGetProductsAddedAndRemoved() throws Exception {
        String shop = Admin.sysShop(server, login("13700000052"), "五二小店", "10025");
        for (String name : new String[]{"梨", "桃"}) {
            // Both products are published from add screens built directly with type "0", skipping
            // the product list.
            publish(Robolectric.buildActivity(ShopAddRecommendProductActivity.class,
                    new Intent().putExtra("shopId", shop).putExtra("type", "0")).setup().get(), name);
        }
        ProductManageActivity products = open(ProductManageActivity.class, shop).get();
        // Waiting for row 1 makes sure both products exist before the groups open.
        row(products, R.id.recycler_view, 1);
        click(products, R.id.product_group);
        ActivityController<ProductGroupActivity> groups = nextScreen(ProductGroupActivity.class);
        toast("数据为空");

        click(groups.get(), R.id.toolbar_subtitle);
        AddProductGroupActivity addGroup = next(AddProductGroupActivity.class);
        type(addGroup, R.id.group_name, "水果");
        click(addGroup, R.id.next);
        toast("添加成功");
        // Saving the group name starts the picker; the picker is built from that exact intent so
        // its result can be handed back.
        Intent pick = started(SelectProductListActivity.class);
        SelectProductListActivity select = Robolectric.buildActivity(SelectProductListActivity.class, pick).setup().get();
        click(row(select, R.id.recycler_view, 0).findViewById(R.id.checkbox));
        // setSubTitle() is used here for the view it returns; one checked product reads 完成(1).
        assertEquals("完成(1)", select.setSubTitle().getText().toString());
        click(select, R.id.toolbar_subtitle);
        toast("添加成功");
        assertTrue(select.isFinishing());
        // The picker's OK result is handed back by hand, after which the add-group screen finishes
        // as well.
        shadowOf(addGroup).receiveResult(pick, Activity.RESULT_OK, null);
        assertTrue(addGroup.isFinishing());

        View group = row(back(groups), R.id.recycler_view, 0);
        assertEquals("水果", text(group, R.id.group_name));
        assertEquals("共1件", text(group, R.id.product_num));
        click(group.findViewById(R.id.product_group));
        GroupProductListActivity members = next(GroupProductListActivity.class);
        String member = text(row(members, R.id.recycler_view, 0), R.id.name);
        // Either product is accepted as the member, so the check doesn't depend on the picker's
        // order.
        assertTrue(member.equals("梨") || member.equals("桃"));
        // pulling up past the only page keeps the one member, shown once
        ShadowToast.reset();
        FirstFragmentTest.drag(members.findViewById(R.id.pull_to_refresh), -400);
        toast("数据为空");
        assertEquals(1, ((RecyclerView) members.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, members.findViewById(R.id.recycler_view).getVisibility());
        click(members, R.id.toolbar_subtitle);
        // The toolbar subtitle shows the removal bar, whose checkbox marks the members for
        // removal.
        assertEquals(View.VISIBLE, members.findViewById(R.id.remove_product_ly).getVisibility());
        click(members.findViewById(R.id.remove_product_ly).findViewById(R.id.checkbox));
        click(members, R.id.remove_product);
        toast("移除成功");
        // Removing the only member empties the group, so the empty toast follows.
        toast("数据为空");

        back(groups);
        // The group row is re-read in the wait until its count drops to 共0件.
        await(() -> text(row(groups.get(), R.id.recycler_view, 0), R.id.product_num).equals("共0件"));
        click(row(groups.get(), R.id.recycler_view, 0).findViewById(R.id.delete));
        confirm(groups.get());
        toast("删除成功");
        toast("数据为空");
    }

    @Test
    public void pickingAllOfAnEmptyShopKeepsThePicker() throws Exception {
        String shop = Admin.sysShop(server, login("13700000056"), "空空小店", "10025");
        // Opened with flag "1" on a shop with no products, the picker shows the empty toast.
        SelectProductListActivity select = Robolectric.buildActivity(SelectProductListActivity.class,
                new Intent().putExtra("flag", "1").putExtra("groupId", "1").putExtra("shopId", shop)).setup().get();
        toast("数据为空");
        click(select.findViewById(R.id.remove_product_ly).findViewById(R.id.checkbox));
        click(select.findViewById(R.id.remove_product_ly).findViewById(R.id.checkbox));
        // Toggling the select-all box twice leaves nothing picked, so the subtitle reads plain 完成
        // with no count.
        assertEquals("完成", select.setSubTitle().getText().toString());
    }

    @Test
    public void postsArePublishedWithAPhotoRepliedToAndDeleted() throws Exception {
        String shop = Admin.sysShop(server, login("13700000053"), "五三小店", "10025");
        ActivityController<ShopDynamicsActivity> posts = open(ShopDynamicsActivity.class, shop);
        // A new shop shows the no-posts view.
        await(() -> posts.get().findViewById(R.id.no_dynamics).getVisibility() == View.VISIBLE);

        click(posts.get(), R.id.release_dynamics);
        ReleaseDynamicsActivity release = next(ReleaseDynamicsActivity.class);
        type(release, R.id.describe, "新品到店");
        // The photo is fed in the same way as for products.
        release.onActivityResult(188, Activity.RESULT_OK, picked("photo.png"));
        click(release, R.id.release);
        toast("发布成功");

        View post = row(back(posts), R.id.recycler_view, 0);
        assertEquals("新品到店", text(post, R.id.describe));
        // The post's image list holds the one photo.
        assertEquals(1, ((RecyclerView) post.findViewById(R.id.recycler_img)).getAdapter().getItemCount());
        // Another user comments through the admin API before the detail opens, so the comment is
        // there to answer.
        Admin.postComment(server, shop, Admin.user(server, "13700000054", "abc12345"), "什么时候开门？");
        click(post.findViewById(R.id.dynamics_ly));
        DynamicsDetailActivity detail = next(DynamicsDetailActivity.class);
        View comment = row(detail, R.id.recycler_replay, 0);
        assertEquals("什么时候开门？", text(comment, R.id.content));
        // Tapping the comment aims the reply at it; the reply then appears as that comment's reply
        // text.
        click(comment.findViewById(R.id.dynamics_comment_ly));
        type(detail, R.id.comment_content, "九点");
        click(detail, R.id.sub_comment);
        toast("回复评论成功！");
        await(() -> text(row(detail, R.id.recycler_replay, 0), R.id.replay_content).equals("九点"));

        click(row(back(posts), R.id.recycler_view, 0).findViewById(R.id.delete));
        confirm(posts.get());
        toast("删除成功");
        // After deletion, the no-posts view shows again.
        await(() -> posts.get().findViewById(R.id.no_dynamics).getVisibility() == View.VISIBLE);
    }
}
