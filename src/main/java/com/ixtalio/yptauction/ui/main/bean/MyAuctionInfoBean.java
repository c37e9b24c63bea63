/*
 * Carries a member's auction summary as Gson builds it from a response: a code, a message and one
 * DataBean of counts, plus the next auction time and an auction id. Both classes implement
 * Serializable, so a filled instance can go into a Bundle or Intent extra or be written with Java
 * serialization.
 */
package com.ixtalio.yptauction.ui.main.bean;

import java.io.Serializable;

public class MyAuctionInfoBean implements Serializable {
    /**
     * Fixed version id for Java serialization. Keeping it unchanged lets data written before a
     * compatible field change still be read, while changing it makes old data fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -645914925386394258L;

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
     * Must also be Serializable because the outer object holds it in a non-transient field.
     * Without it, serializing MyAuctionInfoBean would throw NotSerializableException whenever data
     * is not null.
     */
    public static class DataBean implements Serializable {

        private int member_id;
        private int already_bought_num;
        private int refund_num;
        private int clinch_num;
        private int not_begin_num;
        /**
         * Kept as the text the response sends; nothing here parses it into a date or a number.
         */
        private String next_auction_time;
        private int auction_id;
        private int expired_num;

        public int getMember_id() {
            return member_id;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public int getAlready_bought_num() {
            return already_bought_num;
        }

        public void setAlready_bought_num(int already_bought_num) {
            this.already_bought_num = already_bought_num;
        }

        public int getRefund_num() {
            return refund_num;
        }

        public void setRefund_num(int refund_num) {
            this.refund_num = refund_num;
        }

        public int getClinch_num() {
            return clinch_num;
        }

        public void setClinch_num(int clinch_num) {
            this.clinch_num = clinch_num;
        }

        public int getExpired_num() {
            return expired_num;
        }

        public void setExpired_num(int expired_num) {
            this.expired_num = expired_num;
        }

        public int getNot_begin_num() {
            return not_begin_num;
        }

        public void setNot_begin_num(int not_begin_num) {
            this.not_begin_num = not_begin_num;
        }

        public String getNext_auction_time() {
            return next_auction_time;
        }

        public void setNext_auction_time(String next_auction_time) {
            this.next_auction_time = next_auction_time;
        }

        public int getAuction_id() {
            return auction_id;
        }

        public void setAuction_id(int auction_id) {
            this.auction_id = auction_id;
        }
    }
}
