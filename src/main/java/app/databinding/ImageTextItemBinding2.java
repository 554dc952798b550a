/*
 * Abstract view holder exposing two icons and a label, each passed in by a subclass and stored
 * once as a final field. It has no bindable variables and no factory methods.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextItemBinding2 extends ViewDataBinding {

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final TextView label;

    protected ImageTextItemBinding2(Object bindingComponent, View root, int localFieldCount, ImageView leftIcon, ImageView rightIcon, TextView label) {
            super(bindingComponent, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.label = label;
    }
}
