/*
 * Holds one goods entry that Gson decodes from JSON, mapping each @SerializedName key onto its
 * field, and exposes it through plain getters and setters. Every value, the price and the adult
 * flag included, stays a String exactly as received. The class neither parses nor validates
 * anything, and a key missing from the JSON leaves its field null.
 */
package net.sytador.common.data.models.option;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class AfterGoodsList implements Serializable {

    @SerializedName("gd_no")
    private String gd_no;                       //상품 번호

    @SerializedName("gd_nm")
    private String gd_nm;                       //상품명

    @SerializedName("img_url")
    private String img_url;                     //이미지

    /**
     * The price is never turned into a number here, so any arithmetic or formatting has to parse
     * this string where it is used.
     */
    @SerializedName("sell_price")
    private String sell_price;                  //판매가

    @SerializedName("adult_yn")
    private String adult_yn;                    //성인 컨텐츠 yn

    @SerializedName("content_url")
    private String content_url;                 //컨텐츠 URL

    public String getAdult_yn() {
        return adult_yn;
    }

    public String getContent_url() {
        return content_url;
    }

    public String getGd_nm() {
        return gd_nm;
    }

    public String getGd_no() {
        return gd_no;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getSell_price() {
        return sell_price;
    }

    public void setAdult_yn(String adult_yn) {
        this.adult_yn = adult_yn;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public void setGd_nm(String gd_nm) {
        this.gd_nm = gd_nm;
    }

    public void setGd_no(String gd_no) {
        this.gd_no = gd_no;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }
}
