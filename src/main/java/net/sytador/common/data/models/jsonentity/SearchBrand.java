package net.sytador.common.data.models.jsonentity;

import Z3.JsonName;

public class SearchBrand  {

    @JsonName("BRAND_NM")
    private String brandName;
    @JsonName("BRAND_NO")
    private String brandNo;
    @JsonName("LOGO_IMAGE")
    private String logoImage;

    @JsonName("FEATURED_BRAND_YN")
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

    /**
     * Only an exact uppercase "Y" counts as featured. "y", "N" and null all give false.
     */
    public boolean isFeaturedBrand() {
        return "Y".equals(featuredBrandYn);
    }

    /**
     * Takes the raw flag text, so pass "Y" to mark a brand as featured.
     */
    public void setFeaturedBrandYn(String featuredBrandYn) {
        this.featuredBrandYn = featuredBrandYn;
    }
}
