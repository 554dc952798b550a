/*
 * Data-bound holder for one category entry. The view model is set once when the binding is built,
 * while the count and the category data change on every bind.
 */
package net.sytador.common.menu.holders;

import app.databinding.CategoryMenuBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import net.sytador.common.data.models.jsonentity.ContentsMainCategoryDataList;
import net.sytador.common.menu.viewmodel.MenuViewModel;
import net.sytador.common.shopping.search.BaseViewHolder;

public class CategoryHolder extends BaseViewHolder<ContentsMainCategoryDataList.GdlcData> {
    private CategoryMenuBinding mBinding;

    public CategoryHolder(CategoryMenuBinding binding, MenuViewModel model) {
        super(binding.getRoot());
        mBinding = binding;
        mBinding.setMenuViewModel(model);
    }

    public static CategoryHolder newInstance(ViewGroup parent, MenuViewModel model) {
        CategoryMenuBinding binding = CategoryMenuBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CategoryHolder(binding, model);
    }

    /**
     * MenuAdapter passes the row's item index here before it calls bindData.
     */
    public void bindIndex(int count) {
        mBinding.setCount(count);
    }

    @Override
    public void bindData(ContentsMainCategoryDataList.GdlcData data) {
        mBinding.setCategoryData(data);
        // Applies the new variables at once rather than on the next frame, so a recycled row does
        // not briefly show the previous entry.
        mBinding.executePendingBindings();
    }
}
