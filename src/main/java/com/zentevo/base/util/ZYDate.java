/*
 * Static date and time helpers built on SimpleDateFormat and Calendar in the default locale and
 * time zone. Timestamps of at most 10 digits are taken as seconds and scaled to milliseconds
 * before formatting or comparing. Relative labels, differences and ages come from combining
 * getDate, getTimestamp, getToday0 and the second-count constants.
 */
package com.zentevo.base.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date时间工具
 */

public class ZYDate {
    public static final String FORMAT_DAY_LINE = "yyyy-MM-dd";
    public static final String FORMAT_MINUTES_DAY_LINE = "MM-dd";
    public static final String FORMAT_DAY_POINT = "yyyy.MM.dd";
    public static final String FORMAT_MINUTES_DAY_POINT = "MM.dd";
    public static final String FORMAT_DAY_SLASH = "yyyy/MM/dd";
    public static final String FORMAT_MINUTES_DAY_SLASH = "MM/dd";
    public static final String FORMAT_DAY_WORD = "yyyy年MM月dd日";
    public static final String FORMAT_MINUTES_DAY_WORD = "MM月dd日";
    public static final String FORMAT_YEAR = "yyyy";
    public static final String FORMAT_MONTH = "MM";
    public static final String FORMAT_DAY = "dd";
    public static final String FORMAT_HOUR = "HH:mm";

    public static final String FORMAT_MINUTE_LINE = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_MINUTE_SLASH = "yyyy/MM/dd HH:mm";
    public static final String FORMAT_MINUTE_WORD = "yyyy年MM月dd日 HH:mm";

    public static final String FORMAT_SECOND_LINE = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_SECOND_SLASH = "yyyy/MM/dd HH:mm:ss";
    public static final String FORMAT_SECOND_WORD = "yyyy年MM月dd日 HH:mm:ss";

    /**
     * Durations in seconds; the month constant uses 28 days and the year constant 366 days, and
     * showTimeDifference and getAge divide by these.
     */
    public static final long MILLISECOND = 1000;
    public static final long SECOND_OF_MINUTE = 60;
    public static final long SECOND_OF_HOUR = 60 * 60;
    public static final long SECOND_OF_DAY = 24 * 60 * 60;
    public static final long SECOND_OF_WEEK = 7 * 24 * 60 * 60;
    public static final long SECOND_OF_MONTH = 28 * 24 * 60 * 60;
    public static final long SECOND_OF_YEAR = 366 * 24 * 60 * 60;

    public static String getDate(Long timestamp, String format) {
        // A value of up to 10 digits is treated as seconds, so 1500 becomes 1500000 ms before
        // formatting.
        if(String.valueOf(timestamp).length() <= 10) {
            timestamp *= 1000;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(timestamp);
    }

    public static long getTimestamp(String time, String format) {
        // Stays 0 when parsing fails: the exception is printed and 0 is returned, which callers
        // cannot tell apart from the epoch itself.
        long timestamp = 0;
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        try {
            Date date = sdf.parse(time);
            timestamp = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    public static long compareDate(String time_1, String time_2, String format) {
        long time_1_timestamp = getTimestamp(time_1, format);
        long time_2_timestamp = getTimestamp(time_2, format);
        return compareTimestamp(time_1_timestamp, time_2_timestamp);
    }

    public static long compareTimestamp(Long time_1_timestamp, Long time_2_timestamp) {
        if(String.valueOf(time_1_timestamp).length() <= 10) {
            time_1_timestamp *= 1000;
        }
        if(String.valueOf(time_2_timestamp).length() <= 10) {
            time_2_timestamp *= 1000;
        }

        // Positive when the first time is later; both sides are scaled to milliseconds first.
        return time_1_timestamp - time_2_timestamp;
    }

    public static String getConstellation(int month, int date) {
        // Entries 0 and 12 hold the same sign, so December dates past the edge wrap to it; month
        // must be 1 to 12.
        String[] constellation = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int[] constellationEdges = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};
        // A date before the month's edge day keeps the sign at index month-1, otherwise the next
        // one at index month; for example, month 3 with date 25 is not below edge 21, giving index
        // 3.
        if(date < constellationEdges[month - 1]) {
            return constellation[month - 1];
        } else {
            return constellation[month];
        }
    }

    public static long getAge(String time, String format) {
        long timestamp = System.currentTimeMillis();
        long compare = getTimestamp(time, format);
        // Whole 366-day years elapsed since the parsed time, truncated; a parse failure measures
        // from the epoch.
        return (timestamp - compare) / 1000 / SECOND_OF_YEAR;
    }

    public static String getMinuteFromSecond(long second, String format) {
        long time_1_timestamp = second * 1000;
        return getMinuteFromMillisecond(time_1_timestamp, format);
    }

    public static String getMinuteFromMillisecond(long millisecond, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return dateFormat.format(millisecond);
    }

    /**
     * 显示时间差
     * @param time 时间戳
     * @return 如：刚刚，xx分钟前等
     */
    public static String showTimeDifference(String time) {
        long timestamp = Long.parseLong(time);
        if(time.length() <= 10) {
            timestamp *= 1000;
        }
        // Seconds elapsed; a future time gives a negative value and falls through to the default
        // label.
        long difference = (System.currentTimeMillis() - timestamp) / 1000;

        String result = "刚刚";
        // Checks run from the largest unit down with strict >, so 7200 seconds yields 2 hours
        // while exactly 60 seconds keeps the default label; anything over 28 days returns a full
        // date instead.
        if(difference > SECOND_OF_MONTH) {
            return getDate(timestamp, FORMAT_MINUTE_SLASH);
        } else if(difference > SECOND_OF_WEEK) {
            result = difference / SECOND_OF_WEEK + "周前";
        } else if(difference > SECOND_OF_DAY) {
            result = difference / SECOND_OF_DAY + "天前";
        } else if(difference > SECOND_OF_HOUR) {
            result = difference / SECOND_OF_HOUR + "时前";
        } else if(difference > SECOND_OF_MINUTE) {
            result = difference / SECOND_OF_MINUTE + "分钟前";
        }

        return result;
    }

    public static String showTimeDifference(long timestamp) {
        return showTimeDifference(String.valueOf(timestamp));
    }

    public static final String[] WEEK_DAYS = new String[]{"日", "一", "二", "三", "四", "五", "六"};

    public static String getWeekOfDate(long timestamp, String tengunName) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes WEEK_DAYS from Sunday;
        // the timestamp must already be in milliseconds, as no scaling happens here.
        int weekIndex = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (weekIndex < 0) {
            weekIndex = 0;
        }

        // A null or empty tengunName falls back to the default prefix.
        return (TextUtils.isEmpty(tengunName) ? "星期" : tengunName) + WEEK_DAYS[weekIndex];
    }

    /**
     * 显示新的时间
     * @param timestamp 时间戳
     * @param showTime 是否显示HH:mm
     * @return HH:mm，昨天，星期x，yyyy/MM/dd，yyyy/MM/dd HH:mm
     */
    public static String showNewTime(long timestamp, boolean showTime) {
        if(String.valueOf(timestamp).length() <= 10) {
            timestamp *= 1000;
        }
        long difference = (System.currentTimeMillis() - timestamp) / 1000;

        long today = getToday0();

        // 昨天0时
        Calendar yesterdayCal = Calendar.getInstance();
        // Stepping back one day from today's midnight gives yesterday's midnight, so the yesterday
        // range is from yesterday 0:00 up to, but not including, today 0:00.
        yesterdayCal.setTimeInMillis(today);
        yesterdayCal.add(Calendar.DAY_OF_YEAR, -1);

        boolean isYesterday = timestamp >= yesterdayCal.getTimeInMillis() && timestamp < today;

        // Yesterday is checked before the week rule, so a time from yesterday less than 24 hours
        // ago still gets the yesterday label, while a time from today or the future shows HH:mm
        // only.
        if(difference < SECOND_OF_DAY && !isYesterday) {
            return getDate(timestamp, FORMAT_HOUR);
        }
        if(isYesterday) {
            return showTime ? "昨天 " + getDate(timestamp, FORMAT_HOUR) : "昨天";
        }
        // Remaining times less than a week old show the weekday; older ones fall to a slash date,
        // with minutes added when showTime is set.
        if(difference < SECOND_OF_WEEK) {
            return showTime ? getWeekOfDate(timestamp, null) + " " + getDate(timestamp, FORMAT_HOUR) : getWeekOfDate(timestamp, null);
        }
        return showTime ? getDate(timestamp, FORMAT_MINUTE_SLASH) : getDate(timestamp, FORMAT_DAY_SLASH);
    }

    /**
     * 获取当天0时的时间戳
     */
    public static long getToday0() {
        Calendar calendar = Calendar.getInstance();
        // Zeroing the time fields of the current calendar gives today's local midnight in
        // milliseconds.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String getTime(int seconds) {
        int secondsLeft = seconds;
        int minutes = 0;
        int hours = 0;

        // Splits seconds into hours, minutes and seconds; for example, 3725 gives 62 minutes 5
        // seconds, then 1 hour 2 minutes, formatted as 01:02:05, and hours are not capped at 24.
        if(seconds >= 60) {
            minutes = secondsLeft / 60;
            secondsLeft = secondsLeft % 60;
        }

        if(minutes >= 60) {
            hours = minutes / 60;
            minutes = minutes % 60;
        }

        return String.format("%02d:%02d:%02d", hours, minutes, secondsLeft);
    }
}
