/*
 * Binds a filter tag area made of a tag view, a count text, an overlay, a recycler list, and their
 * frame and root layouts. It keeps three bound values: price filter data, a module view model and
 * a title. Only setTitle is declared here, so the other two fields have no public setter in this
 * class. Callers obtain an instance through the inflate overloads, which inflate the layout and
 * cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FilterTagBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.view.View overlayView;
    @NonNull
    public final net.sytador.common.views.TagView tagView;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.FrameLayout containerFrame;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * No setter is declared for this field or for mViewModel, so only subclasses or code in this
     * package can assign them.
     */
    protected net.sytador.common.searchresult.data.FilterPriceData mFilterPriceData;
    protected net.sytador.common.module.viewmodel.ModuleViewModel mViewModel;
    protected String mTitle;

    protected FilterTagBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.view.View overlayView
        , net.sytador.common.views.TagView tagView
        , android.widget.TextView countText
        , android.widget.FrameLayout containerFrame
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.overlayView = overlayView;
        this.tagView = tagView;
        this.countText = countText;
        this.containerFrame = containerFrame;
        this.rootLayout = rootLayout;
    }
    public abstract void setTitle(@Nullable String title);
    @NonNull
    public static FilterTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FilterTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the inflated view is not added to root; root then only serves
        // as the parent for layout parameters.
        return (FilterTagBinding)ViewDataBinding.inflateInternal(inflater, 2131558948, root, attachToRoot, component);
    }
}
