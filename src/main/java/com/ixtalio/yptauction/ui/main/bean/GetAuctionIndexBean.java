package com.ixtalio.yptauction.ui.main.bean;

import java.util.List;

/**
 * Two recommended auctions of the home page, parsed with fastjson. Each entry of data is a
 * positional list of strings: [0] auction id, [1] image url, [3] price shown after "¥"; [2] is not
 * read.
 */
public class GetAuctionIndexBean {

    private int code;
    private String message;
    private List<List<String>> data;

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

    public List<List<String>> getData() {
        return data;
    }

    public void setData(List<List<String>> data) {
        this.data = data;
    }
}
