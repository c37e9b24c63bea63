// Part of the server's replacement (see ReplacementServer): goods orders: cart, confirm, pay, order list and detail, logistics.
//
// The order's life (Store.Order states, as OrderDetailActivity / MyAllOrderListAdapter show them):
// unpaid --payOrder--> to send (cash, points mailed, JP auction orders) or 寄拍处理中 (state 5:
// points goods consigned, coin goods); a PP order (the app has no way to pay one) is paid from the
// balance as its deal closes (Store.settle); unpaid --closeOrder, or the pay window running out-->
// closed (the stock goes back, a held deposit is kept). Nothing in the app ships an order, so the server
// does it itself (timeline): SHIP_DELAY after payment on the server's clock a "to send" order is
// shipped (顺丰速运, a tracking number, the first logistics step; further steps appear as the clock
// passes them); confirmReceivingGood, or AUTO_CONFIRM after shipping, makes it done. Closed and
// done orders can be deleted.
// Consigned orders (timeline too): SHIP_DELAY after payment the platform makes the order's JP
// auction (积分寄拍 / 寄拍币寄拍, consignorId = the member, start price = the points or coin paid, in
// 元; it starts SHIP_DELAY later and lasts CONSIGN_SESSION) and the order is 待寄拍 (6), while it is
// bidding 正在寄拍 (7), once sold 寄拍完成 (8; the winner gets his order as usual). The income (the
// final price, to the balance, ledger "寄拍收入") is credited, and the order done (3), once the
// winner's order is done: the detail asks to wait "买家支付尾款并确认收货". Unsold (流拍), or the
// winner's order closed unpaid: back to 寄拍处理中 (5), and a new auction SHIP_DELAY after the end.
package ypt.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ypt.server.Catalog.Goods;
import ypt.server.Catalog.Sku;
import ypt.server.Store.Account;
import ypt.server.Store.Member;
import ypt.server.Store.Order;

public class OrderRoutes {

    /** Consignment in progress (HXYXConstant.JP_PROCESSING): paid points-consign and coin orders. */
    public static final int CONSIGNING = 5;
    /** HXYXConstant JP_READY 待寄拍, JP_ING 正在寄拍, JP_FINISH 寄拍完成. */
    public static final int JP_READY = 6, JP_ING = 7, JP_FINISH = 8;
    /** A consignment auction lasts this long. */
    public static final long CONSIGN_SESSION = 3600_000L;
    /** A paid order is shipped this long after payment (server clock). */
    public static final long SHIP_DELAY = 5 * 60_000L;
    /** A shipped order is received by itself after 15 days, as the detail's countdown says. */
    public static final long AUTO_CONFIRM = 15 * 24 * 3600_000L;
    /** Logistics steps after shipping: time after shipping, text. */
    private static final Object[][] ROUTE = {
            {0L, "商家已发货，顺丰速运已揽收，运单号 %s"},
            {2 * 3600_000L, "快件已到达【转运中心】，正在发往%s"},
            {24 * 3600_000L, "快件已到达【%s】营业点，派送员正在派送"},
    };

    /** One cart line (addShoppingCart); commitOrder turns lines into an order. */
    static class CartLine {
        int id;
        int memberId;
        int shopId;
        int goodsId;
        int skuId;
        int count;
    }

    static void register(ReplacementServer server) {
        Store store = server.store;
        Map<Integer, CartLine> carts = new LinkedHashMap<>();

        // GetDefaultAddressBean: the default address (else the first one), none when there is none
        server.auction("queryDefaultAddress", call -> {
            Member m = call.requireMember("memberId");
            Store.Address a = store.defaultAddress(m.id);
            return Reply.ok(a == null ? List.of() : List.of(a));
        });
        // message "成功": every order ships free (运费到付)
        server.auction("queryFreight", call -> {
            Member m = call.requireMember();
            if (store.goods(call.intParam("goodsId")) == null || address(store, m, call.intParam("addressId")) == null) {
                throw new Call.Refusal(400, "商品或地址不存在");
            }
            return Reply.ok(0);
        });
        // data = the new cart line's id
        server.auction("addShoppingCart", call -> {
            Member m = call.requireMember("memberId");
            synchronized (store) {
                Goods g = store.goods(call.intParam("goodsId"));
                Sku sku = g == null ? null : g.sku(call.intParam("skuId"));
                if (sku == null || g.shopId != call.intParam("shopId")) {
                    throw new Call.Refusal(400, "商品不存在");
                }
                int count = call.intParam("goodsCount");
                if (count < 1) {
                    throw new Call.Refusal(400, "请选择数量");
                }
                if (count > sku.stock) {
                    throw new Call.Refusal(400, "库存不足");
                }
                CartLine line = new CartLine();
                line.id = store.nextId();
                line.memberId = m.id;
                line.shopId = g.shopId;
                line.goodsId = g.id;
                line.skuId = sku.id;
                line.count = count;
                carts.put(line.id, line);
                return Reply.ok(line.id);
            }
        });
        // json = {member_id:1,sum_amt:..,address_id:1,order_goods:[{cart_id:..,sku_id:..,shop_id:..,support_type:2}]}
        // (quotes stripped, URL-encoded by the app): the cart lines become one unpaid order; data = its id
        server.auction("commitOrder", call -> {
            Member m = call.requireMember();
            JsonObject json = JsonParser.parseString(Call.decode(call.param("json"))).getAsJsonObject();
            if (json.get("member_id").getAsInt() != m.id) {
                throw new Call.Refusal(403, "登录已失效,请重新登录");
            }
            synchronized (store) {
                Store.Address address = address(store, m, json.get("address_id").getAsInt());
                if (address == null) {
                    throw new Call.Refusal(400, "请先选择地址");
                }
                JsonArray lines = json.getAsJsonArray("order_goods");
                Order o = null;
                for (JsonElement e : lines) {
                    JsonObject item = e.getAsJsonObject();
                    CartLine line = carts.get(item.get("cart_id").getAsInt());
                    if (line == null || line.memberId != m.id) {
                        throw new Call.Refusal(400, "购物车商品不存在");
                    }
                    Goods g = store.goods(line.goodsId);
                    int supportType = item.has("support_type") ? item.get("support_type").getAsInt() : 0;
                    Order next = store.createGoodsOrder(m, g, g.sku(line.skuId), line.count, supportType);
                    if (o == null) {
                        o = next;
                    } else {
                        o.lines.addAll(next.lines);
                        o.amount = o.amount.add(next.amount);
                        o.points += next.points;
                        o.coin += next.coin;
                        store.orders.remove(next);
                    }
                }
                for (JsonElement e : lines) {
                    carts.remove(e.getAsJsonObject().get("cart_id").getAsInt());
                }
                o.address = snapshot(address);
                return Reply.ok(o.id);
            }
        });
        // MyAllOrderListBean: the member's orders, newest first, by orderId / orderState / orderType
        // ("2,4") / shop_id, paged
        server.auction("queryOrder", call -> {
            Member m = call.requireMember();
            int orderId = call.intParam("orderId", 0);
            int state = call.intParam("orderState", -1);
            List<String> types = Arrays.asList(call.param("orderType", "").split(","));
            int shopId = call.intParam("shop_id", 0);
            List<Object> list = new ArrayList<>();
            synchronized (store) {
                store.settledAuctions();
                timeline(store);
                for (int i = store.orders.size() - 1; i >= 0; i--) {
                    Order o = store.orders.get(i);
                    if (o.memberId == m.id && !o.deleted && (orderId == 0 || o.id == orderId)
                            && (state < 0 || o.state == state) && (types.get(0).isEmpty() || types.contains("" + o.type))
                            && (shopId == 0 || o.shopId == shopId)) {
                        list.add(row(store, o));
                    }
                }
            }
            return Reply.page(list, call.intParam("pageNumber", 1), call.intParam("dataCount", 10));
        });
        // Pays an unpaid order with the pay password from the balance (cash, auction; a held
        // deposit counts), the points or the order shop's coin; message "成功", else the reason
        // (the app shows it on UserPayFailedActivity)
        server.auction("payOrder", call -> {
            Member m = call.requireMember("memberId");
            synchronized (store) {
                timeline(store);
                Order o = order(store, m, call.intParam("orderIdStr"));
                if (o.state != Order.UNPAID) {
                    return Reply.of(1, o.state == Order.CLOSED ? "订单已关闭" : "订单已支付", null);
                }
                if (!store.checkPayPassword(m, call.param("password"))) {
                    return Reply.of(1, "支付密码错误", null);
                }
                Store.Address address = address(store, m, call.intParam("addressId", 0));
                if (address != null) {
                    o.address = snapshot(address);
                } else if (o.address == null) {
                    return Reply.of(1, "请选择收货地址", null);
                }
                String failure = charge(store, m, o);
                if (failure != null) {
                    return Reply.of(1, failure, null);
                }
                paid(store, m, o);
                return Reply.ok(null);
            }
        });
        // GetOrderResultBean: the rewards this order brought (points and coin credited for it)
        server.auction("queryOrderResult", call -> {
            Member m = call.requireMember();
            synchronized (store) {
                Order o = order(store, m, call.intParam("order_id"));
                int points = 0, coin = 0;
                for (Store.LedgerRow r : store.ledger) {
                    if (r.memberId == m.id && o.billNo.equals(r.remark) && r.amount.signum() > 0) {
                        points += r.account == Account.POINTS ? r.amount.intValue() : 0;
                        coin += r.account == Account.COIN ? r.amount.intValue() : 0;
                    }
                }
                return Reply.ok(Map.of("sum_point", points, "sum_coin", coin));
            }
        });
        // StepItemBean: the order's logistics steps, newest first (none before shipping)
        server.auction("queryOrderLogisticsInfo", call -> {
            Member m = call.requireMember();
            synchronized (store) {
                timeline(store);
                return Reply.ok(new ArrayList<>(order(store, m, call.intParam("orderId")).steps));
            }
        });
        // code 0: only an unpaid order closes
        server.auction("closeOrder", call -> {
            Member m = call.requireMember();
            synchronized (store) {
                timeline(store);
                Order o = order(store, m, call.intParam("orderIdStr"));
                if (o.state != Order.UNPAID) {
                    throw new Call.Refusal(400, "只能关闭待付款的订单");
                }
                close(store, o);
                return Reply.ok(null);
            }
        });
        // message "成功": only closed or done orders are deleted
        server.auction("deleteOrder", call -> {
            Member m = call.requireMember();
            synchronized (store) {
                timeline(store);
                Order o = order(store, m, call.intParam("orderIdStr"));
                if (o.state != Order.CLOSED && o.state != Order.DONE) {
                    throw new Call.Refusal(400, "只能删除已关闭或已完成的订单");
                }
                o.deleted = true;
                return Reply.ok(null);
            }
        });
        // code 0: only a shipped order is received
        server.auction("confirmReceivingGood", call -> {
            Member m = call.requireMember();
            synchronized (store) {
                timeline(store);
                Order o = order(store, m, call.intParam("orderIdStr"));
                if (o.state != Order.SHIPPED) {
                    throw new Call.Refusal(400, "订单尚未发货");
                }
                receive(o, store.now(), "您已确认收货，交易成功");
                return Reply.ok(null);
            }
        });
    }

    /**
     * Moves every order on by the server's clock: an unpaid one past its pay window closes, a paid
     * one ships SHIP_DELAY after payment, a shipped one gets its logistics steps as they fall due
     * and is received AUTO_CONFIRM after shipping; consigned ones go through their auction (consign).
     * Other areas counting orders by state call it
     * first (like Store.settledAuctions).
     */
    public static void timeline(Store store) {
        synchronized (store) {
            long now = store.now();
            for (Order o : new ArrayList<>(store.orders)) {
                if (o.state >= CONSIGNING && o.state <= JP_FINISH) {
                    consign(store, o, now);
                }
                if (o.state == Order.UNPAID && now >= o.payDeadline) {
                    close(store, o);
                }
                if (o.state == Order.TO_SEND && now >= o.paidAt + SHIP_DELAY) {
                    o.state = Order.SHIPPED;
                    o.shippedAt = o.paidAt + SHIP_DELAY;
                    o.logisticsCompany = "顺丰速运";
                    o.logisticsCode = "SF";
                    o.logisticsNo = "SF" + (1000000000L + (long) o.id * 7919);
                    Member m = store.byId(o.memberId);
                    store.message(m, "订单已发货", "订单" + o.billNo + "已发货，" + o.logisticsCompany + " " + o.logisticsNo + "。");
                }
                if (o.state == Order.SHIPPED) {
                    for (int i = o.steps.size(); i < ROUTE.length && now >= o.shippedAt + (long) ROUTE[i][0]; i++) {
                        String city = o.address == null ? "目的地" : o.address.city_name;
                        step(o, o.shippedAt + (long) ROUTE[i][0], String.format((String) ROUTE[i][1], i == 0 ? o.logisticsNo : city));
                    }
                    if (now >= o.shippedAt + AUTO_CONFIRM) {
                        receive(o, o.shippedAt + AUTO_CONFIRM, "已超过15天，系统自动确认收货");
                    }
                }
            }
        }
    }

    /** Moves a paid consignment order on by its auction (see the top of the file). */
    private static void consign(Store store, Order o, long now) {
        Catalog.Auction a = o.auctionId == 0 ? null : store.auction(o.auctionId);
        Member m = store.byId(o.memberId);
        if (o.state == CONSIGNING && now >= (a == null ? o.paidAt : a.end) + SHIP_DELAY) {
            Goods g = store.goods(o.lines.get(0).goodsId);
            a = new Catalog.Auction();
            a.id = store.nextId();
            a.shopId = o.shopId;
            a.goodsId = g.id;
            a.name = a.title = g.name;
            a.intro = g.intro.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            a.images.addAll(g.gallery);
            a.auctionType = o.type == Order.COIN ? "寄拍币寄拍" : "积分寄拍";
            a.startPrice = Store.money(BigDecimal.valueOf(o.points + o.coin));
            a.offerRange = Store.money(a.startPrice.divide(BigDecimal.TEN));
            a.mktPrice = Store.money(BigDecimal.valueOf(g.mktPrice * o.lines.get(0).count));
            a.start = now + SHIP_DELAY;
            a.end = a.start + CONSIGN_SESSION;
            a.consignorId = o.memberId;
            store.auctions.add(a);
            o.auctionId = a.id;
            o.state = JP_READY;
            store.message(m, "寄拍安排", "「" + a.name + "」将于" + Store.time(a.start) + "开始寄拍，起拍价¥" + a.startPrice + "。");
        }
        int state = a == null ? -1 : a.state(now);
        if (o.state == JP_READY && state == Catalog.Auction.BIDDING) {
            o.state = JP_ING;
        }
        if ((o.state == JP_READY || o.state == JP_ING) && state >= Catalog.Auction.UNSOLD) {
            o.state = state == Catalog.Auction.SOLD ? JP_FINISH : CONSIGNING;
        }
        Order sale = o.state == JP_FINISH ? store.order(a.orderId) : null;
        if (o.state == JP_FINISH && (sale == null || sale.state == Order.CLOSED)) {
            o.state = CONSIGNING;
        } else if (sale != null && sale.state == Order.DONE) {
            o.state = Order.DONE;
            o.confirmedAt = sale.confirmedAt;
            store.credit(m, Account.BALANCE, a.currentPrice(), o.shopId, "寄拍收入", o.billNo);
            store.message(m, "寄拍收入", "「" + a.name + "」寄拍成交，¥" + a.currentPrice() + "已存入您的余额。");
        }
    }

    private static void step(Order o, long time, String context) {
        Store.Step s = new Store.Step();
        s.time = Store.time(time);
        s.context = context;
        o.steps.add(0, s);
    }

    private static void receive(Order o, long time, String context) {
        o.state = Order.DONE;
        o.confirmedAt = time;
        step(o, time, context);
    }

    /** Closes an unpaid order: goods go back to stock; a held auction deposit is kept (forfeited). */
    private static void close(Store store, Order o) {
        o.state = Order.CLOSED;
        for (Store.OrderLine line : o.lines) {
            Goods g = o.auctionId == 0 ? store.goods(line.goodsId) : null;
            Sku sku = g == null ? null : g.sku(line.skuId);
            if (sku != null) {
                sku.stock += line.count;
            }
        }
        Member m = store.byId(o.memberId);
        if (o.frozen.signum() > 0) {
            store.debit(m, Account.FROZEN, o.frozen, o.shopId, "保证金扣除", o.billNo);
        }
    }

    /**
     * Takes what the order costs, all or nothing: balance (minus a held deposit, which is taken
     * from the frozen money), points (the order's shop first, then the member's other points: the
     * app compares the total) or the order shop's coin. The reason when the member holds less.
     */
    static String charge(Store store, Member m, Order o) {
        if (o.type == Order.POINTS || o.type == Order.POINTS_CONSIGN) {
            if (m.rewardPoints < o.points) {
                return "积分不足";
            }
            int left = o.points;
            List<Integer> shops = new ArrayList<>(m.shopPoints.keySet());
            shops.remove((Integer) o.shopId);
            shops.add(0, o.shopId);
            for (int shop : shops) {
                int part = Math.min(left, m.shopPoints.getOrDefault(shop, 0));
                if (part > 0) {
                    store.debit(m, Account.POINTS, BigDecimal.valueOf(part), shop, "支付订单", o.billNo);
                    left -= part;
                }
            }
            return null;
        }
        if (o.type == Order.COIN) {
            return store.debit(m, Account.COIN, BigDecimal.valueOf(o.coin), o.shopId, "支付订单", o.billNo) ? null : "寄拍币不足";
        }
        BigDecimal rest = o.amount.subtract(o.frozen);
        if (store.available(m, Account.FROZEN, 0).compareTo(o.frozen) < 0
                || !store.debit(m, Account.BALANCE, rest, o.shopId, "支付订单", o.billNo)) {
            return "余额不足";
        }
        if (o.frozen.signum() > 0) {
            store.debit(m, Account.FROZEN, o.frozen, o.shopId, "支付订单", o.billNo);
        }
        return null;
    }

    /** Marks a charged order paid: to send or consigned, the auction's transaction reward, the message. */
    static void paid(Store store, Member m, Order o) {
        o.paidAt = store.now();
        boolean consign = o.type == Order.POINTS_CONSIGN || o.type == Order.COIN;
        o.state = consign ? CONSIGNING : Order.TO_SEND;
        Catalog.Auction a = o.auctionId == 0 ? null : store.auction(o.auctionId);
        if (a != null && a.transactionReward.signum() > 0) {
            store.credit(m, Account.POINTS, a.transactionReward, o.shopId, "成交奖励", o.billNo);
        }
        store.message(m, "支付成功", "订单" + o.billNo + "「" + o.lines.get(0).name + "」已支付，"
                + (consign ? "平台正在为您安排寄拍。" : "请等待商家发货。"));
    }

    /** The member's order (not deleted); 400 otherwise. */
    private static Order order(Store store, Member m, int id) {
        Order o = store.order(id);
        if (o == null || o.memberId != m.id) {
            throw new Call.Refusal(400, "订单不存在");
        }
        return o;
    }

    private static Store.Address address(Store store, Member m, int id) {
        synchronized (store) {
            for (Store.Address a : store.addresses) {
                if (a.address_id == id && a.member_id == m.id) {
                    return a;
                }
            }
            return null;
        }
    }

    private static Store.Address snapshot(Store.Address a) {
        Store.Address copy = new Store.Address();
        copy.address_id = a.address_id;
        copy.member_id = a.member_id;
        copy.consignee = a.consignee;
        copy.phone = a.phone;
        copy.province_name = a.province_name;
        copy.city_name = a.city_name;
        copy.area_name = a.area_name;
        copy.detailed_address = a.detailed_address;
        copy.default_address = a.default_address;
        return copy;
    }

    /**
     * MyAllOrderListBean.DataBean. order_amt / order_point / order_coin are per piece: the pay
     * paths (detail, list) multiply them by goods_count; auction orders have one piece.
     */
    static Map<String, Object> row(Store store, Order o) {
        Store.OrderLine first = o.lines.get(0);
        int count = Math.max(1, first.count);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("order_id", o.id);
        m.put("order_bill_no", o.billNo);
        m.put("order_type", o.type);
        m.put("order_state", o.state);
        m.put("order_amt", Store.money(o.amount.divide(BigDecimal.valueOf(count), 2, RoundingMode.HALF_UP)).toPlainString());
        m.put("order_point", o.points / count);
        m.put("order_coin", o.coin / count);
        m.put("frozen_amt", o.frozen);
        m.put("freight", o.freight);
        m.put("order_time", Store.time(o.created));
        m.put("order_end_time_long", o.payDeadline / 1000);
        m.put("order_pay_time", o.paidAt == 0 ? null : Store.time(o.paidAt));
        m.put("order_logistics_no", o.logisticsNo);
        m.put("order_logistics_time", o.shippedAt == 0 ? null : Store.time(o.shippedAt));
        m.put("order_confirm_logistics_time", o.confirmedAt == 0 ? null : Store.time(o.confirmedAt));
        Catalog.Shop shop = store.shop(o.shopId);
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("shop_id", shop.id);
        s.put("shop_name", shop.name);
        s.put("shop_logo", store.url(shop.logo));
        s.put("shop_collect", shop.followCount);
        s.put("follow_count", shop.followCount);
        m.put("order_shop_info", s);
        Member member = store.byId(o.memberId);
        Map<String, Object> mi = new LinkedHashMap<>();
        mi.put("member_id", member.id);
        mi.put("member_nick_name", member.nickname);
        mi.put("member_mobile", member.mobile);
        mi.put("member_face", store.url(member.face));
        m.put("order_member_info", mi);
        Map<String, Object> company = null;
        if (o.logisticsNo != null) {
            company = new LinkedHashMap<>();
            company.put("company_id", 1);
            company.put("company_name", o.logisticsCompany);
            company.put("company_code", o.logisticsCode);
            company.put("company_type", o.logisticsCompany + " 快递配送");
        }
        m.put("order_logistics_company_info", company);
        Map<String, Object> address = null;
        if (o.address != null) {
            address = new LinkedHashMap<>();
            address.put("address_id", o.address.address_id);
            address.put("address_consignee", o.address.consignee);
            address.put("address_phone", o.address.phone);
            address.put("address_province_name", o.address.province_name);
            address.put("address_city_name", o.address.city_name);
            address.put("address_area_name", o.address.area_name);
            address.put("address_detailed_address", o.address.detailed_address);
            address.put("address_default_address", o.address.default_address);
        }
        m.put("order_address_info", address);
        Catalog.Auction a = o.auctionId == 0 ? null : store.auction(o.auctionId);
        boolean consign = o.type == Order.POINTS_CONSIGN || o.type == Order.COIN;
        String scene = a == null ? "" : Catalog.TimeSlot.hhmm(a.start).substring(0, 2) + "点场";
        // 拍品信息 of a consigned order: the state 5 text, else its auction
        m.put("order_auction_info_str", !consign ? "" : a == null ? "寄拍处理中，平台正在为您安排寄拍场次"
                : o.state == CONSIGNING ? "「" + a.name + "」" + (a.offers.isEmpty() ? "流拍" : "买家未付款") + "，平台正在为您安排新的寄拍场次"
                : "「" + a.name + "」" + scene + " " + Store.time(a.start) + "开始寄拍，起拍价¥" + a.startPrice
                + (a.winnerId == 0 ? "" : "，成交价¥" + a.currentPrice()));
        Map<String, Object> ai = null;
        if (a != null) {
            ai = new LinkedHashMap<>();
            ai.put("auction_id", a.id);
            ai.put("auction_room_id", a.roomId);
            Catalog.Room room = store.room(a.roomId);
            ai.put("auction_room_name", room == null ? "" : room.name);
            ai.put("auction_scene_name", scene);
            ai.put("auction_state_time", Store.time(a.start));
            ai.put("auction_end_time", Store.time(a.end));
            Member winner = store.byId(a.winnerId);
            ai.put("auction_member_name", winner == null ? "" : winner.displayName());
            ai.put("auction_final_price", a.currentPrice());
            ai.put("auction_amt", consign ? a.currentPrice() : o.amount); // a consignor's income
        }
        m.put("auction_info", ai);
        List<Object> goods = new ArrayList<>();
        for (Store.OrderLine line : o.lines) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("goods_id", line.goodsId);
            g.put("sku_id", line.skuId);
            g.put("goods_name", line.name);
            g.put("goods_type", line.goodsType);
            g.put("goods_price", line.price);
            g.put("goods_point", line.point);
            g.put("goods_coin", line.coin);
            g.put("goods_count", line.count);
            g.put("support_type", o.supportType);
            g.put("goods_small_img", store.url(line.img));
            g.put("goods_big_img", store.url(line.img));
            g.put("goods_thumbnail_img", store.url(line.img));
            Goods goodsItem = o.type != Order.AUCTION && o.type != Order.PP ? store.goods(line.goodsId) : null;
            Sku sku = goodsItem == null ? null : goodsItem.sku(line.skuId);
            g.put("is_consume", goodsItem == null ? 0 : goodsItem.isConsume);
            List<Object> skus = null;
            if (sku != null) {
                List<Object> specs = new ArrayList<>();
                for (String spec : sku.specs) {
                    specs.add(Map.of("spec_value", spec));
                }
                skus = List.of(Map.of("sku_id", sku.id, "sku_price", sku.price, "sku_enable_quantity", sku.stock,
                        "sku_thumbnail_img", store.url(line.img), "spec_info_list", specs));
            }
            g.put("sku_info", skus);
            goods.add(g);
        }
        m.put("order_goods_infos", goods);
        return m;
    }
}
