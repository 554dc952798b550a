/*
 * Shows a best-seller module list in a grid RecyclerView for one category and pages in more items
 * as the user scrolls. The category is chosen by loadSelectedCategory, at activity creation or,
 * under promotion flag "Y", on first tab activation. Later activations apply a value left in the
 * "bestSellerSelectedFromHome" preference, where "-1" means nothing is pending. loadCategory is
 * the one path that wires the adapter, the items observer and the scroll listener and switches the
 * view model's category. Item changes are reported to the ContentLoadListener set by
 * onSelectionMade.
 */
package net.sytador.common.main.fragments;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.AppInitializer;
import net.sytador.common.data.models.module.BestSellerLargeMediumCategoryModel;
import net.sytador.common.data.preference.AppPreferences;
import net.sytador.common.module.view.BestSellerCallback;
import net.sytador.common.module.view.ModuleRecyclerAdapter;
import net.sytador.common.shopping.activities.ShoppingMainActivity;

public class BestSellerFragment extends Hilt_BestSellerFragment implements BestSellerCallback {
    private ModuleRecyclerAdapter adapter;
    private ContentLoadListener contentLoadListener;
    /**
     * Set when loadCategory switches category; the next onBarStateChanged scrolls to the top and
     * clears it.
     */
    private boolean scrollToTopPending = false;
    /**
     * Becomes true once the first load path has run; until then pending home selections are
     * ignored and, under the promotion flag, loading waits for tab activation.
     */
    private boolean initialLoadDone = false;
    /**
     * Held in a field so removeObserver in loadCategory matches the registered instance; a fresh
     * method reference per call would be a distinct object.
     */
    private final Observer<Object> itemsObserver = this::onModelChanged;
    private RecyclerView.OnScrollListener scrollListener;
    public BestSellerFragment() {
    }

    /**
     * Needs binding to hold a RecyclerView with a GridLayoutManager, or the cast below throws;
     * returns early without an activity. Repeated calls keep one observer and one scroll listener,
     * since each is removed before being re-added.
     */
    private void loadCategory(String apiName, String categoryValue) {
        if (getActivity() == null) {
            return;
        }

        initViewModel(apiName);

        if (adapter == null) {
            adapter = new ModuleRecyclerAdapter(viewModel, wishViewModel);
            if (getActivity() instanceof ShoppingMainActivity && ((ShoppingMainActivity) getActivity()).getClickModel() != null) {
                adapter.setClickViewModel(((ShoppingMainActivity) getActivity()).getClickModel());
            }
        }

        adapter.setListener(this);

        adapter.setupSpanLookup((GridLayoutManager) binding.recyclerView.getLayoutManager(), getContext());
        binding.recyclerView.setAdapter(adapter);

        String currentValue = viewModel.getCategoryLiveData().getValue();
        // A null current category counts as a change. Example: current "0" and requested "3" gives
        // changeSearchType("3", null) and a pending scroll to top; requested "0" changes nothing.
        if (currentValue == null || !currentValue.equals(categoryValue)) {
            viewModel.changeSearchType(categoryValue, null);
            scrollToTopPending = true;
        }

        // Zero means nothing has loaded yet, so the preference cache is refreshed only on the
        // first call.
        if (lastRefreshTimeMillis == 0) {
            lastRefreshTimeMillis = System.currentTimeMillis();
            refreshPreferenceCache();
        }

        viewModel.getItemsLiveData().removeObserver(itemsObserver);
        viewModel.getItemsLiveData().observe(getViewLifecycleOwner(), itemsObserver);
        if (scrollListener != null) {
            binding.recyclerView.removeOnScrollListener(scrollListener);
        }
        binding.recyclerView.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int lastVisibleItem = 0;
                if (binding.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    lastVisibleItem = ((LinearLayoutManager)binding.recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                }
                // Stays -1 without an adapter or when no item has view type 119, which turns
                // paging off.
                int endOfContentAdInsertedPosition = -1;
                if (adapter != null) {
                    endOfContentAdInsertedPosition = adapter.indexOfViewType(119);
                }
                // load the next page once the last visible item comes within 4 items of that position
                if (!viewModel.moreLoading && endOfContentAdInsertedPosition != -1) {
                    // Example: view type 119 at position 20 gives threshold 16, so a last visible
                    // position of 16 or more asks for the next page; at position 2 the threshold
                    // clamps to 0.
                    if (lastVisibleItem >= Math.max(0, endOfContentAdInsertedPosition - 4)) {
                        viewModel.loadMoreIfNeeded(true);
                    }
                }
            }
        });
    }

    /**
     * Does nothing until onSelectionMade supplies a listener; then redraws the item of view type
     * 60, if present, before reporting the load.
     */
    private void onModelChanged(Object newModel) {
        if (contentLoadListener != null) {
            int cartModulePosition = adapter.indexOfViewType(60);
            if (cartModulePosition > -1) {
                notifyItemChangedAt(cartModulePosition);
            }

            contentLoadListener.onContentLoaded();
        }
    }

    /**
     * Empty or null values stay out of the bundle, so later getString calls return null for them.
     */
    public static BestSellerFragment newInstance(String apiName, String value) {
        Bundle args = new Bundle();
        if (!TextUtils.isEmpty(value)) {
            args.putString("value", value);
        }
        if (!TextUtils.isEmpty(apiName)) {
            args.putString("apiName", apiName);
        }
        BestSellerFragment fragment = new BestSellerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void notifyItemChangedAt(int position) {
        if (binding.recyclerView.getAdapter() != null) {
            binding.recyclerView.getAdapter().notifyItemChanged(position);
        }
    }

    /**
     * Takes the "value" argument, else the stored preference (default "0"), which is reset to "-1"
     * so it is used once; a "-1" falls back to the view model's current category or "0". Example:
     * preference "5" loads "5" and leaves "-1".
     */
    private void loadSelectedCategory() {
        String apiName = "";
        String bestSellerValue = "0";

        if (getArguments() != null) {
            apiName = getArguments().getString("apiName");
            bestSellerValue = getArguments().getString("value");

            if (TextUtils.isEmpty(bestSellerValue)) {
                bestSellerValue = AppPreferences.getInstance(getActivity()).getRawValueOrDefault("bestSellerSelectedFromHome", "0");
                AppPreferences.getInstance(getActivity()).putStringPref("bestSellerSelectedFromHome", "-1");

                if ("-1".equals(bestSellerValue)) {
                    String selectedValue = (viewModel != null && viewModel.getCategoryLiveData() != null) ? viewModel.getCategoryLiveData().getValue() : null;
                    bestSellerValue = (selectedValue != null && !selectedValue.isEmpty()) ? selectedValue : "0";
                }
            }
        }

        loadCategory(apiName, bestSellerValue);
    }

    @Override
    public void onBestSellerLoaded(int modulePosition, BestSellerLargeMediumCategoryModel model) {
        notifyItemChangedAt(modulePosition);
        viewModel.applyMediumCategory(viewModel.getCategoryLiveData().getValue(), model.getValue(), "");
    }

    @Override
    public String getTrackingPage() {
        return "qoo10://bestseller";
    }

    @Override
    public void onBarStateChanged(boolean isTabCurrent, int subTabPosition) {
        if (isTabCurrent) {
            String bestSellerFromHome = AppPreferences.getInstance(getActivity()).getRawValueOrDefault("bestSellerSelectedFromHome", "-1");
            boolean isCategoryChanged = false;

            if (initialLoadDone && !"-1".equals(bestSellerFromHome)) {
                // Cleared before comparing, so a pending value is applied at most once, even when
                // it matches the current category.
                AppPreferences.getInstance(getActivity()).putStringPref("bestSellerSelectedFromHome", "-1");
                String currentValue = (viewModel != null && viewModel.getCategoryLiveData() != null) ? viewModel.getCategoryLiveData().getValue() : null;

                if (currentValue == null || !currentValue.equals(bestSellerFromHome)) {
                    loadCategory(getArguments() != null ? getArguments().getString("apiName") : "", bestSellerFromHome);
                    isCategoryChanged = true;
                }
            }

            if ("Y".equalsIgnoreCase(AppInitializer.getPromotionFlag())) {
                if (!initialLoadDone && !isCategoryChanged) {
                    loadSelectedCategory();
                }
            }

            initialLoadDone = true;
        }

        // Runs whether or not the tab is current; a failure is logged and the flag is cleared
        // either way.
        if (scrollToTopPending) {
            try {
                binding.recyclerView.stopScroll();
                binding.recyclerView.scrollToPosition(0);
            } catch (Exception e) {
                logging.Logger.d(e);
            }
            scrollToTopPending = false;
        }

        super.onBarStateChanged(isTabCurrent, subTabPosition);
    }

    @Override
    public void onSelectionMade(ContentLoadListener listener) {
        contentLoadListener = listener;
    }

    @Override
    public void onUrlAction(String value, String url) {
        viewModel.applyMediumCategory(viewModel.getCategoryLiveData().getValue(), value, url);
    }

    @Override
    public void loadData(boolean shouldRefresh) {
        // Ignored without a view model or when no refresh is asked; a refresh restamps
        // lastRefreshTimeMillis.
        if (viewModel != null && shouldRefresh) {
            lastRefreshTimeMillis = System.currentTimeMillis();
            viewModel.refresh();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A non-empty "value" argument names an explicit category, so loading starts now even
        // under the promotion flag.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("value"))) {
            initialLoadDone = true;
        }

        if (!"Y".equalsIgnoreCase(AppInitializer.getPromotionFlag()) || initialLoadDone) {
            loadSelectedCategory();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
