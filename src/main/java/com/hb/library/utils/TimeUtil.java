/*
 * Formats, parses and compares times for display, mostly through SimpleDateFormat instances built
 * fresh from the TimePattern enum in the China locale. Most parse helpers catch ParseException,
 * print the trace and return a fallback such as null, "", 0 or the current time, so callers must
 * check results instead of catching. getFriendlyTime, fromToday and the TimeOption overloads turn
 * a time into a relative label by comparing it with the current clock. The week and month helpers
 * move a Calendar in the default time zone and locale. stringToDate is the shared parser for
 * yyyy-MM-dd HH:mm:ss text or raw epoch milliseconds.
 */
package com.hb.library.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings("ConstantConditions")
public class TimeUtil {
    /**
     * Millisecond lengths used by the relative-time labels and calcCountDown; month is a fixed 31
     * days, not a calendar month.
     */
    private static final long minute = 60 * 1000L;
    private static final long hour = 60 * minute;
    private static final long day = 24 * hour;
    private static final long month = 31 * day;

    /**
     * 获取当前日期
     */
    public static String getDate(String pattern) {
        // Formats the current instant; an invalid pattern makes the SimpleDateFormat constructor
        // throw IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    public static String getDate() {
        return getDate(TimePattern.DF_ENGLISH.getValue());
    }

    public static String getTime() {
        return getDate(TimePattern.HOUR24.getValue());
    }

    public static String getMonthAndDay(long time) {
        SimpleDateFormat format = TimePattern.MONTH.getSimpleDateFormat();
        return format.format(new Date(time));
    }

    public static long getLongTime(){
        return System.currentTimeMillis();
    }

    public static String getDataFormat(String pattern) {
        return getDataFormat(pattern, new Date());
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss from the start of the text and ignores anything after the match;
     * if that fails, the text is read as epoch milliseconds. Text that fits neither returns null,
     * because strtodate is already null when Long.parseLong throws. A null argument makes parse
     * throw before the assignment, so the current time is returned.
     */
    public static Date stringToDate(String time) {
        SimpleDateFormat formatter = TimePattern.DF_ENGLISH.getSimpleDateFormat();
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = new Date();
        try {
            strtodate = formatter.parse(time, pos);
            if (strtodate == null) {
                // Fallback for callers that pass a numeric timestamp string, e.g. "0" gives the
                // epoch instant.
                strtodate = new Date(Long.parseLong(time));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strtodate;
    }

    /**
     * Same fallback chain as stringToDate(String), but with the caller's pattern and the default
     * locale; an invalid pattern throws from the constructor, outside the try.
     */
    public static Date stringToDate(String time, String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = new Date();
        try {
            strtodate = formatter.parse(time, pos);
            if (strtodate == null) {
                strtodate = new Date(Long.parseLong(time));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strtodate;
    }

    /**
     * 格式化时间
     */
    public static String getDataFormat(String pattern, Object curTime) {
        // A Date is formatted directly. Anything else goes through String.valueOf, is parsed with
        // the same pattern and formatted again, which normalises the text: lenient parsing rolls
        // over out-of-range fields and trailing text is dropped. Any failure, including a bad
        // pattern or unparsable text, yields null.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            if (curTime instanceof Date) {
                return simpleDateFormat.format(curTime);
            } else {
                Date date = simpleDateFormat.parse(String.valueOf(curTime));
                return simpleDateFormat.format(date);
            }
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressWarnings("SimpleDateFormat")
    public static String DataAdditive(long start) {
        // The elapsed milliseconds are formatted as an instant counted from the epoch, in the
        // default time zone, as yyyy-MM-dd HH:mm:ss.
        long curTime = System.currentTimeMillis() - start;
        SimpleDateFormat simpleDateFormat = TimePattern.DF_ENGLISH.getSimpleDateFormat();
        Date result = new Date(curTime);
        return simpleDateFormat.format(result);
    }

    //计算时间差
    public static String DateDiff(String DateStart, String DateStop) {
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String days = "0";
        try {
            Date begin = dfs.parse(DateStart);
            Date end = dfs.parse(DateStop);
            // Whole days between the two yyyy-MM-dd dates, truncated toward zero. E.g. dates two
            // days apart give 172800 seconds, so "2"; a stop before the start gives a negative
            // count, and a parse failure leaves "0".
            long between = (end.getTime() - begin.getTime()) / 1000;//除以1000是为了转换成秒

            long day = between / (24 * 3600);
            days = day + "";// 相差的天数
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * A date that stringToDate cannot read gives ""; an empty nows means compare against the
     * current clock.
     */
    public static String getFriendlyTime(String date, String nows) {
        Date d = stringToDate(date);
        Date now;
        if (nows.equals("")) {

            now = new Date();
        } else {
            now = stringToDate(nows);
        }
        if (d == null) {
            return "";
        }
        long curTime = now.getTime() - d.getTime();
        // A time in the future counts as just now.
        if (curTime < 0) {
            return "刚刚";
        }
        // YEAR is yyyy/MM/dd, so this string match tests for the same calendar day. Within it,
        // under a minute is 刚刚, under an hour is whole minutes (e.g. 150000 ms gives 2分钟前), and
        // anything longer is HH:mm.
        if (TimePattern.YEAR.getSimpleDateFormat().format(d).equals(TimePattern.YEAR.getSimpleDateFormat().format(now))) {
            if (curTime < minute) {
                return "刚刚";
            } else if (curTime < hour) {
                return curTime / minute + "分钟前";
            } else {
                return TimePattern.HOUR24.getSimpleDateFormat().format(d);
            }
        } else {
            // Distance from d back to today's midnight. Anything earlier than that midnight by
            // less than 24 hours is 昨天 plus HH:mm; otherwise the Date.getYear comparison picks
            // MM月dd日 for this year and yyyy年MM月dd日 for earlier years.
            long curTime1 = stringToDate(TimePattern.YEAR_RAIL.getSimpleDateFormat().format(now) + " 00:00:00").getTime() - d.getTime();
            if (curTime1 < day) {
                return "昨天" + TimePattern.HOUR24.getSimpleDateFormat().format(d);
            } else if (d.getYear() == now.getYear()) {
                return TimePattern.MONTH.getSimpleDateFormat().format(d);
            } else {
                return TimePattern.YEAR_CHINESE.getSimpleDateFormat().format(d);
            }
        }
    }

    /**
     * Reads yyyy-MM-dd HH:mm:ss text, and anything older than a day falls back to yyyy-MM-dd.
     * Unparsable text leaves d null, which the Date overload turns into "".
     */
    @SuppressWarnings("SimpleDateFormat")
    public static String TimeOption(String str) {
        SimpleDateFormat format = TimePattern.DF_ENGLISH.getSimpleDateFormat();
        Date d = null;
        try {
            d = format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return TimeOption(d, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
    }

    public static String TimeOption(long time, SimpleDateFormat format) {

        return TimeOption(new Date(time), format);
    }

    /**
     * Same as the single-argument form, but with the caller's fallback format.
     */
    public static String TimeOption(String timeStr, SimpleDateFormat format) {
        SimpleDateFormat formatTime = TimePattern.DF_ENGLISH.getSimpleDateFormat();
        Date d = null;
        try {
            d = formatTime.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return TimeOption(d, format);
    }

    /**
     * Buckets the age in whole seconds: under 60 is 刚刚, under 3600 is whole minutes, and under
     * 86400 is whole hours (e.g. 5400 s gives 1小时前). Anything older uses the caller's format;
     * future times have a negative age and also land on 刚刚.
     */
    public static String TimeOption(Date time, SimpleDateFormat format) {
        if (time == null) {
            return "";
        }
        long curTime = (System.currentTimeMillis() - time.getTime()) / 1000;
        if (curTime < 60) {
            return "刚刚";
        } else if (curTime < 3600) {
            return curTime / 60 + "分钟前";
        } else if (curTime < 86400) {
            return curTime / 3600 + "小时前";
        } else {
            return format.format(time);
        }
    }

    /**
     * 转换格式 ，输出：yyyy年MM月dd日
     */
    public static String formatTimeToDate(long time) {
        String result = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
            Date date = new Date(time);
            result = format.format(date);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getFormatterYearChinese(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = TimePattern.YEAR_CHINESE.getSimpleDateFormat();
        return format.format(date);
    }

    public static String millToString(long mill) {
        Date date = new Date(mill);
        SimpleDateFormat simpleDateFormat = TimePattern.DF_ENGLISH.getSimpleDateFormat();
        return simpleDateFormat.format(date);
    }

    //将一个时间戳转换成String（刚刚 1分钟前 10:21 昨天10:21 日期)
    public static String fromToday(long millis) {
        // Same day, yesterday and year rules as getFriendlyTime, but it takes epoch milliseconds
        // and always compares against the current clock.
        long curTime;
        Date d = new Date(millis);
        Date now = new Date();
        curTime = (now.getTime() - d.getTime());

        if (curTime < 0) {
            return "刚刚";
        }
        if (TimePattern.YEAR.getSimpleDateFormat().format(d).equals(TimePattern.YEAR.getSimpleDateFormat().format(now))) {
            if (curTime < minute) {
                return "刚刚";
            } else if (curTime < hour) {
                return curTime / minute + "分钟前";
            } else {
                return TimePattern.HOUR24.getSimpleDateFormat().format(d);
            }
        } else {
            long curTime1 = stringToDate(TimePattern.YEAR_RAIL.getSimpleDateFormat().format(now) + " 00:00:00").getTime() - d.getTime();
            if (curTime1 < day) {
                return "昨天" + TimePattern.HOUR24.getSimpleDateFormat().format(d);
            } else if (d.getYear() == now.getYear()) {
                return TimePattern.MONTH.getSimpleDateFormat().format(d);
            } else {
                return TimePattern.YEAR_CHINESE.getSimpleDateFormat().format(d);
            }
        }
    }


    /**
     * The a field puts the locale's AM/PM marker before the 12-hour hh value.
     */
    public static String getFormatTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        Date date = calendar.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 ahh:mm", Locale.CHINA);
        return dateFormat.format(date);
    }

    /***
     * 把一个long 转换成String（yyyy-MM-dd HH:mm:ss）
     ***/
    public static String TimeMillisToString(long timeMillis) {
        SimpleDateFormat formatTime = TimePattern.DF_ENGLISH.getSimpleDateFormat();
        Date date = new Date(timeMillis);
        String time = formatTime.format(date);
        return time;
    }

    /***
     * 把一个long 转换成String
     ***/
    public static String getHaomiao(long timeMillis) {
        SimpleDateFormat formatTime = TimePattern.PRINTHAOMIAO.getSimpleDateFormat();
        Date date = new Date(timeMillis);
        return formatTime.format(date);
    }

    public static String longTimeToStr(long mills) {
        SimpleDateFormat simpleDateFormat = TimePattern.DF_ENGLISH.getSimpleDateFormat();
        Date date = new Date(mills);
        return simpleDateFormat.format(date);
    }

    public static String longToStr(TimePattern style, long mills) {
        SimpleDateFormat simpleDateFormat = style.getSimpleDateFormat();
        Date date = new Date(mills);
        return simpleDateFormat.format(date);
    }

    public static String longTimeToStrNonSecond(long mills) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TimePattern.DATE_TO_MINUTE.getValue(), Locale.CHINA);
        Date date = new Date(mills);
        return simpleDateFormat.format(date);
    }

    /**
     * Reads yyyy-MM-dd HH:mm. Unparsable text returns 0, which is also the epoch, so the two cases
     * look the same to callers.
     */
    public static long strTimeToTimestampNoS(String time) {
        SimpleDateFormat format = new SimpleDateFormat(TimePattern.DATE_TO_MINUTE.getValue(), Locale.CHINA);
        long timestamp = 0;
        try {
            timestamp = format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timestamp;
    }

    /**
     * Returns 0 when the text does not match style.
     */
    public static long strToLong(TimePattern style, String str) {
        long result = 0;
        SimpleDateFormat simpleDateFormat = style.getSimpleDateFormat();
        try {
            Date date = simpleDateFormat.parse(str);
            result = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    //将时间戳转换成yyyy.MM.dd HH:mm 日期
    public static String formatPromotionTime(String time) {
        try {
            // The input is epoch milliseconds as text; a non-number is caught and gives "".
            long timestamp = Long.parseLong(time);
            Date date = new Date(timestamp);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA);
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Converts yyyy-MM-dd HH:mm:ss text to yyyy年MM月dd日 HH:mm, or "" on a parse failure.
     */
    public static String formatPromotionTimeDong(String dongtime) {
        SimpleDateFormat format = TimePattern.DF_ENGLISH.getSimpleDateFormat();
        String time = "";
        try {
            Date date = format.parse(dongtime);
            time = new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Parses and re-formats with the same pattern, so the output is normalised: trailing text is
     * dropped and lenient out-of-range fields roll over.
     */
    public static String formatStandardToSTime(String simpleTime) {
        SimpleDateFormat simple = TimePattern.DF_ENGLISH.getSimpleDateFormat();
        String result = "";
        try {
            Date parse = simple.parse(simpleTime);
            result = TimePattern.DF_ENGLISH.getSimpleDateFormat().format(parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Takes yyyy-MM-dd HH:mm:ss and returns yyyy-MM-dd HH:mm, or "" on failure.
     */
    public static String formatPromotionSignupTime(String dongtime) {
        SimpleDateFormat format = TimePattern.DF_ENGLISH.getSimpleDateFormat();
        String time = "";
        try {
            Date date = format.parse(dongtime);
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Milliseconds from time2 to time1, positive when time1 is later. If either string fails,
     * stringToDate returns null and the NullPointerException from getTime is caught, giving 0.
     */
    public static long getDataAdditiveTime(String time1, String time2) {
        try {
            long start = stringToDate(time1).getTime();
            long top = stringToDate(time2).getTime();
            return start - top;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Splits a duration into {hours, minutes, seconds} and drops leftover milliseconds. E.g.
     * 3725000 ms gives 1 hour with 125000 left, then 2 minutes with 5000 left, so {1, 2, 5}; hours
     * are not capped at 24.
     */
    public static long[] calcCountDown(long mills) {
        long[] counts = new long[3];
        long hours = mills / hour;
        counts[0] = hours;

        long temp = mills - hour * hours;
        long minuteStart = temp / minute;
        counts[1] = minuteStart;
        long secondStart = temp - minuteStart * minute;
        counts[2] = secondStart / 1000;
        return counts;
    }

    // add or reduce n day
    public static String getAddOneDay(String dataTime, SimpleDateFormat laFmt, int n) {
        // Shifts the parsed date by n days (a negative n moves back) and writes it back in the
        // same format; returns null if dataTime does not parse.
        String currdate = null;
        try {
            Date curDate = laFmt.parse(dataTime);
            Calendar c = Calendar.getInstance();
            c.setTime(curDate);
            c.add(Calendar.DATE, n);
            currdate = laFmt.format(c.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return currdate;
    }

    /**
     * Reformats str from pattern in to pattern out; returns null when it does not parse.
     */
    public static String formatInToOut(String str, TimePattern in, TimePattern out) {
        SimpleDateFormat inFormate = in.getSimpleDateFormat();
        SimpleDateFormat outFormate = out.getSimpleDateFormat();
        String result = null;
        try {
            Date date = inFormate.parse(str);
            result = outFormate.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String dateToString(String dataFormatPattern,  Date date) {
        SimpleDateFormat simple = new SimpleDateFormat(dataFormatPattern, Locale.CHINA);
        String result = simple.format(date);
        return result;
    }

    /**
     * 日期向前推一天
     * @param today yyyy-MM-dd
     * @return 格式与传入的tody一致
     */
    public static String getBeforeDay(String today) {
        // The appended midnight lets stringToDate read the date with its yyyy-MM-dd HH:mm:ss
        // pattern. After moving back one day, the result is written in full, then cut to
        // yyyy-MM-dd by getDataFormat, which parses only the date prefix.
        Calendar calendar = Calendar.getInstance();
        String fullToday = today + " 00:00:00";
        calendar.setTime(stringToDate(fullToday));
        calendar.add(Calendar.DAY_OF_YEAR, -1);// 减一天
        String result = getDataFormat(TimePattern.YEAR_RAIL.getValue(), dateToString("yyyy-MM-dd HH:mm:ss", calendar.getTime()));
        return result;
    }

    /**
     * 获取传入日期的后一天日期
     * @param today yyyy-MM-dd
     */
    public static String getAfterDay(String today) {
        // Same steps as getBeforeDay but one day forward; the Calendar rolls over month and year
        // ends.
        Calendar calendar = Calendar.getInstance();
        String fullToday = today + " 00:00:00";
        calendar.setTime(stringToDate(fullToday));
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        String result = getDataFormat(TimePattern.YEAR_RAIL.getValue(), dateToString("yyyy-MM-dd HH:mm:ss", calendar.getTime()));
        return result;
    }

    /**
     * 根据出生日期计算年龄
     * @param birthDay Date
     * @return 年龄
     */
    public static int getAgeByBirthday(Date birthDay) {
        // A null birthday gives 0; a birthday later than now throws IllegalArgumentException.
        if (birthDay == null) return 0;
        Calendar cal = Calendar.getInstance();

        if (cal.getTime().before(birthDay)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }

        int yearNow = cal.get(Calendar.YEAR);  //当前年份
        int monthNow = cal.get(Calendar.MONTH) + 1;  //当前月份
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH); //当前日期
        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
        // Starts from the year difference and subtracts one if this year's birthday has not
        // arrived. E.g. a birthday on the 20th of the current month, with today the 10th, gives
        // one less.
        int age = yearNow - yearBirth;   //计算整岁数
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) age--;//当前日期在生日之前，年龄减一
            } else {
                age--;//当前月份在生日之前，年龄减一
            }
        }
        return age;
    }

    //获取所在周开始日期（周首日的后一天）
    public static String getWeekStartStr(Date date){
        return longToStr(TimePattern.YEAR_RAIL, getTimeOfWeekStart(date));
    }

    //获取所在周结束日期（周首日后第七天）
    public static String getWeekEndStr(Date date){
        return longToStr(TimePattern.YEAR_RAIL,getTimeOfWeekEnd( date));
    }


    //获取所在周开始时间（周首日的后一天零点），date为空时取当前时间
    public static long getTimeOfWeekStart(Date date) {
        // Works in the default time zone and locale; a null date uses the current time.
        Calendar cal = Calendar.getInstance();
        if (date==null){
            cal.setTime(new Date());
        }else {
            cal.setTime(date);
        }
        cal.set(Calendar.HOUR_OF_DAY, 0);
// 分、秒、毫秒清零
        cal.clear(Calendar.MINUTE);
        cal.clear(Calendar.SECOND);
        cal.clear(Calendar.MILLISECOND);

        // Moves to the locale's first day of the week within the same week, then one day on; where
        // weeks start on Sunday, this gives Monday at midnight.
        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
        cal.add(Calendar.DAY_OF_YEAR, 1);
        return cal.getTimeInMillis();
    }

    //获取所在周结束时间（周首日后第七天零点），date为空时取当前时间
    public static long getTimeOfWeekEnd(Date date) {
        Calendar cal = Calendar.getInstance();
        if (date==null){
            cal.setTime(new Date());
        }else {
            cal.setTime(date);
        }
        cal.set(Calendar.HOUR_OF_DAY, 0);
// 分、秒、毫秒清零
        cal.clear(Calendar.MINUTE);
        cal.clear(Calendar.SECOND);
        cal.clear(Calendar.MILLISECOND);

        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
        // Seven days after the week's first day, which is midnight at the start of the next week's
        // first day; this bound lies six days after getTimeOfWeekStart.
        cal.add(Calendar.DAY_OF_YEAR, 7);
        return cal.getTimeInMillis();
    }

    //获取7天前的时间date
    public static Date getLast7Date(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, -7);
        return calendar.getTime();
    }

    //获取后一天的时间
    public static Date getNext7Date(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Moves one day forward.
        calendar.add(Calendar.DAY_OF_YEAR, +1);
        return calendar.getTime();
    }

    //获取当月一号
    public static long getTimeOfMonthStart() {
        // Midnight on the first day of the current month, in the default time zone, as epoch
        // milliseconds.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        // 分、秒、毫秒清零
        cal.clear(Calendar.MINUTE);
        cal.clear(Calendar.SECOND);
        cal.clear(Calendar.MILLISECOND);

        cal.set(Calendar.DATE, 1);

        return cal.getTimeInMillis();
    }

    /**
     * month is a zero-based Calendar month, and the result is midnight on the first day of the
     * month before it. E.g. month 3 goes to day 1 of index 3, back one day to the end of index 2,
     * then to day 1 of index 2. Milliseconds stay as taken from the current clock.
     */
    public static Date getSupportBeginDayofMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);

        cal.set(Calendar.DAY_OF_MONTH, 1);// 设置为1号,当前日期既为本月第一天
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.add(Calendar.DATE, -1);
        cal.getTime();

        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal.getTime();
    }

    /**
     * Same month steps as getSupportBeginDayofMonth, but returns the last day of the month before
     * the zero-based index, at 23:59:59.
     */
    public static Date getSupportEndDayofMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);

        cal.set(Calendar.DAY_OF_MONTH, 1);// 设置为1号,当前日期既为本月第一天
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.add(Calendar.DATE, -1);
        Date endDate = cal.getTime();

        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.getTime();

        return endDate;
    }

    /**
     * 获得上个月最后一天的日期
     *
     * @return Date
     */
    public static Date getLastMonthDate(Date date) {
        // Only the year and month of date are used: the result is the last day of the previous
        // month at 00:00:00, with milliseconds from the current clock.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        calendar1.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        calendar1.set(Calendar.DAY_OF_MONTH, 1);// 设置为1号,当前日期既为本月第一天
        calendar1.set(Calendar.HOUR_OF_DAY, 0);
        calendar1.set(Calendar.MINUTE, 0);
        calendar1.set(Calendar.SECOND, 0);
        calendar1.add(Calendar.DATE, -1);
        return calendar1.getTime();
    }

    /**
     * First day of the month after date's month, at 00:00:00; adding a month to day 1 never clamps
     * the day.
     */
    public static Date getNextMonthDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        calendar1.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        calendar1.set(Calendar.DAY_OF_MONTH, 1);// 设置为1号,当前日期既为本月第一天
        calendar1.set(Calendar.HOUR_OF_DAY, 0);
        calendar1.set(Calendar.MINUTE, 0);
        calendar1.set(Calendar.SECOND, 0);
        calendar1.add(Calendar.MONTH, +1);
        return calendar1.getTime();
    }

    /**
     * 返回time与现在时间相差的分钟
     * @param time 格式：yyyy-MM-dd HH:mm:ss
     */
    public static String getMinuteDiffNowStr(String time) {
        // Whole minutes until time, truncated, or "" once it has passed; e.g. 150000 ms ahead
        // gives "2分钟". Text that stringToDate cannot read makes getTime throw
        // NullPointerException.
        long timeStamp = TimeUtil.stringToDate(time).getTime();
        long diff = timeStamp - System.currentTimeMillis();
        if (diff <= 0) {
            return "";
        } else {
            return diff / 1000 / 60 + "分钟";
        }
    }

    // 定义时间格式。
    public enum TimePattern {
        HOUR24("HH:mm"),                   // 某小时某分钟
        MONTH("MM月dd日"),           // 某月某日
        YEAR("yyyy/MM/dd"),             // 某年某月某日
        YEAR_RAIL("yyyy-MM-dd"),       // 某年某月某日
        YEAR_AND_MONTH("yyyy-MM"),      //某年某月
        YEAR_AND_MINUTE("yyyy/MM/dd/HH:mm:ss"),         // 某年某月某日某时某分某秒
        YEAR_CHINESE("yyyy年MM月dd日"),          // 某年某月某日
        YEAR_AND_MINUTE_RAIL("yyyy-MM-dd-HH-mm-ss"),         // 某年某月某日某时某分某秒
        DF_CHINA("yyyy年MM月dd日HH时mm分"),         // 某年某月某日某时某分
        DF_ENGLISH("yyyy-MM-dd HH:mm:ss"),         // 某年某月某日某时某分某秒
        YEAR_POINT_MONTH_POINT_DATE("yyyy.MM.dd"),//某年点某月点某日
        DATE_TO_MINUTE("yyyy-MM-dd HH:mm"),            //某年某月某日某时某分
        TRADE_SEQ("yyyyMMddHHmmssSSS"),           // 某年某月某日某时某分某秒某毫秒
        YEAR_MONTH_DAY_HOURE_CH("yyyy年MM月dd日 HH:mm"),            // 某年某月某日某时某分
        DF_MH("yyyy:MM:dd HH:mm:ss"),         // 某年某月某日某时某分某秒
        YEAR_MONTH_DAY("yyyyMMdd"),   //某年某月日
        PRINTHAOMIAO("HH:mm:ss:SSS"), //某时某分某秒某毫秒
        YEAR_MONTH("yyyy年MM月"),  //某年某月
        YEAR_TO_SS("yyyyMMddHHmmss"),  //某年某月某日某时某分某秒
        BLOOD_YEAR("yyyy"),   //血糖的年
        BLOOD_MONTH("MM"),   //血糖的月
        DAY("dd"),          //血糖的天
        BLOOD_DAY("HHmm"),     //血糖的时
        BLOOD_WEEK("yyyyMMdd"),     //血糖的周
        BLOOD_WEEK_MMDD("MM.dd"),     //血糖的周
        BLOOD_DAY_HOUR("HH");     //血糖的日

        private String value;

        TimePattern(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Builds a new formatter on every call, so no SimpleDateFormat, which keeps mutable parse
         * state, is shared between callers or threads.
         */
        public SimpleDateFormat getSimpleDateFormat() {
            return new SimpleDateFormat(value, Locale.CHINA);
        }
    }
}
