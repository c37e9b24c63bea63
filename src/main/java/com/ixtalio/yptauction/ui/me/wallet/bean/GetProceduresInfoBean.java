/*
 * Holds the server reply with the cash-out fee rule: a percentage and a minimum fee inside one
 * DataBean. Both values are doubles, so any fee a caller computes from them is done in floating
 * point.
 */
package com.ixtalio.yptauction.ui.me.wallet.bean;

/**
 * Cash-out fee rule.
 */
public class GetProceduresInfoBean {

    private int code;
    private String message;
    /**
     * Null when the key is absent, so callers need a check before reading the rule.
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
         * Fee as a whole-number percent, e.g. 0.6 means 0.6 %.
         */
        private double percentage;
        /**
         * Minimum fee in yuan.
         */
        private double min_procedures_amt;

        public double getPercentage() {
            return percentage;
        }

        public void setPercentage(double percentage) {
            this.percentage = percentage;
        }

        public double getMin_procedures_amt() {
            return min_procedures_amt;
        }

        public void setMin_procedures_amt(double min_procedures_amt) {
            this.min_procedures_amt = min_procedures_amt;
        }
    }
}
