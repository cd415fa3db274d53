/*
 * Describes one request: its URL, method, timeout, cache flag and a query string built step by
 * step. addParam URL-encodes each value, records it in a map for the typed getters and appends it
 * to params. HttpJson sends params as the POST body, or appends it to the URL for GET. Defaults
 * are POST, caching on and a 15000 ms timeout.
 */
package com.common.task;

import android.util.Base64;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class HttpParam {
	public boolean isPost = true;
	public String url;
	public StringBuilder params;
	public int timeout = 15000;
	public boolean enableCache = true;
	
	private Map<String, Serializable> map;
	private int addInvokeCount = 0;
	
	public HttpParam(){
	}
	
	public HttpParam(String url){
		this.url = url;
	}
	
	public HttpParam(String url,boolean isPost){
		this.url = url;
		this.isPost = isPost;
	}
	
	public HttpParam(String url,boolean enableCache,boolean isPost){
		this.url = url;
		this.enableCache = enableCache;
		this.isPost = isPost;
	}
	
	public HttpParam(String url,boolean enableCache,boolean isPost,int timeout){
		this.url = url;
		this.enableCache = enableCache;
		this.isPost = isPost;
		this.timeout = timeout;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	public String getUrl() {
		// For GET, url /x with params ?t=<token>&a=1 yields /x?t=<token>&a=1. POST always returns
		// the bare url.
		return isPost || params == null ? url : url + params;
	}

	public String getParams() {
		return params.toString();
	}

	public HttpParam addParam(String key,Serializable val){
		String tempVal = val + "";
		try {
			tempVal = URLEncoder.encode(tempVal, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The first call creates the map and builder and writes the time token first, so every
		// non-empty query starts with t=. A GET builder also starts with ?.
		if(addInvokeCount == 0){
			map = new HashMap<String, Serializable>();
			params = new StringBuilder(50);
			if(!isPost)
				params.append("?");
			params.append("t=").append(getToken()).append("&");
		}else{
			params.append("&");
		}
		// The map keeps the encoded value, so getString returns a+b for an added "a b".
		map.put(key, tempVal);
		params.append(key).append("=").append(tempVal == null ? "" : tempVal);
		addInvokeCount++;
		return this;
	}
	
	/**
	 * Throws NullPointerException if no parameter has been added yet, because map is created
	 * lazily. A missing key gives -1.
	 */
	public int getInt(String key){
		int val = -1;
		Serializable ser = map.get(key);
		if(ser != null){
			val = Integer.valueOf(ser.toString());
		}
		return val;
	}
	
	public String getString(String key){
		String val = null;
		Serializable ser = map.get(key);
		if(ser != null){
			val = ser.toString();
		}
		return val;
	}
	
	public boolean getBoolean(String key){
		boolean val = false;
		Serializable ser = map.get(key);
		if(ser != null){
			val = Boolean.parseBoolean(ser.toString());
		}
		return val;
	}
	
	// Base64-encoded current time in milliseconds, sent as parameter "t"
	private static String getToken(){
		Calendar ca = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"),  
                Locale.CHINA);  
        long timeNow = ca.getTimeInMillis();
		return new String(Base64.encode(String.valueOf(timeNow).getBytes(), Base64.NO_WRAP));  
	}

	@Override
	public String toString() {
		return "HttpParam [isPost=" + isPost + ", url=" + url + ", params="
				+ params + ", timeout=" + timeout + ", enableCache="
				+ enableCache + ", map=" + map + ", addInvokeCount="
				+ addInvokeCount + "]";
	}
}
