/*
 * Holds one day's auction slots as a list of DataBean entries. Each slot carries its bounds twice:
 * as "HH:mm" text for display and as epoch numbers for arithmetic. Nothing here ties the two forms
 * together, so they agree only as far as the answer does. The state is a separate int and is not
 * derived from the times.
 */
package com.ixtalio.yptauction.ui.main.bean;

import java.util.List;

/**
 * Auction time slots of one day.
 */
public class AuctionTimeListBean {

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
     * One slot. auction_state is a plain int with no range check, so a value outside 0 to 2 is
     * kept as sent and readers have to handle it.
     */
    public static class DataBean {

        /**
         * "HH:mm".
         */
        private String start_time;
        /**
         * "HH:mm".
         */
        private String end_time;
        /**
         * Slot start in seconds since the epoch.
         */
        private long start_time_long;
        /**
         * A long, like start_time_long: epoch seconds grow past Integer.MAX_VALUE (2147483647), so
         * an int field would overflow.
         */
        private long end_time_long;
        /**
         * 0 not started, 1 running, 2 finished.
         */
        private int auction_state;

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public long getStart_time_long() {
            return start_time_long;
        }

        public void setStart_time_long(long start_time_long) {
            this.start_time_long = start_time_long;
        }

        public long getEnd_time_long() {
            return end_time_long;
        }

        public void setEnd_time_long(long end_time_long) {
            this.end_time_long = end_time_long;
        }

        public int getAuction_state() {
            return auction_state;
        }

        public void setAuction_state(int auction_state) {
            this.auction_state = auction_state;
        }
    }
}
