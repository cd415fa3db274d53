/*
 * Performs one blocking HTTP request described by an HttpParam and wraps the outcome in a
 * TaskResult. POST requests write the encoded parameter string as the body, while GET requests
 * carry it in the URL through HttpParam.getUrl. Only a 200 response is read, one byte at a time
 * through buffered streams, into a byte array. Other statuses and exceptions become a TaskResult
 * with a network code and a message instead. The last opened connection is kept in a field, so
 * cancelHttpConnection, called from another thread, can disconnect it.
 */
package com.common.task;

import android.os.Build;

import com.common.utils.LogUtil;
import com.common.utils.StringUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.apache.http.conn.ConnectTimeoutException;

public class HttpJson {
	private static final String TAG = "HttpUrlConnectionService";
	
	private HttpURLConnection urlConnection;
	public static final int IO_BUFFER_SIZE = 8 * 1024;
	
	public void cancelHttpConnection() {
		if (urlConnection != null) {
			LogUtil.info(TAG, "disconnect");
			urlConnection.disconnect();
		}
	}

	public TaskResult getContentFromUrl(HttpParam param) {
		disableConnectionReuseIfNecessary();
		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		OutputStream writer = null;
		TaskResult result = null;
		try {
			// -Dselnonex.server=http://host:port points every request at another server
			String base = System.getProperty("selnonex.server");
			URL url = new URL(base == null ? param.getUrl() : param.getUrl().replaceFirst("^[a-z]+://[^/]+", base));
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setConnectTimeout(param.timeout);
			urlConnection.setReadTimeout(param.timeout);
			if(param.isPost){
				urlConnection.setDoOutput(true);
			    urlConnection.setDoInput(true);
				urlConnection.setRequestMethod("POST");
				// If no parameter was added, no body is written.
				if (!StringUtil.isEmpty(param.params)) {
			    	writer = urlConnection.getOutputStream();  
			    	writer.write(param.getParams().getBytes());
			    	writer.flush(); 
				}
			}else {
				urlConnection.setDoOutput(false);
			    urlConnection.setDoInput(true);
				urlConnection.setRequestMethod("GET");
			}
			
			// getResponseCode sends the request and blocks until the status arrives. The early
			// return below still runs the finally block.
			int nStatusCode = urlConnection.getResponseCode();  
			if (nStatusCode != HttpURLConnection.HTTP_OK) {  
				return new TaskResult(TaskStatus.CODE_CONNECTION_REQUEST_FAIL, "网络请求失败");
			}
			ByteArrayOutputStream buff = new ByteArrayOutputStream();  
			in = new BufferedInputStream(urlConnection.getInputStream(),IO_BUFFER_SIZE);
			out = new BufferedOutputStream(buff, IO_BUFFER_SIZE);
			int c = 0;
			while ((c = in.read()) != -1) {
				out.write(c);
			}
			out.flush();
			result = new TaskResult(TaskStatus.CODE_NET_NORMAL, buff.toByteArray());
		}  catch (MalformedURLException e) {
			e.printStackTrace();
			result = new TaskResult(TaskStatus.CODE_ILLEGAL_URL, "非法的URL");
		} catch (IOException e) {
			e.printStackTrace();
			// Timeouts from either the platform socket or the Apache connection layer map to the
			// timeout code.
			if(e instanceof SocketTimeoutException || e instanceof ConnectTimeoutException){
				result = new TaskResult(TaskStatus.CODE_CONNECTION_TIME_OUT, "网络连接超时");
			}else
				result = new TaskResult(TaskStatus.CODE_CONNECTION_TIME_OUT, "网络请求失败");
		} catch(Exception e){
			e.printStackTrace();
			result = new TaskResult(TaskStatus.CODE_UNKNOW_ERROR, "未知错误");
		} finally {
			try {
				if(writer != null)
					writer.close();
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	private static void disableConnectionReuseIfNecessary() {
		// Keep-alive is turned off process-wide only on releases before Froyo. Later releases keep
		// connection reuse.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			System.setProperty("http.keepAlive", "false");
		}
	}
}
