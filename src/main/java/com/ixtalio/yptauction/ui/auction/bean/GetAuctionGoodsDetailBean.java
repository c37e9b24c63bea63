/*
 * Holds the result of a goods detail request as plain data. The outer object carries a numeric
 * code, a message, two paging totals and one nested DataBean with the goods, shop and auction
 * values. Neither class has any logic. Each field is reached through a matching get/set pair that
 * stores or returns it unchanged, so whatever fills the object decides every value and nothing
 * here checks them.
 */
package com.ixtalio.yptauction.ui.auction.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Unset int fields read as 0 and unset object fields read as null, so a caller cannot tell a
 * missing code or total from a real zero.
 */
public class GetAuctionGoodsDetailBean {
    private int code;
    private DataBean data;
    private String message;
    /**
     * The paging totals sit beside a single data object rather than a list, and nothing here ties
     * them to data or checks that total_page is consistent with total_count.
     */
    private int total_count;
    private int total_page;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns null until setData has been called, so callers reading nested values must check for
     * null first.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    /**
     * Static nested, so it can be created without an outer instance; it mixes public fields with
     * private ones, and every field also has an accessor pair.
     */
    public static class DataBean {
        /**
         * This field and the two interval fields below are public, so code may read or write them
         * directly or through the accessors; both paths reach the same storage, so a setter is not
         * the only way a value can change.
         */
        public int app_click_upper_limit;
        public int android_minimum_click_interval;
        /**
         * No check keeps the minimum interval at or below the maximum. For example, a minimum of
         * 500 and a maximum of 300 are stored as given, so any code picking a value between them
         * must guard that order itself.
         */
        public int android_maximum_click_interval;
        private String transaction_reward;
        private int vip_level;
        private int stype;
        private String auction_type;
        /**
         * This price, auction_start_amt and offer_range are held as strings, so arithmetic on them
         * needs parsing first, and a non-numeric value only fails at that point; current_price is
         * the only BigDecimal.
         */
        private String mktprice;
        private int follow_count;
        private int remind_flag;
        /**
         * BigDecimal keeps decimal values exact: 0.1 plus 0.2 gives 0.3, without the binary
         * rounding a double shows. Compare values with compareTo, because equals also compares
         * scale, so 1.0 and 1.00 are not equal.
         */
        private BigDecimal current_price;
        private String good_name;
        private String auction_start_amt;
        private String offer_range;
        private String ensure_proportion;
        /**
         * Public like the click fields above, so it can be changed without going through its
         * setter.
         */
        public int android_get_notice_interval;
        private String offer_reward;
        /**
         * Start and end times are plain strings with no parsing or order check, so an end before
         * the start is stored as given, and comparing them as text only orders them correctly if
         * both use the same fixed-width format.
         */
        private String auction_start_time;
        private String auction_end_time;
        private String shop_name;
        private String shop_logo;
        private String shop_collect;
        private String good_title;
        private String good_description;
        private int shop_id;
        private String intro;
        private int auction_state;
        /**
         * Stored as the given list reference: the setter and getter pass it through without
         * copying, so edits made through any holder show in all of them, and it is null until set.
         */
        private List<String> good_imgs;
        private int auction_fares;

        public int getApp_click_upper_limit() {
            return app_click_upper_limit;
        }

        public void setApp_click_upper_limit(int app_click_upper_limit) {
            this.app_click_upper_limit = app_click_upper_limit;
        }

        public int getAndroid_minimum_click_interval() {
            return android_minimum_click_interval;
        }

        public void setAndroid_minimum_click_interval(int android_minimum_click_interval) {
            this.android_minimum_click_interval = android_minimum_click_interval;
        }

        public int getAndroid_maximum_click_interval() {
            return android_maximum_click_interval;
        }

        public void setAndroid_maximum_click_interval(int android_maximum_click_interval) {
            this.android_maximum_click_interval = android_maximum_click_interval;
        }

        public int getAndroid_get_notice_interval() {
            return android_get_notice_interval;
        }

        public void setAndroid_get_notice_interval(int android_get_notice_interval) {
            this.android_get_notice_interval = android_get_notice_interval;
        }

        public String getTransaction_reward() {
            return transaction_reward;
        }

        public void setTransaction_reward(String transaction_reward) {
            this.transaction_reward = transaction_reward;
        }

        public int getVip_level() {
            return vip_level;
        }

        public void setVip_level(int vip_level) {
            this.vip_level = vip_level;
        }

        public int getStype() {
            return stype;
        }

        public void setStype(int stype) {
            this.stype = stype;
        }

        public String getAuction_type() {
            return auction_type;
        }

        public void setAuction_type(String auction_type) {
            this.auction_type = auction_type;
        }

        public String getMktprice() {
            return mktprice;
        }

        public void setMktprice(String mktprice) {
            this.mktprice = mktprice;
        }

        public int getFollow_count() {
            return follow_count;
        }

        public void setFollow_count(int follow_count) {
            this.follow_count = follow_count;
        }

        public int getRemind_flag() {
            return remind_flag;
        }

        public void setRemind_flag(int remind_flag) {
            this.remind_flag = remind_flag;
        }

        /**
         * Returns null if never set, unlike the int fields, which fall back to 0.
         */
        public BigDecimal getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(BigDecimal current_price) {
            this.current_price = current_price;
        }

        public String getGood_name() {
            return good_name;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }

        public String getAuction_start_amt() {
            return auction_start_amt;
        }

        public void setAuction_start_amt(String auction_start_amt) {
            this.auction_start_amt = auction_start_amt;
        }

        public String getOffer_range() {
            return offer_range;
        }

        public void setOffer_range(String offer_range) {
            this.offer_range = offer_range;
        }

        public String getEnsure_proportion() {
            return ensure_proportion;
        }

        public void setEnsure_proportion(String ensure_proportion) {
            this.ensure_proportion = ensure_proportion;
        }

        public String getOffer_reward() {
            return offer_reward;
        }

        public void setOffer_reward(String offer_reward) {
            this.offer_reward = offer_reward;
        }

        public String getAuction_start_time() {
            return auction_start_time;
        }

        public void setAuction_start_time(String auction_start_time) {
            this.auction_start_time = auction_start_time;
        }

        public String getAuction_end_time() {
            return auction_end_time;
        }

        public void setAuction_end_time(String auction_end_time) {
            this.auction_end_time = auction_end_time;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }

        public String getShop_collect() {
            return shop_collect;
        }

        public void setShop_collect(String shop_collect) {
            this.shop_collect = shop_collect;
        }

        public String getGood_title() {
            return good_title;
        }

        public void setGood_title(String good_title) {
            this.good_title = good_title;
        }

        public String getGood_description() {
            return good_description;
        }

        public void setGood_description(String good_description) {
            this.good_description = good_description;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public int getAuction_state() {
            return auction_state;
        }

        public void setAuction_state(int auction_state) {
            this.auction_state = auction_state;
        }

        public List<String> getGood_imgs() {
            return good_imgs;
        }

        public void setGood_imgs(List<String> good_imgs) {
            this.good_imgs = good_imgs;
        }

        public int getAuction_fares() {
            return auction_fares;
        }

        public void setAuction_fares(int auction_fares) {
            this.auction_fares = auction_fares;
        }
    }
}
