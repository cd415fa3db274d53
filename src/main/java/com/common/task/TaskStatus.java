/*
 * Integer status codes for network, parsing and task outcomes, with user-facing tip strings for
 * some of them, kept as shared constants.
 */
package com.common.task;

/**
 * Codes are not contiguous: 7 is unused, and CODE_NET_NORMAL and CODE_ABNORMAL have no matching
 * tip string.
 */
public interface TaskStatus {
    	/*错误码定义*/
	//网络连接正常
	public static final int CODE_NET_NORMAL = 6;
	//网络不可用
	public static final int CODE_CONNECTION_UNAVAIABLE = 1;
	//网络连接超时
	public static final int CODE_CONNECTION_TIME_OUT = 2;
	//网络请求失败
	public static final int CODE_CONNECTION_REQUEST_FAIL = 3;
	//非法的url
	public static final int CODE_ILLEGAL_URL = 4;
	//未知错误
	public static final int CODE_UNKNOW_ERROR = 5;
	//解析数据异常
	public static final int CODE_PARSE_DATA_ERROR = 9;
	//数据源异常
	public static final int CODE_ABNORMAL =8;
	
	//Task返回数据正常
	public static final int CODE_TASK_RESULT_NORMAL = 200;

	/*错误提示定义*/
	//提示没有网络连接
	public static final String TIP_CONNECTION_UNAVAIABLE = "没有网络连接";
	//提示网络连接超时
	public static final String TIP_CONNECTION_TIME_OUT = "网络连接超时";
	//提示网络请求失败
	public static final String TIP_CONNECTION_REQUEST_FAIL = "网络请求失败";
	//非法的url
	public static final String TIP_ILLEGAL_URL = "非法的URL";
	//未知错误
	public static final String TIP_UNKNOW_ERROR = "未知错误";
	//解析数据错误
	public static final String TIP_PARSE_DATA_ERROR = "解析数据出错";


}
