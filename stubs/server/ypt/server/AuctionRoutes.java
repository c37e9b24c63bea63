// Part of the server's replacement (see ReplacementServer): auction detail, bidding, live price, records, ranking, PP tickets, private rooms.
package ypt.server;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ypt.server.Catalog.Auction;
import ypt.server.Catalog.Offer;

public class AuctionRoutes {

    static void register(ReplacementServer server) {
        Store store = server.store;

        // 出价 (AuctionDetailActivity / AuctionPPDetailActivity): memberId, auctionId, currentPrice
        // (the price the screen shows; the offer is that plus offer_range), type, key = md5(md5(id)).
        // The screens read only "message": "成功", else it is shown as it is.
        server.auction("auctionOffer", call -> {
            Store.Member m = call.requireMember("memberId");
            if (!Store.md5(Store.md5(String.valueOf(m.id))).equals(call.param("key", ""))) {
                return Reply.of(1, "非法请求", null);
            }
            synchronized (store) {
                Auction a = store.auction(call.intParam("auctionId"));
                if (a == null) {
                    return Reply.of(1, "拍品不存在", null);
                }
                String kind = a.pp ? "拼拍" : "竞拍";
                int state = a.state(store.now());
                if (state == Auction.NOT_STARTED) {
                    return Reply.of(1, kind + "未开始", null);
                }
                if (state != Auction.BIDDING) {
                    return Reply.of(1, kind + "已结束", null);
                }
                if (a.consignorId == m.id) {
                    return Reply.of(1, "您无法出价自己寄卖的拍品！", null);
                }
                if (!m.hasCard()) {
                    return Reply.of(1, "请先添加银行卡", null);
                }
                if (a.pp && !a.hasTicket(m.id)) {
                    return Reply.of(1, "请先购买门票", null);
                }
                if (a.roomId != 0 && !store.room(a.roomId).unlocked.contains(m.id)) {
                    return Reply.of(1, "请先输入房间密码", null);
                }
                BigDecimal current = a.currentPrice() == null ? a.startPrice : a.currentPrice();
                if (new BigDecimal(call.param("currentPrice")).compareTo(current) != 0) {
                    return Reply.of(1, "当前价已变为¥" + current + "，请重新出价", null);
                }
                BigDecimal offer = Store.money(current.add(a.offerRange));
                // JP: the available balance must cover offer × ensure_proportion, worked out as
                // the detail does (proportion / 100 to 2 decimals, the product to 2 decimals)
                if (!a.pp) {
                    String p = a.ensureProportion;
                    BigDecimal share = new BigDecimal(p.substring(0, p.length() - 1))
                            .divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
                    BigDecimal deposit = offer.multiply(share).setScale(2, RoundingMode.HALF_UP);
                    if (store.available(m, Store.Account.BALANCE, 0).compareTo(deposit) < 0) {
                        return Reply.of(1, "账户可用余额不足!", null);
                    }
                    // the first offer freezes the deposit the detail names (保证金预缴: the market
                    // price × ensure_proportion), taken from the balance and held until the end
                    BigDecimal held = a.mktPrice.multiply(share).setScale(2, RoundingMode.HALF_UP);
                    if (!a.deposits.containsKey(m.id)) {
                        if (!store.debit(m, Store.Account.BALANCE, held, a.shopId, "保证金冻结", a.name)) {
                            return Reply.of(1, "账户可用余额不足!", null);
                        }
                        store.credit(m, Store.Account.FROZEN, held, a.shopId, "保证金冻结", a.name);
                        a.deposits.put(m.id, held);
                    }
                }
                a.offers.add(new Offer(m.id, offer, store.now()));
                return Reply.ok(null);
            }
        });

        // 最新价格: businessJson = {auction_id:…,current_price:…,member_id:…,type:0} (quotes
        // stripped, URL-encoded by the screen) -> notice_json, a JSON array text of the offers above
        // current_price, highest first, at most three (the top three rows and the bond list)
        server.auction("queryNewPrice", call -> {
            Map<String, String> business = new LinkedHashMap<>();
            String json = Call.decode(call.param("businessJson")).replaceAll("[{}]", "");
            for (String pair : json.split(",")) {
                int colon = pair.indexOf(':');
                if (colon > 0) {
                    business.put(pair.substring(0, colon).trim(), pair.substring(colon + 1).trim());
                }
            }
            BigDecimal above;
            try {
                above = new BigDecimal(business.getOrDefault("current_price", "0"));
            } catch (NumberFormatException e) {
                above = BigDecimal.ZERO;
            }
            List<Object> notices = new ArrayList<>();
            synchronized (store) {
                Auction a = store.auction(Integer.parseInt(business.getOrDefault("auction_id", "0")));
                if (a == null) {
                    throw new Call.Refusal(400, "拍品不存在");
                }
                int state = a.state(store.now());
                for (int i = a.offers.size() - 1; i >= 0 && notices.size() < 3; i--) {
                    Offer o = a.offers.get(i);
                    if (o.amount.compareTo(above) <= 0) {
                        break;
                    }
                    Store.Member bidder = store.byId(o.memberId);
                    Map<String, Object> n = new LinkedHashMap<>();
                    n.put("auctionId", a.id);
                    n.put("auctionState", state);
                    n.put("memberId", o.memberId);
                    n.put("memberImg", store.url(bidder.face));
                    n.put("memberName", bidder.displayName());
                    n.put("offerTime", Store.time(o.time));
                    n.put("offerAmt", o.amount.toPlainString());
                    n.put("offerMes", bidder.displayName() + "出价¥" + o.amount.toPlainString());
                    notices.add(n);
                }
            }
            Map<String, Object> reply = Reply.ok(null);
            reply.put("notice_json", new Gson().toJson(notices));
            return reply;
        });

        // 频繁点击上报: memberId, record_number (taps within one second)
        server.auction("addIllegalClicks", call -> {
            Store.Member m = call.requireMember("memberId");
            synchronized (store) {
                m.illegalClicks += call.intParam("record_number");
            }
            return Reply.ok(null);
        });

        // 收益排行 after the end: each bidder's offers and the bid rewards they earned
        // (offer_reward per offer; none for 寄拍币寄拍), highest first; paged (the screens ask 1 × 5)
        server.auction("queryProfitRank", call -> {
            List<Object> rank = new ArrayList<>();
            synchronized (store) {
                Auction a = store.auction(call.intParam("auctionId"));
                if (a == null) {
                    throw new Call.Refusal(400, "拍品不存在");
                }
                BigDecimal reward = "寄拍币寄拍".equals(a.auctionType) ? BigDecimal.ZERO : a.offerReward;
                Map<Integer, Integer> counts = new LinkedHashMap<>();
                for (Offer o : a.offers) {
                    counts.merge(o.memberId, 1, Integer::sum);
                }
                List<Map.Entry<Integer, Integer>> byCount = new ArrayList<>(counts.entrySet());
                byCount.sort((x, y) -> y.getValue() - x.getValue());
                for (Map.Entry<Integer, Integer> e : byCount) {
                    Store.Member bidder = store.byId(e.getKey());
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("member_name", bidder.displayName());
                    row.put("member_img", store.url(bidder.face));
                    row.put("offer_count", e.getValue());
                    row.put("profit_rank", Store.money(reward.multiply(BigDecimal.valueOf(e.getValue()))).toPlainString());
                    rank.add(row);
                }
            }
            return Reply.page(rank, call.intParam("pageNumber", 1), call.intParam("dataCount", 5));
        });

        // 成交结果: once sold, the winner and the order the end created; no data before
        server.auction("queryAuctionInfo", call -> {
            synchronized (store) {
                Auction a = store.auction(call.intParam("auctionId"));
                if (a == null) {
                    throw new Call.Refusal(400, "拍品不存在");
                }
                if (a.state(store.now()) != Auction.SOLD) {
                    return Reply.ok(null);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("member_id", a.winnerId);
                data.put("order_id", a.orderId);
                return Reply.ok(data);
            }
        });

        // 出价记录: every offer, highest (latest) first
        server.auction("queryOfferRecords", call -> {
            List<Object> list = new ArrayList<>();
            synchronized (store) {
                Auction a = store.auction(call.intParam("auctionId"));
                if (a == null) {
                    throw new Call.Refusal(400, "拍品不存在");
                }
                for (int i = a.offers.size() - 1; i >= 0; i--) {
                    Offer o = a.offers.get(i);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("member_id", o.memberId);
                    row.put("member_name", store.byId(o.memberId).displayName());
                    row.put("offer_amt", o.amount.toPlainString());
                    row.put("offer_time", Store.time(o.time));
                    list.add(row);
                }
            }
            Map<String, Object> reply = Reply.ok(list);
            reply.put("total_count", list.size());
            return reply;
        });

        // PP: has the member a ticket? data "未购票" / "已购票"
        server.auction("getIsBought", call -> {
            Store.Member m = call.requireMember("memberId");
            synchronized (store) {
                Auction a = store.auction(call.intParam("auctionId"));
                return Reply.ok(a != null && a.hasTicket(m.id) ? "已购票" : "未购票");
            }
        });

        // PP: data = the auction's state as text ("6" = 拼拍失败)
        server.auction("isAllowAuction", call -> {
            synchronized (store) {
                Auction a = store.auction(call.intParam("auctionId"));
                if (a == null) {
                    throw new Call.Refusal(400, "拍品不存在");
                }
                return Reply.ok(String.valueOf(a.state(store.now())));
            }
        });

        // PP 门票 (PPBuyPswFragment): memberId, auctionId, payPwd (md5), buyType 1 balance / 2
        // ticket money. data "购买成功"; code 1 + message is shown and the dialog stays; a wrong
        // pay password is refused (the screen opens the failed result page).
        server.auction("buyTickets", call -> {
            Store.Member m = call.requireMember("memberId");
            int buyType = call.intParam("buyType");
            synchronized (store) {
                Auction a = store.auction(call.intParam("auctionId"));
                if (a == null || !a.pp) {
                    return Reply.of(1, "拍品不存在", null);
                }
                if (a.state(store.now()) > Auction.BIDDING) {
                    return Reply.of(1, "拼拍已结束", null);
                }
                if (a.hasTicket(m.id)) {
                    return Reply.of(1, "您已购买过门票", null);
                }
                if (!store.checkPayPassword(m, call.param("payPwd"))) {
                    throw new Call.Refusal(400, "支付密码错误");
                }
                Store.Account account = buyType == 2 ? Store.Account.TICKET : Store.Account.BALANCE;
                if (!store.debit(m, account, BigDecimal.valueOf(a.fares), a.shopId, "购买门票", a.name)) {
                    return Reply.of(1, buyType == 2 ? "购票金不足" : "余额不足", null);
                }
                a.tickets.add(new Catalog.Ticket(m.id, buyType == 2 ? 2 : 1, a.fares, store.now()));
            }
            return Reply.ok("购买成功");
        });

        // 客户专区 rooms (PrivateAreaListBean), paged; onlookers = members who entered the password
        server.auction("getPrivateSceneRooms", call -> {
            List<Object> list = new ArrayList<>();
            synchronized (store) {
                for (Catalog.Room r : store.rooms) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("room_id", r.id);
                    row.put("room_name", r.name);
                    row.put("room_url", store.url(r.image));
                    row.put("onlooker_of_num", r.unlocked.size());
                    list.add(row);
                }
            }
            return Reply.page(list, call.intParam("pageNumber", 1), call.intParam("dataCount", 10));
        });

        // code 0 = this member entered the room's password before (no dialog), else 1
        server.auction("checkPassWordByMemberIdAndRoomId", call -> {
            Store.Member m = call.member();
            synchronized (store) {
                Catalog.Room r = store.room(call.intParam("roomId"));
                if (r == null) {
                    throw new Call.Refusal(400, "房间不存在");
                }
                if (m != null && m.id == call.intParam("memberId") && r.unlocked.contains(m.id)) {
                    return Reply.ok(null);
                }
            }
            return Reply.of(1, "请输入房间密码", null);
        });

        // the room's password (message "成功"): the member may enter from now on
        server.auction("checkPassWord", call -> {
            Store.Member m = call.requireMember("memberId");
            synchronized (store) {
                Catalog.Room r = store.room(call.intParam("roomId"));
                if (r == null) {
                    throw new Call.Refusal(400, "房间不存在");
                }
                if (!r.password.equals(call.param("passWord"))) {
                    return Reply.of(1, "密码错误", null);
                }
                r.unlocked.add(m.id);
            }
            return Reply.ok(null);
        });
    }
}
