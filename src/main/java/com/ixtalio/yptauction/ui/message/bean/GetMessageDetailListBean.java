/*
 * Holds the title, time and body of one message as plain strings with no logic; a key missing from
 * the element leaves its field null.
 */
package com.ixtalio.yptauction.ui.message.bean;

/**
 * One message, an element of UserMessageManagerListBean.notice_json.
 */
public class GetMessageDetailListBean {

    private String remindTitle;
    /**
     * Plain text; no date parsing happens here.
     */
    private String remindTime;
    private String remindContent;

    public String getRemindTitle() {
        return remindTitle;
    }

    public void setRemindTitle(String remindTitle) {
        this.remindTitle = remindTitle;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public String getRemindContent() {
        return remindContent;
    }

    public void setRemindContent(String remindContent) {
        this.remindContent = remindContent;
    }
}
