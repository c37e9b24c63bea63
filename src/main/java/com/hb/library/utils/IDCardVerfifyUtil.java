package com.hb.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 居民身份证号校验
 */
public class IDCardVerfifyUtil {

    /** 前17位的加权因子 (ISO 7064 MOD 11-2) */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** 校验码, indexed by (weighted sum % 11) */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 18 位: 17 digits, birth date (yyyyMMdd at 6..13) a real date from 1900 up to today, and
     * the last character (digit or X/x) equal to the MOD 11-2 check code.
     * 15 位 (old numbers): 15 digits and birth date (yyMMdd at 6..11, 19yy) a real date.
     */
    public static boolean validate_effective(String idCard) {
        if (idCard == null) {
            return false;
        }
        if (idCard.length() == 18) {
            String body = idCard.substring(0, 17);
            if (!isDigits(body) || !isBirthday(idCard.substring(6, 14))) {
                return false;
            }
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (body.charAt(i) - '0') * WEIGHTS[i];
            }
            return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES[sum % 11];
        }
        if (idCard.length() == 15) {
            return isDigits(idCard) && isBirthday("19" + idCard.substring(6, 12));
        }
        return false;
    }

    private static boolean isDigits(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return text.length() > 0;
    }

    /**
     * @param birthday yyyyMMdd
     */
    private static boolean isBirthday(String birthday) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            Date date = format.parse(birthday);
            int year = Integer.parseInt(birthday.substring(0, 4));
            return year >= 1900 && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
