// Replacement for the app's backend, which can't be had (stubs/server): the trading market: categories, banners, topics, shops and goods lists.
package stubserver;

import com.google.gson.JsonObject;
import stubserver.State.Goods;
import stubserver.State.Shop;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Browsing the market: home feed, categories, topics, cities, store lists. */
class MarketApi {
    static final String B = "/nyh-shop/";

    static void register(StubServer s) {
        s.on(B + "sys/barterbanner/getCategoryBanner", MarketApi::banners);           // Url.BARTERBANNER, CLASSIFYBANNER
        s.on(B + "sys/bartercategory/getGoodsCategoryByType", MarketApi::categories); // Url.CLASSIFY
        s.on(B + "sys/bartergoodscategory/list", MarketApi::categoryGoods);           // Url.CLASSIFYDETAIL, BARTERGOODSCATEGORY
        s.on(B + "sys/bartertopic/getTopicGoods", MarketApi::topicGoods);             // Url.TOPICGOODS
        s.on(B + "barter/shoptopicref/list", MarketApi::shopList);                    // Url.SHOPTOPICREF
        s.on(B + "sys/bartergoods/like", MarketApi::like);                            // Url.QianggouList
        s.on(B + "barter/companyaut/list", MarketApi::companyList);                   // Url.AUTHORNO, COMPANYAUTLIST
        s.on(B + "sys/bartergoodstopic/list", MarketApi::topicProducts);              // Url.TOPICPRODUCT
        s.on(B + "sys/bartergoods/queryPushGoodsListByCategoryId", MarketApi::pushGoods); // Url.QUERYPUSHGOODSLISTBYCATEGORYID
        s.on(B + "barter/bartershoptopic/info", MarketApi::shopTopic);                // Url.BARTERSHOPTOPIC
        s.on(B + "sys/districtarea/getDistrictList", MarketApi::districts);           // Url.CITYLIST
        s.on(B + "sys/districtarea/getDistrictNameByDepth", MarketApi::districts);    // Url.GETDISTRICTNAMEBYDEPTH
        s.on(B + "barter/companyaut/getOpenedCityList", MarketApi::openedCities);     // Url.GETOPENEDCITYLIST
    }

    static Object banners(Req r) {
        List<Reply> out = new ArrayList<>();
        for (JsonObject b : r.st.seedList("banners"))
            if (State.str(b, "goodsCategoryId").equals(r.p("goodsCategoryId")) && State.str(b, "position").equals(r.p("position")))
                out.add(new Reply().with("address", r.srv.img(State.str(b, "address"))).with("value", State.str(b, "value")));
        return Reply.ok().with("data", out);
    }

    /** type 1/2: the categories under parentId (default the top level "0"); type 3: the sub-categories of parentId. */
    static Object categories(Req r) {
        String parent = r.has("parentId") ? r.p("parentId") : "0";
        if ("3".equals(r.p("type")) && !r.has("parentId")) return Reply.fail("parentId不能为空");
        List<Reply> out = new ArrayList<>();
        for (JsonObject c : r.st.seedList("categories"))
            if (State.str(c, "parentId").equals(parent))
                out.add(new Reply().with("id", State.str(c, "id")).with("parentId", parent).with("title", State.str(c, "title"))
                        .with("iconAddress", r.srv.img(State.str(c, "iconAddress"))));
        return Reply.ok().with("data", out);
    }

    /** Goods on sale in a category (categoryId or parentId; either level), in the area, sorted, paged. */
    static Object categoryGoods(Req r) {
        String cat = r.has("categoryId") ? r.p("categoryId") : r.p("parentId");
        List<Goods> list = new ArrayList<>();
        for (Goods g : r.st.onSale())
            if ((cat.isEmpty() || "0".equals(cat) || cat.equals(g.categoryId) || cat.equals(g.parentCategoryId))
                    && State.inArea(r.st.shops.get(g.autId), r.p("cityCode"))) list.add(g);
        sortGoods(r, list);
        List<Reply> items = new ArrayList<>();
        for (Goods g : list) items.add(goodsItem(r, g));
        return Reply.ok().with("data", Reply.page(items, r.page()));
    }

    /** The seed's topics, each with up to six goods on sale in the area, newest or best-selling first. */
    static Object topicGoods(Req r) {
        List<Reply> out = new ArrayList<>();
        List<Goods> inArea = inArea(r);
        for (JsonObject t : r.st.seedList("topics")) out.add(topic(r, t, inArea, 6));
        return Reply.ok().with("data", out);
    }

    /** One topic (topicId) with all its goods in the area, in the home feed's shape. */
    static Object topicProducts(Req r) {
        List<Reply> out = new ArrayList<>();
        for (JsonObject t : r.st.seedList("topics"))
            if (State.str(t, "subjectId").equals(r.p("topicId"))) out.add(topic(r, t, inArea(r), Integer.MAX_VALUE));
        return out.isEmpty() ? Reply.fail("专题不存在") : Reply.ok().with("data", out);
    }

    /** The goods on sale in the request's city. */
    private static List<Goods> inArea(Req r) {
        List<Goods> list = new ArrayList<>();
        for (Goods g : r.st.onSale()) if (State.inArea(r.st.shops.get(g.autId), r.p("cityCode"))) list.add(g);
        return list;
    }

    private static Reply topic(Req r, JsonObject t, List<Goods> inArea, int max) {
        List<Goods> list = new ArrayList<>(inArea);
        list.sort("sales".equals(State.str(t, "sort")) ? BY_SALES : BY_NEW);
        List<Reply> items = new ArrayList<>();
        for (Goods g : list.subList(0, Math.min(max, list.size()))) items.add(goodsItem(r, g));
        return new Reply().with("subjectId", t.get("subjectId").getAsInt()).with("subjectName", State.str(t, "subjectName"))
                .with("subTitle", State.str(t, "subTitle")).with("subjectIcon", r.srv.img(State.str(t, "subjectIcon")))
                .with("subjectType", State.str(t, "subjectType")).with("list", items);
    }

    /** A category's pushed goods (id: a category of either level): its best sellers on sale, at most eight. */
    static Object pushGoods(Req r) {
        List<Goods> list = new ArrayList<>();
        for (Goods g : r.st.onSale()) if (r.p("id").equals(g.categoryId) || r.p("id").equals(g.parentCategoryId)) list.add(g);
        list.sort(BY_SALES);
        List<Reply> items = new ArrayList<>();
        for (Goods g : list.subList(0, Math.min(8, list.size()))) items.add(goodsItem(r, g));
        return Reply.ok().with("data", items);
    }

    /** The banner images of a shop topic (id), from the seed. */
    static Object shopTopic(Req r) {
        List<Reply> out = new ArrayList<>();
        for (JsonObject b : r.st.seedList("shopTopicBanners"))
            if (State.str(b, "topicId").equals(r.p("id"))) out.add(new Reply().with("iconAddr", r.srv.img(State.str(b, "iconAddr"))));
        return Reply.ok().with("data", out);
    }

    /** The seed's regions: those at a depth (1 provinces, 2 cities, 3 counties), or the children of parentId ("0": provinces). */
    static Object districts(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : r.st.seedList("districts"))
            if (r.has("depth") ? State.str(d, "depth").equals(r.p("depth")) : State.str(d, "parentId").equals(r.p("parentId"))) out.add(d);
        return Reply.ok().with("data", out);
    }

    /** The cities where the market is open: those with an open store (in the city or one of its counties). */
    static Object openedCities(Req r) {
        Set<String> cities = new HashSet<>();
        for (Shop s : r.st.shops.values()) {
            if (!r.st.open(s)) continue;
            cities.add(s.cityCode);
            JsonObject county = s.countyCode == null ? null : MerchantApi.district(r, s.countyCode);
            if (county != null) cities.add(State.str(county, "parentId"));
        }
        List<Reply> out = new ArrayList<>();
        for (JsonObject c : r.st.seedList("districts"))
            if ("2".equals(State.str(c, "depth")) && cities.contains(State.str(c, "id")))
                out.add(new Reply().with("id", State.str(c, "id")).with("name", State.str(c, "name")));
        return Reply.ok().with("data", out);
    }

    /** "Guess you like": goods on sale, best sellers first, at most 20. */
    static Object like(Req r) {
        List<Goods> list = r.st.onSale();
        list.sort(BY_SALES);
        List<Reply> items = new ArrayList<>();
        for (Goods g : list.subList(0, Math.min(20, list.size()))) items.add(goodsItem(r, g));
        return Reply.ok().with("data", items);
    }

    /** Open stores in the area (and industry, when categoryId is given), sorted by sortType (a topic: best sellers), paged. */
    static Object shopList(Req r) {
        String cat = r.p("categoryId");
        List<Shop> list = new ArrayList<>();
        for (Shop s : r.st.shops.values())
            if (r.st.open(s) && State.inArea(s, r.p("cityCode")) && (cat.isEmpty() || "0".equals(cat) || cat.equals(String.valueOf(s.categoryId))))
                list.add(s);
        return Reply.ok().with("page", Reply.page(shopItems(r, list), r.page()));
    }

    /** With searchName: open stores whose name holds it. Otherwise: the user's certification records, latest first. */
    static Object companyList(Req r) {
        if (r.params.containsKey("searchName")) {
            GoodsApi.remember(r, r.p("searchName"));
            List<Shop> list = new ArrayList<>();
            for (Shop s : r.st.shops.values())
                if (r.st.open(s) && State.inArea(s, r.p("cityCode")) && (contains(s.shopName, r.p("searchName")) || contains(s.cpName, r.p("searchName"))))
                    list.add(s);
            return Reply.ok().with("page", Reply.page(shopItems(r, list), r.page()));
        }
        List<JsonObject> mine = new ArrayList<>();
        for (Shop s : r.st.shops.values()) if (s.userId.equals(r.p("userId"))) mine.add(0, shopRecord(r, s));
        return Reply.ok().with("page", Reply.page(mine, r.page()));
    }

    /** A certification record as the app reads it (AuthOrNoResponse list item). */
    static JsonObject shopRecord(Req r, Shop s) {
        JsonObject o = StubServer.GSON.toJsonTree(s).getAsJsonObject();
        o.remove("created");
        o.addProperty("cpLogo", r.srv.img(s.cpLogo));
        return o;
    }

    private static boolean contains(String s, String part) { return s != null && s.contains(part); }

    // ---- list items and sorting shared by the areas

    static final Comparator<Goods> BY_NEW = (a, b) -> Long.compare(b.created, a.created);
    static final Comparator<Goods> BY_SALES = (a, b) -> a.salesCount != b.salesCount ? b.salesCount - a.salesCount : BY_NEW.compare(a, b);

    /** A goods card: lowest spec price in quota with its cash part, stock, sales, reviews. */
    static Reply goodsItem(Req r, Goods g) {
        State.Spec cheapest = null;
        for (State.Spec s : g.types) if (cheapest == null || s.barterPrice < cheapest.barterPrice) cheapest = s;
        long price = State.price(g);
        int rate = cheapest == null ? 0 : cheapest.cashRate;
        Shop shop = r.st.shops.get(g.autId);
        double[] score = score(r, g.id);
        return new Reply().with("id", g.id).with("name", g.name).with("mainPhoto", r.srv.img(g.mainPhoto)).with("details", g.details)
                .with("marketingCurrency", price).with("cashRate", rate).with("cash", State.cashOf(price, rate))
                .with("stock", State.stock(g)).with("state", g.state).with("salesCount", String.valueOf(g.salesCount))
                .with("evaCount", String.valueOf((int) score[1])).with("totalScore", Reply.num(score[0])).with("score", score[0])
                .with("shopName", shop == null ? "" : shop.shopName).with("autId", g.autId);
    }

    /** Average review score and review count of a product. */
    static double[] score(Req r, String goodsId) {
        double sum = 0;
        int n = 0;
        for (State.Review v : r.st.reviews.values()) if (goodsId.equals(v.goodsId)) { sum += v.score; n++; }
        return new double[]{n == 0 ? 0 : Math.round(sum / n * 10) / 10.0, n};
    }

    /** sortType 0 newest, 1 sales, 2 distance, 3 score; type 0 = ascending, else descending. */
    static void sortGoods(Req r, List<Goods> list) {
        Comparator<Goods> c;
        switch (r.p("sortType")) {
            case "1": c = Comparator.comparingInt(g -> g.salesCount); break;
            case "2": list.sort(byDistance(r, "0".equals(r.p("type")), g -> r.st.shops.get(g.autId))); return;
            case "3": c = Comparator.comparingDouble(g -> score(r, g.id)[0]); break;
            default: list.sort(BY_NEW); return;
        }
        list.sort("0".equals(r.p("type")) ? c : c.reversed());
    }

    static List<Reply> shopItems(Req r, List<Shop> list) {
        Comparator<Shop> c;
        switch (r.p("sortType")) {
            case "1": c = Comparator.comparingInt(s -> sales(r, s)); break;
            case "3": c = Comparator.comparingDouble(s -> shopScore(r, s)); break;
            default: c = r.has("topicId") ? Comparator.comparingInt(s -> sales(r, s)) : Comparator.comparingLong(s -> s.created);
        }
        if ("2".equals(r.p("sortType"))) list.sort(byDistance(r, "0".equals(r.p("type")), s -> s));
        else list.sort("0".equals(r.p("type")) ? c : c.reversed());
        List<Reply> out = new ArrayList<>();
        for (Shop s : list) out.add(shopItem(r, s));
        return out;
    }

    /** A store card: logo, sales, score and the distance from the caller. */
    static Reply shopItem(Req r, Shop s) {
        double d = distance(r, s);
        return new Reply().with("autId", s.autId).with("shopName", s.shopName).with("cpName", s.cpName)
                .with("cpLogo", r.srv.img(s.cpLogo)).with("mainPhoto", r.srv.img(s.cpLogo)).with("detal", s.detal)
                .with("salesCount", String.valueOf(sales(r, s))).with("score", shopScore(r, s))
                .with("distance", d == Double.MAX_VALUE ? "" : String.valueOf(Math.round(d * 100) / 100.0));
    }

    /** A store's sales: its own count and its goods' sales. */
    static int sales(Req r, Shop s) {
        int n = s.salesCount;
        for (Goods g : r.st.goods.values()) if (s.autId.equals(g.autId)) n += g.salesCount;
        return n;
    }

    /** A store's score: the average of its goods' reviews, or its own score when it has none. */
    static double shopScore(Req r, Shop s) {
        double sum = 0;
        int n = 0;
        for (State.Review v : r.st.reviews.values()) if (s.autId.equals(v.autId)) { sum += v.score; n++; }
        return n == 0 ? s.score : Math.round(sum / n * 10) / 10.0;
    }

    /** By distance from the caller, nearest first when ascending (type 0), farthest first otherwise; unknown ones last. */
    static <T> Comparator<T> byDistance(Req r, boolean ascending, java.util.function.Function<T, Shop> shop) {
        return (a, b) -> {
            double x = distance(r, shop.apply(a)), y = distance(r, shop.apply(b));
            if (x == Double.MAX_VALUE || y == Double.MAX_VALUE) return Double.compare(x, y);
            return ascending ? Double.compare(x, y) : Double.compare(y, x);
        };
    }

    /** Km from the caller (longitude/latitude) to the shop (latAndLong "lng,lat"); MAX_VALUE when unknown. */
    static double distance(Req r, Shop s) {
        if (s == null || s.latAndLong == null || !r.has("latitude") || !r.has("longitude")) return Double.MAX_VALUE;
        try {
            String[] p = s.latAndLong.split(",");
            double lng = Double.parseDouble(p[0].trim()), lat = Double.parseDouble(p[1].trim());
            double la1 = Math.toRadians(r.d("latitude", 0)), la2 = Math.toRadians(lat);
            double h = Math.pow(Math.sin((la2 - la1) / 2), 2)
                    + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(Math.toRadians(lng - r.d("longitude", 0)) / 2), 2);
            return 2 * 6371 * Math.asin(Math.sqrt(h));
        } catch (RuntimeException e) {
            return Double.MAX_VALUE;
        }
    }
}
