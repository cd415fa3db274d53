/*
 * Holds one tab's label text, tag, image resource id and associated Fragment subclass, all as
 * public mutable fields.
 */
package com.selnonex.widget.bean;

import android.support.v4.app.Fragment;

public class TabBean {
    public String tabValue,tag;
    public int imgRes;
    public Class<? extends Fragment> clazz;

    public TabBean(String tabValue,String tag,int imgRes,Class<? extends Fragment> clazz){
        this.tabValue = tabValue;
        this.tag = tag;
        this.imgRes = imgRes;
        this.clazz = clazz;
    }
}
