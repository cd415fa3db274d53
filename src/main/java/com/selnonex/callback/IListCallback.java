package com.selnonex.callback;

import com.common.task.HttpParam;

import java.util.List;

/**
 * 列表回调接口
 * 
 * @param <T>
 */
public interface IListCallback<T> extends ISingleCallback {

	/**
	 * 发送最新的数据请求
	 * 
	 * @param param
	 */
	public void sendLastestDataRequest(HttpParam param);

	/**
	 * 解析Json数据
	 * 
	 * @param json
	 */
	public List<T> parseJson(String json);

	/**
	 * 列表已经定位到最后一个item
	 */
	void onReachLast();

	/**
	 * 发送刷新数据请求
	 * 
	 * @param param
	 */
	public void sendRefreshRequest(HttpParam param);

	/**
	 * 刷新数据时进行回调
	 */
	void onRefresh();

	/**
	 * 发送加载更多数据请求
	 * 
	 * @param param
	 */
	public void sendLoadMoreRequest(HttpParam param);

}
