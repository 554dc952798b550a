/*
 * Abstract binding for a menu row layout that exposes nineteen views: two dividers, icon and arrow
 * views, title, count, description, subtitle and price texts, four constraint Groups and three
 * Guidelines. It carries three bindable values, a ConfigManager, a MenuCountData and a
 * MenuViewModel, each with an abstract setter that a concrete subclass implements. Instances come
 * from inflate, which asks the data-binding framework for the binding of a fixed layout and casts
 * it to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.util2.ConfigManager;
import net.sytador.common.menu.data.MenuCountData;
import net.sytador.common.menu.viewmodel.MenuViewModel;

public abstract class MenuItemBinding extends ViewDataBinding {
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final View iconView;
    @NonNull
    public final View arrowView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView subtitleView;
    /**
     * A constraint Group applies one visibility change to all of its referenced views, so the
     * count, badge, detail and arrow parts can each be shown or hidden as a unit.
     */
    @NonNull
    public final Group countGroup;
    @NonNull
    public final Group badgeGroup;
    @NonNull
    public final Group detailGroup;
    @NonNull
    public final Group arrowGroup;
    /**
     * Guidelines are invisible anchors that other views are constrained to; holding references
     * lets their positions be changed at runtime.
     */
    @NonNull
    public final Guideline startGuide;
    @NonNull
    public final Guideline middleGuide;
    @NonNull
    public final Guideline endGuide;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView discountView;
    @NonNull
    public final TextView salePriceView;
    @NonNull
    public final TextView unitView;
    /**
     * The bindable fields stay null until a subclass setter assigns them.
     */
    @Bindable
    protected ConfigManager mMenuSection;
    @Bindable
    protected MenuCountData mCountData;
    @Bindable
    protected MenuViewModel mMenuViewModel;

    /**
     * Each argument is stored in the field of the same position, so a subclass must pass the views
     * in exactly this order.
     */
    protected MenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View topDivider
        , View bottomDivider
        , View iconView
        , View arrowView
        , TextView titleView
        , TextView countView
        , TextView descriptionView
        , TextView subtitleView
        , Group countGroup
        , Group badgeGroup
        , Group detailGroup
        , Group arrowGroup
        , Guideline startGuide
        , Guideline middleGuide
        , Guideline endGuide
        , TextView priceView
        , TextView discountView
        , TextView salePriceView
        , TextView unitView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.iconView = iconView;
        this.arrowView = arrowView;
        this.titleView = titleView;
        this.countView = countView;
        this.descriptionView = descriptionView;
        this.subtitleView = subtitleView;
        this.countGroup = countGroup;
        this.badgeGroup = badgeGroup;
        this.detailGroup = detailGroup;
        this.arrowGroup = arrowGroup;
        this.startGuide = startGuide;
        this.middleGuide = middleGuide;
        this.endGuide = endGuide;
        this.priceView = priceView;
        this.discountView = discountView;
        this.salePriceView = salePriceView;
        this.unitView = unitView;
    }
    public abstract void setMenuSection(ConfigManager menuSection);

    public abstract void setCountData(MenuCountData countData);

    public abstract void setMenuViewModel(MenuViewModel menuViewModel);

    @NonNull
    public static MenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overload that uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Throws ClassCastException if the framework's binding for this layout is not a
        // MenuItemBinding.
        return (MenuItemBinding)ViewDataBinding.inflateInternal(inflater, 2131558647, root, attachToRoot, component);
    }
}
