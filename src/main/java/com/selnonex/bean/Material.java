/*
 * ORMLite entity for the "material" table, keyed by an integer id, that can also be passed between
 * Android components as a Parcelable. materialType is the column MaterialDao filters on.
 */
package com.selnonex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "material")
public class Material implements Parcelable {
    @DatabaseField(id = true)
    public int id;
    @DatabaseField(columnName = "title")
    public String title;
    @DatabaseField(columnName = "content")
    public String content;
    @DatabaseField(columnName = "isRead")
    public int isRead;
    @DatabaseField(columnName = "materialType")
    public int materialType;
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
        dest.writeInt(materialType);
        dest.writeInt(addTime);
    }

    public static final Parcelable.Creator<Material> CREATOR = new Parcelable.Creator<Material>() {
        @Override
        public Material createFromParcel(Parcel source) {
            // Each read takes the type written at the same position; reading a string where an int
            // was written would shift every later field.
            Material article = new Material();
            article.id = source.readInt();
            article.title = source.readString();
            article.content = source.readString();
            article.materialType = source.readInt();
            article.addTime = source.readInt();
            return article;
        }

        @Override
        public Material[] newArray(int size) {
            return new Material[size];
        }
    };

}
