/*
 * Typed view holder for seven views: a divider, a spacer, and five text views for title, subtitle,
 * price, badge and count. There are no bindable variables, so callers set text and visibility on
 * these fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleFieldsBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final View spacer;
    @NonNull
    public final TextView countText;

    /**
     * Five of the arguments are TextView, so the subclass must pass them in this order or text
     * lands in the wrong field.
     */
    protected SimpleFieldsBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
        @NonNull View divider, @NonNull TextView titleText, @NonNull TextView subtitleText,
        @NonNull TextView priceText, @NonNull TextView badgeText, @NonNull View spacer,
        @NonNull TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.badgeText = badgeText;
        this.spacer = spacer;
        this.countText = countText;
    }
}
