/*
 * Holds one picked media item and flattens it into a Parcel so it can travel in an Intent or
 * Bundle. writeToParcel and CREATOR handle the fields in the same order. Changing one without the
 * other misreads every field that follows.
 */
package com.sangcomz.fishbun

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import imagepicker.builder.MediaType

data class MediaData (
        val type: MediaType,
        val mimeType: String? = null,
        val uri: Uri?,
        val size: Long? = null,
        val duration: String? = null,
        val videoId: Long = 0
        ): Parcelable {

    fun isImage(): Boolean = this.type == MediaType.IMAGE

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is stored by its name and restored with valueOf.
        parcel.writeString(this.type.name)
        parcel.writeString(this.mimeType)
        parcel.writeParcelable(this.uri, flags)
        // A Parcel has no nullable long, so a marker comes first: null writes only 0, while a size
        // of 42 writes 1 and then 42.
        if(this.size == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(this.size)
        }
        parcel.writeString(this.duration)
        parcel.writeLong(this.videoId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : android.os.Parcelable.Creator<MediaData> {
        override fun createFromParcel(parcel: android.os.Parcel): MediaData {
            // Reads fields in write order. The !! throws if the stored type name is null, and a 0
            // marker restores size as null.
            return MediaData(
                    MediaType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readParcelable(MediaData::class.java.classLoader),
                    if (parcel.readInt() == 0) null
                    else parcel.readLong(),
                    parcel.readString(),
                    parcel.readLong())
        }

        override fun newArray(size: Int): Array<MediaData?> {
            return arrayOfNulls(size)
        }
    }


}
