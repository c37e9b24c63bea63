/*
 * Carries the finish-result response: status code, message and a single data object rather than a
 * list. data stays null when it was never set.
 */
package com.ixtalio.yptauction.ui.auction.bean;

/**
 * Result of a finished auction: the winner and the order created for him.
 */
public class GetAuctioningFinishResultBean {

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

    public static class DataBean {

        /**
         * Both ids are int, so when they are never set they stay 0.
         */
        private int member_id;
        private int order_id;

        public int getMember_id() {
            return member_id;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }
    }
}
