/*
 * Binds a list row that shows a DecoData item through a title TextView, an icon and a divider
 * view. Callers inflate it with one of the static inflate methods and then pass the data to
 * setDeco, which a concrete subclass implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.module.DecoData;

public abstract class DecoItemBinding2 extends ViewDataBinding {

    /**
     * Holds the bound DecoData and is null until something assigns it, since it has no
     * initializer.
     */
    protected DecoData deco;

    public final TextView titleText;

    public final ImageView icon;

    public final View divider;

    protected DecoItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView titleText,
                               ImageView icon,
                               View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.icon = icon;
        this.divider = divider;
    }

    /**
     * Abstract, so how the deco values reach titleText and icon is decided by the subclass.
     */
    public abstract void setDeco(DecoData deco);


    public static DecoItemBinding2 inflate(LayoutInflater inflater,
                                           ViewGroup root,
                                           boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DecoItemBinding2 inflate(LayoutInflater inflater,
                                           ViewGroup root,
                                           boolean attachToRoot,
                                           Object bindingComponent) {
        // Fixed layout id; inflateInternal returns the binding cast to DecoItemBinding2.
        return ViewDataBinding.inflateInternal(inflater,
                2131559186, root, attachToRoot, bindingComponent);
    }
}
