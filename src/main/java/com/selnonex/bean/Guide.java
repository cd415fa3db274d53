/*
 * ORMLite entity for the guide table that also travels as a Parcelable, rebuilt through CREATOR
 * with the implicit no-argument constructor.
 */
package com.selnonex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Writing guides, keyed by id.
 */
@DatabaseTable(tableName = "guide")
public class Guide implements Parcelable {
    /**
     * Primary key set by the caller, not generated.
     */
    @DatabaseField(id = true)
    public int id;
    @DatabaseField(columnName = "title")
    public String title;
    @DatabaseField(columnName = "content")
    public String content;
    @DatabaseField(columnName = "addTime")
    public int addTime;

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    /**
     * Reads and writes must stay in the same order: id, title, content, addTime.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(addTime);
    }

    /**
     * Android looks this up by the name CREATOR; it must stay public and static.
     */
    public static final Parcelable.Creator<Guide> CREATOR = new Parcelable.Creator<Guide>() {
        @Override
        public Guide createFromParcel(Parcel source) {
            Guide guide = new Guide();
            // Each read must match the write at the same step, since a Parcel carries no field
            // names.
            guide.id = source.readInt();
            guide.title = source.readString();
            guide.content = source.readString();
            guide.addTime = source.readInt();
            return guide;
        }

        @Override
        public Guide[] newArray(int size) {
            return new Guide[size];
        }
    };

}
