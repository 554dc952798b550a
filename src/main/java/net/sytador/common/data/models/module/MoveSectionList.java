package net.sytador.common.data.models.module;

import java.io.Serializable;
import java.util.List;

import net.sytador.common.data.models.goods.LorveTorItem;

import com.google.gson.annotations.SerializedName;

public class MoveSectionList implements Serializable {

    /**
     * Declared as List, so serializing this object works only if the actual list and its
     * LorveTorItem elements are serializable.
     */
    @SerializedName("items")
    private List<LorveTorItem> items;

    /**
     * This is an int, so an absent value reads as 0 pages.
     */
    @SerializedName("total_page")
    private int totalPage;

    public List<LorveTorItem> getItems() {
        return items;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setItems(List<LorveTorItem> items) {
        this.items = items;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
