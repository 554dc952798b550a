/*
 * Abstract binding for a list screen layout. It holds the root ConstraintLayout, a RecyclerView
 * for items, three FrameLayouts for header, empty and loading content, a footer LinearLayout, a
 * divider and three text views. It declares no bindable variables, so only these view references
 * are exposed. Instances come from inflate, which inflates a fixed layout resource and casts the
 * result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListLayoutBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final RecyclerView itemList;

    public final LinearLayout footerLayout;

    public final View divider;

    public final FrameLayout emptyContainer;

    public final FrameLayout headerContainer;

    public final TextView filterCountText;

    public final FrameLayout loadingContainer;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * ViewDataBinding receives the component, root and local field count. Each view argument is
     * then stored as-is in the field of the same name.
     */
    protected ListLayoutBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, RecyclerView itemList, LinearLayout footerLayout, View divider, FrameLayout emptyContainer, FrameLayout headerContainer, TextView filterCountText, FrameLayout loadingContainer, TextView titleText, TextView subtitleText) {
            super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.itemList = itemList;
        this.footerLayout = footerLayout;
        this.divider = divider;
        this.emptyContainer = emptyContainer;
        this.headerContainer = headerContainer;
        this.filterCountText = filterCountText;
        this.loadingContainer = loadingContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    /**
     * Same as the four-argument inflate, using DataBindingUtil's default component.
     */
    public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * inflateInternal inflates the layout by id under root and attaches it only when attachToRoot
     * is true. The cast relies on that layout producing this binding type.
     */
    public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ListLayoutBinding)ViewDataBinding.<ListLayoutBinding>inflateInternal(inflater, 2131558957, root, attachToRoot, component);
    }
}
