/*
 * Binds one SectionItem and its view model into a data-binding layout. bindAnalytics sets a title
 * of the page analytics, "_" and the index, and each bind call runs executePendingBindings so a
 * recycled row updates straight away.
 */
package app.holder;

import app.databinding.SectionItemBinding7;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import net.sytador.common.data.models.module.SectionItem;
import net.sytador.common.domain.models.AnalyticsDTO;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.shopping.search.BaseViewHolder;

public class SectionItemViewHolder4 extends BaseViewHolder {

    private SectionItemBinding7 binding;

    private SectionItemViewHolder4(SectionItemBinding7 binding, ModuleViewModel viewModel) {
        super(binding.getRoot());
        this.binding = binding;
        this.binding.setViewModel(viewModel);
    }

    @SuppressWarnings("unchecked")
    public static SectionItemViewHolder4 create(ViewGroup container, ModuleViewModel viewModel) {
        SectionItemBinding7 itemBinding = SectionItemBinding7.inflate(LayoutInflater.from(container.getContext()), container, false);
        return new SectionItemViewHolder4(itemBinding, viewModel);
    }

    @Override
    public void bindAnalytics(AnalyticsDTO analytics) {
        String pageAnalytics = analytics == null ? null : analytics.combinePageAnalytics();
        // A missing index counts as 0, giving "home_0", and absent analytics give "null_0".
        int index = analytics!=null && analytics.getIndex()!=null ? analytics.getIndex() : 0;

        binding.setTitle(pageAnalytics +"_"+ index);
        binding.executePendingBindings();
    }

    @Override
    public void bindData(Object dataSet) {
        // The data must be a SectionItem, or the cast throws.
        bindSectionItem((SectionItem) dataSet);
    }

    public void bindSectionItem(SectionItem sectionItem) {
        binding.setSectionItem(sectionItem);
        binding.executePendingBindings();
    }
}
