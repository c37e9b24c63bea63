package com.ixtalio.yptauction.ui.shop.bean;

import java.util.List;

/**
 * One page of shops (shop list and shop search).
 */
public class CarefullyChooseShopListBean {

    private int code;
    private String message;
    /**
     * Number of shops matching the query; paging stops when the list holds this many.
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

    public static class DataBean {

        private int shop_id;
        private String shop_logo;
        private String shop_name;
        private int follow_count;
        /**
         * Showcase images of the shop, drawn under its row. Always sent, as an empty array when
         * there are none: the row adapter reads its size unguarded.
         */
        private List<ShopExhibitionInfosBean> shop_exhibition_infos;

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public int getFollow_count() {
            return follow_count;
        }

        public void setFollow_count(int follow_count) {
            this.follow_count = follow_count;
        }

        public List<ShopExhibitionInfosBean> getShop_exhibition_infos() {
            return shop_exhibition_infos;
        }

        public void setShop_exhibition_infos(List<ShopExhibitionInfosBean> shop_exhibition_infos) {
            this.shop_exhibition_infos = shop_exhibition_infos;
        }

        public static class ShopExhibitionInfosBean {

            private String img;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
