/*
 * Holds the reply for a recharge: the receiving account number, bank and account holder name, plus
 * the member's current balance, all inside one DataDTO. Every value is a String, the balance
 * included, so the text is shown as received and any arithmetic needs an explicit parse first.
 */
package com.ixtalio.yptauction.ui.me.wallet.bean;

/**
 * Account a recharge is transferred to, plus the member's balance.
 */
public class MemberCashInBean {

    private int code;
    private String message;
    /**
     * Null when the key is absent.
     */
    private DataDTO data;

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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        private String account;
        private String bank;
        private String name;
        /**
         * A String rather than a number, so formatting such as decimal places comes straight from
         * the server.
         */
        private String balance;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }
    }
}
