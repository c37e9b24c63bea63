/*
 * Holds a status, a message and one bulletin made of a title, a time and content. The bulletin's
 * DataBean can cross screens in an Intent. The time is kept as a string and is never parsed into a
 * date here.
 */
package com.ixtalio.yptauction.ui.main.bean;

import java.io.Serializable;

/**
 * Platform bulletin answer, parsed with fastjson. DataBean is Serializable because it is passed to
 * the bulletin detail screen as the "data" extra.
 */
public class NoticeManagerBean {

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

    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape, and adding or
     * removing a member changes it. That matters only if a serialized copy outlives such a change.
     */
    public static class DataBean implements Serializable {

        private String platform_bulletin_title;
        private String platform_bulletin_time;
        /**
         * HTML text.
         */
        private String platform_bulletin_content;

        public String getPlatform_bulletin_title() {
            return platform_bulletin_title;
        }

        public void setPlatform_bulletin_title(String platform_bulletin_title) {
            this.platform_bulletin_title = platform_bulletin_title;
        }

        public String getPlatform_bulletin_time() {
            return platform_bulletin_time;
        }

        public void setPlatform_bulletin_time(String platform_bulletin_time) {
            this.platform_bulletin_time = platform_bulletin_time;
        }

        /**
         * The content is HTML text. Render it with something that understands HTML; plain setText
         * would show the tags.
         */
        public String getPlatform_bulletin_content() {
            return platform_bulletin_content;
        }

        public void setPlatform_bulletin_content(String platform_bulletin_content) {
            this.platform_bulletin_content = platform_bulletin_content;
        }
    }
}
