/*
 * Gson model wrapping the IntroImage1 entry, which holds an icon image path, an expiry date and a
 * title.
 */
package net.sytador.common.jsonentity;

import com.google.gson.annotations.SerializedName;

public class IntroImageContents {
    @SerializedName("IntroImage1")
    private IntroImage introData;

    public IntroImage getIntroData() {
        return introData;
    }

    /**
     * A non-static inner class, so creating one in code needs an enclosing IntroImageContents. The
     * expiry date is kept as raw text and never parsed here.
     */
    public class IntroImage {
        @SerializedName("IconImage")
        private String imgPath;
        @SerializedName("ExpireDate")
        private String expireDate;
        @SerializedName("Title")
        private String title;

        public String getExpireDate() {
            return expireDate;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getTitle() {
            return title;
        }
    }
}
