/*
 * Builds rounded-rectangle GradientDrawable backgrounds from a fill colour, a corner radius and an
 * optional stroke.
 */
package com.selnonex.utils;

import android.graphics.drawable.GradientDrawable;

public class ResourceUtils {

    public static GradientDrawable getShapeDrawable(int r,int mainColor){
        return  getShapeDrawable(r,mainColor,-1,-1);
    }

    public static GradientDrawable getShapeDrawable(int r,int mainColor,int strokeColor,int strokeWidth){
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(mainColor);
        gd.setCornerRadius(r);
        // A value of -1 in either stroke argument means no border; the two-argument overload
        // passes -1 for both.
        if (strokeWidth!=-1&&strokeColor!=-1){
            gd.setStroke(strokeWidth,strokeColor);
        }
        return gd;
    }
}
