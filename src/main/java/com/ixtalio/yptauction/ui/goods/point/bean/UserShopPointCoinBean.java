package com.ixtalio.yptauction.ui.goods.point.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The member's points and coins per shop, parsed with fastjson. The screens put an entry "全部"
 * (shop_id 0) in front, so DataBean has a no-arg constructor and setters; it is Serializable
 * because the list goes to the detail screen as the "data" extra.
 */
public class UserShopPointCoinBean {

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

    public static class DataBean implements Serializable {

        private int shop_id;
        private String shop_name;
        private int user_points;
        private int user_coin;

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public int getUser_points() {
            return user_points;
        }

        public void setUser_points(int user_points) {
            this.user_points = user_points;
        }

        public int getUser_coin() {
            return user_coin;
        }

        public void setUser_coin(int user_coin) {
            this.user_coin = user_coin;
        }
    }
}
