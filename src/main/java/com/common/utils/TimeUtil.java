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
		// Compares day-of-month only. A time on the 10th of any month shows as 前天 when today is
		// the 12th.
		int day = cal.get(Calendar.DAY_OF_MONTH);
		int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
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
		int day = cal.get(Calendar.DAY_OF_MONTH);
		int today=Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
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
					// Within the same month only minutes are compared. Updated at 08:20 and shown
					// at 09:25 gives 5分钟前更新.
					int min =mcalendar.get(Calendar.MINUTE) ;
					int nowmin = Calendar.getInstance().get(Calendar.MINUTE);
					int deltamin = nowmin - min;
					if(deltamin > 0){
						return deltamin+"分钟前更新";
					}else if(deltamin == 0){
						return "刚刚更新";
					}
				}
			}
			// Reached when the month or minute delta is negative, e.g. updated at minute 50 and
			// shown at minute 5.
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
	 * 获取当前系统时间的年、月(从0开始)、日拼接成的数字，不使用参数
	 * @return 年月日拼接的数字
	 */
	public static int getYearMonthDay(long milis) {
		int year = Calendar.getInstance().get(Calendar.YEAR);
		int month = Calendar.getInstance().get(Calendar.MONTH);
		int day =Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		// Month stays 0-based and nothing is zero-padded: March 5, 2024 gives 202425.
		return Integer.parseInt(year+""+ month +""+ day);
	}
}
