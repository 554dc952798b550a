/*
 * Holds an image, a name text and a container for one pick item row, along with the item and its
 * view model as variables that a subclass binds.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.sytador.common.move.domain.models.pick.NorviRelViewObject;
import net.sytador.common.shopping.move.pick.NorviRelViewModel;

public abstract class NorviRelItemBinding extends ViewDataBinding {
    /**
     * No setters are declared here; a subclass writes these fields.
     */
    protected NorviRelViewObject pickItem;
    protected NorviRelViewModel pickViewModel;
    public final FrameLayout containerView;
    public final ImageView imageView;
    public final TextView nameView;

    protected NorviRelItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, FrameLayout containerView, TextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.containerView = containerView;
        this.nameView = nameView;
    }
}
