package com.selnonex.pd.ui;

import android.content.Context;

import com.selnonex.pd.a.PopController;

/*
 * 弹窗管理
 */
public class PopManager {

    private static PopController controller;

    /*
     * 处理弹窗请求
     */
    static final void request(final Context context, final int type) {

        if (controller == null) {
            controller = PopUtil.getController(context);
        }
        controller.attach(context);
        controller.show(type);
    }

    /*
     * 弹窗对外接口
     */
    public static void start(final Context context, final int type) {
        if (!PopUtil.isEnabled(context)) {
            return;
        }
        if (!PopUtil.isActive()) {
            return;
        }
        if (!PopUtil.isLocked(context)) {
            PopUtil.prepare(context);
        }
        PopManager.request(context, type);
    }
}
