// Replacement for the app's backend, which can't be had (stubs/server): the shopping cart.
package stubserver;

import stubserver.State.Cart;
import stubserver.State.Goods;
import stubserver.State.Shop;
import stubserver.State.Spec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The shopping cart: list by shop, add, change quantity, delete. */
class CartApi {
    static final String C = "/nyh-shop/sys/bartercart/";

    static void register(StubServer s) {
        s.on(C + "list", CartApi::list);              // Url.SHOPCARLIST
        s.on(C + "save", CartApi::add);               // Url.ADDSHOPCARD
        s.on(C + "update", CartApi::update);          // Url.CHANGESHOPCARPRODUCTNUM
        s.onPrefix(C + "delete/", CartApi::delete);   // Url.DELETESHOPCAR + ids
    }

    /** The user's cart grouped by shop (latest first), a page of shops; entries of removed goods drop out. */
    static Object list(Req r) {
        State.User u = r.needUser();
        Map<String, Reply> groups = new LinkedHashMap<>();
        List<Cart> mine = new ArrayList<>();
        for (Iterator<Cart> it = r.st.carts.values().iterator(); it.hasNext(); ) {
            Cart c = it.next();
            Goods g = r.st.goods.get(c.goodsId);
            if (g == null || r.st.spec(g, c.typeId) == null) it.remove();
            else if (c.userId.equals(u.id)) mine.add(0, c);
        }
        for (Cart c : mine) {
            Goods g = r.st.goods.get(c.goodsId);
            Spec sp = r.st.spec(g, c.typeId);
            Shop shop = r.st.shops.get(g.autId);
            Reply group = groups.get(g.autId);
            if (group == null) {
                group = new Reply().with("shopId", g.autId).with("shopName", shop == null ? "" : shop.shopName).with("carts", new ArrayList<Reply>());
                groups.put(g.autId, group);
            }
            boolean onSale = "1".equals(g.state) && r.st.open(shop);
            @SuppressWarnings("unchecked") List<Reply> carts = (List<Reply>) group.get("carts");
            carts.add(new Reply().with("id", c.id).with("itemId", g.id).with("typeId", sp.id).with("shopId", g.autId)
                    .with("goodsName", g.name).with("goodsType", sp.type).with("mainPhoto", r.srv.img(g.mainPhoto))
                    .with("price", String.valueOf(sp.barterPrice)).with("cashRate", String.valueOf(sp.cashRate))
                    .with("quantity", String.valueOf(c.quantity)).with("stock", String.valueOf(sp.quantity))
                    .with("purchaseLimit", sp.purchaseLimit).with("purchaseCount", r.st.boughtToday(u.id, l -> l.goodsId.equals(g.id)))
                    .with("deliveryType", c.deliveryType).with("state", onSale ? "1" : "0"));
        }
        return Reply.ok().with("page", Reply.page(new ArrayList<>(groups.values()), r.page()));
    }

    /** Adds a spec of a product on sale; the same product, spec and delivery adds up; never over stock. */
    static Object add(Req r) {
        State.User u = r.needUser();
        Goods g = r.st.goods.get(r.p("itemId"));
        if (g == null || !"1".equals(g.state) || !r.st.open(r.st.shops.get(g.autId))) return Reply.fail("商品已下架");
        Spec sp = r.st.spec(g, r.p("typeId"));
        if (sp == null) return Reply.fail("请选择商品规格");
        int n = r.i("quantity", 0);
        if (n < 1) return Reply.fail("购买数量不能小于1");
        Cart c = null;
        for (Cart x : r.st.carts.values())
            if (x.userId.equals(u.id) && x.goodsId.equals(g.id) && x.typeId.equals(sp.id) && x.deliveryType == r.i("deliveryType", 0)) c = x;
        if ((c == null ? 0 : c.quantity) + n > sp.quantity) return Reply.fail("库存不足");
        if (c == null) {
            c = new Cart();
            c.id = r.st.newId();
            c.userId = u.id;
            c.goodsId = g.id;
            c.typeId = sp.id;
            c.deliveryType = r.i("deliveryType", 0);
            r.st.carts.put(c.id, c);
        }
        c.quantity += n;
        return Reply.ok().msg("添加成功");
    }

    static Object update(Req r) {
        Cart c = r.st.carts.get(r.p("id"));
        if (c == null) return Reply.fail("购物车商品不存在");
        Spec sp = r.st.goods.containsKey(c.goodsId) ? r.st.spec(r.st.goods.get(c.goodsId), c.typeId) : null;
        int n = r.i("quantity", 0);
        if (n < 1) return Reply.fail("购买数量不能小于1");
        if (sp == null || n > sp.quantity) return Reply.fail("库存不足");
        c.quantity = n;
        return Reply.ok();
    }

    /** Deletes the cart entries whose ids follow the path (separated by commas); with a caller known, only its own. */
    static Object delete(Req r) {
        State.User u = r.user();
        int n = 0;
        for (String id : r.rest.split("[,;\\s]+")) {
            Cart c = r.st.carts.get(id);
            if (c != null && (u == null || c.userId.equals(u.id))) { r.st.carts.remove(id); n++; }
        }
        return n == 0 ? Reply.fail("购物车商品不存在") : Reply.ok().msg("删除成功");
    }
}
