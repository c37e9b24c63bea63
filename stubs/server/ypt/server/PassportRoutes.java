// Part of the server's replacement (see ReplacementServer): log in, register with an SMS code and
// reset the login password (LoginActivity, ForgetOrRegisterActivity). Passwords arrive as the app
// sends them (RxTool.Md5 of the typed text) and are compared as such.
package ypt.server;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PassportRoutes {

    static void register(ReplacementServer server) {
        Store store = server.store;
        // 找回密码: the uuid find-pwd issues names the member whose password is being reset
        Map<String, Store.Member> resets = new ConcurrentHashMap<>();

        // LoginActivity: username = the typed phone, password = Md5 → UserInfoBean
        server.route("passport/login", call -> {
            Store.Member m = store.byMobile(call.param("username"));
            if (m == null) {
                throw new Call.Refusal(400, "该手机号未注册");
            }
            if (!m.password.equals(call.param("password"))) {
                throw new Call.Refusal(400, "密码错误");
            }
            return Reply.ok(signedIn(store, m));
        });

        // 注册验证码: passport/register/smscode/{mobile}
        server.route("passport/register/smscode/", call -> {
            String mobile = call.lastSegment();
            if (!mobile.matches("1\\d{10}")) {
                throw new Call.Refusal(400, "请输入正确的手机号");
            }
            if (store.byMobile(mobile) != null) {
                throw new Call.Refusal(400, "该手机号已注册");
            }
            store.sendSms(mobile);
            return Reply.ok(null);
        });

        // 注册: mobile, password (Md5), code, direct_member_mobile (推荐人手机号, may be empty);
        // the new member is logged in (UserInfoBean as for login)
        server.route("passport/register/wap/", call -> {
            String mobile = call.param("mobile");
            String password = call.param("password");
            if (store.byMobile(mobile) != null) {
                throw new Call.Refusal(400, "该手机号已注册");
            }
            String inviterMobile = call.param("direct_member_mobile", "");
            Store.Member inviter = null;
            if (!inviterMobile.isEmpty()) {
                inviter = store.byMobile(inviterMobile);
                if (inviter == null) {
                    throw new Call.Refusal(400, "推荐人不存在");
                }
            }
            if (!store.checkSms(mobile, call.param("code"))) {
                throw new Call.Refusal(400, "验证码错误");
            }
            Store.Member m = store.addMember(mobile, password);
            if (inviter != null) {
                m.referrerId = inviter.id;
            }
            return Reply.ok(signedIn(store, m));
        });

        // 找回密码 1: account = "m_" + phone → data is a JSON string {"uuid": ...}
        server.route("passport/find-pwd", call -> {
            String account = call.param("account");
            Store.Member m = account.startsWith("m_") ? store.byMobile(account.substring(2)) : null;
            if (m == null) {
                throw new Call.Refusal(400, "该手机号未注册");
            }
            String uuid = UUID.randomUUID().toString();
            resets.put(uuid, m);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("uuid", uuid);
            return Reply.ok(new Gson().toJson(data));
        });

        // 找回密码 2: the code goes to the mobile of the member the uuid names (message "成功")
        server.route("passport/find-pwd/send", call -> {
            Store.Member m = resets.get(call.param("uuid"));
            if (m == null) {
                throw new Call.Refusal(400, "请重新获取验证码");
            }
            store.sendSms(m.mobile);
            return Reply.ok(null);
        });

        // 找回密码 3 (PUT): uuid, mobile, code, password (Md5)
        server.route("passport/find-pwd/update-password", call -> {
            String uuid = call.param("uuid");
            Store.Member m = resets.get(uuid);
            if (m == null) {
                throw new Call.Refusal(400, "请先获取验证码");
            }
            String mobile = call.param("mobile");
            if (!m.mobile.equals(mobile) || !store.checkSms(mobile, call.param("code"))) {
                throw new Call.Refusal(400, "验证码错误");
            }
            m.password = call.param("password");
            resets.remove(uuid);
            return Reply.ok(null);
        });
    }

    /** UserInfoBean.data: a new token, the member id and the account name (the mobile). */
    private static Map<String, Object> signedIn(Store store, Store.Member m) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("access_token", store.login(m));
        data.put("uid", m.id);
        data.put("username", m.mobile);
        return data;
    }
}
