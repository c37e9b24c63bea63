package com.ixtalio.yptauction.ui.login.bean;

/**
 * Answer of the mobile check before an SMS code is sent; only message is read ("成功" lets the code
 * go out).
 */
public class LoginCheckMobileBean {

    private int code;
    private String message;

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
}
