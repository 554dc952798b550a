package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a brand row with images, labels, a goods list and a divider, plus eleven bindable
 * variables.
 */
public abstract class RenroBexBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.widget.ImageView brandImage;
    @androidx.annotation.NonNull
    public final android.widget.TextView brandLabel;
    @androidx.annotation.NonNull
    public final android.widget.ImageView badgeImage;
    @androidx.annotation.NonNull
    public final android.widget.TextView brandName;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView goodsList;
    @androidx.annotation.NonNull
    public final android.view.View divider;
    // variables
    @androidx.annotation.Nullable
    protected java.lang.String mBrandCode;
    @androidx.annotation.Nullable
    protected net.sytador.common.module.viewmodel.ModuleViewModel mViewModel;
    @androidx.annotation.Nullable
    protected net.sytador.common.domain.models.module.RenroBexItemViewObject mBrandItem;
    @androidx.annotation.Nullable
    protected java.lang.String mBrandName;
    /**
     * mImageUrl, mLinkUrl and mClickEvent have no setter declared here, so only subclasses can
     * assign them.
     */
    @androidx.annotation.Nullable
    protected java.lang.String mImageUrl;
    @androidx.annotation.Nullable
    protected java.lang.String mLinkUrl;
    /**
     * mPosition stays 0, and mIsSelected and mShowDivider stay false, until a setter assigns them.
     */
    protected int mPosition;
    protected boolean mIsSelected;
    @androidx.annotation.Nullable
    protected java.lang.String mTitle;
    @androidx.annotation.Nullable
    protected net.sytador.common.main.viewmodel.ClickVMEvent mClickEvent;
    protected boolean mShowDivider;

    protected RenroBexBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView brandImage, android.widget.TextView brandLabel, android.widget.ImageView badgeImage
        , android.widget.TextView brandName, androidx.recyclerview.widget.RecyclerView goodsList, android.view.View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brandImage = brandImage;
        this.brandLabel = brandLabel;
        this.badgeImage = badgeImage;
        this.brandName = brandName;
        this.goodsList = goodsList;
        this.divider = divider;
    }
    /**
     * Each setter is implemented by a subclass. Every object parameter accepts null.
     */
    public abstract void setBrandCode(@Nullable java.lang.String brandCode);
    public abstract void setBrandName(@Nullable java.lang.String brandName);
    public abstract void setIsSelected(boolean isSelected);
    public abstract void setShowDivider(boolean showDivider);
    public abstract void setBrandItem(@Nullable net.sytador.common.domain.models.module.RenroBexItemViewObject brandItem);
    public abstract void setTitle(@Nullable java.lang.String title);
    public abstract void setPosition(int position);
    public abstract void setViewModel(@Nullable net.sytador.common.module.viewmodel.ModuleViewModel viewModel);
    // variable values
    @Nullable
    public net.sytador.common.domain.models.module.RenroBexItemViewObject getBrandItem() {
        return mBrandItem;
    }
    @NonNull
    public static RenroBexBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RenroBexBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // The id selects the layout to inflate. The cast holds only while that layout's binding
        // extends this class; otherwise it throws ClassCastException.
        return (RenroBexBinding) ViewDataBinding.inflateInternal(inflater, 2131558624, root, attachToRoot, component);
    }

}
