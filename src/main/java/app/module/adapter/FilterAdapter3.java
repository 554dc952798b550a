/*
 * Drives an expandable filter list where each FilterData in the supplied list is one group row
 * and, for several filter ids, a set of child rows. Group and child counts, view types and
 * bindings are each chosen by comparing the group's id against FilterId values in parallel
 * if-chains, so getChildViewType and onBindChildViewHolder must pick the same row at each position
 * or a holder cast fails. getChildCount also fills shared state for the category and brand groups:
 * the current category list, its count and the category and brand row totals, which the type and
 * bind methods later read to place header, "more" and footer rows. Popup state such as the brand
 * tab, category level and whether hasPriceFilter or hasBrandSelected holds is read from the
 * FilterPopupInterface on every call.
 */
package app.module.adapter;

import app.R;
import app.holder.BrandFilterViewHolder;
import app.holder.BrandItemViewHolder;
import app.holder.FilterCategoryHolder2;
import app.holder.FilterRelationHolder;
import app.holder.FilterSelectHolder;
import app.holder.BindingHolder;
import app.holder.GridToggleViewHolder;
import app.holder.FilterOptionViewHolder;
import app.holder.FilterItemViewHolder;
import app.holder.FilterHeaderViewHolder;
import app.holder.PriceRangeViewHolder;
import app.holder.FilterSelectViewHolder;
import app.holder.FilterPositionViewHolder;
import app.holder.FilterPopupHolder;
import app.holder.FilterInputViewHolder;
import app.holder.FilterCategoryViewHolder;
import app.holder.FilterSearchViewHolder;
import app.holder.FilterItemHolder2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import net.sytador.common.data.models.searchresult.FilterData;
import net.sytador.common.data.models.searchresult.FilterId;
import net.sytador.common.domain.models.filter.BrandTabType;
import net.sytador.common.module.view.FilterPopupInterface;
import net.sytador.common.module.view.FilterRelationInterface;
import net.sytador.common.views.filter.FilterViewHolders;

public class FilterAdapter3 extends FilterViewHolders {
    /**
     * Handed with popupListener to most group and child holders at creation; the adapter only
     * passes it on and never calls it.
     */
    private FilterRelationInterface relationListener;
    // Child row view types
    private int TYPE_PRICE_SLIDER = 0;
    private int TYPE_PRICE_HEADER = 1;
    private int TYPE_BRAND_TAB = 4;
    private int TYPE_BRAND_ITEM = 5;
    private int TYPE_MORE = 6;
    private int TYPE_SHIPPING_FROM = 7;
    private int TYPE_EXTRA = 8;
    private int TYPE_CATEGORY_SEARCH = 9;
    private int TYPE_FREE_SHIPPING = 10;
    private int TYPE_CATEGORY_ITEM = 12;
    private int TYPE_CATEGORY_HEADER = 13;
    private int TYPE_BRAND_SINGLE = 14;
    private int TYPE_REVIEW_ITEM = 15;
    private int TYPE_DEFAULT = 16;
    /**
     * Footer rows are BindingHolders that onBindChildViewHolder never binds; one is always the
     * last child of price, review, shipping-from, category and non-search brand groups.
     */
    private int TYPE_FOOTER = 17;
    private int TYPE_TOGGLE_ITEM = 18;
    /**
     * Used for every child of a dummy group; its FilterHeaderViewHolder is cleared rather than
     * bound.
     */
    private int TYPE_LOADING = 19;

    // Group row view types
    private int TYPE_BRAND_HEADER = 7;
    /**
     * These share the numbers 7, 8 and 9 with child types, but within this class group values are
     * only compared in getGroupViewType and onCreateGroupViewHolder, and child values only in the
     * child methods.
     */
    private int TYPE_SUBKEYWORD = 8;
    private int TYPE_TOGGLE = 9;
    private FilterPopupInterface popupListener;
    private Context context;

    // Rows shown before a "more" row while the list is collapsed
    private int CATEGORY_LIMIT = 6;
    /**
     * With more than 10 brands and none selected, the brand group shows the tab row, 10 brand rows
     * and a "more" row at position 11.
     */
    private int BRAND_LIMIT = 10;
    /**
     * Caps a non-alphabet, non-collapsed brand list at 30 brand rows plus the tab row and the
     * footer.
     */
    private int MAX_BRAND_ITEMS = 30;

    /**
     * While false, a group whose id equals the filter_spare_part string, ignoring case, gets the
     * toggle group type.
     */
    public boolean useDefaultLabel = false;
    /**
     * Raw list of FilterData, cast on every access; the constructor keeps the caller's reference,
     * so group counts follow later changes to that list.
     */
    private List filterList;
    /**
     * Replaced on each getChildCount call for a category group; onBindChildViewHolder reads it at
     * index childPosition - 1.
     */
    private ArrayList categoryList = new ArrayList<>();
    /**
     * Number of categories at the current level; getChildViewType checks it before giving position
     * 7 the "more" type.
     */
    private int categoryCount = 0;
    /**
     * Stays -1 until getChildCount sizes a category group, so the footer test categoryListSize - 1
     * == childPosition matches no position (-2) before then.
     */
    private int categoryListSize = -1;

    /**
     * Set only by the non-search brand branch of getChildCount; -1 means no footer position until
     * that runs.
     */
    private int brandListSize = -1;

    public FilterAdapter3(Context context, List filterList, FilterRelationInterface listener, FilterPopupInterface popupListener) {
        this.context = context;
        this.relationListener = listener;
        this.popupListener = popupListener;
        this.filterList = filterList;
    }

    /**
     * Dummy and toggle-style groups get nothing bound here; their holders come from
     * FilterItemViewHolder.createDefault and show as created.
     */
    @Override
    public void onBindGroupViewHolder(ItemViewHolder holder, int itemPosition) {
        // The id tests run in the same order as in getGroupViewType, so each cast below matches
        // the holder that onCreateGroupViewHolder made for that group.
        if (((FilterData) filterList.get(itemPosition)).isDummyData()) {

        } else if (FilterId.FREE_SHIPPING.equalsId(((FilterData) filterList.get(itemPosition)).getId())) {

        } else if (FilterId.OFFICIAL_SHOP.equalsId(((FilterData) filterList.get(itemPosition)).getId())) {

        } else if (FilterId.COUPON_LABEL.equalsId(((FilterData) filterList.get(itemPosition)).getId())) {

        } else if (FilterId.WELTENOR.equalsId(((FilterData) filterList.get(itemPosition)).getId())) {

        } else if (FilterId.GUARANTEE.equalsId(((FilterData) filterList.get(itemPosition)).getId())) {

        } else if (FilterId.SEARCH_SUBKEYWORD.equalsId(((FilterData) filterList.get(itemPosition)).getId())) {
            ((FilterInputViewHolder) holder).bindFilter((FilterData) filterList.get(itemPosition), itemPosition);
        } else if (FilterId.BRAND.equalsId(((FilterData) filterList.get(itemPosition)).getId())) {
            ((BrandFilterViewHolder) holder).bind((FilterData) filterList.get(itemPosition), itemPosition);
        } else {
            ((FilterItemViewHolder) holder).bindFilter((FilterData) filterList.get(itemPosition), itemPosition);
        }
    }

    /**
     * Each branch casts the holder to the class getChildViewType and onCreateChildViewHolder chose
     * for the same group and position; changing a position rule in one method without the other
     * throws ClassCastException here.
     */
    @Override
    public void onBindChildViewHolder(BaseFilterViewHolder holder, int itemPosition, int childPosition) {
        // The holder class is tested before the group id, so loading rows are cleared whatever
        // group they belong to.
        if (holder instanceof app.holder.FilterHeaderViewHolder) {
            ((app.holder.FilterHeaderViewHolder) holder).clear();
        } else if (FilterId.FREE_SHIPPING.equalsId(((FilterData) filterList.get(itemPosition)).getId())) {
            ((FilterPopupHolder) holder).bind((FilterData) filterList.get(itemPosition));
        } else if (FilterId.OFFICIAL_SHOP.equalsId(((FilterData) filterList.get(itemPosition)).getId())) {
            ((FilterPopupHolder) holder).bind((FilterData) filterList.get(itemPosition));
        } else if (FilterId.COUPON_LABEL.equalsId(((FilterData) filterList.get(itemPosition)).getId())) {
            ((FilterPopupHolder) holder).bind((FilterData) filterList.get(itemPosition));
        } else if (FilterId.WELTENOR.equalsId(((FilterData) filterList.get(itemPosition)).getId())) {
            ((FilterPopupHolder) holder).bind((FilterData) filterList.get(itemPosition));
        } else if (FilterId.GUARANTEE.equalsId(((FilterData) filterList.get(itemPosition)).getId())) {
            ((FilterPopupHolder) holder).bind((FilterData) filterList.get(itemPosition));
        } else if (FilterId.PRICE.equalsId(((FilterData) filterList.get(itemPosition)).getId())) {
            // Price layout for n items: positions 0 to n-1 are FilterSelectViewHolder rows given
            // the whole item list, n is the range row, n+1 the unbound footer; with 3 items, 0-2
            // select, 3 range, 4 footer.
            if (((FilterData) filterList.get(itemPosition)).getItems().size() == childPosition) {
                ((PriceRangeViewHolder) holder).bindData(((FilterData) filterList.get(itemPosition)).getId(), itemPosition);
            } else if (((FilterData) filterList.get(itemPosition)).getItems().size() + 1 == childPosition) {

            } else {
                ((FilterSelectViewHolder) holder).bind(((FilterData) filterList.get(itemPosition)).getItems(), childPosition, itemPosition, ((FilterData) filterList.get(itemPosition)).getId());
            }
        } else if (FilterId.REVIEW_SCORE.equalsId(((FilterData) filterList.get(itemPosition)).getId())) {
            // Position n, one past the last review item, is the footer and stays unbound.
            if (((FilterData) filterList.get(itemPosition)).getItems().size() == childPosition) {

            } else {
                ((FilterPositionViewHolder) holder).bind(((FilterData) filterList.get(itemPosition)).getItems(), childPosition, itemPosition, ((FilterData) filterList.get(itemPosition)).getId());
            }
        } else if (FilterId.CATEGORY.equalsId(((FilterData) filterList.get(itemPosition)).getId())) {
            // Category layout with 10 categories and no price filter: 0 header, 1-6 categories, 7
            // "more", 8 footer; with 4 categories: 0 header, 1-4 categories, 5 footer.
            if (childPosition == 0) {
                ((FilterRelationHolder) holder).notifySelected(itemPosition, true);
            } else if (categoryListSize - 1 == childPosition) {

            } else if (CATEGORY_LIMIT + 1 == childPosition && !popupListener.hasPriceFilter()) {
                ((FilterOptionViewHolder) holder).bindData(((FilterData) filterList.get(itemPosition)).getId(), itemPosition);
            } else {
                // Row 0 is the header, so category rows are shifted by one against categoryList.
                int index = childPosition - 1;
                // Skips binding when the position has no entry in categoryList.
                if (categoryList.size() > index) {
                    ((FilterCategoryHolder2) holder).bind(categoryList, ((FilterData) filterList.get(itemPosition)).getId(), index, itemPosition, true);
                }
            }
        } else if (FilterId.SHIPPING_FROM.equalsId(((FilterData) filterList.get(itemPosition)).getId())) {
            // Each shipping-from row binds the single item at its own position; position n is the
            // footer.
            if (((FilterData) filterList.get(itemPosition)).getItems().size() == childPosition) {

            } else {
                ((FilterSelectHolder) holder).bind(((FilterData) filterList.get(itemPosition)).getItems().get(childPosition), itemPosition, childPosition);
            }
        } else if (FilterId.BRAND.equalsId(((FilterData) filterList.get(itemPosition)).getId())) {
            // In search mode the child count equals the item count and item 0 backs the tab row,
            // so brand rows bind items at their own position starting from 1.
            if (((FilterData) filterList.get(itemPosition)).isBrandHeaderSearch()) {
                if (childPosition == 0) {
                    FilterSearchViewHolder searchHolder = (FilterSearchViewHolder) holder;
                    ((FilterData) filterList.get(itemPosition)).getItems().get(childPosition).setTabType(popupListener.getTabIndex());
                    searchHolder.bindFilter(((FilterData) filterList.get(itemPosition)), childPosition, itemPosition);
                } else if (BRAND_LIMIT + 1 == childPosition && !popupListener.hasBrandSelected()) {
                    ((FilterOptionViewHolder) holder).bindData(((FilterData) filterList.get(itemPosition)).getId(), itemPosition);
                } else {
                    // A single-item search list has two children, and row 1 is TYPE_BRAND_SINGLE;
                    // this guard leaves that row unbound instead of reading item 1, which does not
                    // exist.
                    if (((FilterData) filterList.get(itemPosition)).getItems().size() > 1)
                        ((BrandItemViewHolder) holder).bind(((FilterData) filterList.get(itemPosition)).getItems().get(childPosition), childPosition, itemPosition);
                }
            } else {
                // Tested in the same order as getChildViewType: tab row, footer, "more", then
                // brand rows bound at their own item index.
                if (childPosition == 0) {
                    FilterSearchViewHolder searchHolder = (FilterSearchViewHolder) holder;
                    ((FilterData) filterList.get(itemPosition)).getItems().get(childPosition).setTabType(popupListener.getTabIndex());
                    searchHolder.bindFilter(((FilterData) filterList.get(itemPosition)), childPosition, itemPosition);
                } else if (brandListSize - 1 == childPosition) {

                } else if (BRAND_LIMIT + 1 == childPosition && !popupListener.hasBrandSelected()) {
                    ((FilterOptionViewHolder) holder).bindData(((FilterData) filterList.get(itemPosition)).getId(), itemPosition);
                } else {
                    ((BrandItemViewHolder) holder).bind(((FilterData) filterList.get(itemPosition)).getItems().get(childPosition), childPosition, itemPosition);
                }
            }
        }
    }

    /**
     * Toggle-style, dummy and spare-part groups get createDefault; any type other than the three
     * group types gets the popup-aware holder.
     */
    @Override
    public ItemViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SUBKEYWORD) {
            return FilterInputViewHolder.create(parent, relationListener, popupListener);
        } else if (viewType == TYPE_BRAND_HEADER) {
            return BrandFilterViewHolder.create(parent, relationListener, popupListener);
        } else if (viewType == TYPE_TOGGLE) {
            return FilterItemViewHolder.createDefault(parent);
        }
        return FilterItemViewHolder.createWithPopup(parent, popupListener);
    }

    /**
     * Several child types share a holder class, and the select, position, category and option
     * holders also receive this adapter.
     */
    @Override
    public BaseFilterViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        BaseFilterViewHolder holder;
        if (viewType == TYPE_FREE_SHIPPING) {
            holder = FilterPopupHolder.create(parent, relationListener, popupListener);
        } else if (viewType == TYPE_TOGGLE_ITEM) {
            holder = FilterPopupHolder.create(parent, relationListener, popupListener);
        } else if (viewType == TYPE_PRICE_SLIDER) {
            holder = FilterSelectViewHolder.create(parent, this, popupListener);
        } else if (viewType == TYPE_PRICE_HEADER) {
            holder = PriceRangeViewHolder.create(parent, popupListener);
        } else if (viewType == TYPE_REVIEW_ITEM) {
            holder = FilterPositionViewHolder.create(parent, this, popupListener);
        } else if (viewType == TYPE_BRAND_ITEM) {
            holder = BrandItemViewHolder.create(parent, relationListener, popupListener);
        } else if (viewType == TYPE_BRAND_TAB) {
            holder = FilterSearchViewHolder.create(parent, relationListener, popupListener);
        } else if (viewType == TYPE_SHIPPING_FROM) {
            holder = FilterSelectHolder.create(parent, relationListener, popupListener);
        } else if (viewType == TYPE_EXTRA) {
            holder = GridToggleViewHolder.create(parent, relationListener, popupListener);
        } else if (viewType == TYPE_CATEGORY_ITEM) {
            holder = FilterCategoryHolder2.createHolder(parent, popupListener, this);
        } else if (viewType == TYPE_CATEGORY_SEARCH) {
            holder = FilterCategoryHolder2.createHolder(parent, popupListener, this);
        } else if (viewType == TYPE_MORE) {
            holder = FilterOptionViewHolder.create(parent, popupListener, this);
        } else if (viewType == TYPE_CATEGORY_HEADER) {
            holder = FilterRelationHolder.createHolder(parent, relationListener, popupListener);
        } else if (viewType == TYPE_BRAND_SINGLE) {
            holder = FilterItemHolder2.create(parent);
        } else if (viewType == TYPE_DEFAULT) {
            holder = FilterItemHolder2.create(parent);
        } else if (viewType == TYPE_FOOTER) {
            holder = BindingHolder.create(parent);
        } else if (viewType == TYPE_LOADING) {
            holder = app.holder.FilterHeaderViewHolder.create(parent);
        } else {
            // Inflates R.layout.image_label through data binding without attaching it to the
            // parent, as RecyclerView holders require.
            holder = FilterCategoryViewHolder.ofSideBinding(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.image_label, parent, false));
        }

        return holder;
    }

    @Override
    public int getGroupId(int groupPosition) {
        // Delegates to the base adapter without change.
        return super.getGroupId(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // One group per FilterData, dummy entries included.
        return filterList.size();
    }

    @Override
    public int getGroupSpanSize(int groupPosition) {
        // Delegates to the base adapter without change.
        return super.getGroupSpanSize(groupPosition);
    }

    @Override
    public int getGroupViewType(int groupPosition) {
        // Dummy entries and the five toggle-style ids all share TYPE_TOGGLE.
        if (((FilterData) filterList.get(groupPosition)).isDummyData()) {
            return TYPE_TOGGLE;
        } else if (FilterId.FREE_SHIPPING.equalsId(((FilterData) filterList.get(groupPosition)).getId())) {
            return TYPE_TOGGLE;
        } else if (FilterId.OFFICIAL_SHOP.equalsId(((FilterData) filterList.get(groupPosition)).getId())) {
            return TYPE_TOGGLE;
        } else if (FilterId.COUPON_LABEL.equalsId(((FilterData) filterList.get(groupPosition)).getId())) {
            return TYPE_TOGGLE;
        } else if (FilterId.WELTENOR.equalsId(((FilterData) filterList.get(groupPosition)).getId())) {
            return TYPE_TOGGLE;
        } else if (FilterId.GUARANTEE.equalsId(((FilterData) filterList.get(groupPosition)).getId())) {
            return TYPE_TOGGLE;
        } else if (FilterId.SEARCH_SUBKEYWORD.equalsId(((FilterData) filterList.get(groupPosition)).getId())) {
            return TYPE_SUBKEYWORD;
        } else if (FilterId.BRAND.equalsId(((FilterData) filterList.get(groupPosition)).getId())) {
            return TYPE_BRAND_HEADER;
        } else if (!useDefaultLabel && context.getString(R.string.filter_spare_part).equalsIgnoreCase(((FilterData) filterList.get(groupPosition)).getId())) {
            return TYPE_TOGGLE;
        }
        // The base value goes to onCreateGroupViewHolder, which uses the popup-aware holder unless
        // it equals one of the three group types.
        return super.getGroupViewType(groupPosition);
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Price, review, shipping-from, category and brand groups have children only while
        // isPopupHeaderSelect is true; every unmatched group, search sub-keyword included, returns
        // 0 at the end.
        if (((FilterData) filterList.get(groupPosition)).isDummyData()) {
            return 0;
        } else if (FilterId.FREE_SHIPPING.equalsId(((FilterData) filterList.get(groupPosition)).getId())) {
            return 1;
        } else if (FilterId.OFFICIAL_SHOP.equalsId(((FilterData) filterList.get(groupPosition)).getId())) {
            return 1;
        } else if (FilterId.COUPON_LABEL.equalsId(((FilterData) filterList.get(groupPosition)).getId())) {
            return 1;
        } else if (FilterId.WELTENOR.equalsId(((FilterData) filterList.get(groupPosition)).getId())) {
            return 1;
        } else if (FilterId.GUARANTEE.equalsId(((FilterData) filterList.get(groupPosition)).getId())) {
            return 1;
        } else if (FilterId.PRICE.equalsId(((FilterData) filterList.get(groupPosition)).getId()) && ((FilterData) filterList.get(groupPosition)).isPopupHeaderSelect()) {
            // Items plus a range row plus a footer: 3 price items give 5 children.
            return ((FilterData) filterList.get(groupPosition)).getItems().size() + 2;
        } else if (FilterId.REVIEW_SCORE.equalsId(((FilterData) filterList.get(groupPosition)).getId()) && ((FilterData) filterList.get(groupPosition)).isPopupHeaderSelect()) {
            return ((FilterData) filterList.get(groupPosition)).getItems().size() + 1;
        } else if (FilterId.SHIPPING_FROM.equalsId(((FilterData) filterList.get(groupPosition)).getId()) && ((FilterData) filterList.get(groupPosition)).isPopupHeaderSelect()) {
            return ((FilterData) filterList.get(groupPosition)).getItems().size() + 1;
        } else if (FilterId.CATEGORY.equalsId(((FilterData) filterList.get(groupPosition)).getId()) && ((FilterData) filterList.get(groupPosition)).isPopupHeaderSelect()) {
            // Reset on every call so a level change in the popup never leaves the previous list or
            // count behind.
            categoryCount = 0;
            categoryList = new ArrayList();
            // An empty category type selects the top-level lc list, "lc" selects the children of
            // the lc entry at getSectionPosition, and any other value goes one level deeper
            // through getPricePosition.
            if ("".equals(popupListener.getCategoryType())) {
                categoryList = ((FilterData) filterList.get(groupPosition)).getCategorys().getLc();
                categoryCount = ((FilterData) filterList.get(groupPosition)).getCategorys().getLc().size();
            } else if ("lc".equals(popupListener.getCategoryType())) {
                categoryList = ((FilterData) filterList.get(groupPosition)).getCategorys().getLc().get(popupListener.getSectionPosition()).getSubCategory();
                categoryCount = ((FilterData) filterList.get(groupPosition)).getCategorys().getLc().get(popupListener.getSectionPosition()).getSubCategory().size();
            } else {
                categoryList = ((FilterData) filterList.get(groupPosition)).getCategorys().getLc().get(popupListener.getSectionPosition()).getSubCategory().get(popupListener.getPricePosition()).getSubCategory();
                categoryCount = ((FilterData) filterList.get(groupPosition)).getCategorys().getLc().get(popupListener.getSectionPosition()).getSubCategory().get(popupListener.getPricePosition()).getSubCategory().size();
            }
            // Collapsed when there are over 6 categories and no price filter: header, 6 rows,
            // "more" and footer make 9; otherwise header, every row and footer, so 4 categories
            // give 6.
            if (categoryCount > CATEGORY_LIMIT && !popupListener.hasPriceFilter()) {
                categoryListSize = CATEGORY_LIMIT + 3;
                return categoryListSize;
            } else {
                categoryListSize = categoryCount + 2;
                return categoryListSize;
            }
        } else if (FilterId.BRAND.equalsId(((FilterData) filterList.get(groupPosition)).getId()) && ((FilterData) filterList.get(groupPosition)).isPopupHeaderSelect()) {
            // Search-mode counts include no footer: one item gives the tab row plus one
            // single-brand row, and a list of items.size() uses item 0 as the tab row.
            if (((FilterData) filterList.get(groupPosition)).isBrandHeaderSearch()) {
                if (((FilterData) filterList.get(groupPosition)).getItems().size() == 1) {
                    return 2;
                } else if (((FilterData) filterList.get(groupPosition)).getItems().size() > BRAND_LIMIT && !popupListener.hasBrandSelected()) {
                    // Tab row, 10 brand rows and a "more" row: 12 children.
                    return BRAND_LIMIT + 2;
                }
                return ((FilterData) filterList.get(groupPosition)).getItems().size();
            } else {
                if (((FilterData) filterList.get(groupPosition)).getItems().size() > BRAND_LIMIT && !popupListener.hasBrandSelected()) {
                    // Tab row, 10 brand rows, "more" and footer: 13 children, e.g. for 15
                    // unselected brands.
                    brandListSize = BRAND_LIMIT + 3;
                    return brandListSize;
                } else {
                    // The alphabet tab shows every item row with no 30-row cap.
                    if (BrandTabType.Companion.fromValue(popupListener.getTabIndex()) == BrandTabType.ALPHABET) {
                        brandListSize = ((FilterData) filterList.get(groupPosition)).getItems().size() + 1;
                        return brandListSize;
                    } else {
                        if (((FilterData) filterList.get(groupPosition)).getItems().size() > MAX_BRAND_ITEMS) {
                            // 45 brands on another tab give 32 children: tab row, 30 brand rows,
                            // footer.
                            brandListSize = MAX_BRAND_ITEMS + 2;
                            return brandListSize;
                        } else {
                            brandListSize = ((FilterData) filterList.get(groupPosition)).getItems().size() + 1;
                            return brandListSize;
                        }
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public int getChildSpanSize(int groupPosition, int childPosition) {
        return super.getChildSpanSize(groupPosition, childPosition);
    }

    /**
     * Position rules here must stay in step with onBindChildViewHolder and with the counts from
     * getChildCount.
     */
    @Override
    public int getChildViewType(int groupPosition, int childPosition) {
        // Dummy groups report no children in getChildCount, and their type is loading regardless
        // of position.
        if (((FilterData) filterList.get(groupPosition)).isDummyData()) {
            return TYPE_LOADING;
        } else if (FilterId.FREE_SHIPPING.equalsId(((FilterData) filterList.get(groupPosition)).getId())) {
            return TYPE_FREE_SHIPPING;
        } else if (FilterId.OFFICIAL_SHOP.equalsId(((FilterData) filterList.get(groupPosition)).getId())) {
            return TYPE_TOGGLE_ITEM;
        } else if (FilterId.COUPON_LABEL.equalsId(((FilterData) filterList.get(groupPosition)).getId())) {
            return TYPE_TOGGLE_ITEM;
        } else if (FilterId.WELTENOR.equalsId(((FilterData) filterList.get(groupPosition)).getId())) {
            return TYPE_TOGGLE_ITEM;
        } else if (FilterId.GUARANTEE.equalsId(((FilterData) filterList.get(groupPosition)).getId())) {
            return TYPE_TOGGLE_ITEM;
        } else if (FilterId.PRICE.equalsId(((FilterData) filterList.get(groupPosition)).getId()) && ((FilterData) filterList.get(groupPosition)).isPopupHeaderSelect()) {
            // Same layout as the price bind branch: item rows, then the range row at n, then the
            // footer at n + 1.
            if (((FilterData) filterList.get(groupPosition)).getItems().size() == childPosition) {
                return TYPE_PRICE_HEADER;
            } else if (((FilterData) filterList.get(groupPosition)).getItems().size() + 1 == childPosition) {
                return TYPE_FOOTER;
            } else {
                return TYPE_PRICE_SLIDER;
            }

        } else if (FilterId.REVIEW_SCORE.equalsId(((FilterData) filterList.get(groupPosition)).getId()) && ((FilterData) filterList.get(groupPosition)).isPopupHeaderSelect()) {
            // The review footer sits at n, one past the last review item.
            if (((FilterData) filterList.get(groupPosition)).getItems().size() == childPosition) {
                return TYPE_FOOTER;
            } else {
                return TYPE_REVIEW_ITEM;
            }
        } else if (FilterId.CATEGORY.equalsId(((FilterData) filterList.get(groupPosition)).getId()) && ((FilterData) filterList.get(groupPosition)).isPopupHeaderSelect()) {
            // Relies on categoryListSize and categoryCount from the preceding getChildCount call
            // for this group.
            if (childPosition == 0) {
                return TYPE_CATEGORY_HEADER;
            } else if (categoryListSize - 1 == childPosition) {
                return TYPE_FOOTER;
            } else if (CATEGORY_LIMIT + 1 == childPosition && !popupListener.hasPriceFilter() && categoryCount > CATEGORY_LIMIT) {
                return TYPE_MORE;
            } else {
                return TYPE_CATEGORY_ITEM;
            }
        } else if (FilterId.BRAND.equalsId(((FilterData) filterList.get(groupPosition)).getId()) && ((FilterData) filterList.get(groupPosition)).isPopupHeaderSelect()) {
            // With one item the list is just the tab row and a single-brand row; otherwise
            // position 11 becomes "more" only when the list was collapsed to 12 children.
            if (((FilterData) filterList.get(groupPosition)).isBrandHeaderSearch()) {
                if (((FilterData) filterList.get(groupPosition)).getItems().size() == 1) {
                    if (childPosition == 0) {
                        return TYPE_BRAND_TAB;
                    } else {
                        return TYPE_BRAND_SINGLE;
                    }
                } else {
                    // Checked before position 0 so the collapsed list ends in a "more" row; 0 can
                    // never equal 11, so the tab row is unaffected.
                    if (BRAND_LIMIT + 1 == childPosition && !popupListener.hasBrandSelected()) {
                        return TYPE_MORE;
                    }
                    if (childPosition == 0) {
                        return TYPE_BRAND_TAB;
                    } else {
                        return TYPE_BRAND_ITEM;
                    }
                }
            } else {
                // The footer is tested before "more", so in a collapsed list of 13 position 12 is
                // the footer and 11 is "more".
                if (childPosition == 0) {
                    return TYPE_BRAND_TAB;
                } else if (brandListSize - 1 == childPosition) {
                    return TYPE_FOOTER;
                } else if (BRAND_LIMIT + 1 == childPosition && !popupListener.hasBrandSelected()) {
                    return TYPE_MORE;
                }
                return TYPE_BRAND_ITEM;
            }
        } else if (FilterId.SHIPPING_FROM.equalsId(((FilterData) filterList.get(groupPosition)).getId()) && ((FilterData) filterList.get(groupPosition)).isPopupHeaderSelect()) {
            // Each item is a shipping-from row; position n is the footer.
            if (((FilterData) filterList.get(groupPosition)).getItems().size() == childPosition) {
                return TYPE_FOOTER;
            } else {
                return TYPE_SHIPPING_FROM;
            }
        } else if (FilterId.SEARCH_SUBKEYWORD.equalsId(((FilterData) filterList.get(groupPosition)).getId())) {
            return TYPE_CATEGORY_SEARCH;
        } else {
            // Any other group falls back to the default item holder.
            return TYPE_DEFAULT;
        }
    }

}
