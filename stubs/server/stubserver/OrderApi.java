// Replacement for the app's backend, which can't be had (stubs/server): delivery addresses, the buyer's orders and their payment.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubserver.State.Address;
import stubserver.State.Goods;
import stubserver.State.Line;
import stubserver.State.Order;
import stubserver.State.Shop;
import stubserver.State.Spec;
import stubserver.State.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Buying: addresses, orders by checkout, the quota check, payment requests, the buyer's order list,
 * cancel, receipt, details, logistics and refund requests. The quota part of an order is taken by the server itself
 * when the order is paid; the cash part (cash share and service fee) is asked of Alipay or WeChat, which answer
 * unpaid on a host without their apps, so the order waits until the payment service's notice (Admin.payNotice).
 * An order with no cash to pay is paid at once from the quota.
 */
class OrderApi {
    static final String B = "/nyh-shop/";

    static void register(StubServer s) {
        s.on(B + "barter/user/address/list", OrderApi::addresses);                      // Url.ADDRESSLIST
        s.on(B + "barter/user/address/save", OrderApi::saveAddress);                    // Url.ADDRESSSAVE
        s.on(B + "barter/user/address/update", OrderApi::updateAddress);                // Url.ADDRESSUPDATE
        s.on(B + "barter/user/address/delete", OrderApi::deleteAddress);                // Url.ADDRESSDELETE
        s.on(B + "barter/recordorderindex/checkUserPurchaseCount", OrderApi::purchaseCount); // Url.CHECKUSERPURCHASECOUNT
        s.on(B + "barter/payrecord/saveOrder", OrderApi::create);                       // Url.CREATEORDER
        s.on(B + "barter/payrecord/getUserMeterAmount", OrderApi::quotaCheck);          // Url.GETUSERMETERAMOUNT
        s.on(B + "alipay/createPay", r -> pay(r, "alipay", false));                     // Url.CREATEPAY
        s.on(B + "WXPay/wx", r -> pay(r, "wx", false));                                 // Url.WEIXINPAY
        s.on(B + "alipay/secondPay", r -> pay(r, "alipay", true));                      // Url.ALSECONDPAY
        s.on(B + "WXPay/wxSecondPay", r -> pay(r, "wx", true));                         // Url.WXSECONDPAY
        s.on(B + "barter/recordorderindex/selectSubOrder", OrderApi::result);           // Url.ORDERRESULT
        s.on(B + "barter/payrecord/selectRecordByUserId", OrderApi::list);              // Url.BARTERORDERLIST
        s.on(B + "alipay/cancelOrder", OrderApi::cancel);                               // Url.ALCANCELORDER
        s.on(B + "barter/suborder/receiveOrder", OrderApi::receive);                    // Url.RECEIVEORDER
        s.on(B + "barter/payrecord/getOrderDetailByOrderId", OrderApi::detail);         // Url.MESSAGEORDERDETAIL
        s.on(B + "barter/suborder/getOrderExpressInfo", OrderApi::logistics);           // Url.WuliuList + tracking no.
        s.on(B + "barter/suborder/refundOrder", OrderApi::refund);                      // Url.REFUNDORDER
    }

    // ---- addresses

    static Reply address(Address a) {
        return new Reply().with("id", a.id).with("name", a.name).with("mobile", a.mobile).with("address", a.address)
                .with("defaultStatus", a.defaultStatus).with("dele", 0);
    }

    /** The user's addresses, the default first. */
    static Object addresses(Req r) {
        User u = r.needUser();
        List<Reply> out = new ArrayList<>();
        for (Address a : r.st.addresses.values())
            if (a.userId.equals(u.id)) { if (a.defaultStatus == 1) out.add(0, address(a)); else out.add(address(a)); }
        return Reply.ok().with("page", new Reply().with("list", out).with("totalCount", out.size()).with("totalPage", 1).with("currPage", 1));
    }

    /** Fills an address from the request; the first address and one set as default become the only default. */
    private static Object fill(Req r, Address a) {
        String name = r.need("name", "请输入收货人姓名"), mobile = r.need("mobile", "请输入收货人电话"), text = r.need("address", "请输入收货人地址");
        if (!mobile.matches("1\\d{10}|0\\d{2,3}-?\\d{7,8}")) return Reply.failNum("手机号格式不正确");
        a.name = name;
        a.mobile = mobile;
        a.address = text;
        boolean first = true;
        for (Address x : r.st.addresses.values()) if (x != a && x.userId.equals(a.userId)) first = false;
        a.defaultStatus = first || r.i("defaultStatus", 0) == 1 ? 1 : 0;
        if (a.defaultStatus == 1)
            for (Address x : r.st.addresses.values()) if (x != a && x.userId.equals(a.userId)) x.defaultStatus = 0;
        r.st.addresses.put(a.id, a);
        return null;
    }

    /** data is the new address id (the order screen uses it). */
    static Object saveAddress(Req r) {
        Address a = new Address();
        a.id = Integer.parseInt(r.st.newId());
        a.userId = r.needUser().id;
        Object err = fill(r, a);
        return err != null ? err : Reply.okNum().msg("添加成功").with("data", a.id);
    }

    static Object updateAddress(Req r) {
        Address a = r.st.addresses.get(r.i("Id", r.i("id", -1)));
        User u = r.needUser();
        if (a == null || !a.userId.equals(u.id)) return Reply.failNum("地址不存在");
        Object err = fill(r, a);
        return err != null ? err : Reply.okNum().msg("修改成功");
    }

    /** Deletes an address; when it was the default, the next one becomes the default. */
    static Object deleteAddress(Req r) {
        Address a = r.st.addresses.remove(r.i("id", -1));
        if (a == null) return Reply.fail("地址不存在");
        if (a.defaultStatus == 1)
            for (Address x : r.st.addresses.values()) if (x.userId.equals(a.userId)) { x.defaultStatus = 1; break; }
        return Reply.ok().msg("删除成功");
    }

    // ---- ordering

    /** How many of this spec the user has bought today (paid orders that stand). */
    static Object purchaseCount(Req r) {
        User u = r.needUser();
        return Reply.okNum().with("data", r.st.boughtToday(u.id, l -> l.typeId.equals(r.p("typeId"))));
    }

    /**
     * One checkout: its lines (orderIndexEntityList) grouped into one unpaid order per shop and delivery type, under
     * one pay record; the cart entries it came from (cartIds) are removed. Prices are the server's own.
     */
    static Object create(Req r) {
        User u = r.needUser();
        JsonArray items = r.has("orderIndexEntityList") ? JsonParser.parseString(r.p("orderIndexEntityList")).getAsJsonArray() : new JsonArray();
        if (items.size() == 0) return Reply.fail("请选择要购买的商品");
        Address addr = null;
        if (!r.p("userAddrId").isEmpty()) {
            addr = r.st.addresses.get(r.i("userAddrId", -1));
            if (addr == null || !addr.userId.equals(u.id)) return Reply.fail("收货地址不存在");
        }
        String recordId = r.st.newId();
        Map<String, Order> made = new LinkedHashMap<>();
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            Goods g = r.st.goods.get(State.str(it, "goodsId"));
            if (g == null || !"1".equals(g.state) || !r.st.open(r.st.shops.get(g.autId))) return Reply.fail("商品已下架");
            Spec sp = r.st.spec(g, State.str(it, "typeId"));
            if (sp == null) return Reply.fail("请选择商品规格");
            int num = (int) Double.parseDouble(State.str(it, "goodsNum").isEmpty() ? "0" : State.str(it, "goodsNum"));
            if (num < 1) return Reply.fail("购买数量不能小于1");
            if (num > sp.quantity) return Reply.fail(g.name + "库存不足");
            int delivery = State.str(it, "deliveryType").isEmpty() ? 1 : Integer.parseInt(State.str(it, "deliveryType"));
            if (delivery != 1 && addr == null) return Reply.fail("请选择地址");
            Order o = made.get(g.autId + "|" + delivery);
            if (o == null) {
                o = new Order();
                o.id = r.st.newId();
                o.recordId = recordId;
                o.userId = u.id;
                o.autId = g.autId;
                o.deliveryType = delivery;
                o.message = r.p("message");
                o.writeOffCode = String.format("%08d", Math.abs(r.st.randomHex(4).hashCode()) % 100000000);
                if (addr != null && delivery != 1) { o.addrName = addr.name; o.addrMobile = addr.mobile; o.addrText = addr.address; }
                made.put(g.autId + "|" + delivery, o);
            }
            o.lines.add(new Line(g, sp, num));
        }
        for (Order o : made.values()) {
            State.total(o);
            r.st.orders.put(o.id, o);
        }
        if (r.has("cartIds")) {
            for (JsonElement e : JsonParser.parseString(r.p("cartIds")).getAsJsonArray()) {
                State.Cart c = e.isJsonNull() ? null : r.st.carts.get(e.getAsString());
                if (c != null && c.userId.equals(u.id)) r.st.carts.remove(c.id);
            }
        }
        return Reply.ok().with("data", new Reply().with("recordId", recordId).with("payAmount", (long) Math.ceil(due(made.values()))));
    }

    /** The cash still to pay for these orders (cash share and service fee). */
    static double due(Iterable<Order> orders) {
        double d = 0;
        for (Order o : orders) d += o.cash + o.fee;
        return d;
    }

    /** code 1 when the user's quota covers exchangeCurrency, else code 0 with the reason. */
    static Object quotaCheck(Req r) {
        User u = r.needUser();
        if (u.coins < r.d("exchangeCurrency", 0)) return Reply.failNum("米额不足，请先充值");
        return Reply.okNum();
    }

    /** The unpaid orders a payment request is for: the pay record (recordId) or, for a second payment, the order. */
    static List<Order> unpaid(Req r, boolean second) {
        User u = r.needUser();
        List<Order> out = new ArrayList<>();
        for (Order o : r.st.orders.values())
            if (o.userId.equals(u.id) && "0".equals(o.payStatus) && (second ? o.id.equals(r.p("orderId")) : o.recordId.equals(r.p("recordId"))))
                out.add(o);
        return out;
    }

    /**
     * A payment request: the quota must cover the orders' quota part. With cash to pay, it answers what the
     * channel's SDK takes (an Alipay order string, WeChat's pay request) under a new charge id, and the orders
     * wait for the payment service's notice; with none, the quota alone pays them now.
     */
    static Object pay(Req r, String channel, boolean second) {
        User u = r.needUser();
        List<Order> orders = unpaid(r, second);
        if (orders.isEmpty()) return Reply.failNum("订单不存在或已支付");
        long quota = 0;
        for (Order o : orders) quota += o.currency;
        if (u.coins < quota) return Reply.failNum("米额不足，请先充值");
        double due = due(orders);
        if (due == 0) {
            for (Order o : orders) r.st.pay(o);
            return Reply.okNum().msg("支付成功").with("data", new Reply());
        }
        String charge = "ch" + r.st.newId();
        for (Order o : orders) o.chargeId = charge;
        String amount = String.format("%.2f", due);
        if ("alipay".equals(channel))
            return Reply.okNum().with("data", new Reply().with("body", "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&out_trade_no="
                    + charge + "&total_amount=" + amount + "&sign_type=RSA2&sign=stub"));
        return Reply.okNum().with("data", new Reply().with("appid", "stub").with("partnerid", "stub").with("prepayid", charge)
                .with("package", "Sign=WXPay").with("noncestr", r.st.randomHex(8))
                .with("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).with("sign", "stub"));
    }

    // ---- the buyer's orders

    static String time(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }

    static Order order(Req r, String id) {
        Order o = r.st.orders.get(id);
        if (o == null) throw new StubServer.Fail(Reply.failNum("订单不存在"));
        return o;
    }

    static List<Reply> goodsList(Req r, Order o) {
        List<Reply> out = new ArrayList<>();
        for (Line l : o.lines)
            out.add(new Reply().with("goodsId", l.goodsId).with("goodsName", l.name).with("goodsType", l.type)
                    .with("goodsMainPhoto", r.srv.img(l.photo)).with("goodsNum", l.num).with("goodsUniValent", l.price)
                    .with("cashRate", l.cashRate).with("deliveryType", o.deliveryType));
        return out;
    }

    /** The orders of a pay record, after payment (PayOrderStatusDetialBean); none for a payment without an order (recordId ""). */
    static Object result(Req r) {
        List<Reply> out = new ArrayList<>();
        if (!r.has("recordId")) return Reply.okNum().with("data", out);
        for (Order o : r.st.orders.values()) if (o.recordId.equals(r.p("recordId"))) out.add(orderItem(r, o));
        return out.isEmpty() ? Reply.failNum("订单不存在") : Reply.okNum().with("data", out);
    }

    /** One order with its shop and delivery, as the result and detail screens read it. */
    static Reply orderItem(Req r, Order o) {
        Shop shop = r.st.shops.get(o.autId);
        Reply d = new Reply().with("orderId", o.id).with("payStatus", o.payStatus).with("createTime", time(o.created)).with("freight", "0")
                .with("message", o.message).with("shopId", Integer.parseInt(o.autId))
                .with("shopName", shop == null ? "" : shop.shopName).with("shopTel", shop == null ? "" : shop.shopTel)
                .with("shopAddr", shop == null ? "" : shop.cpAddr).with("writeOffCode", o.writeOffCode)
                .with("deliveryType", String.valueOf(o.deliveryType)).with("goodsEntityList", goodsList(r, o))
                .with("currency", String.valueOf(o.currency)).with("cash", o.cash).with("serviceFee", o.fee)
                .with("shopSumMoney", String.valueOf(o.currency + (long) o.cash)).with("deliveCompany", o.deliveCompany)
                .with("deliveOrder", o.deliveOrder).with("refundMsg", o.refundMsg).with("rejectMsg", o.rejectMsg);
        User u = r.st.users.get(o.userId);
        return d.with("userAddrEntity", o.addrName == null ? new Reply().with("name", u.username).with("mobile", u.mobile).with("address", "")
                : new Reply().with("name", o.addrName).with("mobile", o.addrMobile).with("address", o.addrText));
    }

    /** The list tabs: "1" unpaid, "2" to ship, "3" shipped, "4" completed, "5" refunds; anything else all. */
    static final Map<String, List<String>> TABS = new LinkedHashMap<>();
    static {
        TABS.put("1", Arrays.asList("0", "3"));
        TABS.put("2", Arrays.asList("1"));
        TABS.put("3", Arrays.asList("5"));
        TABS.put("4", Arrays.asList("2", "7"));
        TABS.put("5", Arrays.asList("8", "9", "10"));
    }

    /** The buyer's orders in a tab, newest first, paged. */
    static Object list(Req r) {
        User u = r.needUser();
        List<String> tab = TABS.get(r.p("payStatus"));
        List<Reply> out = new ArrayList<>();
        for (Order o : r.st.orders.values()) {
            if (!o.userId.equals(u.id) || (tab != null && !tab.contains(o.payStatus))) continue;
            Shop shop = r.st.shops.get(o.autId);
            boolean done = "2".equals(o.payStatus) || "7".equals(o.payStatus);
            out.add(0, new Reply().with("id", o.id).with("orderId", o.id).with("recordId", o.recordId).with("payStatus", o.payStatus)
                    .with("shopId", o.autId).with("shopName", shop == null ? "" : shop.shopName).with("chargeId", o.chargeId)
                    .with("currency", String.valueOf(o.currency)).with("cash", String.valueOf((long) o.cash))
                    .with("canRefund", done && o.rejectMsg == null ? "1" : "0").with("commentState", o.commentState)
                    .with("writeOffCodeQrcode", o.writeOffCode).with("goodsEntityList", goodsList(r, o)));
        }
        return Reply.ok().with("page", Reply.page(out, r.page()));
    }

    /** The buyer cancels an order not yet shipped (the app names it by orderId alone); a paid one gets its quota and cash back. */
    static Object cancel(Req r) {
        Order o = order(r, r.p("orderId"));
        if ("1".equals(o.payStatus)) r.st.refund(o, "取消订单退款");
        else if (!"0".equals(o.payStatus)) return Reply.failNum("订单当前状态不能取消");
        o.payStatus = "4";
        Shop shop = r.st.shops.get(o.autId);
        if (shop != null) r.st.message(shop.userId, "2", "订单已取消", "订单" + o.id + "已被买家取消", o.id);
        return Reply.okNum().msg("取消订单成功");
    }

    /** The buyer confirms receipt of a shipped order; its quota part goes into the shop owner's frozen quota. */
    static Object receive(Req r) {
        Order o = order(r, r.p("subOrderId"));
        if (!o.userId.equals(r.needUser().id)) return Reply.failNum("订单不存在");
        if (!"5".equals(o.payStatus)) return Reply.failNum("订单未发货，不能确认收货");
        o.payStatus = "7";
        o.received = System.currentTimeMillis();
        r.st.freezeOrder(o, 7, 1);
        return Reply.okNum().msg("确认收货成功");
    }

    static Object detail(Req r) {
        return Reply.okNum().with("data", orderItem(r, order(r, r.p("orderId"))));
    }

    /** The courier's tracking of a shipped order (the courier's stand-in): shipped, then signed for once received. */
    static Object logistics(Req r) {
        Order o = null;
        for (Order x : r.st.orders.values()) if (r.p("deliverOrder").equals(x.deliveOrder)) o = x;
        if (o == null) return Reply.failNum("暂无物流信息");
        List<Reply> steps = new ArrayList<>();
        if (o.received > 0) steps.add(new Reply().with("time", time(o.received)).with("status", "已签收"));
        steps.add(new Reply().with("time", time(o.shipped)).with("status", "商家已发货，" + o.deliveCompany + "已揽收"));
        return Reply.okNum().with("data", new Reply().with("deliverystatus", o.received > 0 ? 3 : 0).with("typename", o.deliveCompany)
                .with("logo", "").with("list", steps));
    }

    /** The buyer asks for a refund of a completed order, once; the shop agrees or refuses. */
    static Object refund(Req r) {
        Order o = order(r, r.has("subOrderId") ? r.p("subOrderId") : r.p("orderId"));
        if (!o.userId.equals(r.needUser().id)) return Reply.fail("订单不存在");
        if (!("2".equals(o.payStatus) || "7".equals(o.payStatus)) || o.rejectMsg != null) return Reply.fail("该订单不能申请退款");
        o.refundMsg = r.need("refundMsg", "请输入退款原因");
        o.payStatus = "8";
        Shop shop = r.st.shops.get(o.autId);
        if (shop != null) r.st.message(shop.userId, "2", "退款申请", "订单" + o.id + "申请退款：" + o.refundMsg, o.id);
        return Reply.ok().msg("退款申请已提交");
    }
}
