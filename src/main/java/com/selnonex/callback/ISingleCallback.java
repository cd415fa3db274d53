package com.selnonex.callback;

import com.common.task.HttpParam;

/**
 * 单个数据回调接口
 */
public interface ISingleCallback {

	/**
	 * 数据请求过程发生了异常
	 * 
	 * @param type
	 *            请求数据类型标记
	 * @param flag
	 *            标记
	 * @param message
	 *            异常信息
	 */
	public void onError(int type, int flag, String message);

	/**
	 * 拿到最终的业务数据后的回调
	 * 
	 * @param type
	 *            请求数据类型标记
	 * @param t
	 *            最终数据
	 */
	void onFinalData(int type, Object t);

	/**
	 * 网络数据解析方法
	 * 
	 * @param type
	 *            请求数据类型标记
	 * @param json
	 *            服务器返回的json数据
	 */
	Object parseJson(int type, String json);

	/**
	 * 查询缓存的数据
	 * 
	 * @param type
	 *            请求数据类型标记
	 * @param param
	 *            请求参数数据列表
	 */
	Object searchCache(int type, HttpParam param);

}
