// Replacement for the app's backend, which can't be had (stubs/server): reviews of bought goods.
package stubserver;

import stubserver.State.Goods;
import stubserver.State.Order;
import stubserver.State.Review;
import stubserver.State.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Reviews and the product page's reviews. */
class ReviewApi {
    static final String B = "/nyh-shop/";

    static void register(StubServer s) {
        s.on(B + "barter/userevaluate/save", ReviewApi::save);     // Url.YIJIAADDEVALUATE
        s.on(B + "barter/userevaluate/list", ReviewApi::list);     // Url.YIJIAMYEVALUATELIST
        s.on(B + "barter/userevaluate/delete", ReviewApi::delete); // Url.YIJIADELETEEVALUATE
    }

    /** A review of one product of the user's completed (written off or received) order that has none yet. */
    static Object save(Req r) {
        User u = r.needUser();
        Goods g = r.st.goods.get(r.p("goodsId"));
        Order o = r.st.orders.get(r.p("orderId"));
        if (g == null || o == null || !o.userId.equals(u.id)) return Reply.fail("订单不存在");
        boolean bought = false;
        for (State.Line l : o.lines) bought |= l.goodsId.equals(g.id);
        if (!bought) return Reply.fail("订单中没有该商品");
        if (!"2".equals(o.payStatus) && !"7".equals(o.payStatus)) return Reply.fail("订单未完成，不能评价");
        if ("1".equals(o.commentState)) return Reply.fail("该订单已评价");
        Review v = new Review();
        v.id = r.st.newId();
        v.userId = u.id;
        v.goodsId = g.id;
        v.autId = g.autId;
        v.orderId = o.id;
        v.content = r.p("content");
        v.photo = r.p("photo");
        v.serviceScore = score(r, "serviceScore");
        v.descScore = score(r, "descScore");
        v.qualityScore = score(r, "qualityScore");
        v.packageScore = score(r, "packageScore");
        v.desireScore = score(r, "desireScore");
        v.score = Math.round((v.serviceScore + v.descScore + v.qualityScore + v.packageScore + v.desireScore) / 5f);
        r.st.reviews.put(v.id, v);
        o.commentState = "1";
        return Reply.ok().msg("评论成功");
    }

    private static int score(Req r, String k) { return Math.max(0, Math.min(5, r.i(k, 0))); }

    /**
     * With goodsId: the product's reviews; otherwise the caller's. Newest first, a page in the shape the app reads:
     * page{list: [{evaluateList: [...]}]}, list empty past the last page.
     */
    static Object list(Req r) {
        String goodsId = r.p("goodsId");
        User u = goodsId.isEmpty() ? r.needUser() : null;
        List<Reply> all = new ArrayList<>();
        for (Review v : r.st.reviews.values())
            if (u == null ? goodsId.equals(v.goodsId) : u.id.equals(v.userId)) all.add(item(r, v));
        Collections.reverse(all);
        Reply page = Reply.page(all, r.page());
        @SuppressWarnings("unchecked") List<Reply> items = (List<Reply>) page.get("list");
        List<Reply> list = new ArrayList<>();
        if (!items.isEmpty()) list.add(new Reply().with("evaluateList", items));
        return Reply.ok().with("page", page.with("list", list));
    }

    /** A review, by its id (the app sends nothing else). */
    static Object delete(Req r) {
        Review v = r.st.reviews.get(r.p("id"));
        if (v == null) return Reply.fail("评价不存在");
        r.st.reviews.remove(v.id);
        return Reply.ok().msg("删除成功");
    }

    static Reply item(Req r, Review v) {
        User u = r.st.users.get(v.userId);
        Goods g = r.st.goods.get(v.goodsId);
        return new Reply().with("id", v.id).with("userId", v.userId).with("goodsId", v.goodsId)
                .with("goodsName", g == null ? "" : g.name).with("goodsMainPhoto", g == null ? "" : r.srv.img(g.mainPhoto))
                .with("content", v.content).with("photo", v.photo).with("score", String.valueOf(v.score))
                .with("createTime", OrderApi.time(v.created)).with("shopReply", "")
                .with("userName", u.username).with("userPortrait", r.srv.img(u.portrait));
    }
}
