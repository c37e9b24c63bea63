/*
 * Holds the server reply with a member's direct and indirect invite counts: a status code, a
 * message and a list of count entries. The outer object and the nested DataBean are plain mutable
 * holders that a JSON mapper fills through their setters; nothing here checks or computes a value.
 */
package com.ixtalio.yptauction.ui.me.extension.bean;

import java.util.List;

/**
 * Numbers of members a member invited directly and indirectly; the first entry of data is shown.
 */
public class DirectAndindirectCountOfMemberBean {

    /**
     * Stays 0 when the reply lacks the key, since int fields default to zero.
     */
    private int code;
    private String message;
    /**
     * Null when the key is absent, so a caller reading the first entry must check for null and for
     * an empty list first.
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
         * Both counts stay 0 when their key is missing from the entry.
         */
        private int direct_count;
        private int indirect_count;

        public int getDirect_count() {
            return direct_count;
        }

        public void setDirect_count(int direct_count) {
            this.direct_count = direct_count;
        }

        public int getIndirect_count() {
            return indirect_count;
        }

        public void setIndirect_count(int indirect_count) {
            this.indirect_count = indirect_count;
        }
    }
}
