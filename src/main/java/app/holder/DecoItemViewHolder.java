/*
 * Shows one decoration row through DecoItemBinding4. bindDeco sets the DecoData and flushes the
 * bindings at once, so the row already has its content when it is measured. bindAnalytics only
 * flushes pending bindings.
 */
package app.holder;

import app.databinding.DecoItemBinding4;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import net.sytador.common.data.models.module.DecoData;
import net.sytador.common.domain.models.AnalyticsDTO;
import net.sytador.common.shopping.search.BaseViewHolder;

public class DecoItemViewHolder extends BaseViewHolder {

    private DecoItemBinding4 binding;

    public DecoItemViewHolder(DecoItemBinding4 binding) {
        super(binding.getRoot());

        this.binding = binding;
    }

    public static DecoItemViewHolder create(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new DecoItemViewHolder(DecoItemBinding4.inflate(layoutInflater, parent, false));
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
        // The cast requires DecoData; any other type throws ClassCastException.
        bindDeco((DecoData) data);
    }


    /**
     * Without executePendingBindings the new data would appear only on the next frame, after the
     * row was laid out.
     */
    public void bindDeco(DecoData data) {
        binding.setDecoData(data);
        binding.executePendingBindings();
    }
}
