/*
 * Declares an interface that exposes BeautyData together with readable and writable query
 * settings, a page index, a view type and a checked flag. Implementers decide how these values are
 * stored and used.
 */
package net.sytador.common.module.view;

import net.sytador.common.module.data.BeautyData;

public interface BeautyController {

    BeautyData getBeautyData();

    void setViewType(int viewType);

    String getCategory();

    String getKeyword2();

    void setCategory(String category);

    void setKeyword(String keyword);

    void setPageSize(int i);

    void setBrandName(String brandName);

    void setSortType(String sortType);

    void setStartDate(String startDate);

    int getPageIndex();

    void setPageIndex(int pageIndex);

    int getViewType();

    void setItemChecked(int i, boolean b);

    String getLabel();

    boolean isChecked();

    void setChecked(boolean b);

    String getSearchWord();
}
