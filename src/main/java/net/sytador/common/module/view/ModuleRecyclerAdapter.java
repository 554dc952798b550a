/*
 * Feeds a RecyclerView from a ModuleItems group. setItemGroup copies the group's RecyclerItems
 * into a local list and sends range notifications. Each entry's view type picks a holder class in
 * onCreateViewHolder, and binding passes the entry's item and optional analytics to that holder.
 * Holders that implement PlaybackListener are told whether they are on screen, and are reported to
 * the optional ItemCallback as they attach, bind and detach. setupSpanLookup lets a
 * GridLayoutManager size rows by the same view types. The view models given at construction are
 * shared by every holder created.
 */
package net.sytador.common.module.view;

import app.binding.adapter.ModuleItems;

import app.holder.SectionViewHolder;
import app.holder.ListViewHolder;
import app.holder.CommonTitleHolder;
import app.holder.CustomEmptyHolder;
import app.holder.EmptyViewHolder;
import app.holder.SortViewHolder;
import app.holder.SectionGoodsHolder;
import app.holder.ItemScrollHolder;
import app.holder.TimeSaleSectionViewHolder;
import app.holder.SearchSectionViewHolder;
import app.holder.MoreViewHolder;
import app.holder.DecoSectionViewHolder;
import app.holder.BestSellerCategoryViewHolder;
import app.holder.SectionSearchViewHolder;
import app.holder.EmptyViewHolder2;
import app.holder.PlaceholderViewHolder;
import app.holder.BannerViewHolder;
import app.holder.BannerViewHolder2;
import app.holder.DecoViewHolder2;
import app.holder.DecoViewHolder3;
import app.holder.ModuleListViewHolder;
import app.holder.SectionItemViewHolder4;

import app.goods.section.SectionGoodsCompactHolder;
import app.goods.section.SectionGoodsViewHolder;
import app.goods.section.SectionGoodsViewHolder2;

import app.move.ui.MoveItemHolder;

import renrobex.RenroBexAdViewHolder;
import renrobex.RenroBexAdBannerImageHolder;

import velravex.holder.MainBannerHolder;
import velravex.holder.QSpecialBannerHolder;

import ui.category.CommonLargeCategoryHolder;
import ui.category.CommonMediumCategoryHolder;
import ui.category.CommonSmallCategoryHolder;

import home.holders.CompactListGoodsHolder;

import app.searchresult.holder.BeautySellerTitleHolder;
import app.searchresult.holder.BeautySellerHolder;
import app.searchresult.holder.BeautySellerGoodsViewHolder;

import app.media2.ItemCallback;
import app.media2.PlaybackListener;

import app.util2.AppUtils;
import app.util3.ConfigUtils;
import app.context.ContextUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.sytador.common.R;
import net.sytador.common.domain.models.RecyclerItems;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.searchresult.SearchResultListener;
import net.sytador.common.shopping.search.BaseViewHolder;

public class ModuleRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Position of the most recently bound entry with view type 5. It changes only during binding,
     * so it stays 0 until such an entry is bound.
     */
    protected int highlightIndex = 0;
    /**
     * Local copy of the current group's entries. Every position-based method reads it, and each
     * element is cast to RecyclerItems on access.
     */
    protected List items = new ArrayList<>();
    /**
     * Compared by identity in setItemGroup, so passing the same group instance again is ignored.
     */
    protected ModuleItems itemGroup = null;
    /**
     * Timestamp of the last applied group. When the next group carries a different timestamp,
     * setItemGroup also marks the retained rows as changed.
     */
    private long lastGroupId = 0;
    /**
     * When true, PlaybackListener holders are marked on screen as they attach and are reported to
     * selectionListener. Changing it sends no notification, so it only affects later attach and
     * bind calls.
     */
    protected boolean selectable = false;

    protected BestSellerCallback listener;

    protected SearchResultListener resultAdapter;
    protected ModuleViewModel moduleViewModel;
    protected ClickViewModel clickViewModel;
    protected WishViewModel wishViewModel;
    private boolean wideLayout;
    protected GridLayoutManager layoutManager;
    protected ItemCallback selectionListener;

    /**
     * Compared case-insensitively with "beauty_hub" to pick a flag for view types 74 to 76. The
     * two-argument constructor leaves it empty, so the flag is false there.
     */
    private String sourceTag = "";
    /**
     * Gates the on-screen update and the selection callback inside onBindViewHolder. Attach and
     * detach ignore it.
     */
    protected boolean allowSelect = false;
    /**
     * Read only when a view type 119 holder is created, so changing it leaves existing holders
     * unchanged.
     */
    private boolean compact = false;

    /**
     * Leaves selectionListener null and sourceTag empty, so every selection callback is skipped.
     */
    public ModuleRecyclerAdapter(ModuleViewModel moduleViewModel, WishViewModel wishViewModel) {
        this.moduleViewModel = moduleViewModel;
        this.wishViewModel = wishViewModel;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    /**
     * Replaces the list only when a different group instance arrives, and notifies according to
     * the size difference. Example: 10 rows becoming 6 removes positions 6 to 9, and 4 rows
     * becoming 9 inserts 5 rows at position 4. Retained rows are marked changed only if the
     * group's timestamp differs from the last one, so an equal-size group with the same timestamp
     * sends no notification at all.
     */
    public void setItemGroup(ModuleItems itemGroup) {
        // A null argument returns here only while no group is set; otherwise getItems below throws
        // on it.
        if (this.itemGroup == itemGroup) return;

        this.itemGroup = itemGroup;
        List itemList = itemGroup.getItems();
        // Taken before clearing, because getItemCount reads the same list that is about to be
        // replaced.
        int oldCount = getItemCount();
        items.clear();
        items.addAll(itemList);
        try {
            int newCount = items.size();
            if (oldCount > newCount) {
                notifyItemRangeRemoved(newCount, oldCount - newCount);
                if (lastGroupId != itemGroup.getCurrentTimeStamp()) {
                    notifyItemRangeChanged(0, newCount);
                }
            } else if (oldCount < newCount) {
                notifyItemRangeInserted(oldCount, newCount - oldCount);
                if (lastGroupId != itemGroup.getCurrentTimeStamp()) {
                    notifyItemRangeChanged(0, oldCount);
                }
            } else {
                if (lastGroupId != itemGroup.getCurrentTimeStamp()) {
                    notifyItemRangeChanged(0, newCount);
                }
            }
        } catch (Exception e) {
            // If a range notification throws, a full data-set change is sent instead.
            logging.Logger.d(e);
            notifyDataSetChanged();
        }
        // Recorded after notifying, so the comparisons above still see the previous group's
        // timestamp.
        lastGroupId = itemGroup.getCurrentTimeStamp();
    }

    /**
     * Linear scan that returns the first position with the given view type, or -1 when nothing
     * matches or the list is empty.
     */
    public int indexOfViewType(int viewType_) {
        for (int i = 0; i < getItemCount(); i++) {
            int viewType = getItemViewType(i);
            if (viewType == viewType_) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Both bounds are inclusive, and positions at or beyond the item count are skipped. For
     * example, start 3 and end 10 over 5 rows checks only positions 3 and 4. A negative start
     * reaches items.get with a negative index and throws.
     */
    public int indexOfViewTypeFrom(int viewType_, int startPosition_, int endPosition_) {
        for (int i = startPosition_; i <= endPosition_; i++) {
            if (getItemCount() > i) {
                int viewType = getItemViewType(i);
                if (viewType == viewType_) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Collects every matching position in ascending order as boxed Integers. An empty list means
     * no match.
     */
    public List positionsOfViewType(int viewType_) {
        List list = new ArrayList();
        for (int i = 0; i < getItemCount(); i++) {
            int viewType = getItemViewType(i);
            if (viewType == viewType_) {
                list.add(i);
            }
        }
        return list;
    }

    public int getItemIndexAt(int adapterPosition) {
        RecyclerItems recyclerItems = getItemAt(adapterPosition);
        return recyclerItems.getItemIndex();
    }

    /**
     * Casts the stored element. Positions outside 0 to count minus 1 throw
     * IndexOutOfBoundsException.
     */
    public RecyclerItems getItemAt(int position) {
        return (RecyclerItems) items.get(position);
    }

    /**
     * Called from onViewAttachedToWindow, and only PlaybackListener holders get extra work.
     * selectionListener first receives onItemLongPressed, then the holder's on-screen state is set
     * to selectable. When selectable is true, the holder is also passed to onViewHolderRecycled.
     * Other holders go straight to the superclass.
     */
    public void attachHolder(BaseViewHolder baseViewHolder) {
        if (baseViewHolder instanceof PlaybackListener) {
            PlaybackListener listener = (PlaybackListener) baseViewHolder;
            if (selectionListener != null) {
                selectionListener.onItemLongPressed(listener);
            }
            listener.setOnScreen(selectable);
            if (selectable) {
                if (selectionListener != null) {
                    selectionListener.onViewHolderRecycled(baseViewHolder);
                }
            }
        }
        super.onViewAttachedToWindow(baseViewHolder);
    }

    public Object getItem(int position) {
        RecyclerItems item = getItemAt(position);
        return item.getItem();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        RecyclerItems item = getItemAt(position);
        return item.getItemViewType();
    }

    /**
     * Called from onViewDetachedFromWindow. PlaybackListener holders are reported through
     * onItemSelected, then forced off screen and reset before the superclass call, whatever
     * allowSelect or selectable hold.
     */
    public void detachHolder(BaseViewHolder baseViewHolder) {
        if (baseViewHolder instanceof PlaybackListener) {
            PlaybackListener listener = (PlaybackListener) baseViewHolder;
            if (selectionListener != null) {
                selectionListener.onItemSelected(listener);
            }
            listener.setOnScreen(false);
            listener.reset();
        }
        super.onViewDetachedFromWindow(baseViewHolder);
    }

    /**
     * Lets the holder release its resources before RecyclerView reuses it.
     */
    public void recycleHolder(BaseViewHolder baseViewHolder) {
        baseViewHolder.releaseOnRecycled();
        super.onViewRecycled(baseViewHolder);
    }

    public void setListener(BestSellerCallback listener_) {
        listener = listener_;
    }

    public void setClickViewModel(ClickViewModel clickViewModel_) {
        clickViewModel = clickViewModel_;
    }

    public void setAllowSelect(boolean allowSelect_) {
        allowSelect = allowSelect_;
    }

    /**
     * Supplies the ItemCallback that receives attach, bind and detach events, and the source tag
     * that sets the flag for view types 74 to 76.
     */
    public ModuleRecyclerAdapter(ModuleViewModel moduleViewModel, WishViewModel wishViewModel, ItemCallback selectionListener_, String source) {
        this.moduleViewModel = moduleViewModel;
        this.wishViewModel = wishViewModel;
        selectionListener = selectionListener_;
        sourceTag = source;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((BaseViewHolder) holder, position);
    }

    /**
     * Steps run in this order: the on-screen state is set before bindData, analytics are bound
     * only when present, and the selection callback runs last, after the data is bound.
     */
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        RecyclerItems item = getItemAt(position);
        if (allowSelect && baseViewHolder instanceof PlaybackListener) {
            PlaybackListener listener = (PlaybackListener) baseViewHolder;
            listener.setOnScreen(selectable);
        }
        baseViewHolder.bindData(item.getItem());
        if (item.getAnalytics() != null) {
            baseViewHolder.bindAnalytics(item.getAnalytics());
        }
        if (item.getItemViewType() == 5) {
            highlightIndex = position;
        }
        if (allowSelect && selectable) {
            if (selectionListener != null) {
                selectionListener.onViewHolderRecycled(baseViewHolder);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        attachHolder((BaseViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        detachHolder((BaseViewHolder) holder);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        recycleHolder((BaseViewHolder) holder);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 20) {
            return ModuleListViewHolder.create(parent, moduleViewModel);
        } else if (viewType == 0) {
            return SectionViewHolder.create(parent, moduleViewModel);
        } else if (viewType == 1) {
            return SectionItemViewHolder4.create(parent, moduleViewModel);
        } else if (viewType == 2) {
            return DecoViewHolder2.create(parent, moduleViewModel);
        } else if (viewType == 3) {
            return BannerViewHolder.create(parent, moduleViewModel);
        } else if (viewType == 4) {
            return BannerViewHolder2.create(parent, moduleViewModel);
        } else if (viewType == 5) {
            return SortViewHolder.create(parent, moduleViewModel);
        } else if (viewType == 8) {
            return SectionGoodsCompactHolder.create(parent, moduleViewModel, wishViewModel);
        } else if (viewType == 6) {
            return SectionGoodsViewHolder.create(parent, moduleViewModel, wishViewModel);
        } else if (viewType == 10) {
            return ItemScrollHolder.create(parent, moduleViewModel, wishViewModel);
        } else if (viewType == 11) {
            return SectionGoodsViewHolder2.create(parent, moduleViewModel, wishViewModel);
        } else if (viewType == 12) {
            return new CompactListGoodsHolder(parent, moduleViewModel, wishViewModel);
        } else if (viewType == 15) {
            return MoreViewHolder.create(parent, moduleViewModel);
        } else if (viewType == 7) {
            return new EmptyViewHolder(new View(parent.getContext()));
        } else if (viewType == 17) {
            return EmptyViewHolder2.create(parent);
        } else if (viewType == 21) {
            return PlaceholderViewHolder.create(parent);
        } else if (viewType == 19) {
            // Reads the view model's apiName, so moduleViewModel must be non-null for this type.
            return SectionSearchViewHolder.create(parent, resultAdapter, moduleViewModel.apiName);
        } else if (viewType == 39) {
            return SectionGoodsHolder.create(parent, moduleViewModel, wishViewModel, null);
        } else if (viewType == 46) {
            return ListViewHolder.create(parent);
        } else if (viewType == 60) {
            // Passes the BestSellerCallback from setListener, so setListener must come before rows
            // of this type are created.
            return new BestSellerCategoryViewHolder(R.layout.model_best_seller_category, parent, listener);
        } else if (viewType == 65) {
            return SearchSectionViewHolder.create(parent, moduleViewModel, wishViewModel);
        } else if (viewType == 62) {
            return DecoSectionViewHolder.create(parent);
        } else if (viewType == 68) {
            return DecoViewHolder3.create(parent, moduleViewModel);
        } else if (viewType == 69) {
            return TimeSaleSectionViewHolder.create(parent, moduleViewModel, wishViewModel);
        } else if (viewType == 77) {
            return RenroBexAdViewHolder.create(parent, moduleViewModel);
        } else if (viewType == 78) {
            return RenroBexAdBannerImageHolder.create(parent, moduleViewModel);
        } else if (viewType == 79) {
            return CustomEmptyHolder.createHolder(parent);
        } else if (viewType == 80) {
            return new CommonLargeCategoryHolder(parent, moduleViewModel);
        } else if (viewType == 81) {
            return new CommonMediumCategoryHolder(parent, moduleViewModel);
        } else if (viewType == 82) {
            return new CommonSmallCategoryHolder(parent, moduleViewModel);
        } else if (viewType == 100) {
            return new CommonTitleHolder(parent, moduleViewModel);
        } else if (viewType == 74) {
            // The boolean is true only when sourceTag equals "beauty_hub", ignoring case.
            return new BeautySellerTitleHolder(parent, "beauty_hub".equalsIgnoreCase(sourceTag));
        } else if (viewType == 75) {
            return new BeautySellerHolder(parent, moduleViewModel, "beauty_hub".equalsIgnoreCase(sourceTag));
        } else if (viewType == 76) {
            return new BeautySellerGoodsViewHolder(parent, moduleViewModel, wishViewModel, "beauty_hub".equalsIgnoreCase(sourceTag));
        } else if (viewType == 91) {
            return new QSpecialBannerHolder(parent, moduleViewModel);
        } else if (viewType == 92) {
            return new MainBannerHolder(parent, moduleViewModel);
        } else if (viewType == 119) {
            // Needs moduleViewModel and a ClickViewModel from setClickViewModel. If either is
            // null, the row gets an empty holder instead.
            if (moduleViewModel != null && moduleViewModel != null && clickViewModel != null) {
                return new MoveItemHolder(R.layout.move_item, parent, moduleViewModel, wishViewModel, clickViewModel, sourceTag, compact);
            } else {
                return new BaseViewHolder(new View(parent.getContext())) {
                    @Override
                    public void bindData(Object item) {

                    }
                };
            }
        }
        return new BaseViewHolder(new View(parent.getContext())) {
            @Override
            public void bindData(Object item) {

            }
        };
    }

    /**
     * Stores the manager, reads the tablet flag once, and installs a lookup keyed by view type; a
     * null manager means no lookup is installed. Types 6 and 7 return 3 on tablets and 6
     * otherwise, type 11 returns 6 or 12, type 1 returns 4 or 6, and anything else returns 12.
     * Type 8 returns 6 only on a tablet whose screen size class exceeds 1, so a phone always gets
     * 12.
     */
    public void setupSpanLookup(GridLayoutManager layoutManager_, Context context) {
        layoutManager = layoutManager_;
        // Computed only here, so a later configuration change needs another call to update it.
        wideLayout = ConfigUtils.isTablet(context);
        if (layoutManager != null) {
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Reads the live list, so the lookup follows whatever group setItemGroup last
                    // applied.
                    int viewType = getItemViewType(position);
                    if (viewType == 6 || viewType == 7) {
                        return (wideLayout) ? 3 : 6;
                    } else if (viewType == 8) {
                        if (wideLayout && AppUtils.getScreenSizeClass(ContextUtils.getActivity(context)) > 1) {
                            return 6;
                        } else {
                            return 12;
                        }
                    } else if (viewType == 11) {
                        if (wideLayout) {
                            return 6;
                        } else {
                            return 12;
                        }
                    } else if ((viewType == 1)) {
                        if (wideLayout) {
                            return 4;
                        } else {
                            return 6;
                        }
                    }
                    return 12;
                }
            });
        }
    }

    /**
     * Forces every visible row to rebind, for example after setSelectable, which sends no
     * notification itself.
     */
    public void refreshAll() {
        notifyDataSetChanged();
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
}
