/*
 * Abstract binding for a small item layout made of a root ConstraintLayout, an ImageView and a
 * TextView, carrying one FilterItemData variable. The static inflate methods create it from a
 * fixed layout resource, falling back to the default binding component. The constructor stores the
 * views its subclass has located. The setter is abstract, and the getter returns the protected
 * field, null until a subclass assigns it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.searchresult.FilterItemData;

public abstract class FilterItemBinding13 extends ViewDataBinding {

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;

    // variables
    protected FilterItemData filterItemData;

    /**
     * Argument order matches the field order, and the three views have different types, so a
     * misordered call fails to compile.
     */
    protected FilterItemBinding13(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout rootLayout
            , ImageView iconImage
            , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @NonNull
    public static FilterItemBinding13 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses DataBindingUtil's default component, which may be null.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FilterItemBinding13 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The cast relies on that layout resource producing a FilterItemBinding13 subclass;
        // attachToParent decides whether the inflated root is added to parent.
        return (FilterItemBinding13) inflateInternal(inflater, 2131558658, parent, attachToParent, component);
    }

    @Nullable
    public FilterItemData getFilterItemData() {
        return filterItemData;
    }

    public abstract void setFilterItemData(@Nullable FilterItemData filterItemData);
}
