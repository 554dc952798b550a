/*
 * Shows one decoration section row through DecoItemBinding2. bindDeco hands the DecoData to
 * setDeco and flushes the bindings immediately, so the row is complete before layout.
 * bindAnalytics does nothing but flush pending bindings.
 */
package app.holder;

import app.databinding.DecoItemBinding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import net.sytador.common.data.models.module.DecoData;
import net.sytador.common.domain.models.AnalyticsDTO;
import net.sytador.common.shopping.search.BaseViewHolder;

public class DecoSectionViewHolder extends BaseViewHolder {
    private DecoItemBinding2 binding;

    public DecoSectionViewHolder(DecoItemBinding2 binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static DecoSectionViewHolder create(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new DecoSectionViewHolder(DecoItemBinding2.inflate(layoutInflater, parent, false));
    }

    @Override
    public void bindAnalytics(AnalyticsDTO analytics) {
        if(analytics != null) {
            analytics.combinePageAnalytics();
        }
        binding.executePendingBindings();
    }

    @Override
    public void bindData(Object data) {
        // Data must be DecoData, or the cast throws ClassCastException.
        bindDeco((DecoData) data);
    }

    public void bindDeco(DecoData data) {
        // The immediate flush keeps a recycled row from showing its previous section for a frame.
        binding.setDeco(data);
        binding.executePendingBindings();
    }

}
