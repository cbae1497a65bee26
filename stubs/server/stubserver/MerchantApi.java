// Replacement for the app's backend, which can't be had (stubs/server): the merchant side of the market.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.EncodeHintType;
import stubserver.State.Goods;
import stubserver.State.Order;
import stubserver.State.Shop;
import stubserver.State.Spec;
import stubserver.State.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Certification, the store, goods, the shop's orders, refunds, write-offs and the
 * collection QR code. Certification state: "0" in review (a draft too), "1" approved, "2" rejected (reason in
 * "message"). Store (shopState): 0 not set up, 3 in review, 1 open, 2 rejected (reason in shopCheckMsg).
 * Goods state: "0" in review, "1" approved, "2" rejected, "3" deleted (kept for the orders that name it).
 * An admin's audits are {@link Admin} calls.
 */
class MerchantApi {
    static final String B = "/nyh-shop/";

    static void register(StubServer s) {
        s.on(B + "sys/adminSysUser/queryUserInfo", MerchantApi::seller);          // Url.QUERYUSERINFO
        s.on(B + "barter/companyaut/save", MerchantApi::certDraft);               // Url.AuthSave, AUTHCOMPANY
        s.on(B + "barter/companyaut/update", MerchantApi::certSubmit);            // Url.COMPANYAUTUPDATE
        s.on(B + "barter/companyaut/saveShopInfo", MerchantApi::saveStore);       // Url.SAVESHOPINFO
        s.on(B + "sys/bartergoods/save", MerchantApi::goodsSave);                 // Url.BARTERGOODSSAVE
        s.on(B + "sys/bartergoods/queryGoodsByAutId", MerchantApi::goodsList);    // Url.QUERYGOODSBYAUTID
        s.on(B + "sys/bartergoods/info", MerchantApi::goodsInfo);                 // Url.BARTERGOODSINFO
        s.on(B + "sys/bartergoods/updateGoods", MerchantApi::goodsUpdate);        // Url.UPDATEGOODS
        s.on(B + "sys/bartergoods/delete", MerchantApi::goodsDelete);             // Url.BARTERGOODSDELETE
        s.on(B + "sys/bartergoods/deleteGoodsType", MerchantApi::specDelete);     // Url.DELETEGOODSTYPE
        s.on(B + "barter/suborder/queryOrderByShop", MerchantApi::orders);        // Url.QUERYORDERBYSHOP
        s.on(B + "barter/suborder/rejectOrder", MerchantApi::reject);             // Url.REJECTORDER
        s.on(B + "barter/suborder/sendOrder", MerchantApi::send);                 // Url.SUBORDERSENDORDER
        s.on(B + "barter/suborder/rejectRefundOrder", MerchantApi::refund);       // Url.REJECTREFUNDORDER
        s.on(B + "barter/payrecord/getOrderInfoByWriteOffCode", MerchantApi::writeOffQuery); // Url.WRITER_OFF_QUERY
        s.on(B + "barter/payrecord/businessWriteOff", MerchantApi::writeOff);     // Url.WRITER_OFF_ORDER
        s.on(B + "sys/encode/getReceiptEncode", MerchantApi::receiptCode);        // Url.BUSINESS_RECEIVA_CODE
    }

    // ---- certification

    /** A salesperson by mobile (seed "sellers"). */
    static Object seller(Req r) {
        for (JsonObject o : r.st.seedList("sellers"))
            if (State.str(o, "mobile").equals(r.p("mobile")))
                return Reply.ok().with("data", new Reply().with("sellerId", State.str(o, "sellerId"))
                        .with("categoryPartId", State.str(o, "categoryPartId")).with("cityPartId", State.str(o, "cityPartId"))
                        .with("contactName", State.str(o, "contactName")).with("contact", State.str(o, "mobile")));
        return Reply.fail("业务员不存在，请核对手机号");
    }

    /** The record a certification form writes: the named autId (the caller's), else the caller's latest, else a new one. */
    private static Shop certRecord(Req r, User u) {
        Shop s = r.has("autId") ? r.st.shops.get(r.p("autId")) : r.st.shopOf(u.id);
        if (s == null ? r.has("autId") : !s.userId.equals(u.id)) throw new StubServer.Fail(Reply.fail("认证信息不存在"));
        if (s != null && "1".equals(s.state)) throw new StubServer.Fail(Reply.fail("认证已通过，不能修改"));
        if (s == null) {
            s = new Shop();
            s.autId = r.st.newId();
            s.userId = u.id;
            r.st.shops.put(s.autId, s);
        }
        String[] keys = {"companyType", "cpName", "cpTel", "cpAddr", "blNum", "blAddress", "name", "idCard1", "idCard2",
                "sellerId", "categoryPartId", "cityPartId", "contactName", "contact"};
        for (String k : keys) if (r.params.containsKey(k)) set(s, k, r.p(k));
        return s;
    }

    /** Saves the form as it is (a draft); a new record starts in review, an existing one keeps its state. */
    static Object certDraft(Req r) {
        certRecord(r, r.needUser());
        return Reply.ok().msg("保存成功");
    }

    /** Submits the form: every required part must be there; the record goes (back) to review. */
    static Object certSubmit(Req r) {
        User u = r.needUser();
        boolean company = "0".equals(r.p("companyType"));
        if (company) {
            r.need("cpName", "公司名称不能为空");
            r.need("cpTel", "联系电话不能为空");
            r.need("blNum", "营业执照号不能为空");
            r.need("blAddress", "请上传公司营业执照");
            r.need("name", "法人姓名不能为空");
        } else {
            r.need("name", "联系人姓名不能为空");
            r.need("cpTel", "联系电话不能为空");
        }
        r.need("idCard1", "请上传身份证正面照片");
        r.need("idCard2", "请上传身份证反面照片");
        Shop s = certRecord(r, u);
        s.companyType = company ? "0" : "1";
        s.state = "0";
        s.message = null;
        return Reply.ok().msg("提交成功");
    }

    // ---- the store

    /** Sets up or edits the store of an approved certification; it then waits for the admin's audit. */
    static Object saveStore(Req r) {
        User u = r.needUser();
        Shop s = r.st.shops.get(r.p("autId"));
        if (s == null || !s.userId.equals(u.id)) return Reply.fail("店铺不存在");
        if (!"1".equals(s.state)) return Reply.fail("请先完成商家认证");
        String name = r.need("shopName", "店铺名称不能为空");
        int category = r.i("categoryId", -1);
        JsonObject cat = category(r, String.valueOf(category));
        if (cat == null || !"0".equals(State.str(cat, "parentId"))) return Reply.fail("请选择分类");
        String start = r.need("businessStartTime", "请选择开始时间"), end = r.need("businessEndTime", "请选择结束时间");
        String tel = r.need("shopTel", "联系电话不能为空"), addr = r.need("cpAddr", "店铺地址不能为空");
        String logo = r.need("cpLogo", "请上传店铺logo"), banner = r.need("businessBanner", "请上传形象照");
        JsonObject county = district(r, r.p("countyCode")), city = district(r, r.p("cityCode")), province = district(r, r.p("provinceCode"));
        if (county == null || city == null || province == null) return Reply.fail("请选择店铺位置");
        s.shopName = name;
        s.categoryId = category;
        s.categoryName = State.str(cat, "title");
        s.businessStartTime = start;
        s.businessEndTime = end;
        s.shopTel = tel;
        s.cpAddr = addr;
        s.cpLogo = logo;
        s.businessBanner = banner;
        s.detal = r.p("detal");
        s.province = State.str(province, "name");
        s.provinceCode = r.p("provinceCode");
        s.city = State.str(city, "name");
        s.cityCode = r.p("cityCode");
        s.county = State.str(county, "name");
        s.countyCode = r.p("countyCode");
        if (r.d("longitude", 0) != 0 || r.d("latitude", 0) != 0) s.latAndLong = r.p("longitude") + "," + r.p("latitude");
        s.shopState = 3;
        s.shopCheckMsg = null;
        return Reply.ok().msg("提交成功，请等待审核");
    }

    static JsonObject category(Req r, String id) {
        for (JsonObject c : r.st.seedList("categories")) if (State.str(c, "id").equals(id)) return c;
        return null;
    }

    static JsonObject district(Req r, String id) {
        for (JsonObject d : r.st.seedList("districts")) if (!id.isEmpty() && State.str(d, "id").equals(id)) return d;
        return null;
    }

    // ---- goods

    /** The caller's open store, else the reply is an error. */
    private static Shop ownOpenShop(Req r, String autId) {
        User u = r.needUser();
        Shop s = r.st.shops.get(autId);
        if (s == null || !s.userId.equals(u.id)) throw new StubServer.Fail(Reply.fail("店铺不存在"));
        if (!r.st.open(s)) throw new StubServer.Fail(Reply.fail("请先开通店铺"));
        return s;
    }

    /** The caller's product (not deleted), else the reply is an error. */
    private static Goods ownGoods(Req r, String id) {
        User u = r.needUser();
        Goods g = r.st.goods.get(id);
        Shop s = g == null ? null : r.st.shops.get(g.autId);
        if (g == null || "3".equals(g.state) || s == null || !s.userId.equals(u.id)) throw new StubServer.Fail(Reply.fail("商品不存在"));
        return g;
    }

    /** Releases a product (JSON body); it waits for the admin's audit. */
    static Object goodsSave(Req r) {
        Shop s = ownOpenShop(r, r.p("autId"));
        Goods g = new Goods();
        g.autId = s.autId;
        fill(r, g);
        g.id = r.st.newId();
        r.st.goods.put(g.id, g);
        return Reply.ok().msg("添加成功");
    }

    /** Edits the caller's product: the rows sent are its specs (rows with an id keep their id); it goes back to audit. */
    static Object goodsUpdate(Req r) {
        Goods g = ownGoods(r, r.p("id"));
        fill(r, g);
        g.state = "0";
        g.goodsCheckMsg = null;
        return Reply.ok().msg("编辑成功");
    }

    /** Checks the whole product form, then fills g; the spec rows replace g's (a row with an id of g's keeps it and its cash rate). */
    private static void fill(Req r, Goods g) {
        String name = r.need("name", "商品名称不能为空");
        JsonObject cat = category(r, r.p("categoryId"));
        if (cat == null || "0".equals(State.str(cat, "parentId"))) throw new StubServer.Fail(Reply.fail("请选择分类"));
        List<Spec> specs = new ArrayList<>();
        JsonElement rows;
        try { rows = JsonParser.parseString(r.p("goodsTypeStr")); } catch (RuntimeException e) { rows = null; }
        if (rows == null || !rows.isJsonArray() || rows.getAsJsonArray().size() == 0) throw new StubServer.Fail(Reply.fail("请添加商品规格"));
        for (JsonElement e : (JsonArray) rows) {
            JsonObject o = e.getAsJsonObject();
            Spec old = g.types.isEmpty() || State.str(o, "id").isEmpty() ? null : r.st.spec(g, State.str(o, "id"));
            Spec t = new Spec();
            t.id = old != null ? old.id : r.st.newId();
            t.type = State.str(o, "type").trim();
            try {
                t.barterPrice = Long.parseLong(State.str(o, "barterPrice").trim());
                t.quantity = Integer.parseInt(State.str(o, "quantity").trim());
                t.cashRate = o.has("cashRate") ? Integer.parseInt(State.str(o, "cashRate").trim()) : old != null ? old.cashRate : 0;
            } catch (NumberFormatException x) {
                throw new StubServer.Fail(Reply.fail("规格的价格、库存须为整数"));
            }
            if (t.type.isEmpty()) throw new StubServer.Fail(Reply.fail("规格名称不能为空"));
            if (t.barterPrice <= 0 && t.barterPrice != -1) throw new StubServer.Fail(Reply.fail("规格价格须大于0"));
            if (t.quantity < 0) throw new StubServer.Fail(Reply.fail("库存不能小于0"));
            if (t.cashRate < 0 || t.cashRate > 100) throw new StubServer.Fail(Reply.fail("现金比例有误"));
            specs.add(t);
        }
        String delive = r.p("deliveType").replaceAll("[^123,]", "");
        if (delive.replace(",", "").isEmpty()) throw new StubServer.Fail(Reply.fail("请选择配送方式"));
        String mainPhoto = r.need("mainPhoto", "请上传缩略图"), goodsPhoto = r.need("goodsPhoto", "请上传轮播图"),
                pictures = r.need("pictures", "请上传详情图"), details = r.need("details", "请填写商品简介");
        g.name = name;
        g.categoryId = State.str(cat, "id");
        g.parentCategoryId = State.str(cat, "parentId");
        g.mainPhoto = mainPhoto;
        g.goodsPhoto = goodsPhoto;
        g.pictures = pictures;
        g.details = details;
        g.deliveType = delive;
        g.types.clear();
        g.types.addAll(specs);
    }

    /** A page of the store's goods in one audit state. */
    static Object goodsList(Req r) {
        User u = r.needUser();
        Shop s = r.st.shops.get(r.p("autId"));
        if (s == null || !s.userId.equals(u.id)) return Reply.fail("店铺不存在");
        String state = r.has("state") ? r.p("state") : "0";
        List<Reply> items = new ArrayList<>();
        for (Goods g : r.st.goods.values())
            if (g.autId.equals(s.autId) && g.state.equals(state))
                items.add(0, new Reply().with("id", g.id).with("name", g.name).with("mainPhoto", r.srv.img(g.mainPhoto))
                        .with("marketingCurrency", State.price(g)));
        return Reply.ok().with("data", Reply.page(items, r.page()));
    }

    /** The caller's product as the edit form reads it (top-level "barterGoods"). */
    static Object goodsInfo(Req r) {
        Goods g = ownGoods(r, r.p("goodId"));
        JsonObject cat = category(r, g.categoryId), parent = category(r, g.parentCategoryId);
        List<Reply> types = new ArrayList<>();
        for (Spec t : g.types)
            types.add(new Reply().with("id", t.id).with("type", t.type).with("barterPrice", String.valueOf(t.barterPrice))
                    .with("cashRate", String.valueOf(t.cashRate)).with("quantity", String.valueOf(t.quantity)));
        return Reply.ok().with("barterGoods", new Reply().with("name", g.name).with("categoryId", Integer.parseInt(g.categoryId))
                .with("categoryName", cat == null ? "" : State.str(cat, "title")).with("parentCategoryId", g.parentCategoryId)
                .with("parentCategoryName", parent == null ? "" : State.str(parent, "title")).with("state", g.state)
                .with("goodsCheckMsg", g.goodsCheckMsg).with("deliveType", g.deliveType).with("details", g.details)
                .with("mainPhoto", r.srv.img(g.mainPhoto)).with("goodsPhoto", GoodsApi.imgs(r, g.goodsPhoto))
                .with("pictures", GoodsApi.imgs(r, g.pictures)).with("goodsType", types));
    }

    /** Deletes the caller's goods (ids separated by commas); they leave every list but stay for the orders that name them. */
    static Object goodsDelete(Req r) {
        List<Goods> list = new ArrayList<>();
        for (String id : r.need("ids", "请选择商品").split("[,;\\s]+")) list.add(ownGoods(r, id));
        for (Goods g : list) g.state = "3";
        return Reply.ok().msg("删除成功");
    }

    /** Deletes specs of the caller's goods (ids separated by commas); a product keeps at least one. */
    static Object specDelete(Req r) {
        User u = r.needUser();
        int n = 0;
        for (String id : r.need("ids", "规格不存在").split("[,;\\s]+")) {
            for (Goods g : r.st.goods.values()) {
                Shop s = r.st.shops.get(g.autId);
                if (s == null || !s.userId.equals(u.id) || r.st.spec(g, id) == null) continue;
                if (g.types.size() == 1) return Reply.fail("商品至少保留一个规格");
                for (Iterator<Spec> it = g.types.iterator(); it.hasNext(); ) if (it.next().id.equals(id)) { it.remove(); n++; }
            }
        }
        return n == 0 ? Reply.fail("规格不存在") : Reply.ok().msg("删除成功");
    }

    // ---- the shop's orders; payStatus as in State.Order

    /** type "0" paid orders to handle, "1" of them to write off (pickup), "2" to ship, "3" refunds; newest first, paged. */
    static Object orders(Req r) {
        String type = r.p("type");
        List<Reply> out = new ArrayList<>();
        for (Order o : r.st.orders.values()) {
            boolean paid = "1".equals(o.payStatus), pickup = o.deliveryType == 1;
            boolean in = "3".equals(type) ? Arrays.asList("8", "9", "10").contains(o.payStatus)
                    : paid && ("0".equals(type) || "1".equals(type) == pickup);
            if (!o.autId.equals(r.p("autId")) || !in) continue;
            int n = 0;
            List<Reply> lines = new ArrayList<>();
            for (State.Line l : o.lines) {
                n += l.num;
                lines.add(new Reply().with("deliveType", o.deliveryType).with("goodsName", l.name).with("typeName", l.type)
                        .with("goodsNum", String.valueOf(l.num)).with("goodsUnivalent", String.valueOf(l.price))
                        .with("mainPhoto", r.srv.img(l.photo)));
            }
            out.add(0, new Reply().with("orderId", o.id).with("subOrderId", o.id).with("shopId", o.autId)
                    .with("orderTime", OrderApi.time(o.created)).with("currency", String.valueOf(o.currency + (long) o.cash))
                    .with("totalGoods", String.valueOf(n)).with("message", o.message == null || o.message.isEmpty() ? null : o.message)
                    .with("userAddress", o.addrText).with("userName", o.addrName).with("userMobile", o.addrMobile).with("type", lines));
        }
        return Reply.ok().with("data", Reply.page(out, r.page()));
    }

    /** An order of the caller's store in one of these states, else the reply is an error. */
    private static Order shopOrder(Req r, String... states) {
        User u = r.needUser();
        Order o = r.st.orders.get(r.p("subOrderId"));
        Shop s = o == null ? null : r.st.shops.get(o.autId);
        if (s == null || !s.userId.equals(u.id)) throw new StubServer.Fail(Reply.fail("订单不存在"));
        if (!Arrays.asList(states).contains(o.payStatus)) throw new StubServer.Fail(Reply.fail("订单当前状态不能操作"));
        return o;
    }

    /** The shop rejects a paid order: the buyer gets the money back. */
    static Object reject(Req r) {
        Order o = shopOrder(r, "1");
        o.payStatus = "6";
        r.st.refund(o, "卖家拒单退款");
        return Reply.ok().msg("已拒单");
    }

    /** The shop ships a paid delivery order with courier and tracking number. */
    static Object send(Req r) {
        Order o = shopOrder(r, "1");
        if (o.deliveryType == 1) return Reply.fail("到店自提订单请核销");
        r.st.ship(o, r.need("deliveCompany", "请输入物流公司"), r.need("deliveOrder", "请输入物流单号"));
        return Reply.ok().msg("发货成功");
    }

    /** type "0" agrees to a refund asked for (the money goes back), "1" refuses it with a reason. */
    static Object refund(Req r) {
        Order o = shopOrder(r, "8");
        boolean agree = "0".equals(r.p("type"));
        r.st.decideRefund(o, agree, agree ? null : r.need("rejectMsg", "请输入拒绝原因"));
        return Reply.ok().msg(agree ? "已同意退款" : "已拒绝退款");
    }

    /** The paid pickup order with this write-off code (of this user's store, when a user is named), else an error (code a number). */
    private static Order byWriteOffCode(Req r, User owner) {
        Order o = null;
        for (Order x : r.st.orders.values()) if (r.p("writeOffCode").equals(x.writeOffCode)) o = x;
        Shop s = o == null ? null : r.st.shops.get(o.autId);
        if (o == null || s == null || owner != null && !s.userId.equals(owner.id)) throw new StubServer.Fail(Reply.failNum("核销码无效"));
        if ("2".equals(o.payStatus)) throw new StubServer.Fail(Reply.failNum("该订单已核销"));
        if (!"1".equals(o.payStatus) || o.deliveryType != 1) throw new StubServer.Fail(Reply.failNum("该订单不能核销"));
        return o;
    }

    /** The order a write-off code names, for the caller's store only. */
    static Object writeOffQuery(Req r) {
        User u = r.user();
        if (u == null) return Reply.failNum("用户不存在，请重新登录");
        Order o = byWriteOffCode(r, u);
        return Reply.okNum().with("data", OrderApi.orderItem(r, o).with("recordId", o.recordId));
    }

    /** Writes off the order with this code (the request names nothing else). */
    static Object writeOff(Req r) {
        r.st.writeOff(byWriteOffCode(r, null));
        return Reply.okNum().msg("核销成功");
    }

    // ---- the collection QR code

    /**
     * The open store's collection QR code: a PNG kept in the storage (as an upload is) whose text is what a buyer's
     * scan reads: "autId:::shopName:::logo URL".
     */
    static Object receiptCode(Req r) throws Exception {
        Shop s = r.st.shops.get(r.p("shopId"));
        if (!r.st.open(s)) return Reply.failNum("请先开通店铺");
        String logo = r.srv.img(s.cpLogo == null || s.cpLogo.isEmpty() ? "img/shop-" + s.autId + ".png" : s.cpLogo);
        byte[] png = SysShopApi.qrPng(s.autId + ":::" + s.shopName + ":::" + logo, Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        String name = "/nyh/qrcode/receipt-" + s.autId + ".png";
        r.st.objects.put(name, new UploadApi.Obj(png, "image/png", "\"qr" + s.autId + "-" + png.length + "\""));
        return Reply.okNum().with("data", new Reply().with("url", r.srv.baseUrl() + name));
    }

    // ---- helpers

    private static void set(Shop s, String field, String value) {
        try {
            Shop.class.getDeclaredField(field).set(s, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
