package com.selnonex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * The day labels and the refresh tip of both TimeUtil classes. The tests run in a time zone where
 * it is now about noon, so that an hour ago is the same day and month whatever the date.
 */
public class TimeUtilTest {

	private TimeZone saved;

	@Before
	public void noonHere() {
		saved = TimeZone.getDefault();
		int hour = (int) (System.currentTimeMillis() / 3600000 % 24);
		int offset = 12 - hour;
		TimeZone.setDefault(TimeZone.getTimeZone("GMT" + (offset < 0 ? "-" : "+") + Math.abs(offset)));
	}

	@After
	public void restore() {
		TimeZone.setDefault(saved);
	}

	private static long monthsAgo(int months) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, -months);
		return c.getTimeInMillis();
	}

	@Test
	public void aDayOfAnEarlierMonthShowsItsDate() {
		long lastMonth = monthsAgo(1);
		String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(lastMonth));
		long yesterday = System.currentTimeMillis() - 24 * 3600000L;
		assertEquals(date, TimeUtil.getCustomTime(lastMonth));
		assertEquals(date, TimeUtil.getTimeByDay(lastMonth));
		assertTrue(TimeUtil.getCustomTime(yesterday).startsWith("昨天 "));
		assertEquals(date, com.common.utils.TimeUtil.getCustomTime(lastMonth));
		assertEquals(date, com.common.utils.TimeUtil.getTimeByDay(lastMonth));
		assertTrue(com.common.utils.TimeUtil.getTimeByDay(yesterday).startsWith("昨天 "));
	}

	@Test
	public void refreshTipCountsHoursAndMinutesGoneBy() {
		long now = System.currentTimeMillis();
		long hourAgo = now - 61 * 60000L;
		assertEquals("1小时前更新", TimeUtil.getRefreshTimeTip(hourAgo));
		assertEquals("1小时前更新", com.common.utils.TimeUtil.getRefreshTimeTip(hourAgo));
		assertEquals("5分钟前更新", TimeUtil.getRefreshTimeTip(now - 5 * 60000L - 1000));
	}
}
