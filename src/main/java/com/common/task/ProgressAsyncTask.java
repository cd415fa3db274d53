/*
 * doInBackground streams the URL's body into a file in dir named from the URL, reporting
 * percentages through onProgress, which subclasses override. onPreExecute and onPostExecute pass
 * the start and the File or null on to the callback. Any exit other than a finished read deletes
 * the file.
 */
package com.common.task;

import com.common.thread.AsyncTaskCustomize;
import com.common.utils.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件到指定目录 (文件名取自url)；完成后ProgressCallback.onFinished得到保存的File，失败为null
 */
public class ProgressAsyncTask extends AsyncTaskCustomize<String, File> {

	public interface ProgressCallback {
		void onPrepared();

		void onFinished(Object result);
	}

	private final File dir;
	private final ProgressCallback callback;

	public ProgressAsyncTask(File dir, ProgressCallback callback) {
		super(TaskController.getTaskIndex());
		this.dir = dir;
		this.callback = callback;
	}

	/**
	 * 下载进度，在后台线程调用：0-100，长度未知时为-1；只在数值变化时调用
	 */
	protected void onProgress(int percent) {
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
		if (callback != null)
			callback.onPrepared();
	}

	@Override
	public File doInBackground(String... params) {
		String url = params[0];
		File file = new File(dir, StringUtil.getUrlFileName(url));
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		boolean ok = false;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			// Any status other than 200 ends with null before the file is opened.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			long total = conn.getContentLength();
			in = conn.getInputStream();
			out = new FileOutputStream(file);
			byte[] buf = new byte[HttpJson.IO_BUFFER_SIZE];
			long done = 0;
			// -2 matches no real percent, so the first chunk always reports, even -1 for an
			// unknown length.
			int last = -2;
			int n;
			while ((n = in.read(buf)) != -1) {
				if (isCancelled())
					return null;
				out.write(buf, 0, n);
				done += n;
				// With total 2000 and done 500 this gives 25; done is a long, so done * 100 does
				// not overflow for large files.
				int percent = total > 0 ? (int) (done * 100 / total) : -1;
				if (percent != last) {
					last = percent;
					onProgress(percent);
				}
			}
			// Set only after the whole body is written, so every early return or exception leaves
			// ok false and the file is deleted.
			ok = true;
			return file;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (out != null)
					out.close();
				if (in != null)
					in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (conn != null)
				conn.disconnect();
			if (!ok)
				file.delete();
		}
	}

	@Override
	public void onPostExecute(File result) {
		super.onPostExecute(result);
		if (callback != null)
			callback.onFinished(result);
	}
}
