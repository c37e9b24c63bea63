// Part of the server's replacement (see ReplacementServer): the catalog the areas share — shops,
// goods with their SKUs, auctions (JP 竞拍 and PP 拼拍) with offers and tickets, the time slots,
// private rooms, banks and the platform bulletin. Plain classes; Store fills them from seed.json.
package ypt.server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Catalog {

    public static class Shop {
        public int id;
        public String name;
        /** Image paths below the server's root (Store.url makes them absolute). */
        public String logo;
        public int followCount;
        public List<String> exhibition = new ArrayList<>();
    }

    public static class Sku {
        public int id;
        public double price;
        public int stock;
        /** Spec values shown on the SKU chooser, e.g. "金色", "16g". */
        public List<String> specs = new ArrayList<>();
    }

    public static class Goods {
        public static final int CASH = 1, POINTS = 2, COIN = 4;
        public int id;
        public int shopId;
        public String name;
        /** 1 cash (元), 2 points (积分), 4 shop coin (寄拍币, only in its shop). */
        public int type;
        /** Price of one piece for points / coin goods; cash goods are priced by their SKUs. */
        public int point;
        public int coin;
        public double price;
        public double mktPrice;
        public String img;
        public List<String> gallery = new ArrayList<>();
        public String intro = "";
        public int isConsume;
        /** Delivery of points goods: 1 consignment (寄拍) only, 2 mail (邮寄) only, other both. */
        public int supportType;
        public List<Sku> skus = new ArrayList<>();

        public Sku sku(int skuId) {
            for (Sku s : skus) {
                if (s.id == skuId) {
                    return s;
                }
            }
            return null;
        }
    }

    public static class Offer {
        public int memberId;
        public BigDecimal amount;
        public long time;

        public Offer(int memberId, BigDecimal amount, long time) {
            this.memberId = memberId;
            this.amount = amount;
            this.time = time;
        }
    }

    /** A PP entry ticket; buyType 1 paid from the balance, 2 from ticket money (购票金). */
    public static class Ticket {
        public int memberId;
        public int buyType;
        public int amount;
        public long time;
        public boolean refunded;

        public Ticket(int memberId, int buyType, int amount, long time) {
            this.memberId = memberId;
            this.buyType = buyType;
            this.amount = amount;
            this.time = time;
        }
    }

    public static class Auction {
        /** auction_state as the detail screens and list adapters switch on it. */
        public static final int NOT_STARTED = 0, BIDDING = 1, UNSOLD = 2, SOLD = 3, PP_FAILED = 6;
        public int id;
        /** PP = brand / 拼拍 auction: members buy a ticket (fares) before they may bid. */
        public boolean pp;
        public int shopId;
        /** The goods it came from (a consigned order's goods), 0 for none. */
        public int goodsId;
        public String name;
        public String title = "";
        public String description = "";
        /** HTML. */
        public String intro = "";
        public List<String> images = new ArrayList<>();
        /** 竞拍 / 拼拍 / 积分寄拍 / 寄拍币寄拍 (the JP detail checks for 寄拍币寄拍). */
        public String auctionType;
        public BigDecimal startPrice;
        public BigDecimal offerRange;
        public BigDecimal mktPrice;
        /** Deposit share of the next offer, with its percent sign: the detail cuts the last char. */
        public String ensureProportion = "20%";
        public BigDecimal offerReward = BigDecimal.ZERO;
        public BigDecimal transactionReward = BigDecimal.ZERO;
        /** PP ticket price (auction_fares) and the tickets needed for the group to form. */
        public int fares;
        public int groupSize;
        /** Server clock, ms. */
        public long start;
        public long end;
        /** The member who consigned it (mailing member), 0 for the platform's own. */
        public int consignorId;
        /** Private room, 0 = public lists. */
        public int roomId;
        public int accessCount;
        /** In time order, each above the one before: the last is the highest. */
        public List<Offer> offers = new ArrayList<>();
        public List<Ticket> tickets = new ArrayList<>();
        /** JP deposits held (member id -> amount), from each bidder's first offer until Store.settle. */
        public Map<Integer, BigDecimal> deposits = new LinkedHashMap<>();
        /** Set once by Store.settle. */
        public boolean settled;
        public boolean failed;
        public int winnerId;
        public int orderId;

        public Offer top() {
            return offers.isEmpty() ? null : offers.get(offers.size() - 1);
        }

        /** The highest offer, null before the first one. */
        public BigDecimal currentPrice() {
            return offers.isEmpty() ? null : top().amount;
        }

        public int ticketCount() {
            int n = 0;
            for (Ticket t : tickets) {
                n += t.refunded ? 0 : 1;
            }
            return n;
        }

        public boolean hasTicket(int memberId) {
            for (Ticket t : tickets) {
                if (t.memberId == memberId && !t.refunded) {
                    return true;
                }
            }
            return false;
        }

        /** Tickets still missing for a PP group (差N人拼成). */
        public int difference() {
            return Math.max(0, groupSize - ticketCount());
        }

        /**
         * 0 before the start; PP with too few tickets at the start: 6; 1 until the end (a PP also
         * ends when an offer reaches the market price); then 3 with offers, 2 (流拍) without.
         */
        public int state(long now) {
            if (failed) {
                return PP_FAILED;
            }
            if (now < start) {
                return NOT_STARTED;
            }
            if (pp && ticketCount() < groupSize) {
                return PP_FAILED;
            }
            boolean over = now >= end || pp && top() != null && top().amount.compareTo(mktPrice) >= 0;
            if (!over) {
                return BIDDING;
            }
            return offers.isEmpty() ? UNSOLD : SOLD;
        }
    }

    /** A session of the day (e.g. 14:00–17:00, shown as "14点场"); auctions belong by start time. */
    public static class TimeSlot {
        public long start;
        public long end;

        public int state(long now) {
            return now < start ? 0 : now < end ? 1 : 2;
        }

        public boolean holds(Auction a) {
            return a.start >= start && a.start < end;
        }

        public static String hhmm(long ms) {
            SimpleDateFormat f = new SimpleDateFormat("HH:mm");
            f.setTimeZone(Store.ZONE);
            return f.format(new Date(ms));
        }
    }

    /** Private area (客户专区): its auctions have roomId = id. */
    public static class Room {
        public int id;
        public String name;
        public String image;
        public String password;
        /** Members who entered the password once. */
        public Set<Integer> unlocked = new LinkedHashSet<>();
    }

    /** Keys as GetAllBankNameListBean reads them. */
    public static class Bank {
        public String bank_name;
        public String bank_number;
    }

    /** Keys as NoticeManagerBean reads them. */
    public static class Bulletin {
        public String platform_bulletin_title;
        public String platform_bulletin_time;
        public String platform_bulletin_content;
    }
}
