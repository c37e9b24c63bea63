package com.ixtalio.yptauction.ui.main.bean;

import java.util.List;

/**
 * Shop entrance images of the home page, parsed with fastjson (no-arg constructor and setters).
 * data holds image urls, the first two are shown.
 */
public class GetPointJpbImageBean {

    private int code;
    private String message;
    private List<String> data;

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

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
