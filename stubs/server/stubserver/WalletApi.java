// Replacement for the app's backend, which can't be had (stubs/server): the wallet: recharges, scan payments, the ledger, frozen quota.
package stubserver;

import stubserver.State.Bill;
import stubserver.State.Charge;
import stubserver.State.Freeze;
import stubserver.State.Order;
import stubserver.State.Shop;
import stubserver.State.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The wallet. Recharges and scan payments are charges through Alipay or WeChat: the server
 * answers with the payment request, the payment apps (absent on the host) answer unpaid, and only the payment
 * service's notice (a test's Admin.payCharge) settles a charge: a recharge adds to the quota, a scan payment moves
 * quota from the payer to the shop owner's frozen quota.
 */
class WalletApi {
    static final String B = "/nyh-shop/";

    static void register(StubServer s) {
        s.on(B + "alipay/createRechargeCoins", r -> charge(r, "alipay"));                 // Url.CREATERECHARGECOINS
        s.on(B + "WXPay/wxTransCoins", r -> charge(r, "wx"));                            // Url.WXTRANSCOINS
        s.on(B + "sys/userrechargecoins/queryListByUserId", WalletApi::recharges);        // Url.RECHARGE_RECORD
        s.on(B + "sys/usercoinsdetail/list-income.do", WalletApi::income);               // Url.MARKETINGINCOME
        s.on(B + "sys/usercoinsdetail/list-outgoing.do", WalletApi::expenditure);        // Url.MARKETINGEXPENDITURE
        s.on(B + "barter/payrecord/info", WalletApi::bill);                              // Url.BATERBILLDETIAL
        s.on(B + "barter/userfreezedetail/list", WalletApi::frozen);                     // Url.USERFREEZEDETAIL
    }

    /** A recharge (paymentType "1") or a scan payment to a shop (paymentType "2"); answers the payment request. */
    static Object charge(Req r, String channel) {
        User u = r.needUser();
        Charge c = new Charge();
        c.paymentType = "2".equals(r.p("paymentType")) ? "2" : "1";
        if ("2".equals(c.paymentType)) {
            Shop shop = r.st.shops.get(r.p("transShopId"));
            if (!r.st.open(shop)) return Reply.failNum("店铺不存在");
            long coins = r.has("transCoins") && r.p("transCoins").matches("\\d{1,9}") ? Long.parseLong(r.p("transCoins")) : 0;
            if (coins <= 0) return Reply.failNum("请输入正确的付款金额");
            if (u.coins < coins) return Reply.failNum("米额不足，请前往账号页面进行充值");
            c.transShopId = shop.autId;
            c.transCoins = coins;
        } else if (r.d("money", 0) <= 0) {
            return Reply.failNum("请输入正确的充值金额");
        }
        c.id = r.st.newId();
        c.userId = u.id;
        c.channel = channel;
        c.money = r.p("money");
        r.st.charges.put(c.id, c);
        Reply data = "wx".equals(channel)
                ? new Reply().with("appid", "wx-stand-in").with("partnerid", "1000000001").with("prepayid", c.id)
                        .with("package", "Sign=WXPay").with("noncestr", r.st.randomHex(8))
                        .with("timestamp", String.valueOf(c.created / 1000)).with("sign", r.st.randomHex(16))
                : new Reply().with("body", "out_trade_no=" + c.id + "&total_amount=" + c.money + "&subject=" + ("1".equals(c.paymentType) ? "充值" : "扫码付款"));
        return Reply.okNum().with("data", data);
    }

    /** The payment service's notice that a charge was paid: true when it settled it. */
    static boolean settle(State st, Charge c) {
        if (c.payStatus != 0) return false;
        User u = st.users.get(c.userId);
        if ("1".equals(c.paymentType)) {
            double money = Double.parseDouble(c.money);
            u.coins += money;
            Bill b = st.bill(u.id, "1", money, "充值", null);
            b.tradeType = 3;
            b.payRecordId = c.id;
        } else {
            Shop shop = st.shops.get(c.transShopId);
            if (u.coins < c.transCoins) {
                c.payStatus = 2;
                return false;
            }
            u.coins -= c.transCoins;
            Bill b = st.bill(u.id, "2", c.transCoins, "扫码付款", null);
            b.shopName = shop.shopName;
            b.shopPhoto = shop.cpLogo;
            st.freeze(shop.userId, 3, 1, c.transCoins, c.id);
        }
        c.payStatus = 1;
        return true;
    }

    static Object recharges(Req r) {
        User u = r.needUser();
        List<Reply> all = new ArrayList<>();
        for (Charge c : r.st.charges.values())
            if (c.userId.equals(u.id) && "1".equals(c.paymentType))
                all.add(0, new Reply().with("channel", c.channel).with("createTime", OrderApi.time(c.created))
                        .with("money", c.money).with("payStatus", c.payStatus));
        return Reply.okNum().with("page", Reply.page(all, r.page()));
    }

    private static List<Bill> bills(Req r, String kind) {
        User u = r.needUser();
        List<Bill> out = new ArrayList<>();
        for (Bill b : r.st.bills) if (b.userId.equals(u.id) && kind.equals(b.kind)) out.add(b);
        Collections.reverse(out);
        return out;
    }

    /** Income entries, newest first; an entry for a payment at a legacy shop names that shop. */
    static Object income(Req r) {
        List<Reply> data = new ArrayList<>();
        for (Bill b : bills(r, "1")) {
            State.SysPayRecord pr = b.orderId == null ? null : r.st.sysPayRecords.get(b.orderId);
            State.SysShop shop = pr == null ? null : r.st.sysShops.get(pr.shopId);
            data.add(new Reply().with("id", b.id).with("createTime", OrderApi.time(b.created)).with("modifyTime", OrderApi.time(b.created))
                    .with("operValue", String.valueOf(Reply.num(b.amount))).with("payRecordId", pr != null ? b.orderId : b.payRecordId)
                    .with("shopName", shop != null ? shop.shopName : b.shopName == null ? b.title : b.shopName)
                    .with("shopMainPhoto", shop != null ? (shop.mainPhoto == null ? "" : shop.mainPhoto) : photo(r, b.shopPhoto)));
        }
        return Reply.ok().with("data", data);
    }

    /** Expenditure entries, newest first: orders (their checkout), scan payments and service orders of the service market. */
    static Object expenditure(Req r) {
        List<Reply> data = new ArrayList<>();
        for (Bill b : bills(r, "2")) {
            State.ServiceOrder so = b.orderId == null ? null : r.st.serviceOrders.get(b.orderId);
            Order o = b.orderId == null ? null : r.st.orders.get(b.orderId);
            String photo = so != null ? State.str(ServiceApi.service(r, so.marketId), "mianPhoto")
                    : b.shopPhoto != null || o == null || o.lines.isEmpty() ? b.shopPhoto : o.lines.get(0).photo;
            data.add(new Reply().with("createTime", OrderApi.time(b.created)).with("modifyTime", OrderApi.time(b.created))
                    .with("operValue", String.valueOf(Reply.num(b.amount))).with("outgoingMarketTitle", b.title)
                    .with("outgoingMarketMainPhoto", photo(r, photo))
                    .with("payRecordId", so != null ? null : b.payRecordId != null ? b.payRecordId : b.orderId)
                    .with("smOrderId", o == null ? b.orderId : o.recordId));
        }
        return Reply.ok().with("data", data);
    }

    private static String photo(Req r, String ref) { return ref == null ? "" : r.srv.img(ref); }

    /** A ledger entry, by its id (the app sends nothing else), as the bill detail reads it. */
    static Object bill(Req r) {
        Bill b = null;
        for (Bill x : r.st.bills) if (x.id.equals(r.p("id"))) b = x;
        if (b == null) return Reply.failNum("账单不存在");
        User u = r.st.users.get(b.userId);
        int type = b.tradeType != 0 ? b.tradeType : b.title != null && b.title.contains("退") ? 4 : b.orderId != null ? 2 : 0;
        return Reply.okNum().with("data", new Reply().with("chargeId", b.orderId != null ? b.orderId : b.payRecordId)
                .with("createTime", OrderApi.time(b.created)).with("marketingCurrency", String.valueOf(Reply.num(b.amount)))
                .with("portrait", r.srv.img(u.portrait)).with("tradeType", type).with("userName", u.username));
    }

    /** The caller's frozen quota entries, newest first. */
    static Object frozen(Req r) {
        User u = r.needUser();
        List<Reply> all = new ArrayList<>();
        for (Freeze z : r.st.freezes)
            if (z.userId.equals(u.id))
                all.add(0, new Reply().with("createTime", OrderApi.time(z.created)).with("orderId", z.orderId)
                        .with("state", z.state).with("type", z.type).with("value", String.valueOf(Reply.num(z.value))));
        return Reply.okNum().with("page", new Reply().with("list", all).with("totalCount", all.size()));
    }
}
