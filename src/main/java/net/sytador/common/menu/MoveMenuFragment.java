/*
 * Shows the menu as a single-column list that switches between an expandable category view and a
 * paged shop list, both fed by MenuViewModel. initMove creates the view models and selects the
 * shop tab on phones when the host asks for it. It then registers every observer and attaches an
 * endless scroll listener that loads more shop results. Each category list builds a new
 * MoveMenuAdapter, while shop lists reuse or create a MoveMenuShopAdapter, so the RecyclerView
 * shows whichever kind arrived last. Click and wish LiveData route URLs and close the host
 * activity.
 */
package net.sytador.common.menu;

import app.databinding.ProfileListBinding;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.listeners.GroupExpandCollapseListener;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.Map;

import app.util2.AccessLogger;
import app.util2.AppUtils;

import app.util3.ConfigUtils;

import analytics2.AnalyticsLogger;

import net.sytador.common.R;
import net.sytador.common.menu.adapter.MoveMenuAdapter;
import net.sytador.common.menu.adapter.MoveMenuShopAdapter;
import net.sytador.common.menu.viewmodel.MenuViewModel;
import net.sytador.common.module.WishViewModel;

import org.jetbrains.annotations.NotNull;

import app.context.ContextUtils;

public class MoveMenuFragment extends Hilt_MoveMenuFragment {

    private ProfileListBinding mBinding;
    private MenuViewModel mModel;
    private boolean isShopTab = false;
    private int totalItemCount = 0;
    private MoveMenuEndlessScrollListener endlessScrollListener;
    private LinearLayoutManager layoutManager;
    public MoveMenuAdapter adapter;
    public MoveMenuShopAdapter shopAdapter;
    private Map<String, String> webIntentHeaderMap;

    AnalyticsLogger analyticsManager;
    ViewModelProvider.Factory providerFactory;
    AccessLogger writeAccessLogger;
    WishViewModel wishViewModel;

    private void initMove() {
        mModel = new ViewModelProvider(this).get(MenuViewModel.class);
        // Only WishViewModel goes through the injected factory; MenuViewModel uses the default
        // one.
        wishViewModel = new ViewModelProvider(this, providerFactory).get(WishViewModel.class);
        adapter = null;
        webIntentHeaderMap = new ArrayMap<>();
        webIntentHeaderMap.put("PageScreenView", "main_gnb_menu");

        // isTablet is checked first, so the cast to MenuActivity is reached only on phones, and
        // moveTabState is matched against shop ignoring case.
        if (!ConfigUtils.isTablet(getContext()) && ("shop").equalsIgnoreCase(((MenuActivity) requireActivity()).moveTabState)) {
            mModel.isCategoryTab = false;
            isShopTab = true;
        }

        // Has to run before the scroll listener is built, because observeMoveData creates the
        // layoutManager that the listener receives.
        observeMoveData();

        // changeTab(false) is sent only after the observers are registered, and the flag is
        // cleared once used.
        if (isShopTab) {
            mModel.changeTab(false);
            isShopTab = false;
        }

        endlessScrollListener = new MoveMenuEndlessScrollListener(getContext(), layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, @NotNull RecyclerView view) {
                // Paging applies only outside the category tab; the current item count is handed
                // to the view model for the next request.
                if (!mModel.isCategoryTab) {
                    mModel.getShopSearchDataMore(totalItemsCount);
                }
            }
        };
        mBinding.recyclerView.addOnScrollListener(endlessScrollListener);
    }

    private void initPageData() {
        endlessScrollListener.resetState();
    }

    private void observeMoveData() {
        layoutManager = new LinearLayoutManager(getActivity());
        mModel.getMoveCategoryList().observe(getViewLifecycleOwner(), moveCategoryData -> {
            RecyclerView.ItemAnimator animator = mBinding.recyclerView.getItemAnimator();
            if (animator instanceof DefaultItemAnimator) {
                ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
            }
            adapter = new MoveMenuAdapter(moveCategoryData, mModel);
            mBinding.recyclerView.setLayoutManager(layoutManager);
            mBinding.recyclerView.setAdapter(adapter);
            adapter.setOnGroupExpandCollapseListener(new GroupExpandCollapseListener() {
                @Override
                public void onGroupExpanded(ExpandableGroup group) {
                    // keep only one group expanded at a time
                    for (int i = 0; i < moveCategoryData.size(); i++) {
                        // Titles are compared ignoring case, so the group just expanded is
                        // skipped, and the loop stops after collapsing the first other open group.
                        if (adapter.isGroupExpanded(moveCategoryData.get(i)) && !(moveCategoryData.get(i)).getTitle().equalsIgnoreCase(group.getTitle())) {
                            adapter.toggleGroup(moveCategoryData.get(i));
                            break;
                        }
                    }
                }

                @Override
                public void onGroupCollapsed(ExpandableGroup group) {
                }
            });
            // Triggers the adapter's group click at flat position 1 each time a new category list
            // is shown.
            adapter.onGroupClick(1);
            // Clearing the shop adapter makes the next shop list build a new one and put it back
            // into the RecyclerView, which the category adapter has just taken over.
            shopAdapter = null;
        });
        mModel.getPelraDorList().observe(getViewLifecycleOwner(), shopData -> {
            if (shopAdapter == null) {
                shopAdapter = new MoveMenuShopAdapter(mModel, wishViewModel);
                mBinding.recyclerView.setLayoutManager(layoutManager);
                mBinding.recyclerView.setAdapter(shopAdapter);
            }
            shopAdapter.summitList(shopData);
        });
        mModel.getClickUrl().observe(getViewLifecycleOwner(), url -> {
            startNewActivity(url);
        });
        wishViewModel.getMoveLiveData().observe(getViewLifecycleOwner(), s -> {
            if (s != null)
                AppUtils.postWishAction(getActivity().getWindow().getDecorView(), s, wishViewModel, false);
        });
        wishViewModel.getUrlLiveData().observe(getViewLifecycleOwner(), s -> {
            if (!TextUtils.isEmpty(s)) {
                // The URL is cleared after routing so the same value is not routed again; the host
                // activity is finished whether or not a URL was present.
                AppUtils.routeUrlSimple(requireContext(), s);
                wishViewModel.clearUrl();
            }
            ((MenuActivity) ContextUtils.findActivity(this)).finish();
        });
        // An init page signal resets the scroll listener's paging state, and each last-page value
        // is forwarded to it.
        mModel.getInitPage().observe(getViewLifecycleOwner(), s -> initPageData());
        mModel.getLastPage().observe(getViewLifecycleOwner(), lastPage -> {
            endlessScrollListener.setLastPage(lastPage);
        });
    }

    /**
     * Empty or finish URLs are not routed, but the host activity is still closed with the modal
     * exit animation while attached.
     */
    private void startNewActivity(String url) {
        if (!TextUtils.isEmpty(url) && getActivity() != null && !"finish".equals(url))
            AppUtils.routeUrlWithExtras(getActivity(), url, webIntentHeaderMap);

        if (getActivity() != null) {
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.demo_like_modal_disappear, R.anim.demo_like_modal_disappear2);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initMove();
        writeAccessLogger.logPageView(getActivity(), "2779", "", "", "", "");
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mBinding = ProfileListBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the brand count on every resume, including the first.
        wishViewModel.refreshBrandCount();
    }
}
