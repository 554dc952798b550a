/*
 * Abstract binding for a main-page line banner. It exposes no child views and works only through
 * four variables: the banner data, a click event, the main view model and a click view model.
 * Callers inflate it, then call the setters, and the concrete subclass binds the stored values
 * into the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.domain.models.home.MainLineBannerViewObject;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.main.viewmodel.MainViewModel;

public abstract class MainLineBannerBinding extends ViewDataBinding {
    protected ClickVMEvent mClickEvent;
    protected MainLineBannerViewObject mLineBanner;
    protected MainViewModel mMainViewModel;
    protected ClickViewModel mClickViewModel;

    /**
     * Only the root and the binding component are passed, so no child view fields exist.
     */
    protected MainLineBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Each setter stores its value in the matching protected field for the subclass's bindings to
     * read.
     */
    public abstract void setClickEvent(ClickVMEvent clickEvent);

    public abstract void setLineBanner(MainLineBannerViewObject lineBanner);

    public abstract void setMainViewModel(MainViewModel mainViewModel);

    public abstract void setClickViewModel(ClickViewModel clickViewModel);

    /**
     * Convenience overload that uses the default DataBindingComponent.
     */
    public static MainLineBannerBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates this binding's layout through inflateInternal, which also decides whether the view
     * is attached to root.
     */
    public static MainLineBannerBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, 2131558679, root, attachToRoot, bindingComponent);
    }
}
