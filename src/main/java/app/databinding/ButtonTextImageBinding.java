/*
 * Holds the button, title, image and price views of a small card and declares no bindable
 * variables.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextImageBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView price;

    /**
     * The views arrive already found by the base class and are stored as given; _localFieldCount
     * is passed straight to the base class.
     */
    protected ButtonTextImageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button button
            , TextView title
            , ImageView image
            , TextView price
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.title = title;
        this.image = image;
        this.price = price;
    }


}
