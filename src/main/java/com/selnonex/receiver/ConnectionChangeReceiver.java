package com.selnonex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionChangeReceiver extends BroadcastReceiver {
    
    public static final String TAG = "ConnectionChangeReceiver";
    
    public static boolean network_state;
    
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;
    public static final int STATUS_MOBILE = 2;
    public static final int STATUS_WIFI = 1;
    
    public static int network_type;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetWork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNetWork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isConnected()) {
            network_state = true;
        }else{
            network_state = false;
        }
        if(wifiNetWork !=null && wifiNetWork.isConnected()){
            network_type = TYPE_WIFI;
        }else if(mobileNetWork != null && mobileNetWork.isConnected()){
            network_type = TYPE_MOBILE;
        }
    }

}
