/*
 * ORMLite-mapped row of the "advice" table, keyed by an integer id, holding a title, content and
 * an integer add time.
 */
package com.selnonex.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "advice")
public class Advice {
	@DatabaseField(columnName = "addTime")
	public int addTime;
	@DatabaseField(columnName = "content")
	public String content;
	@DatabaseField(id = true)
	public int id;
	@DatabaseField(columnName = "title")
	public String title;
}
