package net.sytador.common.jsonentity;

import o4.c_2;

/**
 * 상품 이미지 기반 정보리스트
 * 1. 이미지 url
 * 2. 연관 검색어
 */
public class ImageCalssficationInfo {
    @c_2("IMG_URL")
    private String imageUrl;
    /**
     * Related keywords arrive as a single string, not a list.
     */
    @c_2("RELATED_KEYWORDS")
    private String relatedKeyword;
    @c_2("CLASS_NO")
    private String classNo;
    @c_2("RECOMMEND_GD")
    private String recommendGd;
    @c_2("SEARCH_TYPE")
    private String searchType;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRelatedKeyword() {
        return relatedKeyword;
    }
}
