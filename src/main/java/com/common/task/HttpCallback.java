/*
 * Request hooks for TaskHttp: a non-null shouldExecute result skips the network, and onFinalResult
 * receives success.
 */
package com.common.task;

public abstract class HttpCallback {
	public void onPrepare(){}
	
	public Object shouldExecute(HttpParam p){
		return null;
	}
	
	public Object handleJsonData(String data){return data;}
	
	public void onFailed(int netCode,String msg){}
	
	public abstract void onFinalResult(Object result);
}
