/*
 * Gson model for one brand in search results, holding its name, number, logo and a Y/N featured
 * flag.
 */
package net.sytador.common.data.models.jsonentity;

import com.google.gson.annotations.SerializedName;

public class SearchBrand  {

    @SerializedName("BRAND_NM")
    private String brandName;
    @SerializedName("BRAND_NO")
    private String brandNo;
    @SerializedName("LOGO_IMAGE")
    private String logoImage;

    @SerializedName("FEATURED_BRAND_YN")
    private String featuredBrandYn;

    public String getBrandName() {
        return brandName;
    }

    public String getBrandNo() {
        return brandNo;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public boolean isFeaturedBrand() {
        // Only the exact string Y counts as featured. Lowercase y, N, null or any other value
        // gives false.
        return "Y".equals(featuredBrandYn);
    }

    public void setFeaturedBrandYn(String featuredBrandYn) {
        this.featuredBrandYn = featuredBrandYn;
    }
}
