/*
 * Keeps the deco row's three texts and its more button in final fields, each set once in the
 * constructor, along with the DecoData item read through getItem. setItem is left for the subclass
 * to implement.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.R;
import net.sytador.common.data.models.module.DecoData;

/**
 * Base of the deco row with a more button (deco_item): the views DecoItemBinding passes in, in its
 * order, and the bound item.
 */
public abstract class DecoItemBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView valueView;
    @NonNull
    public final TextView subTitleView;
    @NonNull
    public final TextView labelView;
    /**
     * Typed as a plain View, so any view the layout puts in this slot can serve as the button, and
     * callers attach listeners without a cast.
     */
    @NonNull
    public final View moreButton;

    @Nullable
    protected DecoData item;

    protected DecoItemBindingBase(Object bindingComponent, View root, int localFieldCount,
            TextView valueView, TextView subTitleView, TextView labelView, View moreButton) {
        super(bindingComponent, root, localFieldCount);
        this.valueView = valueView;
        this.subTitleView = subTitleView;
        this.labelView = labelView;
        this.moreButton = moreButton;
    }

    public abstract void setItem(@Nullable DecoData item);

    @Nullable
    public DecoData getItem() {
        return item;
    }

    /**
     * Inflation goes through DataBindingUtil, which picks the binding class registered for
     * deco_item. The result is cast to this type on return, so a layout bound by another class
     * fails with ClassCastException.
     */
    @NonNull
    public static DecoItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.deco_item, root, attachToRoot);
    }
}
