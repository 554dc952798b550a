/*
 * Lays out a filter popup as an expandable list built on FilterViewHolders: each MoveFilterItem in
 * the list is one group, with a header row and child rows chosen by the item's id. The base class
 * asks for counts and view types (getGroupCount, getHeaderViewType, getChildCount,
 * getChildViewType), then creates holders from those types and binds them with the matching onBind
 * methods. Child counts, view types and bind calls must agree for every group: a type picked in
 * getChildViewType decides which holder class onBindChildViewHolder casts to. The view model is
 * read on every call and never cached, so when its state changes the caller must use one of the
 * refresh methods.
 */
package app.move.filter;

import app.move.filter2.BrandHeaderViewHolder;
import app.move.filter2.CategoryFilterViewHolder;
import app.move.filter2.ColorListViewHolder;
import app.move.filter2.FilterAttrHolder;
import app.move.filter2.MoveFilterViewHolder;
import app.move.filter2.NestedListViewHolder;
import app.move.filter2.PriceFilterViewHolder;
import app.move.filter2.ReviewFilterViewHolder;
import app.move.filter2.ShippingFilterItemHolder;

import app.holder.FilterCategoryViewHolder;

import app.databinding.ImageLabelBinding;

import constants.FilterConstants;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import net.sytador.common.move.domain.models.srp.MoveFilterItem;
import net.sytador.common.shopping.move.filterpopup.MoveFilterInterface;
import net.sytador.common.shopping.move.filterpopup.MoveFilterPopupInterface;
import net.sytador.common.shopping.move.filterpopup.model.MoveFilterPopupViewModel;
import net.sytador.common.views.filter.FilterViewHolders;

public class MoveFilterAdapter extends FilterViewHolders {

    /**
     * Header type for groups that show nothing; onCreateHeaderViewHolder inflates a holder without
     * listeners for it, and onBindHeaderViewHolder never binds it for the top-header, hidden and
     * no-header ids.
     */
    private int TYPE_EMPTY = 9;
    /**
     * Child type values are matched with == in onCreateChildViewHolder. TYPE_TOP_HEADER,
     * TYPE_NO_HEADER, TYPE_ITEM and TYPE_SHIPPING_ITEM have no branch there, so they fall through
     * to the default image-label row.
     */
    private int TYPE_TOP_HEADER  = 10;
    private int TYPE_PRICE = 0;
    private int TYPE_REVIEW = 15;
    private int TYPE_COLOR = 19;
    private int TYPE_NO_HEADER = 22;
    private int TYPE_SECTION =1;
    private int TYPE_ITEM = 16;
    private int TYPE_SPACER =4;
    private int TYPE_SHIPPING_HEADER = 20;
    private int TYPE_SHIPPING_ITEM = 17;
    private int TYPE_CATEGORY = 12;
    private int TYPE_CATEGORY_FIRST = 13;
    private int TYPE_ATTRIBUTE= 21;
    private int TYPE_BRAND = 5;
    private int TYPE_UNUSED_6 = 6;
    private int TYPE_UNUSED_7 = 7;
    private int TYPE_UNUSED_8 = 8;
    private int TYPE_UNUSED_9 = 9;
    private int TYPE_UNUSED_14 = 14;
    private int TYPE_UNUSED_18 = 18;
    private int HEADER_TYPE_UNUSED_7 = 7;
    private int HEADER_TYPE_UNUSED_8 = 8;
    private int HEADER_TYPE_UNUSED_6 = 6;
    private int HEADER_TYPE_UNUSED_10 = 10;
    private int HEADER_TYPE_UNUSED_30 = 30;

    public boolean popupShown = false;
    /**
     * The constructor always replaces this default with its own argument. The value is passed
     * unchanged to every CategoryFilterViewHolder.bind call.
     */
    private String filterMode = "N";

    private ArrayList selectedValues = new ArrayList();
    private int lastCheckedIndex = 0;
    private int lastHeaderIndex = 0;
    private int lastPosition = -1;
    /**
     * Read and written only through getSelectedPosition and setSelectedPosition; it holds -1 until
     * setSelectedPosition is called.
     */
    private int selectedGroupIndex = -1;
    private int pendingIndex = -1;

    int scrollPosition = 0;

    private Context context;
    private MoveFilterInterface filterListener;
    /**
     * The same list object the caller passed in, indexed by group position. It is a raw List, so
     * each element is cast to MoveFilterItem when used, and an element of any other class throws
     * ClassCastException on first access.
     */
    private List items;
    private MoveFilterPopupInterface popupListener;
    /**
     * Its flags, lists and positions are read fresh in every count, type and bind call, so rows
     * reflect its state at the moment the list asks for them.
     */
    private MoveFilterPopupViewModel viewModel;

    /**
     * Stores references only; no counts or holders are computed until the base class asks for
     * them.
     */
    public MoveFilterAdapter(Context context, List items, MoveFilterInterface filterListener,
                             MoveFilterPopupInterface popupListener, MoveFilterPopupViewModel viewModel,
                             String filterMode) {
        this.context = context;
        this.filterListener = filterListener;
        this.popupListener =  popupListener;
        this.items = items;
        this.viewModel = viewModel;
        this.filterMode = filterMode;
    }

    @Override
    public int getGroupCount() {
        // One group per item, including hidden and no-header items; an empty list gives no groups
        // at all.
        return items.size();
    }

    /**
     * Top-header, hidden and no-header ids get an empty header. For the attribute id, the branches
     * here must stay in step with getChildCount, onBindHeaderViewHolder and onBindChildViewHolder:
     * all four repeat the same isCategoryFilter(), default-search and getAttrVisibleYn() tests.
     */
    @Override
    public int getHeaderViewType(final int position) {
        // Ids are compared case-insensitively by calling equalsIgnoreCase on the constant, so a
        // null id does not throw: it matches no branch and ends up with super's header type.
        if(FilterConstants.ID_TOP_HEADER.equalsIgnoreCase(((MoveFilterItem)items.get(position)).getId()) ||
                FilterConstants.ID_HIDDEN.equalsIgnoreCase(((MoveFilterItem)items.get(position)).getId()))
            return TYPE_EMPTY;
        else if(FilterConstants.ID_NO_HEADER.equalsIgnoreCase(((MoveFilterItem)items.get(position)).getId()) )
            return TYPE_EMPTY;
        else if(FilterConstants.ID_ATTRIBUTE.equalsIgnoreCase(((MoveFilterItem)items.get(position)).getId())){
            // In category-filter mode an attribute header is shown only for default-search items,
            // or at the "sc" level with a usable sub-category.
            if(viewModel.isCategoryFilter()){
                if("Y".equalsIgnoreCase(((MoveFilterItem)items.get(position)).getDefaultSearchYn())){
                    // getAttrVisibleYn() acts as three states. An empty string means the item's own setting
                    // decides and the header shows. "Y" means the header shows. Any other value,
                    // including null (equalsIgnoreCase(null) is false), hides it.
                    if(!"".equalsIgnoreCase(viewModel.getAttrVisibleYn())){
                        if("Y".equalsIgnoreCase(viewModel.getAttrVisibleYn()))
                            return super.getHeaderViewType(position);
                        return TYPE_EMPTY;
                    }
                    return super.getHeaderViewType(position);
                }else if("sc".equalsIgnoreCase(viewModel.getCategoryLevel())){
                    // Reads getCategoryList().get(0) and indexes its sub-categories by getCateScPos(), so getCategoryList()
                    // must be non-empty and that position must be in range. The header shows only
                    // at a non-zero position whose attribute list is non-null and non-empty.
                    if(viewModel.getCategoryList().get(0).getSubCategory().get(viewModel.getCateScPos()).getAttributes()!=null && viewModel.getCateScPos()!=0){
                        if(viewModel.getCategoryList().get(0).getSubCategory().get(viewModel.getCateScPos()).getAttributes().size()>0)
                            return super.getHeaderViewType(position);
                    }
                    return TYPE_EMPTY;
                }
                // Category filter, a non-default attribute item and a level other than "sc": the
                // header is hidden.
                return TYPE_EMPTY;
            }else{
                if("Y".equalsIgnoreCase(((MoveFilterItem)items.get(position)).getDefaultSearchYn())){
                    if(!"".equalsIgnoreCase(viewModel.getAttrVisibleYn())){
                        if("Y".equalsIgnoreCase(viewModel.getAttrVisibleYn()))
                            return super.getHeaderViewType(position);
                        return TYPE_EMPTY;
                    }
                    return super.getHeaderViewType(position);
                }
                // Outside isCategoryFilter(), a non-default attribute group shows a header only when the attribute item count is
                // non-zero and getSelectedCategory() carries a non-null attribute list.
                if(viewModel.getAttrItemList().size()!=0){
                    if(viewModel.getSelectedCategory().getAttributes()!=null)
                        return super.getHeaderViewType(position);
                }
                return TYPE_EMPTY;
            }
        }else{
            // Price, color, review, shipping, category and brand groups always get super's header
            // type, whatever isPopupHeaderSelect() returns, so their header shows even when
            // getChildCount gives them no rows.
            return super.getHeaderViewType(position);
        }
    }

    @Override
    public int getChildCount(int position) {

        // Top-header and no-header groups each have exactly one child row. Its type falls to the
        // default row in onCreateChildViewHolder, and onBindChildViewHolder has no branch for
        // these ids, so that row is created but never bound.
        if(FilterConstants.ID_TOP_HEADER.equalsIgnoreCase(((MoveFilterItem)items.get(position)).getId()))
            return 1;
        else if(FilterConstants.ID_NO_HEADER.equalsIgnoreCase(((MoveFilterItem)items.get(position)).getId()))
            return 1;
        else if(FilterConstants.ID_PRICE.equalsIgnoreCase(((MoveFilterItem)items.get(position)).getId()) && ((MoveFilterItem)items.get(position)).isPopupHeaderSelect()){
            // Price and color are single-row groups. When isPopupHeaderSelect() is false they fall
            // through to the final return and show no rows.
            return 1;
        }
        else if(FilterConstants.ID_COLOR.equalsIgnoreCase(((MoveFilterItem)items.get(position)).getId()) && ((MoveFilterItem)items.get(position)).isPopupHeaderSelect()){
            return 1;
        }
        else if(FilterConstants.ID_REVIEW.equalsIgnoreCase(((MoveFilterItem)items.get(position)).getId()) && ((MoveFilterItem)items.get(position)).isPopupHeaderSelect()){
            // One row per review entry; getFilterData().getReview().getItems() must be non-null
            // here. onBindChildViewHolder indexes the same list by positionChild.
            return ((MoveFilterItem)items.get(position)).getFilterData().getReview().getItems().size();
        }
        else if(FilterConstants.ID_SHIPPING_FROM.equalsIgnoreCase(((MoveFilterItem)items.get(position)).getId()) && ((MoveFilterItem)items.get(position)).isPopupHeaderSelect()){
            // One row per shipping-from entry, indexed by positionChild in onBindChildViewHolder.
            return((MoveFilterItem)items.get(position)).getFilterData().getShippingFrom().getItems().size();
        }
        else if(FilterConstants.ID_CATEGORY.equalsIgnoreCase(((MoveFilterItem)items.get(position)).getId()) && ((MoveFilterItem)items.get(position)).isPopupHeaderSelect()){
            // With more than one entry in getFilterItems(), an extra first row is added before the getCategoryList() rows.
            // For example, 3 entries in getCategoryList() and 2 in getFilterItems() give 4 children. getChildViewType and
            // onBindChildViewHolder test the same getFilterItems() size so that the offset matches.
            if(viewModel.getFilterItems().size()>1)
                return viewModel.getCategoryList().size()+1;
            return viewModel.getCategoryList().size();
        }
        else if(FilterConstants.ID_ATTRIBUTE.equalsIgnoreCase(((MoveFilterItem)items.get(position)).getId()) && ((MoveFilterItem)items.get(position)).isPopupHeaderSelect()){
            // Attribute counts repeat getHeaderViewType's tests, so a hidden header always pairs
            // with zero rows. The one difference: in the "sc" case an empty attribute list reaches
            // size() and still gives 0.
            if(viewModel.isCategoryFilter()){
                if("Y".equalsIgnoreCase(((MoveFilterItem)items.get(position)).getDefaultSearchYn())){
                    // With getAttrVisibleYn() set to "Y", the count comes from getAttributeList(), while onBindChildViewHolder
                    // binds each row from getSelectedCategory(). So positionChild runs from 0 to getAttributeList().size() - 1.
                    if(!"".equalsIgnoreCase(viewModel.getAttrVisibleYn())){
                        if("Y".equalsIgnoreCase(viewModel.getAttrVisibleYn()))
                            return viewModel.getAttributeList().size();
                        return 0;
                    }
                    // An empty getAttrVisibleYn() counts the item's own attribute detail entries,
                    // the same list that bindAttrList reads in onBindChildViewHolder.
                    return ((MoveFilterItem)items.get(position)).getFilterData().getAttributeDetail().getItems().size();
                }else if("sc".equalsIgnoreCase(viewModel.getCategoryLevel())){
                    if(viewModel.getCategoryList().get(0).getSubCategory().get(viewModel.getCateScPos()).getAttributes()!=null && viewModel.getCateScPos()!=0){
                        // For example, getCateScPos() 2 with 5 attributes in that sub-category
                        // gives 5 rows. At position 0 the group has no rows, so the bind branch
                        // for "sc" never runs there.
                        return viewModel.getCategoryList().get(0).getSubCategory().get(viewModel.getCateScPos()).getAttributes().size();
                    }
                    return 0;
                }
                return 0;
            }else{
                if("Y".equalsIgnoreCase(((MoveFilterItem)items.get(position)).getDefaultSearchYn())){
                    if(!"".equalsIgnoreCase(viewModel.getAttrVisibleYn())){
                        if("Y".equalsIgnoreCase(viewModel.getAttrVisibleYn()))
                            return viewModel.getAttributeList().size();
                        return 0;
                    }
                    return ((MoveFilterItem)items.get(position)).getFilterData().getAttributeDetail().getItems().size();
                }else if(viewModel.getAttrItemList().size()!=0){
                    // If the selected category's attribute list is null, the inner if fails and
                    // control drops to the final return 0.
                    if(viewModel.getSelectedCategory().getAttributes()!=null)
                        return viewModel.getSelectedCategory().getAttributes().size();
                }else
                    return 0;
            }
        }
        else if(FilterConstants.ID_BRAND.equalsIgnoreCase(((MoveFilterItem)items.get(position)).getId()) && ((MoveFilterItem)items.get(position)).isPopupHeaderSelect()){
            // Brand is a single row; BrandHeaderViewHolder receives the whole brand data together
            // with positionChild.
            return 1;
        }
        // Hidden ids, unknown ids and every group whose isPopupHeaderSelect() is false have no
        // child rows.
        return 0;
    }


    @Override
    public FilterHeaderViewHolder onCreateHeaderViewHolder(final ViewGroup parent, int viewType) {
        // Only the exact TYPE_EMPTY value gets the bare holder.
        if (viewType == TYPE_EMPTY) {
            return MoveFilterViewHolder.inflate(parent);
        }else{
            // Every other value, including whatever super.getHeaderViewType returns, gets a holder
            // wired to popupListener, viewModel and this adapter.
            return MoveFilterViewHolder.inflateWithDeps(parent, popupListener, viewModel, this);
        }
    }

    @Override
    public BaseFilterViewHolder onCreateChildViewHolder(final ViewGroup parent, final int viewType) {
        // Each matched type maps to one holder class, and onBindChildViewHolder casts to that
        // class by group id. Shipping rows are typed TYPE_SHIPPING_HEADER, so they use
        // ShippingFilterItemHolder.
        if (viewType == TYPE_PRICE) {
            return PriceFilterViewHolder.create(parent, popupListener, this, viewModel);
        }else if (viewType == TYPE_COLOR) {
            return ColorListViewHolder.create(parent, filterListener, popupListener);
        }  else if(viewType == TYPE_SHIPPING_HEADER){
            return ShippingFilterItemHolder.create(parent, filterListener, popupListener);
        } else if (viewType == TYPE_REVIEW) {
            return ReviewFilterViewHolder.create(parent, popupListener);
        } else if (viewType == TYPE_BRAND) {
            return BrandHeaderViewHolder.create(parent, filterListener, popupListener, viewModel);
        } else if(viewType == TYPE_CATEGORY_FIRST){
            return NestedListViewHolder.create(parent, filterListener, popupListener, viewModel, this);
        } else if(viewType == TYPE_CATEGORY){
            return CategoryFilterViewHolder.create(parent, popupListener, this, viewModel);
        } else if(viewType == TYPE_ATTRIBUTE){
            return FilterAttrHolder.create(parent, popupListener, this, viewModel);
        }
        // 2131558550 is the layout resource of the default child row
        ImageLabelBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                2131558550, parent, false);

        // The default row serves the top-header, no-header and TYPE_ITEM types; nothing in
        // onBindChildViewHolder binds it.
        return FilterCategoryViewHolder.ofSideBinding(binding);
    }

    @Override
    public void onBindHeaderViewHolder(FilterHeaderViewHolder holder, int position) {
        // These three ids return before any cast, matching the TYPE_EMPTY holders that
        // getHeaderViewType chose for them.
        if( FilterConstants.ID_TOP_HEADER.equalsIgnoreCase(((MoveFilterItem)items.get(position)).getId()) ||
                FilterConstants.ID_HIDDEN.equalsIgnoreCase(((MoveFilterItem)items.get(position)).getId()) ||
                FilterConstants.ID_NO_HEADER.equalsIgnoreCase(((MoveFilterItem)items.get(position)).getId()))
            return;
        // Non-attribute groups are always bound. Every bind passes the group position and the
        // total group count from items.size().
        if (FilterConstants.ID_ATTRIBUTE.equalsIgnoreCase(((MoveFilterItem) items.get(position)).getId())) {

            // Binds only where getHeaderViewType gave a non-empty type. The same getAttrVisibleYn(), "sc",
            // getCateScPos() and the attribute item count tests apply here. Otherwise the holder is left as created.
            if(viewModel.isCategoryFilter()){
                if("Y".equalsIgnoreCase(((MoveFilterItem)items.get(position)).getDefaultSearchYn())){
                    if(!"".equalsIgnoreCase(viewModel.getAttrVisibleYn())){
                        if("Y".equalsIgnoreCase(viewModel.getAttrVisibleYn()))
                            ((MoveFilterViewHolder) holder).bind((MoveFilterItem) items.get(position), position, items.size());
                    }else
                        ((MoveFilterViewHolder) holder).bind((MoveFilterItem) items.get(position), position, items.size());
                }else if("sc".equalsIgnoreCase(viewModel.getCategoryLevel())){
                    if(viewModel.getCategoryList().get(0).getSubCategory().get(viewModel.getCateScPos()).getAttributes()!=null){
                        if(viewModel.getCateScPos()!=0 && viewModel.getCategoryList().get(0).getSubCategory().get(viewModel.getCateScPos()).getAttributes().size()>0)
                            ((MoveFilterViewHolder) holder).bind((MoveFilterItem) items.get(position), position, items.size());
                    }
                }
            }else{
                if("Y".equalsIgnoreCase(((MoveFilterItem)items.get(position)).getDefaultSearchYn())){
                    if(!"".equalsIgnoreCase(viewModel.getAttrVisibleYn())){
                        if("Y".equalsIgnoreCase(viewModel.getAttrVisibleYn()))
                            ((MoveFilterViewHolder) holder).bind((MoveFilterItem) items.get(position), position, items.size());
                    }else
                        ((MoveFilterViewHolder) holder).bind((MoveFilterItem) items.get(position), position, items.size());
                }else if(viewModel.getAttrItemList().size()!=0){
                    if(viewModel.getSelectedCategory().getAttributes()!=null)
                        ((MoveFilterViewHolder) holder).bind((MoveFilterItem) items.get(position), position, items.size());
                }
            }

        }else
            ((MoveFilterViewHolder) holder).bind((MoveFilterItem) items.get(position), position, items.size());
    }

    @Override
    public void onBindChildViewHolder(BaseFilterViewHolder holder, int position, int positionChild) {
        // Branches are chosen by group id only. Each cast relies on getChildViewType having chosen
        // the matching holder type for that id, and on getChildCount giving rows only when
        // isPopupHeaderSelect() held. Price and color bind their whole data once with the group
        // position, since each has a single row. Shipping and review read their item list at
        // positionChild, and review also passes its own review id.
        if (FilterConstants.ID_PRICE.equalsIgnoreCase(((MoveFilterItem) items.get(position)).getId())) {
            ((PriceFilterViewHolder) holder).bind(((MoveFilterItem) items.get(position)).getFilterData().getPrice(), position);
        }
        else if (FilterConstants.ID_COLOR.equalsIgnoreCase(((MoveFilterItem) items.get(position)).getId())) {
            ((ColorListViewHolder) holder).bindColors(((MoveFilterItem) items.get(position)).getFilterData().getColor(), position);
        }
        else if (FilterConstants.ID_CATEGORY.equalsIgnoreCase(((MoveFilterItem) items.get(position)).getId())) {
            // Row 0 is the nested list row, so category rows shift back by one. For example,
            // positionChild 1 binds getCategoryList() index 0.
            if(viewModel.getFilterItems().size()>1){
                // Row 0 here must be the TYPE_CATEGORY_FIRST row that getChildViewType chose under
                // the same getFilterItems() size test. Otherwise the cast to NestedListViewHolder
                // fails.
                if(positionChild == 0){
                    ((NestedListViewHolder) holder).bindItem(position);
                }
                else ((CategoryFilterViewHolder) holder).bind(viewModel.getCategoryList(), positionChild-1, position, ((MoveFilterItem) items.get(position)).getId(), filterMode);
            }else
                ((CategoryFilterViewHolder) holder).bind(viewModel.getCategoryList(), positionChild , position, ((MoveFilterItem) items.get(position)).getId(), filterMode);
        }
        else if (FilterConstants.ID_ATTRIBUTE.equalsIgnoreCase(((MoveFilterItem) items.get(position)).getId())) {
            // Each attribute branch picks the same source list that getChildCount sized, so
            // positionChild stays in range: the item's attribute detail, the sub-category at
            // getCateScPos(), or getSelectedCategory().
            if(viewModel.isCategoryFilter()){
                if("Y".equalsIgnoreCase(((MoveFilterItem)items.get(position)).getDefaultSearchYn())){
                    if(!"".equalsIgnoreCase(viewModel.getAttrVisibleYn())){
                        // Rows come from getSelectedCategory() while the count came from getAttributeList(), as in getChildCount.
                        if("Y".equalsIgnoreCase(viewModel.getAttrVisibleYn()))
                            ((FilterAttrHolder)holder).bindCategory(viewModel.getSelectedCategory(), positionChild, position, ((MoveFilterItem) items.get(position)).getId());
                    }else
                        ((FilterAttrHolder)holder).bindAttrList(((MoveFilterItem) items.get(position)).getFilterData().getAttributeDetail().getItems(), positionChild, position, ((MoveFilterItem) items.get(position)).getId());
                }else if("sc".equalsIgnoreCase(viewModel.getCategoryLevel())){
                    // Unlike getChildCount, this does not test getCateScPos() != 0, but at
                    // position 0 the count is 0 and no row reaches here. The sub-category object
                    // itself is passed to bindCategory.
                    if(viewModel.getCategoryList().get(0).getSubCategory().get(viewModel.getCateScPos()).getAttributes()!=null)
                        ((FilterAttrHolder)holder).bindCategory(viewModel.getCategoryList().get(0).getSubCategory().get(viewModel.getCateScPos()), positionChild, position, ((MoveFilterItem) items.get(position)).getId());
                }
            }else{
                // The final else is reached only when getChildCount returned attributes from getSelectedCategory(),
                // which requires the attribute item count to be non-zero and that list to be non-null.
                if("Y".equalsIgnoreCase(((MoveFilterItem)items.get(position)).getDefaultSearchYn())){
                    if(!"".equalsIgnoreCase(viewModel.getAttrVisibleYn())){
                        if("Y".equalsIgnoreCase(viewModel.getAttrVisibleYn()))
                            ((FilterAttrHolder)holder).bindCategory(viewModel.getSelectedCategory(), positionChild, position, ((MoveFilterItem) items.get(position)).getId());
                    }else
                        ((FilterAttrHolder)holder).bindAttrList(((MoveFilterItem) items.get(position)).getFilterData().getAttributeDetail().getItems(), positionChild, position, ((MoveFilterItem) items.get(position)).getId());
                }else
                    ((FilterAttrHolder)holder).bindAttrList(viewModel.getSelectedCategory().getAttributes(), positionChild, position, ((MoveFilterItem) items.get(position)).getId());
            }

        }
        else if (FilterConstants.ID_SHIPPING_FROM.equalsIgnoreCase(((MoveFilterItem) items.get(position)).getId())) {
            ((ShippingFilterItemHolder) holder).bind(((MoveFilterItem) items.get(position)).getFilterData().getShippingFrom().getItems().get(positionChild), position, ((MoveFilterItem) items.get(position)).getId(), positionChild);
        }
        else if (FilterConstants.ID_REVIEW.equalsIgnoreCase(((MoveFilterItem) items.get(position)).getId())) {
            ((ReviewFilterViewHolder) holder).bind(((MoveFilterItem) items.get(position)).getFilterData().getReview().getItems().get(positionChild), positionChild, position, ((MoveFilterItem) items.get(position)).getFilterData().getReview().getId());
        }
        else if (FilterConstants.ID_BRAND.equalsIgnoreCase(((MoveFilterItem) items.get(position)).getId())) {
            ((BrandHeaderViewHolder) holder).bind(((MoveFilterItem) items.get(position)).getFilterData().getBrand(), positionChild, position);
        }
    }

    /**
     * All three value lookups defer to FilterViewHolders unchanged.
     */
    @Override
    public int getChildValue(int position, int positionType) {
        return super.getChildValue(position, positionType);
    }

    @Override
    public int getHeaderValue(int position) {
        return super.getHeaderValue(position);
    }

    @Override
    public int getGroupValue(int position) {
        return super.getGroupValue(position);
    }

    @Override
    public int getChildViewType(int position, int positionChild) {
        // Types are chosen in the same id order as getChildCount. Every attribute row shares one
        // type, and category row 0 can differ from the rest.
        if(FilterConstants.ID_TOP_HEADER.equalsIgnoreCase(((MoveFilterItem)items.get(position)).getId()))
            return TYPE_TOP_HEADER;
        else if(FilterConstants.ID_NO_HEADER.equalsIgnoreCase(((MoveFilterItem)items.get(position)).getId()))
            return TYPE_NO_HEADER;
        else if(FilterConstants.ID_PRICE.equalsIgnoreCase(((MoveFilterItem)items.get(position)).getId()) && ((MoveFilterItem)items.get(position)).isPopupHeaderSelect() ){
            return TYPE_PRICE;
        }
        else if(FilterConstants.ID_COLOR.equalsIgnoreCase(((MoveFilterItem)items.get(position)).getId()) && ((MoveFilterItem)items.get(position)).isPopupHeaderSelect()){
            return TYPE_COLOR;
        }else if(FilterConstants.ID_SHIPPING_FROM.equalsIgnoreCase(((MoveFilterItem)items.get(position)).getId()) && ((MoveFilterItem)items.get(position)).isPopupHeaderSelect()){
            return TYPE_SHIPPING_HEADER;
        }else if(FilterConstants.ID_REVIEW.equalsIgnoreCase(((MoveFilterItem)items.get(position)).getId()) && ((MoveFilterItem)items.get(position)).isPopupHeaderSelect()){
            return TYPE_REVIEW;
        }
        else if(FilterConstants.ID_CATEGORY.equalsIgnoreCase(((MoveFilterItem)items.get(position)).getId()) && ((MoveFilterItem)items.get(position)).isPopupHeaderSelect()){
            // For example, with 2 entries in getFilterItems(), child 0 becomes the nested-list row
            // and children 1 and up are category rows. With a single entry there is no nested row.
            if(positionChild == 0 && viewModel.getFilterItems().size()>1) return TYPE_CATEGORY_FIRST;
            return TYPE_CATEGORY;
        }
        else if(FilterConstants.ID_ATTRIBUTE.equalsIgnoreCase(((MoveFilterItem)items.get(position)).getId()) && ((MoveFilterItem)items.get(position)).isPopupHeaderSelect()){
            return TYPE_ATTRIBUTE;
        }
        else if(FilterConstants.ID_BRAND.equalsIgnoreCase(((MoveFilterItem)items.get(position)).getId()) && ((MoveFilterItem)items.get(position)).isPopupHeaderSelect()){
            return TYPE_BRAND;
        }else if(FilterConstants.ID_SHIPPING_FROM.equalsIgnoreCase(((MoveFilterItem)items.get(position)).getId()) && ((MoveFilterItem)items.get(position)).isPopupHeaderSelect()){
            return TYPE_SHIPPING_ITEM;
        }
        // Any id not matched above, or a group whose isPopupHeaderSelect() is false, maps to the
        // default image-label row.
        return TYPE_ITEM;
    }

    /** Redraws a group's rows; their count stays. */
    public void refreshSection(int section) {
        // Uses updateSection, unlike clearSection and refreshItem, which call updateSectionItems.
        updateSection(section);
    }

    /** A group's picks were cleared, which can change how many child rows it has. */
    public void clearSection(int section) {
        updateSectionItems(section);
    }

    /** Redraws a group whose child rows may have changed in number. */
    public void refreshItem(int section) {
        updateSectionItems(section);
    }

    /**
     * refreshList and refreshAll both redraw every group in the same way.
     */
    public void refreshList() {
        updateAllSections();
    }

    public void refreshAll() {
        updateAllSections();
    }

    /** Redraws the groups from fromSection on; their child counts may have changed. */
    public void refreshRange(int fromSection, int toPosition) {
        // Acts only when fromSection is below the group count and below toPosition; it then
        // redraws all groups, not just that range. For example, with 6 groups, (2, 5) redraws
        // everything, while (5, 5) or (7, 9) does nothing.
        if (fromSection < getGroupCount() && fromSection < toPosition) {
            updateAllSections();
        }
    }

    /** The flat list position of a group's header row. */
    public int getSectionPosition(int section) {
        // Adds the full item count of each group before section, as reported by getGroupItemCount.
        // For example, groups with counts 2, 4 and 1 put section 2 at position 6. A section at or
        // past the group count gives the total of all groups, and a section of 0 or less gives 0.
        int position = 0;
        for (int group = 0; group < section && group < getGroupCount(); group++) {
            position += getGroupItemCount(group);
        }
        return position;
    }

    /**
     * A header's clear button. Clearing the category (isCategory 1) changes the rows of the
     * category and attribute groups, so every group is redrawn.
     */
    public void onFilterCleared(int section, int isCategory) {
        if (isCategory == 1) {
            updateAllSections();
        } else {
            // Any isCategory value other than 1, including 0, redraws only the cleared group,
            // which is enough when no other group's rows depend on it.
            updateSectionItems(section);
        }
    }

    public int getSelectedPosition() {
        // Returns -1 if setSelectedPosition has not been called; the adapter itself never changes
        // this value.
        return selectedGroupIndex;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedGroupIndex = selectedPosition;
    }
}
