/*
 * Holds one reply with a list of tracking steps, each a DataBean with a description and a time
 * string. The list keeps the order in which it was received; nothing here sorts it.
 */
package com.ixtalio.yptauction.ui.order.bean;

import java.util.List;

/**
 * Logistics tracking steps of an order, newest first.
 */
public class StepItemBean {

    private int code;
    private String message;
    /**
     * Null when the key is absent; an empty list means no steps were listed.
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
         * What happened at this step.
         */
        private String context;
        /**
         * Plain text; no date parsing or ordering by time happens here.
         */
        private String time;

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
