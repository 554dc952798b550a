/*
 * Binds a home section header whose label is fixed to "home_action" and whose value is the scheme
 * string passed in as the title.
 */
package home.holders;

import app.databinding.MainHeaderBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import net.sytador.common.main.viewmodel.MainViewModel;
import net.sytador.common.shopping.search.BaseViewHolder;

import app.util2.ConfigManager;

public class HomeActionViewHolder extends BaseViewHolder {

    private MainHeaderBinding binding;

    private HomeActionViewHolder(MainHeaderBinding binding, MainViewModel viewModel) {
        super(binding.getRoot());

        binding.setLabel("home_action");
        binding.setViewModel(viewModel);
        this.binding = binding;
    }

    public static HomeActionViewHolder create(ViewGroup parent, MainViewModel viewModel) {
        MainHeaderBinding binding = MainHeaderBinding.inflate(LayoutInflater.from
                (parent.getContext()), parent, false);
        return new HomeActionViewHolder(binding, viewModel);
    }

    @Override
    public void bindData(Object item) {
        bindData((String) item);
    }

    public void bindData(String title) {

        // The subtitle key is picked by exact match. The one-day-chance scheme and the configured
        // QSpecial scheme each get a "more" button label. Any other title clears the subtitle, so
        // a recycled header doesn't keep the old one.
        if ("qoo10://GetOneDayChanceMobileAPI".equals(title)) {
            binding.setSubtitle("home_main_oneDayChance_more_button");
        } else if (ConfigManager.getInstance().getQSpecialScheme().equals(title)) {
            binding.setSubtitle("home_main_qSpecial_more_button");
        } else {
            binding.setSubtitle(null);
        }

        binding.setValue(title);

        // Applies the bindings at once, so the recycled view shows the new title before layout.
        binding.executePendingBindings();
    }
}
