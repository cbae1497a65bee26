// Replacement for the app's backend, which can't be had (stubs/server): the message center's notices.
package stubserver;

import stubserver.State.Message;
import stubserver.State.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The message center: the notices the server holds (State.messages). The app's noticeType 1 asks
 * for system notices (type "1": for every user when userId is null, else the caller's), 3 for order notices (type "2",
 * whose content the app reads as the order id) and 4 for service notices (type "3"); newest first, by currentPage.
 */
class MessageApi {
    static void register(StubServer s) {
        s.on("/nyh-shop/sys/announcement/getNoticeList", MessageApi::notices); // Url.SYSMESSAGE
    }

    static Object notices(Req r) {
        String type;
        switch (r.p("noticeType")) {
            case "1": type = "1"; break;
            case "3": type = "2"; break;
            case "4": type = "3"; break;
            default: return Reply.fail("通知类型不正确");
        }
        User u = "1".equals(type) ? r.user() : r.needUser();
        List<Reply> all = new ArrayList<>();
        for (Message m : r.st.messages)
            if (type.equals(m.type) && (m.userId == null ? "1".equals(type) : u != null && m.userId.equals(u.id)))
                all.add(0, new Reply().with("title", m.title).with("content", "2".equals(type) ? m.orderId : m.content)
                        .with("mainPhoto", "").with("modifyTime", OrderApi.time(m.created)));
        return Reply.ok().with("page", Reply.page(all, Math.max(1, r.i("currentPage", 1))));
    }
}
