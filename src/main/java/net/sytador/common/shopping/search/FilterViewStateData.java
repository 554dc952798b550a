/*
 * Holds the filter state of a search result list: a list type plus seven boolean flags. All of
 * them are set through a constructor and only read back through getters, so an instance never
 * changes after it is built.
 */
package net.sytador.common.shopping.search;

import net.sytador.common.shopping.shoppinginterface.Searches;

public class FilterViewStateData {
    private Searches.ListType listType;
    private boolean isStorePickUp;
    private boolean isFreeDelivery;
    private boolean isCoupon;
    private boolean isQxQs;
    private boolean isFilterApplied;
    private boolean isCategoryChanged;
    private boolean hasBrandName;
    /**
     * Starts with ListType.oneList and leaves every flag false, the default for boolean fields.
     */
    public FilterViewStateData() {
        this.listType = Searches.ListType.oneList;
    }


    /**
     * Parameter order is not field order: isQxQs comes before isStorePickUp, and isCoupon before
     * isFreeDelivery, so positional arguments must follow this signature.
     */
    public FilterViewStateData(Searches.ListType type, boolean isQxQs, boolean isStorePickUp, boolean isCoupon, boolean isFreeDelivery, boolean isFilterApplied, boolean isCategoryChanged, boolean hasBrandName) {
        this.listType = type; // one list, two list인지 판단
        this.isStorePickUp = isStorePickUp;
        this.isFreeDelivery = isFreeDelivery;
        this.isCoupon = isCoupon;
        this.isQxQs = isQxQs;
        this.isFilterApplied = isFilterApplied;
        this.isCategoryChanged = isCategoryChanged;
        this.hasBrandName = hasBrandName;
    }

    /**
     * Exposes listType under the name view type.
     */
    public Searches.ListType getViewType() {
        return listType;
    }

    public boolean hasBrandName() {
        return hasBrandName;
    }

    public boolean isCategoryChanged() {
        return isCategoryChanged;
    }

    public boolean isCoupon() {
        return isCoupon;
    }

    public boolean isFilterApplied() {
        return isFilterApplied;
    }

    public boolean isFreeDelivery() {
        return isFreeDelivery;
    }

    public boolean isQxQs() {
        return isQxQs;
    }

    public boolean isStorePickUp() {
        return isStorePickUp;
    }
}
