/*
 * Binds the rows of a search filter list: a three-level category tree that expands in place,
 * multi-select brand and shipping-origin rows, a single-select coupon row and a "more" button.
 * Each bind method paints its row from the model's check flag and then installs a click listener
 * that flips the flag, writes the choice into FilterTempData and refreshes a summary TextView held
 * statically by FilterViewHolder. Medium and small category rows are not adapter items: they are
 * inflated into the large row's own container, so the whole tree for one large category lives in
 * one holder. Static fields (selectedLargePos and the open large row's views) let a click in one
 * holder close the large row opened by another. The list from getFilterPopupYn gains a "Y" on each
 * check and loses its first element on each uncheck.
 */
package app.holder;

import app.module.adapter.FilterListAdapter;

import app.databinding.CardLayoutBinding;
import app.databinding.DividerBinding;
import app.databinding.ImageLabelBinding;
import app.databinding.ImageLayoutBinding;
import app.databinding.ImageRowBinding;
import app.databinding.ImageTextRowBinding2;
import app.databinding.ItemCardBinding;
import app.databinding.SingleViewBinding;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppUtils;
import app.util2.ImageLoader;
import app.util2.ImageType;

import app.util3.PriceFormatter;

import net.sytador.common.data.models.module.CategorysList;
import net.sytador.common.data.models.module.CategorysListData;
import net.sytador.common.data.models.module.CouponInfo;
import net.sytador.common.data.models.module.FilterData;
import net.sytador.common.module.data.FilterTempData;
import net.sytador.common.searchresult.ModuleBaseActivity;
import net.sytador.common.searchresult.SearchViewModel;
import net.sytador.common.views.filter.FilterViewHolders;

/**
 * 필터 목록 항목(카테고리, 브랜드, 쿠폰, 배송지) ViewHolder
 */
public class FilterCategoryViewHolder extends FilterViewHolders.BaseFilterViewHolder implements View.OnClickListener {

    /**
     * Each constructor fills exactly one of these binding fields and leaves the rest null, so a
     * bind method may only be called on a holder built from its matching binding.
     * bindLargeCategory and bindShippingFrom both use largeBinding.
     */
    private CardLayoutBinding largeBinding;
    private ImageLayoutBinding moreBinding;
    private ImageLabelBinding sideBinding;
    private ImageTextRowBinding2 brandBinding;
    private ItemCardBinding couponBinding;
    private DividerBinding filterItemBinding;
    private SingleViewBinding extraBinding;

    /**
     * Root of whichever binding this holder was built from; used for the Context that resources,
     * inflation and logging need.
     */
    private View rootView;
    /**
     * Scratch values for updateCheckedNames, reset at its start on each call, so nothing carries
     * over between clicks.
     */
    private String selectedNames = "";
    private int extraSelectionCount = 0;
    /**
     * Built once per holder and reused for each brand logo load in bindBrand.
     */
    private RequestOptions imageOptions = ImageLoader.createOptionsWithPlaceholder(ImageType.NORMAL);
    /**
     * Sentinel for "nothing selected" at any level; the same -1 is written into FilterTempData
     * through setLlPos, setMlPos and setSlPos.
     */
    private int noSelection = -1;
    /**
     * Index of the checked medium row (or small row, below) within this holder's expanded tree.
     * These are per holder, because all medium and small rows of one large row live inside the
     * same holder.
     */
    private int selectedMediumPos = -1;
    private int selectedSmallPos = -1;
    /**
     * Static, so it is shared by every holder: it is the index in getLc() of the large row that is
     * currently open, no matter which holder drew that row.
     */
    public static int selectedLargePos = -1;
    private String couponCostText = "";
    /**
     * Set to the 1-based position of the coupon that a single-select click unchecks.
     */
    private int couponPos = 0;
    /**
     * 0-based index of the entry this holder shows, taken from the 1-based position passed to
     * bindBrand, bindCoupon or bindShippingFrom. The click listeners read this field at click
     * time, not a captured copy.
     */
    private int currentPos = 0;
    /**
     * Content layout of the medium row that last received small rows; emptied when a different
     * medium row is chosen.
     */
    private LinearLayout smallContainer;
    /**
     * These three static views belong to the open large row. A click on another large row (in any
     * holder) uses them to empty that row's sub-rows and repaint it with the unchecked resources.
     */
    private static ImageView largeCheckIcon;
    private static LinearLayout largeSubContainer;
    private static TextView largeCategoryText;
    /**
     * Parent passed to DataBindingUtil.inflate for the medium and small rows; only the
     * CardLayoutBinding constructor sets it.
     */
    private ViewGroup parentView;
    /**
     * Views of the checked medium and small rows, kept so that the next selection at the same
     * level can repaint them as unchecked without searching the container.
     */
    private ImageView mediumIcon;
    private TextView smallText;
    private ImageView smallIcon;
    private TextView mediumText;
    /**
     * The list returned by getFilterPopupYn, kept by reference: the adds and removes below change
     * the list held by FilterTempData.
     */
    private List popupFlags;

    /**
     * The factories wrap the matching constructor one to one; only ofLargeBinding takes a parent,
     * because that holder later inflates category sub-rows.
     */
    public static FilterCategoryViewHolder ofSideBinding(ImageLabelBinding dataBinding) {
        return new FilterCategoryViewHolder(dataBinding);
    }

    public static FilterCategoryViewHolder ofLargeBinding(CardLayoutBinding dataBinding, ViewGroup parent) {
        return new FilterCategoryViewHolder(dataBinding, parent);
    }

    public static FilterCategoryViewHolder ofMoreBinding(ImageLayoutBinding dataBinding) {
        return new FilterCategoryViewHolder(dataBinding);
    }

    public static FilterCategoryViewHolder ofBrandBinding(ImageTextRowBinding2 dataBinding) {
        return new FilterCategoryViewHolder(dataBinding);
    }

    public static FilterCategoryViewHolder ofCouponBinding(ItemCardBinding dataBinding) {
        return new FilterCategoryViewHolder(dataBinding);
    }

    public static FilterCategoryViewHolder ofFilterItemBinding(DividerBinding dataBinding) {
        return new FilterCategoryViewHolder(dataBinding);
    }

    public static FilterCategoryViewHolder ofExtraBinding(SingleViewBinding dataBinding) {
        return new FilterCategoryViewHolder(dataBinding);
    }

    /**
     * Stores the binding and its root; the super call hands the same root to the RecyclerView
     * holder base.
     */
    public FilterCategoryViewHolder(ItemCardBinding binding) {
        super(binding.getRoot());
        this.couponBinding = binding;
        this.rootView = binding.getRoot();
    }

    public FilterCategoryViewHolder(ImageTextRowBinding2 binding) {
        super(binding.getRoot());
        this.brandBinding = binding;
        this.rootView = binding.getRoot();
    }

    public FilterCategoryViewHolder(ImageLayoutBinding binding) {
        super(binding.getRoot());
        this.moreBinding = binding;
        this.rootView = binding.getRoot();
    }

    public FilterCategoryViewHolder(ImageLabelBinding binding) {
        super(binding.getRoot());
        this.sideBinding = binding;
        this.rootView = binding.getRoot();
    }

    public FilterCategoryViewHolder(SingleViewBinding binding) {
        super(binding.getRoot());
        this.extraBinding = binding;
        this.rootView = binding.getRoot();
    }

    public FilterCategoryViewHolder(DividerBinding binding) {
        super(binding.getRoot());
        this.filterItemBinding = binding;
        this.rootView = binding.getRoot();
    }

    /**
     * Only this constructor keeps the parent, which populateMediumRows and populateSmallRows need
     * for inflation.
     */
    public FilterCategoryViewHolder(CardLayoutBinding binding, ViewGroup parent) {
        super(binding.getRoot());
        this.largeBinding = binding;
        this.parentView = parent;
        this.rootView = binding.getRoot();
    }

    /**
     * Required by View.OnClickListener; the bind methods install anonymous listeners on their own
     * views instead of routing clicks here.
     */
    @Override
    public void onClick(View v) {

    }


    /**
     * Draws large category lpos from getLc() and wires its toggle. pos (the adapter section) is
     * only passed on to the helpers. A row whose flag is set but whose container is empty, as in a
     * freshly recycled holder, is re-expanded through selectLargeCategory so that its medium and
     * small rows come back.
     */
    public void bindLargeCategory(CategorysList categoryData, int pos, int lpos, FilterListAdapter adapter, FilterTempData mInfoTemp, SearchViewModel model) {
        // New medium rows are inflated below, so no medium or small view is tracked yet; the saved
        // picks come back through mInfoTemp.getMlPos and getSlPos instead.
        selectedMediumPos = noSelection;
        selectedSmallPos = noSelection;
        popupFlags = mInfoTemp.getFilterPopupYn();

        // A null getLc() hides the whole row rather than drawing an empty one.
        if (categoryData.getLc() != null) {
            largeBinding.tagLayout.setVisibility(View.VISIBLE);
            largeBinding.titleText.setText(categoryData.getLc().get(lpos).getName());
            largeBinding.subtitleText.setText(AppUtils.formatNumberWithCommas(categoryData.getLc().get(lpos).getCount()));

            if (categoryData.getLc().get(lpos).isCheck()) {
                largeBinding.titleText.setTextColor(rootView.getContext().getResources().getColor(2131099776));
                largeBinding.thumbnail.setImageResource(2131231366);

                // Trace: flag true and no children, so the flag is cleared first.
                // selectLargeCategory then finds the flag false and takes its "select" path, which
                // sets the flag again and fills the container. Without the clear it would take the
                // "deselect" path and close the row.
                if(largeBinding.contentLayout.getChildCount() == 0){
                    categoryData.getLc().get(lpos).setCheck(false);
                    selectLargeCategory(categoryData,pos,lpos,adapter,mInfoTemp,model);
                }

            } else {
                largeBinding.titleText.setTextColor(rootView.getContext().getResources().getColor(2131099653));
                largeBinding.thumbnail.setImageResource(2131231365);
                // An unchecked row drops any sub-rows left in this recycled view from a previous
                // binding.
                largeBinding.contentLayout.removeAllViews();
            }

            // Three cases: another large row is open (switch), this row is open (close), or
            // nothing is open (open).
            largeBinding.tagLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Runs before the selection changes, as in most click handlers here.
                    hidePopupHint();
                    // Switch case: a different large row is open, so it is closed through the
                    // static views and this row becomes the open one.
                    if (selectedLargePos != noSelection && selectedLargePos != lpos) {
                        // Any exception in the switch is caught and dropped, so the name refresh,
                        // focus clear and scroll after this block still run.
                        try {
                            if (largeSubContainer != null) {
                                largeSubContainer.removeAllViews();
                            }

                            if (largeCategoryText != null) {
                                largeCategoryText.setTextColor(rootView.getContext().getResources().getColor(2131099653));
                            }
                            if (largeCheckIcon != null) {
                                largeCheckIcon.setImageResource(2131231365);
                            }

                            // selectedLargePos is static, so the bounds check keeps a value left
                            // from another list from indexing past the end of this one.
                            if(selectedLargePos != -1 && selectedLargePos < categoryData.getLc().size()) {
                                categoryData.getLc().get(selectedLargePos).setCheck(false);
                            }
                            categoryData.getLc().get(lpos).setCheck(true);

                            largeBinding.titleText.setTextColor(rootView.getContext().getResources().getColor(2131099776));
                            largeBinding.thumbnail.setImageResource(2131231366);

                            // The new large pick clears the medium and small names and codes, so a
                            // deeper pick under the old large category is not kept.
                            mInfoTemp.setlCategoryNm(categoryData.getLc().get(lpos).getName());
                            mInfoTemp.setlCategoryNo(categoryData.getLc().get(lpos).getCode());
                            mInfoTemp.setmCategoryNm("");
                            mInfoTemp.setmCategoryNo("");
                            mInfoTemp.setsCategoryNm("");
                            mInfoTemp.setsCategoryNo("");

                            // Records this row as the open one, so the next switch from any holder
                            // can close it.
                            largeSubContainer = largeBinding.contentLayout;
                            largeCheckIcon = largeBinding.thumbnail;
                            largeCategoryText = largeBinding.titleText;
                            selectedLargePos = lpos;
                            // Saving the positions in mInfoTemp lets a rebind restore the tree;
                            // MlPos and SlPos go to -1 because the new category has no deeper pick
                            // yet.
                            mInfoTemp.setLlPos(selectedLargePos);
                            mInfoTemp.setMlPos(noSelection);
                            mInfoTemp.setSlPos(noSelection);

                            selectedMediumPos = noSelection;
                            selectedSmallPos = noSelection;

                            // Runs after MlPos was set to -1, so the restore check inside
                            // populateMediumRows matches no row and nothing below is preselected.
                            populateMediumRows(categoryData, pos, lpos, adapter, mInfoTemp, model);
                            model.logEvent(rootView.getContext(), "common_action", "filter_Search_result_category");
                        } catch (Exception ignored) {

                        }
                    } else {
                        // Same row tapped again, or no row open: the flag decides between closing
                        // and opening.
                        if (categoryData.getLc().get(lpos).isCheck()) {
                            largeBinding.contentLayout.removeAllViews();
                            largeBinding.titleText.setTextColor(rootView.getContext().getResources().getColor(2131099653));
                            largeBinding.thumbnail.setImageResource(2131231365);

                            categoryData.getLc().get(lpos).setCheck(false);
                            mInfoTemp.setlCategoryNm("");
                            mInfoTemp.setlCategoryNo("");
                            mInfoTemp.setmCategoryNm("");
                            mInfoTemp.setmCategoryNo("");
                            mInfoTemp.setsCategoryNm("");
                            mInfoTemp.setsCategoryNo("");

                            // Closing clears all three levels, both in mInfoTemp and in this
                            // holder's fields.
                            mInfoTemp.setLlPos(noSelection);
                            mInfoTemp.setMlPos(noSelection);
                            mInfoTemp.setSlPos(noSelection);

                            selectedLargePos = noSelection;
                            selectedMediumPos = noSelection;
                            selectedSmallPos = noSelection;
                        } else {
                            // Open case. MlPos in mInfoTemp is left unchanged here, so
                            // populateMediumRows re-selects whatever medium index it still holds,
                            // if any.
                            selectedLargePos = lpos;
                            mInfoTemp.setLlPos(selectedLargePos);
                            populateMediumRows(categoryData, pos, lpos, adapter, mInfoTemp, model);

                            largeBinding.titleText.setTextColor(rootView.getContext().getResources().getColor(2131099776));
                            largeBinding.thumbnail.setImageResource(2131231366);

                            // largeSubContainer is not set here because populateMediumRows sets it
                            // while adding rows.
                            largeCheckIcon = largeBinding.thumbnail;
                            largeCategoryText = largeBinding.titleText;

                            categoryData.getLc().get(lpos).setCheck(true);
                            mInfoTemp.setlCategoryNm(categoryData.getLc().get(lpos).getName());
                            mInfoTemp.setlCategoryNo(categoryData.getLc().get(lpos).getCode());
                            mInfoTemp.setLlPos(lpos);
                            model.logEvent(rootView.getContext(), "common_action", "filter_Search_result_category");
                        }
                    }
                    // Shows the deepest non-empty category name after the change.
                    bindCategoryName(mInfoTemp, FilterViewHolder.categoryTextView);
                    if (FilterViewHolder.searchEditText != null) {
                        FilterViewHolder.searchEditText.clearFocus();
                    }

                    // Brings this holder's row into view, since opening or closing it changes its
                    // height.
                    ModuleBaseActivity.sharedRecyclerView.scrollToPosition(getAdapterPosition());
                }
            });
        } else {
            // GONE, so the empty row takes no space in the list.
            largeBinding.tagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Draws one brand row and its multi-select toggle. bpos counts from 1: bpos 3 reads
     * brand.get(2). Checked state uses one trio of color, background and icon resources and
     * unchecked uses another; the click handler swaps the same trios.
     */
    public void bindBrand(final ArrayList<CategorysListData> brand, int pos, int bpos, final FilterListAdapter adapter, final FilterTempData mInfoTemp, final SearchViewModel model) {
        popupFlags = mInfoTemp.getFilterPopupYn();

        // The assignment inside the call stores the 0-based index in currentPos for the listener
        // and the lines below.
        if(brand.get(currentPos = bpos - 1).isCheck()) {
            brandBinding.nameText.setTextColor(rootView.getContext().getResources().getColor(2131099776));
            brandBinding.imageFrame.setBackgroundResource(2131231358);
            brandBinding.rightImage.setImageResource(2131231366);
        }else{
            brandBinding.nameText.setTextColor(rootView.getContext().getResources().getColor(2131099984));
            brandBinding.imageFrame.setBackgroundResource(2131231357);
            brandBinding.rightImage.setImageResource(2131231365);
        }

        // A non-empty URL shows the logo and hides the text title; an empty one shows the name as
        // text instead.
        if(!"".equals(brand.get(currentPos).getImage_url())){
            /*브랜드 이미지 있는 경우만 이미지로 표시, 없는 경우 텍스트로 표시*/
            brandBinding.leftImage.setVisibility(View.VISIBLE);
            brandBinding.titleText.setVisibility(View.GONE);
            ImageLoader.loadInto(rootView.getContext(), brand.get(currentPos).getImage_url(), brandBinding.leftImage, imageOptions);
        }else{
            brandBinding.leftImage.setVisibility(View.GONE);
            brandBinding.titleText.setVisibility(View.VISIBLE);
            brandBinding.titleText.setText(brand.get(currentPos).getName());
        }

        // nameText always shows the name, whichever of logo or title is visible.
        brandBinding.nameText.setText(brand.get(currentPos).getName());
        // Several brands can be checked at once; each click flips only this entry.
        brandBinding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopupHint();

                // Unchecking removes this brand's code from brandArr and one element from the
                // front of popupFlags.
                if (brand.get(currentPos).isCheck()) {
                    brand.get(currentPos).setCheck(false);

                    brandBinding.nameText.setTextColor(rootView.getContext().getResources().getColor(2131099984));
                    brandBinding.imageFrame.setBackgroundResource(2131231357);
                    brandBinding.rightImage.setImageResource(2131231365);

                    mInfoTemp.brandArr.remove(brand.get(currentPos).getCode());
                    // Guard so that an uncheck never removes from an empty list.
                    if (popupFlags.size() > 0) {
                        popupFlags.remove(0);
                    }
                } else {
                    brand.get(currentPos).setCheck(true);

                    brandBinding.nameText.setTextColor(rootView.getContext().getResources().getColor(2131099776));
                    brandBinding.imageFrame.setBackgroundResource(2131231358);
                    brandBinding.rightImage.setImageResource(2131231366);

                    // Checking adds the code and one "Y", mirroring the uncheck branch.
                    mInfoTemp.brandArr.add(brand.get(currentPos).getCode());
                    popupFlags.add("Y");

                    model.logEvent(rootView.getContext(), "common_action", "filter_Search_result_brand");
                }
                // Type 1 writes the summary into the brand name; it is rebuilt from every flag in
                // the list, not just this row.
                updateCheckedNames(brand, mInfoTemp, 1);
                FilterViewHolder.brandTextView.setText(mInfoTemp.getBrandNm());
                if (FilterViewHolder.searchEditText != null) {
                    FilterViewHolder.searchEditText.clearFocus();
                }
            }
        });

    }

    /**
     * Draws one coupon row and its single-select toggle. cPos counts from 1. The cost text depends
     * on the trimmed unit: "M" goes through PriceFormatter and "R" gets a percent sign, so a cost
     * of 10 with unit "R" gives "10%". Any other unit keeps the value from this holder's previous
     * bind (initially "").
     */
    public void bindCoupon(final ArrayList<CouponInfo> coupon, final int pos, int cPos, final FilterListAdapter adapter, final FilterTempData data, SearchViewModel model) {
        popupFlags = data.getFilterPopupYn();

        if("M".equals(coupon.get(currentPos = cPos - 1).getCostUnit().trim())){
            couponCostText = PriceFormatter.format(coupon.get(currentPos).getCostResult());
        }else if("R".equals(coupon.get(currentPos).getCostUnit().trim())){
            couponCostText = coupon.get(currentPos).getCostResult() + "%";
        }

        // The same cost text is reused later in the name stored by setCouponNm.
        couponBinding.subtitleText.setText(couponCostText);
        couponBinding.titleText.setText(coupon.get(currentPos).getCouponName());
        // Same checked and unchecked resource pairs as the brand and shipping rows.
        if(coupon.get(currentPos).isCheck()){
            couponBinding.titleText.setTextColor(rootView.getContext().getResources().getColor(2131099776));
            couponBinding.imageView.setImageResource(2131231366);
        }else{
            couponBinding.titleText.setTextColor(rootView.getContext().getResources().getColor(2131099984));
            couponBinding.imageView.setImageResource(2131231365);
        }

        // This handler does not call hidePopupHint, unlike the other click handlers in this class.
        couponBinding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The loop stops at the first checked coupon, which relies on at most one coupon
                // being checked at a time.
                if (!coupon.get(currentPos).isCheck()) {
                    // 이미 선택된 쿠폰은 해제 (하나만 선택)
                    for (int i = 0; i < coupon.size(); i++) {
                        if (coupon.get(i).isCheck()) {
                            // Stored 1-based, like the cPos values this method receives.
                            couponPos = i + 1;
                            coupon.get(i).setCheck(false);

                            // One popupFlags entry is dropped for the coupon unchecked here; the
                            // add below puts one back for the new pick.
                            if (popupFlags.size() > 0) {
                                popupFlags.remove(0);
                            }

                            break;
                        }
                    }

                    coupon.get(currentPos).setCheck(true);
                    couponBinding.titleText.setTextColor(rootView.getContext().getResources().getColor(2131099776));
                    couponBinding.imageView.setImageResource(2131231366);
                    // Name is cost text, a space and coupon name, for example "10% " followed by
                    // the coupon's name.
                    data.setCouponNm(couponCostText + " " + coupon.get(currentPos).getCouponName());
                    data.setCouponNo(coupon.get(currentPos).getCouponNo());
                    popupFlags.add("Y");

                    model.logEvent(rootView.getContext(), "common_action", "filter_Search_result_coupon");
                } else {
                    // Tapping the checked coupon clears the choice entirely, leaving no coupon
                    // selected.
                    coupon.get(currentPos).setCheck(false);
                    couponBinding.titleText.setTextColor(rootView.getContext().getResources().getColor(2131099984));
                    couponBinding.imageView.setImageResource(2131231365);
                    data.setCouponNm("");
                    data.setCouponNo("");

                    if (popupFlags.size() > 0) {
                        popupFlags.remove(0);
                    }
                }

                // The summary shows "" after an uncheck.
                FilterViewHolder.couponTextView.setText(data.getCouponNm());
                // The coupon group is redrawn whole, so the row unchecked above (couponPos) is
                // redrawn along with this one.
                adapter.updateSection(pos);
                if (FilterViewHolder.searchEditText != null) {
                    FilterViewHolder.searchEditText.clearFocus();
                }
            }
        });
    }


    /**
     * Binds the "more" row: the label at index is compared, ignoring case, with two string
     * resources to decide whether the category list or the brand list gets expanded. A label
     * matching neither sets no flag but still redraws.
     */
    public void bindMoreButton(final FilterData data, final List<String> nameList, final int index, final FilterListAdapter adapter) {
        moreBinding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopupHint();

                if (rootView.getContext().getString(2131886584).equalsIgnoreCase(nameList.get(index))) { // show all
                    // Only sets the flag on the shared FilterData; the redraw below applies it.
                    data.setCategoryMore(true);
                } else if (rootView.getContext().getString(2131886578).equalsIgnoreCase(nameList.get(index))) { // show all
                    data.setBrandMore(true);
                }
                // All sections are redrawn, so the expanded list appears in place.
                adapter.updateAllSections();

                if (FilterViewHolder.searchEditText != null) {
                    FilterViewHolder.searchEditText.clearFocus();
                }
            }
        });
    }

    /**
     * Draws one shipping-origin row in a CardLayoutBinding, so the holder must come from
     * ofLargeBinding. spos counts from 1. Multi-select, same pattern as bindBrand, but codes go to
     * shippingArr and the summary is the shipping name.
     */
    public void bindShippingFrom(final ArrayList<CategorysListData> shipping, int pos, int spos, final FilterListAdapter adapter, final FilterTempData data, SearchViewModel model) {
        popupFlags = data.getFilterPopupYn();
        currentPos = spos - 1;
        ArrayList<String> shippingArr = new ArrayList();

        // INVISIBLE rather than GONE, so the count slot keeps its space and the title stays where
        // it is in category rows.
        largeBinding.subtitleText.setVisibility(View.INVISIBLE);
        largeBinding.titleText.setText(shipping.get(currentPos).getName());
        if(shipping.get(currentPos).isCheck()){
            largeBinding.titleText.setTextColor(rootView.getContext().getResources().getColor(2131099776));
            largeBinding.thumbnail.setImageResource(2131231366);
        }else{
            largeBinding.titleText.setTextColor(rootView.getContext().getResources().getColor(2131099984));
            largeBinding.thumbnail.setImageResource(2131231365);
        }

        // Replaces the category listener that a recycled large holder may still carry.
        largeBinding.tagLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopupHint();

                if(shipping.get(currentPos).isCheck()) {
                    shipping.get(currentPos).setCheck(false);
                    largeBinding.titleText.setTextColor(rootView.getContext().getResources().getColor(2131099984));
                    largeBinding.thumbnail.setImageResource(2131231365);
                    // Unchecking removes this code and one popupFlags entry; checking adds one of
                    // each.
                    data.shippingArr.remove(shipping.get(currentPos).getCode());
                    if(popupFlags.size() > 0){
                        popupFlags.remove(0);
                    }
                }else{
                    shipping.get(currentPos).setCheck(true);
                    largeBinding.titleText.setTextColor(rootView.getContext().getResources().getColor(2131099776));
                    largeBinding.thumbnail.setImageResource(2131231366);
                    data.shippingArr.add(shipping.get(currentPos).getCode());
                    popupFlags.add("Y");
                    model.logEvent(rootView.getContext(), "common_action", "filter_Search_result_shippingFrom");
                }
                // Type 0 selects the shipping name as the summary target.
                updateCheckedNames(shipping, data, 0);
                FilterViewHolder.shippingTextView.setText(data.getShippingNm());
                if (FilterViewHolder.searchEditText != null) {
                    FilterViewHolder.searchEditText.clearFocus();
                }

            }
        });
    }



    /**
     * Hides the static filterLayout held by FilterListAdapter and sets its static hasReset flag.
     * Every click handler in this class calls it first, except the coupon one.
     */
    public void hidePopupHint() {
        FilterListAdapter.filterLayout.setVisibility(View.GONE);
        FilterListAdapter.hasReset = true;
    }


    /**
     * Builds a summary of the checked entries: the first checked name, then " 外 " and the number
     * of other checked entries. Checked entries at names A, C and D give "A 外 2"; a single check
     * gives just its name; none gives "". type 0 writes the shipping name, type 1 the brand name,
     * and any other value writes nothing.
     */
    private void updateCheckedNames(ArrayList<CategorysListData> list, FilterTempData data, int type) {
        selectedNames = "";
        extraSelectionCount = 0;

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()) {
                // The first-name test looks at the text, not at a counter, so a checked entry with
                // an empty name is skipped over: names "" and "B" both checked give "B" with no
                // count.
                if ("".equals(selectedNames)) {
                    selectedNames = list.get(i).getName();
                } else {
                    extraSelectionCount += 1;
                }
            }
        }

        if (extraSelectionCount > 0) {
            selectedNames = selectedNames + " 外 " + extraSelectionCount;
        }

        if (type == 0) {
            data.setShippingNm(selectedNames);
        } else if (type == 1) {
            data.setBrandNm(selectedNames);
        }
    }


    //    대분류 item
    private void selectLargeCategory(CategorysList categoryData, final int pos, final int lpos, final FilterListAdapter adapter, final FilterTempData mInfoTemp, final SearchViewModel model) {
        // Restore form of the large-row click logic, called only when a bound row is checked but
        // has no sub-rows. It does not log or scroll. In the switch path the medium rows are added
        // before MlPos is reset, so the restore check inside populateMediumRows still sees the old
        // medium index.
        if (selectedLargePos != noSelection && selectedLargePos != lpos) {
            if (largeSubContainer != null) {
                largeSubContainer.removeAllViews();
            }
            populateMediumRows(categoryData, pos, lpos, adapter, mInfoTemp, model);

            if (largeCategoryText != null) {
                largeCategoryText.setTextColor(rootView.getContext().getResources().getColor(2131099653));
            }
            if (largeCheckIcon != null) {
                largeCheckIcon.setImageResource(2131231365);
            }

            // Same static-index bounds guard as in the click handler.
            if (selectedLargePos != -1 && selectedLargePos < categoryData.getLc().size()) {
                categoryData.getLc().get(selectedLargePos).setCheck(false);
            }
            categoryData.getLc().get(lpos).setCheck(true);

            largeBinding.titleText.setTextColor(rootView.getContext().getResources().getColor(2131099776));
            largeBinding.thumbnail.setImageResource(2131231366);

            mInfoTemp.setlCategoryNm(categoryData.getLc().get(lpos).getName());
            mInfoTemp.setlCategoryNo(categoryData.getLc().get(lpos).getCode());
            // The new large pick clears deeper names and codes, as in the click handler.
            mInfoTemp.setmCategoryNm("");
            mInfoTemp.setmCategoryNo("");
            mInfoTemp.setsCategoryNm("");
            mInfoTemp.setsCategoryNo("");

            largeSubContainer = largeBinding.contentLayout;
            largeCheckIcon = largeBinding.thumbnail;
            largeCategoryText = largeBinding.titleText;
            selectedLargePos = lpos;
            mInfoTemp.setLlPos(lpos);
            mInfoTemp.setMlPos(noSelection);
            mInfoTemp.setSlPos(noSelection);

            selectedMediumPos = noSelection;
            selectedSmallPos = noSelection;
        } else {
            // Reached when no other row is open; the flag, cleared just before by
            // bindLargeCategory, sends it into the open branch.
            if (categoryData.getLc().get(lpos).isCheck()) {
                largeBinding.contentLayout.removeAllViews();
                largeBinding.titleText.setTextColor(rootView.getContext().getResources().getColor(2131099653));
                largeBinding.thumbnail.setImageResource(2131231365);

                categoryData.getLc().get(lpos).setCheck(false);
                mInfoTemp.setlCategoryNm("");
                mInfoTemp.setlCategoryNo("");
                mInfoTemp.setmCategoryNm("");
                mInfoTemp.setmCategoryNo("");
                mInfoTemp.setsCategoryNm("");
                mInfoTemp.setsCategoryNo("");

                mInfoTemp.setLlPos(noSelection);
                mInfoTemp.setMlPos(noSelection);
                mInfoTemp.setSlPos(noSelection);

                selectedLargePos = noSelection;
                selectedMediumPos = noSelection;
                selectedSmallPos = noSelection;
            } else {
                // Unlike the switch path, MlPos and SlPos are not reset here, so saved deeper
                // picks are restored while the rows are added.
                selectedLargePos = lpos;
                populateMediumRows(categoryData, pos, lpos, adapter, mInfoTemp, model);

                largeBinding.titleText.setTextColor(rootView.getContext().getResources().getColor(2131099776));
                largeBinding.thumbnail.setImageResource(2131231366);

                largeCheckIcon = largeBinding.thumbnail;
                largeCategoryText = largeBinding.titleText;

                categoryData.getLc().get(lpos).setCheck(true);
                mInfoTemp.setlCategoryNm(categoryData.getLc().get(lpos).getName());
                mInfoTemp.setlCategoryNo(categoryData.getLc().get(lpos).getCode());
                mInfoTemp.setLlPos(lpos);
            }
        }
    }


    //    중분류
    private void populateMediumRows(CategorysList data, final int pos, final int lpos, final FilterListAdapter adapter, final FilterTempData mInfoTemp, final SearchViewModel model) {
        // Adds one medium row per sub-category of large row lpos into the large row's container,
        // at index i so that row order matches list order. Each row is tagged with its index,
        // restored if mInfoTemp's saved medium index matches, and given a toggle that works like
        // the large-row one one level down.
        for (int i = 0; i < data.getLc().get(lpos).getSubCategory().size(); i++) {
            final ImageRowBinding mediumBinding = DataBindingUtil.inflate(LayoutInflater.from(rootView.getContext()), 2131558554, parentView, false);
            mediumBinding.titleText.setText(data.getLc().get(lpos).getSubCategory().get(i).getName());
            mediumBinding.subtitleText.setText(AppUtils.formatNumberWithCommas(data.getLc().get(lpos).getSubCategory().get(i).getCount()));
            // The tag stores the list index; the listener parses it back with Integer.parseInt, so
            // clicks need no captured loop variable.
            mediumBinding.getRoot().setTag(i);
            largeBinding.contentLayout.addView(mediumBinding.getRoot(), i);
            // Reassigned on every pass, so after the loop it points at this row's container; with
            // zero sub-categories it is left unchanged.
            largeSubContainer = largeBinding.contentLayout;

            // Restore: clearing the flag first makes selectMediumItem take its select branch
            // (selectedMediumPos was reset in bindLargeCategory), so the saved medium row is
            // checked again and its small rows added.
            if (mInfoTemp.getMlPos() == i) {
                data.getLc().get(lpos).getSubCategory().get(i).setCheck(false);
                selectMediumItem(data, pos, lpos, adapter, mInfoTemp, mediumBinding, i, model);
            }

            // Same three cases as the large row: switch from another medium row, close this one,
            // or open this one.
            mediumBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidePopupHint();

                    int mPos = Integer.parseInt(v.getTag().toString());

                    // mediumText and mediumIcon are read without null checks here; they are always
                    // set when selectedMediumPos is not -1, since each branch that sets one sets
                    // the others.
                    if (selectedMediumPos != noSelection && selectedMediumPos != mPos) {
                        if (smallContainer != null) {
                            smallContainer.removeAllViews();
                        }

                        // The previous medium row is repainted with the unchecked resources and
                        // its small rows are removed through smallContainer.
                        mediumText.setTextColor(rootView.getContext().getResources().getColor(2131099984));
                        mediumIcon.setImageResource(2131231365);

                        if(selectedMediumPos != noSelection) {
                            data.getLc().get(lpos).getSubCategory().get(selectedMediumPos).setCheck(false);
                        }
                        data.getLc().get(lpos).getSubCategory().get(mPos).setCheck(true);

                        mediumBinding.titleText.setTextColor(rootView.getContext().getResources().getColor(2131099776));
                        mediumBinding.iconImage.setImageResource(2131231366);

                        // A new medium pick clears the small name and code, and SlPos goes to -1.
                        mInfoTemp.setmCategoryNm(data.getLc().get(lpos).getSubCategory().get(mPos).getName());
                        mInfoTemp.setmCategoryNo(data.getLc().get(lpos).getSubCategory().get(mPos).getCode());
                        mInfoTemp.setsCategoryNm("");
                        mInfoTemp.setsCategoryNo("");

                        mediumIcon = mediumBinding.iconImage;
                        mediumText = mediumBinding.titleText;
                        selectedMediumPos = mPos;
                        mInfoTemp.setMlPos(selectedMediumPos);
                        mInfoTemp.setSlPos(noSelection);

                        selectedSmallPos = noSelection;

                        // Small rows are added only when there are at least two; a medium category
                        // with exactly one sub-category shows none.
                        if (data.getLc().get(lpos).getSubCategory().get(mPos).getSubCategory().size() > 1) {
                            populateSmallRows(data, pos, lpos, adapter, mInfoTemp, mPos, mediumBinding, model);
                        }

                        model.logEvent(rootView.getContext(), "common_action", "filter_Search_result_category");
                    } else {
                        // Closing removes this row's small rows and resets medium and small in
                        // both mInfoTemp and this holder.
                        if (data.getLc().get(lpos).getSubCategory().get(mPos).isCheck()) {
                            mediumBinding.contentLayout.removeAllViews();

                            mediumBinding.titleText.setTextColor(rootView.getContext().getResources().getColor(2131099984));
                            mediumBinding.iconImage.setImageResource(2131231365);
                            data.getLc().get(lpos).getSubCategory().get(mPos).setCheck(false);
                            mInfoTemp.setmCategoryNm("");
                            mInfoTemp.setmCategoryNo("");
                            mInfoTemp.setsCategoryNm("");
                            mInfoTemp.setsCategoryNo("");
                            selectedMediumPos = noSelection;
                            mInfoTemp.setMlPos(selectedMediumPos);
                            mInfoTemp.setSlPos(noSelection);
                            selectedSmallPos = noSelection;
                        } else {
                            // Open case; the small rows are added before the row is repainted and
                            // flagged.
                            selectedMediumPos = mPos;
                            mInfoTemp.setMlPos(selectedMediumPos);
                            if (data.getLc().get(lpos).getSubCategory().get(mPos).getSubCategory().size() > 1) {
                                populateSmallRows(data, pos, lpos, adapter, mInfoTemp, mPos, mediumBinding, model);
                            }

                            mediumBinding.titleText.setTextColor(rootView.getContext().getResources().getColor(2131099776));
                            mediumBinding.iconImage.setImageResource(2131231366);
                            mediumIcon = mediumBinding.iconImage;
                            mediumText = mediumBinding.titleText;

                            data.getLc().get(lpos).getSubCategory().get(mPos).setCheck(true);
                            mInfoTemp.setmCategoryNm(data.getLc().get(lpos).getSubCategory().get(mPos).getName());
                            mInfoTemp.setmCategoryNo(data.getLc().get(lpos).getSubCategory().get(mPos).getCode());

                            model.logEvent(rootView.getContext(), "common_action", "filter_Search_result_category");
                        }
                    }
                    // Refreshes the category summary from mInfoTemp after the medium change.
                    bindCategoryName(mInfoTemp, FilterViewHolder.categoryTextView);

                    if (FilterViewHolder.searchEditText != null) {
                        FilterViewHolder.searchEditText.clearFocus();
                    }

                    // With a medium row checked, the list is scrolled to this holder and then
                    // scrolled further by (selectedMediumPos + 1) * 42 dp converted to pixels, for
                    // example 126 dp when selectedMediumPos is 2. Otherwise only the first scroll
                    // happens.
                    if (selectedMediumPos > -1) {
                        ModuleBaseActivity.sharedRecyclerView.scrollToPosition(getAdapterPosition());

                        // Posted with a 100 ms delay on the Handler of the thread running the
                        // click, so the extra scroll comes after the scrollToPosition request.
                        // selectedMediumPos is read when it runs, not when it is posted.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // 선택한 중분류 행이 보이도록 추가 스크롤
                                    ModuleBaseActivity.sharedRecyclerView.scrollBy(0, AppUtils.dpToPxContext(rootView.getContext(), ((selectedMediumPos + 1) * 42)));
                                } catch (Exception ignored) {
                                }
                            }
                        }, 100);
                    } else {
                        ModuleBaseActivity.sharedRecyclerView.scrollToPosition(getAdapterPosition());
                    }

                }
            });


        }
    }

    //    중분류 item
    private void selectMediumItem(CategorysList data, final int pos, final int lpos, final FilterListAdapter adapter, final
    FilterTempData mInfoTemp, ImageRowBinding mediumBinding, final int mPos, final SearchViewModel model) {
        // Restore form of the medium-row click, called only while adding medium rows when
        // mInfoTemp's medium index matches. The switch branch needs smallContainer, mediumText and
        // mediumIcon to be set already, because it uses them without null checks.
        if (selectedMediumPos != noSelection && selectedMediumPos != mPos) {
            final int id = mPos;

            smallContainer.removeAllViews();
            // Same "more than one" rule as the click handler: a single sub-category adds no small
            // rows.
            if (data.getLc().get(lpos).getSubCategory().get(id).getSubCategory().size() > 1) {
                populateSmallRows(data, pos, lpos, adapter, mInfoTemp, id, mediumBinding, model);
            }

            mediumText.setTextColor(rootView.getContext().getResources().getColor(2131099653));
            mediumIcon.setImageResource(2131231365);

            if(selectedMediumPos != noSelection) {
                data.getLc().get(lpos).getSubCategory().get(selectedMediumPos).setCheck(false);
            }
            data.getLc().get(lpos).getSubCategory().get(id).setCheck(true);

            mediumBinding.titleText.setTextColor(rootView.getContext().getResources().getColor(2131099776));
            mediumBinding.iconImage.setImageResource(2131231366);

            // A new medium pick clears the small name and code, and the saved small position goes
            // to -1.
            mInfoTemp.setmCategoryNm(data.getLc().get(lpos).getSubCategory().get(id).getName());
            mInfoTemp.setmCategoryNo(data.getLc().get(lpos).getSubCategory().get(id).getCode());
            mInfoTemp.setsCategoryNm("");
            mInfoTemp.setsCategoryNo("");

            mediumIcon = mediumBinding.iconImage;
            mediumText = mediumBinding.titleText;
            selectedMediumPos = id;
            mInfoTemp.setMlPos(selectedMediumPos);
            mInfoTemp.setSlPos(noSelection);
            selectedSmallPos = noSelection;
        } else {
            // The flag was cleared by the caller, so a restore normally lands in the select branch
            // below.
            if (data.getLc().get(lpos).getSubCategory().get(mPos).isCheck()) {
                final int id = mPos;

                mediumBinding.contentLayout.removeAllViews();
                mediumBinding.titleText.setTextColor(rootView.getContext().getResources().getColor(2131099653));
                mediumBinding.iconImage.setImageResource(2131231365);
                data.getLc().get(lpos).getSubCategory().get(id).setCheck(false);
                mInfoTemp.setmCategoryNm("");
                mInfoTemp.setmCategoryNo("");
                mInfoTemp.setsCategoryNm("");
                mInfoTemp.setsCategoryNo("");
                selectedMediumPos = noSelection;
                mInfoTemp.setMlPos(selectedMediumPos);
                mInfoTemp.setSlPos(noSelection);
                selectedSmallPos = noSelection;
            } else {
                // SlPos is left unchanged, so populateSmallRows can restore the saved small row
                // while adding rows.
                final int id = mPos;
                selectedMediumPos = id;
                mInfoTemp.setMlPos(selectedMediumPos);
                if (data.getLc().get(lpos).getSubCategory().get(id).getSubCategory().size() > 1) {
                    populateSmallRows(data, pos, lpos, adapter, mInfoTemp, id, mediumBinding, model);
                }

                mediumBinding.titleText.setTextColor(rootView.getContext().getResources().getColor(2131099776));
                mediumBinding.iconImage.setImageResource(2131231366);
                mediumIcon = mediumBinding.iconImage;
                mediumText = mediumBinding.titleText;

                data.getLc().get(lpos).getSubCategory().get(id).setCheck(true);
                mInfoTemp.setmCategoryNm(data.getLc().get(lpos).getSubCategory().get(id).getName());
                mInfoTemp.setmCategoryNo(data.getLc().get(lpos).getSubCategory().get(id).getCode());
            }
        }
    }


    //    소분류
    private void populateSmallRows(CategorysList data, final int pos, final int lpos, final FilterListAdapter adapter, final FilterTempData mInfoTemp, final int id, ImageRowBinding mediumBinding, final SearchViewModel model) {
        // Adds one small row per sub-category of medium id into that medium row's container, at
        // index i. Each row is tagged with its index, restored if mInfoTemp's saved small index
        // matches, and given a toggle. Small rows have no children, so no container is emptied at
        // this level.
        for (int i = 0; i < data.getLc().get(lpos).getSubCategory().get(id).getSubCategory().size(); i++) {
            ImageRowBinding smallBinding = DataBindingUtil.inflate(LayoutInflater.from(rootView.getContext()), 2131558554, parentView, false);
            smallBinding.titleText.setText(data.getLc().get(lpos).getSubCategory().get(id).getSubCategory().get(i).getName());
            smallBinding.subtitleText.setText(AppUtils.formatNumberWithCommas(data.getLc().get(lpos).getSubCategory().get(id).getSubCategory().get(i).getCount()));
            smallBinding.getRoot().setTag(i);
            mediumBinding.contentLayout.addView(smallBinding.getRoot(), i);
            // Points smallContainer at this medium row, so a later medium switch empties the right
            // container.
            smallContainer = mediumBinding.contentLayout;

            // Restore: the flag is cleared so selectSmallItem takes its select branch and marks
            // the saved small row again.
            if (mInfoTemp.getSlPos() == i) {
                data.getLc().get(lpos).getSubCategory().get(id).getSubCategory().get(i).setCheck(false);
                selectSmallItem(data, pos, lpos, adapter, mInfoTemp, smallBinding, id, i);
            }

            // Three cases as above: switch from another small row, close this one, or open it.
            smallBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidePopupHint();

                    int sPos = Integer.parseInt(v.getTag().toString());

                    if (selectedSmallPos != noSelection && selectedSmallPos != sPos) {
                        // Repaints the previously checked small row through the tracked views
                        // before this row is checked.
                        smallText.setTextColor(rootView.getContext().getResources().getColor(2131099984));
                        smallIcon.setImageResource(2131231365);

                        if(selectedSmallPos != noSelection) {
                            data.getLc().get(lpos).getSubCategory().get(id).getSubCategory().get(selectedSmallPos).setCheck(false);
                        }
                        data.getLc().get(lpos).getSubCategory().get(id).getSubCategory().get(sPos).setCheck(true);

                        smallBinding.titleText.setTextColor(rootView.getContext().getResources().getColor(2131099776));
                        smallBinding.iconImage.setImageResource(2131231366);

                        // Small picks touch only the small name, code and position; large and
                        // medium picks stay as they are.
                        mInfoTemp.setsCategoryNm(data.getLc().get(lpos).getSubCategory().get(id).getSubCategory().get(sPos).getName());
                        mInfoTemp.setsCategoryNo(data.getLc().get(lpos).getSubCategory().get(id).getSubCategory().get(sPos).getCode());

                        smallIcon = smallBinding.iconImage;
                        smallText = smallBinding.titleText;
                        selectedSmallPos = sPos;
                        mInfoTemp.setSlPos(selectedSmallPos);

                        model.logEvent(rootView.getContext(), "common_action", "filter_Search_result_category");
                    } else {
                        // Tapping the checked small row leaves no small category chosen, so the
                        // summary falls back to the medium name.
                        if (data.getLc().get(lpos).getSubCategory().get(id).getSubCategory().get(sPos).isCheck()) {
                            data.getLc().get(lpos).getSubCategory().get(id).getSubCategory().get(sPos).setCheck(false);
                            smallBinding.titleText.setTextColor(rootView.getContext().getResources().getColor(2131099984));
                            smallBinding.iconImage.setImageResource(2131231365);

                            mInfoTemp.setsCategoryNm("");
                            mInfoTemp.setsCategoryNo("");
                            selectedSmallPos = noSelection;
                            mInfoTemp.setSlPos(selectedSmallPos);
                        } else {
                            selectedSmallPos = sPos;
                            mInfoTemp.setSlPos(selectedSmallPos);
                            smallBinding.titleText.setTextColor(rootView.getContext().getResources().getColor(2131099776));
                            smallBinding.iconImage.setImageResource(2131231366);
                            smallIcon = smallBinding.iconImage;
                            smallText = smallBinding.titleText;

                            data.getLc().get(lpos).getSubCategory().get(id).getSubCategory().get(sPos).setCheck(true);
                            mInfoTemp.setsCategoryNm(data.getLc().get(lpos).getSubCategory().get(id).getSubCategory().get(sPos).getName());
                            mInfoTemp.setsCategoryNo(data.getLc().get(lpos).getSubCategory().get(id).getSubCategory().get(sPos).getCode());

                            model.logEvent(rootView.getContext(), "common_action", "filter_Search_result_category");
                        }
                    }
                    // Refreshes the category summary; unlike the medium handler, this one does not
                    // scroll.
                    bindCategoryName(mInfoTemp, FilterViewHolder.categoryTextView);

                    if (FilterViewHolder.searchEditText != null) {
                        FilterViewHolder.searchEditText.clearFocus();
                    }
                }
            });
        }
    }

    //    소분류 item
    private void selectSmallItem(CategorysList data, final int pos, final int lpos, final FilterListAdapter adapter, final FilterTempData mInfoTemp, ImageRowBinding smallBinding, final int id, final int sPos) {
        // Restore form of the small-row click, called only while adding small rows when
        // mInfoTemp's small index matches. The switch branch reads smallText and smallIcon without
        // null checks, so they must be set by an earlier small selection in this holder.
        if (selectedSmallPos != noSelection && selectedSmallPos != sPos) {
            final int tag = sPos;
            smallText.setTextColor(rootView.getContext().getResources().getColor(2131099984));
            smallIcon.setImageResource(2131231365);

            if(selectedSmallPos != noSelection) {
                data.getLc().get(lpos).getSubCategory().get(id).getSubCategory().get(selectedSmallPos).setCheck(false);
            }
            data.getLc().get(lpos).getSubCategory().get(id).getSubCategory().get(tag).setCheck(true);

            smallBinding.titleText.setTextColor(rootView.getContext().getResources().getColor(2131099776));
            smallBinding.iconImage.setImageResource(2131231366);
            mInfoTemp.setsCategoryNm(data.getLc().get(lpos).getSubCategory().get(id).getSubCategory().get(tag).getName());
            mInfoTemp.setsCategoryNo(data.getLc().get(lpos).getSubCategory().get(id).getSubCategory().get(tag).getCode());

            smallIcon = smallBinding.iconImage;
            selectedSmallPos = tag;
            mInfoTemp.setSlPos(selectedSmallPos);
        } else {
            // The caller cleared the flag, so a restore normally takes the select branch below.
            if (data.getLc().get(lpos).getSubCategory().get(id).getSubCategory().get(sPos).isCheck()) {
                final int tag = sPos;
                data.getLc().get(lpos).getSubCategory().get(id).getSubCategory().get(tag).setCheck(false);
                smallBinding.titleText.setTextColor(rootView.getContext().getResources().getColor(2131099984));
                smallBinding.iconImage.setImageResource(2131231365);

                mInfoTemp.setsCategoryNm("");
                mInfoTemp.setsCategoryNo("");
                selectedSmallPos = noSelection;
                mInfoTemp.setSlPos(selectedSmallPos);
            } else {
                // Selecting records the position in mInfoTemp and tracks the row's views for the
                // next switch.
                final int tag = sPos;
                selectedSmallPos = tag;
                mInfoTemp.setSlPos(selectedSmallPos);
                smallBinding.titleText.setTextColor(rootView.getContext().getResources().getColor(2131099776));
                smallBinding.iconImage.setImageResource(2131231366);
                smallIcon = smallBinding.iconImage;
                smallText = smallBinding.titleText;

                data.getLc().get(lpos).getSubCategory().get(id).getSubCategory().get(tag).setCheck(true);
                mInfoTemp.setsCategoryNm(data.getLc().get(lpos).getSubCategory().get(id).getSubCategory().get(tag).getName());
                mInfoTemp.setsCategoryNo(data.getLc().get(lpos).getSubCategory().get(id).getSubCategory().get(tag).getCode());
            }
        }
    }

    /**
     * Shows the deepest category name that is not empty: small, then medium, then large. For large
     * "A" with medium and small names "", the text becomes "A"; once a medium name is set, it wins
     * over "A".
     */
    private void bindCategoryName(FilterTempData mInfoTemp, TextView text) {
        if (!"".equalsIgnoreCase(mInfoTemp.getsCategoryNm())) {
            text.setText(mInfoTemp.getsCategoryNm());
        } else if (!"".equalsIgnoreCase(mInfoTemp.getmCategoryNm())){
            text.setText(mInfoTemp.getmCategoryNm());
        }else {
            text.setText(mInfoTemp.getlCategoryNm());
        }
    }

}
