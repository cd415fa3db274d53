/*
 * ORMLite entity for the "collect" table that can also be passed between Android components as a
 * Parcelable. The title column is the primary key, so two collections with the same title map to
 * one row. writeToParcel and CREATOR must handle the four fields in the same order.
 */
package com.selnonex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "collect")
public class Collection implements Parcelable {
    @DatabaseField(id = true)
    public String title;
    @DatabaseField(columnName = "content")
    public String content;
    @DatabaseField(columnName = "type")
    public int type;
    @DatabaseField(columnName = "addTime")
    public int addTime;

    /**
     * Sets only the key, leaving content null and type and addTime at 0.
     */
    public Collection(String title) {
        this.title = title;
    }

    public Collection(String title, String content, int type, int addTime) {
        this.title = title;
        this.content = content;
        this.type = type;
        this.addTime = addTime;
    }

    /**
     * ORMLite needs a no-arg constructor to build rows, and CREATOR uses it before filling the
     * fields.
     */
    public Collection() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(type);
        dest.writeInt(addTime);
    }

    public static final Parcelable.Creator<Collection> CREATOR = new Parcelable.Creator<Collection>() {
        @Override
        public Collection createFromParcel(Parcel source) {
            // Reads title, content, type and addTime in exactly the order writeToParcel wrote
            // them; swapping two reads would put values in the wrong fields.
            Collection article = new Collection();
            article.title = source.readString();
            article.content = source.readString();
            article.type = source.readInt();
            article.addTime = source.readInt();
            return article;
        }

        @Override
        public Collection[] newArray(int size) {
            return new Collection[size];
        }
    };

}
