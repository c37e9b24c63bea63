package com.hb.library.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确计算: the numbers are decimal texts, results are plain texts with exactly `scale`
 * decimals, rounded HALF_UP ("1.005" + "0" at scale 2 -> "1.01").
 */
public class BigDecimalUtils {

    public static String add(String a, String b, int scale) {
        return new BigDecimal(a.trim()).add(new BigDecimal(b.trim())).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String sub(String a, String b, int scale) {
        return new BigDecimal(a.trim()).subtract(new BigDecimal(b.trim())).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String mul(String a, String b, int scale) {
        return new BigDecimal(a.trim()).multiply(new BigDecimal(b.trim())).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * a / b, rounded HALF_UP to scale decimals ("20" / "100" at 2 -> "0.20")
     */
    public static String div(String a, String b, int scale) {
        return new BigDecimal(a.trim()).divide(new BigDecimal(b.trim()), scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * @return true when a &gt;= b (e.g. balance a covers the required deposit b); false means a
     * is less than b
     */
    public static boolean compare(String a, String b) {
        return new BigDecimal(a.trim()).compareTo(new BigDecimal(b.trim())) >= 0;
    }
}
