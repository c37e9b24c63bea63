package com.ixtalio.yptauction.ui.me.wallet.bean;

/**
 * Answer of a cash out or transfer: code 0 means done, data and message carry the text to show.
 */
public class CashOutIntroBean {

    private int code;
    private String data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
