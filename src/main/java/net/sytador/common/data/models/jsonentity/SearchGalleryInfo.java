package net.sytador.common.data.models.jsonentity;

import X8.NumberParser;

import Z3.JsonName;

public class SearchGalleryInfo {

    @JsonName("PenName")
    private String penName;

    @JsonName("GalleryType")
    private String galleryType;

    @JsonName("GalleryURL")
    private String galleryUrl;

    @JsonName("ProfileImage")
    private String profileImage;

    @JsonName("Introduction")
    private String introduction;

    @JsonName("VisitCount")
    private String visitCount;

    @JsonName("FollowerCount")
    private String followerCount;

    @JsonName("RecommendCount")
    private String recommandCount;

    @JsonName("CustNo")
    private String custNo;

    @JsonName("LiveSquareYN")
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

    /**
     * Counts go through NumberParser rather than an empty check plus Integer.parseInt. Its
     * handling of null or bad text decides what these return.
     */
    public int getVisitCount() {
        return NumberParser.parseInt(visitCount);
    }

    /**
     * Reads the FollowerCount key.
     */
    public int getFellowCount() {
        return NumberParser.parseInt(followerCount);
    }

    public int getRecommendsCount() {
        return NumberParser.parseInt(recommandCount);
    }

    /**
     * True only for an exact "Y"; null gives false.
     */
    public boolean isLiveSquareOn() {
        return "Y".equals(liveSquareYn);
    }
}
