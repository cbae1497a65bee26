// Replacement for the app's backend, which can't be had (stubs/server): legacy shop management, first part: shops, activation, dashboard, photos, authentication.
package stubserver;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import stubserver.State.ShopPhoto;
import stubserver.State.SysGoods;
import stubserver.State.SysShop;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The nyh-shop/sys shop endpoints and the shop-entry ones of nyh-api. */
class SysShopApi {
    static final String SYS = "/nyh-shop/sys/", API = "/nyh-api/api/";

    static void register(StubServer s) {
        s.on(API + "industry", SysShopApi::industries);                          // Url.SELECTCLASSIFY
        s.on(API + "selfGetCode", SysShopApi::code);                             // Url.CREATESHOPGETCODE
        s.on(API + "updateShopById", SysShopApi::saveShop);                      // Url.CREATESHOP
        s.on(SYS + "nyhshop/selectShopListByShopTel.do", SysShopApi::shopList);  // Url.SHOPLIST
        s.on(SYS + "nyhshop/updateShopInfo", SysShopApi::updateShopInfo);        // Url.ADDDISCOUNTANDACTIVITY
        s.on(SYS + "nyhshop/shopDetail.do", SysShopApi::shopDetail);             // Url.SHOPDETAIL
        s.on(SYS + "nyhshop/info", SysShopApi::shopInfo);                        // Url.SHOPINFO
        s.on(SYS + "nyhshop/updateMainPhoto", SysShopApi::mainPhoto);            // Url.UploadPhoto
        s.on(SYS + "nyhshop/getSysAnnounceList", SysShopApi::announcements);     // Url.ANNOUNCEMENTLIST
        s.on(SYS + "nyhshop/getSysAnnounceById", SysShopApi::announcement);      // Url.ANNOUNCEMENTDETAIL
        s.on(SYS + "nyhgoods/newGoods.do", SysShopApi::newGoods);                // Url.ADDPRODUCT
        s.on(SYS + "nyhshopimg/save.do", SysShopApi::savePhotos);                // Url.SETSHOPPHOTO
        s.on(SYS + "nyhshopimg/selectShopImgByshopId.do", SysShopApi::photos);   // Url.GETSHOPPHOTO
        s.on(SYS + "nyhshopaut/save.do", SysShopApi::authenticate);              // Url.AUTHINFO
        s.on(SYS + "nyhshopaut/shopQRcode.do", SysShopApi::poster);              // the shop's QR poster (an image)
    }

    static SysShop shop(Req r, String key) {
        SysShop p = r.st.sysShops.get(r.p(key));
        if (p == null) throw new StubServer.Fail(Reply.fail("店铺不存在"));
        return p;
    }

    /** The industries of seed.json, each with its sub-industries. */
    static Object industries(Req r) {
        return Reply.ok().with("data", r.st.seed.getAsJsonArray("industries"));
    }

    /** Sends a code to the shop mobile; data.shopId is the shop of that mobile, or an id kept for the shop to be entered. */
    static Object code(Req r) {
        String tel = r.need("shopTel", "手机号不能为空");
        if (!tel.matches("1\\d{10}")) return Reply.fail("手机号格式不正确");
        String id = null;
        for (SysShop p : r.st.sysShops.values()) if (tel.equals(p.shopTel)) id = p.shopId;
        if (id == null) id = r.st.reservedShopIds.computeIfAbsent(tel, k -> r.st.newId());
        r.st.sendSms("shop", tel);
        return Reply.ok().msg("验证码已发送").with("data", new Reply().with("shopId", id));
    }

    /** Enters a new shop (with the SMS code sent to its mobile), or changes an own shop's name, description or main photo. */
    static Object saveShop(Req r) {
        SysShop p = r.st.sysShops.get(r.p("shopId"));
        if (p != null) {
            if (r.has("telCode")) return Reply.fail("该手机号已入驻店铺");
            if (!p.userId.equals(r.p("userId"))) return Reply.fail("无权修改该店铺");
            if (r.params.containsKey("shopName")) p.shopName = r.need("shopName", "店铺名称不能为空");
            if (r.params.containsKey("describe")) p.describe = r.need("describe", "店铺描述不能为空");
            if (r.params.containsKey("mainPhoto")) p.mainPhoto = r.need("mainPhoto", "图片不能为空").split(",")[0];  // the first photo of the activation's photo step
            return Reply.ok().msg("修改成功");
        }
        if (r.st.users.get(r.p("userId")) == null) return Reply.fail("用户不存在，请重新登录");
        String tel = r.need("shopTel", "手机号不能为空");
        if (!r.has("shopId") || !r.p("shopId").equals(r.st.reservedShopIds.get(tel))) return Reply.fail("请先获取验证码");
        if (!r.st.checkSms("shop", tel, r.need("telCode", "验证码不能为空"))) return Reply.fail("验证码错误");
        p = new SysShop();
        p.shopId = r.st.reservedShopIds.remove(tel);
        p.userId = r.p("userId");
        p.shopTel = tel;
        p.shopName = r.need("shopName", "店铺名称不能为空");
        p.shopType = r.need("shopType", "店铺分类不能为空");
        p.shopRegion = r.need("shopRegion", "店铺区域不能为空");
        p.shopAddress = r.need("shopAddress", "店铺地址不能为空");
        p.shopContacts = r.need("shopContacts", "联系人不能为空");
        p.refereeCode = r.p("refereeCode");
        r.st.sysShops.put(p.shopId, p);
        return Reply.ok().msg("创建成功");
    }

    static Object shopList(Req r) {
        List<Reply> out = new ArrayList<>();
        for (SysShop p : r.st.sysShops.values())
            if (p.userId.equals(r.p("userId")))
                out.add(new Reply().with("shopId", p.shopId).with("shopName", p.shopName).with("mainPhoto", r.srv.img(p.mainPhoto))
                        .with("auditStatus", p.auditStatus));
        return Reply.ok().with("data", out);
    }

    /** The discount (JSON shopId + discount), or the activation request (form ShopId + auditStatus 10020). */
    static Object updateShopInfo(Req r) {
        SysShop p = shop(r, r.has("shopId") ? "shopId" : "ShopId");
        if (r.has("discount")) {
            if (!r.p("discount").matches("\\d+(\\.\\d+)?") || r.d("discount", 11) > 10) return Reply.fail("折扣必须为0-10的整数或者小数");
            p.discount = r.p("discount");
        }
        if (r.has("auditStatus")) {
            if (!"10020".equals(r.p("auditStatus"))) return Reply.fail("状态错误");
            if (!"0".equals(p.auditStatus)) return Reply.fail("店铺已提交激活申请");
            p.auditStatus = "10020";
        }
        return Reply.ok().msg("设置成功");
    }

    /** The shop as a customer sees it: recommended goods, posts and reviews; a visit by anyone but its owner counts. */
    static Object shopDetail(Req r) {
        SysShop p = shop(r, "shopId");
        if (!p.userId.equals(r.p("userId")) && !p.userId.equals(r.p("suerId"))) p.scanCount++;
        List<Reply> goods = new ArrayList<>();
        for (SysGoods g : r.st.sysGoods.values())
            if (g.shopId.equals(p.shopId) && "1".equals(g.isRed))
                goods.add(new Reply().with("id", g.id).with("name", g.name).with("mainPhoto", r.srv.img(g.mainPhoto))
                        .with("particulars", g.particulars).with("retailPrice", g.retailPrice).with("preferentialPrice", g.preferentialPrice));
        List<Reply> posts = new ArrayList<>();
        for (State.SysDynamic d : r.st.sysDynamics.values())
            if (d.shopId.equals(p.shopId))
                posts.add(0, new Reply().with("dynamicId", d.id).with("dynamicData", d.dynamicData).with("photoAddress", d.photoAddress)
                        .with("createTime", OrderApi.time(d.created)).with("shopName", p.shopName).with("mainPhoto", r.srv.img(p.mainPhoto)));
        List<Reply> reviews = new ArrayList<>();
        double sum = 0;
        for (State.SysEvaluate e : r.st.sysEvaluates.values())
            if (e.shopId.equals(p.shopId)) {
                reviews.add(new Reply().with("id", e.id).with("content", e.content).with("score", e.score));
                sum += e.score;
            }
        return Reply.ok().with("data", new Reply().with("shopName", p.shopName).with("mainPhoto", r.srv.img(p.mainPhoto))
                .with("shopType", p.shopType).with("shopRegion", p.shopRegion).with("shopAddress", p.shopAddress)
                .with("shopTel", p.shopTel).with("shopContacts", p.shopContacts).with("describe", p.describe)
                .with("introduce", p.introduce).with("discount", p.discount).with("salesAmount", String.valueOf(Reply.num(sales(r, p, 0))))
                .with("score", reviews.isEmpty() ? null : String.format("%.1f", sum / reviews.size()))
                .with("goodsList", goods).with("shopDynAndCommentList", posts).with("userEvaluateList", reviews));
    }

    /** The money of the shop's paid customer payments since this time. */
    static double sales(Req r, SysShop p, long since) {
        double sum = 0;
        for (State.SysPayRecord x : r.st.sysPayRecords.values())
            if (x.shopId.equals(p.shopId) && "1".equals(x.payStatus) && x.created >= since) sum += x.money;
        return sum;
    }

    /** The dashboard's head: today's paid sum and payments, the visits; autId once the company is authenticated; the asking user's role. */
    static Object shopInfo(Req r) {
        SysShop p = shop(r, "shopId");
        State.SysStaff staff = SysManageApi.staffOf(r, p.shopId, r.p("userId"));
        String roleId = p.userId.equals(r.p("userId")) ? "9" : staff == null ? "" : staff.roleId;
        long today = System.currentTimeMillis() / 86400000L * 86400000L;
        int orders = 0;
        for (State.SysPayRecord x : r.st.sysPayRecords.values())
            if (x.shopId.equals(p.shopId) && "1".equals(x.payStatus) && x.created >= today) orders++;
        return Reply.ok().with("data", new Reply().with("autId", p.autId).with("shopName", p.shopName).with("describe", p.describe)
                .with("mainPhoto", r.srv.img(p.mainPhoto)).with("shopTel", p.shopTel).with("scanCount", String.valueOf(p.scanCount))
                .with("orderCnt", String.valueOf(orders)).with("salesAmount", String.valueOf(sales(r, p, today)))
                .with("roleId", roleId));
    }

    static Object mainPhoto(Req r) {
        shop(r, "shopId").mainPhoto = r.need("mainPhoto", "图片不能为空");
        return Reply.ok().msg("修改成功");
    }

    static Object announcements(Req r) {
        List<Reply> out = new ArrayList<>();
        for (JsonObject a : r.st.seedList("announcements"))
            out.add(new Reply().with("id", State.str(a, "id")).with("title", State.str(a, "title")).with("modifyTime", State.str(a, "modifyTime")));
        return Reply.ok().with("data", out);
    }

    static Object announcement(Req r) {
        for (JsonObject a : r.st.seedList("announcements"))
            if (State.str(a, "id").equals(r.p("id"))) return Reply.ok().with("data", a);
        return Reply.fail("公告不存在");
    }

    static Object newGoods(Req r) {
        SysShop p = shop(r, "shopId");
        SysGoods g = new SysGoods();
        g.name = r.need("name", "商品名称不能为空");
        if (!r.p("retailPrice").matches("\\d+(\\.\\d+)?") || !r.p("preferentialPrice").matches("\\d+(\\.\\d+)?"))
            return Reply.fail("价格格式不正确");
        g.id = r.st.newId();
        g.shopId = p.shopId;
        g.retailPrice = r.p("retailPrice");
        g.preferentialPrice = r.p("preferentialPrice");
        g.mainPhoto = r.need("mainPhoto", "请上传商品图片");
        g.pictures = r.p("pictures");
        g.details = r.p("details");
        g.particulars = r.p("particulars");
        g.isRed = "1".equals(r.p("isRed")) ? "1" : "0";
        r.st.sysGoods.put(g.id, g);
        return Reply.ok().msg("发布成功");
    }

    /** Adds each of the comma-separated photo addresses under the classify given. */
    static Object savePhotos(Req r) {
        SysShop p = shop(r, "shopId");
        for (String a : r.need("address", "请添加图片").split(",")) {
            if (a.trim().isEmpty()) continue;
            ShopPhoto f = new ShopPhoto();
            f.id = r.st.newId();
            f.shopId = p.shopId;
            f.address = a.trim();
            f.classify = r.p("classify");
            r.st.shopPhotos.add(f);
        }
        return Reply.ok().msg("添加成功");
    }

    /** The shop's photos of one classify, or all of them for an empty classify; newest first. */
    static Object photos(Req r) {
        List<Reply> out = new ArrayList<>();
        for (ShopPhoto f : r.st.shopPhotos)
            if (f.shopId.equals(r.p("shopId")) && (!r.has("classify") || r.p("classify").equals(f.classify)))
                out.add(0, new Reply().with("id", f.id).with("address", r.srv.img(f.address)).with("classify", f.classify));
        return Reply.ok().with("data", out);
    }

    /** The company authentication, with the SMS code sent to the shop's mobile. */
    static Object authenticate(Req r) {
        SysShop p = shop(r, "shopId");
        if (p.autId != null) return Reply.fail("店铺主体已认证");
        String company = r.need("companyName", "公司名称不能为空"), blNum = r.need("blNum", "营业执照号不能为空"),
                name = r.need("name", "法人姓名不能为空"), bl = r.need("blAddress", "请上传营业执照副本"),
                id1 = r.need("idCard1", "请上传法人身份证正面照片"), id2 = r.need("idCard2", "请上传法人身份证反面照片");
        if (!r.st.checkSms("shop", p.shopTel, r.need("telCode", "验证码不能为空"))) return Reply.fail("验证码错误");
        p.autId = r.st.newId();
        p.companyName = company;
        p.blNum = blNum;
        p.legalName = name;
        p.blAddress = bl;
        p.idCard1 = id1;
        p.idCard2 = id2;
        return Reply.ok().msg("认证成功");
    }

    /** The shop's poster: its QR code (the link to the shop's page) as a PNG image. */
    static Object poster(Req r) throws Exception {
        SysShop p = shop(r, "shopId");
        return qrPng("https://www.shop.example/appc/shopdetail/" + p.shopId + "/", null);
    }

    /** A 400-pixel QR code of the text as a PNG image. */
    static byte[] qrPng(String text, Map<EncodeHintType, ?> hints) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400, hints);
        BufferedImage im = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) for (int x = 0; x < m.getWidth(); x++) im.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(im, "png", out);
        return out.toByteArray();
    }
}
