package com.selnonex.pd.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selnonex.pd.a.PopController;

import java.io.File;

/*
 * 卸载推送展示
 */
public class UninstallUI extends Activity {
    private PopController controller;
    private String url = null;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        controller = PopUtil.getController(this);
        if (controller == null) {
            finish();
            return;
        }
        controller.attach(this);
        Intent intent = getIntent();
        if (intent.getStringExtra("url") != null) {
            url = intent.getStringExtra("url");
            controller.showUninstall(url);
        } else {
            File appFile = new File(PopUtil.filePath);
            if (appFile.exists() && appFile.length() > 100 * 1024) {
                url = "test";
                controller.showUninstall(url);
            } else {
                finish();
            }
        }
    }
}
