// Part of the server's replacement (see ReplacementServer): the me tab, points, shop coin, ticket money, shops, messages.
package ypt.server;

import com.google.gson.GsonBuilder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MemberRoutes {
    /** GoupiaojinDetailActivity asks getUserDetail for type 2 of this fixed shop: its ticket money (购票金). */
    static final int TICKET_SHOP = 36;
    /** getNotice's kind for the member's own messages (UserMessageManagerActivity). */
    static final int MEMBER_NOTICE = 2;

    static void register(ReplacementServer server) {
        Store store = server.store;
        // GetUserInfoBean.data: the profile of the me tab (also read for the points balance)
        server.auction("personalInfo", call -> {
            Store.Member m = call.requireMember("memberId");
            Map<String, Object> data = new LinkedHashMap<>();
            synchronized (store) {
                data.put("face", store.url(m.face));
                data.put("nickname", m.nickname);
                data.put("mobile", m.mobile);
                data.put("reward_points", m.rewardPoints);
                data.put("name_by_binded_bank", m.hldName);
                data.put("id_no", m.cerNum);
            }
            return Reply.ok(data);
        });
        // ticket money (购票金): data is the int the me tab shows as "N /"
        server.auction("getUserSpecialPoints", call -> Reply.ok(call.requireMember("memberId").specialPoints));
        // GetOrderStateNumBean: the member's orders waiting for payment, sending, receipt
        server.auction("getOrderStateNum", call -> {
            Store.Member m = call.requireMember("memberId");
            int waitPay = 0, waitSend = 0, waitReceive = 0;
            synchronized (store) {
                store.settledAuctions();
                OrderRoutes.timeline(store);
                for (Store.Order o : store.orders) {
                    if (o.memberId == m.id && !o.deleted) {
                        waitPay += o.state == Store.Order.UNPAID ? 1 : 0;
                        waitSend += o.state == Store.Order.TO_SEND ? 1 : 0;
                        waitReceive += o.state == Store.Order.SHIPPED ? 1 : 0;
                    }
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("waitPay", waitPay);
            data.put("waitSendGoods", waitSend);
            data.put("waitReceiveGoods", waitReceive);
            return Reply.ok(data);
        });
        // the point shop's and the coin shop's balance (message "成功", data the sum of every shop)
        server.auction("getUserPointAvailable", call -> Reply.ok(call.requireMember("memberId").rewardPoints));
        server.auction("getUserCoinAvailable", call -> {
            Store.Member m = call.requireMember("memberId");
            int coin = 0;
            synchronized (store) {
                for (int c : m.shopCoins.values()) {
                    coin += c;
                }
            }
            return Reply.ok(coin);
        });
        // UserShopPointCoinBean: the shops the member holds points (type 1) or coin (type 2) of
        server.auction("getUserShopDetail", call -> {
            Store.Member m = call.requireMember("memberId");
            synchronized (store) {
                Map<Integer, Integer> held = call.intParam("type") == 1 ? m.shopPoints : m.shopCoins;
                return Reply.ok(shopRows(store, m, held.keySet()));
            }
        });
        // UserShopPointCoinBean: the shops of the member's consignment orders, type 1 points
        // (order type 4), else coin (5), for MyAuctionListActivity's shop filter
        server.auction("getUserShopForAuction", call -> {
            Store.Member m = call.requireMember("memberId");
            int orderType = call.intParam("type") == 1 ? Store.Order.POINTS_CONSIGN : Store.Order.COIN;
            Set<Integer> shops = new LinkedHashSet<>();
            synchronized (store) {
                for (Store.Order o : store.orders) {
                    if (o.memberId == m.id && o.type == orderType && !o.deleted) {
                        shops.add(o.shopId);
                    }
                }
                return Reply.ok(shopRows(store, m, shops));
            }
        });
        // ShopAccountDetailBean: the member's ledger of one account, newest first, paged by
        // page / page_size, of one shop when shopId is sent: type 1 points, 2 coin (of shop 36:
        // the ticket money), 3 frozen funds
        server.auction("getUserDetail", call -> {
            Store.Member m = call.requireMember("memberId");
            int type = call.intParam("type");
            int shopId = call.intParam("shopId", 0);
            Store.Account account = type == 1 ? Store.Account.POINTS : type == 3 ? Store.Account.FROZEN
                    : shopId == TICKET_SHOP ? Store.Account.TICKET : Store.Account.COIN;
            boolean byShop = shopId != 0 && account != Store.Account.TICKET;
            List<Object> rows = new ArrayList<>();
            synchronized (store) {
                store.settledAuctions();
                OrderRoutes.timeline(store);
                for (int i = store.ledger.size() - 1; i >= 0; i--) {
                    Store.LedgerRow r = store.ledger.get(i);
                    if (r.memberId == m.id && r.account == account && (!byShop || r.shopId == shopId)) {
                        rows.add(ledgerRow(store, r));
                    }
                }
            }
            return Reply.page(rows, call.intParam("page", 1), call.intParam("page_size", 10));
        });
        // the member's messages (noticeId 2): businessJson is {memberId:N}, URL-encoded by the
        // app; notice_json is the page as a JSON array string, with total_count
        server.auction("getNotice", call -> {
            if (call.intParam("noticeId") != MEMBER_NOTICE) {
                throw new Call.Refusal(400, "没有这类通知");
            }
            Matcher id = Pattern.compile("memberId:(-?\\d+)").matcher(Call.decode(call.param("businessJson")));
            if (!id.find()) {
                throw new Call.Refusal(400, "缺少参数 memberId");
            }
            int memberId = Integer.parseInt(id.group(1));
            List<Store.Message> mine = new ArrayList<>();
            synchronized (store) {
                store.settledAuctions();
                OrderRoutes.timeline(store);
                for (int i = store.messages.size() - 1; i >= 0; i--) {
                    if (store.messages.get(i).memberId == memberId) {
                        mine.add(store.messages.get(i));
                    }
                }
            }
            int dataCount = call.intParam("dataCount", 10);
            int from = Math.max(0, (call.intParam("pageNumber", 1) - 1) * dataCount);
            List<Map<String, Object>> page = new ArrayList<>();
            for (Store.Message msg : mine.subList(Math.min(from, mine.size()), Math.min(from + dataCount, mine.size()))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("remindTitle", msg.remindTitle);
                row.put("remindTime", msg.remindTime);
                row.put("remindContent", msg.remindContent);
                page.add(row);
            }
            Map<String, Object> reply = Reply.ok(null);
            // the page as JSON array text, escaped only where its texts need it
            reply.put("notice_json", new GsonBuilder().disableHtmlEscaping().create().toJson(page));
            reply.put("total_count", mine.size());
            return reply;
        });
    }

    /** UserShopPointCoinBean.DataBean of each shop (shops of the catalog only, in its order). */
    private static List<Object> shopRows(Store store, Store.Member m, Set<Integer> shopIds) {
        List<Object> rows = new ArrayList<>();
        for (Catalog.Shop s : store.shops) {
            if (shopIds.contains(s.id)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("shop_id", s.id);
                row.put("shop_name", s.name);
                row.put("user_points", m.shopPoints.getOrDefault(s.id, 0));
                row.put("user_coin", m.shopCoins.getOrDefault(s.id, 0));
                rows.add(row);
            }
        }
        return rows;
    }

    /** ShopAccountDetailBean.DataBean: the amount signed ("+50", "-300", money "+130.00"). */
    private static Map<String, Object> ledgerRow(Store store, Store.LedgerRow r) {
        BigDecimal amount = r.amount.setScale(r.account == Store.Account.FROZEN ? 2 : 0, RoundingMode.HALF_UP);
        Catalog.Shop shop = store.shop(r.shopId);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("type_name", r.type);
        row.put("shop_name", shop == null ? "" : shop.name);
        row.put("amount", (amount.signum() > 0 ? "+" : "") + amount.toPlainString());
        row.put("create_time", Store.time(r.time));
        row.put("remark", r.remark);
        return row;
    }
}
