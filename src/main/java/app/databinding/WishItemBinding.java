/*
 * Declares the views and variables of a two-entry wish row. The views are two nested bindings and
 * their wrapping layouts. The variables are an item, three view models, price text, label, title,
 * position, click event, and wished and visible flags. Only setWished and setPriceText are
 * declared as abstract setters, so subclasses write the other variables directly. The inflate
 * overloads build the binding from a fixed layout.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for two wish entries side by side. Each entry is a nested InterestItemBinding inside its own
 * LinearLayout.
 */
public abstract class WishItemBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final InterestItemBinding leftWishView;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout leftWishViewLayout;
    @androidx.annotation.NonNull
    public final InterestItemBinding rightWishView;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rightWishViewLayout;
    // variables
    @androidx.annotation.Nullable
    protected net.sytador.common.data.models.goods.LorveTorItem mItem;
    @androidx.annotation.Nullable
    protected net.sytador.common.main.viewmodel.ClickViewModel mClickViewModel;
    @androidx.annotation.Nullable
    protected net.sytador.common.module.viewmodel.ModuleViewModel mViewModel;
    @androidx.annotation.Nullable
    protected net.sytador.common.module.WishViewModel mWishViewModel;
    @androidx.annotation.Nullable
    protected java.lang.String mPriceText;
    @androidx.annotation.Nullable
    protected java.lang.String mLabel;
    /**
     * Primitives default to 0 and false until set, unlike the nullable references above.
     */
    protected int mPosition;
    protected boolean mWished;
    protected boolean mVisible;
    @androidx.annotation.Nullable
    protected java.lang.String mTitle;
    @androidx.annotation.Nullable
    protected net.sytador.common.main.viewmodel.ClickVMEvent mClickEvent;

    protected WishItemBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , InterestItemBinding leftWishView, android.widget.LinearLayout leftWishViewLayout
        , InterestItemBinding rightWishView, android.widget.LinearLayout rightWishViewLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftWishView = leftWishView;
        this.leftWishViewLayout = leftWishViewLayout;
        this.rightWishView = rightWishView;
        this.rightWishViewLayout = rightWishViewLayout;
    }
    /**
     * No getters are declared, so reading these variables needs subclass or package access.
     */
    public abstract void setWished(boolean wished);
    public abstract void setPriceText(@Nullable java.lang.String priceText);
    @NonNull
    public static WishItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, which may be null, to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WishItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // The cast throws ClassCastException if the inflated layout yields another binding class.
        // With attachToRoot true and a non-null root, the view is added to root.
        return (WishItemBinding) ViewDataBinding.inflateInternal(inflater, 2131558677, root, attachToRoot, component);
    }

}
