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
}
