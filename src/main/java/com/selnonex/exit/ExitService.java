package com.selnonex.exit;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.selnonex.exit.b.ExitManager;

public class ExitService extends Service {
    Context context = null;
    private ExitController controller = new ExitController(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    ExitManager manager;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            controller.init();
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        try {
            controller.release();
        } catch (Exception e) {
        }
        super.onDestroy();
    }
 
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return controller.onStart(intent, flags, startId);
    }

}
