/*
 * Holds a status, a message and one DataBean describing an auction. Every DataBean field is a
 * string, so numeric values such as the id and the fares arrive as text, and any parsing happens
 * in the reader. data stays null when the answer has none.
 */
package com.ixtalio.yptauction.ui.main.bean;

/**
 * The member's next brand auction shown on the auction tab; code 0 means success.
 */
public class MyAuctionGoodsDjsBean {

    private int code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * An empty auction_id means there is none, and Integer.valueOf("") throws
     * NumberFormatException, so readers check for empty before parsing.
     */
    public static class DataBean {

        /**
         * Parsed with Integer.valueOf by the caller; empty when there is none.
         */
        private String auction_id;
        private String thumbnail;
        private String goods_name;
        /**
         * The fares text is not parsed or formatted here; any currency sign is added by the
         * reader.
         */
        private String auction_fares;
        /**
         * Shown as is when it reads "已结束".
         */
        private String auction_state;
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

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getAuction_fares() {
            return auction_fares;
        }

        public void setAuction_fares(String auction_fares) {
            this.auction_fares = auction_fares;
        }

        /**
         * Compare this text with equals, not ==. == on strings tests identity, and a parsed string
         * is a different object from the literal even when the characters match.
         */
        public String getAuction_state() {
            return auction_state;
        }

        public void setAuction_state(String auction_state) {
            this.auction_state = auction_state;
        }

        public String getAuction_time() {
            return auction_time;
        }

        public void setAuction_time(String auction_time) {
            this.auction_time = auction_time;
        }
    }
}
