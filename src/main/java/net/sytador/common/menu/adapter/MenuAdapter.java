/*
 * Feeds a grid RecyclerView with a menu built from the banner, group and recent-history values
 * held in its fields. Each setter stores its input, rebuilds the whole row list through mergedList
 * and calls notifyDataSetChanged. changeCategoryList rebuilds the same list and inserts one
 * category row at a given position. Each row is a RecyclerItems whose integer view type sets its
 * span size, which holder is created and what onBindViewHolder passes to that holder.
 */
package net.sytador.common.menu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import analytics2.AnalyticsLogger;

import net.sytador.common.R;
import net.sytador.common.data.models.jsonentity.ContentsMainCategoryDataList;
import net.sytador.common.domain.models.RecyclerItems;
import net.sytador.common.domain.models.recent.RecentHistoryViewObject;
import net.sytador.common.menu.data.BannerList;
import net.sytador.common.menu.data.CategoryData;
import net.sytador.common.menu.data.MenuCountData;
import net.sytador.common.menu.holders.BannerHolder;
import net.sytador.common.menu.holders.CategoryGroupCategoryListHolder;
import net.sytador.common.menu.holders.CategoryHeaderHolder;
import net.sytador.common.menu.holders.CategoryHolder;
import net.sytador.common.menu.holders.GroupEmptyHolder;
import net.sytador.common.menu.holders.GroupHolder;
import net.sytador.common.menu.holders.OtherBottomHolder;
import net.sytador.common.menu.holders.OtherHolder;
import net.sytador.common.menu.holders.TodaysHolder;
import net.sytador.common.menu.viewmodel.MenuViewModel;
import net.sytador.common.shopping.search.BaseViewHolder;

public class MenuAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private MenuViewModel mModel;
    /**
     * Current rows. Each setter and changeCategoryList replace this list as a whole rather than
     * editing it in place.
     */
    private List<RecyclerItems<?>> mContents = new ArrayList<>();
    private Context context;
    private AnalyticsLogger analyticsManager;
    private MenuCountData myItemCountData;
    private ContentsMainCategoryDataList groupList;
    private RecentHistoryViewObject todaysList;
    private BannerList bannerList;

    public MenuAdapter(MenuViewModel model, GridLayoutManager layoutManager, AnalyticsLogger analyticsManager, Context context) {
        this.mModel = model;
        this.analyticsManager = analyticsManager;
        this.context = context;
        // Types 2, 11, 4 and 3 take a span size of 2 and every other type takes 4, so a group cell
        // shares its row with another half-size cell such as the type 11 filler.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = getItemViewType(position);
                if (viewType == 2 || viewType == 11 || viewType == 4 || viewType == 3) {
                    return 2;
                } else {
                    return 4;
                }
            }
        });
    }

    /**
     * Builds rows in a fixed order: a type 12 row with no data, a type 8 row carrying bannerList,
     * one type 2 row per group, a type 11 filler when the group count is odd, a type 5 row of
     * recent-history menu items when its recent goods list is non-empty, and a closing type 9 row.
     * With no groups and no history it returns three rows: 12, 8, 9.
     */
    private List<RecyclerItems<?>> mergedList(MenuCountData myItemCountData, ContentsMainCategoryDataList groupList, RecentHistoryViewObject todaysList, BannerList bannerList) {
        List<RecyclerItems<?>> mergedList = new ArrayList<>();
        mergedList.add(RecyclerItems.create(12, null));

        // banner
        mergedList.add(RecyclerItems.create(8, bannerList));

        //group
        if (groupList != null) {
            Iterator<ContentsMainCategoryDataList.GroupData> iterator = groupList.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                ContentsMainCategoryDataList.GroupData groupData = iterator.next();
                // GroupHolder later joins this directory path with the group's image name.
                groupData.setContentsDirPath(groupList.getContentsDirPath());
                // The index counts groups from zero, not adapter positions; the first group sits
                // at position 2, after the two leading rows.
                mergedList.add(RecyclerItems.create(2, index, groupData));
                index++;
            }

            // Pads an odd group count so the last group has a partner cell: 3 groups leave index
            // at 3, 3 % 2 = 1, and a filler with index 3 follows.
            if (index % 2 > 0) {
                mergedList.add(RecyclerItems.create(11, index, null));
            }
        }

        if (todaysList != null && todaysList.getRecentGoodsItemList().size() > 0)
            mergedList.add(RecyclerItems.create(5, todaysList.getMenuItems()));
        mergedList.add(RecyclerItems.create(9));

        return mergedList;

    }

    /**
     * Rebuilds the list from mergedList first, so any category row shown before is dropped and at
     * most one exists. A null groupData yields no entries and so no extra row. A later setter call
     * rebuilds the list without this row.
     */
    public void changeCategoryList(int index, ContentsMainCategoryDataList.GroupData groupData) {
        List<ContentsMainCategoryDataList.GdlcData> gdlcList = null;
        List<ContentsMainCategoryDataList.FilterCategoryData> filterList = null;

        if (groupData != null) {
            gdlcList = groupData.getGdlcList();
            filterList = groupData.getFilterList();
        }

        List<RecyclerItems<?>> items = mergedList(myItemCountData, groupList, todaysList, bannerList);
        List<CategoryData> datas = new ArrayList<>();
        // The top entry, labelled with the localized top string, comes first and is added only
        // when the group carries grGdInfo.
        if (groupData != null && groupData.getGrGdInfo() != null) {
            datas.add(CategoryData.Companion.newData(groupData.getGrGdInfo(), context.getString(R.string.top)));
        }

        if (gdlcList != null && !gdlcList.isEmpty()) {
            for (ContentsMainCategoryDataList.GdlcData gdlcData : gdlcList) {
                datas.add(CategoryData.Companion.newData(gdlcData, mModel));
            }
        }

        // groupData is non-null here, because filterList is only ever assigned from it.
        if (filterList != null && !filterList.isEmpty()) {
            for (ContentsMainCategoryDataList.FilterCategoryData filterCategoryData : filterList) {
                datas.add(CategoryData.Companion.newData(filterCategoryData, true, groupData.getGrNumberString()));
            }
        }

        // The row is inserted rather than appended, so later rows shift down by one. For example,
        // with four groups at positions 2 to 5 and index 4, the groups at 4 and 5 move to 5 and 6.
        // An index beyond the list size makes List.add throw IndexOutOfBoundsException.
        if (!datas.isEmpty()) {
            items.add(index, RecyclerItems.create(10, datas));
        }

        mContents = items;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mContents != null ? mContents.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        RecyclerItems<?> recyclerItems = mContents.get(position);
        return recyclerItems.getItemViewType();
    }

    /**
     * Each setter keeps the other inputs unchanged and drops any category row that
     * changeCategoryList added.
     */
    public void setBannerList(BannerList bannerList) {
        this.bannerList = bannerList;
        mContents = mergedList(myItemCountData, groupList, todaysList, bannerList);
        notifyDataSetChanged();
    }

    public void setGroupList(ContentsMainCategoryDataList groupList) {
        this.groupList = groupList;
        mContents = mergedList(myItemCountData, groupList, todaysList, bannerList);
        notifyDataSetChanged();
    }

    public void setTodaysList(RecentHistoryViewObject todaysList) {
        this.todaysList = todaysList;
        mContents = mergedList(myItemCountData, groupList, todaysList, bannerList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        final int viewType = holder.getItemViewType();
        // Group holders receive the whole RecyclerItems so they can read the item index as well as
        // the group; every other holder receives only the wrapped item.
        if (holder.getItemViewType() == 2) {
            holder.bindData(mContents.get(position));
        } else  {
            // The cast holds because type 4 always gets a CategoryHolder. The index is bound
            // before the data, so both are set when that holder runs its pending bindings.
            if (viewType == 4) {
                CategoryHolder categoryHolder = (CategoryHolder)holder;
                categoryHolder.bindIndex(mContents.get(position).getItemIndex());
            }
            holder.bindData(mContents.get(position).getItem());
        }
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return GroupHolder.newInstance(parent, mModel);
        } else if (viewType == 5) {
            return TodaysHolder.newInstance(parent, mModel, analyticsManager);
        } else if (viewType == 4) {
            return CategoryHolder.newInstance(parent, mModel);
        } else if (viewType == 6) {
            return BannerHolder.newInstance(parent, mModel);
        } else if (viewType == 7) {
            return OtherHolder.newInstance(parent, mModel);
        } else if (viewType == 8) {
            return new CategoryHeaderHolder(R.layout.best_list_title, parent);
        } else if (viewType == 9) {
            return new OtherBottomHolder(R.layout.menu_item_bottom, parent, mModel);
        } else if (viewType == 10) {
            return new CategoryGroupCategoryListHolder(R.layout.best_list_group, parent, mModel);
        } else if (viewType == 11) {
            // Types 11 and 12 both use GroupEmptyHolder, each with its own layout.
            return new GroupEmptyHolder(R.layout.grid_empty_item, parent);
        } else if (viewType == 12) {
            return new GroupEmptyHolder(R.layout.home_contents_banner_empty_item, parent);
        }
        else {
            // Any unlisted type, including 3 from the span lookup, gets a bare View whose bindData
            // does nothing, so the row shows empty.
            return new BaseViewHolder(new View(parent.getContext())) {
                @Override
                public void bindData(Object item) {

                }
            };
        }
    }

}
