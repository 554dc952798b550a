/*
 * Base binding for a brand row. It exposes six views as public finals and keeps the row's state in
 * protected fields. Nine abstract setters cover the variables a subclass must bind; clickEvent and
 * brandTitle have no setter and are reached only through their fields. Five getters return the
 * stored values, and the inflate overloads build the binding from a fixed layout, with or without
 * an explicit component.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a brand row with images, labels, a goods list and an arrow, plus eleven bindable
 * variables.
 */
public abstract class RenroBexBinding extends ViewDataBinding {

    // views, in the order RenroBexBinding2 passes them
    @androidx.annotation.NonNull
    public final android.widget.ImageView brandImage;
    @androidx.annotation.NonNull
    public final android.widget.TextView brandNameView;
    @androidx.annotation.NonNull
    public final android.widget.ImageView badgeImage;
    @androidx.annotation.NonNull
    public final android.widget.TextView brandSubtitleView;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView productList;
    @androidx.annotation.NonNull
    public final android.view.View rightArrow;
    // variables, as RenroBexBinding2 reads and writes them
    @androidx.annotation.Nullable
    protected net.sytador.common.domain.models.module.RenroBexItemViewObject brandItem;
    /**
     * Primitive variables start at 0 and false, so an unset row reads position 0, unselected and
     * not wished.
     */
    protected int position;
    /**
     * With no setter for this or brandTitle, only subclasses and this package can assign them.
     */
    @androidx.annotation.Nullable
    protected net.sytador.common.main.viewmodel.ClickVMEvent clickEvent;
    protected boolean selected;
    @androidx.annotation.Nullable
    protected java.lang.String brandTitle;
    @androidx.annotation.Nullable
    protected java.lang.String brandTag;
    @androidx.annotation.Nullable
    protected java.lang.String brandName;
    @androidx.annotation.Nullable
    protected java.lang.String brandSubtitle;
    @androidx.annotation.Nullable
    protected net.sytador.common.module.viewmodel.ModuleViewModel viewModel;
    @androidx.annotation.Nullable
    protected java.lang.String brandImageUrl;
    protected boolean wished;

    protected RenroBexBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView brandImage, android.widget.TextView brandNameView, android.widget.ImageView badgeImage
        , android.widget.TextView brandSubtitleView, androidx.recyclerview.widget.RecyclerView productList, android.view.View rightArrow
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brandImage = brandImage;
        this.brandNameView = brandNameView;
        this.badgeImage = badgeImage;
        this.brandSubtitleView = brandSubtitleView;
        this.productList = productList;
        this.rightArrow = rightArrow;
    }

    public abstract void setBrandItem(@Nullable net.sytador.common.domain.models.module.RenroBexItemViewObject brandItem);

    /**
     * position and selected have setters but no getters here, while wished has both.
     */
    public abstract void setPosition(int position);

    public abstract void setSelected(boolean selected);

    public abstract void setBrandTag(@Nullable java.lang.String brandTag);

    public abstract void setBrandName(@Nullable java.lang.String brandName);

    public abstract void setBrandSubtitle(@Nullable java.lang.String brandSubtitle);

    public abstract void setViewModel(@Nullable net.sytador.common.module.viewmodel.ModuleViewModel viewModel);

    public abstract void setBrandImageUrl(@Nullable java.lang.String brandImageUrl);

    public abstract void setWished(boolean wished);

    // variable values
    @Nullable
    public net.sytador.common.domain.models.module.RenroBexItemViewObject getBrandItem() {
        // Getters return the stored field with no copy or fallback, so a reference never set reads
        // null.
        return brandItem;
    }

    @Nullable
    public java.lang.String getBrandName() {
        return brandName;
    }

    @Nullable
    public java.lang.String getBrandSubtitle() {
        return brandSubtitle;
    }

    @Nullable
    public java.lang.String getBrandImageUrl() {
        return brandImageUrl;
    }

    public boolean isWished() {
        // Reads the field directly; it is false until assigned.
        return wished;
    }

    @NonNull
    public static RenroBexBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the four-argument overload takes an explicit one instead.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RenroBexBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // inflateInternal inflates the fixed layout and returns its binding, and the cast needs
        // that binding to be a RenroBexBinding. With attachToRoot true and a non-null root, the
        // view is added to root.
        return (RenroBexBinding) ViewDataBinding.inflateInternal(inflater, 2131558624, root, attachToRoot, component);
    }

}
