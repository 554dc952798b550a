/*
 * Carries the review screen's inputs: points text, extra-point text, clamped star count, grade
 * message, completion script, upload-button flag and notes. It is Parcelable, so it can travel in
 * a Bundle. Instances come from create, which normalises the star count. ReviewDTOCreator reads
 * the fields back in the same order that writeToParcel writes them.
 */
package net.sytador.common.newweb.review

import logging.Logger
import android.os.Parcel
import android.os.Parcelable


data class ReviewDTO(
    val point: String?, //리뷰 포인트
    val extraPointDiscription: String?, //추가 포인트 지급 내용
    val star: Int, //별 개수
    val gradeWording: String, //별점별 메시지
    val doneScript: String?, //웹뷰 스크립트
    val showUploadBtn: Boolean, //업로드 버튼 노출 여부
    val description: String?, //리뷰 작성 유의사항
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewDTO> = ReviewDTOCreator()

        fun create(point: String?, extraPointDescription: String?, starText: String?, gradeWording: String?,
                   doneScript: String?, showUploadBtn: Boolean, description: String): ReviewDTO {
            // Falls back to 3 when starText is null or not a number, because toInt throwing skips
            // the clamp and star keeps this default. Examples: "7" becomes 5, "0" or "-2" becomes
            // 1, and "abc" stays 3.
            var star = 3
            try {
                star = starText?.toInt() ?: 3
                if (star > 5) {
                    star = 5
                } else if (star <= 0) {
                    star = 1
                }
            } catch (e: Exception) {
                Logger.d(e)
            }
            return ReviewDTO(point, extraPointDescription, star, gradeWording ?: "", doneScript, showUploadBtn,
                description)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(point)
        out.writeString(extraPointDiscription)
        out.writeInt(star)
        out.writeString(gradeWording)
        out.writeString(doneScript)
        // The boolean is stored as an int, 1 or 0, and decoded with != 0 when read.
        out.writeInt(if (showUploadBtn) 1 else 0)
        out.writeString(description)
    }

    class ReviewDTOCreator : Parcelable.Creator<ReviewDTO> {

        override fun createFromParcel(parcel: Parcel): ReviewDTO {
            // Reads must follow writeToParcel's order exactly. gradeWording is a non-null
            // property, so it is always written non-null, which the !! relies on.
            return ReviewDTO(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString())
        }

        override fun newArray(size: Int): Array<ReviewDTO?> {
            return arrayOfNulls(size)
        }
    }
}
