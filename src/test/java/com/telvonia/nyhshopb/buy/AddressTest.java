/*
 * Tests delivery addresses reached from the settings screen and from the order screen, against the
 * stub server. Before a child screen opens, the list's controller is paused, and it is resumed
 * after the child finishes, which makes the list fetch again. A result that a child sets is handed
 * back by the test with receiveResult and the intent that started the child. The second test
 * refuses location to reach the province picker, then buys by home delivery and checks that the
 * server stores the address chosen on the order screen. The tall screen from the Config qualifiers
 * leaves room for the rows read by child index.
 */
package com.telvonia.nyhshopb.buy;

import static com.telvonia.nyhshopb.buy.MyOrdersTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Switch;

import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.activity.BarterNoBackProvincePickerActivity;
import com.telvonia.nyhshopb.activity.BarterPayResultOrderDetailActivity;
import com.telvonia.nyhshopb.activity.BarterProductDetailActivity;
import com.telvonia.nyhshopb.activity.BarterSubOrderActivity;
import com.telvonia.nyhshopb.activity.EditAddressActivity;
import com.telvonia.nyhshopb.activity.MyReceiveAddressActivity;
import com.telvonia.nyhshopb.activity.NewAddressActivity;
import com.telvonia.nyhshopb.activity.SetTingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.Admin;

/** Delivery addresses: add, edit, set the default, delete; the province picker; the order screen uses the chosen one. */
@Config(qualifiers = "w400dp-h3000dp")
public class AddressTest extends AppTest {

    @Test
    public void addEditSetDefaultAndDelete() throws Exception {
        login("13900000022");
        SetTingActivity settings = Robolectric.buildActivity(SetTingActivity.class).setup().get();
        settings.findViewById(R.id.address_manage).performClick();
        ActivityController<MyReceiveAddressActivity> screen = nextScreen(MyReceiveAddressActivity.class);
        MyReceiveAddressActivity list = screen.get();
        // A new user's list is empty, and the screen reports that by toast.
        await(() -> "数据为空".equals(ShadowToast.getTextOfLatestToast()));

        // The second address is the one added as default.
        add(screen, "张三", "13911112222", "北京市朝阳区一号", false);
        add(screen, "李四", "13933334444", "上海市浦东新区二号", true);
        RecyclerView rows = list.findViewById(R.id.recycler);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // The default address is listed first, and only its row shows the default mark.
        assertEquals("李四", text(rows, 0, R.id.name));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.address_default).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.address_default).getVisibility());

        rows.getChildAt(1).findViewById(R.id.edit).performClick();
        // Pausing the list here lets the later resume reload it with the edited address.
        screen.pause();
        EditAddressActivity edit = next(EditAddressActivity.class);
        assertEquals("北京市朝阳区一号", ((EditText) edit.findViewById(R.id.ed_adress)).getText().toString());
        // The edited address is also made default, so after the reload it moves to row 0.
        type(edit, R.id.ed_adress, "北京市海淀区三号");
        ((Switch) edit.findViewById(R.id.switch1)).setChecked(true);
        edit.findViewById(R.id.tv_baocun).performClick();
        await(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        screen.resume();
        await(() -> "张三".equals(text(rows, 0, R.id.name)));
        assertEquals("北京市海淀区三号", text(rows, 0, R.id.address));

        // The toolbar subtitle is tapped before the row's delete button, and the deletion is then
        // confirmed in a popup.
        list.findViewById(R.id.toolbar_subtitle).performClick();
        rows.getChildAt(0).findViewById(R.id.delete).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_dele).performClick();
        // Deleting the default leaves one row, and that row then shows the default mark.
        await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("李四", text(rows, 0, R.id.name));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.address_default).getVisibility());
    }

    @Test
    public void theProvincePickerWithoutLocationAndTheAddressTheOrderUses() throws Exception {
        String buyer = login("13900000122");
        Admin.setQuota(server, buyer, 100);
        String apples = BuyRulesTest.goods("13800000122", "丁店");
        Admin.deliveType(server, apples, "12");

        // location refused: the new-address screen offers the province picker, whose city fills the address
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        NewAddressActivity add = Robolectric.buildActivity(NewAddressActivity.class).setup().get();
        // The last permission request is answered with -1 for both permissions, the value Android
        // uses for denied, and the screen then starts the province picker.
        ShadowActivity.PermissionsRequest asked = shadowOf(add).getLastRequestedPermission();
        add.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1});
        // await(() -> true) lets the work posted by the permission result run.
        await(() -> true);
        // Implicit system permission intents queued ahead of the picker are consumed first.
        skipPermissionScreens();
        Intent pick = started(BarterNoBackProvincePickerActivity.class);
        // The picker is built from the very intent the address screen started.
        BarterNoBackProvincePickerActivity picker = Robolectric.buildActivity(BarterNoBackProvincePickerActivity.class, pick).setup().get();
        GridView cities = picker.findViewById(R.id.gv_fuwu);
        await(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 1);
        // The grid holds one city, and a view taken from the adapter is passed to the click.
        cities.performItemClick(cities.getAdapter().getView(0, null, cities), 0, 0);
        // The picker's result code and intent go back to the address screen together with the
        // original intent, so the screen can match the request.
        shadowOf(add).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("北京市", ((EditText) add.findViewById(R.id.ed_adress)).getText().toString());
        type(add, R.id.rd_name, "赵六");
        type(add, R.id.ed_phone, "13977778888");
        add.findViewById(R.id.tv_baocun).performClick();
        await(add::isFinishing);

        // the order screen shows the default address; another one chosen from the list replaces it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        BarterSubOrderActivity order = buyNowByHomeDelivery(apples);
        // The order screen starts with the address saved above.
        await(() -> "北京市".equals(BuyTest.text(order, R.id.address)));
        // A second address is saved through a fresh new-address screen while the order screen
        // stays open.
        save(Robolectric.buildActivity(NewAddressActivity.class).setup().get(), "钱七", "13988889999", "北京市西城区五号");
        CartTest.click(order.findViewById(R.id.address_ly));
        // The intent the order screen started for a result is kept, so the list's answer can be
        // handed back to it later.
        Intent choose = shadowOf(order).peekNextStartedActivityForResult().intent;
        MyReceiveAddressActivity list = next(MyReceiveAddressActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler);
        await(() -> rows.getAdapter() != null && rows.getChildCount() == 2);
        // Tapping the second row's body sets the list's result to that address.
        rows.getChildAt(1).findViewById(R.id.address_ly).performClick();
        shadowOf(order).receiveResult(choose, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("钱七", BuyTest.text(order, R.id.name));
        assertEquals("北京市西城区五号", BuyTest.text(order, R.id.address));
        // Payment starts from the pay option, and the permission screens are skipped before the
        // result detail screen.
        BuyTest.pay(order, R.id.ll_zfb_pay);
        skipPermissionScreens();
        next(BarterPayResultOrderDetailActivity.class);
        // The server's last order for the buyer carries the chosen address.
        assertEquals("北京市西城区五号", Admin.orderAddress(server, Admin.lastOrder(server, buyer)));
    }

    /** The system's permission screens this test answered or granted beforehand. */
    private static void skipPermissionScreens() throws Exception {
        // Intents without a component are implicit ones, here the system permission screens, and
        // they are consumed until one that names an activity is next. The method waits before each
        // check because the queue may be empty when it is reached.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent() == null) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        }
    }

    private static BarterSubOrderActivity buyNowByHomeDelivery(String goods) throws Exception {
        // Opens the product page, picks home delivery through peisong_2 and buys now.
        BarterProductDetailActivity page = CartTest.product(goods);
        CartTest.click(page.findViewById(R.id.peisong_2));
        return BuyTest.buyNow(page);
    }

    private void add(ActivityController<MyReceiveAddressActivity> screen, String name, String mobile, String address, boolean asDefault) throws Exception {
        // The list is paused before the new screen opens, so its resume reloads the rows.
        screen.get().findViewById(R.id.add_new_address_ly).performClick();
        screen.pause();
        NewAddressActivity add = next(NewAddressActivity.class);
        ((Switch) add.findViewById(R.id.switch1)).setChecked(asDefault);
        // The switch is set before saving, so the address is saved as default only when asked.
        save(add, name, mobile, address);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        screen.resume();
    }

    /** The user fills in the new-address form and saves it. */
    static void save(NewAddressActivity form, String name, String mobile, String address) throws Exception {
        // Types the three fields, saves and waits for the form to finish; the second test also
        // calls it with no list screen behind the form.
        type(form, R.id.rd_name, name);
        type(form, R.id.ed_phone, mobile);
        type(form, R.id.ed_adress, address);
        form.findViewById(R.id.tv_baocun).performClick();
        await(form::isFinishing);
    }
}
