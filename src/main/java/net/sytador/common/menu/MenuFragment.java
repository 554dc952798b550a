/*
 * Shows the menu as a four-column grid and turns clicks from its view models into navigation that
 * closes the host activity. onCreateView inflates the binding. onActivityCreated then runs init to
 * build the view models and adapter, followed by observeData, whose observers all depend on them.
 * Category and recent-history lists flow from LiveData into MenuAdapter. Most click LiveData end
 * in startNewActivity, header clicks route directly, and group clicks only redraw the adapter.
 * onResume asks both data sources to reload every time the fragment comes back to the front.
 */
package net.sytador.common.menu;

import app.databinding.ProfileListBinding;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.Map;

import app.util2.AccessLogger;
import app.util2.AppUtils;
import app.util2.ConfigManager;

import analytics2.AnalyticsLogger;

import net.sytador.common.R;
import net.sytador.common.data.models.jsonentity.ContentsMainCategoryDataList;
import net.sytador.common.main.viewmodel.RecentHistoryViewModel;
import net.sytador.common.menu.adapter.MenuAdapter;
import net.sytador.common.menu.viewmodel.MenuViewModel;
import net.sytador.common.menu.viewmodel.ProfileViewModel;

import org.jetbrains.annotations.NotNull;

public class MenuFragment extends Hilt_MenuFragment {
    private ProfileListBinding mBinding;
    private ProfileViewModel mProfileViewModel;
    private MenuViewModel mModel;
    private MenuAdapter mAdapter;
    /**
     * Extras attached to every URL routed by startNewActivity; init fills it with a single
     * PageScreenView entry.
     */
    private Map<String, String> webIntentHeaderMap;

    RecentHistoryViewModel recentHistoryViewModel;
    AnalyticsLogger analyticsManager;
    ViewModelProvider.Factory providerFactory;
    AccessLogger writeAccessLogger;

    private void init() {
        // Both view models come from a provider scoped to this fragment, not to the host activity,
        // so they are not shared with it.
        mModel = new ViewModelProvider(this).get(MenuViewModel.class);
        mProfileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        mBinding.recyclerView.scrollToPosition(0);
        mBinding.setViewModel(mProfileViewModel);
        mBinding.setItemListener(ConfigManager.getInstance());
        // Four spans per row, vertical, not reversed; the same manager instance is also handed to
        // MenuAdapter.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mAdapter = new MenuAdapter(mModel, layoutManager, analyticsManager, getContext());
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.addItemDecoration(new MenuDecoration(getContext()));
        // A null item animator turns off add, remove and change animations, so each list pushed by
        // the observers redraws at once.
        mBinding.recyclerView.setItemAnimator(null);
        webIntentHeaderMap = new ArrayMap<>();
        webIntentHeaderMap.put("PageScreenView", "main_gnb_menu");
    }

    private void observeData() {
        mModel.getCategoryList().observe(getViewLifecycleOwner(), s -> mAdapter.setGroupList(s));
        // Every new recent-history list is followed by a jump back to the first item.
        recentHistoryViewModel.getTodaysList().observe(getViewLifecycleOwner(), s -> {
            mAdapter.setTodaysList(s);
            mBinding.recyclerView.scrollToPosition(0);
        });
        mProfileViewModel.getClickUrl().observe(getViewLifecycleOwner(), s -> startNewActivity(s));
        mProfileViewModel.getMemberLevelMutableLiveData().observe(getViewLifecycleOwner(), memberLevel -> {
            // member level changes need no action here
        });
        mModel.getClickUrl().observe(getViewLifecycleOwner(), s -> startNewActivity(s));
        mModel.getHeaderClickUrl().observe(getViewLifecycleOwner(), b -> AppUtils.routeUrlWithExtras(getContext(), b.getUrl(), b.getHeaderMap()));

        mModel.getGroupClickInfo().observe(getViewLifecycleOwner(), info -> {
            int index = -1;
            ContentsMainCategoryDataList.GroupData groupData = null;
            // A null pair, or a null first element, leaves the index at -1; a null pair also sends
            // null group data, so changeCategoryList receives both.
            if (info != null) {
                if (info.first != null) index = info.first;
                groupData = info.second;
            }
            mAdapter.changeCategoryList(index, groupData);
        });
        mModel.getLargeClickInfo().observe(getViewLifecycleOwner(), info -> {
            // Reads element 1 of both the code and name arrays. Only the name is URI-encoded, so a
            // name of A&B goes out as A%26B while the code is appended unchanged; nothing happens
            // once the fragment is detached.
            if (getActivity() != null)
                startNewActivity("qoo10://GetSectionCategory?gdlc=" + info.getCategoryCode()[1]
                        + "&group_nm=" + Uri.encode(info.getCategoryName()[1]));
        });
        mModel.getFilterClickInfo().observe(getViewLifecycleOwner(), s -> {
            if (getActivity() != null) {
                startNewActivity("qoo10://GetSectionCategoryFilter?filter_no=" + s.getFilterNo());
            }
        });
        mModel.getFilterClickUrl().observe(getViewLifecycleOwner(), s -> {
            if (getActivity() != null) {
                startNewActivity(s);
            }
        });
    }

    /**
     * Routes the URL with the header extras unless it is empty or the literal finish, then closes
     * the host activity with the modal exit animation whenever attached; for example, finish skips
     * routing and only closes.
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
        // init must come first because the observers registered next dereference mModel,
        // mProfileViewModel and mAdapter; mBinding already exists since onCreateView has run.
        init();
        observeData();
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
        // Runs on every resume including the first, after onActivityCreated has created
        // mProfileViewModel.
        mProfileViewModel.refresh();
        recentHistoryViewModel.loadGoodsData();
    }
}
