/*
 * Runs one HttpParam request and delivers the parsed outcome to an HttpCallback. doInBackground
 * may return a cached object from shouldExecute. Otherwise it fetches through HttpJson and reads
 * the server's JSON envelope: an integer code plus either data or msg. onPostExecute calls
 * onFinalResult only when both the network and server codes are normal, and onFailed otherwise.
 * Cancelling the task disconnects the HTTP connection.
 */
package com.common.task;

import com.common.thread.AsyncTaskCustomize;
import com.common.utils.LogUtil;
import com.common.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskHttp extends AsyncTaskCustomize<Object,TaskResult> {
	
	private static final String TAG = "HttpAsyncTask";
	private HttpCallback callback;
	private HttpJson httpConnect;
	
	public TaskHttp(int key,HttpCallback callback){
		super(key);
		this.callback = callback;
		
		this.httpConnect = new HttpJson();
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
		if(callback != null)
			callback.onPrepare();
	}
	
	@Override
	public TaskResult doInBackground(Object... params) {
		if(params == null){
			throw new IllegalArgumentException("params is null");
		}
		
		TaskResult result = null;
		HttpParam p = (HttpParam) params[0];
		// The cache lookup runs only when caching is enabled. A hit is reported as success, with
		// both codes normal.
		if(callback != null && p.enableCache){
			Object obj = callback.shouldExecute(p);
			if(obj != null){
				LogUtil.info(TAG, "使用本地缓存");
				return new TaskResult(TaskStatus.CODE_NET_NORMAL, TaskStatus.CODE_TASK_RESULT_NORMAL, obj);
			}
		}
		
		if(p != null){
			result = httpConnect.getContentFromUrl(p);
			// Without a callback, the raw bytes are returned unparsed.
			if(callback != null && result.netCode == TaskStatus.CODE_NET_NORMAL){
				
				String data = new String(result.raw);
				
				if(StringUtil.isEmpty(data)){
					result.msg = "数据解析失败";
				}else{
					try {
						JSONObject jobj = new JSONObject(data);
						int code = jobj.getInt("code");
						result.resultCode = code;
						switch (code) {
						case TaskStatus.CODE_TASK_RESULT_NORMAL:
							// For {"code":<normal>,"data":"{...}"}, the data string goes to
							// handleJsonData. With only msg present, the msg string becomes the
							// result.
							if(jobj.has("data")){
								String jsonStr = jobj.getString("data");
								if(!StringUtil.isEmpty(jsonStr))
									result.result = callback.handleJsonData(jsonStr);
							}else if(jobj.has("msg")){
								result.result = jobj.getString("msg");
							}
							break;
		
						default:
							result.msg = jobj.getString("msg");
							break;
						}
					} catch (JSONException e) {
						e.printStackTrace();
						result.msg = "数据解析失败";
					}catch(Exception e){
						e.printStackTrace();
						// Exceptions from handleJsonData land here and replace the server code
						// with 0.
						result.resultCode = 0;
						result.msg = "未知错误";
					}
					
				}
					
			}
		}
		
		return result;
	}
	
	@Override
	public void onPostExecute(TaskResult result) {
		super.onPostExecute(result);
		
		if(callback != null && result != null){
			if(result.netCode == TaskStatus.CODE_NET_NORMAL && result.resultCode == TaskStatus.CODE_TASK_RESULT_NORMAL)
				callback.onFinalResult(result.result);
			else
				callback.onFailed(result.netCode,result.msg);
		}
	}
	
	@Override
	protected void onCancelled() {
		httpConnect.cancelHttpConnection();
	}

}
