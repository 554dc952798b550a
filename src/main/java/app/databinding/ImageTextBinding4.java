package app.databinding;

import android.view.View;

/**
 * Header of a goods section: the icon-font text ({@code icon}) and the image that closes the
 * footer ({@code label}). Both fields are final and fixed at construction.
 */
public abstract class ImageTextBinding4 extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageView label;

    public final android.widget.TextView icon;

    protected ImageTextBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView label
        , android.widget.TextView icon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.icon = icon;
    }

}
