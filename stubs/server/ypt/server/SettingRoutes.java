// Part of the server's replacement (see ReplacementServer): settings, passwords, addresses, profile and avatar, promotion.
package ypt.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SettingRoutes {

    static void register(ReplacementServer server) {
        Store store = server.store;
        // 上传的头像, in memory: name -> JPEG bytes (served by "uploads/")
        Map<String, byte[]> uploads = new ConcurrentHashMap<>();

        // ---- 密码 ------------------------------------------------------------------------------

        // 修改登录密码 (ChangeLoginPwdActivity): code 200; a wrong old one is shown from onFailure
        server.auction("editPasswordOfMember", call -> {
            Store.Member m = call.requireMember("memberId");
            synchronized (store) {
                if (!m.password.equals(call.param("previousPassword"))) {
                    throw new Call.Refusal(400, "原密码错误");
                }
                m.password = call.param("newPassword");
            }
            return Reply.of(200, Reply.OK, null);
        });
        // 修改支付密码 (ChangePayPwdActivity): code 0 changed, 1 the original is wrong (or none is set)
        server.auction("modifyPaymentPassWord", call -> {
            Store.Member m = call.requireMember("memberId");
            synchronized (store) {
                if (!store.checkPayPassword(m, call.param("originalPassword"))) {
                    return Reply.of(1, "原密码不正确", null);
                }
                m.payPwd = call.param("newPassword");
            }
            return Reply.ok(null);
        });
        // 重置支付密码的验证码: to the member with that mobile
        server.auction("invitation/sendSmsCode", call -> {
            Store.Member m = store.byMobile(call.param("mobile"));
            if (m == null) {
                throw new Call.Refusal(400, "该手机号未注册");
            }
            store.sendSms(m.mobile);
            return Reply.ok(null);
        });
        // 重置支付密码 (ResetPayPasswordActivity, no new password is typed there): the SMS code of
        // the member's own mobile and the ID number of the bank card (cer_num) prove the member;
        // the pay password then becomes the last six digits of the mobile (always digits, as the
        // pay-password fields take). code 0 done, else the message is shown.
        server.auction("resetPassWord", call -> {
            Store.Member m = call.requireMember("memberId");
            synchronized (store) {
                if (!m.hasCard() || m.cerNum == null) {
                    return Reply.of(1, "请先添加银行卡", null);
                }
                if (!m.mobile.equals(call.param("phoneNo")) || !store.checkSms(m.mobile, call.param("verificationCode"))) {
                    return Reply.of(1, "验证码错误", null);
                }
                if (!m.cerNum.equalsIgnoreCase(call.param("idNo"))) {
                    return Reply.of(1, "身份证号与银行卡开户信息不一致", null);
                }
                m.payPwd = Store.md5(m.mobile.substring(m.mobile.length() - 6));
            }
            return Reply.ok(null);
        });

        // ---- 收货地址 (message "成功"); names arrive URL-encoded by the app, then once more --------

        server.auction("queryAddress", call -> {
            Store.Member m = call.requireMember("memberId");
            List<Store.Address> list = new ArrayList<>();
            synchronized (store) {
                for (Store.Address a : store.addresses) {
                    if (a.member_id == m.id) {
                        list.add(a);
                    }
                }
            }
            return Reply.ok(list);
        });
        // the member's first address is the default whatever was asked
        server.auction("addAddress", call -> {
            Store.Member m = call.requireMember("memberId");
            synchronized (store) {
                Store.Address a = new Store.Address();
                a.address_id = store.nextId();
                a.member_id = m.id;
                fill(a, call);
                store.addresses.add(a);
                makeDefault(store, a);
            }
            return Reply.ok(null);
        });
        server.auction("editAddress", call -> {
            Store.Member m = call.requireMember("memberId");
            synchronized (store) {
                Store.Address a = address(store, m, call.intParam("addressId"));
                fill(a, call);
                makeDefault(store, a);
            }
            return Reply.ok(null);
        });
        // deleting the default makes the member's next address the default
        server.auction("deleteAddress", call -> {
            Store.Member m = call.requireMember();
            synchronized (store) {
                Store.Address a = address(store, m, call.intParam("addressId"));
                store.addresses.remove(a);
                Store.Address next = store.defaultAddress(m.id);
                if (a.default_address && next != null) {
                    next.default_address = true;
                }
            }
            return Reply.ok(null);
        });

        // ---- 个人资料 ------------------------------------------------------------------------------

        // 头像上传 (UserInfoManagerActivity, raw multipart, no token): part "file" is kept,
        // answers GetUserImgBean {code, message, url}
        server.route("uploaders", call -> {
            byte[] file = multipartFile(call, "file");
            if (file == null || file.length == 0) {
                throw new Call.Refusal(400, "请选择图片");
            }
            String name = store.nextId() + ".jpg";
            uploads.put(name, file);
            Map<String, Object> reply = Reply.ok(null);
            reply.put("url", store.url("uploads/" + name));
            return reply;
        });
        server.route("uploads/", call -> {
            byte[] file = uploads.get(call.lastSegment());
            if (file == null) {
                throw new Call.Refusal(404, "图片不存在");
            }
            return new Reply.Raw("image/jpeg", file);
        });
        // 昵称 + 头像 (message "更新成功"); a nickname another member has is refused
        server.auction("auditMemberInfo", call -> {
            Store.Member m = call.requireMember("memberId");
            String nickname = call.param("nickname", "");
            String face = call.param("face", "");
            synchronized (store) {
                if (!nickname.isEmpty() && nicknameTaken(store, m, nickname)) {
                    return Reply.of(1, "该昵称已被使用", null);
                }
                m.nickname = nickname;
                // our own URLs are kept as paths (store.url gives them back absolute)
                m.face = face.startsWith(store.baseUrl) ? face.substring(store.baseUrl.length()) : face;
            }
            return Reply.of(0, "更新成功", null);
        });
        // 刷新会员缓存: the replacement reads members straight from its state, nothing is cached
        server.auction("setMemberCache", call -> {
            call.requireMember("memberId");
            return Reply.ok(null);
        });
        // code 0 = nobody else has it
        server.auction("checkNickName", call -> {
            Store.Member m = call.requireMember();
            if (nicknameTaken(store, m, call.param("nickName"))) {
                return Reply.of(1, "该昵称已被使用", null);
            }
            return Reply.ok(null);
        });

        // ---- 推广: members whose referrerId is a member are its direct downline ----------------

        // direct = the downline, indirect = the downline's downline
        server.auction("directAndindirectCountOfMember", call -> {
            Store.Member m = visible(store, call);
            int indirect = 0;
            synchronized (store) {
                List<Store.Member> direct = downline(store, m);
                for (Store.Member d : direct) {
                    indirect += downline(store, d).size();
                }
                Map<String, Object> counts = new LinkedHashMap<>();
                counts.put("direct_count", direct.size());
                counts.put("indirect_count", indirect);
                return Reply.ok(List.of(counts));
            }
        });
        // the downline, each with the size of its own downline (count)
        server.auction("memberPromotion", call -> {
            Store.Member m = visible(store, call);
            List<Object> list = new ArrayList<>();
            synchronized (store) {
                for (Store.Member d : downline(store, m)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("member_id", d.id);
                    row.put("name", d.nickname);
                    row.put("mobile", d.mobile);
                    row.put("count", downline(store, d).size());
                    list.add(row);
                }
            }
            return Reply.page(list, call.intParam("pageNumber", 1), call.intParam("pageSize", 1000));
        });
        // my referrer's mobile, "" for none
        server.route("passport/getUserDirectMember", call -> {
            Store.Member m = store.byMobile(call.param("mobile"));
            Store.Member referrer = m == null ? null : store.byId(m.referrerId);
            return Reply.ok(referrer == null ? "" : referrer.mobile);
        });
        // 绑定推荐人 by mobile, once (message "成功"; any other message is shown)
        server.auction("editRecommend", call -> {
            Store.Member m = call.requireMember("member_id");
            synchronized (store) {
                Store.Member referrer = store.byMobile(call.param("mobile"));
                if (referrer == null) {
                    return Reply.of(1, "推荐人不存在", null);
                }
                if (referrer == m) {
                    return Reply.of(1, "不能绑定自己", null);
                }
                if (m.referrerId != 0) {
                    return Reply.of(1, "已绑定推荐人", null);
                }
                for (Store.Member up = referrer; up != null; up = store.byId(up.referrerId)) {
                    if (up == m) {
                        return Reply.of(1, "不能绑定自己推广的会员", null);
                    }
                }
                m.referrerId = referrer.id;
            }
            return Reply.ok(null);
        });
    }

    /** The address fields as the app sends them (its own URL encoding taken off too). */
    private static void fill(Store.Address a, Call call) {
        a.province_name = Call.decode(call.param("provinceName"));
        a.city_name = Call.decode(call.param("cityName"));
        a.area_name = Call.decode(call.param("areaName"));
        a.detailed_address = Call.decode(call.param("detailedAddress"));
        a.consignee = Call.decode(call.param("consignee"));
        a.phone = call.param("phone");
        a.default_address = Boolean.parseBoolean(call.param("defaultAddress", "false"));
    }

    /** One default per member: a default address clears the others'; none left -> this one. */
    private static void makeDefault(Store store, Store.Address a) {
        if (!a.default_address && store.defaultAddress(a.member_id).default_address) {
            return;
        }
        a.default_address = true;
        for (Store.Address other : store.addresses) {
            if (other.member_id == a.member_id && other != a) {
                other.default_address = false;
            }
        }
    }

    private static Store.Address address(Store store, Store.Member m, int id) {
        for (Store.Address a : store.addresses) {
            if (a.address_id == id && a.member_id == m.id) {
                return a;
            }
        }
        throw new Call.Refusal(400, "地址不存在");
    }

    private static boolean nicknameTaken(Store store, Store.Member m, String nickname) {
        synchronized (store) {
            for (Store.Member other : store.members) {
                if (other != m && nickname.equals(other.nickname)) {
                    return true;
                }
            }
            return false;
        }
    }

    private static List<Store.Member> downline(Store store, Store.Member m) {
        List<Store.Member> list = new ArrayList<>();
        for (Store.Member d : store.members) {
            if (d.referrerId == m.id) {
                list.add(d);
            }
        }
        return list;
    }

    /** memberId: the logged-in member or one in its downline (the drill-down of my promotion). */
    private static Store.Member visible(Store store, Call call) {
        Store.Member me = call.requireMember();
        Store.Member m = store.byId(call.intParam("memberId"));
        synchronized (store) {
            for (Store.Member up = m; up != null; up = store.byId(up.referrerId)) {
                if (up == me) {
                    return m;
                }
            }
        }
        throw new Call.Refusal(403, "无权查看");
    }

    /** The bytes of the named part of a multipart/form-data body, null when it has none. */
    private static byte[] multipartFile(Call call, String name) {
        String type = call.contentType == null ? "" : call.contentType;
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "").trim();
        // ISO-8859-1 maps each byte to one char and back, so the file's bytes survive
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || !part.substring(0, headEnd).contains("name=\"" + name + "\"")) {
                continue;
            }
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }
}
