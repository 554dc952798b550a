package app.databinding;

import android.view.View;

/**
 * Base class holding an image and its label. Both fields are final and fixed at construction.
 */
public abstract class ImageTextBinding4 extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageView imageView;

    public final android.widget.TextView labelText;

    protected ImageTextBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        , android.widget.TextView labelText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.labelText = labelText;
    }

}
