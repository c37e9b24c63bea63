/*
 * Models a paged goods list. The wrapper carries the status, the message, total_count and one page
 * of DataBean items. Each item pairs a GoodsInfoBean with a ShopInfoBean, and the goods info nests
 * SKU entries (which nest spec values) and gallery entries, so one item is a whole tree. Java
 * serialization walks that whole tree and throws NotSerializableException at any member type
 * lacking Serializable, which is why each nested class declares it. The list fields also need a
 * Serializable concrete list, as ArrayList is. The outer wrapper is not Serializable, so only
 * items can go into a bundle.
 */
package com.ixtalio.yptauction.ui.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Goods list answer (point, coin and cash goods). Every bean below the wrapper is Serializable,
 * because goods items travel in intents and bundles.
 */
public class HomePointListImageBean {

    private int code;
    private String message;
    /**
     * Total number of goods for the query; lists stop paging when they hold this many.
     */
    private int total_count;
    /**
     * One page of items. Paging compares the running count with total_count; with pages of 20 and
     * total_count 45, for example, the loads give 20, 40, then a last page of 5, and the list
     * stops at 45.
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
     * One list item. Either half can be null when the answer leaves it out, so check goods_info
     * and shop_info before reading through them.
     */
    public static class DataBean implements Serializable {

        private GoodsInfoBean goods_info;
        private ShopInfoBean shop_info;

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(GoodsInfoBean goods_info) {
            this.goods_info = goods_info;
        }

        public ShopInfoBean getShop_info() {
            return shop_info;
        }

        public void setShop_info(ShopInfoBean shop_info) {
            this.shop_info = shop_info;
        }

        /**
         * Numeric fields here are primitives and read 0 when absent. Only goodsPayCount is an
         * Integer, so it alone can tell "not sent" (null) from 0.
         */
        public static class GoodsInfoBean implements Serializable {

            private int goods_id;
            private String goods_name;
            /**
             * 1 cash goods, 2 point goods, 4 shop coin goods.
             */
            private int goods_type;
            private int goods_point;
            private int goods_coin;
            /**
             * Prices are doubles, so sums can pick up binary rounding error: 0.1 + 0.2 gives
             * 0.30000000000000004. Format to the wanted decimals before showing a computed price.
             */
            private double goods_price;
            private double goods_mkt_price;
            private String goods_big_img;
            private String goods_small_img;
            private String goods_thumbnail_img;
            /**
             * HTML text.
             */
            private String goods_intro;
            /**
             * Number of buyers; null when the server leaves it out.
             */
            private Integer goodsPayCount;
            private int is_consume;
            /**
             * 1 consignment only, 2 mail only, anything else both.
             */
            private int support_type;
            /**
             * SKU variants, each with its own price, quantity, image and spec values. The list is
             * null when the answer has none, so check it before iterating.
             */
            private List<SkuInfoBean> sku_info;
            /**
             * Gallery entries each carry a single big image url.
             */
            private List<GoodsGalleryInfoBean> goods_gallery_info;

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

            public int getGoods_point() {
                return goods_point;
            }

            public void setGoods_point(int goods_point) {
                this.goods_point = goods_point;
            }

            public int getGoods_coin() {
                return goods_coin;
            }

            public void setGoods_coin(int goods_coin) {
                this.goods_coin = goods_coin;
            }

            public double getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(double goods_price) {
                this.goods_price = goods_price;
            }

            public double getGoods_mkt_price() {
                return goods_mkt_price;
            }

            public void setGoods_mkt_price(double goods_mkt_price) {
                this.goods_mkt_price = goods_mkt_price;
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

            public String getGoods_thumbnail_img() {
                return goods_thumbnail_img;
            }

            public void setGoods_thumbnail_img(String goods_thumbnail_img) {
                this.goods_thumbnail_img = goods_thumbnail_img;
            }

            public String getGoods_intro() {
                return goods_intro;
            }

            public void setGoods_intro(String goods_intro) {
                this.goods_intro = goods_intro;
            }

            /**
             * Returns the boxed count. Unboxing a null into an int throws NullPointerException, so
             * compare with null before using it as a number.
             */
            public Integer getGoodsPayCount() {
                return goodsPayCount;
            }

            public void setGoodsPayCount(Integer goodsPayCount) {
                this.goodsPayCount = goodsPayCount;
            }

            public int getIs_consume() {
                return is_consume;
            }

            public void setIs_consume(int is_consume) {
                this.is_consume = is_consume;
            }

            public int getSupport_type() {
                return support_type;
            }

            public void setSupport_type(int support_type) {
                this.support_type = support_type;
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
             * One variant of the goods. sku_enable_quantity is a primitive, so a missing value
             * reads as 0, the same as a real quantity of zero.
             */
            public static class SkuInfoBean implements Serializable {

                private int sku_id;
                private double sku_price;
                private int sku_enable_quantity;
                private String sku_thumbnail_img;
                private List<SpecInfoListBean> spec_info_list;

                public int getSku_id() {
                    return sku_id;
                }

                public void setSku_id(int sku_id) {
                    this.sku_id = sku_id;
                }

                public double getSku_price() {
                    return sku_price;
                }

                public void setSku_price(double sku_price) {
                    this.sku_price = sku_price;
                }

                public int getSku_enable_quantity() {
                    return sku_enable_quantity;
                }

                public void setSku_enable_quantity(int sku_enable_quantity) {
                    this.sku_enable_quantity = sku_enable_quantity;
                }

                public String getSku_thumbnail_img() {
                    return sku_thumbnail_img;
                }

                public void setSku_thumbnail_img(String sku_thumbnail_img) {
                    this.sku_thumbnail_img = sku_thumbnail_img;
                }

                public List<SpecInfoListBean> getSpec_info_list() {
                    return spec_info_list;
                }

                public void setSpec_info_list(List<SpecInfoListBean> spec_info_list) {
                    this.spec_info_list = spec_info_list;
                }

                public static class SpecInfoListBean implements Serializable {

                    private String spec_value;

                    public String getSpec_value() {
                        return spec_value;
                    }

                    public void setSpec_value(String spec_value) {
                        this.spec_value = spec_value;
                    }
                }
            }

            public static class GoodsGalleryInfoBean implements Serializable {

                private String big_img_url;

                public String getBig_img_url() {
                    return big_img_url;
                }

                public void setBig_img_url(String big_img_url) {
                    this.big_img_url = big_img_url;
                }
            }
        }

        /**
         * Shop side of an item. user_coin is an int, so a missing value reads as 0 and looks the
         * same as an empty balance.
         */
        public static class ShopInfoBean implements Serializable {

            private int shop_id;
            private String shop_name;
            private String shop_logo;
            /**
             * The member's coins in this shop.
             */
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

            public String getShop_logo() {
                return shop_logo;
            }

            public void setShop_logo(String shop_logo) {
                this.shop_logo = shop_logo;
            }

            public int getUser_coin() {
                return user_coin;
            }

            public void setUser_coin(int user_coin) {
                this.user_coin = user_coin;
            }
        }
    }
}
