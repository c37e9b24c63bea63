package com.hb.library.tool;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数据处理: 手机号/银行卡脱敏, 精确加减乘, 金额格式化.
 */
public class RxDataTool {

    /**
     * 隐藏手机号中间4位: "13812345678" -> "138****5678". Text shorter than 7 characters is
     * returned unchanged.
     */
    public static String hideMobilePhone4(String mobile) {
        if (mobile == null || mobile.length() < 7) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * 精确减法 a - b (BigDecimal on the decimal text of both doubles, so 0.3 - 0.1 = 0.2)
     */
    public static double sub(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    /**
     * 精确乘法 a * b (0.01 * 0.6 = 0.006)
     */
    public static double mul(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    /**
     * 保留两位小数 (HALF_UP), plain digits without grouping: 5 -> "5.00", 1.005 -> "1.01"
     */
    public static String DF(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 保留两位小数 of a number given as text ("5" -> "5.00")
     */
    public static String DF(String value) {
        return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 金额: the amount text (also "1.0E-4" style) rounded HALF_UP to two decimals, "12.345" ->
     * "12.35"
     */
    public static String getAmountValue(String value) {
        return DF(value);
    }

    /**
     * 银行卡号脱敏, only the last four digits shown: "6222020200112233" ->
     * "**** **** **** 2233". Text of 4 characters or fewer is returned unchanged.
     */
    public static String formatCard(String cardNo) {
        if (cardNo == null || cardNo.length() <= 4) {
            return cardNo;
        }
        return "**** **** **** " + cardNo.substring(cardNo.length() - 4);
    }
}
