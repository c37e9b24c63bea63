/*
 * Carries a list of invited members from the server, each a DataBean with an id, name, phone
 * number and a count of further invitees. A JSON mapper sets the outer status fields and the list
 * through the setters. A DataBean is a plain holder with no behaviour, so whatever receives it
 * sees the values exactly as parsed.
 */
package com.ixtalio.yptauction.ui.me.extension.bean;

import java.util.List;

/**
 * Members invited by a member. A tapped DataBean is posted through EventBus.
 */
public class UserExtensionListBean {

    private int code;
    private String message;
    /**
     * Null rather than empty when the reply has no data key.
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stays 0 when the entry has no id, which cannot be told apart from a real id of 0.
         */
        private int member_id;
        private String name;
        private String mobile;
        /**
         * How many members this one invited in turn; a row with 0 cannot be opened.
         */
        private int count;

        public int getMember_id() {
            return member_id;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
