/*
 * Wraps the ranking response: status code, message and a list of ranked entries in data. Only
 * plain getters and setters, named after the JSON keys, sit between the parsed JSON and the screen
 * that reads them.
 */
package com.ixtalio.yptauction.ui.auction.bean;

import java.util.List;

/**
 * Ranking of the bidders of one auction.
 */
public class AuctionRankingListBean {

    private int code;
    private String message;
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One ranked entry with member_name, offer_count, profit_rank and member_img.
     */
    public static class DataBean {

        private String member_name;
        private int offer_count;
        /**
         * Accumulated income, shown after "累计收益¥".
         */
        private String profit_rank;
        /**
         * The image is kept as a string; the bean loads nothing itself.
         */
        private String member_img;

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public int getOffer_count() {
            return offer_count;
        }

        public void setOffer_count(int offer_count) {
            this.offer_count = offer_count;
        }

        public String getProfit_rank() {
            return profit_rank;
        }

        public void setProfit_rank(String profit_rank) {
            this.profit_rank = profit_rank;
        }

        public String getMember_img() {
            return member_img;
        }

        public void setMember_img(String member_img) {
            this.member_img = member_img;
        }
    }
}
