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
            if (u == null) {
                u = new User();
                u.id = s.st.newId();
                u.mobile = mobile;
                u.username = mobile;
                u.userMark = "U" + u.id;
                s.st.setPassword(u, password);
                s.st.users.put(u.id, u);
            }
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
