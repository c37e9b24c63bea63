package com.ixtalio.yptauction.ui.goods.point.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a points, coins, ticket-money or frozen-funds ledger (getUserDetail with type 1, 2 or
 * 3), parsed with fastjson.
 */
public class ShopAccountDetailBean {

    private int code;
    private String message;
    /**
     * Number of rows of the whole ledger; the lists stop paging when they hold this many.
     */
    private int total_count;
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

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One ledger row. JSON keys: type_name (what happened, e.g. "积分寄拍", "转赠积分", "冻结", "释放"),
     * shop_name (the shop the entry belongs to, may be empty), amount (signed text, e.g. "+100" or
     * "-20.00"; a leading "+" is shown in red), create_time ("yyyy-MM-dd HH:mm:ss"), remark
     * (optional extra line, e.g. the order number).
     */
    public static class DataBean implements Serializable {

        private String type_name;
        private String shop_name;
        private String amount;
        private String create_time;
        private String remark;

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
