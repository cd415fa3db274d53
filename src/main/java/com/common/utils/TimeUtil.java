package com.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 功能说明 : 时间转化工具类
 */
public class TimeUtil {
	
	final static long MILLISEC_OF_DAY = 24*60*60*1000;
	final static long MILLISEC_OF_HOUR = 60*60*1000;
	final static long MILLISEC_OF_MINUTE = 60*1000;
	/**
	 * Shared formatter. Every method applies its own pattern before formatting and never relies on
	 * the pattern left by an earlier call.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat();
	
	public static String getCustomTime(long times) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(new java.util.Date(times));
		cal.setTimeZone(TimeZone.getDefault());
		long day = localDay(cal);
		long today = localDay(Calendar.getInstance());
		String time = "";
		if (today == day) {
			sdf.applyPattern("HH:mm");
			time = "今天 " + sdf.format(new java.util.Date(times));
		} else if (today - day == 1) {
			sdf.applyPattern("HH:mm");
			time = "昨天 " + sdf.format(new java.util.Date(times));
		} else if (today - day == 2) {
			sdf.applyPattern("HH:mm");
			time = "前天 " + sdf.format(new java.util.Date(times));
		} else {
			sdf.applyPattern("yyyy-MM-dd");
			time = sdf.format(new java.util.Date(times));
		}
		return time;
	}
	/**
	 * 根据时间戳得到几天 多少点
	 * @param times   
	 * @return
	 */
	public static String getTimeByDay(long times) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(times);
		cal.setTimeZone(TimeZone.getDefault());
		long day = localDay(cal);
		long today = localDay(Calendar.getInstance());
		String time="";
		if(today==day){
			time = "今天 " + getTimeByHour(times);
		}else if(today-day==1){
			time = "昨天 " + getTimeByHour(times);
		}else if(today-day==2){
			time = "前天 " + getTimeByHour(times);
		}else{
			sdf.applyPattern("yyyy-MM-dd");
			time = sdf.format(new java.util.Date(times));
		}
		return time;
	}
	
	/**
	 * Whole local days since 1970, so that the same day number in another month is not the same day.
	 */
	private static long localDay(Calendar cal) {
		return (cal.getTimeInMillis() + cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / MILLISEC_OF_DAY;
	}
	
	public static String getHMTime(long times) {
		sdf.applyPattern("HH:mm");
		// Takes seconds, not milliseconds: 90 becomes 90000 ms.
		return sdf.format(new java.util.Date(times*1000));
	}
	
	private static String getTimeByHour(long atimes) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(new java.util.Date(atimes));
		cal.setTimeZone(TimeZone.getDefault());
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		
		String timestamp;
		// Hour buckets: 0–7 早晨, 8–11 上午, 12–18 下午, 19–23 晚上.
		if(hour<=7){
			timestamp = "早晨";
		}else if(hour<=11){
			timestamp="上午";
		}else if(hour<=18){
			timestamp="下午";
		}else{
			timestamp="晚上";
		}
		return timestamp;
	}
	
	public static String getHourMin(long milis){
		sdf.applyPattern("HH点mm分更新");
		return sdf.format(new java.util.Date(milis));
	}
	
	public static String getRefreshTimeTip(long milis){
		String tip = "";
		if(milis == 0){//0代表第一次刷新
			return "第一次刷新";
		}else{
			Calendar mcalendar= Calendar.getInstance();
			mcalendar.setTimeInMillis(milis);
			mcalendar.setTimeZone(TimeZone.getDefault());
			int year = mcalendar.get(Calendar.YEAR);
			int nowYear = Calendar.getInstance().get(Calendar.YEAR);
			int deltaYear = nowYear-year;
			// Compares calendar fields, not elapsed time: Dec 31 seen on Jan 1 gives 1年前更新.
			if(deltaYear > 0 ){
				return deltaYear+"年前更新";
			}else if(deltaYear == 0){
				int month = mcalendar.get(Calendar.MONTH);
				int nowMonth = Calendar.getInstance().get(Calendar.MONTH);
				int deltaMonth = nowMonth - month;
				if(deltaMonth > 0){
					return deltaMonth+"月前更新";
				}else if(deltaMonth == 0){
					// Within the same month the time gone by counts: whole days, else hours, else minutes.
					long delta = System.currentTimeMillis() - milis;
					if(delta >= MILLISEC_OF_DAY){
						return delta / MILLISEC_OF_DAY + "天前更新";
					}else if(delta >= MILLISEC_OF_HOUR){
						return delta / MILLISEC_OF_HOUR + "小时前更新";
					}
					long deltamin = delta / MILLISEC_OF_MINUTE;
					if(deltamin > 0){
						return deltamin+"分钟前更新";
					}else if(deltamin == 0){
						return "刚刚更新";
					}
				}
			}
			// Reached when the month delta or the time gone by is negative (a time in the future).
			tip = "1分钟前更新";
		}
		return tip;
	}
	
	/**
	 * 
	 * 根据年获取对应的天数
	 * @param year
	 * @return
	 */
	public static int getDaysInYear(int year) {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, year);
		// A leap year gives 366, others 365.
		return cal.getActualMaximum(Calendar.DAY_OF_YEAR);
	}
	
	/**
	 * 
	 * 根据年 月 获取对应的天数
	 * @param year
	 * @param month
	 * @return
	 */
	public static int getDaysInMonth(int year, int month) {
		Calendar cal = Calendar.getInstance();
		// Day 1 first, so that on the 29th to 31st a shorter month does not roll into the next.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.YEAR, year);
		// month is 1-based (1 = January); Calendar.MONTH is 0-based.
		cal.set(Calendar.MONTH, month - 1);
		return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	}
	
	/**
	 * 
	 * 将毫秒时间格式化为 yyyy/MM/dd HH:mm
	 * @return yyyy/MM/dd HH:mm
	 */
	public static String formatDateTime(long milis) {
		sdf.applyPattern("yyyy/MM/dd HH:mm");
		return sdf.format(new Date(milis));
	}
	
	/**
	 * 
	 * 获取毫秒时间的年、月、日拼接成的数字 (yyyyMMdd)
	 * @return 年月日拼接的数字
	 */
	public static int getYearMonthDay(long milis) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(milis);
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DAY_OF_MONTH);
		// Month and day take two digits each: March 5, 2024 gives 20240305.
		return year * 10000 + month * 100 + day;
	}
}
