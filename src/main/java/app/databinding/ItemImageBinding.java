/*
 * Abstract binding for a layout with a single image tied to a CustomerCenterSubItem. The item
 * field stays null until something sets it, and setItem is left to concrete subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.main.menu.CustomerCenterSubItem;

public abstract class ItemImageBinding extends ViewDataBinding {

    public final AppCompatImageView image;

    protected CustomerCenterSubItem item;

    protected ItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView image) {
        super(_bindingComponent, _root, _localFieldCount);

        this.image = image;
    }

    public abstract void setItem(CustomerCenterSubItem item);
}
