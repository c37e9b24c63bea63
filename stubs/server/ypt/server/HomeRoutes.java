// Part of the server's replacement (see ReplacementServer): the home tab, the auction tab's header and lists' extras, notices.
package ypt.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ypt.server.Catalog.Auction;
import ypt.server.Catalog.Ticket;

public class HomeRoutes {

    static void register(ReplacementServer server) {
        Store store = server.store;
        // HomeBannerBean: the banner images
        server.auction("getFirstPageImgInfos", call -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement img : store.seed.getAsJsonArray("banners")) {
                list.add(Map.of("img_url", store.url(img.getAsString())));
            }
            return Reply.ok(list);
        });
        // GetPointJpbImageBean: the point shop's (goodsType 2) and the JPB shop's (5) two images
        server.auction("queryGoodsImg", call -> {
            JsonElement images = store.seed.getAsJsonObject("goods_images").get(call.param("goodsType"));
            List<String> list = new ArrayList<>();
            for (JsonElement img : images == null ? new JsonArray() : images.getAsJsonArray()) {
                list.add(store.url(img.getAsString()));
            }
            return Reply.ok(list);
        });
        // GetAuctionIndexBean (金景特卖): the platform's public JP auctions not over yet, soonest
        // first, as [auction id, image, name, price]
        server.auction("getIndexAuctionImgApi", call -> {
            List<Object> list = new ArrayList<>();
            for (Auction a : open(store, false, Auction.BIDDING)) {
                if (a.consignorId == 0 && list.size() < 2) {
                    String price = Store.money(a.currentPrice() == null ? a.startPrice : a.currentPrice()).toPlainString();
                    list.add(List.of(String.valueOf(a.id), image(store, a), a.name, price));
                }
            }
            return Reply.ok(list);
        });
        // HomeHotBean: the next four public PP auctions not started, soonest first ("计划HH:mm开始")
        server.auction("getPpAuctionGoodsForHomePage", call -> {
            List<Object> list = new ArrayList<>();
            for (Auction a : open(store, true, Auction.NOT_STARTED)) {
                if (list.size() < 4) {
                    list.add(ppItem(store, a));
                }
            }
            return Reply.ok(list);
        });
        // HomePPNumBean: members holding a ticket of a PP not over yet ("N人已获得入场资格")
        server.auction("getNumberOfPeople", call -> {
            Set<Integer> people = new LinkedHashSet<>();
            for (Auction a : open(store, true, Auction.BIDDING)) {
                for (Ticket t : a.tickets) {
                    if (!t.refunded) {
                        people.add(t.memberId);
                    }
                }
            }
            return Reply.ok(people.size());
        });
        // MyAuctionInfoBean: the member's PP tickets (bought, won, refunded, not started, over)
        // and the nearest session not over yet among them
        server.auction("getMyAuctionInfo", call -> {
            Store.Member m = call.requireMember("memberId");
            Map<String, Object> d = new LinkedHashMap<>();
            int bought = 0, clinch = 0, refund = 0, notBegin = 0, expired = 0;
            Auction next = null;
            synchronized (store) {
                long now = store.now();
                for (Auction a : store.settledAuctions()) {
                    for (Ticket t : a.tickets) {
                        if (t.memberId != m.id) {
                            continue;
                        }
                        int state = a.state(now);
                        bought++;
                        refund += t.refunded ? 1 : 0;
                        clinch += state == Auction.SOLD && a.winnerId == m.id ? 1 : 0;
                        notBegin += state == Auction.NOT_STARTED ? 1 : 0;
                        expired += state >= Auction.UNSOLD ? 1 : 0;
                        if (state <= Auction.BIDDING && (next == null || a.start < next.start)) {
                            next = a;
                        }
                    }
                }
            }
            d.put("member_id", m.id);
            d.put("already_bought_num", bought);
            d.put("clinch_num", clinch);
            d.put("refund_num", refund);
            d.put("not_begin_num", notBegin);
            d.put("expired_num", expired);
            d.put("next_auction_time", next == null ? "" : Store.time(next.start));
            d.put("auction_id", next == null ? 0 : next.id);
            return Reply.ok(d);
        });
        // NoticeManagerBean: the newest platform bulletin (null when there is none)
        server.auction("queryPlatformBulletin", call -> {
            synchronized (store) {
                return Reply.ok(store.bulletins.isEmpty() ? null : store.bulletins.get(store.bulletins.size() - 1));
            }
        });
        // The pop-up once per member: the newest bulletin's text the first time (marked read
        // then), "已读" afterwards, "没有公告" when there is none
        server.auction("isPlatformBulletin", call -> {
            Store.Member m = call.requireMember("member_id");
            synchronized (store) {
                if (store.bulletins.isEmpty()) {
                    return Reply.ok("没有公告");
                }
                if (m.readNotice) {
                    return Reply.ok("已读");
                }
                m.readNotice = true;
                return Reply.ok(plainText(store.bulletins.get(store.bulletins.size() - 1).platform_bulletin_content));
            }
        });
        // MyAuctionGoodsDjsBean (拼拍新品): the next public PP not started; when none is left, the
        // last one to start ("已结束" once over); data null when there is no PP at all
        server.auction("getPpAuctionGoodsDjs", call -> {
            List<Auction> next = open(store, true, Auction.NOT_STARTED);
            List<Auction> all = open(store, true, Auction.PP_FAILED);
            if (all.isEmpty()) {
                return Reply.ok(null);
            }
            Auction a = next.isEmpty() ? all.get(all.size() - 1) : next.get(0);
            int state = a.state(store.now());
            Map<String, Object> d = ppItem(store, a);
            d.put("goods_name", a.name);
            d.put("auction_state", state == Auction.NOT_STARTED ? "未开始" : state == Auction.BIDDING ? "拼拍中" : "已结束");
            return Reply.ok(d);
        });
    }

    /** Public auctions (PP or JP) whose state is at most maxState (e.g. BIDDING: not over), by start. */
    private static List<Auction> open(Store store, boolean pp, int maxState) {
        List<Auction> list = new ArrayList<>();
        synchronized (store) {
            for (Auction a : store.settledAuctions()) {
                if (a.pp == pp && a.roomId == 0 && a.state(store.now()) <= maxState) {
                    list.add(a);
                }
            }
        }
        list.sort(Comparator.comparingLong(a -> a.start));
        return list;
    }

    /** HomeHotBean.DataBean / MyAuctionGoodsDjsBean.DataBean: ids and fares as strings. */
    private static Map<String, Object> ppItem(Store store, Auction a) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("auction_id", String.valueOf(a.id));
        d.put("thumbnail", image(store, a));
        d.put("auction_fares", String.valueOf(a.fares));
        d.put("auction_time", Catalog.TimeSlot.hhmm(a.start));
        return d;
    }

    private static String image(Store store, Auction a) {
        return a.images.isEmpty() ? "" : store.url(a.images.get(0));
    }

    /** The bulletin's (entity-escaped) HTML as the plain text the pop-up shows. */
    static String plainText(String escapedHtml) {
        String html = escapedHtml.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"");
        return html.replaceAll("</p>\\s*<p>", "\n").replaceAll("<[^>]*>", "").replace("&amp;", "&").trim();
    }
}
