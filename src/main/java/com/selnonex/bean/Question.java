/*
 * ORMLite row of the "question" table: an integer id and its questionName text.
 */
package com.selnonex.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "question")
public class Question {
    @DatabaseField(id = true)
    public int id;
    @DatabaseField(columnName="questionName")
    public String questionName;
}
