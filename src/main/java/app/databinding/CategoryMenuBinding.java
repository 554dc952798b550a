/*
 * Abstract binding for a menu category layout with three bindable values: a category data item,
 * the menu view model and a boxed count, each written through an abstract setter. The static
 * inflate methods build it from a fixed layout resource; the three-argument form supplies the
 * default binding component and delegates to the four-argument one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.jsonentity.ContentsMainCategoryDataList;
import net.sytador.common.menu.viewmodel.MenuViewModel;

public abstract class CategoryMenuBinding extends ViewDataBinding {
    @Bindable
    protected ContentsMainCategoryDataList.GdlcData categoryData;
    @Bindable
    protected MenuViewModel menuViewModel;
    @Bindable
    protected Integer count;


    public abstract void setCount(@Nullable Integer Count);

    protected CategoryMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setCategoryData(@Nullable ContentsMainCategoryDataList.GdlcData CategoryData);

    public abstract void setMenuViewModel(@Nullable MenuViewModel MenuViewModel);

    @NonNull
    public static CategoryMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CategoryMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the given layout resource into root, attaching it only when
        // attachToRoot is true, and returns the binding for that layout cast to this type; the
        // cast fails at runtime if the layout is bound to a different class.
        return (CategoryMenuBinding) ViewDataBinding.<CategoryMenuBinding>inflateInternal(inflater, 2131558646, root, attachToRoot, bindingComponent);
    }
}
