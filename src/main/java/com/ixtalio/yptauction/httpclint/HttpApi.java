/*
 * Serves as the app's static catalogue of HTTP calls: every method turns its arguments into a
 * parameter map or query string and sends one asynchronous request through a shared MyOkHttp
 * client. At class load, initUrl(DEBUG_ENABLE) picks one of two sets of base addresses, which the
 * system property ypt.server can override. After that, UPLOAD_IMG is fixed and the client is read
 * from MyApplication. Each call joins a base URL with an endpoint path, may add an Authorization
 * header or a Context tag, and enqueues with the caller's JsonResponseHandler, so results reach
 * the caller only through that handler. The base URLs are mutable statics read at call time, so a
 * later initUrl call redirects the requests that follow, but not UPLOAD_IMG.
 */
package com.ixtalio.yptauction.httpclint;

import android.content.Context;

import com.hb.library.tool.RxTool;
import com.hb.library.utils.StringUtils;
import com.ixtalio.yptauction.base.HXYXConstant;
import com.ixtalio.yptauction.base.MyApplication;
import com.ixtalio.yptauction.httpclint.builder.GetBuilder;
import com.ixtalio.yptauction.httpclint.builder.PostBuilder;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Has only static members and keeps no per-request state; the base URL fields and timiOkHttp are
 * shared by all callers and all threads.
 */
public class HttpApi {
    /**
     * 是否使用测试地址
     */
    public static final boolean DEBUG_ENABLE = true;
    /**
     * 接口地址
     */
    public static String auctionUrl = "";
    //买家基本信息
    public static String buyerBaseUrl = "";
    /**
     * Used by articles and as the prefix of UPLOAD_IMG; the ypt.server override sets it to the
     * bare property value, the same as buyerBaseUrl.
     */
    public static String baseUrl = "";
    //邀请码过滤地址
    public static String inviteUrl = "";
    /**
     * Final and set once in the static block, so it keeps the baseUrl chosen at class load even if
     * initUrl is called again later with another flag.
     */
    public static final String UPLOAD_IMG;


    static {
        // Has to run before UPLOAD_IMG is built, because that line reads baseUrl; without this
        // call UPLOAD_IMG would be just "uploaders".
        initUrl(DEBUG_ENABLE);
        // Plain concatenation, so baseUrl must already end with a slash for the path to be well
        // formed; every value initUrl assigns does.
        UPLOAD_IMG = baseUrl + "uploaders";
    }

    /**
     * 初始化接口地址
     *
     * @param debugEnable
     */
    public static void initUrl(boolean debugEnable) {
        // Both branches assign all four fields, so the result never depends on an earlier call;
        // the flag only decides which fixed set is written.
        if (debugEnable) {
            //测试地址
            auctionUrl="http://203.0.113.10:7006/auction/example2009/";
            buyerBaseUrl = "http://203.0.113.10:7002/";
            baseUrl = "http://203.0.113.10:7000/";
            inviteUrl="http://invite-test.example/inviteurl?mobile=";
        } else {
            //正式地址
            auctionUrl="https://auctionapi.example/auction/example2009/";
            buyerBaseUrl = "https://buyerapi.example/";
            baseUrl= "https://baseapi.example/";
            inviteUrl="https://invite.example/inviteurl?mobile=";
        }
        //系统属性 ypt.server(如 http://127.0.0.1:7100/)指向本机的服务器替身
        String server = System.getProperty("ypt.server");
        // The property lookup comes after both branches, so when it is set it wins over either
        // choice; inviteUrl is left as the branch set it.
        if (server != null) {
            // The property value is used as a prefix with no separator added, so it must end in a
            // slash: a value S gives S + "auction/example2009/" here and S alone for the other two
            // fields.
            auctionUrl = server + "auction/example2009/";
            buyerBaseUrl = server;
            baseUrl = server;
        }
    }

    /**
     * Initialized in source order after the static block, once, on the first use of the class;
     * from then on every method shares this client, so MyApplication.getInstance() must already
     * return a usable application when HttpApi first loads.
     */
    public static MyOkHttp timiOkHttp = MyApplication.getInstance().getMyOkHttp();

    /**
     * 发送新用户注册验证码
     *
     * @param mobile
     * @param context
     * @param jsonResponseHandler
     */
    public static void newUserLoginSendCode(Context context, String mobile, JsonResponseHandler jsonResponseHandler) {
        // The mobile number goes in as a path segment and the device UUID from HXYXConstant as a
        // query value, both concatenated as given, together with a fixed captcha value; the
        // Context tag is the only extra the request carries.
        timiOkHttp.post()
                .url(buyerBaseUrl + "passport/register/smscode/" + mobile + "?uuid=" + HXYXConstant.UUID + "&captcha=1111")
                .tag(context)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 发送重设支付密码验证码
     *
     * @param mobile
     * @param context
     * @param jsonResponseHandler
     */
    public static void getResetPayPwdSms(Context context, String mobile, JsonResponseHandler jsonResponseHandler) {
        // Unlike the registration code above, this one goes to auctionUrl under invitation/ and
        // only adds the mobile number as a query value.
        timiOkHttp.post()
                .url(auctionUrl + "invitation/sendSmsCode?mobile=" + mobile)
                .tag(context)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 新用户注册登录
     *
     * @param context
     * @param mobile              手机号
     * @param validCode           短信验证码
     * @param invitationCode  邀请码
     * @param jsonResponseHandler
     */
    public static void newUserLogin(Context context, String mobile, String password, String validCode, String invitationCode, JsonResponseHandler jsonResponseHandler) {
        // All five values are concatenated into the query string as given, so any character with
        // meaning in a URL must be made safe by the caller; the invitation code goes under the key
        // direct_member_mobile.
        timiOkHttp.post()
                .url(buyerBaseUrl + "passport/register/wap/?mobile=" + mobile + "&password=" + password + "&code=" + validCode + "&direct_member_mobile=" + invitationCode)
                .tag(context)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 登录接口
     *
     * @param username
     * @param password
     * @param responseHandler
     */
    public static void login(String username, String password, JsonResponseHandler responseHandler) {
        // Sends the credentials as parameters of a GET to passport/login together with fixed
        // captcha and uuid values; no token header is added, because this call is what the later
        // token-bearing calls depend on.
        Map<String, Object> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);
        map.put("captcha", "1234");
        map.put("uuid", "1234");
        timiOkHttp.get().url(buyerBaseUrl + "passport/login")
                .params(map)
                .enqueue(responseHandler);
    }

    /**
     * 发送UUID
     *
     * @param context
     * @param responseHandler
     */
    public static void getUserUUID(Context context, String id, JsonResponseHandler responseHandler) {
        // The caller's id is sent under the key account, next to fixed uuid and captcha values;
        // the password-recovery calls that follow (getCodeByUUID, userUpdatePassword) take a uuid
        // as input instead.
        Map<String, Object> map = new HashMap<>();
        map.put("uuid", "1234");
        map.put("captcha", "1111");
        map.put("account", id);
        timiOkHttp.get().url(buyerBaseUrl + "passport/find-pwd")
                .params(map)
                .tag(context)
                .enqueue(responseHandler);
    }

    /**
     * 根据uuid获取短信验证码
     */
    public static void getCodeByUUID(Context context, String uuid, JsonResponseHandler responseHandler) {
        // Unlike getUserUUID this one takes the uuid from the caller and sends it with a POST to
        // the send endpoint, keeping the captcha value fixed.
        Map<String, Object> map = new HashMap<>();
        map.put("uuid", uuid);
        map.put("captcha", "1111");
        timiOkHttp.post().url(buyerBaseUrl + "passport/find-pwd/send")
                .params(map)
                .tag(context)
                .enqueue(responseHandler);
    }

    /**
     * 更新密码
     */
    public static void userUpdatePassword(Context context, String uuid, String mobile, String code, String password, JsonResponseHandler responseHandler) {
        // The one PUT in this class; it passes no params map, so uuid, password, mobile and code
        // all travel in the query string built here.
        timiOkHttp.put().url(buyerBaseUrl + "passport/find-pwd/update-password?uuid=" + uuid + "&password=" + password + "&mobile=" + mobile + "&code=" + code)
                .tag(context)
                .enqueue(responseHandler);
    }

    //获取系统时间
    public static void getSystemTime(JsonResponseHandler jsonResponseHandler) {
        // The empty map is still passed to params, so the request goes out with no parameters, the
        // same as leaving params out.
        Map<String, Object> map = new HashMap<>();
        timiOkHttp.get().url(auctionUrl + "getServerNowDateLong")
                .params(map)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 获取Banner列表
     *
     * @param jsonResponseHandler
     */
    public static void getHomePageBannerData(String token, JsonResponseHandler jsonResponseHandler) {
        // The token is sent as the Authorization header exactly as passed; no prefix is added
        // here, so the caller supplies the full header value.
        timiOkHttp.get().url(auctionUrl + "getFirstPageImgInfos")
                .addHeader("Authorization", token)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 获取拍品详情
     */
    public static void queryGoodsInfo(HashMap<String, Object> params, JsonResponseHandler jsonResponseHandler) {
        // The caller's map is passed straight through, so which keys it holds and what they mean
        // is decided entirely by the caller.
        timiOkHttp.get().url(auctionUrl + "queryGoodsInfo")
                .params(params)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 获取分类拍品
     */
    public static void getGoodsListData(
            int auctionState,
            int pageNumber,
            int dataCount,
            long startTimeLong,
            long endTimeLong,
            int specialPerformanceType,
            JsonResponseHandler jsonResponseHandler) {
        // Builds exactly six keys from its typed arguments and sends them to the same endpoint as
        // the map-taking overload below, which lets a caller send any other set of keys.
        Map<String, Object> map = new HashMap<>();
        map.put("auctionState", auctionState);
        map.put("pageNumber", pageNumber);
        map.put("dataCount", dataCount);
        map.put("startTimeLong", startTimeLong);
        map.put("endTimeLong", endTimeLong);
        map.put("specialPerformanceType", specialPerformanceType);
        timiOkHttp.get().url(auctionUrl + "getOrdinarySceneAuctionGoodInfo")
                .params(map)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 获取PP爽拍分类拍品
     */
    public static void getPPGoodsListData(
            int auctionState,
            int pageNumber,
            int dataCount,
            long startTimeLong,
            long endTimeLong,
            int specialPerformanceType,
            int memberId,
            int listType,
            JsonResponseHandler jsonResponseHandler) {
        // The same six keys as getGoodsListData plus memberId and listType, sent to the Pp variant
        // of the endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("auctionState", auctionState);
        map.put("pageNumber", pageNumber);
        map.put("dataCount", dataCount);
        map.put("startTimeLong", startTimeLong);
        map.put("endTimeLong", endTimeLong);
        map.put("specialPerformanceType", specialPerformanceType);
        map.put("memberId", memberId);
        map.put("listType", listType);
        timiOkHttp.get().url(auctionUrl + "getPpOrdinarySceneAuctionGoodInfo")
                .params(map)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 获取拍品列表
     */
    public static void getGoodsListData(HashMap<String, Object> params, JsonResponseHandler jsonResponseHandler) {
        // Same endpoint as the typed overload above; use it when the caller already has its
        // parameters in a map.
        timiOkHttp.get().url(auctionUrl + "getOrdinarySceneAuctionGoodInfo")
                .params(params)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 获取认购详情
     */
    public static void queryAuctionInfo(int auctionId, JsonResponseHandler jsonResponseHandler) {
        // The auction id is boxed into the map as an Integer; no token is sent with this lookup.
        Map<String, Object> params = new HashMap<>();
        params.put("auctionId", auctionId);
        timiOkHttp.get().url(auctionUrl + "queryAuctionInfo")
                .params(params)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 查询区间出价与起拍价设置
     */
    public static void queryTimeIntervalSettings(JsonResponseHandler jsonResponseHandler) {
        // Takes no parameters and no token; the response alone carries the settings.
        timiOkHttp.get().url(auctionUrl + "queryTimeIntervalSettings")
                .enqueue(jsonResponseHandler);
    }

    /**
     * 获取联系方式
     *
     * @param jsonResponseHandler
     */
    public static void queryShopInfos(int pageNumber, int dataCount, String searchValue, JsonResponseHandler jsonResponseHandler) {
        // The paging pair (pageNumber, dataCount) is the same one several other list calls here
        // use; searchValue is put in the map as given.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNumber);
        map.put("dataCount", dataCount);
        map.put("searchValue", searchValue);
        timiOkHttp.get().url(auctionUrl + "queryShopInfos").params(map).enqueue(jsonResponseHandler);
    }

    /**
     * 添加参拍记录
     */
    public static void addOfferRecord(String token, int memberId, int auctionId, String currentPrice, JsonResponseHandler jsonResponseHandler) {
        // The price stays a String, so its formatting is whatever the caller built; type is always
        // 0 for offers made through this method.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("auctionId", auctionId);
        params.put("currentPrice", currentPrice);
        params.put("type", 0);
        // The empty-string prefix turns the int into its decimal text before hashing, so memberId
        // 42 becomes "42" and the key is RxTool.Md5MemberId("42").
        params.put("key", RxTool.Md5MemberId("" + memberId));

        timiOkHttp.get().url(auctionUrl + "auctionOffer")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 查询参拍记录
     */
    public static void queryOfferRecords(String token, int auctionId, JsonResponseHandler jsonResponseHandler) {
        // Needs only the auction id plus the token header; the member is not named in the
        // parameters.
        Map<String, Object> params = new HashMap<>();
        params.put("auctionId", auctionId);
        timiOkHttp.get().url(auctionUrl + "queryOfferRecords")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(jsonResponseHandler);
    }

    /**
     * Sends no parameters, only the Authorization header, to getProceduresInfo.
     */
    public static void getProceduresInfo(String token, JsonResponseHandler jsonResponseHandler) {
        timiOkHttp.get().url(auctionUrl + "getProceduresInfo")
                .addHeader("Authorization", token)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 获取会员银行卡信息
     */
    public static void getCardBankInfo(String token, int memberId, JsonResponseHandler jsonResponseHandler) {
        // The member id is the only parameter; params is called before addHeader, which the
        // builder allows in either order, as other methods here show.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        timiOkHttp.get().url(auctionUrl + "getCardBankInfo")
                .params(params)
                .addHeader("Authorization", token)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 查询银行列表
     */
    public static void queryBankDetails(String token, JsonResponseHandler jsonResponseHandler) {
        // Asks for a fixed first page of 100 rows with an empty search term, so a bank list longer
        // than 100 entries is cut to the first page.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", 1);
        params.put("dataCount", 100);
        params.put("searchValue", "");
        timiOkHttp.get().url(auctionUrl + "queryBankDetails")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 查询最新价格
     */
    public static void getNotice(int noticeId, String businessJson, JsonResponseHandler jsonResponseHandler) {
        // Though it shares the getNotice name, this three-argument overload calls queryNewPrice;
        // only the overload with paging arguments calls the getNotice endpoint.
        Map<String, Object> params = new HashMap<>();
        params.put("noticeId", noticeId);
        params.put("businessJson", businessJson);
        timiOkHttp.get().url(auctionUrl + "queryNewPrice")
                .params(params)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 获取通知列表
     */
    public static void getNotice(int noticeId, String businessJson, int pageNumber, int dataCount, JsonResponseHandler jsonResponseHandler) {
        // Adds paging (pageNumber, dataCount) to the same noticeId and businessJson pair as the
        // overload above and targets the getNotice endpoint.
        Map<String, Object> params = new HashMap<>();
        params.put("noticeId", noticeId);
        params.put("businessJson", businessJson);
        params.put("pageNumber", pageNumber);
        params.put("dataCount", dataCount);
        timiOkHttp.get().url(auctionUrl + "getNotice")
                .params(params)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 查询拍品结果
     */
    public static void queryResAuctionGood(int auctionId, JsonResponseHandler jsonResponseHandler) {
        // Looks up an auction's result by auctionId alone, without a token.
        Map<String, Object> params = new HashMap<>();
        params.put("auctionId", auctionId);
        timiOkHttp.get().url(auctionUrl + "queryResAuctionGood")
                .params(params)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 查询收益排行
     */
    public static void queryProfitRank(int auctionId, JsonResponseHandler jsonResponseHandler) {
        // Always requests the first page of 5 rows, so only the top five entries of the ranking
        // can come back through this method.
        Map<String, Object> params = new HashMap<>();
        params.put("auctionId", auctionId);
        params.put("pageNumber", 1);
        params.put("dataCount", 5);
        timiOkHttp.get().url(auctionUrl + "queryProfitRank")
                .params(params)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 查询直推与间推人数
     */
    public static void directAndindirectCountOfMember(String token, int memberId, JsonResponseHandler jsonResponseHandler) {
        // The member id is sent as memberId with the token header; the endpoint name is used with
        // its casing as written.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        timiOkHttp.get().url(auctionUrl + "directAndindirectCountOfMember")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(jsonResponseHandler);
    }

    /**
     * The only passport call besides registration and login that takes a plain mobile number; it
     * goes to buyerBaseUrl with no token.
     */
    public static void getUserDirectMember(String phone, JsonResponseHandler jsonResponseHandler) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        timiOkHttp.get().url(buyerBaseUrl + "passport/getUserDirectMember")
                .params(params)
                .enqueue(jsonResponseHandler);
    }

    /**
     * Mixes key styles: mobile in lower case and the member id under the snake_case key member_id,
     * which is what this endpoint receives.
     */
    public static void editRecommend(String token, int memId, String phone, JsonResponseHandler jsonResponseHandler) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("member_id", memId);
        timiOkHttp.get().url(auctionUrl + "editRecommend")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 添加地址
     */
    public static void addAddress(String token, int memId,
                                  String provinceName,
                                  String cityName,
                                  String areaName,
                                  String detailedAddress,
                                  String phone,
                                  boolean defaultAddress,
                                  String consignee,
                                  JsonResponseHandler jsonResponseHandler) {

        // Puts all eight address fields into the map; defaultAddress is boxed as a Boolean, so its
        // text form depends on how the builder turns values into strings.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memId);
        params.put("provinceName", provinceName);
        params.put("cityName", cityName);
        params.put("areaName", areaName);
        params.put("detailedAddress", detailedAddress);
        params.put("phone", phone);
        params.put("defaultAddress", defaultAddress);
        params.put("consignee", consignee);

        // Written with GET like most calls in this class; the address fields travel as params with
        // the token header.
        timiOkHttp.get().url(auctionUrl + "addAddress")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(jsonResponseHandler);

    }

    /**
     * 查询收获信息
     */

    public static void queryAddress(String token, int mid, JsonResponseHandler jsonResponseHandler) {
        // Returns the member's saved addresses; queryDefaultAddress sends the same single key to a
        // different endpoint.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", mid);

        timiOkHttp.get().url(auctionUrl + "queryAddress")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 根据收货地址Id删除收货地址
     */

    public static void deleteAddress(String token, int addressId, JsonResponseHandler jsonResponseHandler) {
        // Only the address id is sent; which member owns it is not part of the request.
        Map<String, Object> params = new HashMap<>();
        params.put("addressId", addressId);
        timiOkHttp.get().url(auctionUrl + "deleteAddress")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 根据收货地址Id修改信息
     */

    public static void editAddress(String token, int addressId, int memberId,
                                   String provinceName,
                                   String cityName,
                                   String areaName,
                                   String detailedAddress,
                                   String phone,
                                   boolean defaultAddress,
                                   String consignee,
                                   JsonResponseHandler jsonResponseHandler) {

        // The same fields as addAddress with addressId added first, so both methods must be
        // changed together if a field is added.
        Map<String, Object> params = new HashMap<>();
        params.put("addressId", addressId);
        params.put("memberId", memberId);
        params.put("provinceName", provinceName);
        params.put("cityName", cityName);
        params.put("areaName", areaName);
        params.put("detailedAddress", detailedAddress);
        params.put("phone", phone);
        params.put("defaultAddress", defaultAddress);
        params.put("consignee", consignee);

        // Sent to editAddress with the same header and params pattern as addAddress.
        timiOkHttp.get().url(auctionUrl + "editAddress")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 查询订单
     */
    public static void queryOrder(String token, HashMap<String, Object> params, JsonResponseHandler jsonResponseHandler) {
        // Like queryGoodsInfo, the caller's map is sent unchanged, so any paging or filter keys
        // come from the caller.
        timiOkHttp.get().url(auctionUrl + "queryOrder")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 查询订单详情
     */
    public static void queryOrderResult(String token, int orderId, JsonResponseHandler jsonResponseHandler) {
        // Uses the snake_case key order_id, while the other order calls below use orderId or
        // orderIdStr.
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);

        timiOkHttp.get().url(auctionUrl + "queryOrderResult")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 查询订单物流信息
     */
    public static void queryOrderLogisticsInfo(String token, int orderId, String shipSn, String shipCode, JsonResponseHandler jsonResponseHandler) {
        // Renames the arguments on the way out: shipSn goes as logisticsNo and shipCode as
        // companyCode.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("logisticsNo", shipSn);
        params.put("companyCode", shipCode);

        timiOkHttp.get().url(auctionUrl + "queryOrderLogisticsInfo")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 删除订单
     */
    public static void deleteOrder(String token, int orderId, JsonResponseHandler jsonResponseHandler) {
        // The int orderId is put under the key orderIdStr, so the server receives a single id
        // under a key that confirmReceivingGood and payOrder also use.
        Map<String, Object> params = new HashMap<>();
        params.put("orderIdStr", orderId);

        timiOkHttp.get().url(auctionUrl + "deleteOrder")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 关闭订单
     */
    public static void closeOrder(String token, int orderId, JsonResponseHandler jsonResponseHandler) {
        // Same single-key shape as deleteOrder, sent to closeOrder.
        Map<String, Object> params = new HashMap<>();
        params.put("orderIdStr", orderId);

        timiOkHttp.get().url(auctionUrl + "closeOrder")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 查询默认收货地址
     */
    public static void queryDefaultAddress(String token, int mid, JsonResponseHandler jsonResponseHandler) {
        // Same memberId-only request as queryAddress, aimed at the endpoint for the default
        // address.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", mid);

        timiOkHttp.get().url(auctionUrl + "queryDefaultAddress")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 确认收货
     */
    public static void confirmReceivingGood(String token, int orderId, JsonResponseHandler jsonResponseHandler) {
        // Again uses orderIdStr for one int order id, matching deleteOrder and closeOrder.
        Map<String, Object> params = new HashMap<>();
        params.put("orderIdStr", orderId);

        timiOkHttp.get().url(auctionUrl + "confirmReceivingGood")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 个人信息
     */
    public static void personalInfo(String token, int mid, JsonResponseHandler jsonResponseHandler) {
        // The member id and token are the only inputs; the profile data comes back through the
        // handler.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", mid);
        timiOkHttp.get().url(auctionUrl + "personalInfo")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 个人信息修改
     */
    public static void auditMemberInfo(String token, int mid, String nickName, String imagePath, JsonResponseHandler jsonResponseHandler) {
        // A POST, unlike most calls here; the nickname goes under nickname and the image path
        // under face.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", mid);
        params.put("nickname", nickName);
        params.put("face", imagePath);

        timiOkHttp.post().url(auctionUrl + "auditMemberInfo")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 获取包厢列表
     */
    public static void getPrivateSceneRooms(String token, int mid, int pageNumber, int dataCount, String specialPerformanceType, JsonResponseHandler jsonResponseHandler) {

        // Puts the paging pair pageNumber and dataCount into the map sent to getPrivateSceneRooms.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber", pageNumber);
        params.put("dataCount", dataCount);
        timiOkHttp.get().url(auctionUrl + "getPrivateSceneRooms")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 包厢核对输入的包厢密码
     */
    public static void checkPassWord(String token, int mid, int roomId, String passWord, JsonResponseHandler jsonResponseHandler) {
        // Sends the entered room password as passWord alongside memberId and roomId;
        // checkPassWordByMemberIdAndRoomId sends the same pair without the password.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", mid);
        params.put("roomId", roomId);
        params.put("passWord", passWord);

        timiOkHttp.get().url(auctionUrl + "checkPassWord")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 查询推广码
     */
    public static void memberPromotion(String token, int mid, int pageNumber, int pageSize, JsonResponseHandler jsonResponseHandler) {
        // This endpoint pages with pageSize rather than the dataCount key most other list calls
        // use.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", mid);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);

        timiOkHttp.get().url(auctionUrl + "memberPromotion")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(jsonResponseHandler);

    }

    /**
     * 获取商店信息
     */
    public static void getShopInfos(int shopId, int memberId, JsonResponseHandler jsonResponseHandler) {
        // Sends shopId and memberId without a token header.
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("memberId", memberId);
        timiOkHttp.get().url(auctionUrl + "getShopInfos").params(params).enqueue(jsonResponseHandler);
    }

    /**
     * 查询账户明细
     */
    public static void accountDetailsOfMember(String token, int mid, int pageNumber, int pageSize, String date, String accountDetailsTypeStr, JsonResponseHandler jsonResponseHandler) {
        // The date string is sent as screenTime and the type filter as condition;
        // accountDetailsTypeStr is the call that returns the list of type filters.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", mid);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        params.put("screenTime", date);
        params.put("condition", accountDetailsTypeStr);
        timiOkHttp.get().url(auctionUrl + "accountDetailsOfMember")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(jsonResponseHandler);

    }

    /**
     * 修改登录密码
     */
    public static void editPasswordOfMember(String token, String originPass, String newPas, int mid, JsonResponseHandler jsonResponseHandler) {
        // Takes no params map; the old password, new password and member id are all concatenated
        // into the query string of a POST.
        timiOkHttp.post().url(auctionUrl + "editPasswordOfMember?previousPassword=" + originPass + "&newPassword=" + newPas + "&memberId=" + mid)
                .addHeader("Authorization", token)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 修改支付密码
     */
    public static void modifyPaymentPassWord(String token, String originPaySecurity, String newPaySecurity, int mid, JsonResponseHandler jsonResponseHandler) {
        // The original and new payment passwords go in as map values under originalPassword and
        // newPassword.
        Map<String, Object> params = new HashMap<>();
        params.put("originalPassword", originPaySecurity);
        params.put("newPassword", newPaySecurity);
        params.put("memberId", mid);
        timiOkHttp.get().url(auctionUrl + "modifyPaymentPassWord")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 重置支付密码
     */
    public static void resetPassWord(String token, String phoneNum, String password, int mid, String idCardNum, JsonResponseHandler jsonResponseHandler) {
        // The second String argument, named password, is sent under the key verificationCode, and
        // idCardNum goes as idNo.
        Map<String, Object> params = new HashMap<>();
        params.put("phoneNo", phoneNum);
        params.put("verificationCode", password);
        params.put("memberId", mid);
        params.put("idNo", idCardNum);

        timiOkHttp.get().url(auctionUrl + "resetPassWord")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 拨打电话
     */
    public static void queryCustomerServiceTel(String token, JsonResponseHandler jsonResponseHandler) {
        // Needs only the token header; the number comes back in the response.
        timiOkHttp.get().url(auctionUrl + "queryCustomerServiceTel")
                .addHeader("Authorization", token)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 根据memberId和roomId判断是否输入过包厢密码
     */
    public static void checkPassWordByMemberIdAndRoomId(String token, int mid, int roomId, JsonResponseHandler jsonResponseHandler) {
        // Same memberId and roomId pair as checkPassWord, but without the password.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", mid);
        params.put("roomId", roomId);

        timiOkHttp.get().url(auctionUrl + "checkPassWordByMemberIdAndRoomId")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(jsonResponseHandler);
    }

    /**
     * APP软件更新
     */
    public static void queryAppUpdateInfo(String versionCode, JsonResponseHandler jsonResponseHandler) {
        // The version is sent as given under version, together with a fixed appFlag value set here
        // rather than by the caller.
        Map<String, Object> params = new HashMap<>();
        params.put("version", versionCode);
        params.put("appFlag", 2);
        timiOkHttp.get().url(auctionUrl + "queryAppUpdateInfo").params(params).enqueue(jsonResponseHandler);
    }

    /**
     * 获取协议及说明
     *
     * @param type
     * @param responseHandler
     */
    public static void articles(int type, JsonResponseHandler responseHandler) {
        // The type becomes a path segment rather than a parameter, so type 3 turns into baseUrl +
        // "pages/articles/3".
        timiOkHttp.get().url(baseUrl + "pages/articles/" + type).enqueue(responseHandler);
    }

    /**
     * 检查昵称能否唯一
     *
     * @param context
     * @param nickName
     * @param responseHandler
     */
    public static void checkNickName(String context, String nickName, JsonResponseHandler responseHandler) {
        // The parameter named context is a String and is sent as the Authorization header, so
        // callers pass the token here.
        Map<String, Object> params = new HashMap<>();
        params.put("nickName", nickName);
        timiOkHttp.get().url(auctionUrl + "checkNickName").params(params).addHeader("Authorization", context).enqueue(responseHandler);
    }

    /**
     * 非法拍卖设置
     */
    public static void addIllegalClicks(String token, int memberId, int count, JsonResponseHandler jsonResponseHandler) {
        // A POST; the count argument is sent under the key record_number.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("record_number", count);
        timiOkHttp.post().url(auctionUrl + "addIllegalClicks").addHeader("Authorization", token).params(params).enqueue(jsonResponseHandler);
    }

    /**
     * 添加商品到购物车
     */
    public static void addShoppingCart(String token, int memberId, int shopId, int goodsId, int skuId, int amount, JsonResponseHandler jsonResponseHandler) {
        // The amount argument goes out under goodsCount; shop, goods and sku ids are sent as
        // separate keys.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("shopId", shopId);
        params.put("goodsId", goodsId);
        params.put("skuId", skuId);
        params.put("goodsCount", amount);
        timiOkHttp.get().url(auctionUrl + "addShoppingCart").addHeader("Authorization", token).params(params).enqueue(jsonResponseHandler);
    }

    /**
     * 生成订单
     */
    public static void commitOrder(String token, String jsonString, JsonResponseHandler jsonResponseHandler) {
        // The whole order is one JSON string under the key json, so its structure is built by the
        // caller.
        Map<String, Object> params = new HashMap<>();
        params.put("json", jsonString);
        timiOkHttp.get().url(auctionUrl + "commitOrder").addHeader("Authorization", token).params(params).enqueue(jsonResponseHandler);
    }

    /**
     * 订单支付
     */
    public static void payOrder(String token, int memberId, int orderId, int addressId, String payPwd, String money, int point, int coin, double freight, JsonResponseHandler jsonResponseHandler) {
        // money stays a String under sumAmt, while points and coins go as ints under sumPoint and
        // sumCoin; the order id uses orderIdStr.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("orderIdStr", orderId);
        params.put("addressId", addressId);
        params.put("password", payPwd);
        params.put("sumAmt", money);
        params.put("sumPoint", point);
        params.put("sumCoin", coin);
        // Freight is included only when positive, so 0.0 leaves the key out of the request while
        // 8.5 sends freight=8.5.
        if (freight > 0) {
            params.put("freight", freight);
        }
        timiOkHttp.get().url(auctionUrl + "payOrder").addHeader("Authorization", token).params(params).enqueue(jsonResponseHandler);
    }

    /**
     * 查询账户明细查询条件
     */
    public static void accountDetailsTypeStr(String token, JsonResponseHandler jsonResponseHandler) {
        // Takes only the token; the returned strings are what accountDetailsOfMember expects in
        // its condition key.
        timiOkHttp.get().url(auctionUrl + "accountDetailsTypeStr").addHeader("Authorization", token).enqueue(jsonResponseHandler);
    }

    /**
     * 查询平台告示
     */
    public static void queryPlatformBulletin(String token, int memberId, JsonResponseHandler jsonResponseHandler) {
        // Uses memberId, whereas isPlatformBulletin below sends the same value under member_id.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        timiOkHttp.get().url(auctionUrl + "queryPlatformBulletin").addHeader("Authorization", token).params(params).enqueue(jsonResponseHandler);
    }

    /**
     * 查询是否弹出公告
     */
    public static void isPlatformBulletin(String token, int memberId, JsonResponseHandler jsonResponseHandler) {
        // Same member as queryPlatformBulletin, but under the snake_case key member_id.
        Map<String, Object> params = new HashMap<>();
        params.put("member_id", memberId);
        timiOkHttp.get().url(auctionUrl + "isPlatformBulletin").addHeader("Authorization", token).params(params).enqueue(jsonResponseHandler);
    }

    /**
     * 查询运费
     */
    public static void queryFreight(String token, int goodsId, int addressId, JsonResponseHandler jsonResponseHandler) {
        // Sends the goods and address ids; the result is the freight value callers can later hand
        // to payOrder.
        Map<String, Object> params = new HashMap<>();
        params.put("goodsId", goodsId);
        params.put("addressId", addressId);
        timiOkHttp.get().url(auctionUrl + "queryFreight").addHeader("Authorization", token).params(params).enqueue(jsonResponseHandler);
    }

    /**
     * 获取首页签约名家或者明星图片
     */
    public static void queryGoodsImg(String token, int goodsType, JsonResponseHandler jsonResponseHandler) {
        // Sends one goodsType value with the token to queryGoodsImg.
        Map<String, Object> params = new HashMap<>();
        params.put("goodsType", goodsType);
        timiOkHttp.get().url(auctionUrl + "queryGoodsImg").params(params).addHeader("Authorization", token).enqueue(jsonResponseHandler);
    }

    /**
     * The empty map adds no parameters; the token header is the only thing sent with the request.
     */
    public static void getIndexAuctionImgApi(String token, JsonResponseHandler jsonResponseHandler) {
        Map<String, Object> params = new HashMap<>();
        timiOkHttp.get().url(auctionUrl + "getIndexAuctionImgApi").params(params).addHeader("Authorization", token).enqueue(jsonResponseHandler);
    }


    /**
     * 获取钱包余额
     */
    public static void getUserAvailable(String token, int memberId, int orderIdStr, JsonResponseHandler jsonResponseHandler) {
        // memberId is always sent; the order id is optional and added below.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        // Zero means no order here: 0 leaves orderId out, while 15 adds orderId=15 under the key
        // orderId (not orderIdStr).
        if (orderIdStr != 0) {
            params.put("orderId", orderIdStr);
        }

        timiOkHttp.get().url(auctionUrl + "getUserAvailable").params(params).addHeader("Authorization", token).enqueue(jsonResponseHandler);
    }

    /**
     * 获取钱包积分/ 爽拍币
     */
    public static void getUserPointOrCoinAvailable(String token, int memberId, String from,JsonResponseHandler jsonResponseHandler) {
        // Both endpoints get the same single memberId parameter; only the path differs.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        String url ;
        // Only an exact "point" picks the point endpoint; any other value of from, such as "coin",
        // falls through to getUserCoinAvailable.
        if(StringUtils.equals(from,"point")){
            url="getUserPointAvailable";
        } else{
            url="getUserCoinAvailable";
        }
        timiOkHttp.get().url(auctionUrl + url).params(params).addHeader("Authorization", token).enqueue(jsonResponseHandler);
    }

    /**
     * 获取钱包收支列表
     */
    public static void getUserShopDetail(String token, int memberId, int type, JsonResponseHandler jsonResponseHandler) {
        // Sends memberId and type; getUserShopForAuction below sends the same pair to a different
        // endpoint.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("type", type);
        timiOkHttp.get().url(auctionUrl + "getUserShopDetail").params(params).addHeader("Authorization", token).enqueue(jsonResponseHandler);

    }
    /**
     * Same two keys as getUserShopDetail, sent to getUserShopForAuction.
     */
    public static void getUserShopForAuction(String token, int memberId, int type, JsonResponseHandler jsonResponseHandler) {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("type", type);
        timiOkHttp.get().url(auctionUrl + "getUserShopForAuction").params(params).addHeader("Authorization", token).enqueue(jsonResponseHandler);

    }
    /**
     * Pages with page and a page_size set inside the method, unlike the caller-sized lists
     * elsewhere.
     */
    public static void getUserDetail(String token, int memberId, int type,int shopId, int page, JsonResponseHandler jsonResponseHandler) {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("type", type);
        // A zero shopId means no shop filter, so the key is left out; 7 would add shopId=7.
        if(shopId!=0){
            params.put("shopId", shopId);
        }
        // The page size is set to 10 here, so callers move through results only by changing page.
        params.put("page_size", 10);
        params.put("page", page);
        timiOkHttp.get().url(auctionUrl + "getUserDetail").params(params).addHeader("Authorization", token).enqueue(jsonResponseHandler);

    }

    /**
     * 缓存充值信息
     */
    public static void setMemberCache(String token, int memberId, JsonResponseHandler jsonResponseHandler) {
        // A POST carrying only memberId and the token.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        timiOkHttp.post().url(auctionUrl + "setMemberCache").params(params).addHeader("Authorization", token).enqueue(jsonResponseHandler);

    }

    /**
     * 是否开通第三方账户
     */
    public static void isOpenAccount(String token, int memberId, JsonResponseHandler jsonResponseHandler) {
        // Uses member_id, the key style shared by the account and card calls that follow.
        Map<String, Object> params = new HashMap<>();
        params.put("member_id", memberId);
        timiOkHttp.get().url(auctionUrl + "isOpenAccount").params(params).addHeader("Authorization", token).enqueue(jsonResponseHandler);
    }

    /**
     * 开户申请
     */
    public static void openAccountApply(String token, int memberId, String bnkId, String acctNum,
                                        String hldName, String telNum, String cerNum, String payPwd, JsonResponseHandler jsonResponseHandler) {
        // Sends the bank id, account number, holder name, phone, certificate number and payment
        // password, all as given.
        Map<String, Object> params = new HashMap<>();
        params.put("member_id", memberId);
        params.put("bnkId", bnkId);
        params.put("acctNum", acctNum);
        params.put("hldName", hldName);
        params.put("telNum", telNum);
        params.put("cerNum", cerNum);
        params.put("payPwd", payPwd);
        timiOkHttp.get().url(auctionUrl + "openAccountApply").params(params).addHeader("Authorization", token).enqueue(jsonResponseHandler);
    }

    /**
     * 开户验证
     */
    public static void openAccountValida(String token, int memberId, String verifyCode, String bnkId, String acctNum,
                                         String hldName, String telNum, String cerNum, String payPwd, JsonResponseHandler jsonResponseHandler) {
        // The same seven values as openAccountApply plus verifyCode, so a caller has to keep the
        // apply values to pass them again here.
        Map<String, Object> params = new HashMap<>();
        params.put("member_id", memberId);
        params.put("verifyCode", verifyCode);
        params.put("bnkId", bnkId);
        params.put("acctNum", acctNum);
        params.put("hldName", hldName);
        params.put("telNum", telNum);
        params.put("cerNum", cerNum);
        params.put("payPwd", payPwd);
        timiOkHttp.get().url(auctionUrl + "openAccountValida").params(params).addHeader("Authorization", token).enqueue(jsonResponseHandler);
    }

    /**
     * 换卡申请
     */
    public static void exchangeCard(String token, int memberId, String bnkId, String acctNum,
                                    String hldName, String telNum, String cerNum, JsonResponseHandler jsonResponseHandler) {
        // The same card fields as openAccountApply, without the payment password.
        Map<String, Object> params = new HashMap<>();
        params.put("member_id", memberId);
        params.put("bnkId", bnkId);
        params.put("acctNum", acctNum);
        params.put("hldName", hldName);
        params.put("telNum", telNum);
        params.put("cerNum", cerNum);
        timiOkHttp.get().url(auctionUrl + "exchangeCard").params(params).addHeader("Authorization", token).enqueue(jsonResponseHandler);
    }

    /**
     * 换卡验证
     */
    public static void exchangeCardValida(String token, int memberId, String verifyCode, String bnkId, String acctNum,
                                          String hldName, String telNum, String cerNum, JsonResponseHandler jsonResponseHandler) {
        // Repeats the exchangeCard fields and adds verifyCode, mirroring how openAccountValida
        // extends openAccountApply.
        Map<String, Object> params = new HashMap<>();
        params.put("member_id", memberId);
        params.put("verifyCode", verifyCode);
        params.put("bnkId", bnkId);
        params.put("acctNum", acctNum);
        params.put("hldName", hldName);
        params.put("telNum", telNum);
        params.put("cerNum", cerNum);
        timiOkHttp.get().url(auctionUrl + "exchangeCardValida").params(params).addHeader("Authorization", token).enqueue(jsonResponseHandler);
    }

    /**
     * 充值
     */
    public static void memberCashIn(String token, int memberId, String amtTrans, String payPwd, JsonResponseHandler jsonResponseHandler) {
        // The amount stays a String under amtTrans, so its format is whatever the caller supplies.
        Map<String, Object> params = new HashMap<>();
        params.put("member_id", memberId);
        params.put("amtTrans", amtTrans);
        params.put("payPwd", payPwd);
        timiOkHttp.get().url(auctionUrl + "memberCashIn").params(params).addHeader("Authorization", token).enqueue(jsonResponseHandler);
    }

    /**
     * 充值结果
     */
    public static void queryCashInResults(String token, int memberId, String reqTraceNum, JsonResponseHandler jsonResponseHandler) {
        // reqTraceNum identifies which cash-in to look up; the call does not build it.
        Map<String, Object> params = new HashMap<>();
        params.put("member_id", memberId);
        params.put("reqTraceNum", reqTraceNum);
        timiOkHttp.get().url(auctionUrl + "queryCashInResults").params(params).addHeader("Authorization", token).enqueue(jsonResponseHandler);
    }

    /**
     * 转账到银行卡
     */
    public static void memberCashOut(String token, int memberId, String amtTrans, String amtFee, String cashAmount,
                                     String payPwd, JsonResponseHandler jsonResponseHandler) {
        // The transfer amount, fee and cash amount are three separate strings; this method neither
        // checks nor derives one from the others.
        Map<String, Object> params = new HashMap<>();
        params.put("member_id", memberId);
        params.put("amtTrans", amtTrans);
        params.put("amtFee", amtFee);
        params.put("cashAmount", cashAmount);
        params.put("payPwd", payPwd);
        timiOkHttp.get().url(auctionUrl + "memberCashOut").params(params).addHeader("Authorization", token).enqueue(jsonResponseHandler);
    }

    /**
     * 提现结果
     */
    public static void queryCashOutResults(String token, int memberId, String reqTraceNum, JsonResponseHandler jsonResponseHandler) {
        // Same member_id and reqTraceNum pair as queryCashInResults, sent to the cash-out results
        // endpoint.
        Map<String, Object> params = new HashMap<>();
        params.put("member_id", memberId);
        params.put("reqTraceNum", reqTraceNum);
        timiOkHttp.get().url(auctionUrl + "queryCashOutResults").params(params).addHeader("Authorization", token).enqueue(jsonResponseHandler);
    }


    /**
     * 转账
     */
    public static void memberTranferPointOrBalance(String token, int type, String mobile, int memberId, String amount, String points,
                                                   String payPwd, JsonResponseHandler jsonResponseHandler) {
        // The type goes out under transferType and also decides, below, which amount key is sent.
        Map<String, Object> params = new HashMap<>();
        params.put("transferType", type);
        params.put("mobile", mobile);
        params.put("member_id", memberId);
        // Only one of the two amounts is sent: type 1 sends points and leaves amount out, while
        // any other type (for example 0) sends amount and leaves points out.
        if (type == 1) {
            params.put("points", points);
        } else {
            params.put("amount", amount);
        }
        params.put("payPwd", payPwd);
        timiOkHttp.get().url(auctionUrl + "transferAmtOrPoints").params(params).addHeader("Authorization", token).enqueue(jsonResponseHandler);
    }

    /**
     * 查询已参与竞价人数API
     */
    public static void getNumberOfPeople(JsonResponseHandler jsonResponseHandler) {
        // An empty map and no token, so this request has no parameters.
        Map<String, Object> params = new HashMap<>();
        timiOkHttp.get().url(auctionUrl + "getNumberOfPeople").params(params).enqueue(jsonResponseHandler);
    }

    /**
     * 我的拍品状态数量
     */
    public static void getMyAuctionInfo(String token, int memberId, JsonResponseHandler jsonResponseHandler) {
        // One memberId with the token header; the status counts come back in the response.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        timiOkHttp.get().url(auctionUrl + "getMyAuctionInfo").params(params).addHeader("Authorization", token).enqueue(jsonResponseHandler);
    }

    /**
     * 是否参拍
     */
    public static void getIsBought(String token, int memberId, int auctionId, JsonResponseHandler jsonResponseHandler) {
        // Sends memberId and auctionId with the token; getIsAllowAuction below sends the same pair
        // to isAllowAuction.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("auctionId", auctionId);
        timiOkHttp.get().url(auctionUrl + "getIsBought").params(params).addHeader("Authorization", token).enqueue(jsonResponseHandler);
    }

    /**
     * 查询PP爽拍拍品倒计时
     */
    public static void getPpAuctionGoodsDjs(JsonResponseHandler jsonResponseHandler) {
        // Takes no arguments besides the handler and sends no parameters or token.
        Map<String, Object> params = new HashMap<>();

        timiOkHttp.get().url(auctionUrl + "getPpAuctionGoodsDjs").params(params).enqueue(jsonResponseHandler);
    }

    /**
     * 购票
     */
    public static void buyTickets(String token, int memberId, int auctionId, int buyType, String payPwd, JsonResponseHandler jsonResponseHandler) {
        // The payment password goes as payPwd next to buyType, which the caller chooses.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("auctionId", auctionId);
        params.put("payPwd", payPwd);
        params.put("buyType", buyType);

        timiOkHttp.get().url(auctionUrl + "buyTickets").params(params).addHeader("Authorization", token).enqueue(jsonResponseHandler);
    }

    /**
     * 查询PP爽拍首页拍品列表
     */
    public static void getPpAuctionGoodsForHomePage(JsonResponseHandler jsonResponseHandler) {
        // Like getPpAuctionGoodsDjs, this sends an empty parameter map and no token.
        Map<String, Object> params = new HashMap<>();

        timiOkHttp.get().url(auctionUrl + "getPpAuctionGoodsForHomePage").params(params).enqueue(jsonResponseHandler);
    }

    /**
     * 剩余拍次
     */
    public static void getRemainingAuction(int listType, int auctionType, int memberId,
                                           String startTime, String endTime, JsonResponseHandler jsonResponseHandler) {
        // Sends start and end times as caller-formatted strings and adds no Authorization header.
        Map<String, Object> params = new HashMap<>();
        params.put("listType", listType);
        params.put("auctionType", auctionType);
        params.put("memberId", memberId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);

        timiOkHttp.get().url(auctionUrl + "getRemainingAuction").params(params).enqueue(jsonResponseHandler);
    }

    /**
     * 是否可以参拍
     */
    public static void getIsAllowAuction(String token, int memberId, int auctionId, JsonResponseHandler jsonResponseHandler) {
        // The method name and the endpoint path differ: the request goes to isAllowAuction.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("auctionId", auctionId);

        timiOkHttp.get().url(auctionUrl + "isAllowAuction").params(params).addHeader("Authorization", token).enqueue(jsonResponseHandler);
    }

    /**
     * 获取用户剩余特殊积分
     */
    public static void getUserSpecialPoints(String token, int memberId, JsonResponseHandler jsonResponseHandler) {
        // Sends memberId with the token; the builder calls are split across lines but are the same
        // as elsewhere.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);

        timiOkHttp.get().url(auctionUrl + "getUserSpecialPoints")
                .addHeader("Authorization", token)
                .params(params)
                .enqueue(jsonResponseHandler);
    }

    /**
     * 获取爽拍币冻结金额
     */
    public static void getFreezeAmt(String token, int memberId, JsonResponseHandler jsonResponseHandler) {
        // One memberId plus the token header, sent to getFreezeAmt.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);

        timiOkHttp.get().url(auctionUrl + "getFreezeAmt").params(params).addHeader("Authorization", token).enqueue(jsonResponseHandler);
    }
    /**
     * 获取个人中心订单情况
     */
    public static void getOrderStateNum(String token, int memberId, JsonResponseHandler jsonResponseHandler) {
        // One memberId plus the token header; the per-state order counts come back through the
        // handler.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);

        timiOkHttp.get().url(auctionUrl + "getOrderStateNum").addHeader("Authorization", token).params(params).enqueue(jsonResponseHandler);
    }

    }
