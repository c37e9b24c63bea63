/*
 * Gson target of the shop info answer: code and message, plus data as a list whose entries carry a
 * logo, a name and showcase image urls. The field names double as the JSON keys, so renaming a
 * field leaves it unset without any error.
 */
package com.ixtalio.yptauction.ui.shop.bean;

import java.util.List;

/**
 * Shop home page header: logo, name and showcase images (the banner).
 */
public class GetShopInfosBean {

    /**
     * Stays 0 when the key is absent, since Gson only sets the fields it finds.
     */
    private int code;
    private String message;
    /**
     * Null when the answer has no data key.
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String shop_logo;
        private String shop_name;
        /**
         * Null when absent, as with data.
         */
        private List<ShopExhibitionInfosBean> shop_exhibition_infos;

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

        public List<ShopExhibitionInfosBean> getShop_exhibition_infos() {
            return shop_exhibition_infos;
        }

        public void setShop_exhibition_infos(List<ShopExhibitionInfosBean> shop_exhibition_infos) {
            this.shop_exhibition_infos = shop_exhibition_infos;
        }

        /**
         * A separate type from the showcase image in the shop list answer, although both hold only
         * an img url.
         */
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
