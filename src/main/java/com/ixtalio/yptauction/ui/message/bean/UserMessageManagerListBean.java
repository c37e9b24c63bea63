package com.ixtalio.yptauction.ui.message.bean;

/**
 * One page of messages. The messages come as a JSON array in the string notice_json, each element
 * parsed into GetMessageDetailListBean.
 */
public class UserMessageManagerListBean {

    private int code;
    private String message;
    private int total_count;
    private String notice_json;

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

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public String getNotice_json() {
        return notice_json;
    }

    public void setNotice_json(String notice_json) {
        this.notice_json = notice_json;
    }
}
