/*
 * Asks the server at Constant.URL_APP_UPDATE whether a newer build exists, then acts on the
 * answer. updateApp sends a POST with the app name and installed version code through a TaskHttp,
 * whose callback parses the reply's data field into an AppUpdate. An AppUpdate opens a dialog
 * activity with its tip and url. Any other non-null result stops AppService and is toasted if
 * showTip is set. Failures reach only the empty default onFailed.
 */
package com.common.task;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.common.utils.ManifestUtil;
import com.common.utils.StringUtil;
import com.common.utils.ToastUtil;
import com.selnonex.Constant;
import com.selnonex.bean.AppUpdate;
import com.selnonex.service.AppService;
import com.selnonex.ui.ActivityDialog;

public class HttpCheckVersion {
	public static final int FLAG_UPDATE_REQUEST = TaskController.getTaskIndex();

	public static void updateApp(final Context context, final ProgressAsyncTask.ProgressCallback callback,final boolean showTip)
	{
		HttpParam param = new HttpParam(Constant.URL_APP_UPDATE, true);
		param.addParam("appName", "selnonex").addParam("versionCode", ManifestUtil.getVersionCode(context.getApplicationContext()));
		TaskHttp http = new TaskHttp(FLAG_UPDATE_REQUEST, new HttpCallback(){

			@Override
			public void onPrepare() {
				if(callback != null)
					callback.onPrepared();
			}

			@Override
			public Object handleJsonData(String data) {
				return StringUtil.isEmpty(data) ? null : JSON.parseObject(data, AppUpdate.class);
			}

			@Override
			public void onFinalResult(Object result) {
				if(result != null){
					if(result instanceof AppUpdate){
						AppUpdate appUpdate = (AppUpdate) result;
						Intent intent = new Intent(context,ActivityDialog.class);
						// The context may be a Service or application context, which cannot start
						// an activity without NEW_TASK.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("tip", appUpdate.tip);
						intent.putExtra("url", appUpdate.url);
						context.startActivity(intent);
					}else{
						// A non-AppUpdate result is the server's msg string, which TaskHttp
						// returns when the reply has no data field.
						context.stopService(new Intent(context,AppService.class));
						if(showTip)
							ToastUtil.showShortToast(context, result.toString());
					}
				}
			}
			
		});
		http.execute(param);
	}
}
