/*
 * ORMLite entity for the "english" table, keyed by an integer id, that can also be passed between
 * Android components as a Parcelable. englishType is the column EnglishDao filters on.
 */
package com.selnonex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "english")
public class English implements Parcelable {
    @DatabaseField(id = true)
    public int id;
    @DatabaseField(columnName = "title")
    public String title;
    @DatabaseField(columnName = "content")
    public String content;
    @DatabaseField(columnName = "isRead")
    public int isRead;
    @DatabaseField(columnName = "englishType")
    public int englishType;
    @DatabaseField(columnName = "addTime")
    public int addTime;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(englishType);
        dest.writeInt(addTime);
    }

    public static final Parcelable.Creator<English> CREATOR = new Parcelable.Creator<English>() {
        @Override
        public English createFromParcel(Parcel source) {
            // Each read takes the type written at the same position; reading a string where an int
            // was written would shift every later field.
            English article = new English();
            article.id = source.readInt();
            article.title = source.readString();
            article.content = source.readString();
            article.englishType = source.readInt();
            article.addTime = source.readInt();
            return article;
        }

        @Override
        public English[] newArray(int size) {
            return new English[size];
        }
    };

}
