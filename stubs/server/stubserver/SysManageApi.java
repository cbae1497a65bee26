// Replacement for the app's backend, which can't be had (stubs/server): legacy shop management, second part (nyh-shop/sys).
package stubserver;

import com.google.gson.JsonObject;
import stubserver.State.SysBankCard;
import stubserver.State.SysComment;
import stubserver.State.SysDynamic;
import stubserver.State.SysEvaluate;
import stubserver.State.SysGoods;
import stubserver.State.SysGroup;
import stubserver.State.SysPayRecord;
import stubserver.State.SysShop;
import stubserver.State.SysStaff;
import stubserver.State.SysWithdraw;
import stubserver.State.User;

import java.util.ArrayList;
import java.util.List;

/**
 * A legacy shop's products and their groups, posts, staff and roles, payments, balance, bank cards and
 * withdrawals, and its customers' reviews. Roles and banks come from seed.json.
 */
class SysManageApi {
    static final String S = "/nyh-shop/sys/";

    static void register(StubServer s) {
        s.on(S + "nyhgoods/selectGoodsByIsred.do", SysManageApi::goodsList);            // Url.RECOMMENDPRODUCTLIST
        s.on(S + "nyhgoods/selectGoodsById.do", SysManageApi::goodsDetail);             // Url.PRODUCTDETAIL
        s.on(S + "nyhgoods/update.do", SysManageApi::goodsUpdate);                      // Url.CHANGEPRODUCT
        s.on(S + "nyhgoods/delete.do", SysManageApi::goodsDelete);                      // Url.DELETEPRODUCT
        s.on(S + "nyhgoodsgroup/getGroupGoodsCountList.do", SysManageApi::groups);      // Url.PRODUCTGROUPLIST
        s.on(S + "nyhgoodsgroup/addGroup.do", SysManageApi::groupAdd);                  // Url.ADDGROUP
        s.on(S + "nyhgoodsgroup/delete.do", SysManageApi::groupDelete);                 // Url.DELETEGROUP
        s.on(S + "nyhgoods/getGroupGoodsList.do", SysManageApi::groupGoods);            // Url.GROUPPRODUCTLIST
        s.on(S + "nyhgoods/addGroupGoods.do", SysManageApi::groupGoodsAdd);             // Url.ADDPRODUCTTOGROUP
        s.on(S + "nyhgoods/deleteGroupGoods.do", SysManageApi::groupGoodsDelete);       // Url.DELETEGROUPPRODUCT
        s.on(S + "nyhshopdynamic/shopDcByShopId.do", SysManageApi::dynamics);           // Url.DYNAMICSLIST
        s.on(S + "nyhshopdynamic/save.do", SysManageApi::dynamicSave);                  // Url.RELEASEDYNAMIC
        s.on(S + "nyhshopdynamic/dynamicAndComment.do", SysManageApi::dynamicDetail);   // Url.DYNAMICDETAIL
        s.on(S + "nyhshopdynamic/comment/replying.do", SysManageApi::dynamicReply);     // Url.REPLAYDYNAMICS
        s.on(S + "nyhshopdynamic/delete.do", SysManageApi::dynamicDelete);              // Url.DELETEDYNAMICS
        s.on(S + "user/selectUserByShopSn.do", SysManageApi::staff);                    // Url.STAFFLIST
        s.on(S + "role/selectRoleAllByShop.do", SysManageApi::roles);                   // Url.STAFFROLELIST
        s.on(S + "user/inserUserAndRole.do", SysManageApi::staffAdd);                   // Url.ADDSTAFF
        s.on(S + "user/deleteUserAndRole.do", SysManageApi::staffDelete);               // Url.DELETESTAFF
        s.on(S + "role/updateUserRole.do", SysManageApi::staffRole);                    // Url.CHANGESTAFFROLE
        s.on(S + "nyhshop/getShopPayRecord.do", SysManageApi::payRecords);              // Url.TRANSACTIONLIST
        s.on(S + "nyhshop/getDetailsByRecordId.do", SysManageApi::payRecord);           // Url.MAEKRTINGCOININDETAIL
        s.on(S + "nyhtraderecord/getShopTradeRecord", SysManageApi::tradeRecords);      // Url.SHOPTRANSCATIONRECORD
        s.on(S + "nyhshop/getShopAvailableAmount", SysManageApi::balance);              // Url.SHOPBLANCE
        s.on(S + "nyhshopbank/getShopBankListByShopId.do", SysManageApi::cards);        // Url.SHOPBANKLIST
        s.on(S + "nyhshopbank/getBankList", SysManageApi::banks);                       // Url.BANKLIST
        s.on(S + "nyhshopbank/sendSmsForBankCheck", SysManageApi::cardCode);            // Url.CARDGETCODE
        s.on(S + "nyhshopbank/checkBankCardEffective.do", SysManageApi::cardCheck);     // Url.BANKCARDCHECK
        s.on(S + "nyhshopbank/save", SysManageApi::cardSave);                           // Url.SAVEBANKINFO
        s.on(S + "nyhshopbank/updateBankStatus", SysManageApi::cardDelete);             // Url.DELETEACCOUNT
        s.on(S + "nyhshopwithdraw/save", SysManageApi::withdraw);                       // Url.WITHDRAWAPPLY
        s.on(S + "nyhshopwithdraw/getShopWithdrawRecord", SysManageApi::withdrawals);   // Url.WITHDRAWRECORD
        s.on(S + "nyhshop/userEvaluate.do", SysManageApi::reviews);                     // Url.SHOPEVALUATELIST
        s.on(S + "userevaluate/update.do", SysManageApi::reviewReply);                  // Url.SHOPREPLAY
    }

    static String money(double d) { return String.format("%.2f", d); }

    static String portrait(User u) { return u == null || u.portrait == null ? "" : u.portrait; }

    static List<String> ids(String s) {
        List<String> out = new ArrayList<>();
        for (String x : s.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    // ---- products and their groups

    static Reply goodsItem(Req r, SysGoods g) {
        return new Reply().with("id", g.id).with("shopId", g.shopId).with("name", g.name).with("particulars", g.particulars)
                .with("mainPhoto", r.srv.img(g.mainPhoto)).with("preferentialPrice", g.preferentialPrice)
                .with("retailPrice", g.retailPrice).with("selected", false);
    }

    /** The shop's products, newest first; isRed "" all of them, else those with that flag. */
    static Object goodsList(Req r) {
        SysShop p = SysShopApi.shop(r, "shopId");
        List<Reply> out = new ArrayList<>();
        for (SysGoods g : r.st.sysGoods.values())
            if (g.shopId.equals(p.shopId) && (!r.has("isRed") || r.p("isRed").equals(g.isRed))) out.add(0, goodsItem(r, g));
        return Reply.ok().with("data", out);
    }

    static SysGoods goods(Req r, String id) {
        SysGoods g = r.st.sysGoods.get(id);
        if (g == null) throw new StubServer.Fail(Reply.fail("商品不存在"));
        return g;
    }

    static Object goodsDetail(Req r) {
        SysGoods g = goods(r, r.p("goodsId"));
        return Reply.ok().with("data", new Reply().with("name", g.name).with("isRed", g.isRed).with("mainPhoto", r.srv.img(g.mainPhoto))
                .with("particulars", g.particulars).with("pictures", GoodsApi.imgs(r, g.pictures)).with("details", g.details)
                .with("preferentialPrice", g.preferentialPrice).with("retailPrice", g.retailPrice));
    }

    static Object goodsUpdate(Req r) {
        SysGoods g = goods(r, r.p("id"));
        g.name = r.need("name", "商品名称不能为空");
        g.retailPrice = r.need("retailPrice", "零售价不能为空");
        g.preferentialPrice = r.need("preferentialPrice", "优惠价格不能为空");
        g.mainPhoto = r.need("mainPhoto", "请上传商品图片");
        g.pictures = r.p("pictures");
        g.details = r.p("details");
        g.particulars = r.p("particulars");
        if (r.has("isRed")) g.isRed = r.p("isRed");
        return Reply.ok();
    }

    static Object goodsDelete(Req r) {
        List<String> ids = ids(r.need("ids", "请选择商品"));
        for (String id : ids) goods(r, id);
        for (String id : ids) {
            r.st.sysGoods.remove(id);
            for (SysGroup gr : r.st.sysGroups.values()) gr.goodsIds.remove(id);
        }
        return Reply.ok();
    }

    static Object groups(Req r) {
        SysShop p = SysShopApi.shop(r, "shopId");
        List<Reply> out = new ArrayList<>();
        for (SysGroup gr : r.st.sysGroups.values()) {
            if (!gr.shopId.equals(p.shopId)) continue;
            List<Reply> photos = new ArrayList<>();
            for (String id : gr.goodsIds) photos.add(new Reply().with("mainPhoto", r.srv.img(r.st.sysGoods.get(id).mainPhoto)));
            out.add(new Reply().with("id", gr.id).with("shopId", gr.shopId).with("groupName", gr.groupName)
                    .with("goodsCount", String.valueOf(gr.goodsIds.size())).with("goodsList", photos));
        }
        return Reply.ok().with("data", out);
    }

    static Object groupAdd(Req r) {
        SysShop p = SysShopApi.shop(r, "shopId");
        String name = r.need("groupName", "分组名称不能为空");
        for (SysGroup gr : r.st.sysGroups.values())
            if (gr.shopId.equals(p.shopId) && gr.groupName.equals(name)) return Reply.fail("该分组已存在");
        SysGroup gr = new SysGroup();
        gr.id = r.st.newId();
        gr.shopId = p.shopId;
        gr.groupName = name;
        r.st.sysGroups.put(gr.id, gr);
        return Reply.ok().with("data", new Reply().with("id", gr.id));
    }

    static SysGroup group(Req r, String id) {
        SysGroup gr = r.st.sysGroups.get(id);
        if (gr == null) throw new StubServer.Fail(Reply.fail("分组不存在"));
        return gr;
    }

    static Object groupDelete(Req r) {
        List<String> ids = ids(r.need("ids", "请选择分组"));
        for (String id : ids) group(r, id);
        for (String id : ids) r.st.sysGroups.remove(id);
        return Reply.ok();
    }

    static Object groupGoods(Req r) {
        List<Reply> out = new ArrayList<>();
        for (String id : group(r, r.p("groupId")).goodsIds) out.add(goodsItem(r, r.st.sysGoods.get(id)));
        return Reply.ok().with("data", Reply.page(out, r.page()).get("list"));
    }

    /** Adds the shop's products to its group; one already there stays once. */
    static Object groupGoodsAdd(Req r) {
        SysGroup gr = group(r, r.p("groupId"));
        List<String> ids = ids(r.need("goodsIdStr", "请选择商品"));
        for (String id : ids) if (!goods(r, id).shopId.equals(gr.shopId)) return Reply.fail("商品不属于该店铺");
        for (String id : ids) if (!gr.goodsIds.contains(id)) gr.goodsIds.add(id);
        return Reply.ok();
    }

    static Object groupGoodsDelete(Req r) {
        SysGroup gr = group(r, r.p("groupId"));
        gr.goodsIds.removeAll(ids(r.need("goodsIdStr", "请选择商品")));
        return Reply.ok();
    }

    // ---- the shop's posts

    static Object dynamics(Req r) {
        SysShop p = SysShopApi.shop(r, "shopId");
        List<Reply> out = new ArrayList<>();
        for (SysDynamic d : r.st.sysDynamics.values())
            if (d.shopId.equals(p.shopId))
                out.add(0, new Reply().with("dynamicId", d.id).with("dynamicData", d.dynamicData).with("photoAddress", d.photoAddress)
                        .with("createTime", OrderApi.time(d.created)));
        return Reply.ok().with("data", new Reply().with("shopName", p.shopName).with("mainPhoto", r.srv.img(p.mainPhoto))
                .with("nyhShopDynamicList", out));
    }

    static Object dynamicSave(Req r) {
        SysShop p = SysShopApi.shop(r, "shopId");
        if (!r.has("dynamicData") && !r.has("photoAddress")) return Reply.fail("不能发布空动态");
        SysDynamic d = new SysDynamic();
        d.id = r.st.newId();
        d.shopId = p.shopId;
        d.dynamicData = r.p("dynamicData");
        d.photoAddress = r.p("photoAddress");
        r.st.sysDynamics.put(d.id, d);
        return Reply.ok();
    }

    static SysDynamic dynamic(Req r, String id) {
        SysDynamic d = r.st.sysDynamics.get(id);
        if (d == null) throw new StubServer.Fail(Reply.fail("动态不存在"));
        return d;
    }

    static Object dynamicDetail(Req r) {
        SysDynamic d = dynamic(r, r.p("dynamicId"));
        SysShop p = r.st.sysShops.get(d.shopId);
        List<Reply> comments = new ArrayList<>();
        for (SysComment c : d.comments) {
            User u = r.st.users.get(c.userId);
            comments.add(new Reply().with("id", c.id).with("username", u == null ? "" : u.username).with("comment", c.comment)
                    .with("reply", c.reply));
        }
        return Reply.ok().with("data", new Reply().with("shopName", p.shopName).with("mainPhoto", r.srv.img(p.mainPhoto))
                .with("dynamicData", d.dynamicData).with("photoAddress", d.photoAddress).with("createTime", OrderApi.time(d.created))
                .with("commentCount", String.valueOf(d.comments.size())).with("commentList", comments)
                .with("likeCount", "0").with("likeList", new ArrayList<>()));
    }

    /** The shop's reply to a comment ("id" is the comment's). */
    static Object dynamicReply(Req r) {
        String id = r.need("id", "请选择要回复的评论");
        String reply = r.need("reply", "回复内容不能为空");
        for (SysDynamic d : r.st.sysDynamics.values())
            for (SysComment c : d.comments)
                if (c.id.equals(id)) { c.reply = reply; return Reply.ok(); }
        return Reply.fail("评论不存在");
    }

    static Object dynamicDelete(Req r) {
        List<String> ids = ids(r.need("dynamicIds", "请选择动态"));
        for (String id : ids) dynamic(r, id);
        for (String id : ids) r.st.sysDynamics.remove(id);
        return Reply.ok();
    }

    // ---- staff and roles. The shop's owner is its senior administrator (role "9") and is no staff record.

    static String roleName(Req r, String roleId) {
        for (JsonObject o : r.st.seedList("roles")) if (State.str(o, "roleId").equals(roleId)) return State.str(o, "roleName");
        return null;
    }

    static Reply staffItem(Req r, String shopId, String userId, String roleId, long created) {
        User u = r.st.users.get(userId);
        return new Reply().with("shopId", shopId).with("userId", userId).with("userName", u.username).with("mobile", u.mobile)
                .with("portrait", portrait(u)).with("roleId", roleId).with("roleName", roleName(r, roleId))
                .with("createTime", OrderApi.time(created));
    }

    /** The shop's people (owner first). */
    static Object staff(Req r) {
        SysShop p = SysShopApi.shop(r, "shopId");
        List<Reply> out = new ArrayList<>();
        out.add(staffItem(r, p.shopId, p.userId, "9", r.st.users.get(p.userId).created));
        for (SysStaff m : r.st.sysStaff) if (m.shopId.equals(p.shopId)) out.add(staffItem(r, m.shopId, m.userId, m.roleId, m.created));
        return Reply.ok().with("data", out);
    }

    static Object roles(Req r) {
        List<Reply> out = new ArrayList<>();
        for (JsonObject o : r.st.seedList("roles"))
            out.add(new Reply().with("roleId", State.str(o, "roleId")).with("roleName", State.str(o, "roleName")));
        return Reply.ok().with("data", out);
    }

    /** A registered user becomes staff; an unknown mobile is told so (code "1", as the app reads it). */
    static Object staffAdd(Req r) {
        SysShop p = SysShopApi.shop(r, "shopId");
        User u = r.st.userByMobile(r.need("mobile", "手机号不能为空"));
        if (u == null) return Reply.ok().msg("该账号不存在，请先注册");
        String roleId = r.need("roleId", "请选择员工角色");
        if (roleName(r, roleId) == null) return Reply.fail("角色不存在");
        if (u.id.equals(p.userId) || staffOf(r, p.shopId, u.id) != null) return Reply.fail("该用户已是店铺员工");
        SysStaff m = new SysStaff();
        m.shopId = p.shopId;
        m.userId = u.id;
        m.roleId = roleId;
        m.createName = r.p("createName");
        r.st.sysStaff.add(m);
        return Reply.ok();
    }

    static SysStaff staffOf(Req r, String shopId, String userId) {
        for (SysStaff m : r.st.sysStaff) if (m.shopId.equals(shopId) && m.userId.equals(userId)) return m;
        return null;
    }

    static Object staffDelete(Req r) {
        SysShop p = SysShopApi.shop(r, "shopId");
        if (r.p("userId").equals(p.userId)) return Reply.fail("不能删除店主");
        SysStaff m = staffOf(r, p.shopId, r.p("userId"));
        if (m == null) return Reply.fail("员工不存在");
        r.st.sysStaff.remove(m);
        return Reply.ok();
    }

    /** Gives the user's staff records the role; data "false" when the user is no staff (e.g. an owner). */
    static Object staffRole(Req r) {
        String roleId = r.need("roleId", "请选择修改的角色");
        if (roleName(r, roleId) == null) return Reply.fail("角色不存在");
        boolean changed = false;
        for (SysStaff m : r.st.sysStaff) if (m.userId.equals(r.p("userId"))) { m.roleId = roleId; changed = true; }
        return Reply.ok().with("data", String.valueOf(changed));
    }

    // ---- customers' payments, the balance, bank cards and withdrawals

    static Reply payItem(Req r, SysPayRecord p) {
        User u = r.st.users.get(p.userId);
        return new Reply().with("recordId", p.id).with("channel", p.channel).with("money", money(p.money)).with("payStatus", p.payStatus)
                .with("createTime", OrderApi.time(p.created)).with("modifyTime", OrderApi.time(p.modified)).with("userPhoto", portrait(u));
    }

    /** The month's payments (date yyyy-MM) of a channel ("" all), newest first, with the month's paid total. */
    static Object payRecords(Req r) {
        SysShop p = SysShopApi.shop(r, "shopId");
        double total = 0;
        List<Reply> out = new ArrayList<>();
        for (SysPayRecord pr : r.st.sysPayRecords.values()) {
            if (!pr.shopId.equals(p.shopId) || !OrderApi.time(pr.created).startsWith(r.p("date"))) continue;
            if (r.has("channel") && !r.p("channel").equals(pr.channel)) continue;
            if ("1".equals(pr.payStatus)) total += pr.money;
            out.add(0, payItem(r, pr));
        }
        return Reply.ok().with("data", new Reply().with("amount", money(total)).with("recordList", out));
    }

    static Object payRecord(Req r) {
        SysPayRecord pr = r.st.sysPayRecords.get(r.p("recordId"));
        if (pr == null) return Reply.fail("交易记录不存在");
        SysShop p = r.st.sysShops.get(pr.shopId);
        User u = r.st.users.get(pr.userId);
        List<Reply> evaluate = new ArrayList<>();
        for (SysEvaluate e : r.st.sysEvaluates.values())
            if (pr.id.equals(e.recordId))
                evaluate.add(new Reply().with("content", e.content).with("creation_time", OrderApi.time(e.created)).with("env_score", String.valueOf(e.score))
                        .with("photo", e.photo).with("userName", r.st.users.get(e.userId).username)
                        .with("userPhoto", portrait(r.st.users.get(e.userId))));
        return Reply.ok().with("data", new Reply().with("evaluate", evaluate)
                .with("payRecord", new Reply().with("recordId", pr.id).with("channel", pr.channel).with("money", money(pr.money)).with("payStatus", pr.payStatus)
                        .with("createTime", OrderApi.time(pr.created)).with("shopName", p.shopName).with("shopPhoto", r.srv.img(p.mainPhoto)))
                .with("user", new Reply().with("userName", u.username).with("userPhoto", portrait(u))));
    }

    /**
     * The shop's money timeline: payments by their channel and withdrawals as "withdraw". state "1" done, "0" in progress,
     * "2" failed, "3" refunded; no state, all of them.
     */
    static Object tradeRecords(Req r) {
        SysShop p = SysShopApi.shop(r, "shopId");
        List<Object[]> all = new ArrayList<>();
        for (SysPayRecord pr : r.st.sysPayRecords.values())
            if (pr.shopId.equals(p.shopId)) all.add(new Object[]{pr.created, pr.channel, pr.money, pr.payStatus});
        for (SysWithdraw w : r.st.sysWithdraws)
            if (w.shopId.equals(p.shopId)) all.add(new Object[]{w.created, "withdraw", w.money, "1".equals(w.status) ? "0" : "0".equals(w.status) ? "1" : "2"});
        all.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
        List<Reply> out = new ArrayList<>();
        for (Object[] t : all)
            if (!r.has("state") || r.p("state").equals(t[3]))
                out.add(new Reply().with("createTime", OrderApi.time((Long) t[0])).with("channel", t[1]).with("amount", money((Double) t[2])));
        return Reply.ok().with("data", out);
    }

    /** Paid-in minus withdrawn; what is being withdrawn is frozen; under 100 the rest waits for settlement. */
    static double[] money(State st, String shopId) {
        double in = 0, out = 0, frozen = 0;
        for (SysPayRecord pr : st.sysPayRecords.values()) if (pr.shopId.equals(shopId) && "1".equals(pr.payStatus)) in += pr.money;
        for (SysWithdraw w : st.sysWithdraws)
            if (w.shopId.equals(shopId)) { if ("0".equals(w.status)) out += w.money; if ("1".equals(w.status)) frozen += w.money; }
        return new double[]{in - out, in - out - frozen, frozen};
    }

    static Object balance(Req r) {
        double[] m = money(r.st, SysShopApi.shop(r, "shopId").shopId);
        return Reply.ok().with("data", new Reply().with("amount", money(m[0])).with("availableAmount", money(m[1]))
                .with("freezeAmount", money(m[2])).with("settlementAmount", money(m[1] < 100 ? m[1] : 0)));
    }

    static Object cards(Req r) {
        SysShop p = SysShopApi.shop(r, "shopId");
        List<Reply> out = new ArrayList<>();
        for (SysBankCard c : r.st.sysBankCards.values())
            if (c.shopId.equals(p.shopId) && !c.deleted)
                out.add(new Reply().with("id", c.id).with("bankName", c.bankName).with("bankCardNo", c.bankCardNo).with("name", c.name)
                        .with("type", c.type));
        return Reply.ok().with("data", out);
    }

    static Object banks(Req r) {
        List<Reply> out = new ArrayList<>();
        for (JsonObject o : r.st.seedList("banks")) out.add(new Reply().with("name", State.str(o, "name")));
        return Reply.ok().with("data", out);
    }

    /** Sends a code to the card holder's mobile; saving the card checks it. */
    static Object cardCode(Req r) {
        String mobile = r.need("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) return Reply.fail("请输入正确手机号");
        r.st.sendSms("bank", mobile);
        return Reply.ok();
    }

    /** A card is valid when its bank is one the platform pays to, its number is 15–19 digits and it isn't bound yet. */
    static Object cardCheck(Req r) {
        SysShop p = SysShopApi.shop(r, "shopId");
        boolean known = false;
        for (JsonObject o : r.st.seedList("banks")) known |= State.str(o, "name").equals(r.p("bankName"));
        if (!known) return Reply.fail("不支持该银行");
        if (!r.p("bankCardNo").matches("\\d{15,19}")) return Reply.fail("银行卡号不正确");
        for (SysBankCard c : r.st.sysBankCards.values())
            if (c.shopId.equals(p.shopId) && !c.deleted && c.bankCardNo.equals(r.p("bankCardNo"))) return Reply.fail("该银行卡已绑定");
        r.need("name", "请输入开户人姓名");
        r.need("idnum", "请输入身份证号码");
        return Reply.ok();
    }

    static Object cardSave(Req r) {
        Object check = cardCheck(r);
        if (!"1".equals(((Reply) check).get("code"))) return check;
        if (!r.st.checkSms("bank", r.p("mobile"), r.need("telCode", "验证码不能为空"))) return Reply.fail("验证码错误");
        SysBankCard c = new SysBankCard();
        c.id = r.st.newId();
        c.shopId = r.p("shopId");
        c.name = r.p("name");
        c.bankName = r.p("bankName");
        c.bankCardNo = r.p("bankCardNo");
        c.idnum = r.p("idnum");
        c.mobile = r.p("mobile");
        c.type = r.has("type") ? r.p("type") : "1";
        r.st.sysBankCards.put(c.id, c);
        return Reply.ok();
    }

    static Object cardDelete(Req r) {
        SysBankCard c = r.st.sysBankCards.get(r.p("id"));
        if (c == null || c.deleted) return Reply.fail("账户不存在");
        c.deleted = true;
        return Reply.ok();
    }

    /** A withdrawal to one of the shop's cards, at most the available balance; it waits for the bank ("1"). */
    static Object withdraw(Req r) {
        SysShop p = SysShopApi.shop(r, "shopId");
        double amount = r.d("billMoney", 0);
        if (amount <= 0) return Reply.fail("请输入提现金额");
        boolean card = false;
        for (SysBankCard c : r.st.sysBankCards.values())
            card |= c.shopId.equals(p.shopId) && !c.deleted && c.bankCardNo.equals(r.p("bankCardNo"));
        if (!card) return Reply.fail("请选择提现账户");
        if (amount > money(r.st, p.shopId)[1] + 1e-9) return Reply.fail("余额不足");
        SysWithdraw w = new SysWithdraw();
        w.id = r.st.newId();
        w.shopId = p.shopId;
        w.userId = r.p("userId");
        w.bankName = r.p("bankName");
        w.bankCardNo = r.p("bankCardNo");
        w.money = amount;
        r.st.sysWithdraws.add(w);
        return Reply.ok();
    }

    static Object withdrawals(Req r) {
        SysShop p = SysShopApi.shop(r, "shopId");
        List<Reply> out = new ArrayList<>();
        for (SysWithdraw w : r.st.sysWithdraws)
            if (w.shopId.equals(p.shopId))
                out.add(0, new Reply().with("billMoney", money(w.money)).with("status", w.status).with("createTime", OrderApi.time(w.created)));
        return Reply.ok().with("data", out);
    }

    // ---- customers' reviews and the shop's replies

    static Object reviews(Req r) {
        SysShop p = SysShopApi.shop(r, "shopId");
        List<Reply> out = new ArrayList<>();
        for (SysEvaluate e : r.st.sysEvaluates.values()) {
            if (!e.shopId.equals(p.shopId)) continue;
            User u = r.st.users.get(e.userId);
            out.add(0, new Reply().with("evaluateId", e.id).with("content", e.content).with("photo", e.photo).with("score", e.score)
                    .with("creationTime", OrderApi.time(e.created)).with("shopReply", e.shopReply)
                    .with("userInfo", new Reply().with("userName", u.username).with("portrait", portrait(u))));
        }
        return Reply.ok().with("data", out);
    }

    static Object reviewReply(Req r) {
        SysEvaluate e = r.st.sysEvaluates.get(r.p("evaluateId"));
        if (e == null) return Reply.fail("评价不存在");
        if (e.shopReply != null) return Reply.fail("该评价已回复");
        e.shopReply = r.need("shopReply", "回复内容不能为空");
        return Reply.ok();
    }
}
