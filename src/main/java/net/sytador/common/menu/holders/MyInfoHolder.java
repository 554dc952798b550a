/*
 * Data-bound holder for a MenuCountData. The view model and the ConfigManager singleton are set
 * once on the binding, and each bind swaps in new count data.
 */
package net.sytador.common.menu.holders;

import app.databinding.MenuItemBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.util2.ConfigManager;

import net.sytador.common.menu.data.MenuCountData;
import net.sytador.common.menu.viewmodel.MenuViewModel;
import net.sytador.common.shopping.search.BaseViewHolder;

public class MyInfoHolder extends BaseViewHolder<MenuCountData> {
    private MenuItemBinding mBinding;

    private MyInfoHolder(MenuItemBinding binding, MenuViewModel model) {
        super(binding.getRoot());
        mBinding = binding;
        mBinding.setMenuViewModel(model);
        mBinding.setMenuSection(ConfigManager.getInstance());
    }

    public static MyInfoHolder newInstance(ViewGroup parent, MenuViewModel model) {
        MenuItemBinding binding = MenuItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyInfoHolder(binding, model);
    }

    @Override
    public void bindData(MenuCountData data) {
        mBinding.setCountData(data);
        // Runs the binding now so the new counts appear in this layout pass rather than on the
        // next frame.
        mBinding.executePendingBindings();
    }
}
