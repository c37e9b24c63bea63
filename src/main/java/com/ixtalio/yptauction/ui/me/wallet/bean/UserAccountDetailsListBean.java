/*
 * Holds one page of the member's balance history: a status code, a message, the overall number of
 * entries and this page's entries as DataBean rows. total_count covers all pages while data holds
 * only the current one, so a pager can compare the two to decide whether more pages remain. Each
 * row carries display-ready strings: the kind, the time, a second line, a signed amount and a
 * cash-out error text.
 */
package com.ixtalio.yptauction.ui.me.wallet.bean;

import java.util.List;

/**
 * One page of the balance transactions.
 */
public class UserAccountDetailsListBean {

    private int code;
    private String message;
    /**
     * Counts entries across all pages, not the size of data; stays 0 when absent.
     */
    private int total_count;
    /**
     * Null when the key is missing; an empty list marks a page with no entries.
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kind of transaction, e.g. "充值".
         */
        private String type;
        /**
         * Kept as text in whatever format the server sends; no date parsing happens here.
         */
        private String time;
        /**
         * Second line under the kind, e.g. the order number.
         */
        private String leftdown;
        /**
         * With its sign; "+" amounts are shown in red.
         */
        private String amount;
        /**
         * Reason of a failed cash out, empty otherwise.
         */
        private String cash_out_error;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getLeftdown() {
            return leftdown;
        }

        public void setLeftdown(String leftdown) {
            this.leftdown = leftdown;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCash_out_error() {
            return cash_out_error;
        }

        public void setCash_out_error(String cash_out_error) {
            this.cash_out_error = cash_out_error;
        }
    }
}
