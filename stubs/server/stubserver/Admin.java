// Replacement for the app's backend, which can't be had (stubs/server): the admin's and the payment services' side,
// which no screen of the app has. Tests call it to set the states that an admin's audit or a paid notice would set.
package stubserver;

import stubserver.State.Goods;
import stubserver.State.Shop;
import stubserver.State.Spec;
import stubserver.State.User;

public class Admin {
    /** The user with this mobile, registered with this password if new; returns its id. */
    public static String user(StubServer s, String mobile, String password) {
        synchronized (s.st) {
            User u = s.st.userByMobile(mobile);
            if (u == null) u = AccountApi.newUser(s, mobile, mobile, password);
            return u.id;
        }
    }

    /** Logs the user in as the login endpoint does; returns the new token. */
    public static String token(StubServer s, String userId) {
        synchronized (s.st) {
            User u = s.st.users.get(userId);
            u.token = s.st.randomHex(24);
            return u.token;
        }
    }

    /** A certified and open store of this user in this city; returns its autId. */
    public static String openShop(StubServer s, String userId, String name, int categoryId, String cityCode) {
        synchronized (s.st) {
            Shop p = new Shop();
            p.autId = s.st.newId();
            p.userId = userId;
            p.state = "1";
            p.shopState = 1;
            p.name = p.shopName = p.cpName = name;
            p.categoryId = categoryId;
            p.cityCode = cityCode;
            p.cpTel = p.shopTel = "13800000000";
            p.latAndLong = "116.397,39.908";
            s.st.shops.put(p.autId, p);
            return p.autId;
        }
    }

    /** An approved product of this store with one spec; returns its id. */
    public static String goods(StubServer s, String autId, String name, String categoryId, String parentCategoryId,
                               long price, int cashRate, int stock) {
        synchronized (s.st) {
            Goods g = new Goods();
            g.id = s.st.newId();
            g.autId = autId;
            g.name = name;
            g.categoryId = categoryId;
            g.parentCategoryId = parentCategoryId;
            g.mainPhoto = g.pictures = g.goodsPhoto = "img/goods-" + g.id + ".png";
            g.details = name;
            g.deliveType = "1";
            g.state = "1";
            Spec t = new Spec();
            t.id = s.st.newId();
            t.type = "默认";
            t.barterPrice = price;
            t.cashRate = cashRate;
            t.quantity = stock;
            g.types.add(t);
            s.st.goods.put(g.id, g);
            return g.id;
        }
    }
    // ---- buying (hC): the buyer's quota, the payment service's notice, the shop's moves on an order

    /** Sets the user's quota ("米额"), as a recharge or an admin's grant would. */
    public static void setQuota(StubServer s, String userId, double coins) {
        synchronized (s.st) { s.st.users.get(userId).coins = coins; }
    }

    public static double quota(StubServer s, String userId) {
        synchronized (s.st) { return s.st.users.get(userId).coins; }
    }

    /** The user's frozen quota (a shop owner's, from scan payments and completed orders). */
    public static double frozen(StubServer s, String userId) {
        synchronized (s.st) { return s.st.users.get(userId).frozen; }
    }

    /** The delivery modes a product offers ("1" pickup, "2" home delivery, "3" courier; e.g. "123"). */
    public static void deliveType(StubServer s, String goodsId, String modes) {
        synchronized (s.st) { s.st.goods.get(goodsId).deliveType = modes; }
    }

    /**
     * The payment service's notice that the cash of the charge last asked for this order was paid: every order of that
     * charge is paid (the server takes their quota part). False when no charge was asked for or the order is not unpaid.
     */
    public static boolean payNotice(StubServer s, String orderId) {
        synchronized (s.st) {
            State.Order o = s.st.orders.get(orderId);
            if (o == null || o.chargeId == null || !"0".equals(o.payStatus)) return false;
            boolean ok = true;
            for (State.Order x : s.st.orders.values()) if (o.chargeId.equals(x.chargeId) && "0".equals(x.payStatus)) ok &= s.st.pay(x);
            return ok;
        }
    }

    /** The user's latest order id, or null. */
    public static String lastOrder(StubServer s, String userId) {
        synchronized (s.st) {
            String id = null;
            for (State.Order o : s.st.orders.values()) if (o.userId.equals(userId)) id = o.id;
            return id;
        }
    }

    /** The delivery address an order was placed with, or null for a pickup. */
    public static String orderAddress(StubServer s, String orderId) {
        synchronized (s.st) { return s.st.orders.get(orderId).addrText; }
    }

    public static String payStatus(StubServer s, String orderId) {
        synchronized (s.st) { return s.st.orders.get(orderId).payStatus; }
    }

    /** An unpaid order of the buyer for num of the product's first spec, as a checkout leaves it; returns its id. */
    public static String unpaidOrder(StubServer s, String buyerId, String goodsId, int num, int deliveryType) {
        synchronized (s.st) {
            Goods g = s.st.goods.get(goodsId);
            Spec t = g.types.get(0);
            User u = s.st.users.get(buyerId);
            State.Order o = new State.Order();
            o.id = o.recordId = s.st.newId();
            o.userId = buyerId;
            o.autId = g.autId;
            o.deliveryType = deliveryType;
            o.writeOffCode = o.id + "0";
            if (deliveryType != 1) { o.addrName = u.username; o.addrMobile = u.mobile; o.addrText = "测试路2号"; }
            o.lines.add(new State.Line(g, t, num));
            State.total(o);
            s.st.orders.put(o.id, o);
            return o.id;
        }
    }

    /** The shop ships a paid order by courier (what the shop's order screen does). */
    public static void ship(StubServer s, String orderId, String company, String trackingNo) {
        synchronized (s.st) { s.st.ship(s.st.orders.get(orderId), company, trackingNo); }
    }

    /** The shop agrees to or refuses a refund (what the shop's refund screen does). */
    public static void decideRefund(StubServer s, String orderId, boolean agree, String reason) {
        synchronized (s.st) { s.st.decideRefund(s.st.orders.get(orderId), agree, reason); }
    }

    // ---- the merchant side (hE): an admin's audits, and a paid order for the shop to handle

    /** A certification record in review, as the form submits it (companyType "0" company, "1" individual); returns its autId. */
    public static String certRecord(StubServer s, String userId, String companyType) {
        synchronized (s.st) {
            Shop p = new Shop();
            p.autId = s.st.newId();
            p.userId = userId;
            p.companyType = companyType;
            p.name = p.contactName = "张三";
            p.cpName = "0".equals(companyType) ? "张三商贸有限公司" : p.name;
            p.cpTel = "13800000000";
            p.cpAddr = "金水路1号";
            p.idCard1 = s.baseUrl() + "/img/id1-" + p.autId + ".png";
            p.idCard2 = s.baseUrl() + "/img/id2-" + p.autId + ".png";
            if ("0".equals(companyType)) { p.blNum = "91410100MA00000000"; p.blAddress = s.baseUrl() + "/img/bl-" + p.autId + ".png"; }
            s.st.shops.put(p.autId, p);
            return p.autId;
        }
    }

    /** A store in review, as the store setup submits it for this certified record (in 金水区, 郑州市, 河南省). */
    public static void setUpStore(StubServer s, String autId) {
        synchronized (s.st) {
            Shop p = s.st.shops.get(autId);
            p.shopName = p.shopName == null ? p.cpName : p.shopName;
            p.categoryId = 1;
            p.categoryName = "美食";
            p.businessStartTime = "09 : 00";
            p.businessEndTime = "21 : 00";
            p.shopTel = "13800000000";
            p.cpAddr = "金水路1号";
            p.cpLogo = s.baseUrl() + "/img/logo-" + autId + ".png";
            p.businessBanner = s.baseUrl() + "/img/banner-" + autId + ".png";
            p.province = "河南省";
            p.provinceCode = "410000";
            p.city = "郑州市";
            p.cityCode = "410100";
            p.county = "金水区";
            p.countyCode = "410105";
            p.shopState = 3;
        }
    }

    /** The admin's audit of a certification: approved ("1") or rejected ("2") with a reason. */
    public static void auditCert(StubServer s, String autId, boolean pass, String reason) {
        synchronized (s.st) {
            Shop p = s.st.shops.get(autId);
            p.state = pass ? "1" : "2";
            p.message = pass ? null : reason;
        }
    }

    /** The admin's audit of a store: open (1) or rejected (2) with a reason. */
    public static void auditShop(StubServer s, String autId, boolean pass, String reason) {
        synchronized (s.st) {
            Shop p = s.st.shops.get(autId);
            p.shopState = pass ? 1 : 2;
            p.shopCheckMsg = pass ? null : reason;
        }
    }

    /** The admin's audit of a product: approved ("1", on sale) or rejected ("2") with a reason. */
    public static void auditGoods(StubServer s, String goodsId, boolean pass, String reason) {
        synchronized (s.st) {
            Goods g = s.st.goods.get(goodsId);
            g.state = pass ? "1" : "2";
            g.goodsCheckMsg = pass ? null : reason;
        }
    }

    /** The user's latest certification record (its autId), or null. */
    public static String shopOf(StubServer s, String userId) {
        synchronized (s.st) {
            Shop p = s.st.shopOf(userId);
            return p == null ? null : p.autId;
        }
    }

    /** A certification record: its state, type, company name, contact or legal person, phone, licence number and salesperson. */
    public static String cert(StubServer s, String autId) {
        synchronized (s.st) {
            Shop p = s.st.shops.get(autId);
            return p.state + " " + p.companyType + " " + p.cpName + " " + p.name + " " + p.cpTel + " " + p.blNum + " " + p.sellerId;
        }
    }

    /** A record's certification state / store state, store name, phone, industry and county, e.g. "1/3 小店 138… 美食 金水区". */
    public static String shop(StubServer s, String autId) {
        synchronized (s.st) {
            Shop p = s.st.shops.get(autId);
            return p.state + "/" + p.shopState + " " + p.shopName + " " + p.shopTel + " " + p.categoryName + " " + p.county;
        }
    }

    /** The latest product of a store, or null. */
    public static String lastGoods(StubServer s, String autId) {
        synchronized (s.st) {
            String id = null;
            for (Goods g : s.st.goods.values()) if (g.autId.equals(autId)) id = g.id;
            return id;
        }
    }

    /** A product's audit state and its specs, e.g. "0 默认:20x10,大份:35x5" (name:price x stock). */
    public static String goodsState(StubServer s, String goodsId) {
        synchronized (s.st) {
            Goods g = s.st.goods.get(goodsId);
            StringBuilder sb = new StringBuilder(g.state + " ");
            for (Spec t : g.types) sb.append(sb.length() > 2 ? "," : "").append(t.type).append(':').append(t.barterPrice).append('x').append(t.quantity);
            return sb.toString();
        }
    }

    /** An order as unpaidOrder makes it, paid as the payment service's notice would (its quota part from the buyer's quota). */
    public static String paidOrder(StubServer s, String buyerId, String goodsId, int num, int deliveryType) {
        synchronized (s.st) {
            String id = unpaidOrder(s, buyerId, goodsId, num, deliveryType);
            s.st.pay(s.st.orders.get(id));
            return id;
        }
    }

    /** The write-off code of an order. */
    public static String writeOffCode(StubServer s, String orderId) {
        synchronized (s.st) { return s.st.orders.get(orderId).writeOffCode; }
    }

    /** The shop writes off a paid pickup order (what the shop's write-off screen does). */
    public static void writeOff(StubServer s, String orderId) {
        synchronized (s.st) { s.st.writeOff(s.st.orders.get(orderId)); }
    }

    /** The buyer asks for a refund of a written-off or received order (what the buyer's refund screen does). */
    public static void askRefund(StubServer s, String orderId, String reason) {
        synchronized (s.st) {
            State.Order o = s.st.orders.get(orderId);
            o.refundMsg = reason;
            o.payStatus = "8";
        }
    }

    /** What a merchant's store setup saves: the address, the photos (a comma list) and the position ("lng,lat"). */
    public static void storeSetup(StubServer s, String autId, String address, String photos, String latAndLong) {
        synchronized (s.st) {
            Shop p = s.st.shops.get(autId);
            p.cpAddr = address;
            p.businessBanner = photos;
            p.latAndLong = latAndLong;
        }
    }

    // ---- accounts (hA): the app release an admin publishes; the storage: what an upload left there, how often it was read

    /** The admin publishes an app release: the version the update check answers with and its package's download URL. */
    public static void appVersion(StubServer s, String version, String url) {
        synchronized (s.st) {
            s.st.seed.getAsJsonObject("appVersion").addProperty("version", version);
            s.st.seed.getAsJsonObject("appVersion").addProperty("url", url);
        }
    }

    /** The bytes stored at this object URL (as getObjectUrl / presignPublicObjectURL give it), or null. */
    public static byte[] stored(StubServer s, String url) throws java.io.IOException {
        synchronized (s.st) { UploadApi.Obj o = s.st.objects.get(UploadApi.name(url)); return o == null ? null : o.data; }
    }

    /** How often the object at this URL was read (GET), as an image view's load does. */
    public static int reads(StubServer s, String url) throws java.io.IOException {
        synchronized (s.st) { UploadApi.Obj o = s.st.objects.get(UploadApi.name(url)); return o == null ? 0 : o.reads; }
    }

    // ---- wallet, reviews and notices (hD): the payment service's notice of a recharge or scan payment, an admin's notice

    /** The payment service's notice that the user's latest unpaid recharge or scan payment was paid; true when it settled. */
    public static boolean payCharge(StubServer s, String userId) {
        synchronized (s.st) {
            State.Charge last = null;
            for (State.Charge c : s.st.charges.values()) if (c.userId.equals(userId) && c.payStatus == 0) last = c;
            return last != null && WalletApi.settle(s.st, last);
        }
    }

    /** A notice for a user (type "1" system, "2" order, "3" service); a system notice with userId null is for everyone. */
    public static void notice(StubServer s, String userId, String type, String title, String content, String orderId) {
        synchronized (s.st) { s.st.message(userId, type, title, content, orderId); }
    }

    /** The photos (a comma list of URLs) of the product's latest review, or null. */
    public static String reviewPhotos(StubServer s, String goodsId) {
        synchronized (s.st) {
            String photo = null;
            for (State.Review v : s.st.reviews.values()) if (v.goodsId.equals(goodsId)) photo = v.photo;
            return photo;
        }
    }

    /** A customer's payment to a legacy shop, as the payment service's notice records it (payStatus "1" paid); returns its id. */
    public static String shopPayment(StubServer s, String shopId, String userId, String channel, double money, String payStatus) {
        synchronized (s.st) {
            State.SysPayRecord p = new State.SysPayRecord();
            p.id = s.st.newId();
            p.shopId = shopId;
            p.userId = userId;
            p.channel = channel;
            p.money = money;
            p.payStatus = payStatus;
            s.st.sysPayRecords.put(p.id, p);
            return p.id;
        }
    }

    /** A customer's review of a legacy shop (recordId: the payment it reviews, or null); returns its id. */
    public static String shopReview(StubServer s, String shopId, String userId, String recordId, String content, int score) {
        synchronized (s.st) {
            State.SysEvaluate e = new State.SysEvaluate();
            e.id = s.st.newId();
            e.shopId = shopId;
            e.userId = userId;
            e.recordId = recordId;
            e.content = content;
            e.score = score;
            s.st.sysEvaluates.put(e.id, e);
            return e.id;
        }
    }

    /** A customer's comment on a legacy shop's newest post; returns its id. */
    public static String postComment(StubServer s, String shopId, String userId, String comment) {
        synchronized (s.st) {
            State.SysDynamic last = null;
            for (State.SysDynamic d : s.st.sysDynamics.values()) if (d.shopId.equals(shopId)) last = d;
            State.SysComment c = new State.SysComment();
            c.id = s.st.newId();
            c.userId = userId;
            c.comment = comment;
            last.comments.add(c);
            return c.id;
        }
    }

    /** A legacy shop of this user in this audit state ("0", "10020", "10025"), its mobile the user's; returns its shopId. */
    public static String sysShop(StubServer s, String userId, String name, String auditStatus) {
        synchronized (s.st) {
            State.SysShop p = new State.SysShop();
            p.shopId = s.st.newId();
            p.userId = userId;
            p.shopName = name;
            p.shopTel = s.st.users.get(userId).mobile;
            p.shopType = "餐饮—中餐";
            p.shopRegion = "北京市,北京市,朝阳区";
            p.shopAddress = "建国路1号";
            p.shopContacts = "张三";
            p.auditStatus = auditStatus;
            s.st.sysShops.put(p.shopId, p);
            return p.shopId;
        }
    }

    /** The admin's audit passes an activated legacy shop: it goes online ("10025"). */
    public static void approveSysShop(StubServer s, String shopId) {
        synchronized (s.st) {
            State.SysShop p = s.st.sysShops.get(shopId);
            if (!"10020".equals(p.auditStatus)) throw new IllegalStateException("not in audit: " + p.auditStatus);
            p.auditStatus = "10025";
        }
    }

    /** The payment service's notice for a paid payment at a legacy shop: its payer gets this many coins (quota). */
    public static void coinReward(StubServer s, String recordId, double coins) {
        synchronized (s.st) {
            State.SysPayRecord pr = s.st.sysPayRecords.get(recordId);
            if (!"1".equals(pr.payStatus)) throw new IllegalStateException("not paid: " + pr.payStatus);
            s.st.users.get(pr.userId).coins += coins;
            s.st.bill(pr.userId, "1", coins, s.st.sysShops.get(pr.shopId).shopName, recordId);
        }
    }
}
