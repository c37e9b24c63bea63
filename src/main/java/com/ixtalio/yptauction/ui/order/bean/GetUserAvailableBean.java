package com.ixtalio.yptauction.ui.order.bean;

import java.math.BigDecimal;

public class GetUserAvailableBean {

    private int code;
    private DataBean data;
    private String message;
    /**
     * total_count and total_page are primitive ints, so they read as 0 when never set.
     */
    private int total_count;
    private int total_page;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    /**
     * Mixes primitive ints, which read as 0 when unset, with boxed Double and BigDecimal values,
     * which read as null, so callers must null-check the money fields before arithmetic or
     * unboxing.
     */
    public static class DataBean {
     private String fund_no;
        /**
         * Kept as a String rather than a boolean, so any flag value passes through as text and
         * callers interpret it.
         */
        private String is_can_you_enter;
        private String error_msg;
        private int user_shop_points;
        private int user_shop_coin;
        /**
         * available_balance is a Double while the other money fields are BigDecimal;
         * getAvailable_balance returns the boxed value, so assigning a null result to a double
         * throws NullPointerException.
         */
        private Double available_balance;
        /**
         * BigDecimal keeps exact decimal values, so 0.1 stays 0.1 rather than the nearest binary
         * double.
         */
        private BigDecimal wait_entry_amt;
        private BigDecimal reward_total_amt;
        private int reward_total_accumulate_points;

        public String getFund_no() {
            return fund_no;
        }

        public void setFund_no(String fund_no) {
            this.fund_no = fund_no;
        }

        public String getIs_can_you_enter() {
            return is_can_you_enter;
        }

        public void setIs_can_you_enter(String is_can_you_enter) {
            this.is_can_you_enter = is_can_you_enter;
        }

        public String getError_msg() {
            return error_msg;
        }

        public void setError_msg(String error_msg) {
            this.error_msg = error_msg;
        }

        public BigDecimal getWait_entry_amt() {
            return wait_entry_amt;
        }

        public void setWait_entry_amt(BigDecimal wait_entry_amt) {
            this.wait_entry_amt = wait_entry_amt;
        }

        public BigDecimal getReward_total_amt() {
            return reward_total_amt;
        }

        public void setReward_total_amt(BigDecimal reward_total_amt) {
            this.reward_total_amt = reward_total_amt;
        }

        public int getUser_shop_points() {
            return user_shop_points;
        }

        public void setUser_shop_points(int user_shop_points) {
            this.user_shop_points = user_shop_points;
        }

        public int getUser_shop_coin() {
            return user_shop_coin;
        }

        public void setUser_shop_coin(int user_shop_coin) {
            this.user_shop_coin = user_shop_coin;
        }

        public Double getAvailable_balance() {
            return available_balance;
        }

        public void setAvailable_balance(Double available_balance) {
            this.available_balance = available_balance;
        }

        public int getReward_total_accumulate_points() {
            return reward_total_accumulate_points;
        }

        public void setReward_total_accumulate_points(int reward_total_accumulate_points) {
            this.reward_total_accumulate_points = reward_total_accumulate_points;
        }

        public int getReward_total_accumulate_coin() {
            return reward_total_accumulate_coin;
        }

        public void setReward_total_accumulate_coin(int reward_total_accumulate_coin) {
            this.reward_total_accumulate_coin = reward_total_accumulate_coin;
        }

        /**
         * Declared after its accessors, which Java allows since field order does not affect
         * access; like the other int fields it reads 0 until set.
         */
        private int reward_total_accumulate_coin;

    }
}
