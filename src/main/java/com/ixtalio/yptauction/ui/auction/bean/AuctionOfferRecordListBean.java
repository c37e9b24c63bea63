/*
 * Holds one response of the bid record list: a status code and message, total_count, and the page
 * of bids in data. Fields carry the JSON key names so a mapper filling by field or setter name
 * finds them. Nothing here converts or checks values.
 */
package com.ixtalio.yptauction.ui.auction.bean;

import java.util.List;

/**
 * Bids of one auction, newest first.
 */
public class AuctionOfferRecordListBean {

    private int code;
    private String message;
    private int total_count;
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One bid: the bidder's id and name, the amount and the time, each read through its getter.
     */
    public static class DataBean {

        private int member_id;
        private String member_name;
        /**
         * Held as a String, so the bean does no number parsing or rounding of the amount.
         */
        private String offer_amt;
        /**
         * "yyyy-MM-dd HH:mm:ss".
         */
        private String offer_time;

        public int getMember_id() {
            return member_id;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public String getOffer_amt() {
            return offer_amt;
        }

        public void setOffer_amt(String offer_amt) {
            this.offer_amt = offer_amt;
        }

        public String getOffer_time() {
            return offer_time;
        }

        public void setOffer_time(String offer_time) {
            this.offer_time = offer_time;
        }
    }
}
