/*
 * Shows section items in a horizontal RecyclerView backed by a ModuleAdapter, and scrolls that
 * list whenever the view model's category LiveData emits a title. The observer is added on attach
 * and removed on detach, so only attached holders react. bindData resubmits the list only when its
 * titles change, and it also drops the cached sort popup, which showSortPopup rebuilds from the
 * latest items. On screens other than tablets, a click on the card view posts a loading state to
 * the model.
 */
package app.holder;

import logging.Logger;

import app.databinding.CardRecyclerBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.context.ContextUtils;
import app.module.adapter.ModuleAdapter;
import app.util3.ConfigUtils;

import net.sytador.common.R;
import net.sytador.common.data.models.module.SectionItem;
import net.sytador.common.domain.models.AnalyticsDTO;
import net.sytador.common.domain.models.RecyclerItems;
import net.sytador.common.module.view.ItemGridPopup;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.shopping.search.BaseViewHolder;
import net.sytador.common.views.SpeedyLinearLayoutManager;

public class SectionViewHolder extends BaseViewHolder {

    private CardRecyclerBinding binding;

    private ModuleAdapter adapter;
    private List<String> sectionTitles;
    private List<SectionItem> sectionItems;
    private ItemGridPopup sortPopup;
    private ModuleViewModel model;
    private RecyclerView recyclerView;
    private Observer<String> categoryObserver;
    /**
     * Set by scrollToSection to the index it found, or to 0 when nothing matched. It is -1 until
     * the first scroll.
     */
    private int currentIndex = -1;

    private SectionViewHolder(CardRecyclerBinding binding, ModuleViewModel model) {
        super(binding.getRoot());

        this.binding = binding;
        this.model = model;
        recyclerView = itemView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new SpeedyLinearLayoutManager(binding.getRoot().getContext(), RecyclerView.HORIZONTAL, false));

        adapter = new ModuleAdapter(itemView.getContext(), model, false);
        recyclerView.setAdapter(adapter);

        // The observer is bound to the hosting activity's lifecycle while this holder's view is attached.
        categoryObserver = title -> scrollToSection(model, title);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // LiveData gives a newly active observer its current value, so each attach scrolls
                // to the latest category at once. Removing the same instance on detach lets the
                // next attach register it again without duplicates.
                model.getCategoryLiveData().observe((FragmentActivity) ContextUtils.getActivity(itemView), categoryObserver);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                model.getCategoryLiveData().removeObserver(categoryObserver);
            }
        });

        // Tablets hide the card, so only other devices get the click that posts loading.
        if (ConfigUtils.isTablet(itemView.getContext())) {
            binding.cardView.setVisibility(View.GONE);
        } else {
            binding.cardView.setVisibility(View.VISIBLE);
            binding.cardView.setOnClickListener(view -> expandAll(model, view));
        }
    }

    /**
     * The clicked view is ignored; the only effect is posting true to the model's loading state.
     */
    private static void expandAll(ModuleViewModel model, View view) {
        model.postLoading(true);
    }

    public static SectionViewHolder create(ViewGroup parent, ModuleViewModel model) {
        CardRecyclerBinding binding = CardRecyclerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new SectionViewHolder(binding, model);
    }

    // Finds the category list among the module items and scrolls to the section whose value matches the title.
    private void scrollToSection(ModuleViewModel model, String title) {
        // Stays 0 when no section matches, so an unknown title scrolls to the start.
        int foundIndex = 0;
        try {
            // If no entry looks like the category list, entry 0 is used. When its payload is not a
            // List, the cast below throws and the outer catch logs it.
            int firstIndex = 0;
            for (int i = 0; i < model.getItemList().size(); i++) {
                // The per-item try lets an element that is not a RecyclerItems be logged and
                // skipped, without ending the search.
                try {
                    RecyclerItems item = (RecyclerItems) model.getItemList().get(i);
                    if (item == null)
                        continue;

                    String pageAnalytics = null;
                    if (item.getAnalytics() != null) {
                        pageAnalytics = item.getAnalytics().combinePageAnalytics();
                    }
                    // The category entry is the first one whose payload is a List and whose
                    // combined page analytics contain "_category".
                    if (item.getItem() instanceof List && pageAnalytics != null && pageAnalytics.contains("_category")) {
                        firstIndex = i;
                        break;
                    }
                } catch (Exception e) {
                    Logger.d(e);
                }
            }

            List firstList = (List) ((RecyclerItems) model.getItemList().get(firstIndex)).getItem();
            for (int i = 0; i < firstList.size(); i++) {
                if (firstList.get(i) instanceof SectionItem) {
                    String sectionName = ((SectionItem) firstList.get(i)).getValue();
                    // A null title never matches, because equalsIgnoreCase returns false for null.
                    if (sectionName != null && sectionName.equalsIgnoreCase(title)) {
                        foundIndex = i;
                        break;
                    }
                }
            }

            // Two items stay in front of the match. For example, a foundIndex of 5 scrolls to
            // position 3 with offset 0, and indices 0 to 2 scroll to position 0.
            int last = 2;
            if (foundIndex > last) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(foundIndex - last, 0);
            } else {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }

        } catch (Exception e) {
            // A failure anywhere is only logged, and currentIndex still takes whatever foundIndex
            // had reached.
            Logger.d(e);
        }
        currentIndex = foundIndex;
    }

    public void showSortPopup() {
        // Built with the items current at that moment; bindData drops it when a new list arrives.
        if (sortPopup == null) {
            sortPopup = new ItemGridPopup(itemView.getContext(), model, sectionItems);
        }

        // The negative dimension lifts the popup above its default drop-down position.
        int offset = - itemView.getContext().getResources().getDimensionPixelSize(R.dimen.popup_y_offset);

        sortPopup.showAsDropDown(binding.recyclerView, 0, offset);
    }

    @Override
    public void bindAnalytics(@Nullable AnalyticsDTO analytics) {
        adapter.setAnalytics(analytics);
    }

    @Override
    public void bindData(Object data) {
        bindData((List<SectionItem>) data);
    }

    /**
     * Titles act as the change key. A new list with the same titles in the same order is ignored,
     * even if other fields differ, and a null list throws here.
     */
    public void bindData(List<SectionItem> list) {
        List<String> titles = new ArrayList<>();

        for (SectionItem item : list) {
            titles.add(item.getTitle());
        }

        // sectionTitles is null before the first call, so the first list is always bound.
        if (!titles.equals(sectionTitles)) {
            sectionItems = list;
            // Clearing the popup makes showSortPopup rebuild it with the items just stored.
            sortPopup = null;
            sectionTitles = titles;
            adapter.summitList(list);
            binding.executePendingBindings();
        }
    }
}
