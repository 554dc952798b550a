/*
 * One holder class serves the rows of a filter panel, and which row it can bind depends on the
 * binding passed to its constructor. A SearchInputBinding row uses bindFilter for the keyword
 * field, and a FilterItemBinding9 row uses bindFilterItem for a toggle row. Each constructor finds
 * the host activity and takes a shared RecyclerView from a static field of ModuleBaseActivity or
 * ShoppingMainActivity. State crosses holders through static fields: the keyword EditText, focus
 * flags and the summary text view of each filter kind, so the most recently bound row wins.
 * bindFilterItem's tap handler clears focus on that static EditText, so bindFilter must run first.
 */
package app.holder;

import app.module.adapter.FilterListAdapter;

import app.databinding.BaseFrameBinding;
import app.databinding.FilterItemBinding9;
import app.databinding.SearchInputBinding;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import input.KeyboardUtils;

import net.sytador.common.R;
import net.sytador.common.data.models.module.CategorysListData;
import net.sytador.common.data.models.module.FilterData;
import net.sytador.common.module.data.FilterTempData;
import net.sytador.common.searchresult.ModuleBaseActivity;
import net.sytador.common.searchresult.SearchViewModel;
import net.sytador.common.shopping.activities.ShoppingMainActivity;
import net.sytador.common.views.filter.CustomEditText;
import net.sytador.common.views.filter.FilterViewHolders;

import app.context.ContextUtils;

import app.util2.AppUtils;

public class FilterViewHolder extends FilterViewHolders.FilterHolder {
    private FilterItemBinding9 binding;
    private SearchInputBinding searchBinding;
    private View rootView;
    private Context context;
    /**
     * Stays null when the host activity is neither ModuleBaseActivity nor ShoppingMainActivity;
     * the scroll calls below need it set.
     */
    private RecyclerView recyclerView;
    private SearchViewModel viewModel;

    /**
     * Set to true only by applySearchKeyword when the keyword is non-empty; every other place
     * resets it to false.
     */
    private boolean filterChanged = false;
    /**
     * Mirrors the field text on every change. It reaches FilterTempData only when
     * applySearchKeyword runs on focus loss.
     */
    private String searchKeyword = "";
    /**
     * Kept so a rebind can remove the previous watcher before adding a new one; otherwise each
     * bind would stack another watcher on the same EditText.
     */
    private TextWatcher searchWatcher;
    /**
     * Static and shared by every holder. keywordFocused turns true 500 ms after the field gains
     * focus if it still has focus, and false on focus loss. keywordSuppressed is set by the back
     * key and reset by each bindFilter.
     */
    public static boolean keywordFocused;
    public static boolean keywordSuppressed;
    public static EditText searchEditText;
    /**
     * Accumulators for showCheckedSummary; bindFilterItem resets them before each row is filled.
     */
    private String selectedNames = "";
    private int extraCount = 0;

    /**
     * Public static references to the price text view last bound for each filter kind; a later
     * bind of the same kind replaces the earlier one.
     */
    public static TextView categoryTextView;
    public static TextView couponTextView;
    public static TextView shippingTextView;
    public static TextView brandTextView;

    /**
     * Stores neither binding, so bindFilter and bindFilterItem cannot be used on a holder built
     * this way.
     */
    public FilterViewHolder(BaseFrameBinding binding) {
        super(binding.getRoot());
        rootView = binding.getRoot();
        initRecyclerView();
    }

    /**
     * The only constructor that sets searchBinding, which bindFilter dereferences throughout.
     */
    public FilterViewHolder(SearchInputBinding binding) {
        super(binding.getRoot());
        searchBinding = binding;
        rootView = binding.getRoot();
        initRecyclerView();
    }

    /**
     * Sets binding, which bindFilterItem and showCheckedSummary write to.
     */
    public FilterViewHolder(FilterItemBinding9 binding) {
        super(binding.getRoot());
        this.binding = binding;
        rootView = binding.getRoot();
        initRecyclerView();
    }

    public static FilterViewHolder create(BaseFrameBinding binding) {
        return new FilterViewHolder(binding);
    }

    public static FilterViewHolder create(SearchInputBinding binding) {
        return new FilterViewHolder(binding);
    }

    public static FilterViewHolder create(FilterItemBinding9 binding) {
        return new FilterViewHolder(binding);
    }

    /**
     * Resolves the activity from rootView through ContextUtils.findActivity and picks that
     * activity's static list; later scrollToPosition calls use this list.
     */
    public void initRecyclerView() {
        context = ContextUtils.findActivity(rootView);
        if (context instanceof ModuleBaseActivity) {
            recyclerView = ModuleBaseActivity.sharedRecyclerView;
        } else if (context instanceof ShoppingMainActivity) {
            recyclerView = ShoppingMainActivity.filterRecyclerView;
        }
    }

    /**
     * Requires a holder built from SearchInputBinding and a non-null getSearchIn, whose length is
     * read below. The listeners it sets share filterTempData and searchKeyword, and the text is
     * written back to filterTempData in applySearchKeyword, on IME done and from the clear icon.
     */
    public void bindFilter(SearchViewModel viewModel, boolean isSearch, FilterTempData filterTempData) {
        this.viewModel = viewModel;
        keywordSuppressed = false;
        // Published statically so toggle rows can clear this field's focus when they are tapped.
        searchEditText = searchBinding.searchInput;
        searchBinding.searchInput.setText(filterTempData.getSearchIn());

        // The icon shows only while there is text; the watcher below keeps this in sync while the
        // user types.
        if ((filterTempData.getSearchIn()).length() > 0) {
            searchBinding.icon.setVisibility(View.VISIBLE);
        } else {
            searchBinding.icon.setVisibility(View.GONE);
        }

        searchBinding.searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus enlarges the container to 450 dp and scrolls the shared list to
                // its last adapter position.
                if (hasFocus) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    int height = AppUtils.dpToPxContext(rootView.getContext(), 450);
                    params.height = height;
                    searchBinding.filterContainer.setLayoutParams(params);
                    recyclerView.scrollToPosition((recyclerView.getAdapter().getItemCount() - 1));
                    if (filterChanged) {
                        filterChanged = false;
                    }
                    // Handler() binds to the current thread's looper, here the UI thread that
                    // delivers focus events. The check runs 500 ms later, so a brief focus leaves
                    // keywordFocused false. Any exception during the check is swallowed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                keywordFocused = searchBinding.searchInput.hasFocus();
                            } catch (Exception e) {
                            }
                        }
                    }, 500);

                } else {
                    // Losing focus shrinks the container to 200 dp, hides the keyboard and commits
                    // the typed keyword.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    int height = AppUtils.dpToPxContext(rootView.getContext(), 200); //200
                    params.height = height;
                    searchBinding.filterContainer.setLayoutParams(params);
                    KeyboardUtils.hideKeyboard(rootView.getContext(), searchBinding.getRoot());
                    keywordFocused = false;
                    applySearchKeyword(filterTempData);
                }
            }
        });

        if (searchWatcher != null) {
            searchBinding.searchInput.removeTextChangedListener(searchWatcher);
        }
        // The watcher only tracks the text into searchKeyword and toggles the icon; FilterTempData
        // is not written on each keystroke.
        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    searchBinding.icon.setVisibility(View.VISIBLE);
                } else {
                    searchBinding.icon.setVisibility(View.GONE);
                }

                recyclerView.scrollToPosition((recyclerView.getAdapter().getItemCount() - 1));
                searchKeyword = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        searchBinding.searchInput.addTextChangedListener(searchWatcher);

        searchBinding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME done stores the text at once. Clearing focus then fires the focus-loss
                // branch, which also runs applySearchKeyword. Returning false leaves the editor's
                // default handling in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    filterTempData.setSearchIn(v.getText().toString());
                    searchEditText.clearFocus();
                }
                return false;
            }
        });

        searchBinding.searchInput.setKeyImeChangeListener(new CustomEditText.KeyImeChangeListener() {
            @Override
            public void onKeyImeChange(int keyCode, KeyEvent event) {
                // A back key from the IME clears focus, which still commits the keyword through
                // the focus listener, and records keywordSuppressed.
                if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                    searchEditText.clearFocus();
                    keywordSuppressed = true;
                }
            }
        });

        searchBinding.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterChanged) {
                    filterChanged = false;
                } else if (!"".equals(filterTempData.getSearchIn())) {
                    filterChanged = false;
                }
                // setText("") fires the watcher, which hides the icon and empties searchKeyword
                // before filterTempData is cleared.
                searchBinding.searchInput.setText("");
                filterTempData.setSearchIn("");
            }
        });

    }

    /**
     * Example: searchKeyword "shoes" sets getSearchIn to "shoes", marks filterChanged and logs
     * filter_Search_result_keyword. An empty keyword leaves filterTempData untouched.
     */
    private void applySearchKeyword(FilterTempData filterTempData) {
        if (!"".equalsIgnoreCase(searchKeyword)) {
            filterTempData.setSearchIn(searchKeyword);
            filterChanged = true;
            viewModel.logEvent(rootView.getContext(), "common_action", "filter_Search_result_keyword");
        } else {
            if (filterChanged) {
                filterChanged = false;
            }
        }
    }

    /**
     * Requires a holder built from FilterItemBinding9 and a title list holding Strings. The row
     * kind is chosen by matching title.get(position), case-insensitively, against the localized
     * category, coupon, shipping_from and brand strings. A title matching none of them gets only
     * its label and a tap handler that toggles nothing.
     */
    public void bindFilterItem(final FilterData filterData, final List title, final int position, final FilterListAdapter adapter, final boolean isSearch, LinearLayout filterContainer, final FilterTempData filterTempData) {
        if (!"".equalsIgnoreCase(filterTempData.getsCategoryNm())) {
            binding.priceText.setText(filterTempData.getsCategoryNm());
        } else if (!"".equalsIgnoreCase(filterTempData.getmCategoryNm())) {
            binding.priceText.setText(filterTempData.getmCategoryNm());
        } else {
            binding.priceText.setText(filterTempData.getlCategoryNm());
        }

        // The title goes into countText, and priceText plus the accumulators are reset before the
        // matched branch fills the summary.
        binding.countText.setText((String) title.get(position));
        binding.priceText.setText("");
        selectedNames = "";
        extraCount = 0;

        if (rootView.getContext().getString(R.string.category).equalsIgnoreCase((String) title.get(position))) {
            categoryTextView = binding.priceText;
            // The divider and the "on" toggle image together show whether this filter kind is
            // checked.
            if (filterData.isCategoryCheck()) {
                binding.divider.setVisibility(View.VISIBLE);
                binding.iconImage.setImageResource(R.drawable.filter_toggle_on_selector);
            } else {
                binding.divider.setVisibility(View.GONE);
                binding.iconImage.setImageResource(R.drawable.filter_toggle_selector);
            }
            // Shows the most specific category name set. Example: sCategoryNm "" and mCategoryNm
            // "Shoes" shows "Shoes"; if both are empty, lCategoryNm is shown.
            if (!"".equalsIgnoreCase(filterTempData.getsCategoryNm())) {
                binding.priceText.setText(filterTempData.getsCategoryNm());
            } else if (!"".equalsIgnoreCase(filterTempData.getmCategoryNm())) {
                binding.priceText.setText(filterTempData.getmCategoryNm());
            } else {
                binding.priceText.setText(filterTempData.getlCategoryNm());
            }
        } else if (rootView.getContext().getString(R.string.coupon).equalsIgnoreCase((String) title.get(position))) {
            couponTextView = binding.priceText;
            if (filterData.isCouponCheck()) {
                binding.divider.setVisibility(View.VISIBLE);
                binding.iconImage.setImageResource(R.drawable.filter_toggle_on_selector);
            } else {
                binding.divider.setVisibility(View.GONE);
                binding.iconImage.setImageResource(R.drawable.filter_toggle_selector);
            }
            binding.priceText.setText(filterTempData.getCouponNm());
        } else if (rootView.getContext().getString(R.string.shipping_from).equalsIgnoreCase((String) title.get(position))) {
            shippingTextView = binding.priceText;
            if (filterData.isShippingCheck()) {
                binding.divider.setVisibility(View.VISIBLE);
                binding.iconImage.setImageResource(R.drawable.filter_toggle_on_selector);
            } else {
                binding.divider.setVisibility(View.GONE);
                binding.iconImage.setImageResource(R.drawable.filter_toggle_selector);
            }
            // Shipping and brand rows summarize their checked entries rather than a single stored
            // name.
            showCheckedSummary(filterData.getShipping_from());
        } else if (rootView.getContext().getString(R.string.brand).equalsIgnoreCase((String) title.get(position))) {
            brandTextView = binding.priceText;
            if (filterData.isBrandCheck()) {
                binding.divider.setVisibility(View.VISIBLE);
                binding.iconImage.setImageResource(R.drawable.filter_toggle_on_selector);
            } else {
                binding.divider.setVisibility(View.GONE);
                binding.iconImage.setImageResource(R.drawable.filter_toggle_selector);
            }
            showCheckedSummary(filterData.getBrand());
        }

        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the keyword focus first commits any typed keyword through the focus
                // listener before the toggle is processed.
                searchEditText.clearFocus();
                if (rootView.getContext().getString(R.string.category).equalsIgnoreCase((String) title.get(position))) {
                    // Each kind flips its check flag and toggle image. Turning a kind on also
                    // shows the divider, except for category, which leaves it as is.
                    if (filterData.isCategoryCheck()) {
                        filterData.setCategoryCheck(false);
                        binding.iconImage.setImageResource(R.drawable.filter_toggle_selector);
                    } else {
                        filterData.setCategoryCheck(true);
                        binding.iconImage.setImageResource(R.drawable.filter_toggle_on_selector);
                    }
                } else if (rootView.getContext().getString(R.string.coupon).equalsIgnoreCase((String) title.get(position))) {
                    if (filterData.isCouponCheck()) {
                        filterData.setCouponCheck(false);
                        binding.iconImage.setImageResource(R.drawable.filter_toggle_selector);
                    } else {
                        filterData.setCouponCheck(true);
                        binding.divider.setVisibility(View.VISIBLE);
                        binding.iconImage.setImageResource(R.drawable.filter_toggle_on_selector);
                    }
                } else if (rootView.getContext().getString(R.string.shipping_from).equalsIgnoreCase((String) title.get(position))) {
                    if (filterData.isShippingCheck()) {
                        filterData.setShippingCheck(false);
                        binding.iconImage.setImageResource(R.drawable.filter_toggle_selector);
                    } else {
                        filterData.setShippingCheck(true);
                        binding.divider.setVisibility(View.VISIBLE);
                        binding.iconImage.setImageResource(R.drawable.filter_toggle_on_selector);
                    }
                } else if (rootView.getContext().getString(R.string.brand).equalsIgnoreCase((String) title.get(position))) {
                    if (filterData.isBrandCheck()) {
                        filterData.setBrandCheck(false);
                        binding.iconImage.setImageResource(R.drawable.filter_toggle_selector);
                    } else {
                        filterData.setBrandCheck(true);
                        binding.divider.setVisibility(View.VISIBLE);
                        binding.iconImage.setImageResource(R.drawable.filter_toggle_on_selector);
                        // Turning brand on also scrolls the shared list to this row's current
                        // adapter position.
                        recyclerView.scrollToPosition(getAdapterPosition());
                    }
                }

                // Every tap ends by passing this row's position to adapter.updateSectionItems,
                // including taps on unmatched titles.
                adapter.updateSectionItems(position);
            }
        });
    }

    // Shows the first checked name, followed by the number of further checked entries
    private void showCheckedSummary(ArrayList list) {
        // Every entry must be a CategorysListData. Example: checked names A, B and C give "A 外 2",
        // only A gives "A", and none gives an empty summary.
        for (int i = 0; i < list.size(); i++) {
            CategorysListData data = (CategorysListData) list.get(i);
            if (data.isCheck()) {
                if ("".equals(selectedNames)) {
                    selectedNames = data.getName();
                } else {

                    extraCount++;
                }
            }
        }
        if (extraCount > 0) {
            selectedNames = selectedNames + " 外 " + extraCount;
        }
        binding.priceText.setText(selectedNames);
    }
}
