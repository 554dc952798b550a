/*
 * Shows section items in a RecyclerView, either as category image cards or as plain item rows.
 * summitList picks one view type for the whole list and then hands the list to an AsyncListDiffer,
 * which computes the changes and notifies this adapter. The item count and binding both read the
 * differ's current list, and each bound holder also gets its own analytics copy tagged with its
 * position. The view model and login flag from the constructor are passed on to the holders this
 * adapter creates.
 */
package app.module.adapter;

import app.binding.adapter.SectionItemDiffCallback;
import app.holder.CategoryViewHolder3;
import app.holder.ItemViewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.sytador.common.data.models.module.SectionItem;
import net.sytador.common.domain.models.AnalyticsDTO;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public class ModuleAdapter extends RecyclerView.Adapter {
    /**
     * Arbitrary type codes: only their being distinct matters, because getItemViewType returns one
     * of them and onCreateViewHolder branches on it.
     */
    private final int viewTypeImage = 1000;
    private final int viewTypeDefault = 1001;
    private AnalyticsDTO analytics;
    private ModuleViewModel viewModel;
    private boolean isLoggedIn;
    /**
     * Diffs with SectionItemDiffCallback and posts the updates to this adapter, so list changes go
     * through summitList rather than by mutating a list that was already submitted.
     */
    private AsyncListDiffer differ = new AsyncListDiffer<>(this, new SectionItemDiffCallback());
    private int viewType;

    public ModuleAdapter(Context context, ModuleViewModel moduleViewModel, boolean isLoggedIn) {
        viewModel = moduleViewModel;
        this.isLoggedIn = isLoggedIn;
    }

    public void setAnalytics(AnalyticsDTO analytics) {
        this.analytics = analytics;
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the type chosen at the last summitList, so one list never mixes
        // image cards and plain rows.
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (viewType == viewTypeImage) {
            CategoryViewHolder3 holder_ = (CategoryViewHolder3) holder;
            // The image holder receives the whole current list plus the position, while the plain
            // holder below receives only its own item.
            holder_.bindData(differ.getCurrentList(), position);
            // A new AnalyticsDTO is made on each bind to carry this position; if no analytics were
            // set, the holder gets null.
            holder_.bindAnalytics(analytics == null ? null : new AnalyticsDTO(analytics.getPageName(), analytics.getAnalytics(), position, analytics.getDescriptions()));
        } else {
            ItemViewHolder holder_ = (ItemViewHolder) holder;
            holder_.bindItem((SectionItem) differ.getCurrentList().get(position));
            holder_.bindAnalytics(analytics == null ? null : new AnalyticsDTO(analytics.getPageName(), analytics.getAnalytics(), position, analytics.getDescriptions()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeImage) {
            return CategoryViewHolder3.create(parent, viewModel, isLoggedIn);
        } else {
            return ItemViewHolder.create(parent, viewModel);
        }
    }

    public void summitList(List items) {
        // An empty list takes the default view type, and a first item that is not a
        // SectionItem throws ClassCastException.
        viewType = items.isEmpty() || TextUtils.isEmpty(((SectionItem) items.get(0)).getImageDefault()) ? viewTypeDefault : viewTypeImage;
        // The view type changes at once, while the differ applies the new contents asynchronously.
        differ.submitList(items);
    }
}
