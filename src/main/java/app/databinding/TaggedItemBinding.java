/*
 * Typed references to a tagged item's nine views, including a TagView, plus three protected
 * variables for a subclass. No setters or inflate are declared here, so all binding happens in a
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.views.TagView;

public abstract class TaggedItemBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;
    public final ConstraintLayout container;
    public final View divider;
    public final TextView countText;
    public final ImageView thumbnail;
    public final TagView tagView;
    public final TextView badgeText;

    /**
     * Both strings are null until a subclass stores a value.
     */
    protected String mLabel;
    protected String mDescription;
    /**
     * A boxed Boolean, so null is a third state separate from true and false. Unboxing it directly
     * when null throws NullPointerException.
     */
    protected Boolean mCheckedState;

    protected TaggedItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText
            , TextView subtitleText
            , TextView priceText
            , ConstraintLayout container
            , View divider
            , TextView countText
            , ImageView thumbnail
            , TagView tagView
            , TextView badgeText
    ) {
        // Stores the nine views in parameter order after the superclass records the component,
        // root and observed-field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.container = container;
        this.divider = divider;
        this.countText = countText;
        this.thumbnail = thumbnail;
        this.tagView = tagView;
        this.badgeText = badgeText;
    }
}
