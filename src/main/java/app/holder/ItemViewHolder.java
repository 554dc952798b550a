/*
 * Shows one SectionItem through an inflated SectionBinding5 layout that also holds the shared
 * ModuleViewModel. Instances come only from create; bindData or bindItem set the item, and
 * bindAnalytics sets the title.
 */
package app.holder;

import app.databinding.SectionBinding5;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import net.sytador.common.data.models.module.SectionItem;
import net.sytador.common.domain.models.AnalyticsDTO;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.shopping.search.BaseViewHolder;

public class ItemViewHolder extends BaseViewHolder {

    private SectionBinding5 binding;


    private ItemViewHolder(SectionBinding5 binding, ModuleViewModel model) {
        super(binding.getRoot());

        this.binding = binding;
        binding.setModuleViewModel(model);
    }

    public static ItemViewHolder create(ViewGroup parent, ModuleViewModel model) {
        SectionBinding5 binding = SectionBinding5.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new ItemViewHolder(binding, model);
    }

    @Override
    public void bindAnalytics(@Nullable AnalyticsDTO analytics) {
        // Missing analytics still give a title. Null analytics gives "null_0", and a null index
        // becomes 0, while page "home" with index 3 gives "home_3".
        String pageAnalytic = analytics == null? null: analytics.combinePageAnalytics();
        int index = analytics != null && analytics.getIndex() != null? analytics.getIndex(): 0;

        binding.setTitle(pageAnalytic + "_" + index);
        // Applies the binding at once instead of on the next frame, so the new title is in place
        // before the row is drawn.
        binding.executePendingBindings();
    }

    @Override
    public void bindData(Object data) {
        // Data that is not a SectionItem fails here with a ClassCastException.
        bindItem((SectionItem) data);
    }

    public void bindItem(SectionItem item) {
        binding.setSectionItem(item);
        binding.executePendingBindings();
    }
}
