/*
 * Carries one media item (ids, URIs, rotation and duration as strings, plus a selection flag) in
 * two ways: as a Gson-mapped object and as an Android Parcelable. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, and CREATOR joins the two when the system
 * rebuilds objects.
 */
package net.sytador.common.camera.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MediaData implements Parcelable {
    @SerializedName("id")
    private String mediaId;
    @SerializedName("uri")
    private String uri;
    @SerializedName("thumbnailUri")
    private String thumbnailUri;
    @SerializedName("degree")
    private String degree;
    @SerializedName("duration")
    private String duration;
    @SerializedName("isSelected")
    private boolean selected;

    /**
     * Reads in exactly the order writeToParcel writes. Reordering a field, or adding one on only
     * one side, shifts every later value.
     */
    protected MediaData(Parcel in) {
        mediaId = in.readString();
        uri = in.readString();
        thumbnailUri = in.readString();
        degree = in.readString();
        duration = in.readString();
        // The flag travels as a single byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        selected = in.readByte() != 0;
    }

    public MediaData() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mediaId);
        dest.writeString(uri);
        dest.writeString(thumbnailUri);
        dest.writeString(degree);
        dest.writeString(duration);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaData> CREATOR = new Creator<MediaData>() {
        @Override
        public MediaData createFromParcel(Parcel in) {
            return new MediaData(in);
        }

        @Override
        public MediaData[] newArray(int size) {
            return new MediaData[size];
        }
    };
}
