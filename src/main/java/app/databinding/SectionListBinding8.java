/*
 * Declares the bindings for a section that shows an icon above a recycler list. It keeps slots for
 * a section item, a title and a view model, and has static inflate helpers for its layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.data.models.module.SectionItem;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class SectionListBinding8 extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RecyclerView list;
    /**
     * Protected slots for a subclass to fill. No setters are declared here, so nothing in this
     * class writes them.
     */
    protected SectionItem sectionItem;
    protected String title;
    protected ModuleViewModel viewModel;

    protected SectionListBinding8(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView icon
            , RecyclerView list
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.list = list;
    }


    /**
     * Forwards with DataBindingUtil's default component to the overload below.
     */
    public static SectionListBinding8 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SectionListBinding8 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the layout with this generated resource id. The binding is added to root only
        // when attachToRoot is true.
        return ViewDataBinding.<SectionListBinding8>inflateInternal(inflater, 2131558633, root, attachToRoot, bindingComponent);
    }
}
