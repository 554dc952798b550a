/*
 * Inflates a container layout and binds nothing, so any item routed here renders as that empty
 * container.
 */
package home.holders;

import app.databinding.ContainerBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import net.sytador.common.main.viewmodel.MainViewModel;
import net.sytador.common.shopping.search.BaseViewHolder;

public class NoOpViewHolder extends BaseViewHolder {
    private NoOpViewHolder(ContainerBinding binding, MainViewModel viewModel) {
        super(binding.getRoot());
    }

    public static NoOpViewHolder create(ViewGroup parent, MainViewModel viewModel) {
        ContainerBinding binding = ContainerBinding.inflate(LayoutInflater.from
                (parent.getContext()), parent, false);
        return new NoOpViewHolder(binding, viewModel);
    }

    @Override
    public void bindData(Object item) {
        // The cast still runs, so an item that is not a String throws ClassCastException even
        // though nothing is bound.
        bindData((String) item);
    }

    public void bindData(String item) {

    }
}
