/*
 * Converts millisecond or second counts and fixed-pattern date strings into readable text, and
 * checks whether the local time falls in a daily window. Every method is static and stateless, and
 * each date method makes its own SimpleDateFormat per call, so no formatter is shared between
 * threads. The duration formatters split a count into parts by division and pad each part with a
 * leading zero.
 */
package com.hb.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeTools {

    /**
     * 根据Long数据获取时分秒格式
     *
     * @param times 当前时间毫秒数
     * @return 固定格式(01:02:04)
     */
    public static String getCountTimeByLong(long times) {
        // Works in whole seconds, since integer division drops sub-second remainders and 999 ms
        // counts as 0. Hours are not capped at 24, so 90000000 ms gives "25:00:00".
        int totalTime = (int) (times / 1000);
        int hour = 0, minute = 0, second;
        // Example 3723500 ms: totalTime is 3723, hour is 1 leaving 123, then minute is 2 leaving
        // 3, giving "01:02:03".
        if (3600 <= totalTime) {
            hour = totalTime / 3600;
            totalTime = totalTime - 3600 * hour;
        }
        if (60 <= totalTime) {
            minute = totalTime / 60;
            totalTime = totalTime - 60 * minute;
        }
        second = totalTime;
        // A negative input skips both branches above and leaves hour and minute at 0, so this
        // clamp makes every negative count render as "00:00:00".
        if (second < 0) {
            second = 0;
        }
        StringBuilder result = new StringBuilder();
        // Only one zero is added, so hours of 100 or more print with three or more digits.
        if (hour < 10) {
            result.append("0").append(hour).append(":");
        } else {
            result.append(hour).append(":");
        }
        if (minute < 10) {
            result.append("0").append(minute).append(":");
        } else {
            result.append(minute).append(":");
        }
        if (second < 10) {
            result.append("0").append(second);
        } else {
            result.append(second);
        }

        return result.toString();

    }

    /**
     * @param millionSeconds 传入毫秒值
     * @return 字符串
     */
    public static String formatLongToTimeStr(Long millionSeconds) {
        // Unboxing a null Long here throws NullPointerException.
        long days = millionSeconds / (1000 * 60 * 60 * 24);
        // Whole days are removed first, so hours stay in 0-23. The day part is not in the returned
        // string, so 90061000 ms (one day, hour, minute and second) yields "01:01:01".
        long hours = (millionSeconds % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (millionSeconds % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (millionSeconds % (1000 * 60)) / 1000;

        StringBuilder day_str = new StringBuilder();
        StringBuilder hour_str = new StringBuilder();
        StringBuilder minute_str = new StringBuilder();
        StringBuilder second_str = new StringBuilder();
        if (days < 10) {
            day_str.append("0").append(days);
        } else {
            day_str.append(days);
        }
        if (hours < 10) {
            hour_str.append("0").append(hours);
        } else {
            hour_str.append(hours);
        }
        if (minutes < 10) {
            minute_str.append("0").append(minutes);
        } else {
            minute_str.append(minutes);
        }
        if (seconds < 10) {
            second_str.append("0").append(seconds);
        } else {
            second_str.append(seconds);
        }

        return "" + hour_str + ":" + minute_str + ":" + second_str;
    }

    public static String formatLongToHourStr(Long times) {
        // Uses the same arithmetic as getCountTimeByLong on a boxed Long, so hours grow past 24
        // and negative counts become "00:00:00".
        int totalTime = (int) (times / 1000);
        int hour = 0, minute = 0, second;
        if (3600 <= totalTime) {
            hour = totalTime / 3600;
            totalTime = totalTime - 3600 * hour;
        }
        if (60 <= totalTime) {
            minute = totalTime / 60;
            totalTime = totalTime - 60 * minute;
        }
        second = totalTime;
        if (second < 0) {
            second = 0;
        }
        StringBuilder hour_str = new StringBuilder();
        StringBuilder minute_str = new StringBuilder();
        StringBuilder second_str = new StringBuilder();
        if (hour < 10) {
            hour_str.append("0").append(hour);
        } else {
            hour_str.append(hour);
        }
        if (minute < 10) {
            minute_str.append("0").append(minute);
        } else {
            minute_str.append(minute);
        }
        if (second < 10) {
            second_str.append("0").append(second);
        } else {
            second_str.append(second);
        }

        return "" + hour_str + ":" + minute_str + ":" + second_str;
    }

    public static String formatLongToMinStr(Long millionSeconds) {
        long days = millionSeconds / (1000 * 60 * 60 * 24);
        long hours = (millionSeconds % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (millionSeconds % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (millionSeconds % (1000 * 60)) / 1000;
        // Returns only the minute within the hour, without padding: 3723000 ms gives "2".
        return "" + minutes;
    }

    public static String formatLongToDayStr(Long millionSeconds) {
        long days = millionSeconds / (1000 * 60 * 60 * 24);
        long hours = (millionSeconds % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (millionSeconds % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (millionSeconds % (1000 * 60)) / 1000;

        StringBuilder day_str = new StringBuilder();
        StringBuilder hour_str = new StringBuilder();
        StringBuilder minute_str = new StringBuilder();
        StringBuilder second_str = new StringBuilder();
        if (days < 10) {
            day_str.append("0").append(days);
        } else {
            day_str.append(days);
        }
        if (hours < 10) {
            hour_str.append("0").append(hours);
        } else {
            hour_str.append(hours);
        }
        if (minutes < 10) {
            minute_str.append("0").append(minutes);
        } else {
            minute_str.append(minutes);
        }
        if (seconds < 10) {
            second_str.append("0").append(seconds);
        } else {
            second_str.append(seconds);
        }

        // Days and hour-of-day, each at least two digits, with their suffixes: 90061000 ms gives
        // "01天01时".
        return day_str + "天" + hour_str + "时";
    }


    /**
     * 将 yyyy-MM-dd HH:mm:ss 格式的时间字符串转换成指定格式
     *
     * @param time   时间字符串
     * @param format 格式
     * @return 字符串
     */
    public static String time2Stamp(String time, String format) throws ParseException {
        String time_str;
        // The input must match this fixed pattern, or parse throws ParseException to the caller.
        // Only the output pattern can be chosen: "HH:mm" keeps just the hour and minute.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = sdr.parse(time);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        time_str = sdf.format(date);
        return time_str;
    }

    /**
     * 将字符串时间格式转化成秒级时间戳，解析失败时使用当前时间
     *
     * @param time 时间(yyyy-MM-dd HH:mm:ss)
     * @return long秒
     */
    public static long timeToSecond(String time) {
        SimpleDateFormat oft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // This is set to now before parsing, so a ParseException leaves the current time in place
        // and the method returns a value instead of throwing.
        Date date = new Date();
        try {
            date = oft.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The result is whole seconds. For example, 1500 ms becomes 1.
        return date.getTime() / 1000;
    }

    /**
     * 判断当前时间段是否在外围内(08:40 - 20:00)
     *
     * @return true 在外围内
     */
    public static boolean isTimeRange() {
        boolean key = true;
        // Calendar.getInstance uses the default time zone, so the window is judged in the JVM's
        // local time.
        Calendar calendar = Calendar.getInstance();// 获取当前时间的 Calendar 实例
        int timer = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);// 计算当前时间是一天中的第几分钟
        int t1 = (8 * 60 + 40);// 08:40 开始时间的一天中第几分钟
        int t2 = 20 * 60;// 20:00 结束时间的一天中第几分钟
        // Both ends are inclusive. 08:40 is minute 520 and 20:00 is minute 1200, so 20:00 returns
        // true and 20:01 (minute 1201) returns false.
        if (timer >= t1 && timer <= t2) {// 当前时间在 08:40 - 20:00 之间，说明在外围内。
            System.out.println("在外围内");
        } else {
            System.out.println("在外围外");
            key = false;
        }
        return key;
    }

    /**
     * 将时间戳转为字符串
     *
     * @param timeStamp    秒级时间戳
     * @param transTimeStr 格式，为空时使用 yyyy-MM-dd HH:mm:ss
     * @return 格式化后的字符串
     */
    public static String timeStamp2Date(long timeStamp, String transTimeStr) {
        String result = "";
        String transTime = "yyyy-MM-dd HH:mm:ss";
        // A null or empty pattern falls back to the default. Any other string goes to
        // SimpleDateFormat, which throws IllegalArgumentException for an invalid pattern.
        if (transTimeStr != null && !transTimeStr.isEmpty()) {
            transTime = transTimeStr;
        }
        SimpleDateFormat format = new SimpleDateFormat(transTime);
        // The input is in seconds but Date takes milliseconds, so 90 becomes 90000. The result is
        // rendered in the default time zone.
        long lt = timeStamp * 1000;
        Date date = new Date(lt);
        result = format.format(date);
        return result;
    }

}
