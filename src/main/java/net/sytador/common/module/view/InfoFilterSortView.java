/*
 * Drives a search section view: a badge that opens a ModuleInfoPopup, a shipping toggle, a filter
 * title and a horizontal list of related filters. setFilterInfoItem binds a SectionInfoItem,
 * decides whether the footer shows, rebuilds the related list and restyles the shipping and title
 * views from the SearchViewModel's search info. Clicks log events through the view model. The
 * shipping toggle also rewrites the search info's shipping type and calls changeShippingType,
 * while the title click calls the listener's onRetry.
 */
package net.sytador.common.module.view;

import app.databinding.SearchSectionBinding;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.searchresult.adapter.RelatedFilterAdapter;
import app.util2.AppUtils;

import net.sytador.common.data.models.module.SectionInfoItem;
import net.sytador.common.searchresult.SearchResultListener;
import net.sytador.common.searchresult.SearchViewModel;

public class InfoFilterSortView extends FrameLayout implements View.OnClickListener {
    private SearchSectionBinding binding;
    private ModuleInfoPopup popup;

    private RelatedFilterAdapter adapter;
    private SearchResultListener filterInterface;

    private SearchViewModel searchViewModel;
    private String analytics;
    private Context context;
    private int screenHeight;

    private boolean initialized = false;

    public InfoFilterSortView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            binding = SearchSectionBinding.inflate(inflater, this, true);
        }

        binding.badgeText.setOnClickListener(this);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;

        binding.moreText.setOnClickListener(this);
        binding.titleView.setOnClickListener(this);
    }

    /**
     * Picks the title's text color and left drawable from the search info. With a keyword, ids
     * 2131099984 and 2131231517 apply, except that nothing changes when popup filters, a category
     * code or a sub keyword are present and an order field is set. Without a keyword, popup
     * filters or a sub keyword switch the title to 2131099776 and 2131231523; otherwise the first
     * pair applies.
     */
    private void updateKeywordStyle() {
        // A null keyword fails this equalsIgnoreCase test and is therefore handled like a
        // non-empty keyword.
        if (!"".equalsIgnoreCase(searchViewModel.getSearchInfo().getKeyword())) {

            if (searchViewModel.getSearchInfo().getFilterPopupYn().size() > 0 || AppUtils.isNotEmpty(searchViewModel.getSearchInfo().getCategoryCodeStr()) || !"".equals(searchViewModel.getSearchInfo().getSearch_subKeyword())) {
                // With an order field set, the current style is left as it is
                if (searchViewModel.getFilterOrderField().get() == null) {
                    binding.titleView.setTextColor(context.getResources().getColor(2131099984));
                    binding.titleView.setCompoundDrawablesWithIntrinsicBounds(2131231517, 0, 0, 0);
                }
            } else {
                binding.titleView.setTextColor(context.getResources().getColor(2131099984));
                binding.titleView.setCompoundDrawablesWithIntrinsicBounds(2131231517, 0, 0, 0);
            }
        } else {

            // A null sub keyword also counts as present here, because "".equals(null) is false.
            if (searchViewModel.getSearchInfo().getFilterPopupYn().size() > 0 || !"".equals(searchViewModel.getSearchInfo().getSearch_subKeyword())) {
                binding.titleView.setTextColor(context.getResources().getColor(2131099776));
                binding.titleView.setCompoundDrawablesWithIntrinsicBounds(2131231523, 0, 0, 0);
            } else {
                binding.titleView.setTextColor(context.getResources().getColor(2131099984));
                binding.titleView.setCompoundDrawablesWithIntrinsicBounds(2131231517, 0, 0, 0);
            }
        }
    }

    private void updateShippingStyle() {
        // Only "Y", in any letter case, gets the on style; null, empty or any other value gets the
        // off style. These are the same two states the moreText click switches between.
        if ("Y".equalsIgnoreCase(searchViewModel.getSearchInfo().getShippingType())) {
            binding.moreText.setTextColor(context.getResources().getColor(2131099776));
            binding.moreText.setCompoundDrawablesWithIntrinsicBounds(2131231489, 0, 0, 0);
        } else {
            binding.moreText.setTextColor(context.getResources().getColor(2131099984));
            binding.moreText.setCompoundDrawablesWithIntrinsicBounds(2131231487, 0, 0, 0);
        }

    }

    public void setFilterInfoItem(SectionInfoItem item) {
        // Needs both the view model from setFilterViewModel and a non-null item; if either is
        // missing, nothing is bound, shown or restyled.
        if (searchViewModel == null || item == null) {
            return;
        }

        binding.setSearchViewModel(searchViewModel);
        binding.setSectionInfo(item);
        binding.executePendingBindings();

        // Filter state 21 always hides the footer and state 19 always shows it, whatever the count
        // or the filters.
        if (searchViewModel.getSearchInfo().getFilterState() == 21) {
            binding.footerLayout.setVisibility(View.GONE);

        } else if (searchViewModel.getSearchInfo().getFilterState() == 19) {
            binding.footerLayout.setVisibility(View.VISIBLE);
        } else if (item.getCount() < 10 && searchViewModel.getSearchInfo().getFilterPopupYn().size() == 0 && ("".equals(searchViewModel.getSearchInfo().getCategoryCodeStr()) || searchViewModel.getSearchInfo().getCategoryCodeStr() == null) && "".equals(searchViewModel.getSearchInfo().getSearch_subKeyword()) &&
                !searchViewModel.getSearchInfo().isFreeBtnClick() && !searchViewModel.getSearchInfo().isSlideClick()) {
            // Reached only for other states. The footer is hidden when the count is under 10 and
            // there are no popup filters, no category code, an empty sub keyword, and neither a
            // free-button nor a slide click. For example, count 5 with nothing set hides it, while
            // count 12 shows it.
            binding.footerLayout.setVisibility(View.GONE);
        } else {

            binding.footerLayout.setVisibility(View.VISIBLE);
        }

        // The related list is rebuilt first, then the shipping and title styles are reapplied from
        // the search info on every call.
        setRelationData(item);

        updateShippingStyle();
        updateKeywordStyle();
    }

    public void setFilterInterface(SearchResultListener filterInterface) {
        this.filterInterface = filterInterface;

    }

    public void setFilterViewModel(SearchViewModel searchViewModel) {
        this.searchViewModel = searchViewModel;
        // Binding the view model here lets the popup created on the first badge click read it back
        // through binding.getSearchViewModel().
        binding.setSearchViewModel(searchViewModel);
    }


    @Override
    public void onClick(View view) {

        if (view == binding.badgeText) {
            // The popup is created once and reused with the view model bound at that moment; a
            // later setFilterViewModel does not pass the new view model to it.
            if (popup == null) {
                popup = new ModuleInfoPopup(view.getContext(), binding.getSearchViewModel());
            }

            // If setAnalytics was never called, string concatenation makes this "null_sort".
            String sortActionName = analytics + "_sort";
            searchViewModel.logEvent(view.getContext(), "list_action", sortActionName);

            popup.setDisplayText(sortActionName);

            if (getVisibility() == VISIBLE) {
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);

                int yoffset = AppUtils.dpToPxContext(view.getContext(), 5);
                // The 5 dp offset is negated when the space below the badge exceeds the popup's
                // height. For example, with a 2000 px screen, a badge ending at 1500 and a 300 px
                // popup, 500 > 300 gives -5 dp; otherwise the offset stays +5 dp.
                if (screenHeight - rect.bottom > popup.getHeight())
                    yoffset = -yoffset;

                popup.showAsDropDown(view, 0, yoffset);
            }
            // Logged whether or not the popup was shown, using the analytics LiveData value as
            // prefix rather than the analytics field used above.
            searchViewModel.logEvent(context, "list_action", searchViewModel.getAnalyticsLiveData().getValue() + "_info_sort");

        } else if (view == binding.moreText) {
            // The style, the search info and changeShippingType are switched together between "Y"
            // and the empty string, so the view and the view model stay in step.
            if ("Y".equalsIgnoreCase(searchViewModel.getSearchInfo().getShippingType())) {
                binding.moreText.setTextColor(context.getResources().getColor(2131099984));
                binding.moreText.setCompoundDrawablesWithIntrinsicBounds(2131231487, 0, 0, 0);

                searchViewModel.getSearchInfo().setShippingType("");
                searchViewModel.changeShippingType("", searchViewModel.getAnalyticsLiveData().getValue());
            } else {
                binding.moreText.setTextColor(context.getResources().getColor(2131099776));
                binding.moreText.setCompoundDrawablesWithIntrinsicBounds(2131231489, 0, 0, 0);

                searchViewModel.getSearchInfo().setShippingType("Y");
                searchViewModel.changeShippingType("Y", searchViewModel.getAnalyticsLiveData().getValue());
            }
        } else if (view == binding.titleView) {
            // Only forwards to the listener given through setFilterInterface and then logs the
            // filter event.
            filterInterface.onRetry();
            searchViewModel.logEvent(context, "list_action", searchViewModel.getAnalyticsLiveData().getValue() + "_filter");
        }
    }


    public void setAnalytics(String analytics) {
        this.analytics = analytics;
    }

    public void setRelationData(SectionInfoItem item) {
        // A null or empty related list hides the strip and marks the item as having none.
        // Otherwise a new horizontal layout manager and a new adapter are built on each call
        // instead of updating the previous adapter.
        if (item.getRelated() != null && item.getRelated().size() > 0) {
            item.setRelated(true);
            binding.itemList.setVisibility(View.VISIBLE);

            binding.itemList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            adapter = new RelatedFilterAdapter(context, searchViewModel, item.getRelated(), item.getRelatedList(), filterInterface);
            binding.itemList.setAdapter(adapter);
        } else {
            item.setRelated(false);
            binding.itemList.setVisibility(View.GONE);
        }
    }
}
