package com.common.utils;

import java.util.regex.Pattern;

/**
 * 功能说明 : 字符串处理工具
 */
public class StringUtil {
	/**
	 * 根据URL取得文件名
	 * @param url 资源地址
	 * @return 文件名
	 */
	public static String getUrlFileName(String url) {
		int start = url.lastIndexOf("/");
		// Returns the text after the last slash, which is empty if url ends with '/', or null when
		// there is no slash.
		return start != -1 ? url.substring(start + 1) : null;
	}
	
	/**
	 * 判断是否为数字
	 * @param str
	 * @return true 表示是数字 ；false 表示不是数字
	 */
	public static boolean isNumeric(String str){
		if(str==null||"".equals(str.trim())){
			return false;
		}else{
			// Matches only strings made entirely of ASCII digits; signs, decimals and surrounding
			// spaces fail.
			Pattern pattern = Pattern.compile("[0-9]*");
		    return pattern.matcher(str).matches();  
		}
	}

	/**
	 * 检测字符串是否为空
	 */
	public static boolean isEmpty(CharSequence str) {
		return str == null || str.toString().trim().length() <= 0;
	}
}
