/*
 * Holds one page of order data as plain mutable objects. The outer class carries a status code, a
 * message, two totals and a list of order entries. Each entry nests shop, member, logistics
 * company, address, auction and goods objects, and goods nest SKU, spec and gallery objects in
 * turn. Every field is private and is reached through a getter and setter pair that reads or
 * assigns it directly, with no validation, copying or derived values. Every nested class
 * implements Serializable and the outer class does not, so an order entry can go through Java
 * serialization on its own, together with everything it references.
 */
package com.ixtalio.yptauction.ui.order.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * The outer holder is not Serializable, unlike the classes nested in it. Its fields start at 0 or
 * null until their setters are called.
 */
public class MyAllOrderListBean {

    /**
     * The status number is stored as given. As an int it reads 0 when never set, so this class
     * alone cannot tell a zero code from an unset one.
     */
    private int code;
    private String message;
    /**
     * The two totals are plain ints kept apart from data, and nothing here recomputes them. So
     * total_count need not equal data.size(): a holder with 10 entries in data can report
     * total_count 57 and total_page 6.
     */
    private int total_count;
    private int total_page;
    /**
     * The entries for this response. The field is null until setData is called, so callers of
     * getData() must handle null as well as an empty list.
     */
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

    /**
     * Stores the value without checking it against data or total_page, and accepts zero or
     * negative numbers.
     */
    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this holder's contents too.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here. Passing null clears the entries.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A single order entry. As a static nested class it holds no hidden reference to an outer
     * instance, so it can be serialized without the non-serializable outer holder. No
     * serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
     * removing or retyping a field changes that value, and forms serialized before the change then
     * fail to deserialize.
     */
    public static class DataBean implements Serializable {

        /**
         * The identifier is a primitive int and defaults to 0 when never set.
         */
        private int order_id;
        private String order_bill_no;//订单编号
        private String order_auction_info_str;//拍品信息
        /**
         * Held as a primitive long, unlike order_time and the logistics times, which are strings.
         * It can never read null and defaults to 0.
         */
        private long order_end_time_long;//结束时间
        private String order_logistics_no;
        private String order_logistics_time;
        private String order_confirm_logistics_time;
        private int order_point;
        /**
         * The amount is kept as text, while frozen_amt is a BigDecimal, so arithmetic on it needs
         * parsing first. For example, new BigDecimal("12.50") gives 12.50 with scale 2, and
         * non-numeric text makes that constructor throw NumberFormatException.
         */
        private String order_amt;
        /**
         * BigDecimal keeps exact decimal digits: 0.1 plus 0.2 gives exactly 0.3, where double
         * arithmetic gives 0.30000000000000004. The field is null until set.
         */
        private BigDecimal frozen_amt;
        private String order_time;//订单生成时间
        /**
         * This object, the three below it and auction_info are each null until assigned. A chained
         * read such as getOrder_shop_info().getShop_name() therefore needs a null check on the
         * first call's result.
         */
        private OrderShopInfoBean order_shop_info;
        private OrderMemberInfoBean order_member_info;
        private OrderLogisticsCompanyInfoBean order_logistics_company_info;
        private OrderAddressInfoBean order_address_info;
        private AuctionInfoBean auction_info;

        /**
         * A boxed Double rather than a double, so it stays null when unset. Unboxing a null
         * freight into a double throws NullPointerException.
         */
        private Double freight;
        /**
         * A primitive int, so it reads 0 when unset and needs no null check, unlike freight just
         * above.
         */
        private int order_coin;
        /**
         * A plain int. This class gives its values no meaning and accepts any int, including ones
         * no reader expects.
         */
        private int order_state;//订单状态

        public int getOrder_coin() {
            return order_coin;
        }

        public void setOrder_coin(int order_coin) {
            this.order_coin = order_coin;
        }

        public Double getFreight() {
            return freight;
        }

        /**
         * Accepts null, which returns freight to the unset state.
         */
        public void setFreight(Double freight) {
            this.freight = freight;
        }

        public String getOrder_auction_info_str() {
            return order_auction_info_str;
        }

        public void setOrder_auction_info_str(String order_auction_info_str) {
            this.order_auction_info_str = order_auction_info_str;
        }

        /**
         * Returns the primitive value directly, 0 if never assigned, so an unset time reads as 0
         * rather than failing.
         */
        public long getOrder_end_time_long() {
            return order_end_time_long;
        }

        public void setOrder_end_time_long(long order_end_time_long) {
            this.order_end_time_long = order_end_time_long;
        }

        /**
         * Declared among the methods. Fields are visible throughout the class body, so this
         * position changes neither the accessors nor which fields Java serialization writes.
         */
        private int order_type;//订单类型

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        /**
         * Returns the last int stored, or 0 by default. Any mapping from these numbers to meanings
         * lives outside this class.
         */
        public int getOrder_state() {
            return order_state;
        }

        public void setOrder_state(int order_state) {
            this.order_state = order_state;
        }

        public String getOrder_bill_no() {
            return order_bill_no;
        }

        public void setOrder_bill_no(String order_bill_no) {
            this.order_bill_no = order_bill_no;
        }

        public String getOrder_logistics_no() {
            return order_logistics_no;
        }

        public void setOrder_logistics_no(String order_logistics_no) {
            this.order_logistics_no = order_logistics_no;
        }

        public String getOrder_logistics_time() {
            return order_logistics_time;
        }

        public void setOrder_logistics_time(String order_logistics_time) {
            this.order_logistics_time = order_logistics_time;
        }

        /**
         * Typed as Object, so the caller must cast the result to whatever type was stored. A wrong
         * cast fails with ClassCastException at the call site.
         */
        public Object getOrder_pay_time() {
            return order_pay_time;
        }

        public void setOrder_pay_time(Object order_pay_time) {
            this.order_pay_time = order_pay_time;
        }

        /**
         * Any object can be stored here. Java serialization of this entry succeeds only if the
         * stored value is itself serializable; otherwise writeObject throws
         * NotSerializableException.
         */
        private Object order_pay_time;

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public String getOrder_confirm_logistics_time() {
            return order_confirm_logistics_time;
        }

        public void setOrder_confirm_logistics_time(String order_confirm_logistics_time) {
            this.order_confirm_logistics_time = order_confirm_logistics_time;
        }

        public int getOrder_point() {
            return order_point;
        }

        public void setOrder_point(int order_point) {
            this.order_point = order_point;
        }

        public String getOrder_amt() {
            return order_amt;
        }

        public void setOrder_amt(String order_amt) {
            this.order_amt = order_amt;
        }

        /**
         * Returns the stored BigDecimal instance. BigDecimal is immutable, so sharing it cannot
         * alter this field's value.
         */
        public BigDecimal getFrozen_amt() {
            return frozen_amt;
        }

        public void setFrozen_amt(BigDecimal frozen_amt) {
            this.frozen_amt = frozen_amt;
        }

        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public OrderShopInfoBean getOrder_shop_info() {
            return order_shop_info;
        }

        public void setOrder_shop_info(OrderShopInfoBean order_shop_info) {
            this.order_shop_info = order_shop_info;
        }

        public OrderMemberInfoBean getOrder_member_info() {
            return order_member_info;
        }

        public void setOrder_member_info(OrderMemberInfoBean order_member_info) {
            this.order_member_info = order_member_info;
        }

        public OrderLogisticsCompanyInfoBean getOrder_logistics_company_info() {
            return order_logistics_company_info;
        }

        public void setOrder_logistics_company_info(OrderLogisticsCompanyInfoBean order_logistics_company_info) {
            this.order_logistics_company_info = order_logistics_company_info;
        }

        public OrderAddressInfoBean getOrder_address_info() {
            return order_address_info;
        }

        public void setOrder_address_info(OrderAddressInfoBean order_address_info) {
            this.order_address_info = order_address_info;
        }

        /**
         * Returns the stored goods list directly, shared with whoever set it. It is null until
         * setOrder_goods_infos is called.
         */
        public List<OrderGoodsInfosBean> getOrder_goods_infos() {
            return order_goods_infos;
        }

        public void setOrder_goods_infos(List<OrderGoodsInfosBean> order_goods_infos) {
            this.order_goods_infos = order_goods_infos;
        }

        public AuctionInfoBean getAuction_info() {
            return auction_info;
        }

        public void setAuction_info(AuctionInfoBean auction_info) {
            this.auction_info = auction_info;
        }

        /**
         * Declared after its accessors, which Java allows. As with every list field here, the
         * runtime list must be a serializable implementation, such as ArrayList, for this entry to
         * serialize.
         */
        private List<OrderGoodsInfosBean> order_goods_infos;

        /**
         * Shop details for an order. The int fields read 0 and the strings read null when never
         * set.
         */
        public static class OrderShopInfoBean implements Serializable {

            private int shop_id;
            private String shop_name;
            private String shop_logo;
            private int shop_praise_rate;
            private int shop_collect;
            /**
             * Typed as Object, so any value fits and callers must cast on read. When the enclosing
             * entry is serialized, the same rule as for order_pay_time applies.
             */
            private Object img;
            private int follow_count;
            /**
             * Kept as an int rather than a boolean, so it can hold any int. This class does not
             * restrict it to 0 and 1.
             */
            private int is_follow;
            private int arg_id;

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

            public String getShop_logo() {
                return shop_logo;
            }

            public void setShop_logo(String shop_logo) {
                this.shop_logo = shop_logo;
            }

            public int getShop_praise_rate() {
                return shop_praise_rate;
            }

            public void setShop_praise_rate(int shop_praise_rate) {
                this.shop_praise_rate = shop_praise_rate;
            }

            public int getShop_collect() {
                return shop_collect;
            }

            public void setShop_collect(int shop_collect) {
                this.shop_collect = shop_collect;
            }

            public Object getImg() {
                return img;
            }

            public void setImg(Object img) {
                this.img = img;
            }

            public int getFollow_count() {
                return follow_count;
            }

            public void setFollow_count(int follow_count) {
                this.follow_count = follow_count;
            }

            public int getIs_follow() {
                return is_follow;
            }

            public void setIs_follow(int is_follow) {
                this.is_follow = is_follow;
            }

            public int getArg_id() {
                return arg_id;
            }

            public void setArg_id(int arg_id) {
                this.arg_id = arg_id;
            }
        }

        /**
         * Member details attached to an order. All the string fields start as null and both ints
         * as 0.
         */
        public static class OrderMemberInfoBean implements Serializable {

            private int member_id;
            private String member_nick_name;
            private String member_mobile;
            private String member_face;
            /**
             * Each nested bean declares its own arg_id. The value is stored per instance, and
             * nothing links this one to those in sibling objects.
             */
            private int arg_id;

            public int getMember_id() {
                return member_id;
            }

            public void setMember_id(int member_id) {
                this.member_id = member_id;
            }

            public String getMember_nick_name() {
                return member_nick_name;
            }

            public void setMember_nick_name(String member_nick_name) {
                this.member_nick_name = member_nick_name;
            }

            public String getMember_mobile() {
                return member_mobile;
            }

            public void setMember_mobile(String member_mobile) {
                this.member_mobile = member_mobile;
            }

            public String getMember_face() {
                return member_face;
            }

            public void setMember_face(String member_face) {
                this.member_face = member_face;
            }

            public int getArg_id() {
                return arg_id;
            }

            public void setArg_id(int arg_id) {
                this.arg_id = arg_id;
            }
        }

        /**
         * Logistics company details. company_type is a String while company_id is an int, so
         * comparisons on the type need equals rather than ==.
         */
        public static class OrderLogisticsCompanyInfoBean implements Serializable {

            private int company_id;
            private String company_name;
            private String company_code;
            private String company_type;
            private int arg_id;

            public int getCompany_id() {
                return company_id;
            }

            public void setCompany_id(int company_id) {
                this.company_id = company_id;
            }

            public String getCompany_name() {
                return company_name;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public String getCompany_code() {
                return company_code;
            }

            public void setCompany_code(String company_code) {
                this.company_code = company_code;
            }

            public String getCompany_type() {
                return company_type;
            }

            public void setCompany_type(String company_type) {
                this.company_type = company_type;
            }

            public int getArg_id() {
                return arg_id;
            }

            public void setArg_id(int arg_id) {
                this.arg_id = arg_id;
            }
        }

        /**
         * A delivery address split into province, city, area and detailed-address strings. Nothing
         * here joins them, so a reader wanting one line must concatenate them itself and handle
         * any that are null.
         */
        public static class OrderAddressInfoBean implements Serializable {

            private int address_id;
            private String address_province_name;
            private String address_city_name;
            private String address_area_name;
            private String address_detailed_address;
            private String address_phone;
            /**
             * A primitive boolean, so it reads false when never set.
             */
            private boolean address_default_address;
            private String address_consignee;
            private int arg_id;

            public int getAddress_id() {
                return address_id;
            }

            public void setAddress_id(int address_id) {
                this.address_id = address_id;
            }

            public String getAddress_province_name() {
                return address_province_name;
            }

            public void setAddress_province_name(String address_province_name) {
                this.address_province_name = address_province_name;
            }

            public String getAddress_city_name() {
                return address_city_name;
            }

            public void setAddress_city_name(String address_city_name) {
                this.address_city_name = address_city_name;
            }

            public String getAddress_area_name() {
                return address_area_name;
            }

            public void setAddress_area_name(String address_area_name) {
                this.address_area_name = address_area_name;
            }

            public String getAddress_detailed_address() {
                return address_detailed_address;
            }

            public void setAddress_detailed_address(String address_detailed_address) {
                this.address_detailed_address = address_detailed_address;
            }

            public String getAddress_phone() {
                return address_phone;
            }

            public void setAddress_phone(String address_phone) {
                this.address_phone = address_phone;
            }

            /**
             * Uses the is prefix that JavaBeans conventions give boolean getters. Bean
             * introspection therefore finds the address_default_address property through this
             * method instead of a get-prefixed one.
             */
            public boolean isAddress_default_address() {
                return address_default_address;
            }

            public void setAddress_default_address(boolean address_default_address) {
                this.address_default_address = address_default_address;
            }

            public String getAddress_consignee() {
                return address_consignee;
            }

            public void setAddress_consignee(String address_consignee) {
                this.address_consignee = address_consignee;
            }

            public int getArg_id() {
                return arg_id;
            }

            public void setArg_id(int arg_id) {
                this.arg_id = arg_id;
            }
        }

        /**
         * Auction result for an order, with ids as ints, amounts as BigDecimal and times as
         * strings.
         */
        public static class AuctionInfoBean implements Serializable {

            private int auction_id;
            private int auction_room_id;
            private int auction_scene_id;
            /**
             * The final price and auction_amt are separate fields, and no rule here links them.
             * Compare BigDecimal values with compareTo, because equals also checks scale and
             * treats 5.0 and 5.00 as different.
             */
            private BigDecimal auction_final_price;
            private String auction_state_time;
            /**
             * Times are kept as strings, so ordering them by value needs parsing first. Comparing
             * the raw text matches time order only when both use the same fixed-width layout.
             */
            private String auction_end_time;
            private String auction_member_name;
            private String auction_room_name;
            private String auction_scene_name;
            private BigDecimal auction_amt;
            private int arg_id;

            public int getAuction_id() {
                return auction_id;
            }

            public void setAuction_id(int auction_id) {
                this.auction_id = auction_id;
            }

            public int getAuction_room_id() {
                return auction_room_id;
            }

            public void setAuction_room_id(int auction_room_id) {
                this.auction_room_id = auction_room_id;
            }

            public int getAuction_scene_id() {
                return auction_scene_id;
            }

            public void setAuction_scene_id(int auction_scene_id) {
                this.auction_scene_id = auction_scene_id;
            }

            public BigDecimal getAuction_final_price() {
                return auction_final_price;
            }

            public void setAuction_final_price(BigDecimal auction_final_price) {
                this.auction_final_price = auction_final_price;
            }

            public String getAuction_state_time() {
                return auction_state_time;
            }

            public void setAuction_state_time(String auction_state_time) {
                this.auction_state_time = auction_state_time;
            }

            public String getAuction_end_time() {
                return auction_end_time;
            }

            public void setAuction_end_time(String auction_end_time) {
                this.auction_end_time = auction_end_time;
            }

            public String getAuction_member_name() {
                return auction_member_name;
            }

            public void setAuction_member_name(String auction_member_name) {
                this.auction_member_name = auction_member_name;
            }

            public String getAuction_room_name() {
                return auction_room_name;
            }

            public void setAuction_room_name(String auction_room_name) {
                this.auction_room_name = auction_room_name;
            }

            public String getAuction_scene_name() {
                return auction_scene_name;
            }

            public void setAuction_scene_name(String auction_scene_name) {
                this.auction_scene_name = auction_scene_name;
            }

            public BigDecimal getAuction_amt() {
                return auction_amt;
            }

            public void setAuction_amt(BigDecimal auction_amt) {
                this.auction_amt = auction_amt;
            }

            public int getArg_id() {
                return arg_id;
            }

            public void setArg_id(int arg_id) {
                this.arg_id = arg_id;
            }
        }

        /**
         * One goods line in an order, holding prices as BigDecimal, several counters as ints and
         * two nested lists. goods_count and goods_enable_quantity are stored independently, and
         * nothing checks one against the other.
         */
        public static class OrderGoodsInfosBean implements Serializable {

            private int sku_id;
            private int goods_id;
            private String goods_name;
            private int goods_type;
            private String goods_intro;
            /**
             * The three prices are separate values. A reader needing a difference computes it with
             * BigDecimal.subtract; for example, a goods_mkt_price of 120 minus a goods_price of 99
             * gives 21.
             */
            private BigDecimal goods_price;
            private BigDecimal goods_cost_price;
            private BigDecimal goods_mkt_price;
            private int goods_have_spec;
            private int goods_point;
            private String goods_title;
            private String goods_description;
            private int goods_grade;
            private String goods_thumbnail_img;
            private String goods_big_img;
            private String goods_small_img;
            private String goods_original_img;
            /**
             * Stored as text, so numeric use needs parsing. Integer.parseInt throws
             * NumberFormatException on null or non-numeric text.
             */
            private String goods_comment_num;
            private int goods_transfee_charge;
            private int arg_id;
            private int support_type;
            /**
             * coin and goods_coin are two independent ints, and setting one leaves the other
             * untouched.
             */
            private int coin;
            private int is_consume;
            private int goods_coin;
            private int goods_count;
            private int goods_enable_quantity;
            /**
             * Both nested lists are null until set and are returned without copying, so edits made
             * through a getter change this object's lists.
             */
            private List<SkuInfoBean> sku_info;
            private List<GoodsGalleryInfoBean> goods_gallery_info;

            public int getGoods_coin() {
                return goods_coin;
            }

            public void setGoods_coin(int goods_coin) {
                this.goods_coin = goods_coin;
            }

            public int getCoin() {
                return coin;
            }

            public void setCoin(int coin) {
                this.coin = coin;
            }

            public int getIs_consume() {
                return is_consume;
            }

            public void setIs_consume(int is_consume) {
                this.is_consume = is_consume;
            }

            public int getSku_id() {
                return sku_id;
            }

            public void setSku_id(int sku_id) {
                this.sku_id = sku_id;
            }

            public int getSupport_type() {
                return support_type;
            }

            public void setSupport_type(int support_type) {
                this.support_type = support_type;
            }

            public int getGoods_count() {
                return goods_count;
            }

            public void setGoods_count(int goods_count) {
                this.goods_count = goods_count;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public int getGoods_type() {
                return goods_type;
            }

            public void setGoods_type(int goods_type) {
                this.goods_type = goods_type;
            }

            public String getGoods_intro() {
                return goods_intro;
            }

            public void setGoods_intro(String goods_intro) {
                this.goods_intro = goods_intro;
            }

            public BigDecimal getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(BigDecimal goods_price) {
                this.goods_price = goods_price;
            }

            public BigDecimal getGoods_cost_price() {
                return goods_cost_price;
            }

            public void setGoods_cost_price(BigDecimal goods_cost_price) {
                this.goods_cost_price = goods_cost_price;
            }

            public BigDecimal getGoods_mkt_price() {
                return goods_mkt_price;
            }

            public void setGoods_mkt_price(BigDecimal goods_mkt_price) {
                this.goods_mkt_price = goods_mkt_price;
            }

            public int getGoods_have_spec() {
                return goods_have_spec;
            }

            public void setGoods_have_spec(int goods_have_spec) {
                this.goods_have_spec = goods_have_spec;
            }

            public int getGoods_enable_quantity() {
                return goods_enable_quantity;
            }

            public void setGoods_enable_quantity(int goods_enable_quantity) {
                this.goods_enable_quantity = goods_enable_quantity;
            }

            public int getGoods_point() {
                return goods_point;
            }

            public void setGoods_point(int goods_point) {
                this.goods_point = goods_point;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public void setGoods_title(String goods_title) {
                this.goods_title = goods_title;
            }

            public String getGoods_description() {
                return goods_description;
            }

            public void setGoods_description(String goods_description) {
                this.goods_description = goods_description;
            }

            public int getGoods_grade() {
                return goods_grade;
            }

            public void setGoods_grade(int goods_grade) {
                this.goods_grade = goods_grade;
            }

            public String getGoods_thumbnail_img() {
                return goods_thumbnail_img;
            }

            public void setGoods_thumbnail_img(String goods_thumbnail_img) {
                this.goods_thumbnail_img = goods_thumbnail_img;
            }

            public String getGoods_big_img() {
                return goods_big_img;
            }

            public void setGoods_big_img(String goods_big_img) {
                this.goods_big_img = goods_big_img;
            }

            public String getGoods_small_img() {
                return goods_small_img;
            }

            public void setGoods_small_img(String goods_small_img) {
                this.goods_small_img = goods_small_img;
            }

            public String getGoods_original_img() {
                return goods_original_img;
            }

            public void setGoods_original_img(String goods_original_img) {
                this.goods_original_img = goods_original_img;
            }

            public String getGoods_comment_num() {
                return goods_comment_num;
            }

            public void setGoods_comment_num(String goods_comment_num) {
                this.goods_comment_num = goods_comment_num;
            }

            public int getGoods_transfee_charge() {
                return goods_transfee_charge;
            }

            public void setGoods_transfee_charge(int goods_transfee_charge) {
                this.goods_transfee_charge = goods_transfee_charge;
            }

            public int getArg_id() {
                return arg_id;
            }

            public void setArg_id(int arg_id) {
                this.arg_id = arg_id;
            }

            public List<SkuInfoBean> getSku_info() {
                return sku_info;
            }

            public void setSku_info(List<SkuInfoBean> sku_info) {
                this.sku_info = sku_info;
            }

            public List<GoodsGalleryInfoBean> getGoods_gallery_info() {
                return goods_gallery_info;
            }

            public void setGoods_gallery_info(List<GoodsGalleryInfoBean> goods_gallery_info) {
                this.goods_gallery_info = goods_gallery_info;
            }

            /**
             * One variant of the goods. Its sku_id is its own field, and nothing ties it to the
             * enclosing goods object's sku_id.
             */
            public static class SkuInfoBean implements Serializable {

                private int sku_id;
                private int sku_enable_quantity;
                /**
                 * The variant price, independent of the goods-level prices above.
                 */
                private BigDecimal sku_price;
                private String sku_specs;
                private String sku_thumbnail_img;
                private int arg_id;
                /**
                 * Spec entries for this variant. sku_specs holds its own string and is not built
                 * from this list.
                 */
                private List<SpecInfoListBean> spec_info_list;

                public int getSku_id() {
                    return sku_id;
                }

                public void setSku_id(int sku_id) {
                    this.sku_id = sku_id;
                }

                /**
                 * Available quantity per variant, kept apart from goods_enable_quantity on the
                 * enclosing goods. Nothing here sums the variants; for example, variants with 3
                 * and 4 available are not totalled to 7.
                 */
                public int getSku_enable_quantity() {
                    return sku_enable_quantity;
                }

                public void setSku_enable_quantity(int sku_enable_quantity) {
                    this.sku_enable_quantity = sku_enable_quantity;
                }

                public BigDecimal getSku_price() {
                    return sku_price;
                }

                public void setSku_price(BigDecimal sku_price) {
                    this.sku_price = sku_price;
                }

                public String getSku_specs() {
                    return sku_specs;
                }

                public void setSku_specs(String sku_specs) {
                    this.sku_specs = sku_specs;
                }

                public String getSku_thumbnail_img() {
                    return sku_thumbnail_img;
                }

                public void setSku_thumbnail_img(String sku_thumbnail_img) {
                    this.sku_thumbnail_img = sku_thumbnail_img;
                }

                public int getArg_id() {
                    return arg_id;
                }

                public void setArg_id(int arg_id) {
                    this.arg_id = arg_id;
                }

                public List<SpecInfoListBean> getSpec_info_list() {
                    return spec_info_list;
                }

                public void setSpec_info_list(List<SpecInfoListBean> spec_info_list) {
                    this.spec_info_list = spec_info_list;
                }

                /**
                 * A single spec pairing: spec_id with spec_name, and spec_value_id with
                 * spec_value. Each id and text is stored as given, with no lookup.
                 */
                public static class SpecInfoListBean implements Serializable {

                    private int spec_id;
                    private String spec_name;
                    private int spec_value_id;
                    private String spec_value;

                    public int getSpec_id() {
                        return spec_id;
                    }

                    public void setSpec_id(int spec_id) {
                        this.spec_id = spec_id;
                    }

                    public String getSpec_name() {
                        return spec_name;
                    }

                    public void setSpec_name(String spec_name) {
                        this.spec_name = spec_name;
                    }

                    public int getSpec_value_id() {
                        return spec_value_id;
                    }

                    public void setSpec_value_id(int spec_value_id) {
                        this.spec_value_id = spec_value_id;
                    }

                    public String getSpec_value() {
                        return spec_value;
                    }

                    public void setSpec_value(String spec_value) {
                        this.spec_value = spec_value;
                    }
                }
            }

            /**
             * An image set for goods, holding five URL strings. Each is null until set, and none
             * is derived from another.
             */
            public static class GoodsGalleryInfoBean implements Serializable {

                /**
                 * Stored separately from the enclosing goods object's goods_id, and equality
                 * between the two is not enforced.
                 */
                private int goods_id;
                private String thumbnail_img_url;
                private String small_img_url;
                private String big_img_url;
                private String original_img_url;
                private String tiny_img_url;
                /**
                 * An int flag rather than a boolean. Any int can be stored here, and the code that
                 * reads it decides which value marks the default image.
                 */
                private int isdefault;

                public int getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(int goods_id) {
                    this.goods_id = goods_id;
                }

                public String getThumbnail_img_url() {
                    return thumbnail_img_url;
                }

                public void setThumbnail_img_url(String thumbnail_img_url) {
                    this.thumbnail_img_url = thumbnail_img_url;
                }

                public String getSmall_img_url() {
                    return small_img_url;
                }

                public void setSmall_img_url(String small_img_url) {
                    this.small_img_url = small_img_url;
                }

                public String getBig_img_url() {
                    return big_img_url;
                }

                public void setBig_img_url(String big_img_url) {
                    this.big_img_url = big_img_url;
                }

                public String getOriginal_img_url() {
                    return original_img_url;
                }

                public void setOriginal_img_url(String original_img_url) {
                    this.original_img_url = original_img_url;
                }

                public String getTiny_img_url() {
                    return tiny_img_url;
                }

                public void setTiny_img_url(String tiny_img_url) {
                    this.tiny_img_url = tiny_img_url;
                }

                public int getIsdefault() {
                    return isdefault;
                }

                public void setIsdefault(int isdefault) {
                    this.isdefault = isdefault;
                }
            }
        }
    }
}
