/*
 * Holds the banner answer as a status code, a message and a list of DataBean entries, each
 * carrying only an image url. No list is created here, so getData() returns null until setData is
 * called.
 */
package com.ixtalio.yptauction.ui.main.bean;

import java.util.List;

/**
 * Home page banner answer: one entry per banner image.
 */
public class HomeBannerBean {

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

    public static class DataBean {

        private String img_url;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }
}
