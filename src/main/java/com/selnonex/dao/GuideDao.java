/*
 * Binds AbstractDao to Guide with only the inherited operations.
 */
package com.selnonex.dao;

import android.content.Context;

import com.selnonex.bean.Guide;

public class GuideDao extends AbstractDao<Guide> {

    public GuideDao(Context context,Class<Guide> clazz) {
        super(context,clazz);
    }

}
