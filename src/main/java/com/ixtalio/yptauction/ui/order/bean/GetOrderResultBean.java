/*
 * Holds the reply after an order is paid: a status code, a message and one DataBean with two
 * totals, sum_point and sum_coin. The fields are plain holders with no checks.
 */
package com.ixtalio.yptauction.ui.order.bean;

/**
 * Rewards of a paid order, parsed with fastjson.
 */
public class GetOrderResultBean {

    private int code;
    private String message;
    /**
     * Null when the key is absent, so a caller must check it before reading the totals.
     */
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
         * Both totals are ints and stay 0 when their key is missing, so a 0 here cannot tell a
         * zero total from a missing one.
         */
        private int sum_point;
        private int sum_coin;

        public int getSum_point() {
            return sum_point;
        }

        public void setSum_point(int sum_point) {
            this.sum_point = sum_point;
        }

        public int getSum_coin() {
            return sum_coin;
        }

        public void setSum_coin(int sum_coin) {
            this.sum_coin = sum_coin;
        }
    }
}
