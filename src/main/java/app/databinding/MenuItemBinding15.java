/*
 * Abstract binding for a menu row with an icon and a name, bound to a position, a group data item
 * and a menu view model. Subclasses implement the setters. The two getters only return what was
 * last stored in the protected fields, and inflate builds the row from a fixed layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MenuItemBinding15 extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    /**
     * This is an Integer rather than an int, so null is a valid position and getPosition can
     * return it.
     */
    protected Integer mPosition;
    protected net.sytador.common.data.models.jsonentity.ContentsMainCategoryDataList.GroupData mGroupData;
    protected net.sytador.common.menu.viewmodel.MenuViewModel mViewModel;

    protected MenuItemBinding15(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView iconImage, androidx.appcompat.widget.AppCompatTextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.nameText = nameText;
    }
    public abstract void setPosition(@Nullable Integer Position);
    @Nullable
    public Integer getPosition() {
        // Returns null until a subclass's setPosition has stored a value.
        return mPosition;
    }
    public abstract void setGroupData(@Nullable net.sytador.common.data.models.jsonentity.ContentsMainCategoryDataList.GroupData GroupData);
    @Nullable
    public net.sytador.common.data.models.jsonentity.ContentsMainCategoryDataList.GroupData getGroupData() {
        return mGroupData;
    }
    public abstract void setViewModel(@Nullable net.sytador.common.menu.viewmodel.MenuViewModel ViewModel);
    @NonNull
    public static MenuItemBinding15 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MenuItemBinding15 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Casts the inflated binding; a layout that generates a different binding class would
        // throw ClassCastException here.
        return (MenuItemBinding15)ViewDataBinding.inflateInternal(inflater, 2131558642, root, attachToRoot, component);
    }
}
