package banner;

import net.sytador.common.data.models.jsonentity.BannerDataList;

/**
 * The main banner list as ClickViewModel posts it: the page (banner contents path), the page
 * index and the banners.
 */
public class GoodsItem {

    private final String pageId;
    private final int currentPageIndex;
    private final BannerDataList dataList;

    public GoodsItem(String pageId, int currentPageIndex, BannerDataList dataList) {
        this.pageId = pageId;
        this.currentPageIndex = currentPageIndex;
        this.dataList = dataList;
    }

    public String getPageId() {
        return pageId;
    }

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public BannerDataList getDataList() {
        return dataList;
    }
}
