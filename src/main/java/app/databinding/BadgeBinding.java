/*
 * Holds the views of an inflated badge layout and one BadgeCountData variable, whose setter a
 * concrete subclass implements to fill the views when bindings run. Both inflate overloads end in
 * inflateInternal with one fixed layout resource id, so they return the same kind of binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.jsonentity.BadgeCountData;

public abstract class BadgeBinding extends ViewDataBinding {

    public final ImageView iconImage;
    public final TextView countText;
    public final ImageView badgeIcon;
    public final ImageButton closeButton;
    public final ImageView ivTitle;
    public final TextView labelText;
    /**
     * Defaults to null until the subclass implementation of setBadgeCount assigns it.
     */
    protected BadgeCountData badgeCount;

    protected BadgeBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                           final ImageView iconImage, final TextView countText, final ImageView badgeIcon,
                           final ImageButton closeButton, final ImageView ivTitle, final TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.countText = countText;
        this.badgeIcon = badgeIcon;
        this.closeButton = closeButton;
        this.ivTitle = ivTitle;
        this.labelText = labelText;
    }

    public static BadgeBinding inflate(final LayoutInflater inflater,
                                       final ViewGroup root, final boolean attachToRoot) {
        // Passes the default DataBindingComponent held by DataBindingUtil, which is null unless
        // the app registered one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BadgeBinding inflate(final LayoutInflater inflater,
                                       final ViewGroup root, final boolean attachToRoot,
                                       final Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root; with false root only supplies
        // layout parameters.
        return inflateInternal(inflater, 2131559208, root, attachToRoot,
                bindingComponent);
    }

    public abstract void setBadgeCount(BadgeCountData badgeCount);
}
