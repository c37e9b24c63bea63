/*
 * Gson target of the phone answer, in which data is a single object rather than a list; the field
 * names must match the JSON keys.
 */
package com.ixtalio.yptauction.ui.splash.bean;

/**
 * Customer service phone answer. The number arrives as HTML text and callers strip the tags.
 */
public class GetTelBean {

    private int code;
    private String message;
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
         * Null when the key is missing, and getData itself returns null when data is absent, so
         * both need checking.
         */
        private String customer_service_tel;

        public String getCustomer_service_tel() {
            return customer_service_tel;
        }

        public void setCustomer_service_tel(String customer_service_tel) {
            this.customer_service_tel = customer_service_tel;
        }
    }
}
