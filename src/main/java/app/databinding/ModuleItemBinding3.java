/*
 * Abstract binding for a layout holding two included CatalogItemBinding objects, two LinearLayouts
 * and a View. The static inflate methods build it from a fixed layout resource, with the default
 * or a given binding component. The constructor stores the views and nested bindings its subclass
 * supplies. The protected variables hold item state and view models. The setters shown are
 * abstract, and getText is the only getter.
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

import net.sytador.common.data.models.goods.LorveTorItem;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.WishViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class ModuleItemBinding3 extends ViewDataBinding {

    // views
    @NonNull
    public final CatalogItemBinding leftItem;
    @NonNull
    public final LinearLayout leftContainer;
    /**
     * leftItem and rightItem are bindings of included layouts, not views; their views are reached
     * through their own fields.
     */
    @NonNull
    public final CatalogItemBinding rightItem;
    @NonNull
    public final LinearLayout rightContainer;
    @NonNull
    public final View divider;

    // variables
    protected boolean mIsChecked;
    /**
     * These variables are protected and unassigned in this class: primitives start at false or 0,
     * and references at null, until a subclass writes them.
     */
    protected int mPosition;
    protected String mText;
    protected ModuleViewModel mModuleViewModel;
    protected WishViewModel mWishViewModel;
    protected ClickViewModel mClickViewModel;
    protected ClickVMEvent mClickEvent;
    protected LorveTorItem mGoodsItem;
    protected String mTitle;
    protected String mSubtitle;
    protected boolean mIsVisible;

    /**
     * The two CatalogItemBinding arguments share a type, so swapping leftItem and rightItem would
     * compile; position alone decides which is which.
     */
    protected ModuleItemBinding3(Object component, View root, int localFieldCount
            , CatalogItemBinding leftItem
            , LinearLayout leftContainer
            , CatalogItemBinding rightItem
            , LinearLayout rightContainer
            , View divider
    ) {
        super(component, root, localFieldCount);

        this.leftItem = leftItem;
        this.leftContainer = leftContainer;
        this.rightItem = rightItem;
        this.rightContainer = rightContainer;
        this.divider = divider;
    }

    @NonNull
    public static ModuleItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses DataBindingUtil's default component, which may be null.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ModuleItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The cast assumes that layout resource produces a ModuleItemBinding3 subclass.
        return (ModuleItemBinding3) inflateInternal(inflater, 2131558631, parent, attachToParent, component);
    }

    @Nullable
    public String getText() {
        // Returns mText as held, which is null until a subclass assigns it.
        return mText;
    }

    public abstract void setVisible(boolean visible);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setTitle(@Nullable String title);

    public abstract void setChecked(boolean isChecked);

    public abstract void setText(@Nullable String text);

    public abstract void setPosition(int position);
}
