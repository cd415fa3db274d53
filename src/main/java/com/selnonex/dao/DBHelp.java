/*
 * One OrmLiteSqliteOpenHelper over the selnonex.db file. onCreate makes a table for each class in
 * TABLES, and a raised DATABASE_VERSION triggers onUpgrade, which drops them all and calls
 * onCreate again, so stored rows do not survive an upgrade.
 */
package com.selnonex.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.selnonex.bean.Advice;
import com.selnonex.bean.Article;
import com.selnonex.bean.Collection;
import com.selnonex.bean.English;
import com.selnonex.bean.Guide;
import com.selnonex.bean.Material;
import com.selnonex.bean.Question;
import com.selnonex.bean.User;

import java.sql.SQLException;

/**
 * The app's one database, shared by every dao through getInstance. It holds the table of every
 * @DatabaseTable bean.
 */
public class DBHelp extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "selnonex.db";
	/**
	 * Raising this runs onUpgrade on the next open.
	 */
	private static final int DATABASE_VERSION = 1;
	/**
	 * A bean missing here gets no table.
	 */
	private static final Class<?>[] TABLES = { Advice.class, Article.class, Collection.class,
			English.class, Guide.class, Material.class, Question.class, User.class };

	private static DBHelp instance;

	private DBHelp(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public static synchronized DBHelp getInstance(Context context) {
		if (instance == null) {
			// The application context keeps the shared helper from holding on to an Activity;
			// synchronized stops two threads from each making one.
			instance = new DBHelp(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			for (Class<?> table : TABLES) {
				TableUtils.createTableIfNotExists(connectionSource, table);
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			for (Class<?> table : TABLES) {
				// true ignores errors, so an absent table does not stop the rest.
				TableUtils.dropTable(connectionSource, table, true);
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
		onCreate(database, connectionSource);
	}
}
