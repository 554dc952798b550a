/*
 * Drives an expandable filter list whose groups are identified by their title strings compared
 * against string resources. Each filter group (category, coupon, shipping origin, brand) expands
 * into a header row at index 0, its item rows, an optional "more" row and a footer row.
 * getChildItemCount, getChildItemType and bindChildViewHolder each work out this same row layout
 * from filterData, categoryLimit and brandLimit, so a change to one must be mirrored in the other
 * two. The search tab title gets a search header row, and the hide title gets an empty placeholder
 * unless showHidden is set. The static fields filterLayout, showHidden and hasReset are
 * overwritten by every constructor call and shared by all instances.
 */
package app.module.adapter;

import app.R;

import app.holder.FilterCategoryViewHolder;
import app.holder.FilterViewHolder;

import app.databinding.BaseFrameBinding;
import app.databinding.FilterItemBinding9;
import app.databinding.RelativeItemBinding2;
import app.databinding.SearchInputBinding;

import app.util3.ConfigUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import net.sytador.common.data.models.module.FilterData;
import net.sytador.common.module.data.FilterTempData;
import net.sytador.common.searchresult.SearchViewModel;
import net.sytador.common.views.filter.FilterViewHolders;

public class FilterListAdapter extends FilterViewHolders {
    private ArrayList selectedItems;
    private List itemNames;
    private List titles;
    /**
     * Static, so it holds the layout passed to the most recently constructed adapter; it is handed
     * to each group holder during binding.
     */
    public static LinearLayout filterLayout;
    private List itemLabels;
    private ArrayList categoryItems;
    private FilterData filterData;

    /**
     * View type codes for both group and child rows. They must stay distinct because the create
     * methods dispatch on them. typeDefault and typeHidden child rows fall through to the
     * side-category layout.
     */
    private int typeItem = 0;
    private int typeCoupon = 1;
    private int typeShipping = 2;
    private int typeBrandItem = 3;
    private int typeMoreRow = 4;
    private int typeDefault = 5;
    private int typeHeader = 6;
    private int typeFooter = 7;
    private int typeSection = 8;
    private int typeHidden = 9;

    /**
     * A collapsed category group shows at most this many item rows before its "more" row;
     * brandLimit plays the same role for brands.
     */
    private int categoryLimit = 6;
    private int brandLimit = 20;

    private int noSelection = -1;

    private boolean enabled = true;
    /**
     * Static; it decides whether a group titled with the hide string is rendered or turned into an
     * empty placeholder.
     */
    public static boolean showHidden;

    private ImageView iconView;
    private TextView titleView;

    private SearchViewModel searchModel;
    private RelativeItemBinding2 listener;
    private FilterTempData tempData;
    private Context context;
    /**
     * Reset to false by every new adapter.
     */
    public static boolean hasReset;

    public FilterListAdapter(Context context,
                             int itemModelCount,
                             int itemCategoryCount,
                             LinearLayout linearLayout,
                             TextView titleView,
                             ImageView iconView,
                             RelativeItemBinding2 binding,
                             SearchViewModel searchModel,
                             FilterTempData tempData,
                             boolean isHidden) {
        super();

        hasReset = false;
        showHidden = isHidden;
        this.context = context;
        filterLayout = linearLayout;
        this.titleView = titleView;
        this.iconView = iconView;
        this.listener = binding;
        this.searchModel = searchModel;
        this.tempData = tempData;

        // On tablets the category group is always marked as checked, which enables its header,
        // item, more and footer row types.
        if (ConfigUtils.isTablet(context)) {
            filterData.setCategoryCheck(true);
        }

        this.categoryItems = new ArrayList();
        this.selectedItems = new ArrayList();
        this.categoryItems.addAll(filterData.getCategorys().getLc());

        // Builds one inner label list and one inner name list per model, each holding a single
        // generated entry.
        itemLabels = new ArrayList(itemModelCount);
        itemNames = new ArrayList(itemModelCount);
        for (int i = 0; i < itemModelCount; i++) {
            List innerListLabels = new ArrayList(itemCategoryCount);
            List innerListNames = new ArrayList(itemCategoryCount);
            for (int j = 0; j < 1; j++) {
                String valJ = "Item " + String.valueOf(j);
                innerListLabels.add(valJ);
                innerListNames.add(valJ);
            }
            itemLabels.add(innerListLabels);
            itemNames.add(innerListNames);
        }

        // Starts empty, so getItemCount returns 0 and no groups show until titles are added.
        titles = new ArrayList();
    }

    /**
     * A title equal to the search tab string always becomes a section row. The hide title becomes
     * a hidden row only while showHidden is false. Every other title uses the base class type.
     */
    @Override
    public int getItemType(int groupIndex) {
        String title = (String) titles.get(groupIndex);
        if (context.getString(R.string.search_tab).equalsIgnoreCase(title)) {
            return typeSection;
        }

        if (!showHidden && context.getString(R.string.pick_account_hide).equalsIgnoreCase(title)) {
            return typeHidden;
        }

        return super.getItemType(groupIndex);
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @Override
    public int getGroupType(int section) {
        return super.getGroupType(section);
    }

    @Override
    public int getGroupItemCount(int groupIndex) {
        return super.getGroupItemCount(groupIndex);
    }

    @Override
    public int getChildType(int groupIndex, int childIndexex) {
        return super.getChildType(groupIndex, childIndexex);
    }

    /**
     * Row count is items plus header and footer, plus one "more" row when the group is collapsed
     * and over the limit. For example, 10 categories collapsed give 6 + 3 = 9 rows (header, 6
     * items, more, footer); the same 10 expanded give 10 + 2 = 12 rows. Coupon and shipping groups
     * never collapse.
     */
    @Override
    public int getChildItemCount(int groupIndex) {
        String title = (String) titles.get(groupIndex);
        if (context.getString(R.string.filter_category_btn).equalsIgnoreCase(title)) {
            if (filterData.getCategorys().getLc().size() > categoryLimit) {
                if (filterData.isCategoryMore()) {
                    return filterData.getCategorys().getLc().size() + 2; //header +1, footer +1
                } else {
                    return categoryLimit + 3; //header +1, more button +1, footer +1
                }
            } else {
                return filterData.getCategorys().getLc().size() + 2;
            }

        } else if (context.getString(R.string.filter_coupon).equalsIgnoreCase(title)) {
            return filterData.getCoupon().size() + 2;

        } else if (context.getString(R.string.filter_shipping_from).equalsIgnoreCase(title)) {
            return filterData.getShipping_from().size() + 2;

        } else if (context.getString(R.string.filter_brand).equalsIgnoreCase(title)) {
            if (filterData.getBrand().size() > brandLimit) {
                if (filterData.isBrandMore()) {
                    return filterData.getBrand().size() + 2; //header +1, footer +1
                } else {
                    return brandLimit + 3; //header +1, more button +1, footer +1
                }
            } else {
                return filterData.getBrand().size() + 2;
            }
        }

        // Titles that match no filter group have no child rows.
        return 0;
    }

    /**
     * Maps a child index to a row type using the same layout as getChildItemCount. With 10
     * categories collapsed: index 0 is the header, 1 to 6 are items, 7 (limit + 1) is the more row
     * and 8 (limit + 2) is the footer. Expanded, the footer sits at size + 1, which is 11.
     */
    @Override
    public int getChildItemType(int groupIndex, int childIndex) {
        String title = (String) titles.get(groupIndex);
        // Each branch applies only while its group's check flag is set; otherwise every row of
        // that group falls to typeDefault.
        if (context.getString(R.string.filter_category_btn).equalsIgnoreCase(title) && filterData.isCategoryCheck()) {
            if (childIndex == 0) return typeHeader;

            if (filterData.isCategoryMore()) {
                if (childIndex == filterData.getCategorys().getLc().size() + 1) return typeFooter;
                return typeItem;
            } else {
                if (filterData.getCategorys().getLc().size() > categoryLimit) {
                    if (categoryLimit + 1 == childIndex) return typeMoreRow;
                    if (categoryLimit + 2 == childIndex) return typeFooter;
                    return typeItem;
                } else {
                    if (childIndex == filterData.getCategorys().getLc().size() + 1) return typeFooter;
                    return typeItem;
                }
            }

        } else if (context.getString(R.string.filter_coupon).equalsIgnoreCase(title) && filterData.isCouponCheck()) {
            if (childIndex == 0) return typeHeader;
            if (childIndex == filterData.getCoupon().size() + 1) return typeFooter;

            // Coupon rows have no limit or more row: header, then one coupon per entry, then
            // footer at size + 1.
            return typeCoupon;

        } else if (context.getString(R.string.filter_shipping_from).equalsIgnoreCase(title) && filterData.isShippingCheck()) {
            if (childIndex == 0) return typeHeader;
            if (childIndex == filterData.getShipping_from().size() + 1) return typeFooter;

            return typeShipping;

        } else if (context.getString(R.string.filter_brand).equalsIgnoreCase(title) && filterData.isBrandCheck()) {
            if (childIndex == 0) return typeHeader;

            if (filterData.isBrandMore()) {
                if (childIndex == filterData.getBrand().size() + 1) return typeFooter;
                // When expanded, the full brand list is shown, with the footer at brand count + 1.
                return typeBrandItem;
            } else {
                if (filterData.getBrand().size() > brandLimit) {
                    if (brandLimit + 1 == childIndex) return typeMoreRow;
                    if (brandLimit + 2 == childIndex) return typeFooter;
                    return typeBrandItem;
                } else {
                    if (childIndex == filterData.getBrand().size() + 1) return typeFooter;
                    return typeBrandItem;
                }
            }
        }

        return typeDefault;
    }

    /**
     * The search tab title inflates the section header layout, and a hidden group inflates an
     * empty layout. All other groups inflate the standard filter layout.
     */
    @Override
    public ItemViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        if (viewType == typeSection) {
            return FilterViewHolder.create((SearchInputBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_section_header, parent, false));
        } else if (viewType == typeHidden) {
            return FilterViewHolder.create((BaseFrameBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.empty_layout, parent, false));
        }

        return FilterViewHolder.create((FilterItemBinding9) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.filter_layout, parent, false));
    }

    /**
     * isCheck is true when the group just before this one is a checked filter group. The coupon
     * title counts whether or not its own check flag is set.
     */
    @Override
    public void bindGroupViewHolder(ItemViewHolder holder, int position) {
        boolean isCheck = false;

        FilterViewHolder filterHolder = (FilterViewHolder) holder;
        // The first group has no predecessor, so isCheck stays false.
        if (position != 0) {
            if ((context.getString(R.string.filter_category_btn).equalsIgnoreCase((String) titles.get(position - 1)) && filterData.isCategoryCheck())
                    || (context.getString(R.string.filter_coupon).equalsIgnoreCase((String) titles.get(position - 1)))
                    || (context.getString(R.string.filter_shipping_from).equalsIgnoreCase((String) titles.get(position - 1)) && filterData.isShippingCheck())
                    || (context.getString(R.string.filter_brand).equalsIgnoreCase((String) titles.get(position - 1)) && filterData.isBrandCheck())) {
                isCheck = true;
            }
        }

        if (context.getString(R.string.search_tab).equalsIgnoreCase((String) titles.get(position))) {
            filterHolder.bindFilter(searchModel, isCheck, tempData);

        } else if (!showHidden && context.getString(R.string.pick_account_hide).equalsIgnoreCase((String) titles.get(position))) {
            // A hidden group keeps its empty layout and is not bound.
            return;
        } else {
            filterHolder.bindFilterItem(filterData, titles, position, this, isCheck, filterLayout, tempData);
        }
    }

    /**
     * Category and shipping rows share the large card layout. Coupon, brand, more, header and
     * footer each have their own layout, and any other type gets the side-category layout.
     */
    @Override
    public FilterViewHolders.BaseFilterViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        if (viewType == typeItem || viewType == typeShipping) {
            return FilterCategoryViewHolder.ofLargeBinding(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.filter_large_card_item, parent, false), parent);
        } else if (viewType == typeCoupon) {
            return FilterCategoryViewHolder.ofCouponBinding(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.filter_card_item, parent, false));
        } else if (viewType == typeBrandItem) {
            return FilterCategoryViewHolder.ofBrandBinding(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.filter_brand_item, parent, false));
        } else if (viewType == typeMoreRow) {
            return FilterCategoryViewHolder.ofMoreBinding(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_more_button_filter, parent, false));
        } else if (viewType == typeHeader) {
            return FilterCategoryViewHolder.ofExtraBinding(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_filter_category_extra, parent, false));
        } else if (viewType == typeFooter) {
            return FilterCategoryViewHolder.ofFilterItemBinding(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.filter_item_footer, parent, false));
        }

        return FilterCategoryViewHolder.ofSideBinding(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.filter_category_item, parent, false));
    }

    /**
     * Only item rows and the "more" row are bound here; header row 0 and footer rows match no
     * branch and are left as inflated.
     */
    @Override
    public void bindChildViewHolder(BaseFilterViewHolder holder, int position, int childPosition) {
        FilterCategoryViewHolder catHolder = (FilterCategoryViewHolder) holder;

        if (context.getString(R.string.filter_category_btn).equalsIgnoreCase((String) titles.get(position)) && filterData.isCategoryCheck()) {
            if (filterData.isCategoryMore()) {
                if (childPosition != 0 && childPosition < filterData.getCategorys().getLc().size() + 1) {
                    // Category rows shift the index down by one so that child 1 binds the first
                    // entry of the category list.
                    catHolder.bindLargeCategory(filterData.getCategorys(), position, childPosition - 1, FilterListAdapter.this, tempData, searchModel);
                }
            } else {
                if (filterData.getCategorys().getLc().size() > categoryLimit) {
                    // In a collapsed category group over the limit, index limit + 1 (7 with the
                    // limit of 6) binds the more button. Indices 1 to limit bind categories, and
                    // limit + 2 is the footer.
                    if (categoryLimit + 1 == childPosition) {
                        catHolder.bindMoreButton(filterData, titles, position, FilterListAdapter.this);
                    } else if (childPosition != 0 && childPosition < categoryLimit + 2) {
                        catHolder.bindLargeCategory(filterData.getCategorys(), position, childPosition - 1, FilterListAdapter.this, tempData, searchModel);
                    }
                } else {
                    if (childPosition != 0 && childPosition < filterData.getCategorys().getLc().size() + 1) {
                        catHolder.bindLargeCategory(filterData.getCategorys(), position, childPosition - 1, FilterListAdapter.this, tempData, searchModel);
                    }
                }
            }

        } else if (context.getString(R.string.filter_coupon).equalsIgnoreCase((String) titles.get(position)) && filterData.isCouponCheck()) {
            if (childPosition != 0 && childPosition < filterData.getCoupon().size() + 1) {
                // Unlike categories, coupon, shipping and brand rows pass childPosition unshifted,
                // so their holders receive a 1-based position.
                catHolder.bindCoupon(filterData.getCoupon(), position, childPosition, FilterListAdapter.this, tempData, searchModel);
            }

        } else if (context.getString(R.string.filter_shipping_from).equalsIgnoreCase((String) titles.get(position)) && filterData.isShippingCheck()) {
            if (childPosition != 0 && childPosition < filterData.getShipping_from().size() + 1) {
                catHolder.bindShippingFrom(filterData.getShipping_from(), position, childPosition, FilterListAdapter.this, tempData, searchModel);
            }

        } else if (context.getString(R.string.filter_brand).equalsIgnoreCase((String) titles.get(position)) && filterData.isBrandCheck()) {
            if (filterData.isBrandMore()) {
                if (childPosition != 0 && childPosition < filterData.getBrand().size() + 1) {
                    catHolder.bindBrand(filterData.getBrand(), position, childPosition, FilterListAdapter.this, tempData, searchModel);
                }
            } else {
                if (filterData.getBrand().size() > brandLimit) {
                    if (brandLimit + 1 == childPosition) {
                        // In a collapsed brand group over 20 entries, index 21 binds the more
                        // button and indices 1 to 20 bind brands.
                        catHolder.bindMoreButton(filterData, titles, position, FilterListAdapter.this);
                    } else if (childPosition != 0 && childPosition < brandLimit + 2) {
                        catHolder.bindBrand(filterData.getBrand(), position, childPosition, FilterListAdapter.this, tempData, searchModel);
                    }
                } else {
                    if (childPosition != 0 && childPosition < filterData.getBrand().size() + 1) {
                        catHolder.bindBrand(filterData.getBrand(), position, childPosition, FilterListAdapter.this, tempData, searchModel);
                    }
                }
            }
        }
    }
}
