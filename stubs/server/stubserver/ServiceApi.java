// Replacement for the app's backend, which can't be had (stubs/server): the service market, the coin ledger and the wanted categories.
package stubserver;

import com.google.gson.JsonObject;
import stubserver.State.Bill;
import stubserver.State.ServiceOrder;
import stubserver.State.SysPayRecord;
import stubserver.State.SysShop;
import stubserver.State.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The services of seed.json, ordered and paid with the user's quota (the coins), their bills
 * in the ledger that WalletApi lists; the categories a user wants in exchange.
 */
class ServiceApi {
    static final String S = "/nyh-shop/sys/", B = "/nyh-shop/barter/companyaut/";
    /** The four lists of the market, by a service's "type" in seed.json. */
    static final String[] TYPES = {"yingxiaotuiguan", "yingshizhizuo", "shijuesheji", "wangluosheji"};

    static void register(StubServer s) {
        s.on(S + "servicemarket/allList.do", ServiceApi::market);                  // Url.SERVICEMARKET
        s.on(S + "usersmorder/save.do", ServiceApi::submit);                       // Url.SUBMITORDER
        s.on(S + "usersmorder/orderPay.do", ServiceApi::pay);                      // Url.ORDERPAY
        s.on(S + "usersmorder/selectSmOrderList.do", ServiceApi::orders);          // Url.ORDERLIST
        s.on(S + "usersmorder/selectOrderByorderId.do", ServiceApi::order);        // Url.MARKETCOINOUTDETAIL
        s.on(B + "queryWantCategoryById", ServiceApi::wanted);                     // Url.QueryGoodTypes
        s.on(B + "updateByUserId", ServiceApi::wantAdd);                           // Url.DoChangeAdd
        s.on(B + "deleteWantCategoryById", ServiceApi::wantDelete);                // Url.DoChangeDelete
    }

    static JsonObject service(Req r, String marketId) {
        for (JsonObject o : r.st.seedList("services")) if (State.str(o, "marketId").equals(marketId)) return o;
        return null;
    }

    static Object market(Req r) {
        Reply out = Reply.ok();
        for (String t : TYPES) {
            List<Reply> list = new ArrayList<>();
            for (JsonObject o : r.st.seedList("services"))
                if (State.str(o, "type").equals(t))
                    list.add(new Reply().with("marketId", State.str(o, "marketId")).with("title", State.str(o, "title"))
                            .with("content", State.str(o, "content")).with("fname", State.str(o, "fname"))
                            .with("fcontent", State.str(o, "fcontent")).with("mianPhoto", r.srv.img(State.str(o, "mianPhoto")))
                            .with("money", State.str(o, "money")));
            out.with(t, list);
        }
        return out;
    }

    /** An unpaid order of one service at the seed's price, with its order number and write-off code. */
    static Object submit(Req r) {
        User u = r.needUser();
        JsonObject sv = service(r, r.p("marketId"));
        if (sv == null) return Reply.fail("服务不存在");
        ServiceOrder o = new ServiceOrder();
        o.id = r.st.newId();
        o.userId = u.id;
        o.marketId = State.str(sv, "marketId");
        o.money = Double.parseDouble(State.str(sv, "money"));
        o.message = r.p("message");
        o.orderCode = "SM" + o.created + o.id;
        o.writeoffCode = r.st.randomHex(4);
        r.st.serviceOrders.put(o.id, o);
        return Reply.ok().with("data", new Reply().with("data", new Reply().with("orderCode", o.orderCode).with("orderId", o.id)));
    }

    /** Pays an unpaid order of the user with the quota; not enough quota leaves it unpaid. */
    static Object pay(Req r) {
        User u = r.needUser();
        ServiceOrder o = r.st.serviceOrders.get(r.p("orderId"));
        if (o == null || !o.userId.equals(u.id) || !o.orderCode.equals(r.p("orderCode"))) return Reply.fail("订单不存在");
        if (!"0".equals(o.status)) return Reply.fail("订单已支付");
        if (u.coins < o.money) return Reply.fail("营销币不足");
        u.coins -= o.money;
        o.status = "1";
        JsonObject sv = service(r, o.marketId);
        r.st.bill(u.id, "2", o.money, State.str(sv, "title"), o.id);
        return Reply.ok().with("data", new Reply().with("creTime", OrderApi.time(o.created)).with("marketPhoto", r.srv.img(State.str(sv, "mianPhoto")))
                .with("marketTitle", State.str(sv, "title")).with("message", o.message).with("money", String.valueOf(Reply.num(o.money)))
                .with("orderCode", o.orderCode).with("orderId", o.id).with("status", o.status).with("writeoffCode", o.writeoffCode));
    }

    /** The user's service orders, newest first; status "" all, else that status ("0" unpaid, "1" paid, "2" done). */
    static Object orders(Req r) {
        List<Reply> list = new ArrayList<>();
        for (ServiceOrder o : r.st.serviceOrders.values())
            if (o.userId.equals(r.p("userId")) && (!r.has("status") || r.p("status").equals(o.status))) {
                JsonObject sv = service(r, o.marketId);
                list.add(0, new Reply().with("orderId", o.id).with("marketTitle", State.str(sv, "title"))
                        .with("mianPhoto", State.str(sv, "mianPhoto")).with("money", String.valueOf(Reply.num(o.money))).with("status", o.status));
            }
        return Reply.ok().with("data", list);
    }

    static Object order(Req r) {
        ServiceOrder o = r.st.serviceOrders.get(r.p("orderId"));
        if (o == null) return Reply.fail("订单不存在");
        JsonObject sv = service(r, o.marketId);
        return Reply.ok().with("data", new Reply().with("creTime", OrderApi.time(o.created)).with("mianPhoto", r.srv.img(State.str(sv, "mianPhoto")))
                .with("money", String.valueOf(Reply.num(o.money))).with("orderCode", o.orderCode).with("shopMobile", State.str(sv, "mobile"))
                .with("status", o.status).with("title", State.str(sv, "title")).with("writeoffCode", o.writeoffCode));
    }

    /** The categories (of seed.json) the user wants in exchange, in the order chosen. */
    static Object wanted(Req r) {
        List<Reply> list = new ArrayList<>();
        for (String id : r.st.wanted(r.p("userId"))) {
            JsonObject c = MerchantApi.category(r, id);
            if (c != null) list.add(new Reply().with("id", Integer.parseInt(id)).with("title", State.str(c, "title")));
        }
        return Reply.okNum().with("data", list);
    }

    static Object wantAdd(Req r) {
        r.needUser();
        String id = r.need("wantCategory", "分类不能为空");
        if (MerchantApi.category(r, id) == null) return Reply.failNum("分类不存在");
        List<String> list = r.st.wanted(r.p("userId"));
        if (list.contains(id)) return Reply.failNum("已添加该分类");
        if (list.size() >= 2) return Reply.failNum("最多只能选择两个分类");
        list.add(id);
        return Reply.okNum();
    }

    static Object wantDelete(Req r) {
        r.needUser();
        return r.st.wanted(r.p("userId")).remove(r.p("wantCategoryId")) ? Reply.okNum() : Reply.failNum("分类不存在");
    }
}
