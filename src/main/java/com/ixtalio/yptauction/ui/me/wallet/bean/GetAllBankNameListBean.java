/*
 * Wraps the list of banks returned by the server, each DataBean pairing a display name with a
 * code. The holders are filled by a JSON mapper through their setters and carry no logic.
 */
package com.ixtalio.yptauction.ui.me.wallet.bean;

import java.util.List;

/**
 * Banks a card can be bound to. The chosen DataBean is posted through EventBus.
 */
public class GetAllBankNameListBean {

    private int code;
    private String message;
    /**
     * Null when the key is absent; an empty list means no banks were returned.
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
         * Shown to the user as it arrives; like bank_number it is a String, so it stays null when
         * its key is missing.
         */
        private String bank_name;
        /**
         * Bank code sent back when binding.
         */
        private String bank_number;

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getBank_number() {
            return bank_number;
        }

        public void setBank_number(String bank_number) {
            this.bank_number = bank_number;
        }
    }
}
