/*
 * Holds shared keys, file names and numeric codes for orders and auctions, with an enum pairing
 * each order code with display texts. The order ints 0 to 4 match each OrderStatus position, and
 * the auction codes 5 to 8 do not overlap them. The int codes are not final, so any code can
 * reassign them.
 */
package com.ixtalio.yptauction.base;

public class HXYXConstant {
    //用户的扩展字段
    public static final String User_Extension = "User_Extension";

    //订单相关的扩展字段
    public static final String Other_Extension = "Other_Extension";

    /**
     * Generated once when the class is loaded, so it stays the same within a process and differs
     * after each restart.
     */
    public static final String UUID = "" + java.util.UUID.randomUUID();

    //是否是第一次打开app
    public static final String FIRST_OPEN = "first_open";


    //接口返回数据的条数
    public static int PAGE_SIZE_10 = 10;


    //订单（0:待付款 1:待发货 2:待收货 3:交易成功 4:交易关闭）
    public static int FOR_PAYMENT = 0;
    public static int FOR_SEND = 1;
    public static int SHIPPED = 2;
    public static int ORDER_SUCCESS = 3;
    public static int ORDER_CLOSE = 4;


    //竞拍状态
    public static int JP_PROCESSING = 5;
    public static int JP_READY = 6;
    public static int JP_ING = 7;
    public static int JP_FINISH = 8;

    public static final String PP_BUY_SUCCESS = "PP_BUY_SUCCESS";
    public static final String PP_BUY_SUCCESS_FOR_PPLIST = "PP_BUY_SUCCESS_FOR_PPLIST";
    public static final String PP_FINISH = "PP_FINISH";

    public static final String CITY_DATA = "china_city_data.json";

    //进入地址列表的统一标注
    public static final String CHOOSE_ADDRESS_RESULT_CODE = "CHOOSE_ADDRESS_RESULT_CODE";

    //进入可绑定的银行的统一标注
    public static final String CHOOSE_BANK_RESULT_CODE = "CHOOSE_BANK_RESULT_CODE";

    /**
     * Each constant's position equals the matching int code above; for example, ORDER_CLOSE has
     * position 4, the same as ORDER_CLOSE.
     */
    public enum OrderStatus {
        FOR_PAYMENT("待付款", "后关闭订单", 0),
        FOR_SEND("待发货", "", 1),
        SHIPPED("待收货", "", 2),
        ORDER_SUCCESS("交易成功", "", 3),
        ORDER_CLOSE("交易关闭", "交易已关闭", 4);

        private String message;
        private String description;
        private int position;

        public String getMessage() {
            return message;
        }

        /**
         * Enum constants are single shared instances, so these setters change the texts and
         * position for every user of that constant in the process.
         */
        public void setMessage(String message) {
            this.message = message;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        OrderStatus(String message, String description, int position) {
            this.message = message;
            this.description = description;
            this.position = position;
        }
    }
}
