/*
 * Holds a paged list result: a code, a message, two totals and a list of DataBean entries. Each
 * entry describes a room with ids, a name, a state, times, a notice flag, a password and a mailing
 * member, plus a list of RoomDateTimesBean start and end pairs. All members are plain get/set
 * pairs with no checks. The entry and time-pair classes are Serializable, so entries can be
 * written with Java serialization on their own, while the outer result class cannot.
 */
package com.ixtalio.yptauction.ui.auction.bean;

import java.io.Serializable;
import java.util.List;

public class PrivateAreaListBean {

    private int code;
    private String message;
    private int total_count;
    private int total_page;
    /**
     * Null until set. The getter returns the stored reference, so callers should check for null
     * before iterating and will see any edits made through other holders of the same list.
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

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding,
     * removing or retyping a field changes that value, and streams written with the old shape then
     * fail to read with InvalidClassException.
     */
    public static class DataBean implements Serializable {

        private int auction_id;
        private int room_id;
        private int special_performance_id;
        private String room_name;
        private String room_url;
        /**
         * Similar-sounding times use three types here: int, String and long. Values must be
         * converted explicitly between them, and an int stops at 2147483647, while the long fields
         * below hold far larger values.
         */
        private int start_time;
        private String end_time;
        private int onlooker_of_num;
        private int membership_level;
        /**
         * Declared as Object, so its runtime type depends on whatever fills it, and callers must
         * check that type before casting. Serializing the entry throws NotSerializableException if
         * the value held does not implement Serializable.
         */
        private Object grade_point;
        private int room_state;
        private long auction_start_time;
        private long auction_end_time;
        /**
         * Serialized together with the entry, so the list instance and each RoomDateTimesBean in
         * it must be Serializable; a null list is written as null.
         */
        private List<RoomDateTimesBean> room_date_times;
        /**
         * The getter uses the is prefix because the field is a primitive boolean, so bean-style
         * tools see a property named notice, which reads false when unset.
         */
        private boolean notice;
        /**
         * Kept as a plain string and passed through its accessors unchanged, like every other
         * field.
         */
        private String room_password;
        private String mailing_member_name;
        private String mailing_member_img;
        private int mailing_member_id;

        public String getRoom_password() {
            return room_password;
        }

        public void setRoom_password(String room_password) {
            this.room_password = room_password;
        }

        public long getAuction_end_time() {
            return auction_end_time;
        }

        public void setAuction_end_time(long auction_end_time) {
            this.auction_end_time = auction_end_time;
        }

        public int getMailing_member_id() {
            return mailing_member_id;
        }

        public void setMailing_member_id(int mailing_member_id) {
            this.mailing_member_id = mailing_member_id;
        }

        public String getMailing_member_img() {
            return mailing_member_img;
        }

        public void setMailing_member_img(String mailing_member_img) {
            this.mailing_member_img = mailing_member_img;
        }

        public String getMailing_member_name() {
            return mailing_member_name;
        }

        public void setMailing_member_name(String mailing_member_name) {
            this.mailing_member_name = mailing_member_name;
        }

        public boolean isNotice() {
            return notice;
        }

        public void setNotice(boolean notice) {
            this.notice = notice;
        }

        public long getAuction_start_time() {
            return auction_start_time;
        }

        public void setAuction_start_time(long auction_start_time) {
            this.auction_start_time = auction_start_time;
        }

        public int getRoom_id() {
            return room_id;
        }

        public void setRoom_id(int room_id) {
            this.room_id = room_id;
        }

        public int getSpecial_performance_id() {
            return special_performance_id;
        }

        public void setSpecial_performance_id(int special_performance_id) {
            this.special_performance_id = special_performance_id;
        }

        public String getRoom_name() {
            return room_name;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public String getRoom_url() {
            return room_url;
        }

        public void setRoom_url(String room_url) {
            this.room_url = room_url;
        }

        public int getStart_time() {
            return start_time;
        }

        public void setStart_time(int start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getOnlooker_of_num() {
            return onlooker_of_num;
        }

        public void setOnlooker_of_num(int onlooker_of_num) {
            this.onlooker_of_num = onlooker_of_num;
        }

        public int getMembership_level() {
            return membership_level;
        }

        public void setMembership_level(int membership_level) {
            this.membership_level = membership_level;
        }

        public Object getGrade_point() {
            return grade_point;
        }

        public void setGrade_point(Object grade_point) {
            this.grade_point = grade_point;
        }

        public int getRoom_state() {
            return room_state;
        }

        public void setRoom_state(int room_state) {
            this.room_state = room_state;
        }

        public int getAuction_id() {
            return auction_id;
        }

        public void setAuction_id(int auction_id) {
            this.auction_id = auction_id;
        }

        public List<RoomDateTimesBean> getRoom_date_times() {
            return room_date_times;
        }

        public void setRoom_date_times(List<RoomDateTimesBean> room_date_times) {
            this.room_date_times = room_date_times;
        }

        /**
         * Serializable because it is reached through DataBean's list, and serializing an entry
         * would fail without it. Nothing checks that start_time is at or before end_time, so a
         * pair of 200 and 100 is kept as given.
         */
        public static class RoomDateTimesBean implements Serializable {
            private long start_time;
            private long end_time;

            public long getStart_time() {
                return start_time;
            }

            public void setStart_time(long start_time) {
                this.start_time = start_time;
            }

            public long getEnd_time() {
                return end_time;
            }

            public void setEnd_time(long end_time) {
                this.end_time = end_time;
            }
        }
    }
}
