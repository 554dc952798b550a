/*
 * Holds a delete button, a label text and a label icon for one row. The concrete subclass passes
 * in the views found in its layout, and this class only stores them in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonTextBinding extends ViewDataBinding {

    public final ImageButton deleteButton;
    public final TextView labelText;
    public final ImageView labelIcon;

    protected ImageButtonTextBinding(Object bindingComponent, View root, int localFieldCount, ImageButton deleteButton, TextView labelText, ImageView labelIcon) {
        super(bindingComponent, root, localFieldCount);
        this.deleteButton = deleteButton;
        this.labelText = labelText;
        this.labelIcon = labelIcon;
    }


}
