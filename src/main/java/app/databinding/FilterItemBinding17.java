/*
 * Abstract binding for a filter item layout with two image views, a ConstraintLayout root and a
 * title text view, bound to one nullable FilterItemData. The static inflate methods create it from
 * one fixed layout resource, and a concrete subclass implements setFilterItem.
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

import com.google.android.material.imageview.ShapeableImageView;

import net.sytador.common.data.models.searchresult.FilterItemData;

public abstract class FilterItemBinding17 extends ViewDataBinding {

    @NonNull
    public final ImageView image;
    @NonNull
    public final ShapeableImageView imageView;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView title;
    @Nullable
    protected FilterItemData mFilterItem;

    protected FilterItemBinding17(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , ShapeableImageView imageView
        , ConstraintLayout root
        , TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.imageView = imageView;
        this.root = root;
        this.title = title;
    }
    public static FilterItemBinding17 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {

        // Delegates to the four-argument form, passing DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FilterItemBinding17 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {

        // inflateInternal inflates the fixed layout and returns its binding, and the cast throws
        // ClassCastException if that binding is not a FilterItemBinding17. With attachToRoot true
        // the new view is added to root; otherwise root only supplies layout parameters.
        return (FilterItemBinding17) ViewDataBinding.inflateInternal(inflater, 2131558661, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public FilterItemData getFilterItem() {
        return mFilterItem;
    }

    public abstract void setFilterItem(@Nullable FilterItemData FilterItem);
}
