/*
 * Status code, message and a single int count. data is a primitive, so a missing value reads as 0
 * and looks the same as a real count of zero.
 */
package com.ixtalio.yptauction.ui.main.bean;

/**
 * Number of members already admitted to brand auctions; code 0 means success.
 */
public class HomePPNumBean {

    private int code;
    private String message;
    private int data;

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

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
