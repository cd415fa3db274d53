/*
 * ORMLite entity for the article table that can also travel in Intents as a Parcelable. The
 * implicit no-argument constructor serves both ORMLite and CREATOR, which then sets the fields one
 * by one.
 */
package com.selnonex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Unit and full-score compositions, keyed by id. ArticleDao filters on the columns type and
 * belongYear (0 for unit compositions).
 */
@DatabaseTable(tableName = "article")
public class Article implements Parcelable {
    /**
     * Primary key: ORMLite identifies rows by this value, which the caller sets rather than the
     * database generating it.
     */
    @DatabaseField(id = true)
    public int id;
    @DatabaseField(columnName = "title")
    public String title;
    @DatabaseField(columnName = "content")
    public String content;
    @DatabaseField(columnName = "isRead")
    public int isRead;
    @DatabaseField(columnName = "type")
    public int type;
    @DatabaseField(columnName = "belongYear")
    public int belongYear;
    @DatabaseField(columnName = "addTime")
    public int addTime;

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Reads and writes must stay in the same order: id, title, content, isRead, type, belongYear,
     * addTime.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(isRead);
        dest.writeInt(type);
        dest.writeInt(belongYear);
        dest.writeInt(addTime);
    }

    /**
     * Android finds this by its name CREATOR, so it must stay public, static and named so.
     */
    public static final Parcelable.Creator<Article> CREATOR = new Parcelable.Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel source) {
            Article article = new Article();
            // A field added to one side only makes every later read take the wrong value.
            article.id = source.readInt();
            article.title = source.readString();
            article.content = source.readString();
            article.isRead = source.readInt();
            article.type = source.readInt();
            article.belongYear = source.readInt();
            article.addTime = source.readInt();
            return article;
        }

        @Override
        public Article[] newArray(int size) {
            // Allocates an empty array of the given size for typed array reads.
            return new Article[size];
        }
    };

}
