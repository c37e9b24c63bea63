/*
 * Plain mutable holder for a version check answer: a status code, a message and a nested DataBean
 * with the update details, each read and written only through its getter and setter pair. Nothing
 * is set by default beyond Java's own values, so a missing data object makes getData() return null
 * and missing booleans read as false.
 */
package com.ixtalio.yptauction.ui.main.bean;

/**
 * Version check answer read by the main screen and the settings screen.
 */
public class AppUpdateBean {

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
     * Update details. have_update and update_flag are separate booleans, so telling an optional
     * update from a forced one needs both. Both read false when absent, which looks the same as an
     * answer of "no update".
     */
    public static class DataBean {

        /**
         * True when a newer version than the installed one exists.
         */
        private boolean have_update;
        /**
         * True makes the update forced.
         */
        private boolean update_flag;
        /**
         * The download url, version and remark are plain strings with no checks here; each stays
         * null when the answer leaves it out.
         */
        private String down_load_url;
        private String version;
        private String update_remark;

        public boolean isHave_update() {
            return have_update;
        }

        public void setHave_update(boolean have_update) {
            this.have_update = have_update;
        }

        public boolean isUpdate_flag() {
            return update_flag;
        }

        public void setUpdate_flag(boolean update_flag) {
            this.update_flag = update_flag;
        }

        public String getDown_load_url() {
            return down_load_url;
        }

        public void setDown_load_url(String down_load_url) {
            this.down_load_url = down_load_url;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getUpdate_remark() {
            return update_remark;
        }

        public void setUpdate_remark(String update_remark) {
            this.update_remark = update_remark;
        }
    }
}
