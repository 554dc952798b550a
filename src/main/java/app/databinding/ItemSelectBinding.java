/*
 * Gives typed access to a container, a title text and three plain views, plus one selected flag
 * that a concrete subclass binds through the abstract setSelected.
 */
package app.databinding;

import android.view.View;

public abstract class ItemSelectBinding extends androidx.databinding.ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final android.view.View actionView;
    public final android.widget.TextView titleText;
    public final android.view.View badgeView;
    public final android.view.View footerView;

    /**
     * Defaults to false until a subclass stores a value through setSelected.
     */
    protected boolean mSelected;

    protected ItemSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout container
            , android.view.View actionView
            , android.widget.TextView titleText
            , android.view.View badgeView
            , android.view.View footerView
    ) {
        // Stores the five views in parameter order after the superclass records the component,
        // root and observed-field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.actionView = actionView;
        this.titleText = titleText;
        this.badgeView = badgeView;
        this.footerView = footerView;
    }
    /**
     * Left abstract so the subclass can store the flag and refresh the views that depend on it.
     */
    public abstract void setSelected(boolean selected);
}
