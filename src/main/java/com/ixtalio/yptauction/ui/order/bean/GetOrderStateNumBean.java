/*
 * Holds one reply with three order counts: waiting for payment, waiting to be shipped and waiting
 * to be received. The counts sit in a single DataBean, and each one defaults to 0 when its key is
 * absent.
 */
package com.ixtalio.yptauction.ui.order.bean;

/**
 * Order counts per state for the Me tab badges, parsed with fastjson.
 */
public class GetOrderStateNumBean {

    private int code;
    private String message;
    /**
     * Null when the key is absent; a caller should check it before reading any count.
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
         * Named in camelCase, unlike the snake_case keys of the other replies, so the JSON keys
         * are expected in that spelling too.
         */
        private int waitPay;
        private int waitSendGoods;
        private int waitReceiveGoods;

        public int getWaitPay() {
            return waitPay;
        }

        public void setWaitPay(int waitPay) {
            this.waitPay = waitPay;
        }

        public int getWaitSendGoods() {
            return waitSendGoods;
        }

        public void setWaitSendGoods(int waitSendGoods) {
            this.waitSendGoods = waitSendGoods;
        }

        public int getWaitReceiveGoods() {
            return waitReceiveGoods;
        }

        public void setWaitReceiveGoods(int waitReceiveGoods) {
            this.waitReceiveGoods = waitReceiveGoods;
        }
    }
}
