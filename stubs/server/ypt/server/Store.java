// Part of the server's replacement (see ReplacementServer): its state, in memory, seeded from
// seed.json: members, the catalog (Catalog.java), orders, addresses, the ledger of every money /
// points / coin movement, member messages; and the helpers the areas share (SERVER.md lists them).
package ypt.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import ypt.server.Catalog.Auction;
import ypt.server.Catalog.Goods;
import ypt.server.Catalog.Offer;
import ypt.server.Catalog.Sku;
import ypt.server.Catalog.Ticket;

public class Store {

    public static class Member {
        public int id;
        public String mobile;
        /** As the app sends it: RxTool.Md5 of the typed password. */
        public String password;
        public String nickname = "";
        public String face = "";
        public BigDecimal balance = BigDecimal.ZERO;
        public BigDecimal frozen = BigDecimal.ZERO;
        public int rewardPoints;
        /** Ticket money (购票金). */
        public int specialPoints;
        /** The member who invited this one, 0 for none. */
        public int referrerId;
        /** Points and shop coins (寄拍币) per shop id (0 = the platform); rewardPoints is the points' sum. */
        public Map<Integer, Integer> shopPoints = new LinkedHashMap<>();
        public Map<Integer, Integer> shopCoins = new LinkedHashMap<>();
        /** Pay password as the app sends it (RxTool.Md5 of the 6 digits); null until a card is added. */
        public String payPwd;
        /** Bank card (开户): holder, ID number, card number, bank and its number, phone; cardNo null = none. */
        public String hldName;
        public String cerNum;
        public String cardNo;
        public String bankName;
        public String bankNumber;
        public String tel;
        /** Has read the platform bulletin. */
        public boolean readNotice;
        /** Taps the auction screens reported as too fast (addIllegalClicks), summed. */
        public int illegalClicks;

        public boolean hasCard() {
            return cardNo != null;
        }

        /** Nickname, else the mobile masked as 138****0001. */
        public String displayName() {
            return nickname != null && !nickname.isEmpty() ? nickname
                    : mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
        }
    }

    /** Which balance a ledger row moves. */
    public enum Account { BALANCE, POINTS, COIN, TICKET, FROZEN }

    /** One movement: amount signed (+ in, - out). */
    public static class LedgerRow {
        public int memberId;
        public Account account;
        /** What it was, as the detail lists show it: 充值, 提现, 转账, 支付订单, 门票退还, ... */
        public String type;
        public BigDecimal amount;
        public int shopId;
        public long time;
        public String remark;
    }

    /** Keys as GetMyAddressListBean / GetDefaultAddressBean read them. */
    public static class Address {
        public int address_id;
        public int member_id;
        public String consignee;
        public String phone;
        public String province_name;
        public String city_name;
        public String area_name;
        public String detailed_address;
        public boolean default_address;
    }

    /** A member's notification; keys as GetMessageDetailListBean reads them. */
    public static class Message {
        public int memberId;
        public String remindTitle;
        public String remindTime;
        public String remindContent;
    }

    public static class OrderLine {
        public int goodsId;
        public int skuId;
        public String name;
        public String img;
        public int goodsType;
        public int count;
        /** Price of one piece: cash, points or coin as goodsType says. */
        public BigDecimal price = BigDecimal.ZERO;
        public int point;
        public int coin;
    }

    /** Logistics step; keys as StepItemBean reads them. */
    public static class Step {
        public String context;
        public String time;
    }

    public static class Order {
        /** order_type: 1 cash goods, 2 points goods, 3 JP auction, 4 points goods consigned, 5 coin goods, 6 PP. */
        public static final int CASH = 1, POINTS = 2, AUCTION = 3, POINTS_CONSIGN = 4, COIN = 5, PP = 6;
        /** order_state (HXYXConstant): 0 unpaid, 1 to send, 2 shipped, 3 done, 4 closed. */
        public static final int UNPAID = 0, TO_SEND = 1, SHIPPED = 2, DONE = 3, CLOSED = 4;
        public int id;
        public String billNo;
        public int memberId;
        public int shopId;
        public int type;
        public int state;
        /** Delivery the buyer chose for points goods: 1 consignment, 2 mail. */
        public int supportType;
        public int auctionId;
        public List<OrderLine> lines = new ArrayList<>();
        /** Sums to pay: cash, points, coin. frozen: deposit held (never null: the list subtracts it). */
        public BigDecimal amount = BigDecimal.ZERO;
        public int points;
        public int coin;
        public BigDecimal frozen = BigDecimal.ZERO;
        public double freight;
        /** Snapshot at creation (null when the member has none: the app then asks for one). */
        public Address address;
        /** Server clock, ms; payDeadline = order_end_time_long * 1000. */
        public long created;
        public long payDeadline;
        public long paidAt;
        public long shippedAt;
        public long confirmedAt;
        public String logisticsNo;
        public String logisticsCompany;
        public String logisticsCode;
        public List<Step> steps = new ArrayList<>();
        public boolean deleted;
    }

    /** The app's clock zone (MyApplication sets GMT+8). */
    public static final TimeZone ZONE = TimeZone.getTimeZone("GMT+8");
    public static final long GOODS_PAY_WINDOW = 30 * 60_000L;
    public static final long AUCTION_PAY_WINDOW = 24 * 3600_000L;

    private final SecureRandom random = new SecureRandom();
    public final JsonObject seed;
    public final List<Member> members = new ArrayList<>();
    public final List<Catalog.Shop> shops = new ArrayList<>();
    public final List<Goods> goods = new ArrayList<>();
    public final List<Auction> auctions = new ArrayList<>();
    public final List<Catalog.TimeSlot> slots = new ArrayList<>();
    public final List<Catalog.Room> rooms = new ArrayList<>();
    public final List<Catalog.Bank> banks = new ArrayList<>();
    public final List<Catalog.Bulletin> bulletins = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Address> addresses = new ArrayList<>();
    public final List<LedgerRow> ledger = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    /** The server's root URL ("http://127.0.0.1:port/"), set when it starts. */
    public volatile String baseUrl = "";
    private int sequence = 1000;
    private final Map<String, Member> tokens = new LinkedHashMap<>();
    /** The last SMS code "sent" to each mobile. */
    private final Map<String, String> smsOutbox = new LinkedHashMap<>();
    /** Moves the server's clock (tests let auctions start and end). */
    private volatile long clockOffset;

    public Store(JsonObject seed) {
        this.seed = seed;
        load(System.currentTimeMillis());
    }

    public static Store seeded() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(in).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("seed.json unreadable", e);
        }
    }

    /** The server's clock, in milliseconds. */
    public long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    public void advance(long millis) {
        clockOffset += millis;
    }

    public synchronized Member addMember(String mobile, String password) {
        Member m = new Member();
        m.id = members.size() + 1;
        m.mobile = mobile;
        m.password = password;
        members.add(m);
        return m;
    }

    public synchronized Member byMobile(String mobile) {
        for (Member m : members) {
            if (m.mobile.equals(mobile)) {
                return m;
            }
        }
        return null;
    }

    public synchronized Member byId(int id) {
        return id >= 1 && id <= members.size() ? members.get(id - 1) : null;
    }

    public synchronized Member byToken(String token) {
        return tokens.get(token);
    }

    public synchronized String login(Member m) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, m);
        return token;
    }

    /** "Sends" a 6-digit code: printed on the console and kept for the check (and for tests). */
    public synchronized String sendSms(String mobile) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsOutbox.put(mobile, code);
        System.out.println("server> sms to " + mobile + ": " + code);
        return code;
    }

    public synchronized String lastSms(String mobile) {
        return smsOutbox.get(mobile);
    }

    /** True once per sent code: a used code is gone. */
    public synchronized boolean checkSms(String mobile, String code) {
        if (code != null && code.equals(smsOutbox.get(mobile))) {
            smsOutbox.remove(mobile);
            return true;
        }
        return false;
    }

    // ---- seed -------------------------------------------------------------------------------

    /**
     * Fills the state from the seed. Auction times are relative to the server's start t0
     * (start_min, minutes); time slots to the start of t0's hour (from_h, to_h).
     */
    private void load(long t0) {
        Gson gson = new Gson();
        long hour = t0 - Math.floorMod(t0, 3600_000L);
        for (JsonElement e : array("members")) {
            Member m = gson.fromJson(e, Member.class);
            m.id = members.size() + 1;
            m.password = md5(m.password);
            m.payPwd = m.payPwd == null ? null : md5(m.payPwd);
            for (int p : m.shopPoints.values()) {
                m.rewardPoints += p;
            }
            members.add(m);
        }
        shops.addAll(gson.fromJson(array("shops"), new TypeToken<List<Catalog.Shop>>() {}.getType()));
        goods.addAll(gson.fromJson(array("goods"), new TypeToken<List<Goods>>() {}.getType()));
        rooms.addAll(gson.fromJson(array("rooms"), new TypeToken<List<Catalog.Room>>() {}.getType()));
        banks.addAll(gson.fromJson(array("banks"), new TypeToken<List<Catalog.Bank>>() {}.getType()));
        bulletins.addAll(gson.fromJson(array("bulletins"), new TypeToken<List<Catalog.Bulletin>>() {}.getType()));
        addresses.addAll(gson.fromJson(array("addresses"), new TypeToken<List<Address>>() {}.getType()));
        for (JsonElement e : array("slots")) {
            Catalog.TimeSlot s = new Catalog.TimeSlot();
            s.start = hour + e.getAsJsonObject().get("from_h").getAsLong() * 3600_000L;
            s.end = hour + e.getAsJsonObject().get("to_h").getAsLong() * 3600_000L;
            slots.add(s);
        }
        for (JsonElement e : array("auctions")) {
            JsonObject o = e.getAsJsonObject();
            Auction a = gson.fromJson(o, Auction.class);
            a.start = t0 + o.get("start_min").getAsLong() * 60_000L;
            a.end = a.start + o.get("minutes").getAsLong() * 60_000L;
            if (a.auctionType == null) {
                a.auctionType = a.pp ? "拼拍" : "竞拍";
            }
            a.startPrice = money(a.startPrice);
            a.offerRange = money(a.offerRange);
            a.mktPrice = money(a.mktPrice);
            for (JsonElement b : o.has("bids") ? o.getAsJsonArray("bids") : new JsonArray()) {
                JsonArray bid = b.getAsJsonArray(); // [member, amount, minutes after the start]
                a.offers.add(new Offer(bid.get(0).getAsInt(), money(bid.get(1).getAsBigDecimal()),
                        a.start + bid.get(2).getAsLong() * 60_000L));
            }
            for (JsonElement holder : o.has("ticket_holders") ? o.getAsJsonArray("ticket_holders") : new JsonArray()) {
                a.tickets.add(new Ticket(holder.getAsInt(), 1, a.fares, a.start - 3600_000L));
            }
            auctions.add(a);
        }
    }

    private JsonArray array(String key) {
        return seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
    }

    // ---- shared helpers -----------------------------------------------------------------------

    /** Absolute URL of a path below the server's root (seed image paths); absolute ones stay. */
    public String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : baseUrl + path;
    }

    /** Two decimals, as prices are shown ("650.00"). */
    public static BigDecimal money(BigDecimal amount) {
        return amount.setScale(2, java.math.RoundingMode.HALF_UP);
    }

    /** "yyyy-MM-dd HH:mm:ss" in GMT+8, as the app parses times. */
    public static String time(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(ZONE);
        return f.format(new Date(ms));
    }

    /** RxTool.Md5: lowercase hex MD5 of the UTF-8 text. */
    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A fresh id for orders, addresses, carts, ... (from 1001 on, unlike member ids). */
    public synchronized int nextId() {
        return ++sequence;
    }

    public synchronized Catalog.Shop shop(int id) {
        for (Catalog.Shop s : shops) {
            if (s.id == id) {
                return s;
            }
        }
        return null;
    }

    public synchronized Goods goods(int id) {
        for (Goods g : goods) {
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    public synchronized Catalog.Room room(int id) {
        for (Catalog.Room r : rooms) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    /** The auction, settled first (null when unknown). */
    public synchronized Auction auction(int id) {
        for (Auction a : auctions) {
            if (a.id == id) {
                return settle(a);
            }
        }
        return null;
    }

    /** Every auction, each settled first (call it before reading orders / messages too). */
    public synchronized List<Auction> settledAuctions() {
        for (Auction a : auctions) {
            settle(a);
        }
        return new ArrayList<>(auctions);
    }

    public synchronized Order order(int id) {
        for (Order o : orders) {
            if (o.id == id && !o.deleted) {
                return o;
            }
        }
        return null;
    }

    public synchronized Address defaultAddress(int memberId) {
        Address first = null;
        for (Address a : addresses) {
            if (a.member_id == memberId) {
                if (a.default_address) {
                    return a;
                }
                first = first == null ? a : first;
            }
        }
        return first;
    }

    public synchronized boolean checkPayPassword(Member m, String md5) {
        return m.payPwd != null && m.payPwd.equals(md5);
    }

    /** What the member holds in that account (points and coin: of that shop; 0 = platform). */
    public synchronized BigDecimal available(Member m, Account account, int shopId) {
        switch (account) {
            case BALANCE: return m.balance;
            case FROZEN: return m.frozen;
            case TICKET: return BigDecimal.valueOf(m.specialPoints);
            case POINTS: return BigDecimal.valueOf(m.shopPoints.getOrDefault(shopId, 0));
            default: return BigDecimal.valueOf(m.shopCoins.getOrDefault(shopId, 0));
        }
    }

    /** Adds to the account (amount > 0) and writes the ledger row. */
    public synchronized void credit(Member m, Account account, BigDecimal amount, int shopId, String type, String remark) {
        move(m, account, amount, shopId, type, remark);
    }

    /** Takes from the account and writes the ledger row; false (nothing changed) when it holds less. */
    public synchronized boolean debit(Member m, Account account, BigDecimal amount, int shopId, String type, String remark) {
        if (available(m, account, shopId).compareTo(amount) < 0) {
            return false;
        }
        move(m, account, amount.negate(), shopId, type, remark);
        return true;
    }

    private void move(Member m, Account account, BigDecimal amount, int shopId, String type, String remark) {
        int n = amount.intValue();
        switch (account) {
            case BALANCE: m.balance = m.balance.add(amount); break;
            case FROZEN: m.frozen = m.frozen.add(amount); break;
            case TICKET: m.specialPoints += n; break;
            case POINTS: m.shopPoints.merge(shopId, n, Integer::sum); m.rewardPoints += n; break;
            default: m.shopCoins.merge(shopId, n, Integer::sum);
        }
        LedgerRow row = new LedgerRow();
        row.memberId = m.id;
        row.account = account;
        row.type = type;
        row.amount = amount;
        row.shopId = shopId;
        row.time = now();
        row.remark = remark;
        ledger.add(row);
    }

    /** Writes a member message (UserMessageManagerActivity lists them). */
    public synchronized Message message(Member m, String title, String content) {
        Message msg = new Message();
        msg.memberId = m.id;
        msg.remindTitle = title;
        msg.remindTime = time(now());
        msg.remindContent = content;
        messages.add(msg);
        return msg;
    }

    private Order newOrder(Member m, int shopId, int type, long payWindow) {
        Order o = new Order();
        o.id = nextId();
        o.memberId = m.id;
        o.shopId = shopId;
        o.type = type;
        o.created = now();
        o.payDeadline = o.created + payWindow;
        o.billNo = time(o.created).replaceAll("\\D", "") + o.id;
        Address a = defaultAddress(m.id);
        o.address = a == null ? null : new Gson().fromJson(new Gson().toJson(a), Address.class);
        orders.add(o);
        return o;
    }

    /**
     * An unpaid goods order (type 1 cash, 2 points or 4 when a points goods is consigned, 5
     * coin); takes the count from the SKU's stock. Refusal 400 "库存不足" when it has less.
     */
    public synchronized Order createGoodsOrder(Member m, Goods g, Sku sku, int count, int supportType) {
        if (sku.stock < count) {
            throw new Call.Refusal(400, "库存不足");
        }
        sku.stock -= count;
        int type = g.type == Goods.CASH ? Order.CASH : g.type == Goods.COIN ? Order.COIN
                : supportType == 1 ? Order.POINTS_CONSIGN : Order.POINTS;
        Order o = newOrder(m, g.shopId, type, GOODS_PAY_WINDOW);
        o.supportType = supportType;
        OrderLine line = new OrderLine();
        line.goodsId = g.id;
        line.skuId = sku.id;
        line.name = g.name;
        line.img = g.img;
        line.goodsType = g.type;
        line.count = count;
        line.point = g.point;
        line.coin = g.coin;
        line.price = BigDecimal.valueOf(sku.price);
        o.lines.add(line);
        if (g.type == Goods.CASH) {
            o.amount = money(line.price.multiply(BigDecimal.valueOf(count)));
        }
        o.points = g.type == Goods.POINTS ? g.point * count : 0;
        o.coin = g.type == Goods.COIN ? g.coin * count : 0;
        return o;
    }

    /** The unpaid order of a won auction (type 3 JP, 6 PP) at the final price; a held deposit is its frozen_amt. */
    public synchronized Order createAuctionOrder(Auction a, Member winner) {
        Order o = newOrder(winner, a.shopId, a.pp ? Order.PP : Order.AUCTION, AUCTION_PAY_WINDOW);
        o.auctionId = a.id;
        o.amount = a.currentPrice();
        o.frozen = a.deposits.getOrDefault(winner.id, BigDecimal.ZERO);
        OrderLine line = new OrderLine();
        line.goodsId = a.goodsId;
        line.name = a.name;
        line.img = a.images.isEmpty() ? "" : a.images.get(0);
        line.count = 1;
        line.price = o.amount;
        o.lines.add(line);
        return o;
    }

    /**
     * Once an auction is over, decides it, once: SOLD -> the top offer wins, gets the order and a
     * message (a PP order, which the app can't pay, is paid from the balance at once, as payOrder
     * would); PP_FAILED (too few tickets at the start) -> every ticket is refunded to where it
     * was paid from (balance / ticket money) with a message; UNSOLD -> nothing. Then every JP
     * deposit but the winner's goes back to the balance. Called by auction(id) and
     * settledAuctions(), i.e. lazily whenever an auction is read.
     */
    public synchronized Auction settle(Auction a) {
        int state = a.state(now());
        if (a.settled || state < Auction.UNSOLD) {
            return a;
        }
        a.settled = true;
        if (state == Auction.SOLD) {
            Member winner = byId(a.top().memberId);
            a.winnerId = a.top().memberId;
            if (winner != null) {
                Order o = createAuctionOrder(a, winner);
                a.orderId = o.id;
                message(winner, a.pp ? "拼拍成功" : "竞拍成功", "恭喜您以¥" + a.currentPrice() + "拍得「" + a.name
                        + (a.pp ? "」。" : "」，请在24小时内完成支付。"));
                if (a.pp && OrderRoutes.charge(this, winner, o) == null) {
                    OrderRoutes.paid(this, winner, o);
                }
            }
        } else if (state == Auction.PP_FAILED) {
            a.failed = true;
            for (Ticket t : a.tickets) {
                Member m = byId(t.memberId);
                if (m != null && !t.refunded) {
                    t.refunded = true;
                    credit(m, t.buyType == 2 ? Account.TICKET : Account.BALANCE, BigDecimal.valueOf(t.amount),
                            a.shopId, "门票退还", a.name);
                    message(m, "拼拍失败", "「" + a.name + "」未达到拼成人数，门票¥" + t.amount + "已退还。");
                }
            }
        }
        for (Map.Entry<Integer, BigDecimal> d : a.deposits.entrySet()) {
            if (d.getKey() != a.winnerId) {
                debit(byId(d.getKey()), Account.FROZEN, d.getValue(), a.shopId, "保证金释放", a.name);
                credit(byId(d.getKey()), Account.BALANCE, d.getValue(), a.shopId, "保证金释放", a.name);
            }
        }
        return a;
    }
}
