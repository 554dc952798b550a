/*
 * Fixed menu row. The constructor sets the ConfigManager singleton, the view model, the title text
 * from a string resource and a fixed relative path as the menu title. bindData ignores its
 * argument, so every bind leaves the same content.
 */
package net.sytador.common.menu.holders;

import app.databinding.MenuBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.util2.ConfigManager;

import net.sytador.common.R;
import net.sytador.common.menu.viewmodel.MenuViewModel;
import net.sytador.common.shopping.search.BaseViewHolder;

public class OtherHolder extends BaseViewHolder<String> {

    public OtherHolder(MenuBinding binding, MenuViewModel model) {
        super(binding.getRoot());
        binding.setMenuItem(ConfigManager.getInstance());
        binding.setViewModel(model);
        binding.executePendingBindings();
        binding.titleText.setText(R.string.menu_beat);
        // Set after executePendingBindings, so this value reaches the views on the next scheduled
        // binding pass.
        binding.setMenuTitle("/gmkt.inc/Mobile/Square/SquareSearchList.aspx?cix=0&type=AU&sort=INL");
    }

    public static OtherHolder newInstance(ViewGroup parent, MenuViewModel model) {
        MenuBinding binding = MenuBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OtherHolder(binding, model);
    }

    @Override
    public void bindData(String item) {
    }
}
