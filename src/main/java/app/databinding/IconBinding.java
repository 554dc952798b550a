/*
 * Abstract binding holding one ImageView; its constructor hands the root and local field count to
 * ViewDataBinding and keeps the image view for subclasses and callers.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView iconImage;
    protected IconBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
    }

}
