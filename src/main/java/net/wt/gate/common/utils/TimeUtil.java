/*
 * Formats epoch milliseconds and Date values through SimpleDateFormat patterns, and reads calendar
 * fields, local-midnight boundaries and elapsed spans through Calendar, all in the JVM default
 * time zone. Each formatting or parsing call builds its own SimpleDateFormat, while stringForTime
 * reuses one static StringBuilder and Formatter pair. isToday, isYesterday and getAge reduce
 * instants to the start of their local day with targetZeroTime before comparing or measuring them.
 * The three string-parsing methods swallow ParseException and fall back to a default.
 */
package net.wt.gate.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public class TimeUtil {

    /**
     * The CJK characters in YYYY_MM_DD_DATA and MM_DD_DATA are output as literal text, because
     * SimpleDateFormat only treats ASCII letters as pattern letters; MM_DD_DATA and MM_DD also
     * carry hours and minutes.
     */
    private static final String YYYY = "yyyy";
    private static final String YYYY_MM = "yyyy-MM";
    private static final String YYYY_MM_DD = "yyyy-MM-dd";
    private static final String YYYY_MM_DD1 = "yyyy/MM/dd";
    private static final String YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
    private static final String YYYY_MM_DD_DATA = "yyyy年MM月dd日";
    private static final String MM_DD_DATA = "yyyy年MM月dd日 HH:mm";
    private static final String HH_MM = "HH:mm";
    private static final String MM_DD = "MM-dd HH:mm";
    private static final String MM_DD1 = "MM/dd";

    /**
     * Each constant selects the pattern constant of the same name in the formatting switches.
     */
    public enum FormatType {
        YYYY_MM_DD, YYYY_MM_DD1, YYYY_MM, YYYY, YYYY_MM_DD_HH_MM, YYYY_MM_DD_DATA, MM_DD_DATA, MM_DD,
        HH_MM, MM_DD1
    }

    /**
     * The long is autoboxed, and SimpleDateFormat.format(Object) accepts a Number as epoch
     * milliseconds. Every constant has a case, so null is never returned for a real constant,
     * while a null formatType makes the enum switch throw NullPointerException.
     */
    public static String timeFormatString(long timeMillis, FormatType formatType) {
        String format = null;

        switch (formatType) {
            case YYYY:
                format = new SimpleDateFormat(YYYY).format(timeMillis);
                break;
            case YYYY_MM:
                format = new SimpleDateFormat(YYYY_MM).format(timeMillis);
                break;
            case YYYY_MM_DD:
                format = new SimpleDateFormat(YYYY_MM_DD).format(timeMillis);
                break;
            case YYYY_MM_DD1:
                format = new SimpleDateFormat(YYYY_MM_DD1).format(timeMillis);
                break;
            case YYYY_MM_DD_HH_MM:
                format = new SimpleDateFormat(YYYY_MM_DD_HH_MM).format(timeMillis);
                break;
            case YYYY_MM_DD_DATA:
                format = new SimpleDateFormat(YYYY_MM_DD_DATA).format(timeMillis);
                break;
            case MM_DD_DATA:
                format = new SimpleDateFormat(MM_DD_DATA).format(timeMillis);
                break;
            case MM_DD:
                format = new SimpleDateFormat(MM_DD).format(timeMillis);
                break;
            case HH_MM:
                format = new SimpleDateFormat(HH_MM).format(timeMillis);
                break;
            case MM_DD1:
                format = new SimpleDateFormat(MM_DD1).format(timeMillis);
                break;
        }
        return format;
    }

    /**
     * Same pattern choice as timeFormatString, applied to a Date instead of a millisecond count.
     */
    public static String timeFormatDateString(Date date, FormatType formatType) {
        String format = null;
        switch (formatType) {
            case YYYY:
                format = new SimpleDateFormat(YYYY).format(date);
                break;
            case YYYY_MM:
                format = new SimpleDateFormat(YYYY_MM).format(date);
                break;
            case YYYY_MM_DD:
                format = new SimpleDateFormat(YYYY_MM_DD).format(date);
                break;
            case YYYY_MM_DD1:
                format = new SimpleDateFormat(YYYY_MM_DD1).format(date);
                break;
            case YYYY_MM_DD_HH_MM:
                format = new SimpleDateFormat(YYYY_MM_DD_HH_MM).format(date);
                break;
            case YYYY_MM_DD_DATA:
                format = new SimpleDateFormat(YYYY_MM_DD_DATA).format(date);
                break;
            case MM_DD_DATA:
                format = new SimpleDateFormat(MM_DD_DATA).format(date);
                break;
            case MM_DD:
                format = new SimpleDateFormat(MM_DD).format(date);
                break;
            case HH_MM:
                format = new SimpleDateFormat(HH_MM).format(date);
                break;
            case MM_DD1:
                format = new SimpleDateFormat(MM_DD1).format(date);
                break;
        }
        return format;
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss" and reformats with MM_DD_DATA, dropping seconds, so a time of
     * 14:07:09 comes out as 14:07. parse(String) does not require the whole input to be consumed,
     * so trailing text after the seconds is ignored.
     */
    public static String dateTimeStamp(String time) {
        // 解析失败时原样返回传入的字符串
        String dataStr = time;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d = sdf.parse(time);
            // 日期转成long型时间戳，精确到毫秒
            long t = d.getTime();
            SimpleDateFormat sf = new SimpleDateFormat(MM_DD_DATA);
            return sf.format(t);
        } catch (ParseException e) {
        }
        return dataStr;
    }

    /**
     * Like dateTimeStamp but outputs the MM_DD pattern, and a parse failure yields an empty string
     * instead of the input.
     */
    public static String dateTime(String time) {
        String dataStr = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d = sdf.parse(time);
            // 日期转成long型时间戳，精确到毫秒
            long t = d.getTime();
            SimpleDateFormat sf = new SimpleDateFormat(MM_DD);
            return sf.format(t);
        } catch (ParseException e) {
        }
        return dataStr;
    }

    /**
     * 当天的零点
     *
     * @return 当天的零点
     */
    public static long todayZeroTime() {
        // Produces the same value as targetZeroTime(System.currentTimeMillis()).
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int hourOfDay = 0;
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        int minute = 0;
        calendar.set(Calendar.MINUTE, minute);
        int second = 0;
        calendar.set(Calendar.SECOND, second);
        int millisecond = 0;
        calendar.set(Calendar.MILLISECOND, millisecond);
        return calendar.getTimeInMillis();
    }

    /**
     * 传入目标时间的零点
     *
     * @param millis 目标时间 毫秒
     * @return 目标日的零点
     */
    public static long targetZeroTime(long millis) {
        // Clearing hour, minute, second and millisecond gives the local midnight that starts the
        // day containing millis, so any two instants on the same local day map to the same value.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        int hourOfDay = 0;
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        int minute = 0;
        calendar.set(Calendar.MINUTE, minute);
        int second = 0;
        calendar.set(Calendar.SECOND, second);
        int millisecond = 0;
        calendar.set(Calendar.MILLISECOND, millisecond);
        return calendar.getTimeInMillis();
    }

    /**
     * 判断给定时间是否是当天
     *
     * @param timeMillis 毫秒
     * @return true 当天 ,false 不是当天
     */
    public static boolean isToday(long timeMillis) {
        // Both sides are reduced to midnight, so any instant from 00:00:00.000 to 23:59:59.999
        // today matches.
        return todayZeroTime() == targetZeroTime(timeMillis);
    }

    /**
     * 判断给定时间是否是昨天
     *
     * @param timeMillis 毫秒
     * @return true 昨天 ,false 不是昨天
     */
    public static boolean isYesterday(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int amount = -1;
        // Adding -1 to DATE rolls back across month and year boundaries, so the first of a month
        // correctly yields the last day of the previous month.
        calendar.add(Calendar.DATE, amount);
        return targetZeroTime(calendar.getTimeInMillis()) == targetZeroTime(timeMillis);
    }

    /**
     * Returns Date.compareTo of the two times placed on today's date with seconds cleared: -1 if
     * the first is earlier, 0 if equal, 1 if later; for example ("9","30","10","0") gives -1.
     * Non-numeric input throws NumberFormatException, and a lenient Calendar rolls an hour such as
     * 25 into the next day.
     */
    public static int isSameTime(String hour, String minute, String hour2, String minute2) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        int hourOfDay = Integer.parseInt(hour);
        cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
        int minu = Integer.parseInt(minute);
        cal.set(Calendar.MINUTE, minu);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        java.util.Date date1 = cal.getTime();

        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(System.currentTimeMillis());
        int hourOfDay2 = Integer.parseInt(hour2);
        cal2.set(Calendar.HOUR_OF_DAY, hourOfDay2);
        int minu2 = Integer.parseInt(minute2);
        cal2.set(Calendar.MINUTE, minu2);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        java.util.Date date2 = cal2.getTime();

        return date1.compareTo(date2);
    }

    /**
     * 判断给定时间是否是今年
     *
     * @param timeMillis 毫秒
     * @return true 今年 ,false 不是今年
     */
    public static boolean isThisYear(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        // The current year must be read before setTimeInMillis overwrites the same calendar.
        int nowYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(timeMillis);
        int timeYear = calendar.get(Calendar.YEAR);
        return nowYear == timeYear;
    }

    /**
     * 从期望时间与当前时间比较，返回 年 和 日 距离
     *
     * @param hopeTimeMillis 期望时间
     * @param nowTimeMillis  当前时间
     * @return 年 和 日 距离
     */
    public static int[] getAge(long hopeTimeMillis, long nowTimeMillis) {
        // Returns null when the now instant lies before the hope instant; otherwise index 0 holds
        // whole years and index 1 holds days since the last anniversary.
        if (nowTimeMillis < hopeTimeMillis) {
            return null;
        }
        int[] argument = new int[2];
        Calendar hopeCalendar = Calendar.getInstance();
        Calendar nowCalendar = Calendar.getInstance();
        hopeCalendar.setTimeInMillis(targetZeroTime(hopeTimeMillis));
        nowCalendar.setTimeInMillis(targetZeroTime(nowTimeMillis));
        int dateNum = -1;
        // The month and day compared below are those of the day before the hope date.
        hopeCalendar.add(Calendar.DATE, dateNum);

        // True when that shifted anniversary has not yet passed in the current year. For hope on
        // March 10 of year Y and now on March 9 of Y+5, the shifted day is March 9 and 9 >= 9
        // holds, so years become 4; on March 10 of Y+5 the test fails and the else branch gives
        // years 5 and days 1.
        if (hopeCalendar.get(Calendar.MONTH) >= nowCalendar.get(Calendar.MONTH)
                && (hopeCalendar.get(Calendar.MONTH) != nowCalendar.get(Calendar.MONTH) || hopeCalendar
                .get(Calendar.DATE) >= nowCalendar.get(Calendar.DATE))) {
            int yearAmount = -1;
            nowCalendar.add(Calendar.YEAR, yearAmount);
            argument[0] = nowCalendar.get(Calendar.YEAR) - hopeCalendar.get(Calendar.YEAR);

            Calendar calendar = Calendar.getInstance();
            // getInstance keeps the current wall-clock time, so this anniversary in the previous
            // year sits at the present time of day rather than at midnight.
            calendar.set(nowCalendar.get(Calendar.YEAR),
                    hopeCalendar.get(Calendar.MONTH),
                    hopeCalendar.get(Calendar.DATE));
            // Integer division of the millisecond difference already truncates to whole days
            // before Math.floor sees it.
            argument[1] = (int) Math.floor((nowTimeMillis - calendar.getTimeInMillis())
                    / (24 * 3600 * 1000));
        } else {
            argument[0] = nowCalendar.get(Calendar.YEAR) - hopeCalendar.get(Calendar.YEAR);

            Calendar calendar = Calendar.getInstance();
            int second = 0;
            int minute = 0;
            int hourOfDay = 0;
            calendar.set(nowCalendar.get(Calendar.YEAR),
                    hopeCalendar.get(Calendar.MONTH),
                    hopeCalendar.get(Calendar.DATE), hourOfDay, minute, second);
            // Measured from the anniversary in the current year to now's midnight.
            argument[1] = (int) ((nowCalendar.getTimeInMillis() - calendar.getTimeInMillis())
                    / (24 * 3600 * 1000));
        }
        return argument;
    }

    /**
     * 获取毫秒时间表示的日历年
     */
    public static int getYear(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        return cal.get(Calendar.YEAR);
    }

    /**
     * 获取毫秒时间表示的日历月
     */
    public static int getMonth(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        // Calendar.MONTH is zero-based, so adding 1 yields 1 to 12.
        return cal.get(Calendar.MONTH) + 1;
    }

    /**
     * 获取毫秒时间表示的日历日
     */
    public static int getDayOfMonth(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        return cal.get(Calendar.DATE);
    }

    /**
     * 获取毫秒时间表示的日历秒
     */
    public static int getSecond(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        return cal.get(Calendar.SECOND);
    }

    /**
     * 获取毫秒时间表示以24小时为周期的小时 0~23
     */
    public static int getHour24(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 获取毫秒时间表示以12小时为周期的小时 0~11
     */
    public static int getHour12(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        // Calendar.HOUR gives both noon and midnight as 0.
        return cal.get(Calendar.HOUR);
    }

    /**
     * 获取毫秒时间表示的分
     */
    public static int getMinute(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        return cal.get(Calendar.MINUTE);
    }

    /**
     * 获取现在日历的年份
     */
    public static int getTodayYear() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.YEAR);
    }

    public static int getTodayMonth() {
        Calendar cal = Calendar.getInstance();
        // Unlike getMonth, this returns the zero-based Calendar month, 0 to 11.
        return cal.get(Calendar.MONTH);
    }

    /**
     * 获取现在日历的日
     */
    public static int getTodayDayOfMonth() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.DATE);
    }

    /**
     * 根据日期数据字符串获取天数，解析失败时返回当天的日
     */
    public static int getDay(String date) {
        Calendar cal = Calendar.getInstance();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            java.util.Date start = sdf.parse(date);
            cal.setTime(start);
        } catch (ParseException e) {
        }

        // Only the day of month is returned; the parsed year and month are discarded.
        return cal.get(Calendar.DATE);
    }

    /**
     * Every stringForTime call clears and refills this shared buffer; the Formatter's locale is
     * fixed once, when the class is initialised.
     */
    static StringBuilder mFormatBuilder = new StringBuilder();
    static Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

    /**
     * 根据视频的总毫秒数转换成时分秒显示0：00：00或者 00：00
     */
    public static String stringForTime(int timeMs) {
        // 3,725,000 ms gives 3725 s, so 1 hour, 2 minutes and 5 seconds and "1:02:05"; 65,000 ms
        // gives "01:05". Hours are not wrapped at 24.
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        // Without this reset the Formatter would append to the previous call's text.
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * @return 返回一个加上了小时和分钟的Date
     */
    public static Date CalcalateDate(Date date, int hour, int min) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        System.out.println("front:" + simpleDateFormat.format(date)); // 显示输入的日期
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Adding to Calendar.HOUR shifts by whole hours, and negative hour or min values move the
        // date backwards.
        cal.add(Calendar.HOUR, hour);
        cal.add(Calendar.MINUTE, min);
        Date resultDate = cal.getTime(); // 结果
        System.out.println("after:" + simpleDateFormat.format(resultDate)); // 显示更新后的日期
        return resultDate;
    }

    //得到指定日期的前 day 天
    public static Date getDateBefore(Date d, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        // Relies on lenient Calendar normalisation of out-of-range days: on the 3rd with day 5 the
        // field becomes -2, which resolves to the third-to-last day of the previous month, i.e.
        // the 29th of a 31-day month. A negative day moves forward.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - day);
        return calendar.getTime();
    }
}
