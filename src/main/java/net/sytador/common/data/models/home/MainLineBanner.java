package net.sytador.common.data.models.home;

import o4.c_2;

/**
 * Fields are public and read directly; there are no accessors.
 */
public class MainLineBanner {

    @c_2("banner_img_type")
    public String bannerImageType;

    @c_2("banner_img_src")
    public String bannerImageSrc;

    @c_2("banner_connect_url")
    public String bannerConnectUrl;

    @c_2("banner_title")
    public String bannerTitle;
}
