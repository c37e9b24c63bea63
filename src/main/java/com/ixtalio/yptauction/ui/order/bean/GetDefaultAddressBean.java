/*
 * Holds the reply for the member's default delivery address: a status code, a message and a list
 * of address entries. Each DataBean keeps the address split into recipient, phone, province, city,
 * district and street parts, so a caller joins them for display. Unlike the address list bean,
 * this DataBean has no default flag and is not Serializable, so it cannot be put into an Intent as
 * a Serializable extra.
 */
package com.ixtalio.yptauction.ui.order.bean;

import java.util.List;

/**
 * Default delivery address answer; the first entry of data is used.
 */
public class GetDefaultAddressBean {

    private int code;
    private String message;
    /**
     * Null when the key is absent and possibly empty, so any read of index 0 must be guarded.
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

        /**
         * Stays 0 when the key is absent.
         */
        private int address_id;
        private String consignee;
        private String phone;
        /**
         * The three region names and the street part are kept separate; each is null when its key
         * is missing, so code that joins them must handle null.
         */
        private String province_name;
        private String city_name;
        private String area_name;
        private String detailed_address;

        public int getAddress_id() {
            return address_id;
        }

        public void setAddress_id(int address_id) {
            this.address_id = address_id;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getDetailed_address() {
            return detailed_address;
        }

        public void setDetailed_address(String detailed_address) {
            this.detailed_address = detailed_address;
        }
    }
}
