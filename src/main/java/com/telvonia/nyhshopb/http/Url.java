/*
 * Holds the app's server endpoints as strings: a handful of base addresses, and most other entries
 * built by concatenating one base with a path while the class initializes. Fields are public
 * static and not final, so other classes read them at run time instead of inlining them. A derived
 * string keeps the base value it was built from, so reassigning a base later does not move the
 * endpoints already built on it. The closing static block passes the class to ServerAddress.point
 * once every field holds its value.
 */
package com.telvonia.nyhshopb.http;

/**
 * Has only static String members and no methods, so it is used as Url.NAME without an instance.
 */
public class Url {
    public static String HTTP = "http";

    /**
     * Root address ending in a slash; CREATESHOP appends nyh-api/api/updateShopById to it
     * directly, so it goes to this host even though ACRICITYONLINE sends the same path through
     * BASEURLAPI, whose host differs.
     */
    public static String Main = "http://203.0.113.10:8081/"; // 根地址

    /**
     * Image base ending in a slash, so a relative image path concatenated onto it needs no
     * separator of its own.
     */
    public static String BASEIMAGE = "http://images.example/";
    /**
     * Base for the nyh-api entries: SELECTCLASSIFY, CREATESHOPGETCODE and ACRICITYONLINE.
     */
    public static String BASEURLAPI = "http://203.0.113.20:8081/nyh-api/api/";      // api接口标识地址
    /**
     * Holds BASEURLBARTER's text plus sys/, so BASEURL + "x" equals BASEURLBARTER + "sys/x";
     * EnterGoodsDetails and BARTERGOODSINFO come out as the same string this way. The two are
     * separate fields, so reassigning one does not change the other.
     */
    public static String BASEURL = "http://203.0.113.10:8082/nyh-shop/sys/";        // sys接口标识地址
    /**
     * Base for the trading-market entries; the paths added to it fall under sys/, barter/,
     * payment/, alipay/ or WXPay/.
     */
    public static String BASEURLBARTER = "http://203.0.113.10:8082/nyh-shop/";      // 交易市场接口标识地址
    /**
     * Base for the messaging token request in GETRYTOKEN.
     */
    public static String RONGYUNURL = "http://203.0.113.10:8082/nyh-shop/rongcloud/";
    /**
     * First derived entry: its base is declared above it, which Java requires, since reading a
     * static field by simple name before its declaration in an initializer is an illegal forward
     * reference.
     */
    public static String SELECTCLASSIFY = BASEURLAPI + "industry";         // 选择分类
    /**
     * Absolute address, not built from any base, so changes to the bases do not affect it.
     */
    public static String DEFAULTPORTRAIT = "https://images.example/icon/photo.png"; // 用户默认头像
    /**
     * Complete endpoint written out in full on its own host rather than built from a base;
     * QueryGoodTypes targets the same controller path through BASEURLBARTER.
     */
    public static String BASEU = "http://192.168.124.5:8082/nyh-shop/barter/companyaut/queryWantCategoryById";


    //===================================================================================
    // 注册
    public static String REGISTER = BASEURL + "user/register.do"; // 注册

    //===================================================================================
    // 登录
    public static String LOGIN = BASEURL + "login.do";   // 登录

    //注销
    public static String LOGOUT = BASEURL + "logout.do";
    //===================================================================================
    // 获取验证码
    public static String GETCODE = BASEURL + "user/getRegisterVerCode.do"; // 发送手机验证码

    //===================================================================================
    // 忘记密码 & 修改密码
    public static String FORGETPASSWORD = BASEURL + "user/forgetPassword.do"; // 忘记密码 & 修改密码
    /**
     * Separate from GETCODE, the registration code request; both are under BASEURL's user/ path.
     */
    public static String GETCODEFORGET = BASEURL + "user/getVerCodeByTel.do"; // 忘记密码验证码

    //===================================================================================
    // 店铺列表
    public static String SHOPLIST = BASEURL + "nyhshop/selectShopListByShopTel.do";

    //===================================================================================
    // 创建店铺
    public static String CREATESHOP = Main + "nyh-api/api/updateShopById";// 创建店铺
    /**
     * Written without the .do suffix that most BASEURL paths carry; the suffix is part of each
     * literal, not added by this class, so each path is sent exactly as written.
     */
    public static String ADDDISCOUNTANDACTIVITY = BASEURL + "nyhshop/updateShopInfo"; // 添加店铺优惠 & 活动
    /**
     * Built on BASEURLAPI, the same base as the shop update in ACRICITYONLINE, not on BASEURL.
     */
    public static String CREATESHOPGETCODE = BASEURLAPI + "selfGetCode";

    //===================================================================================
    // 添加商品单品
    public static String ADDPRODUCT = BASEURL + "nyhgoods/newGoods.do";

    //===================================================================================
    // 店铺详情
    public static String SHOPDETAIL = BASEURL + "nyhshop/shopDetail.do";

    //===================================================================================
    // 商品详情
    public static String PRODUCTDETAIL = BASEURL + "nyhgoods/selectGoodsById.do";

    //===================================================================================
    // 开通同城
    public static String ACRICITYONLINE = BASEURLAPI + "updateShopById";

    //===================================================================================
    // 减免推荐商品列表
    public static String RECOMMENDPRODUCTLIST = BASEURL + "nyhgoods/selectGoodsByIsred.do";

    //===================================================================================
    // 店铺动态列表
    public static String DYNAMICSLIST = BASEURL + "nyhshopdynamic/shopDcByShopId.do";
    /**
     * Shares the nyhshopdynamic/ prefix with the list, detail, save and reply entries for shop
     * dynamics.
     */
    public static String DELETEDYNAMICS = BASEURL + "nyhshopdynamic/delete.do";
    //===================================================================================
    // 店铺动态详情
    public static String DYNAMICDETAIL = BASEURL + "nyhshopdynamic/dynamicAndComment.do";

    //===================================================================================
    // 全部商品 （商品单品列表）
    public static String SHOPGOODLIST = BASEURL + "nyhgoods/getGoodsList.do";

    //===================================================================================
    // 商品分组
    public static String PRODUCTGROUPLIST = BASEURL + "nyhgoodsgroup/getGroupGoodsCountList.do";
    /**
     * Group records live under nyhgoodsgroup/, while placing goods into a group, removing them and
     * listing them go through nyhgoods/.
     */
    public static String ADDGROUP = BASEURL + "nyhgoodsgroup/addGroup.do";
    public static String DELETEPRODUCT = BASEURL + "nyhgoods/delete.do"; // 全部商品
    public static String DELETEGROUPPRODUCT = BASEURL + "nyhgoods/deleteGroupGoods.do";// 分组商品
    public static String DELETEGROUP = BASEURL + "nyhgoodsgroup/delete.do";
    public static String ADDPRODUCTTOGROUP = BASEURL + "nyhgoods/addGroupGoods.do";
    public static String GROUPPRODUCTLIST = BASEURL + "nyhgoods/getGroupGoodsList.do";

    //===================================================================================
    // 发布动态
    public static String RELEASEDYNAMIC = BASEURL + "nyhshopdynamic/save.do";

    //===================================================================================
    // 店铺照片
    public static String GETSHOPPHOTO = BASEURL + "nyhshopimg/selectShopImgByshopId.do";
    /**
     * Pairs with GETSHOPPHOTO and DELETESHOPPHOTO; all three are under nyhshopimg/.
     */
    public static String SETSHOPPHOTO = BASEURL + "nyhshopimg/save.do";

    //===================================================================================
    // 员工管理
    public static String STAFFROLE = BASEURL + "nyhshop/info"; // 员工角色
    /**
     * Staff entries split by controller: listing, adding and deleting under user/, role listing
     * and role change under role/.
     */
    public static String STAFFLIST = BASEURL + "user/selectUserByShopSn.do"; // 员工列表
    public static String STAFFROLELIST = BASEURL + "role/selectRoleAllByShop.do"; // 员工角色列表

    public static String ADDSTAFF = BASEURL + "user/inserUserAndRole.do"; // 添加员工角色
    public static String DELETESTAFF = BASEURL + "user/deleteUserAndRole.do"; // 删除员工角色
    public static String CHANGESTAFFROLE = BASEURL + "role/updateUserRole.do"; // 修改员工角色

    //===================================================================================
    // 交易记录
    public static String TRANSACTIONLIST = BASEURL + "nyhshop/getShopPayRecord.do";

    //===================================================================================
    // 店铺动态回复评论
    public static String REPLAYDYNAMICS = BASEURL + "nyhshopdynamic/comment/replying.do";

    //===================================================================================
    // 店铺评价
    public static String SHOPEVALUATELIST = BASEURL + "nyhshop/userEvaluate.do"; // 店铺评价列表
    /**
     * Replies go to the userevaluate/ controller, while the list comes from nyhshop/.
     */
    public static String SHOPREPLAY = BASEURL + "userevaluate/update.do"; // 店铺评价回复

    //===================================================================================
    // 服务市场
    public static String SERVICEMARKET = BASEURL + "servicemarket/allList.do";

    //===================================================================================
    // 提交订单
    public static String SUBMITORDER = BASEURL + "usersmorder/save.do";

    //===================================================================================
    // 服务市场-创建订单-支付确认
    public static String ORDERPAY = BASEURL + "usersmorder/orderPay.do";


    //===================================================================================
    /**
     * 商家后台 我的账户
     * */
    public static String ACCOUNTMANGER = BASEURL + "user/selectUserConinsByUserId.do"; // 账户管理 当前登陆用户下的 user ==userId
    /**
     * Income and outgoing lists share usercoinsdetail/, but their detail views use different
     * controllers: nyhshop/ for income, usersmorder/ for outgoing.
     */
    public static String MARKETINGINCOME = BASEURL + "usercoinsdetail/list-income.do"; // 交币收益
    public static String MAEKRTINGCOININDETAIL = BASEURL + "nyhshop/getDetailsByRecordId.do"; // 交币收益详情

    /**
     * Built on BASEURLBARTER, unlike the surrounding account entries on BASEURL.
     */
    public static String BATERBILLDETIAL = BASEURLBARTER + "barter/payrecord/info"; // 交易市场 账单

    public static String MARKETINGEXPENDITURE = BASEURL + "usercoinsdetail/list-outgoing.do"; // 交币支付
    public static String MARKETCOINOUTDETAIL = BASEURL + "usersmorder/selectOrderByorderId.do"; // 服务市场支出详情
    /**
     * Same usersmorder/ controller as SUBMITORDER, ORDERPAY and MARKETCOINOUTDETAIL.
     */
    public static String ORDERLIST = BASEURL + "usersmorder/selectSmOrderList.do"; // 订单

    //===================================================================================
    // 编辑个人中心
    public static String EDITPERSONAL = BASEURL + "user/updateUserByuserId.do";
    public static String USERINFO = BASEURL + "user/selectUserByuserId.do";
    public static String GETCODECHANGE = BASEURL + "user/getUserTelCode.do";
    /**
     * Password change, the code request above and the profile entries all live under user/.
     */
    public static String CHANGEPWD = BASEURL + "user/UpdatePwd.do";

    //===================================================================================
    // AUTHINFO
    public static String AUTHINFO = BASEURL + "nyhshopaut/save.do";

    //===================================================================================
    // 修改商品
    public static String CHANGEPRODUCT = BASEURL + "nyhgoods/update.do";

    //===================================================================================
    // 店铺信息
    public static String SHOPINFO = BASEURL + "nyhshop/info";
    //===================================================================================
    // Get Rongyun Token
    public static String GETRYTOKEN = RONGYUNURL + "message/getToken";

    //===================================================================================
    // NYHSHOPBANK 绑定银行卡
    public static String BANKLIST = BASEURL + "nyhshopbank/getBankList"; // 银行卡列表
    /**
     * Card check and its SMS code request (CARDGETCODE) sit under nyhshopbank/, as do saving and
     * listing cards.
     */
    public static String BANKCARDCHECK = BASEURL + "nyhshopbank/checkBankCardEffective.do"; // 银行卡检测
    public static String SAVEBANKINFO = BASEURL + "nyhshopbank/save"; // 保存银行卡信息
    public static String SHOPBANKLIST = BASEURL + "nyhshopbank/getShopBankListByShopId.do"; // 银行卡列表
    /**
     * Withdrawal record and withdrawal request share nyhshopwithdraw/.
     */
    public static String WITHDRAWRECORD = BASEURL + "nyhshopwithdraw/getShopWithdrawRecord"; // 提现记录
    public static String WITHDRAWAPPLY = BASEURL + "nyhshopwithdraw/save"; // 提现申请
    /**
     * Card removal is sent to a status-update path, not a delete path.
     */
    public static String DELETEACCOUNT = BASEURL + "nyhshopbank/updateBankStatus"; // 删除银行卡
    public static String CARDGETCODE = BASEURL + "nyhshopbank/sendSmsForBankCheck"; // 通过银行卡接口获取验证码
    public static String SHOPBLANCE = BASEURL + "nyhshop/getShopAvailableAmount"; // 店铺余额
    /**
     * Trade timeline uses nyhtraderecord/, unlike TRANSACTIONLIST, which reads shop pay records
     * under nyhshop/.
     */
    public static String SHOPTRANSCATIONRECORD = BASEURL + "nyhtraderecord/getShopTradeRecord"; // 查询 交易记录列表（时间线）

    //===================================================================================
    // 平台公告
    public static String ANNOUNCEMENTLIST = BASEURL + "nyhshop/getSysAnnounceList"; // 平台公告列表
    /**
     * Detail and list of announcements share the nyhshop/ controller.
     */
    public static String ANNOUNCEMENTDETAIL = BASEURL + "nyhshop/getSysAnnounceById"; // 平台公告详情

    //===================================================================================
    // Shop Photo
    public static String DELETESHOPPHOTO = BASEURL + "nyhshopimg/delete.do";

    //===================================================================================
    // 交易市场接口
    public static String BARTERSHOPTOPIC = BASEURLBARTER + "barter/bartershoptopic/info"; // 交易市场
    /**
     * Same string as COMPANYAUTLIST further down, since both append barter/companyaut/list to
     * BASEURLBARTER.
     */
    public static String AUTHORNO = BASEURLBARTER + "barter/companyaut/list";  // 查询是否是某个地区的开通认证
    /**
     * Same string as AuthSave further down.
     */
    public static String AUTHCOMPANY = BASEURLBARTER + "barter/companyaut/save"; // 开始认证
    public static String COMPANYAUTUPDATE = BASEURLBARTER + "barter/companyaut/update"; // 抵押缴纳解冻

    /**
     * 购物车商品
     */
    public static String SHOPCARLIST = BASEURLBARTER + "sys/bartercart/list"; // 购物车列表
    /**
     * Cart entries append sys/bartercart/... to BASEURLBARTER, so they equal BASEURL plus
     * bartercart/...
     */
    public static String ADDSHOPCARD = BASEURLBARTER + "sys/bartercart/save"; // 添加购物车
    /**
     * Ends with a slash, so whatever is appended becomes the last path segment; appending 42 gives
     * a path ending in sys/bartercart/delete/42.
     */
    public static String DELETESHOPCAR = BASEURLBARTER + "sys/bartercart/delete/"; // 删除购物车
    public static String CHANGESHOPCARPRODUCTNUM = BASEURLBARTER + "sys/bartercart/update"; // 修改购物车商品数量

    /**
     * 收货地址接口
     */
    public static String RECEIVEADDRESS = BASEURLBARTER + "sys/useraddr/list"; // 全部地址
    /**
     * Address entries under sys/useraddr/; a second set under barter/user/address/ appears further
     * down.
     */
    public static String ADDRECEIVEADDRESS = BASEURLBARTER + "sys/useraddr/save"; // 添加地址
    public static String EDITADDRESS = BASEURLBARTER + "sys/useraddr/update"; // 编辑地址
    public static String DELADDRESS = BASEURLBARTER + "sys/useraddr/delete"; // 删除地址
    /**
     * Same string as NYHSHOPINFO, BARTERGOODSLIST and SeachShopList, which all append
     * sys/bartergoods/list.
     */
    public static String SEARCHPRODUCT = BASEURLBARTER + "sys/bartergoods/list"; // 全局搜索

    /**
     * Trailing slash: a segment appended to it becomes the last part of the path, as with
     * DELETESHOPCAR.
     */
    public static String BARTERPRODUCTDETIAL = BASEURLBARTER + "sys/bartergoods/info/"; // 商品详情
    public static String TOPICGOODS = BASEURLBARTER + "sys/bartertopic/getTopicGoods"; // 热门话题
    /**
     * Ends in the query key code=, so the value is concatenated straight after it: appending 3301
     * gives a path ending in getDistrictCode?code=3301. The value is not encoded here.
     */
    public static String BIANMA = BASEURLBARTER + "sys/districtarea/getDistrictCode?code="; // 获取城市编码
    public static String CLASSIFY = BASEURLBARTER + "sys/bartercategory/getGoodsCategoryByType"; //  查询分类
    public static String CLASSIFYDETAIL = BASEURLBARTER + "sys/bartergoodscategory/list"; // 查询某个分类下的数据
    /**
     * BARTERBANNER and CLASSIFYBANNER hold identical strings.
     */
    public static String BARTERBANNER = BASEURLBARTER + "sys/barterbanner/getCategoryBanner"; // 交易市场 banner
    public static String CLASSIFYBANNER = BASEURLBARTER + "sys/barterbanner/getCategoryBanner"; // 查询对应分类下的轮播图

    public static String TOPICPRODUCT = BASEURLBARTER + "sys/bartergoodstopic/list"; // 话题商品
    /**
     * Hot search and search history are under barter/, not sys/ like the goods search.
     */
    public static String HOTSEARCH = BASEURLBARTER + "barter/popularsearch/list"; // 热搜
    public static String SEARCHHISTORY = BASEURLBARTER + "barter/searchhistory/list"; // 历史记录
    /**
     * Trailing slash, used like DELETESHOPCAR: the appended text becomes the final segment.
     */
    public static String DELETESEARCHHISTORY = BASEURLBARTER + "barter/searchhistory/delete/"; // 删除历史记录
    public static String COLLRCTORCANCEL = BASEURLBARTER + "barter/usercollection/update"; // 添加收藏或取消
    public static String COLLECTLIST = BASEURLBARTER + "barter/usercollection/getUserCollectionGoods"; // 收藏商品列表

    /**
     * First of the payment/ entries, which sit beside the trading paths on BASEURLBARTER.
     */
    public static String CHARGE = BASEURLBARTER + "payment/charge/create.do"; // 支付
    public static String CREATEORDER = BASEURLBARTER + "barter/payrecord/saveOrder"; // 生成商品订单

    public static String ORDERRESULT = BASEURLBARTER + "barter/recordorderindex/selectSubOrder"; // 订单查看结果
    public static String BARTERSUBORDERLIST = BASEURLBARTER + "barter/order/list";  // 交换记录查看
    /**
     * Same string as YIJIAORDERLIST below.
     */
    public static String BARTERORDERLIST = BASEURLBARTER + "barter/payrecord/selectRecordByUserId";  // 交换记录列表
    public static String CITYLIST = BASEURLBARTER + "sys/districtarea/getDistrictList"; // 查询城市
    public static String GETDISTRICTNAMEBYDEPTH = BASEURLBARTER + "sys/districtarea/getDistrictNameByDepth"; // 查询城市拼音
    public static String GETOPENEDCITYLIST = BASEURLBARTER + "barter/companyaut/getOpenedCityList"; // 已开通交易市场的城市

    //===================================================================================
    // 订单与评价
    public static String YIJIAORDERLIST = BASEURLBARTER + "barter/payrecord/selectRecordByUserId"; // 订单列表
    public static String YIJIAMYEVALUATELIST = BASEURLBARTER + "barter/userevaluate/list"; // 我的评价列表
    public static String YIJIADELETEEVALUATE = BASEURLBARTER + "barter/userevaluate/delete"; // 删除评价
    public static String YIJIAADDEVALUATE = BASEURLBARTER + "barter/userevaluate/save"; // 添加评价
    public static String SYSMESSAGE = BASEURLBARTER + "sys/announcement/getNoticeList"; // 系统消息
    public static String MESSAGEORDERDETAIL = BASEURLBARTER + "barter/payrecord/getOrderDetailByOrderId"; // 消息订单详情
    /**
     * Coin recharge through payment/charge/; CREATERECHARGECOINS offers another recharge path
     * under alipay/.
     */
    public static String RECHARGE = BASEURLBARTER + "payment/charge/createRechargeCoins"; // 充值
    public static String RECHARGE_RECORD = BASEURLBARTER + "sys/userrechargecoins/queryListByUserId"; // 充值记录
    public static String BUSINESS_RECEIVA_CODE = BASEURLBARTER + "sys/encode/getReceiptEncode"; // 商家收款码
    /**
     * Query and confirm of write-off codes both use barter/payrecord/.
     */
    public static String WRITER_OFF_QUERY = BASEURLBARTER + "barter/payrecord/getOrderInfoByWriteOffCode"; // 核销码查询订单
    public static String WRITER_OFF_ORDER = BASEURLBARTER + "barter/payrecord/businessWriteOff"; // 商家核销订单
    /**
     * Refund request; order cancellation is the separate CANCELORDER path under the same
     * payment/charge/ controller.
     */
    public static String CANCLE_ORDER = BASEURLBARTER + "payment/charge/createRefund"; // 退款
    /**
     * Built on BASEURL rather than BASEURLBARTER, yet equal to BARTERGOODSINFO's string, because
     * BASEURL already ends in sys/.
     */
    public static String EnterGoodsDetails = BASEURL + "bartergoods/info"; // 商品详情
    public static String UploadPhoto = BASEURLBARTER + "sys/nyhshop/updateMainPhoto"; // 更新店铺主图
    public static String DoChange = BASEURLBARTER + "/sys/bartercategory/getGoodsCategoryByType"; // 查询可交换分类
    /**
     * DoChangeAdd and DoChangeDelete change the wanted categories, both under barter/companyaut/.
     */
    public static String DoChangeDelete = BASEURLBARTER + "/barter/companyaut/deleteWantCategoryById"; // 删除想要交换的分类
    public static String CANCELORDER = BASEURLBARTER + "payment/charge/cancelOrder"; // 取消订单
    public static String DoChangeAdd = BASEURLBARTER + "/barter/companyaut/updateByUserId"; // 添加想要交换的分类

    /**
     * Topic list under barter/shoptopicref/, separate from the topic entries under
     * sys/bartertopic/ and sys/bartergoodstopic/.
     */
    public static String SHOPTOPICREF = BASEURLBARTER + "barter/shoptopicref/list"; // 交易市场话题
    public static String NYHSHOPINFO = BASEURLBARTER + "sys/bartergoods/list"; // 店铺商品信息
    /**
     * Collected shops come from the same usercollection/ controller as collected goods and the
     * collect toggle.
     */
    public static String GETUSERCOLLECTIONCOMPANY = BASEURLBARTER + "barter/usercollection/getUserCollectionCompany"; // 收藏店铺接口
    public static String COMPANYAUTINFO = BASEURLBARTER + "barter/companyaut/info"; // 交易市场接口查询
    public static String BARTERGOODSLIST = BASEURLBARTER + "sys/bartergoods/list"; // 优惠商品

    /**
     * Check and read of the meter amount both go to barter/payrecord/, see GETUSERMETERAMOUNT.
     */
    public static String CHECKUSERMETERAMOUNT = BASEURLBARTER + "barter/payrecord/checkUserMeterAmount";// 检测用户米计数量

    public static String QUERYPUSHGOODSLISTBYCATEGORYID = BASEURLBARTER + "sys/bartergoods/queryPushGoodsListByCategoryId"; // 热卖商品

    public static String BARTERGOODSCATEGORY = BASEURLBARTER + "/sys/bartergoodscategory/list"; // 主分类接口地址

    /**
     * Purchase count check sits under barter/recordorderindex/, like ORDERRESULT.
     */
    public static String CHECKUSERPURCHASECOUNT = BASEURLBARTER + "barter/recordorderindex/checkUserPurchaseCount";// 检测用户今日购买交易产品链接地址

    public static String GETUSERMETERAMOUNT = BASEURLBARTER + "barter/payrecord/getUserMeterAmount";// 检查用户余额

    /**
     * Two second-payment entries on different controllers: this one under payment/event/,
     * SECONDPAY under payment/charge/ with .do.
     */
    public static String PAYAGAINFREERATEORDER = BASEURLBARTER + "payment/event/payAgainFreeRateOrder";// 二次支付交易接口

    public static String SECONDPAY = BASEURLBARTER + "payment/charge/secondPay.do";// 二次支付交易接口

    /**
     * This barter/user/address/ group is distinct from the sys/useraddr/ address entries above.
     */
    public static String GETDELIVERYTYPE = BASEURLBARTER + "barter/user/address/getDeliveryType";//配送方式及配送费用
    public static String ADDRESSLIST = BASEURLBARTER + "barter/user/address/list"; //查询交易市场默认地址
    public static String ADDRESSSAVE = BASEURLBARTER + "barter/user/address/save"; //保存默认地址
    public static String ADDRESSDELETE = BASEURLBARTER + "barter/user/address/delete"; //删除默认地址
    public static String ADDRESSUPDATE = BASEURLBARTER + "barter/user/address/update"; //更新默认地址

    public static String COMPANYAUTLIST = BASEURLBARTER + "barter/companyaut/list"; //已认证的数据列表

    /**
     * Updates authentication data via barter/companyaut/, the same controller as AUTHCOMPANY.
     */
    public static String SAVESHOPINFO = BASEURLBARTER + "barter/companyaut/saveShopInfo"; //认证信息修改

    /**
     * Merchant goods: publish, list, delete, read and update all use sys/bartergoods/.
     */
    public static String BARTERGOODSSAVE = BASEURLBARTER + "sys/bartergoods/save"; //交易商户发布商品

    public static String QUERYGOODSBYAUTID = BASEURLBARTER + "sys/bartergoods/queryGoodsByAutId"; //商户已发布的商品列表
    public static String BARTERGOODSDELETE = BASEURLBARTER + "sys/bartergoods/delete"; //删除商品
    public static String BARTERGOODSINFO = BASEURLBARTER + "sys/bartergoods/info"; //商品信息查询
    public static String UPDATEGOODS = BASEURLBARTER + "sys/bartergoods/updateGoods"; //商品信息更新

    /**
     * Merchant order handling: query, reject, ship, confirm receipt, refund and refund rejection
     * all use barter/suborder/.
     */
    public static String QUERYORDERBYSHOP = BASEURLBARTER + "barter/suborder/queryOrderByShop";  //查询订单数据
    public static String REJECTORDER = BASEURLBARTER + "barter/suborder/rejectOrder"; // 拒绝订单
    public static String SUBORDERSENDORDER = BASEURLBARTER + "barter/suborder/sendOrder"; // 发货订单
    public static String DELETEGOODSTYPE = BASEURLBARTER + "sys/bartergoods/deleteGoodsType"; // 删除交易市场的分类

    public static String QUERYUSERINFO = BASEURLBARTER + "sys/adminSysUser/queryUserInfo"; // 获取会员信息

    /**
     * Frozen deposit list under barter/userfreezedetail/.
     */
    public static String USERFREEZEDETAIL = BASEURLBARTER + "barter/userfreezedetail/list";// 冻结保证金列表

    public static String RECEIVEORDER = BASEURLBARTER + "barter/suborder/receiveOrder";// 交易市场商户部分 确认 收获

    public static String REFUNDORDER = BASEURLBARTER + "barter/suborder/refundOrder";// 退款订单

    public static String REJECTREFUNDORDER = BASEURLBARTER + "barter/suborder/rejectRefundOrder";// 退款订单拒绝

    /**
     * Payment entries split by path: alipay/ for create, second pay, recharge and cancel, WXPay/
     * for pay, second pay and coin transfer.
     */
    public static String CREATEPAY = BASEURLBARTER + "alipay/createPay";// 支付宝支付

    public static String WEIXINPAY = BASEURLBARTER + "WXPay/wx";// 微信支付

    public static String WXSECONDPAY = BASEURLBARTER + "WXPay/wxSecondPay";// 微信二次支付

    public static String ALSECONDPAY = BASEURLBARTER + "alipay/secondPay";// 支付宝二次支付

    public static String WXTRANSCOINS = BASEURLBARTER + "WXPay/wxTransCoins";// 微信 转 交两币

    public static String CREATERECHARGECOINS = BASEURLBARTER + "alipay/createRechargeCoins";// 支付宝充值

    public static String ALCANCELORDER = BASEURLBARTER + "alipay/cancelOrder";// 取消订单

    /**
     * Reaches the same companyaut controller method that BASEU names in full, but through
     * BASEURLBARTER.
     */
    public static String QueryGoodTypes = BASEURLBARTER + "/barter/companyaut/queryWantCategoryById";// 查询交易市场的分类

    public static String UpApk = BASEURLBARTER + "/sys/config/compareVersion";// 版本比较

    /**
     * Fee-rate and scan-code handling go to payment/event/, like PAYAGAINFREERATEORDER.
     */
    public static String PAYFREEMI = BASEURLBARTER + "payment/event/handleFreeRateOrder";// 自由费支付米计
    public static String SCANPAYFREEMI = BASEURLBARTER + "payment/event/handleScanCodeOrder";// 扫码支付米计

    public static String AuthSave = BASEURLBARTER + "barter/companyaut/save";// 商家入驻

    public static String SeachShopList = BASEURLBARTER + "sys/bartergoods/list";// 商品搜索列表

    /**
     * Same sys/bartergoods/ controller as the search list, ending in like instead of list.
     */
    public static String QianggouList = BASEURLBARTER + "sys/bartergoods/like";// 抢购列表

    /**
     * Ends in the query key deliverOrder=, so the order value is appended directly; appending A1
     * gives a path ending in getOrderExpressInfo?deliverOrder=A1.
     */
    public static String WuliuList = BASEURLBARTER + "barter/suborder/getOrderExpressInfo?deliverOrder=";// 物流信息

    // 类似banner的地址
    public static String BASE_URL = "http://www.shop.example";

    static {
        // Runs once when the class initializes, after all field initializers above, since static
        // initializers execute in textual order; if point reassigns a base, strings already
        // concatenated from it keep the old value.
        ServerAddress.point(Url.class);
    }
}
