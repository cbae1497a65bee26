/*
 * Covers the message center, reached two ways, and its paging. The first test seeds a paid order
 * and two notices, opens the center from the home screen's icon, and checks that the system, order
 * and service tabs each show one row, opening the detail screens of the first two. The second
 * sends the push library's notification-opened broadcast and expects the center to start with
 * empty order and service tabs. The third loads eleven service notices and pulls for the second
 * page. The shown and rows helpers wait for a tab's fragment view before any lookup in it.
 */
package com.telvonia.nyhshopb.message;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telvonia.nyhshopb.AppTest;
import com.telvonia.nyhshopb.BarterMainActivity;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.activity.BarterMessageCenterActivity;
import com.telvonia.nyhshopb.activity.BarterMessageCenterOrderDetailActivity;
import com.telvonia.nyhshopb.activity.BarterSysMessageDetailActivity;
import com.telvonia.nyhshopb.activity.NewMessageActivity;
import com.telvonia.nyhshopb.fragment.FirstFragmentTest;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.Admin;

/** The message center, from the home's message icon and from a tapped push notification. */
public class MessageCenterTest extends AppTest {

    @Test
    public void systemOrderAndServiceNoticesFromTheHomeIcon() throws Exception {
        String me = login("13900000410");
        String shop = Admin.openShop(server, Admin.user(server, "13800000410", "abc12345"), "果园小店", 1, "110100");
        Admin.setQuota(server, me, 1000);
        // The paid order is what the order tab's single notice below comes from.
        Admin.paidOrder(server, me, Admin.goods(server, shop, "苹果", "101", "1", 100, 0, 10), 1, 1);
        // A notice posted with no user is expected in the system tab, one posted for this user
        // with type "3" in the service tab.
        Admin.notice(server, null, "1", "系统维护", "今晚十点系统维护", null);
        Admin.notice(server, me, "3", "服务到期", "您的服务即将到期", null);

        BarterMainActivity main = Robolectric.buildActivity(BarterMainActivity.class).setup().get();
        // The icon is not there straight after setup, so the test waits until it exists.
        await(() -> main.findViewById(R.id.message_center) != null);
        main.findViewById(R.id.message_center).performClick();
        NewMessageActivity center = next(NewMessageActivity.class);

        RecyclerView sys = rows(center, "sys");
        await(() -> sys.getChildCount() == 1);
        assertEquals("系统维护", text(sys, R.id.title));
        sys.getChildAt(0).findViewById(R.id.look_more).performClick();
        BarterSysMessageDetailActivity notice = next(BarterSysMessageDetailActivity.class);
        // The detail screen shows the full text of the notice, not just its title.
        assertEquals("今晚十点系统维护", ((TextView) notice.findViewById(R.id.content)).getText().toString());

        RecyclerView orders = rows(center, "order");
        await(() -> orders.getChildCount() == 1);
        assertEquals("支付成功", text(orders, R.id.title));
        orders.getChildAt(0).findViewById(R.id.look_more).performClick();
        BarterMessageCenterOrderDetailActivity order = next(BarterMessageCenterOrderDetailActivity.class);
        // The order detail loads after a server answer, so its state text is polled.
        await(() -> "未核销".equals(((TextView) order.findViewById(R.id.order_state)).getText().toString()));
        assertEquals("果园小店", ((TextView) order.findViewById(R.id.company_name)).getText().toString());

        RecyclerView service = rows(center, "service");
        await(() -> service.getChildCount() == 1);
        assertEquals("服务到期", text(service, R.id.title));
        // Service notices hide their detail link.
        assertEquals(View.GONE, service.getChildAt(0).findViewById(R.id.look_more).getVisibility());
    }

    @Test
    public void aTappedPushNotificationOpensTheMessageCenter() throws Exception {
        login("13900000411");
        // The category and package aim the broadcast at this app's own receiver, which opens the
        // message center.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory("com.telvonia.nyhshopb").setPackage("com.telvonia.nyhshopb"));
        BarterMessageCenterActivity center = next(BarterMessageCenterActivity.class);
        // no order or service notices for a new user: those tabs show their empty page
        for (String type : new String[]{"order", "service"}) {
            // The empty page sits inside the pull-to-refresh view and shows only once the tab's
            // empty load returns, hence a wait for each tab.
            View pull = shown(center, type).findViewById(R.id.pull_to_refresh);
            await(() -> {
                TextView empty = pull.findViewById(R.id.empty_text);
                return empty != null && empty.isShown() && "暂时没有你想要的内容".equals(empty.getText().toString());
            });
        }
    }

    /** Load more adds the next page of notices below the first (10 a page). */
    @Test
    @Config(qualifiers = "h2000dp")
    public void loadMoreAddsTheNextPageOfNotices() throws Exception {
        String me = login("13900000412");
        // Eleven notices fill one page of ten and leave one for the second page.
        for (int i = 1; i <= 11; i++) Admin.notice(server, me, "3", "服务" + i, "内容" + i, null);
        BarterMessageCenterActivity center = Robolectric.buildActivity(BarterMessageCenterActivity.class).setup().get();
        RecyclerView service = rows(center, "service");
        await(() -> service.getAdapter() != null && service.getAdapter().getItemCount() == 10);
        // A drag of -400 on the refresh view stands for the user's pull at the end of the list.
        FirstFragmentTest.drag(shown(center, "service").findViewById(R.id.pull_to_refresh), -400);
        // Waiting for any change first, then asserting 11, shows the second page was added to the
        // first rather than replacing it, which would leave 1.
        await(() -> service.getAdapter().getItemCount() != 10);
        assertEquals(11, service.getAdapter().getItemCount());
    }

    /** The view of the screen's tab of this type, once it shows. */
    private static View shown(FragmentActivity screen, String type) throws Exception {
        // Both conditions are needed: the fragment can be attached before its view is created, and
        // getView is null until then.
        await(() -> tab(screen, type) != null && tab(screen, type).getView() != null);
        return tab(screen, type).getView();
    }

    private static RecyclerView rows(FragmentActivity screen, String type) throws Exception {
        // The tab's list is looked up only once its fragment view exists.
        return shown(screen, type).findViewById(R.id.recycler_view);
    }

    /**
     * Reads a view of the first row only; callers wait for exactly one row first.
     */
    private static String text(RecyclerView rows, int id) {
        return ((TextView) rows.getChildAt(0).findViewById(id)).getText().toString();
    }
}
