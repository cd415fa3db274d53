/*
 * Binds AbstractDao to Advice, getting its Dao from the context alone.
 */
package com.selnonex.dao;

import android.content.Context;

import com.selnonex.bean.Advice;

public class AdviceDao extends AbstractDao<Advice> {
    public AdviceDao(Context context) {
        super(context, Advice.class);
    }
}
