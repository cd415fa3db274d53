package com.selnonex.exit;

import android.content.Context;
import android.os.Bundle;

import com.selnonex.exit.d.ExitConfig;
import com.selnonex.exit.d.ExitKeys;

/**
 * 退出框SDK入口
 */
public class Exit {

    private static Exit instance;
    private Context context;

    private Exit(Context context) {
        this.context = context;
    }

    /**
     * 获取单例对象，并更新其上下文
     * 
     * @param context
     *            上下文
     * @return
     */
    public static Exit getInstance(Context context) {
        if (instance == null) {
            instance = new Exit(context);
        }
        instance.context = context;
        return instance;
    }

    /**
     * 设置cid
     * 
     * @param cid
     */
    public void setCid(String cid) {
        ExitConfig.setCid(context, cid);
    }

    /**
     * 设置jid
     * 
     * @param jid
     */
    public void setJid(String jid) {
        ExitConfig.setJid(context, jid);
    }

    /**
     * 启动SDK
     */
    public void startSdk() {
        Bundle bundle = new Bundle();
        bundle.putString(ExitKeys.KEY, ExitKeys.VALUE);
        ExitSdk.get(context).start(bundle);
    }
}
