/*
 * Gson model for one image-based entry. Only the image URL and the related keyword have getters;
 * the other three mapped fields are stored but not exposed here.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

/**
 * 상품 이미지 기반 정보리스트
 * 1. 이미지 url
 * 2. 연관 검색어
 */
public class ImageCalssficationInfo {
    @SerializedName("IMG_URL")
    private String imageUrl;
    @SerializedName("RELATED_KEYWORDS")
    private String relatedKeyword;
    @SerializedName("CLASS_NO")
    private String classNo;
    @SerializedName("RECOMMEND_GD")
    private String recommendGd;
    @SerializedName("SEARCH_TYPE")
    private String searchType;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRelatedKeyword() {
        return relatedKeyword;
    }
}
