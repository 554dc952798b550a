/*
 * Abstract view holder for a card layout. It exposes the root ConstraintLayout, three text views
 * and a thumbnail image as final fields set once by the constructor. It declares no bindable
 * variables, so the located views and any binding logic come from a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView priceText;

    public final ImageView thumbnail;

    protected CardBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, TextView titleText, TextView subtitleText, TextView priceText, ImageView thumbnail) {
            super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.thumbnail = thumbnail;
    }
}
