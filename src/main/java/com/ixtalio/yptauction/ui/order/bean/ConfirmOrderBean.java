/*
 * Holds one member's order totals and its list of goods lines as plain mutable fields, each with
 * one getter and setter and no checks. The outer class and the nested goods class both implement
 * Serializable, so a whole instance, list included, can go through Java serialization.
 */
package com.ixtalio.yptauction.ui.order.bean;

import java.io.Serializable;
import java.util.List;

public class ConfirmOrderBean implements Serializable{

    private int member_id;
    /**
     * The amount total is kept as a String, while the point and coin totals are ints, so no
     * parsing or rounding happens here; it is null until set.
     */
    private String sum_amt;
    private int sum_point;

    private int sum_coin;

    public int getSum_coin() {
        return sum_coin;
    }

    public void setSum_coin(int sum_coin) {
        this.sum_coin = sum_coin;
    }

    private List<OrderGoodsBean> order_goods;

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public String getSum_amt() {
        return sum_amt;
    }

    public void setSum_amt(String sum_amt) {
        this.sum_amt = sum_amt;
    }

    public int getSum_point() {
        return sum_point;
    }

    public void setSum_point(int sum_point) {
        this.sum_point = sum_point;
    }

    public List<OrderGoodsBean> getOrder_goods() {
        return order_goods;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getOrder_goods.
     */
    public void setOrder_goods(List<OrderGoodsBean> order_goods) {
        this.order_goods = order_goods;
    }

    /**
     * Must be Serializable too, or serializing a ConfirmOrderBean whose list holds goods would
     * fail with NotSerializableException.
     */
    public static class OrderGoodsBean implements Serializable {

        private int cart_id;
        private int sku_id;
        private int shop_id;
        private int support_type;

        public int getCart_id() {
            return cart_id;
        }

        public void setCart_id(int cart_id) {
            this.cart_id = cart_id;
        }

        public int getSku_id() {
            return sku_id;
        }

        public void setSku_id(int sku_id) {
            this.sku_id = sku_id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public int getSupport_type() {
            return support_type;
        }

        public void setSupport_type(int support_type) {
            this.support_type = support_type;
        }
    }
}
