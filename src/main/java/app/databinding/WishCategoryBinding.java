/*
 * Abstract binding for a wish category row. It keeps a divider view and a name text view, plus one
 * @Bindable WishCategory whose abstract setCategory a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.domain.models.wish.WishCategory;

public abstract class WishCategoryBinding extends ViewDataBinding {

    public final View divider;

    public final TextView nameText;

    @Bindable
    protected WishCategory category;

    protected WishCategoryBinding(Object bindingComponent, View root, int localFieldCount, View divider, TextView nameText) {
            super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.nameText = nameText;
    }
    public abstract void setCategory(WishCategory category);
}
