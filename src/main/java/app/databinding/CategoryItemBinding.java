/*
 * Abstract data-binding base for a layout with an icon and a name. It holds the two bound views
 * and three variable fields, and leaves their setters to a generated subclass. Its static inflate
 * methods build the binding from a layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import net.sytador.common.domain.models.home.MainCategoryVO;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;

public abstract class CategoryItemBinding extends ViewDataBinding {

    /**
     * Protected variable fields that a concrete subclass fills from its setters; this class only
     * declares them.
     */
    protected ClickViewModel mClickViewModel;
    protected MainCategoryVO mCategory;
    protected ClickVMEvent mClickEvent;
    public final android.widget.ImageView iconView;
    public final android.widget.TextView nameView;

    protected CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconView
        , android.widget.TextView nameView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.nameView = nameView;
    }

    public abstract void setClickViewModel(net.sytador.common.main.viewmodel.ClickViewModel clickViewModel);

    public abstract void setClickEvent(net.sytador.common.main.viewmodel.ClickVMEvent clickEvent);

    public abstract void setCategory(net.sytador.common.domain.models.home.MainCategoryVO category);

    /**
     * Delegates to the four-argument form with DataBindingUtil's default component, so callers
     * with no component of their own get the app-wide one.
     */
    public static CategoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CategoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout resource with this numeric id and returns its
        // binding, cast to this type; attachToRoot decides whether the new view is added to root.
        return (CategoryItemBinding) ViewDataBinding.inflateInternal(inflater, 2131558671, root, attachToRoot, component);
    }


}
