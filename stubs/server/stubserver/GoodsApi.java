// Replacement for the app's backend, which can't be had (stubs/server): product and store pages, search, collections.
package stubserver;

import stubserver.State.Goods;
import stubserver.State.Review;
import stubserver.State.Shop;
import stubserver.State.Spec;
import stubserver.State.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A product's and a store's pages, searching goods, the user's collections. */
class GoodsApi {
    static final String B = "/nyh-shop/";

    static void register(StubServer s) {
        s.on(B + "sys/bartergoods/info/", GoodsApi::detail);                           // Url.BARTERPRODUCTDETIAL
        s.on(B + "sys/bartergoods/list", GoodsApi::list);                              // Url.BARTERGOODSLIST, SeachShopList
        s.on(B + "barter/companyaut/info", GoodsApi::store);                           // Url.COMPANYAUTINFO
        s.on(B + "barter/popularsearch/list", GoodsApi::hotWords);                     // Url.HOTSEARCH
        s.on(B + "barter/searchhistory/list", GoodsApi::history);                      // Url.SEARCHHISTORY
        s.onPrefix(B + "barter/searchhistory/delete/", GoodsApi::clearHistory);        // Url.DELETESEARCHHISTORY + userId
        s.on(B + "barter/usercollection/update", GoodsApi::collect);                   // Url.COLLRCTORCANCEL
        s.on(B + "barter/usercollection/getUserCollectionGoods", GoodsApi::collectedGoods);   // Url.COLLECTLIST
        s.on(B + "barter/usercollection/getUserCollectionCompany", GoodsApi::followedStores); // Url.GETUSERCOLLECTIONCOMPANY
    }

    /** A product's page (goodId): its specs, its store, whether the user collected it, its latest review. */
    static Object detail(Req r) {
        Goods g = r.st.goods.get(r.p("goodId"));
        Shop s = g == null ? null : r.st.shops.get(g.autId);
        if (s == null) return Reply.fail("商品不存在");
        User u = r.user();
        List<Reply> types = new ArrayList<>();
        for (Spec t : g.types)
            types.add(new Reply().with("id", t.id).with("type", t.type).with("barterPrice", String.valueOf(t.barterPrice))
                    .with("cashRate", String.valueOf(t.cashRate)).with("quantity", String.valueOf(t.quantity)).with("purchaseLimit", t.purchaseLimit));
        Reply goods = new Reply().with("id", g.id).with("name", g.name).with("goodsName", g.name).with("autId", g.autId)
                .with("mainPhoto", r.srv.img(g.mainPhoto)).with("goodsPhoto", imgs(r, g.goodsPhoto)).with("pictures", imgs(r, g.pictures))
                .with("details", nz(g.details)).with("deliveType", nz(g.deliveType)).with("stock", String.valueOf(State.stock(g)))
                .with("salesCount", String.valueOf(g.salesCount)).with("evaCount", String.valueOf((int) MarketApi.score(r, g.id)[1]))
                .with("goodsType", types).with("typeId", g.types.isEmpty() ? "" : g.types.get(0).id)
                .with("collectionStatus", u != null && u.collectGoods.contains(g.id) ? "1" : "0")
                .with("shopName", s.shopName).with("shopLogo", r.srv.img(s.cpLogo)).with("shopTel", tel(s)).with("shopUserId", s.userId)
                .with("shopScore", MarketApi.shopScore(r, s)).with("province", nz(s.province)).with("city", nz(s.city))
                .with("county", nz(s.county)).with("shopAddress", nz(s.cpAddr)).with("latAndLong", nz(s.latAndLong))
                .with("userEvaluate", latestReview(r, g.id));
        return Reply.ok().with("barterGoods", goods);
    }

    private static Reply latestReview(Req r, String goodsId) {
        Review last = null;
        for (Review v : r.st.reviews.values()) if (goodsId.equals(v.goodsId) && (last == null || v.created >= last.created)) last = v;
        if (last == null) return null;
        User by = r.st.users.get(last.userId);
        return new Reply().with("score", String.valueOf(last.score)).with("content", nz(last.content))
                .with("userName", by == null ? "" : by.username).with("userPortrait", by == null ? "" : r.srv.img(by.portrait));
    }

    /** A store's goods on sale (autId), newest first; or a search of the area's goods by name, best sellers first. Paged. */
    static Object list(Req r) {
        List<Goods> list = new ArrayList<>();
        if (r.has("autId")) {
            for (Goods g : r.st.onSale()) if (g.autId.equals(r.p("autId"))) list.add(g);
            list.sort(MarketApi.BY_NEW);
        } else {
            remember(r, r.p("name"));
            for (Goods g : r.st.onSale())
                if (g.name.contains(r.p("name")) && State.inArea(r.st.shops.get(g.autId), r.p("cityCode"))) list.add(g);
            list.sort(MarketApi.BY_SALES);
        }
        List<Reply> items = new ArrayList<>();
        for (Goods g : list) items.add(MarketApi.goodsItem(r, g));
        return Reply.ok().with("data", Reply.page(items, r.page()));
    }

    /** Keeps a first-page search in the user's history: latest last, each word once, at most ten. */
    static void remember(Req r, String word) {
        User u = r.user();
        if (u == null || word.isEmpty() || r.page() != 1) return;
        u.searches.remove(word);
        u.searches.add(word);
        if (u.searches.size() > 10) u.searches.remove(0);
    }

    /** An open store's page (autId) and whether the user follows it. */
    static Object store(Req r) {
        Shop s = r.st.shops.get(r.p("autId"));
        if (!r.st.open(s)) return Reply.fail("店铺不存在");
        User u = r.user();
        return Reply.ok().with("data", new Reply().with("autId", s.autId).with("shopName", s.shopName).with("cpLogo", r.srv.img(s.cpLogo))
                .with("cpTel", tel(s)).with("cpAddr", nz(s.cpAddr)).with("detal", nz(s.detal)).with("businessBanner", imgs(r, s.businessBanner))
                .with("businessStartTime", nz(s.businessStartTime)).with("businessEndTime", nz(s.businessEndTime))
                .with("salesCount", String.valueOf(MarketApi.sales(r, s))).with("score", MarketApi.shopScore(r, s))
                .with("shopCollStatus", u != null && u.collectShops.contains(s.autId) ? 1 : 0));
    }

    /** The seed's hot words. */
    static Object hotWords(Req r) {
        List<Reply> out = new ArrayList<>();
        for (com.google.gson.JsonElement w : r.st.seed.getAsJsonArray("hotWords")) out.add(new Reply().with("name", w.getAsString()));
        return Reply.ok().with("page", out);
    }

    /** The user's searches, latest first. */
    static Object history(Req r) {
        User u = r.user();
        List<Reply> out = new ArrayList<>();
        if (u != null) for (String w : u.searches) out.add(0, new Reply().with("name", w));
        return Reply.ok().with("data", out);
    }

    static Object clearHistory(Req r) {
        User u = r.st.users.get(r.rest);
        if (u == null) u = r.needUser();
        u.searches.clear();
        return Reply.ok();
    }

    /** Collects (status 1) or drops (0) a product (goodsId), or follows or unfollows a store (type 1, autId). */
    static Object collect(Req r) {
        User u = r.user();
        if (u == null) return Reply.fail("请先登录").with("code", "401");
        boolean store = "1".equals(r.p("type"));
        String id = store ? r.p("autId") : r.p("goodsId");
        if (store ? !r.st.shops.containsKey(id) : !r.st.goods.containsKey(id)) return Reply.fail(store ? "店铺不存在" : "商品不存在");
        Collection<String> set = store ? u.collectShops : u.collectGoods;
        set.remove(id);
        if ("1".equals(r.p("status"))) set.add(id);
        return Reply.ok();
    }

    /** The user's collected goods, latest first (goods taken off sale stay, with their state). */
    static Object collectedGoods(Req r) {
        List<Reply> out = new ArrayList<>();
        for (String id : r.needUser().collectGoods) if (r.st.goods.containsKey(id)) out.add(0, MarketApi.goodsItem(r, r.st.goods.get(id)));
        return Reply.ok().with("data", out);
    }

    /** The stores the user follows, latest first, with the distance from the caller. */
    static Object followedStores(Req r) {
        List<Reply> out = new ArrayList<>();
        for (String id : r.needUser().collectShops) if (r.st.shops.containsKey(id)) out.add(0, MarketApi.shopItem(r, r.st.shops.get(id)));
        return Reply.ok().with("page", new Reply().with("list", out));
    }

    private static String tel(Shop s) { return s.cpTel != null ? s.cpTel : nz(s.shopTel); }

    private static String nz(String s) { return s == null ? "" : s; }

    /** A comma list of image references as absolute URLs. */
    static String imgs(Req r, String refs) {
        StringBuilder sb = new StringBuilder();
        if (refs != null) for (String p : refs.split(",")) if (!p.trim().isEmpty()) sb.append(sb.length() == 0 ? "" : ",").append(r.srv.img(p.trim()));
        return sb.toString();
    }
}
