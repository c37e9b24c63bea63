package com.ixtalio.yptauction.ui.main.bean;

import java.util.List;

/**
 * Brand auctions shown on the home page (up to four slots).
 */
public class HomeHotBean {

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
     * Strings as the server sends them: auction_id is parsed with Integer.valueOf by the caller,
     * the ticket price and the planned start time are shown as text.
     */
    public static class DataBean {

        private String auction_id;
        private String thumbnail;
        /**
         * Ticket price, shown after "门票¥".
         */
        private String auction_fares;
        /**
         * Planned start, shown as "计划…开始".
         */
        private String auction_time;

        public String getAuction_id() {
            return auction_id;
        }

        public void setAuction_id(String auction_id) {
            this.auction_id = auction_id;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getAuction_fares() {
            return auction_fares;
        }

        public void setAuction_fares(String auction_fares) {
            this.auction_fares = auction_fares;
        }

        public String getAuction_time() {
            return auction_time;
        }

        public void setAuction_time(String auction_time) {
            this.auction_time = auction_time;
        }
    }
}
