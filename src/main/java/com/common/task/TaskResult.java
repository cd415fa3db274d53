/*
 * Outcome of one task: a network status, the server's own code, an optional message, the raw
 * response bytes and the parsed result. Each constructor fills only its own fields. HttpJson uses
 * the raw-bytes form and TaskHttp fills the rest.
 */
package com.common.task;

import java.util.Arrays;

public class TaskResult {
	public int netCode; //网络请求码
	public int resultCode; //服务器返回码
	public String msg;
	public byte[] raw; //网络请求原始字节数据
	public Object result; //进一步解析后的有效数据

	public TaskResult(int netCode,int resultCode,Object result){
		this.netCode = netCode;
		this.resultCode = resultCode;
		this.result = result;
	}
	
	public TaskResult(){
	}
	
	public TaskResult(int netCode,String msg){
		this.netCode = netCode;
		this.msg = msg;
	}
	
	public TaskResult(int netCode,byte[] raw){
		this.netCode = netCode;
		this.raw = raw;
	}
	
	@Override
	public String toString() {
		return "TaskResult [netCode=" + netCode + ", resultCode=" + resultCode
				+ ", msg=" + msg + ", raw=" + Arrays.toString(raw)
				+ ", result=" + result + "]";
	}
	
}
