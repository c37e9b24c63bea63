/*
 * Holds one page of the goods list as Gson builds it from a response body: a status code and
 * message, the totals, and the items in data. Gson matches JSON keys to these field names exactly
 * as written, so renaming a field stops it from being filled. A key absent from the response
 * leaves an int at 0 and a String or list at null. AuctionFragment reads total_count to decide
 * whether load-more may fetch another page, and hands data to its list adapters.
 */
package com.ixtalio.yptauction.ui.main.bean;

import java.util.List;

public class AuctionGoodsListBean {

    private int code;
    private String message;
    /**
     * Total number of items across all pages. AuctionFragment stops load-more once its adapter
     * holds at least this many; for example, 20 shown of a total_count of 20 ends paging. If the
     * key is missing this stays 0, so any loaded list already counts as complete.
     */
    private int total_count;
    private int total_page;
    /**
     * Items of this page only, not of the whole list. AuctionFragment replaces its list with them
     * for page 1 and appends them for later pages. This is null when the response has no data key,
     * and the fragment handles that like an empty page.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One goods entry in an auction list. Gson fills every field from the item's key of the same
     * name, and nothing here parses or checks the values.
     */
    public static class DataBean {

        private int good_id;
        private int auction_id;
        private String auction_state;
        private String good_img_url;
        private String good_name;
        /**
         * Prices and the offer count are kept as the text the response carries; nothing in this
         * class converts them to numbers.
         */
        private String current_price;
        private String start_price;
        private String final_price;
        private String offer_count;
        private String auction_start_time;
        private String auction_end_time;
        private int auction_start_time_long;
        private int auction_end_time_long;
        private int access_count;
        /**
         * Typed as Object, so Gson stores whatever JSON value arrives here: null, a String, a
         * Double, a Boolean, a List or a Map. Callers must check the runtime type before using it.
         */
        private Object down_auction_reason;
        private int difference;
        private int is_fares;
        private int auction_fares;
        /**
         * stype and s_type are read from two different JSON keys and kept apart; setting one does
         * not touch the other.
         */
        private String stype;
        private String s_type;
        private String mailing_member_img;
        private int mailing_member_id;
        private String mailing_member_name;

        public String getS_type() {
            return s_type;
        }

        public void setS_type(String s_type) {
            this.s_type = s_type;
        }

        public String getStype() {
            return stype;
        }

        public void setStype(String stype) {
            this.stype = stype;
        }

        public String getMailing_member_img() {
            return mailing_member_img;
        }

        public void setMailing_member_img(String mailing_member_img) {
            this.mailing_member_img = mailing_member_img;
        }

        public int getMailing_member_id() {
            return mailing_member_id;
        }

        public void setMailing_member_id(int mailing_member_id) {
            this.mailing_member_id = mailing_member_id;
        }

        public String getMailing_member_name() {
            return mailing_member_name;
        }

        public void setMailing_member_name(String mailing_member_name) {
            this.mailing_member_name = mailing_member_name;
        }

        public int getGood_id() {
            return good_id;
        }

        public void setGood_id(int good_id) {
            this.good_id = good_id;
        }

        public int getAuction_id() {
            return auction_id;
        }

        public void setAuction_id(int auction_id) {
            this.auction_id = auction_id;
        }

        public String getAuction_state() {
            return auction_state;
        }

        public void setAuction_state(String auction_state) {
            this.auction_state = auction_state;
        }

        public String getGood_img_url() {
            return good_img_url;
        }

        public void setGood_img_url(String good_img_url) {
            this.good_img_url = good_img_url;
        }

        public String getGood_name() {
            return good_name;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(String current_price) {
            this.current_price = current_price;
        }

        public String getStart_price() {
            return start_price;
        }

        public void setStart_price(String start_price) {
            this.start_price = start_price;
        }

        public String getFinal_price() {
            return final_price;
        }

        public void setFinal_price(String final_price) {
            this.final_price = final_price;
        }

        public String getOffer_count() {
            return offer_count;
        }

        public void setOffer_count(String offer_count) {
            this.offer_count = offer_count;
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

        public int getAuction_start_time_long() {
            return auction_start_time_long;
        }

        public void setAuction_start_time_long(int auction_start_time_long) {
            this.auction_start_time_long = auction_start_time_long;
        }

        public int getAuction_end_time_long() {
            return auction_end_time_long;
        }

        public void setAuction_end_time_long(int auction_end_time_long) {
            this.auction_end_time_long = auction_end_time_long;
        }

        public int getAccess_count() {
            return access_count;
        }

        public void setAccess_count(int access_count) {
            this.access_count = access_count;
        }

        public Object getDown_auction_reason() {
            return down_auction_reason;
        }

        public void setDown_auction_reason(Object down_auction_reason) {
            this.down_auction_reason = down_auction_reason;
        }

        public int getIs_fares() {
            return is_fares;
        }

        public void setIs_fares(int is_fares) {
            this.is_fares = is_fares;
        }

        public int getAuction_fares() {
            return auction_fares;
        }

        public void setAuction_fares(int auction_fares) {
            this.auction_fares = auction_fares;
        }

        public int getDifference() {
            return difference;
        }

        public void setDifference(int difference) {
            this.difference = difference;
        }
    }
}
