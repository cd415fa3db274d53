/*
 * Binds AbstractDao to Question, getting its Dao from the context alone.
 */
package com.selnonex.dao;

import android.content.Context;

import com.selnonex.bean.Question;

public class QuestionDao extends AbstractDao<Question> {
    public QuestionDao(Context context) {
        super(context,Question.class);
    }
}
