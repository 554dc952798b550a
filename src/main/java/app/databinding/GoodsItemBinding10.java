/*
 * Abstract binding for a goods list item. It holds the item's views, the nested binding of an
 * included panel and nine @Bindable inputs, while a subclass implements the setters that store
 * those inputs and update the views. Callers get an instance through inflate, set the goods item,
 * view model and other inputs, and the data binding framework then rebinds. Each getter returns
 * whatever the subclass last stored, so before any setter runs it yields null for object fields
 * and false for booleans.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.views.BorderImageView;

public abstract class GoodsItemBinding10 extends ViewDataBinding {
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final android.widget.LinearLayout container;
    /**
     * A nested binding for an included layout, not a view, so the views inside it are reached
     * through its own fields.
     */
    @NonNull
    public final ListPanelBinding2 badgeView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final BorderImageView imageView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final ImageView flagView;
    @NonNull
    public final TextView stockView;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView extraView;
    /**
     * Written through setGoods, whose name differs from the field's.
     */
    @Bindable
    protected net.sytador.common.domain.models.goods.SectionGoodsItemViewObject goodsItem;
    @Bindable
    protected net.sytador.common.module.viewmodel.ModuleViewModel viewModel;
    @Bindable
    protected String label;
    @Bindable
    protected Integer index;
    @Bindable
    protected String subtitle;
    @Bindable
    protected boolean selected;
    @Bindable
    protected ClickVMEvent clickEvent;
    @Bindable
    protected boolean enabled;
    /**
     * No setter for this field is declared in this class.
     */
    @Bindable
    protected boolean highlighted;

    protected GoodsItemBinding10(Object _bindingComponent, View _root, int _localFieldCount, ImageView thumbnail, android.widget.LinearLayout container, ListPanelBinding2 badgeView, TextView titleView, BorderImageView imageView, TextView priceView, ImageView iconView, TextView nameView, ImageView flagView, TextView stockView, View divider, TextView extraView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.container = container;
        this.badgeView = badgeView;
        this.titleView = titleView;
        this.imageView = imageView;
        this.priceView = priceView;
        this.iconView = iconView;
        this.nameView = nameView;
        this.flagView = flagView;
        this.stockView = stockView;
        this.divider = divider;
        this.extraView = extraView;
    }

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setClickEvent(@Nullable ClickVMEvent clickEvent);

    @Nullable
    public String getLabel() {
        return this.label;
    }

    public abstract void setLabel(@Nullable String label);

    public abstract void setSelected(@NonNull boolean selected);

    public abstract void setEnabled(@NonNull boolean enabled);

    public abstract void setGoods(@Nullable net.sytador.common.domain.models.goods.SectionGoodsItemViewObject goodsItem);

    public abstract void setViewModel(@Nullable net.sytador.common.module.viewmodel.ModuleViewModel viewModel);

    public abstract void setIndex(@Nullable Integer index);

    /**
     * Uses the default DataBindingComponent from DataBindingUtil, which is null when none has been
     * set.
     */
    @NonNull
    public static GoodsItemBinding10 inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoodsItemBinding10 inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot,
                                             @Nullable Object component) {
        // The int is the layout resource id to inflate, and the cast holds only if that layout's
        // binding extends this class; with attachToRoot false, root only supplies layout
        // parameters.
        return (GoodsItemBinding10) ViewDataBinding.inflateInternal(inflater, 2131559163,
                root, attachToRoot, component);
    }

    @Nullable
    public ClickVMEvent getClickEvent() {
        return this.clickEvent;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public Integer getIndex() {
        return index;
    }

    public boolean getSelected() {
        return selected;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public net.sytador.common.module.viewmodel.ModuleViewModel getViewModel() {
        return viewModel;
    }
}
