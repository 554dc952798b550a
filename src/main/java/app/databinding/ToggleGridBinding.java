/*
 * Abstract binding for a two-sided row. Each side has a LinearLayout container and an included
 * NewGoodsItemBinding, and one nullable Boolean toggle is the bound variable. Instances come from
 * the inflate methods, and a concrete subclass implements setToggled.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ToggleGridBinding extends ViewDataBinding {

    /**
     * itemOne and itemTwo have the same type, so their positions in the constructor alone
     * decide which side each one binds.
     */
    @NonNull
    public final NewGoodsItemBinding itemOne;
    @NonNull
    public final LinearLayout leftContainer;
    @NonNull
    public final NewGoodsItemBinding itemTwo;
    @NonNull
    public final LinearLayout rightContainer;
    /**
     * Null until setToggled stores a value, and isToggled returns the boxed value as is, so
     * callers that unbox it must check for null first.
     */
    @Nullable
    protected java.lang.Boolean mToggled;

    protected ToggleGridBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NewGoodsItemBinding itemOne
        , LinearLayout leftContainer
        , NewGoodsItemBinding itemTwo
        , LinearLayout rightContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemOne = itemOne;
        this.leftContainer = leftContainer;
        this.itemTwo = itemTwo;
        this.rightContainer = rightContainer;
    }
    public static ToggleGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ToggleGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {

        // Inflates a fixed layout resource, and the cast throws ClassCastException if that
        // layout's binding is not a ToggleGridBinding.
        return (ToggleGridBinding) ViewDataBinding.inflateInternal(inflater, 2131558843, root, attachToRoot, bindingComponent);
    }
    public abstract void setToggled(@Nullable java.lang.Boolean Toggled);

    @Nullable
    public java.lang.Boolean isToggled() {
        return mToggled;
    }
}
