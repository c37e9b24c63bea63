/*
 * Holds the reply that describes the member's bound card: a status code, a message and one
 * DataBean with the bank name, card number, holder name and ID number. Unlike the list replies,
 * data is a single object, so when the key is absent getData returns null instead of an empty
 * list. A JSON mapper fills every field through the setters.
 */
package com.ixtalio.yptauction.ui.me.wallet.bean;

/**
 * The member's bound bank card.
 */
public class GetCardBankInfoBean {

    private int code;
    private String message;
    /**
     * A single object, not a list; check it for null before reading any card field.
     */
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

    public static class DataBean {

        private String bank_name;
        /**
         * Kept as a String, so the digits pass through exactly as received, with no numeric
         * parsing.
         */
        private String card_no;
        /**
         * Card holder name.
         */
        private String hld_name;
        /**
         * Holder's ID number.
         */
        private String cer_num;

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getCard_no() {
            return card_no;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }

        public String getHld_name() {
            return hld_name;
        }

        public void setHld_name(String hld_name) {
            this.hld_name = hld_name;
        }

        public String getCer_num() {
            return cer_num;
        }

        public void setCer_num(String cer_num) {
            this.cer_num = cer_num;
        }
    }
}
