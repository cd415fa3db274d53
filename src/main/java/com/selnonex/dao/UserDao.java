/*
 * Binds AbstractDao to User with only the inherited operations.
 */
package com.selnonex.dao;

import android.content.Context;

import com.selnonex.bean.User;

public class UserDao extends AbstractDao<User> {
    public UserDao(Context context) {
        super(context, User.class);
    }
}
