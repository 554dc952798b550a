/*
 * Binds a header with a title and a description inside a constraint layout, plus an expanded flag
 * set through the abstract setExpanded. The static inflate methods are the entry point: they
 * inflate the header's layout and return it already wrapped in this binding type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ExpandableHeaderBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView descriptionView;
    /**
     * Defaults to false until a value from setExpanded is stored.
     */
    protected boolean mExpanded;

    protected ExpandableHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView titleView
        , android.widget.TextView descriptionView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
    }
    public abstract void setExpanded(boolean expanded);
    @NonNull
    public static ExpandableHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ExpandableHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the fixed layout id producing a binding of this type; any other
        // binding class would throw ClassCastException here.
        return (ExpandableHeaderBinding)ViewDataBinding.inflateInternal(inflater, 2131558849, root, attachToRoot, component);
    }
}
