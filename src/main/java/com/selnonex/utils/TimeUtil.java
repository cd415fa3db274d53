/*
 * Turns millisecond timestamps into display strings: relative day labels with a clock time or
 * time-of-day word, refresh-age tips and plain date formats. It also offers calendar helpers for
 * day counts and yyyyMMdd integers. Relative labels compare local day numbers from localDay, so
 * they change at local midnight. All formatters share one static SimpleDateFormat, and each
 * applies its own pattern right before formatting, because the instance keeps whichever pattern
 * was set last. getHMTime alone takes seconds instead of milliseconds.
 */
package com.selnonex.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtil {
    static final long MILLISEC_OF_MINUTE = 1000*60;

    static final long MILLISEC_OF_HOUR   = 1000 * 60 * 60;

    /**
     * The product is computed in int before widening; 86,400,000 fits in int, so it does not
     * overflow.
     */
    static final long MILLISEC_OF_DAY    = 1000 * 60 * 60 * 24;

    /**
     * This is the single formatter shared by every formatting method below; its pattern is always
     * reset before use.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat();


    public static String getCustomTime(long timestamp){
        String res = null;

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(timestamp));
        cal.setTimeZone(TimeZone.getDefault());
        long day = localDay(cal);

        long currentDay = localDay(Calendar.getInstance());
        // A day difference of 0, 1 or 2 gives today, yesterday or the day before plus HH:mm. Any
        // other difference, including a negative one from a future timestamp, falls to the plain
        // date. For example, a timestamp from the previous local day gives the yesterday label
        // followed by 14:05.
        if (currentDay == day){
            sdf.applyPattern("HH:mm");
            res = "今天 "+sdf.format(new Date(timestamp));
        }else if (currentDay - day == 1){
            //昨天
            sdf.applyPattern("HH:mm");
            res = "昨天 "+sdf.format(new Date(timestamp));
        }
        else if (currentDay - day == 2){
            //前天
            sdf.applyPattern("HH:mm");
            res = "前天 "+sdf.format(new Date(timestamp));
        } else{
            //格式化成日期
            sdf.applyPattern("yyyy-MM-dd");
            res =sdf.format(new Date(timestamp));
        }
        return res;
    }


    /**
     * 根据时间戳获取是几天的
     * @param timestamp 时间戳
     * @return 几天的描述
     */
    public static String getTimeByDay(long timestamp){
        String res = null;

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        cal.setTimeZone(TimeZone.getDefault());
        long day = localDay(cal);

        long currentDay = localDay(Calendar.getInstance());
        // The same day selection as getCustomTime, but the label is followed by a time-of-day word
        // instead of the clock time.
        if (currentDay == day){
            res = "今天 "+getTimeByHour(timestamp);
        }else if (currentDay - day == 1){
            res = "昨天 "+getTimeByHour(timestamp);
        }
        else if (currentDay - day == 2){
            res = "前天 "+getTimeByHour(timestamp);
        } else{
            sdf.applyPattern("yyyy-MM-dd");
            res =sdf.format(new Date(timestamp));
        }
        return res;
    }
    /**
     * 根据时间戳获取对应格式的时间
     * @param timestamp 时间戳
     * @return 格式化好的时间
     */
    public static String getHMTime(long timestamp){
        sdf.applyPattern("HH:mm");
        // The input is in seconds, so it is scaled to milliseconds; for example, 3600 becomes
        // 3,600,000.
        return sdf.format(new Date(timestamp*1000));
    }

    /**
     * Whole local days since 1970, so that the same day number in another month is not the same day.
     */
    private static long localDay(Calendar cal){
        // Adds the zone and DST offsets to UTC milliseconds, then integer-divides by a day. For
        // example, in UTC+8, 57,601,000 ms plus 28,800,000 gives 86,401,000, which is day 1, just
        // after local midnight.
        return (cal.getTimeInMillis() + cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / MILLISEC_OF_DAY;
    }

    private static String getTimeByHour(long timeStamp){
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(timeStamp));
        cal.setTimeZone(TimeZone.getDefault());
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        // Hours 0 to 7, 8 to 11, 12 to 18 and 19 to 23 map to the four time-of-day words.
        if (hour <=7){
            return "早晨";
        }
        else if (hour <=11){
            return "上午";
        }else if (hour <=18){
            return "下午";
        }else{
            return "晚上";
        }
    }


    public static String getHourMin(long milis){
        sdf.applyPattern("HH点mm分更新");
        return sdf.format(new Date(milis));
    }

    public static String getRefreshTimeTip(long lastRefreshTime){
        String tip = "";
        // A zero time means there was no earlier refresh.
        if (lastRefreshTime==0){
            //第一次刷新
            tip = "第一次刷新";
        }else{
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(lastRefreshTime);
            cal.setTimeZone(TimeZone.getDefault());
            int yearOfLastRefresh = cal.get(Calendar.YEAR);
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            // Calendar years are compared, not elapsed time, so a refresh on December 31 viewed on
            // January 1 reads as one year ago.
            if ((currentYear - yearOfLastRefresh) > 0){
                tip = (currentYear - yearOfLastRefresh)+"年前更新";
            }else if (currentYear - yearOfLastRefresh == 0){
                int monthOfLastRefresh = cal.get(Calendar.MONTH);
                int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
                if (currentMonth - monthOfLastRefresh > 0){
                    tip = (currentMonth - monthOfLastRefresh) + "月前更新";
                }else if (currentMonth - monthOfLastRefresh == 0){
                    // The time gone by counts: whole days, else hours, else minutes.
                    long passed = System.currentTimeMillis() - lastRefreshTime;
                    // For example, 90,000,000 ms gives 1 day and 7,200,000 ms gives 2 hours.
                    if (passed >= MILLISEC_OF_DAY){
                        tip = passed / MILLISEC_OF_DAY + "天前更新";
                    }else if (passed >= MILLISEC_OF_HOUR){
                        tip = passed / MILLISEC_OF_HOUR + "小时前更新";
                    }else if (passed / MILLISEC_OF_MINUTE > 0){
                        tip = (passed / MILLISEC_OF_MINUTE) + "分钟前更新";
                    }else if (passed / MILLISEC_OF_MINUTE == 0){
                        tip = "刚刚更新";
                    }else{
                        tip = "1分钟前更新";
                    }
                }else{
                    // The same fallback label covers a later month or year than the current one.
                    tip = "1分钟前更新";
                }
            }else{
                tip = "1分钟前更新";
            }
        }
        return tip;
    }

    public static int getDaysInYear(int year){
        Calendar calendar=Calendar.getInstance();
        calendar.set(Calendar.YEAR,year);
        // This gives 365 or 366, since the year is set on today's date.
        return calendar.getActualMaximum(Calendar.DAY_OF_YEAR);


    }

    public static int getDaysInMonth(int year,int month){
        Calendar calendar = Calendar.getInstance();
        // Day 1 first, so that on the 29th to 31st a shorter month does not roll into the next.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        // The month argument is 1-based, while Calendar months are 0-based.
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static String formatDateTime(long millisecond){
        sdf.applyPattern("yyyy/MM/dd HH:mm");
        Date d = new Date(millisecond);
        return sdf.format(d);
    }

    /**
     * 获取整数形式的（年月日）yyyyMMdd，是所给毫秒时间的
     */
    public static int getYearMonthDay(long millisecond){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millisecond);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added before packing.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Month and day take two digits each. For example, January 5, 2024 gives 20240105.
        return year * 10000 + month * 100 + day;
    }
}
