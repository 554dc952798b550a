/*
 * Abstract base for a card item binding that exposes an image, a relative-layout container, and
 * title and subtitle text views as public final fields. The constructor only stores the views a
 * subclass supplies after looking them up; it binds no data itself.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemCardBinding extends ViewDataBinding {

    public final android.widget.ImageView imageView;
    public final android.widget.RelativeLayout container;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;

    protected ItemCardBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView imageView
        , android.widget.RelativeLayout container
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
