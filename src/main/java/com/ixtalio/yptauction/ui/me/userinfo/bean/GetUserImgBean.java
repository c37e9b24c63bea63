package com.ixtalio.yptauction.ui.me.userinfo.bean;

/**
 * Answer of the avatar upload: the url the uploaded image can be loaded from.
 */
public class GetUserImgBean {

    private int code;
    private String message;
    private String url;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
