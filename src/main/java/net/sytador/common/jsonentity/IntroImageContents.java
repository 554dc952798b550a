package net.sytador.common.jsonentity;

import o4.c_2;

public class IntroImageContents {
    @c_2("IntroImage1")
    private IntroImage introData;

    public IntroImage getIntroData() {
        return introData;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing IntroImageContents.
     */
    public class IntroImage {
        @c_2("IconImage")
        private String imgPath;
        /**
         * Kept as raw text and not parsed in this class.
         */
        @c_2("ExpireDate")
        private String expireDate;
        @c_2("Title")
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
