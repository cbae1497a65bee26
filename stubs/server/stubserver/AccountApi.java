// Replacement for the app's backend, which can't be had (stubs/server): accounts: SMS codes, register, log in, chat token, password, profile, version check.
package stubserver;

import stubserver.State.User;

/** Start and account, the account figures of the Mine tab and the settings' agreement pages. */
class AccountApi {
    static final String SYS = "/nyh-shop/sys/";
    private static final String MOBILE = "1\\d{10}", PASSWORD = "(?=.*\\d)(?=.*[A-Za-z])[0-9A-Za-z]{8,20}";

    static void register(StubServer s) {
        s.on(SYS + "user/getRegisterVerCode.do", AccountApi::codeForRegister);   // Url.GETCODE
        s.on(SYS + "user/register.do", AccountApi::register);                    // Url.REGISTER
        s.on(SYS + "login.do", AccountApi::login);                               // Url.LOGIN
        s.on("/nyh-shop/rongcloud/message/getToken", AccountApi::chatToken);     // Url.GETRYTOKEN
        s.on(SYS + "logout.do", AccountApi::logout);                             // Url.LOGOUT
        s.on(SYS + "user/getVerCodeByTel.do", AccountApi::codeForForget);        // Url.GETCODEFORGET
        s.on(SYS + "user/forgetPassword.do", AccountApi::forgetPassword);        // Url.FORGETPASSWORD
        s.on(SYS + "user/getUserTelCode.do", AccountApi::codeForChange);         // Url.GETCODECHANGE
        s.on(SYS + "user/UpdatePwd.do", AccountApi::changePassword);             // Url.CHANGEPWD
        s.on(SYS + "user/selectUserByuserId.do", AccountApi::userInfo);          // Url.USERINFO
        s.on(SYS + "user/updateUserByuserId.do", AccountApi::editPersonal);      // Url.EDITPERSONAL
        s.on("/nyh-shop/sys/config/compareVersion", AccountApi::compareVersion); // Url.UpApk
        s.on(SYS + "user/selectUserConinsByUserId.do", AccountApi::accountInfo); // Url.ACCOUNTMANGER
        s.on("/user_privacy.html", r -> page("协议与隐私政策"));                  // AgreementActivity
        s.on("/user_service.html", r -> page("服务协议"));                        // AgreementTwoActivity
    }

    /** The settings' agreement pages: a plain page with its title and what it is. */
    private static String page(String title) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>本页是本应用的" + title + "页面。</p></body></html>";
    }

    private static String mobile(Req r) {
        String m = r.need("mobile", "手机号不能为空");
        if (!m.matches(MOBILE)) throw new StubServer.Fail(Reply.fail("手机号格式不正确"));
        return m;
    }

    private static String newPassword(Req r, String key) {
        String p = r.need(key, "密码不能为空");
        if (!p.matches(PASSWORD)) throw new StubServer.Fail(Reply.fail("密码为8-20位数字字母组合"));
        return p;
    }

    /** The user as the RegisterResponse data (token only where one is issued). */
    static Reply userData(Req r, User u, boolean withToken) {
        State.Shop shop = r.st.shopOf(u.id);
        Reply d = new Reply().with("userId", u.id).with("mobile", u.mobile).with("username", u.username).with("portrait", u.portrait)
                .with("sex", u.sex).with("describe", u.describe).with("userMark", u.userMark)
                .with("shopId", shop == null ? "" : shop.autId);
        return withToken ? d.with("token", u.token) : d;
    }

    static Object codeForRegister(Req r) {
        String m = mobile(r);
        if (r.st.userByMobile(m) != null) return Reply.fail("该手机号已注册");
        r.st.sendSms("register", m);
        return Reply.ok().msg("验证码已发送");
    }

    static Object register(Req r) {
        String m = mobile(r);
        if (r.st.userByMobile(m) != null) return Reply.fail("该手机号已注册");
        String password = newPassword(r, "password");
        if (!r.st.checkSms("register", m, r.need("telCode", "验证码不能为空"))) return Reply.fail("验证码错误");
        User u = newUser(r.srv, m, r.has("username") ? r.p("username") : m, password);
        u.inviteCode = r.p("inviteCode");
        return Reply.ok().msg("注册成功").with("data", userData(r, u, false));
    }

    /** A new user with the default portrait and a user mark, kept with this password. */
    static User newUser(StubServer s, String mobile, String username, String password) {
        User u = new User();
        u.id = s.st.newId();
        u.mobile = mobile;
        u.username = username;
        u.portrait = s.baseUrl() + StubServer.DEFAULT_PORTRAIT;
        u.userMark = "U" + u.id;
        s.st.setPassword(u, password);
        s.st.users.put(u.id, u);
        return u;
    }

    static Object login(Req r) {
        User u = r.st.userByMobile(r.p("mobile"));
        if (u == null || !r.st.passwordIs(u, r.p("password"))) return Reply.fail("账号或密码错误");
        u.token = r.st.randomHex(24);
        return Reply.ok().msg("登录成功").with("data", userData(r, u, true));
    }

    /** The chat (RongCloud) token of the user named by shopSn (the userMark); made once per user. */
    static Object chatToken(Req r) {
        User u = r.st.userByMark(r.p("shopSn"));
        if (u == null) return Reply.fail("用户不存在");
        if (u.chatToken == null) u.chatToken = r.st.randomHex(32);
        return Reply.ok().with("data", new Reply().with("token", u.chatToken).with("userId", u.userMark));
    }

    static Object logout(Req r) {
        User u = r.st.users.get(r.p("userId"));
        if (u == null) return Reply.fail("用户不存在");
        u.token = null;
        return Reply.ok().msg("退出成功");
    }

    static Object codeForForget(Req r) {
        String m = mobile(r);
        if (r.st.userByMobile(m) == null) return Reply.fail("该手机号未注册");
        r.st.sendSms("forget", m);
        return Reply.ok().msg("验证码已发送");
    }

    static Object forgetPassword(Req r) {
        return resetPassword(r, "forget");
    }

    static Object codeForChange(Req r) {
        User u = r.st.users.get(r.p("userId"));
        if (u == null) return Reply.fail("用户不存在");
        if (!u.mobile.equals(r.p("mobile"))) return Reply.fail("手机号与当前账号不符");
        r.st.sendSms("change", u.mobile);
        return Reply.ok().msg("验证码已发送");
    }

    static Object changePassword(Req r) {
        return resetPassword(r, "change");
    }

    /** Sets a new password after checking the SMS code; the old login token ends. */
    private static Object resetPassword(Req r, String purpose) {
        String m = mobile(r);
        User u = r.st.userByMobile(m);
        if (u == null) return Reply.fail("该手机号未注册");
        String password = newPassword(r, "newPassword");
        if (!r.st.checkSms(purpose, m, r.need("telCode", "验证码不能为空"))) return Reply.fail("验证码错误");
        r.st.setPassword(u, password);
        u.token = null;
        return Reply.ok().msg("密码修改成功");
    }

    static Object userInfo(Req r) {
        User u = r.st.users.get(r.p("userId"));
        return u == null ? Reply.fail("用户不存在") : Reply.ok().with("data", userData(r, u, false));
    }

    /** Needs the user's live token (JWTToken header); code is a number here (the caller reads getInt). */
    static Object editPersonal(Req r) {
        User u = r.st.users.get(r.p("userId"));
        if (u == null) return Reply.failNum("用户不存在");
        if (u != r.st.userByToken(r.header("JWTToken"))) return new Reply().with("code", 401).with("message", "登录已失效，请重新登录");
        if (r.params.containsKey("username") && !r.has("username")) return Reply.failNum("昵称不能为空");
        if (r.params.containsKey("username")) u.username = r.p("username");
        if (r.params.containsKey("portrait")) u.portrait = r.p("portrait");
        if (r.params.containsKey("sex")) u.sex = r.p("sex");
        if (r.params.containsKey("describe")) u.describe = r.p("describe");
        return Reply.okNum().msg("修改成功");
    }

    /** code 0 + data = download URL when the seed names a newer version with a URL; else code 1. */
    static Object compareVersion(Req r) {
        String latest = State.str(r.st.seed.getAsJsonObject("appVersion"), "version");
        String url = State.str(r.st.seed.getAsJsonObject("appVersion"), "url");
        if (!url.isEmpty() && compare(latest, r.p("versionCode")) > 0)
            return new Reply().with("code", 0).with("message", "发现新版本").with("data", url);
        return new Reply().with("code", 1).with("message", "已是最新版本").with("data", "");
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(part(x, i), part(y, i));
            if (c != 0) return c;
        }
        return 0;
    }

    private static int part(String[] p, int i) {
        try { return i < p.length ? Integer.parseInt(p[i].replaceAll("\\D", "")) : 0; } catch (NumberFormatException e) { return 0; }
    }

    /** Mine tab figures: quota and frozen quota, collected goods, followed stores, own reviews. */
    static Object accountInfo(Req r) {
        User u = r.st.users.get(r.p("userId"));
        if (u == null) return Reply.fail("用户不存在");
        int reviews = 0;
        for (State.Review v : r.st.reviews.values()) if (v.userId.equals(u.id)) reviews++;
        State.Shop shop = r.st.shopOf(u.id);
        return Reply.ok().with("data", new Reply().with("mobile", u.mobile).with("username", u.username).with("portrait", u.portrait)
                .with("coinsValue", String.valueOf(Reply.num(u.coins))).with("freezeValue", String.valueOf(Reply.num(u.frozen)))
                .with("goodsCount", String.valueOf(u.collectGoods.size())).with("shopCount", String.valueOf(u.collectShops.size()))
                .with("evaCount", String.valueOf(reviews)).with("shopId", shop == null ? "" : shop.autId));
    }
}
