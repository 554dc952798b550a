/*
 * Serializable Gson model for one additional image: large and small image URLs plus the type tag
 * from the __type key. Its accessors keep the m prefix of the field names.
 */
package net.sytador.common.jsonentity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ImageData implements Serializable{
    @SerializedName("additional_img_l_url")
    private String mImgL;
    @SerializedName("additional_img_s_url")
    private String mImgS;
    @SerializedName("__type")
    private String mType;

    public String getmImgL() {
        return mImgL;
    }

    public String getmImgS() {
        return mImgS;
    }

    public String getmType() {
        return mType;
    }

    public void setmImgL(String mImgL) {
        this.mImgL = mImgL;
    }

    public void setmImgS(String mImgS) {
        this.mImgS = mImgS;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }
}
