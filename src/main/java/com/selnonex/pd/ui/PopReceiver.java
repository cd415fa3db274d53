package com.selnonex.pd.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selnonex.pd.a.PopController;

public class PopReceiver extends BroadcastReceiver {

    private PopController controller;
    private static int lastNetworkType = -1;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = cm.getActiveNetworkInfo();
        if (networkinfo == null || !PopUtil.isActive()) {
            lastNetworkType = -1;
            return;
        }
        if (!PopUtil.isLocked(context)) {
            PopUtil.prepare(context);
        }
        controller = PopUtil.getController(context);

        if (controller != null) {
            controller.attach(context);
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                String dat = intent.getDataString();
                String packageName = dat.substring(dat.indexOf(":") + 1);
                controller.onPackageAdded(packageName);
            }
            else if(intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
                int uCount = 1;
                SharedPreferences sp1 = context.getSharedPreferences("PANDA_POP_LOCK", Context.MODE_PRIVATE);//以内部文件的形式存储
                if (sp1 != null && sp1.contains("pop_unlock")) {
                    uCount = sp1.getInt("pop_unlock", 1);
                    if (uCount % 5 == 0 && uCount > 1) {//每5次开屏一次
                        controller.show(1);
                    }
                    if (uCount % 8 == 0 && uCount >= 8) {
                        controller.showExtra();
                    }
                }
                SharedPreferences.Editor mEditor = sp1.edit();
                mEditor.putInt("pop_unlock", uCount + 1);
                mEditor.commit();
            }
            else if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){
                int type = networkinfo.getType();
                if(type != lastNetworkType && networkinfo.isConnected()) {
                    controller.onNetworkConnected();
                }
                lastNetworkType = type;
            }
        }

    }

}
