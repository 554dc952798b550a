/*
 * Binds a DecoData decoration block and its view model into a data-binding layout, and sets an
 * analytics title of the page analytics followed by "_title", which becomes "null_title" when
 * analytics are absent.
 */
package app.holder;

import app.databinding.DecoBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import net.sytador.common.data.models.module.DecoData;
import net.sytador.common.domain.models.AnalyticsDTO;
import net.sytador.common.module.viewmodel.ModuleViewModel;
import net.sytador.common.shopping.search.BaseViewHolder;

public class DecoViewHolder2 extends BaseViewHolder {
    private DecoBinding binding;

    public DecoViewHolder2(DecoBinding binding, ModuleViewModel viewModel) {
        super(binding.getRoot());
        this.binding = binding;
        binding.setViewModel(viewModel);
    }

    public static DecoViewHolder2 create(ViewGroup container, ModuleViewModel viewModel) {
        DecoBinding decoItemBinding = DecoBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        return new DecoViewHolder2(decoItemBinding, viewModel);
    }

    @Override
    public void bindAnalytics(AnalyticsDTO analytics) {

        String pageAnalytics = analytics==null ? null :analytics.combinePageAnalytics();

        binding.setTitle(pageAnalytics +"_title");
        binding.executePendingBindings();
    }

    @Override
    public void bindData(Object dataSet) {
        // Any data that is not a DecoData throws a ClassCastException here.
        bindDecoData((DecoData) dataSet);
    }

    public void bindDecoData(DecoData decoData) {
        binding.setDecoData(decoData);
        // Applies the bindings at once, so the views show the new data before the next layout.
        binding.executePendingBindings();
    }
}
