/*
 * ORMLite entity for the "user" table, keyed by an integer id. questionId is an integer of the
 * same type as Question's id, and answer is stored beside it. vip and enable are ints, and
 * lastLoginTime is a long.
 */
package com.selnonex.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "user")
public class User {
    @DatabaseField(id = true)
    public int id;
    @DatabaseField(columnName = "questionId")
    public int questionId;
    /**
     * Stored as text, so the date format is decided by whoever writes it, not by the database.
     */
    @DatabaseField(columnName = "registerTime")
    public String registerTime;
    @DatabaseField(columnName = "email")
    public String email;
    @DatabaseField(columnName = "username")
    public String username;
    @DatabaseField(columnName = "realname")
    public String realname;
    @DatabaseField(columnName = "password")
    public String password;
    @DatabaseField(columnName = "telephone")
    public String telephone;
    @DatabaseField(columnName = "vip")
    public int vip;
    @DatabaseField(columnName = "enable")
    public int enable;
    @DatabaseField(columnName = "qq")
    public String qq;
    /**
     * 签到计数
     */
    @DatabaseField(columnName = "signCount")
    public int signCount;
    // 修改密码的答案
    @DatabaseField(columnName="answer")
    public String answer;
    @DatabaseField(columnName = "lastLoginTime")
    public long lastLoginTime;
}
