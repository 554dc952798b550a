/*
 * Gson model for one gallery profile in search results. Pen name, type, link, image and
 * introduction stay as text. The visit, follower and recommend counts arrive as strings and are
 * converted to ints through NumberParser on each read.
 */
package net.sytador.common.data.models.jsonentity;

import X8.NumberParser;

import com.google.gson.annotations.SerializedName;

public class SearchGalleryInfo {

    @SerializedName("PenName")
    private String penName;

    @SerializedName("GalleryType")
    private String galleryType;

    @SerializedName("GalleryURL")
    private String galleryUrl;

    @SerializedName("ProfileImage")
    private String profileImage;

    @SerializedName("Introduction")
    private String introduction;

    @SerializedName("VisitCount")
    private String visitCount;

    @SerializedName("FollowerCount")
    private String followerCount;

    @SerializedName("RecommendCount")
    private String recommandCount;

    @SerializedName("CustNo")
    private String custNo;

    @SerializedName("LiveSquareYN")
    private String liveSquareYn;


    public String getPenName() {
        return penName;
    }

    public String getGalleryType() {
        return galleryType;
    }

    public String getGalleryUrl() {
        return galleryUrl;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getVisitCount() {
        return NumberParser.parseInt(visitCount);
    }

    /**
     * Returns the FollowerCount value passed through NumberParser.parseInt.
     */
    public int getFellowCount() {
        return NumberParser.parseInt(followerCount);
    }

    public int getRecommendsCount() {
        return NumberParser.parseInt(recommandCount);
    }

    /**
     * True only for the exact string Y from LiveSquareYN; null and other text give false.
     */
    public boolean isLiveSquareOn() {
        return "Y".equals(liveSquareYn);
    }
}
