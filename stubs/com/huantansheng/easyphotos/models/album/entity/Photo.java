// Stand-in for EasyPhotos (not served by any registry): one picked picture, handed back in the result Intent.
package com.huantansheng.easyphotos.models.album.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked picture. It travels as a Parcelable list under {@code EasyPhotos.RESULT_PHOTOS}.
 */
public class Photo implements Parcelable {

    /** Absolute path of a readable copy of the picture. */
    public String path;

    /**
     * Only the path is carried; the library's Photo also holds the picture's uri, name, size and
     * dimensions.
     */
    public Photo(String path) {
        this.path = path;
    }

    protected Photo(Parcel in) {
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
