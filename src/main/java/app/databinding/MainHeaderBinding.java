/*
 * Binds a header made of a title TextView and a LinearLayout to a MainViewModel and three String
 * values. Callers inflate it with a static inflate method and then call the four abstract setters,
 * whose behavior lies in a concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.main.viewmodel.MainViewModel;

public abstract class MainHeaderBinding extends ViewDataBinding {

    /**
     * These protected fields hold the bound variables and start as null until assigned.
     */
    protected MainViewModel viewModel;
    protected String label;
    protected String subtitle;
    protected String value;

    public final TextView titleText;

    public final LinearLayout container;

    protected MainHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                TextView titleText,
                                LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.container = container;
    }

    /**
     * Each of the four setters is abstract; what a call changes in the views depends on the
     * subclass.
     */
    public abstract void setViewModel(MainViewModel viewModel);

    public abstract void setLabel(String label);

    public abstract void setSubtitle(String subtitle);

    public abstract void setValue(String value);


    public static MainHeaderBinding inflate(LayoutInflater inflater,
                                            ViewGroup root,
                                            boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which is null if none was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MainHeaderBinding inflate(LayoutInflater inflater,
                                            ViewGroup root,
                                            boolean attachToRoot,
                                            Object bindingComponent) {
        // inflateInternal inflates this fixed layout id and casts to MainHeaderBinding; with
        // attachToRoot false, root only supplies layout params.
        return ViewDataBinding.inflateInternal(inflater,
                2131558856, root, attachToRoot, bindingComponent);
    }
}
