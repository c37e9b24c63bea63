package com.ixtalio.yptauction.ui.splash.bean;

import java.io.Serializable;

/**
 * Personal info answer. Only DataBean is Serializable, because the Me tab hands it to the profile
 * screen as the "userBean" extra.
 */
public class GetUserInfoBean {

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

    public static class DataBean implements Serializable {

        /**
         * Avatar url.
         */
        private String face;
        private String nickname;
        private String mobile;
        /**
         * Point balance; passed on as an int extra ("point").
         */
        private int reward_points;
        /**
         * Holder name of the bound bank card, empty when none is bound.
         */
        private String name_by_binded_bank;
        private String id_no;

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getReward_points() {
            return reward_points;
        }

        public void setReward_points(int reward_points) {
            this.reward_points = reward_points;
        }

        public String getName_by_binded_bank() {
            return name_by_binded_bank;
        }

        public void setName_by_binded_bank(String name_by_binded_bank) {
            this.name_by_binded_bank = name_by_binded_bank;
        }

        public String getId_no() {
            return id_no;
        }

        public void setId_no(String id_no) {
            this.id_no = id_no;
        }
    }
}
