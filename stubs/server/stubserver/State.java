// Replacement for the app's backend, which can't be had (stubs/server): the in-memory state.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in server's memory: users, shops (merchant certification records), goods, carts, orders,
 * reviews, SMS codes, and the admin data read from seed.json. Field names of the model classes are the
 * JSON keys the app reads where a class is sent as it is (Shop in the certification list).
 */
public class State {
    public static class User {
        String id, mobile, salt, passHash, username, portrait, sex, describe, userMark, inviteCode, token, chatToken;
        /** The in-app quota ("米额") and the part of it that is frozen. */
        double coins, frozen;
        long created = System.currentTimeMillis();
        final Set<String> collectGoods = new LinkedHashSet<>(), collectShops = new LinkedHashSet<>();
        /** What the user searched for, latest last. */
        final List<String> searches = new ArrayList<>();
    }

    /** A merchant certification record and, once set up, its store ("autId" is the shop's id). */
    public static class Shop {
        String autId, userId, state = "0", categoryName, categoryPartId, companyType, name, cpName, cpAddr, cpLogo, cpTel,
                contact, contactName, province, provinceCode, city, cityCode, county, countyCode, cityPartId, blAddress,
                blNum, idCard1, idCard2, detal, shopName, shopTel, shopQrcode, shopCheckMsg, businessBanner,
                businessStartTime, businessEndTime, sellerId, telCode, latAndLong;
        /** The reason an admin gave for rejecting the certification. */
        String message;
        int categoryId, shopState, salesCount;
        double score;
        long created = System.currentTimeMillis();
    }

    /** A product; state "0" awaiting audit, "1" approved (on sale), "2" rejected. */
    public static class Goods {
        String id, autId, name, categoryId, parentCategoryId, mainPhoto, pictures, goodsPhoto, details, deliveType,
                state = "0", goodsCheckMsg;
        int salesCount;
        long created = System.currentTimeMillis();
        final List<Spec> types = new ArrayList<>();
    }

    /** A spec row of a product: price in quota, cash percentage, stock, daily purchase limit (0 = none). */
    public static class Spec {
        String id, type;
        long barterPrice;
        int cashRate, quantity, purchaseLimit;
    }

    public static class Cart {
        String id, userId, goodsId, typeId;
        int quantity, deliveryType;
        long created = System.currentTimeMillis();
    }

    /**
     * A buyer's order at one shop; one checkout (pay record "recordId") holds one order per shop. payStatus as the
     * app reads it: "0" unpaid, "1" paid (to ship or write off), "5" shipped, "7" received, "2" written off,
     * "3" payment failed, "4" cancelled by the buyer, "6" rejected by the shop, "8" refund asked, "9" refund
     * agreed, "10" refund refused. id is both the app's order id and its sub-order id.
     */
    public static class Order {
        String id, recordId, userId, autId, payStatus = "0", commentState = "0", message, chargeId, writeOffCode,
                deliveCompany, deliveOrder, refundMsg, rejectMsg, addrName, addrMobile, addrText;
        int deliveryType;
        /** The quota part, the cash part and the 5% service fee (paid with the cash). */
        long currency;
        double cash, fee;
        long created = System.currentTimeMillis(), shipped, received;
        final List<Line> lines = new ArrayList<>();
    }

    /** An order line: the product's spec, its unit price in quota and cash percentage at the time of the order. */
    public static class Line {
        String goodsId, typeId, type, name, photo;
        int num, cashRate;
        long price;

        /** num of the goods' spec, at the spec's price and cash share. */
        Line(Goods g, Spec sp, int num) {
            goodsId = g.id;
            typeId = sp.id;
            type = sp.type;
            name = g.name;
            photo = g.mainPhoto;
            this.num = num;
            price = sp.barterPrice;
            cashRate = sp.cashRate;
        }
    }

    /** A delivery address of a user; defaultStatus 1 is the user's default. */
    public static class Address {
        int id, defaultStatus;
        String userId, name, mobile, address;
    }

    public static class Review {
        String id, userId, goodsId, autId;
        int score;
        long created = System.currentTimeMillis();
        /** The order reviewed, the text, the photos (a comma list of URLs) and the five ratings (0-5). */
        String orderId, content, photo;
        int serviceScore, descScore, qualityScore, packageScore, desireScore;
    }

    /** A ledger entry of a user's quota: kind "1" income, "2" expenditure. */
    public static class Bill {
        String id, userId, kind, title, orderId;
        double amount;
        long created = System.currentTimeMillis();
        /** Optional: the bill detail's trade type (2 trade, 3 recharge, 4 refund, 5 offline scan; 0 by the title),
         *  a pay record it belongs to, and the shop shown beside it. */
        int tradeType;
        String payRecordId, shopName, shopPhoto;
    }

    /**
     * A cash payment asked for through Alipay or WeChat ("alipay", "wx"): paymentType "1" a recharge of the quota by
     * money (yuan), "2" a scan payment of transCoins quota to the shop transShopId, with money the service fee (fen).
     * payStatus 0 unpaid (the payment apps answer unpaid), 1 paid (the payment service's notice), 2 failed.
     */
    public static class Charge {
        String id, userId, channel, paymentType, money, transShopId;
        long transCoins;
        int payStatus;
        long created = System.currentTimeMillis();
    }

    /** An entry of a user's frozen quota: type 2 write-off, 3 scan order, 4 refund, 5 to the usable quota,
     *  7 received order; state 1 into the frozen quota, else out of it. */
    public static class Freeze {
        String id, userId, orderId;
        int type, state;
        double value;
        long created = System.currentTimeMillis();
    }

    /** A notice for a user: type "1" system, "2" order, "3" service. */
    public static class Message {
        String id, userId, type, title, content, orderId;
        boolean read;
        long created = System.currentTimeMillis();
    }

    /** A message on the chat page between a buyer and a seller about a product. */
    public static class Chat {
        String from, to, goodsId, text;
        long created = System.currentTimeMillis();
    }

    private static class Sms { String code; long at; }

    final JsonObject seed;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Shop> shops = new LinkedHashMap<>();
    final Map<String, Goods> goods = new LinkedHashMap<>();
    final Map<String, Cart> carts = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<Integer, Address> addresses = new LinkedHashMap<>();
    final Map<String, Review> reviews = new LinkedHashMap<>();
    final List<Bill> bills = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<Chat> chats = new ArrayList<>();
    final Map<String, Charge> charges = new LinkedHashMap<>();
    final List<Freeze> freezes = new ArrayList<>();
    final Map<String, String> lastSms = new HashMap<>();
    /** The objects uploaded to the storage (OBS, OSS), by "/bucket/key". */
    final Map<String, UploadApi.Obj> objects = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final SecureRandom rnd = new SecureRandom();
    private long seq = 1000;

    State(JsonObject seed) { this.seed = seed; }

    /** seed.json: the system property stub.seed, else stubs/server/seed.json under the working dir. */
    static JsonObject loadSeed() throws IOException {
        File f = new File(System.getProperty("stub.seed", "stubs/server/seed.json"));
        if (!f.isFile()) throw new IOException("stub seed data not found: " + f.getAbsolutePath() + " (set -Dstub.seed)");
        return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    String newId() { return String.valueOf(++seq); }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** The seed list under this name, as objects. */
    List<JsonObject> seedList(String name) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = seed.has(name) ? seed.getAsJsonArray(name) : new JsonArray();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : ""; }

    // ---- SMS codes: made at random, "sent" by printing (the SMS gateway's stand-in), checked once.

    void sendSms(String purpose, String mobile) {
        Sms s = new Sms();
        s.code = String.format("%06d", rnd.nextInt(1000000));
        s.at = System.currentTimeMillis();
        sms.put(purpose + "|" + mobile, s);
        lastSms.put(mobile, s.code);
        System.out.println("[sms] " + mobile + " " + s.code);
    }

    /** True when the code is the one last sent for this purpose and mobile within 10 minutes; it is then used up. */
    boolean checkSms(String purpose, String mobile, String code) {
        Sms s = sms.get(purpose + "|" + mobile);
        if (s == null || !s.code.equals(code) || System.currentTimeMillis() - s.at > 10 * 60 * 1000L) return false;
        sms.remove(purpose + "|" + mobile);
        return true;
    }

    // ---- users

    User userByMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) if (token.equals(u.token)) return u;
        return null;
    }

    User userByMark(String mark) {
        for (User u : users.values()) if (u.userMark.equals(mark)) return u;
        return null;
    }

    void setPassword(User u, String password) {
        u.salt = randomHex(8);
        u.passHash = hash(u.salt + password);
    }

    boolean passwordIs(User u, String password) { return hash(u.salt + password).equals(u.passHash); }

    private static String hash(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    // ---- shops and goods

    /** The user's latest certification record, or null. */
    Shop shopOf(String userId) {
        Shop last = null;
        for (Shop s : shops.values()) if (s.userId.equals(userId)) last = s;
        return last;
    }

    /** Certified and open stores. */
    boolean open(Shop s) { return s != null && "1".equals(s.state) && s.shopState == 1; }

    /** A shop is in the area when no area is asked for or one of its region codes is it. */
    static boolean inArea(Shop s, String code) {
        return code == null || code.isEmpty() || code.equals(s.provinceCode) || code.equals(s.cityCode) || code.equals(s.countyCode);
    }

    /** Approved goods of open stores. */
    List<Goods> onSale() {
        List<Goods> out = new ArrayList<>();
        for (Goods g : goods.values()) if ("1".equals(g.state) && open(shops.get(g.autId))) out.add(g);
        return out;
    }

    Spec spec(Goods g, String typeId) {
        for (Spec s : g.types) if (s.id.equals(typeId)) return s;
        return null;
    }

    /** The lowest spec price (the price a list shows). */
    static long price(Goods g) {
        long p = Long.MAX_VALUE;
        for (Spec s : g.types) p = Math.min(p, s.barterPrice);
        return g.types.isEmpty() ? 0 : p;
    }

    static int stock(Goods g) {
        int n = 0;
        for (Spec s : g.types) n += s.quantity;
        return n;
    }

    /** How many of these lines' items the user bought today (paid orders that stand: not unpaid, failed, cancelled, rejected or refunded). */
    int boughtToday(String userId, java.util.function.Predicate<Line> which) {
        long dayStart = System.currentTimeMillis() / 86400000L * 86400000L;
        int n = 0;
        for (Order o : orders.values())
            if (o.userId.equals(userId) && !java.util.Arrays.asList("0", "3", "4", "6", "9").contains(o.payStatus) && o.created >= dayStart)
                for (Line l : o.lines) if (which.test(l)) n += l.num;
        return n;
    }

    // ---- the quota's ledger and the user's notices

    Bill bill(String userId, String kind, double amount, String title, String orderId) {
        Bill b = new Bill();
        b.id = newId();
        b.userId = userId;
        b.kind = kind;
        b.amount = amount;
        b.title = title;
        b.orderId = orderId;
        bills.add(b);
        return b;
    }

    Message message(String userId, String type, String title, String content, String orderId) {
        Message m = new Message();
        m.id = newId();
        m.userId = userId;
        m.type = type;
        m.title = title;
        m.content = content;
        m.orderId = orderId;
        messages.add(m);
        return m;
    }

    /** Moves value into (state 1) or out of the user's frozen quota and keeps the entry. */
    Freeze freeze(String userId, int type, int state, double value, String orderId) {
        Freeze z = new Freeze();
        z.id = newId();
        z.userId = userId;
        z.type = type;
        z.state = state;
        z.value = value;
        z.orderId = orderId;
        users.get(userId).frozen += state == 1 ? value : -value;
        freezes.add(z);
        return z;
    }

    /** Moves an order's quota part into (state 1) or out of its shop owner's frozen quota, as an entry of this type. */
    void freezeOrder(Order o, int type, int state) {
        Shop shop = shops.get(o.autId);
        if (shop != null) freeze(shop.userId, type, state, o.currency, o.id);
    }

    // ---- paying and refunding orders (the quota is the server's own; cash goes through the payment services)

    /** The cash share of an amount at a cash percentage, rounded as the app rounds it. */
    static long cashOf(long amount, int cashRate) { return (amount * Math.max(0, cashRate) + 90) / 100; }

    /** The 5% service fee of an amount, in yuan with two decimals rounded up, as the app shows it. */
    static double feeOf(long amount) { return Math.ceil(amount * 5.0) / 100; }

    /** An order's amounts from its lines: the cash share, the coins (the rest) and the fee. */
    static void total(Order o) {
        long total = 0, cash = 0;
        for (Line l : o.lines) { total += l.price * l.num; cash += cashOf(l.price * l.num, l.cashRate); }
        o.cash = cash;
        o.currency = total - cash;
        o.fee = feeOf(total);
    }

    /** Pays an unpaid order: takes its quota part from the buyer; false (and "3", payment failed) when it is short. */
    boolean pay(Order o) {
        User u = users.get(o.userId);
        if (!"0".equals(o.payStatus)) return false;
        if (u.coins < o.currency) {
            o.payStatus = "3";
            message(u.id, "2", "支付失败", "订单" + o.id + "米额不足，支付失败", o.id);
            return false;
        }
        u.coins -= o.currency;
        o.payStatus = "1";
        for (Line l : o.lines) {
            Goods g = goods.get(l.goodsId);
            Spec sp = g == null ? null : spec(g, l.typeId);
            if (sp != null) sp.quantity = Math.max(0, sp.quantity - l.num);
            if (g != null) g.salesCount += l.num;
        }
        Shop shop = shops.get(o.autId);
        shopBill(bill(u.id, "2", o.currency, "购买商品", o.id), o, 2);
        message(u.id, "2", "支付成功", "订单" + o.id + "已支付", o.id);
        if (shop != null) message(shop.userId, "2", "新订单", "您有新的订单" + o.id, o.id);
        return true;
    }

    /** A ledger entry of an order: its trade type, pay record and shop. */
    private void shopBill(Bill b, Order o, int tradeType) {
        Shop shop = shops.get(o.autId);
        b.tradeType = tradeType;
        b.payRecordId = o.recordId;
        b.shopName = shop == null ? "" : shop.shopName;
        b.shopPhoto = shop == null || shop.cpLogo == null ? "" : shop.cpLogo;
    }

    /** Gives a paid order's quota back to the buyer (the cash part goes back through its payment service) and the stock. */
    void refund(Order o, String title) {
        User u = users.get(o.userId);
        u.coins += o.currency;
        for (Line l : o.lines) {
            Goods g = goods.get(l.goodsId);
            Spec sp = g == null ? null : spec(g, l.typeId);
            if (sp != null) sp.quantity += l.num;
            if (g != null) g.salesCount = Math.max(0, g.salesCount - l.num);
        }
        shopBill(bill(u.id, "1", o.currency, title, o.id), o, 4);
        message(u.id, "2", title, "订单" + o.id + "的米额" + o.currency + "已退回", o.id);
    }

    // ---- the shop's side of an order (moves the same orders; see OrderApi for the buyer's side)

    /** The shop ships a paid order by courier: "1" -> "5". */
    void ship(Order o, String company, String trackingNo) {
        o.payStatus = "5";
        o.deliveCompany = company;
        o.deliveOrder = trackingNo;
        o.shipped = System.currentTimeMillis();
        message(o.userId, "2", "订单已发货", "订单" + o.id + "已发货，" + company + " " + trackingNo, o.id);
    }

    /** The shop writes off a paid order by its code: "1" -> "2"; its quota part goes into the shop owner's frozen quota. */
    void writeOff(Order o) {
        o.payStatus = "2";
        freezeOrder(o, 2, 1);
        message(o.userId, "2", "订单已核销", "订单" + o.id + "已核销", o.id);
    }

    /** The shop agrees to a refund ("8" -> "9", the money goes back, out of the frozen quota) or refuses it with a reason ("8" -> "10"). */
    void decideRefund(Order o, boolean agree, String reason) {
        if (agree) {
            o.payStatus = "9";
            freezeOrder(o, 4, 0);
            refund(o, "退款成功");
        } else {
            o.payStatus = "10";
            o.rejectMsg = reason;
            message(o.userId, "2", "退款被拒绝", "订单" + o.id + "的退款申请被拒绝：" + reason, o.id);
        }
    }

    // ---- legacy shop management (nyh-shop/sys)

    /** A shop of the legacy management back end; auditStatus "0" to activate, "10020" in audit, "10025" online. */
    public static class SysShop {
        String shopId, userId, shopName, shopType, shopRegion, shopAddress, shopTel, shopContacts, refereeCode, mainPhoto,
                describe, introduce, discount, auditStatus = "0";
        /** The company authentication: autId is null until it is made. */
        String autId, companyName, legalName, blNum, blAddress, idCard1, idCard2;
        int scanCount;
    }

    /** A product of a legacy shop; isRed "1" recommended. */
    public static class SysGoods {
        String id, shopId, name, retailPrice, preferentialPrice, mainPhoto, pictures, details, particulars, isRed = "0";
        long created = System.currentTimeMillis();
    }

    /** A photo of a shop's wall: classify "1" environment, "2" goods (others show under "all" only). */
    public static class ShopPhoto { String id, shopId, address, classify; }

    final Map<String, SysShop> sysShops = new LinkedHashMap<>();
    final Map<String, SysGoods> sysGoods = new LinkedHashMap<>();
    final List<ShopPhoto> shopPhotos = new ArrayList<>();
    /** Shop ids handed out with an SMS code to a mobile that has no shop yet. */
    final Map<String, String> reservedShopIds = new HashMap<>();

    // ---- legacy shop management, second part (SysManageApi): product groups, posts, staff, payments, cards, withdrawals, reviews

    public static class SysGroup {
        String id, shopId, groupName;
        final List<String> goodsIds = new ArrayList<>();
    }

    /** A shop's post; customers comment on it (elsewhere) and the shop replies. */
    public static class SysDynamic {
        String id, shopId, dynamicData, photoAddress;
        long created = System.currentTimeMillis();
        final List<SysComment> comments = new ArrayList<>();
    }

    public static class SysComment { String id, userId, comment, reply; }

    /** A user working for a shop with a role of seed.json's roles. */
    public static class SysStaff {
        String shopId, userId, roleId, createName;
        long created = System.currentTimeMillis();
    }

    /** A customer's payment to a shop: channel wx, alipay, wx_lite or balance; payStatus "1" paid, "0" paying, "2" failed, "3" refunded. */
    public static class SysPayRecord {
        String id, shopId, userId, channel, payStatus;
        double money;
        long created = System.currentTimeMillis(), modified = created;
    }

    public static class SysBankCard {
        String id, shopId, name, bankName, bankCardNo, idnum, mobile, type;
        boolean deleted;
    }

    /** A withdrawal to a bank card: status "1" applied, "0" paid out, "2" failed. */
    public static class SysWithdraw {
        String id, shopId, userId, bankName, bankCardNo, status = "1";
        double money;
        long created = System.currentTimeMillis();
    }

    /** A customer's review of a shop (recordId: the payment it reviews, if any) and the shop's reply. */
    public static class SysEvaluate {
        String id, shopId, userId, recordId, content, photo, shopReply;
        int score;
        long created = System.currentTimeMillis();
    }

    final Map<String, SysGroup> sysGroups = new LinkedHashMap<>();
    final Map<String, SysDynamic> sysDynamics = new LinkedHashMap<>();
    final List<SysStaff> sysStaff = new ArrayList<>();
    final Map<String, SysPayRecord> sysPayRecords = new LinkedHashMap<>();
    final Map<String, SysBankCard> sysBankCards = new LinkedHashMap<>();
    final List<SysWithdraw> sysWithdraws = new ArrayList<>();
    final Map<String, SysEvaluate> sysEvaluates = new LinkedHashMap<>();

    // ---- service market and wanted categories (ServiceApi)

    /** An order of a seed.json service: status "0" unpaid, "1" paid, "2" done. */
    public static class ServiceOrder {
        String id, userId, marketId, message, orderCode, writeoffCode, status = "0";
        double money;
        long created = System.currentTimeMillis();
    }

    final Map<String, ServiceOrder> serviceOrders = new LinkedHashMap<>();
    /** Per user, the ids of the categories wanted in exchange. */
    final Map<String, List<String>> wantedCategories = new HashMap<>();

    List<String> wanted(String userId) { return wantedCategories.computeIfAbsent(userId, k -> new ArrayList<>()); }
}
