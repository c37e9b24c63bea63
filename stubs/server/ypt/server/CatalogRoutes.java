// Part of the server's replacement (see ReplacementServer): the read-only catalog calls several
// areas share (goods, auction lists and detail, time slots, shops, banks, articles, customer
// service, app update) and the generated images and APK their URLs point at.
package ypt.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import ypt.server.Catalog.Auction;
import ypt.server.Catalog.Goods;
import ypt.server.Catalog.Shop;

/**
 * Registers the catalog calls, which filter Store's goods, auctions, shops and banks into the maps
 * the client's beans read, and pages the lists by pageNumber and dataCount; the image and APK
 * routes build their bytes on each request.
 */
public class CatalogRoutes {

    static void register(ReplacementServer server) {
        Store store = server.store;
        // goods lists and one goods' detail (HomePointListImageBean); memberId only fills user_coin
        server.auction("queryGoodsInfo", call -> {
            int type = call.intParam("goodsType", 0);
            int id = call.intParam("goodsId", 0);
            int shopId = call.intParam("goodsShopId", 0);
            String name = call.param("goodsName", "");
            Store.Member m = store.byId(call.intParam("memberId", 0));
            List<Object> list = new ArrayList<>();
            synchronized (store) {
                for (Goods g : store.goods) {
                    if ((type == 0 || g.type == type) && (id == 0 || g.id == id) && (shopId == 0 || g.shopId == shopId)
                            && g.name.contains(name)) {
                        list.add(goodsItem(store, g, m));
                    }
                }
            }
            return page(call, list);
        });
        // JP auctions: of a time slot (startTimeLong/endTimeLong, seconds, taken as given: 0..0
        // holds none; the slot-less lists send none), a room (room_id; else public ones only), a
        // shop (shop_id), a search (goodSearchValue)
        server.auction("getOrdinarySceneAuctionGoodInfo", call -> page(call, auctionItems(store, call, false)));
        // PP auctions of a slot; listType 1 = only those memberId holds a ticket for
        server.auction("getPpOrdinarySceneAuctionGoodInfo", call -> page(call, auctionItems(store, call, true)));
        server.auction("queryResAuctionGood", call -> {
            synchronized (store) {
                Auction a = store.auction(call.intParam("auctionId"));
                if (a == null) {
                    throw new Call.Refusal(400, "拍品不存在");
                }
                a.accessCount++;
                return Reply.ok(detail(store, a));
            }
        });
        server.auction("queryTimeIntervalSettings", call -> {
            List<Object> list = new ArrayList<>();
            for (Catalog.TimeSlot s : store.slots) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("start_time", Catalog.TimeSlot.hhmm(s.start));
                m.put("end_time", Catalog.TimeSlot.hhmm(s.end));
                m.put("start_time_long", s.start / 1000);
                m.put("end_time_long", s.end / 1000);
                m.put("auction_state", s.state(store.now()));
                list.add(m);
            }
            return Reply.ok(list);
        });
        // "此时段还有N场未开始": the slot's auctions (auctionType 0 JP, 3 PP) not started yet
        server.auction("getRemainingAuction", call -> {
            int n = 0;
            synchronized (store) {
                long from = parse(call.param("startTime", "")), to = parse(call.param("endTime", ""));
                boolean pp = call.intParam("auctionType", 0) == 3;
                boolean bought = call.intParam("listType", 0) == 1;
                int memberId = call.intParam("memberId", 0);
                for (Auction a : store.settledAuctions()) {
                    if (a.pp == pp && a.roomId == 0 && (from == 0 || a.start >= from && a.start < to)
                            && (!bought || a.hasTicket(memberId)) && a.state(store.now()) == Auction.NOT_STARTED) {
                        n++;
                    }
                }
            }
            return Reply.ok(n);
        });
        server.auction("queryShopInfos", call -> {
            List<Object> list = new ArrayList<>();
            String search = call.param("searchValue", "");
            for (Shop s : store.shops) {
                if (s.name.contains(search)) {
                    list.add(shopItem(store, s));
                }
            }
            return page(call, list);
        });
        server.auction("getShopInfos", call -> {
            Shop s = store.shop(call.intParam("shopId"));
            if (s == null) {
                throw new Call.Refusal(400, "店铺不存在");
            }
            return Reply.ok(List.of(shopItem(store, s)));
        });
        server.auction("queryBankDetails", call -> {
            List<Object> list = new ArrayList<>();
            for (Catalog.Bank b : store.banks) {
                if (b.bank_name.contains(call.param("searchValue", ""))) {
                    list.add(b);
                }
            }
            return page(call, list);
        });
        server.auction("queryCustomerServiceTel", call ->
                Reply.ok(Map.of("customer_service_tel", store.seed.get("customer_service_tel").getAsString())));
        server.auction("queryAppUpdateInfo", call -> {
            JsonObject v = store.seed.getAsJsonObject("app_version");
            String version = v.get("version").getAsString();
            String url = v.get("down_load_url").getAsString();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("have_update", compareVersions(version, call.param("version", "0")) > 0);
            m.put("update_flag", v.get("update_flag").getAsBoolean());
            m.put("down_load_url", store.url(url.isEmpty() ? "apk/app-" + version + ".apk" : url));
            m.put("version", version);
            m.put("update_remark", v.get("update_remark").getAsString());
            return Reply.ok(m);
        });
        // TimiAgreementBean: top-level article_name and content
        server.route("pages/articles/", call -> {
            JsonElement article = store.seed.getAsJsonObject("articles").get(call.lastSegment());
            if (article == null) {
                throw new Call.Refusal(404, "没有这篇文章");
            }
            return article;
        });
        server.route("img/", call -> new Reply.Raw("image/png", png(call.lastSegment())));
        server.route("apk/", call -> new Reply.Raw("application/vnd.android.package-archive", apk(call.lastSegment())));
    }

    private static Map<String, Object> page(Call call, List<?> list) {
        return Reply.page(list, call.intParam("pageNumber", 1), call.intParam("dataCount", 10));
    }

    /** HomePointListImageBean.DataBean: goods_info and shop_info. */
    static Map<String, Object> goodsItem(Store store, Goods g, Store.Member member) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("goods_id", g.id);
        info.put("goods_name", g.name);
        info.put("goods_type", g.type);
        info.put("goods_point", g.point);
        info.put("goods_coin", g.coin);
        info.put("goods_price", g.price);
        info.put("goods_mkt_price", g.mktPrice);
        info.put("goods_big_img", store.url(g.img));
        info.put("goods_small_img", store.url(g.img));
        info.put("goods_thumbnail_img", store.url(g.img));
        info.put("goods_intro", g.intro);
        info.put("goodsPayCount", payCount(store, g));
        info.put("is_consume", g.isConsume);
        info.put("support_type", g.supportType);
        List<Object> skus = new ArrayList<>();
        for (Catalog.Sku s : g.skus) {
            List<Object> specs = new ArrayList<>();
            for (String spec : s.specs) {
                specs.add(Map.of("spec_value", spec));
            }
            skus.add(Map.of("sku_id", s.id, "sku_price", s.price, "sku_enable_quantity", s.stock,
                    "sku_thumbnail_img", store.url(g.img), "spec_info_list", specs));
        }
        info.put("sku_info", skus);
        List<Object> gallery = new ArrayList<>();
        for (String img : g.gallery) {
            gallery.add(Map.of("big_img_url", store.url(img)));
        }
        info.put("goods_gallery_info", gallery);
        Shop s = store.shop(g.shopId);
        Map<String, Object> shop = new LinkedHashMap<>();
        shop.put("shop_id", g.shopId);
        shop.put("shop_name", s.name);
        shop.put("shop_logo", store.url(s.logo));
        shop.put("user_coin", member == null ? 0 : member.shopCoins.getOrDefault(g.shopId, 0));
        return Map.of("goods_info", info, "shop_info", shop);
    }

    /** Members who paid an order of these goods. */
    private static int payCount(Store store, Goods g) {
        java.util.Set<Integer> buyers = new java.util.HashSet<>();
        for (Store.Order o : store.orders) {
            if (o.paidAt > 0 && o.lines.get(0).goodsId == g.id && o.type != Store.Order.AUCTION && o.type != Store.Order.PP) {
                buyers.add(o.memberId);
            }
        }
        return buyers.size();
    }

    private static List<Object> auctionItems(Store store, Call call, boolean pp) {
        long from = call.intParam("startTimeLong", -1) * 1000L, to = call.intParam("endTimeLong", 0) * 1000L;
        int roomId = call.intParam("room_id", 0);
        int shopId = call.intParam("shop_id", 0);
        String search = call.param("goodSearchValue", "");
        int memberId = call.intParam("memberId", 0);
        boolean bought = call.intParam("listType", 0) == 1;
        List<Object> list = new ArrayList<>();
        synchronized (store) {
            for (Auction a : store.settledAuctions()) {
                if (a.pp == pp && a.roomId == roomId && (shopId == 0 || a.shopId == shopId) && a.name.contains(search)
                        && (from < 0 || a.start >= from && a.start < to) && (!bought || a.hasTicket(memberId))) {
                    list.add(auctionItem(store, a, memberId));
                }
            }
        }
        return list;
    }

    /** AuctionGoodsListBean.DataBean (prices as strings, times as seconds). */
    static Map<String, Object> auctionItem(Store store, Auction a, int memberId) {
        int state = a.state(store.now());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("good_id", a.goodsId);
        m.put("auction_id", a.id);
        m.put("auction_state", String.valueOf(state));
        m.put("good_img_url", a.images.isEmpty() ? "" : store.url(a.images.get(0)));
        m.put("good_name", a.name);
        m.put("current_price", a.currentPrice() == null ? null : a.currentPrice().toPlainString());
        m.put("start_price", a.startPrice.toPlainString());
        m.put("final_price", state == Auction.SOLD ? a.currentPrice().toPlainString() : null);
        m.put("offer_count", String.valueOf(a.offers.size()));
        m.put("auction_start_time", Store.time(a.start));
        m.put("auction_end_time", Store.time(a.end));
        m.put("auction_start_time_long", a.start / 1000);
        m.put("auction_end_time_long", a.end / 1000);
        m.put("access_count", a.accessCount);
        m.put("difference", a.difference());
        m.put("is_fares", a.pp && !a.hasTicket(memberId) ? -1 : 1);
        m.put("auction_fares", a.fares);
        Store.Member consignor = store.byId(a.consignorId);
        m.put("mailing_member_id", a.consignorId);
        m.put("mailing_member_name", consignor == null ? "" : consignor.displayName());
        m.put("mailing_member_img", consignor == null ? "" : store.url(consignor.face));
        return m;
    }

    /** GetAuctionGoodsDetailBean.DataBean, with the client's bid timing settings from the seed. */
    private static Map<String, Object> detail(Store store, Auction a) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : store.seed.getAsJsonObject("auction_settings").entrySet()) {
            m.put(e.getKey(), e.getValue().getAsInt());
        }
        Shop shop = store.shop(a.shopId);
        m.put("auction_state", a.state(store.now()));
        m.put("auction_type", a.auctionType);
        m.put("stype", a.pp ? 1 : 0);
        m.put("vip_level", 0);
        m.put("remind_flag", 0);
        m.put("good_name", a.name);
        m.put("good_title", a.title);
        m.put("good_description", a.description);
        m.put("good_imgs", urls(store, a.images));
        m.put("intro", a.intro);
        m.put("current_price", a.currentPrice());
        m.put("auction_start_amt", a.startPrice.toPlainString());
        m.put("offer_range", a.offerRange.toPlainString());
        m.put("mktprice", a.mktPrice.toPlainString());
        m.put("ensure_proportion", a.ensureProportion);
        m.put("offer_reward", a.offerReward.toPlainString());
        m.put("transaction_reward", a.transactionReward.toPlainString());
        m.put("auction_fares", a.fares);
        m.put("auction_start_time", Store.time(a.start));
        m.put("auction_end_time", Store.time(a.end));
        m.put("shop_id", a.shopId);
        m.put("shop_name", shop.name);
        m.put("shop_logo", store.url(shop.logo));
        m.put("shop_collect", String.valueOf(shop.followCount));
        m.put("follow_count", shop.followCount);
        return m;
    }

    /** CarefullyChooseShopListBean / GetShopInfosBean.DataBean. */
    static Map<String, Object> shopItem(Store store, Shop s) {
        List<Object> images = new ArrayList<>();
        for (String img : s.exhibition) {
            images.add(Map.of("img", store.url(img)));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("shop_id", s.id);
        m.put("shop_name", s.name);
        m.put("shop_logo", store.url(s.logo));
        m.put("follow_count", s.followCount);
        m.put("shop_exhibition_infos", images);
        return m;
    }

    static List<String> urls(Store store, List<String> paths) {
        List<String> list = new ArrayList<>();
        for (String p : paths) {
            list.add(store.url(p));
        }
        return list;
    }

    /** "yyyy-MM-dd HH:mm:ss" (GMT+8) to ms; 0 when empty or unreadable. */
    private static long parse(String time) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(Store.ZONE);
        try {
            return f.parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Dotted versions by number: "1.0.10" > "1.0.9". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0,
                    i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** A 32x32 PNG of one colour, taken from the name's hash. */
    static byte[] png(String name) throws IOException {
        // Every path under img/ gets a picture made from its name's hash rather than from a stored
        // file, so no image path ever gets a 404 here, unlike a real image host, which answers a
        // missing file with not found.
        int rgb = name.hashCode() & 0x7F7F7F | 0x404040;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        for (int y = 0; y < 32; y++) {
            pixels.write(0);
            for (int x = 0; x < 32; x++) {
                pixels.write(rgb >> 16);
                pixels.write(rgb >> 8 & 0xFF);
                pixels.write(rgb & 0xFF);
            }
        }
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
            pixels.writeTo(out);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(32).putInt(32).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(png, "IDAT", deflated.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        ByteBuffer b = ByteBuffer.allocate(12 + data.length).putInt(data.length)
                .put(type.getBytes(StandardCharsets.US_ASCII)).put(data);
        CRC32 crc = new CRC32();
        crc.update(b.array(), 4, 4 + data.length);
        b.putInt((int) crc.getValue());
        png.write(b.array(), 0, b.capacity());
    }

    /** A small archive standing for the APK of that name. */
    static byte[] apk(String name) throws IOException {
        // The archive holds only version.txt with the requested name in it, so the download is not
        // an installable Android package, unlike a real APK.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(name.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }
}
