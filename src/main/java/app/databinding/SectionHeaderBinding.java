/*
 * Abstract binding for a section with a RecyclerView, an included FilterSearchBinding3 header, a
 * divider and a FrameLayout, plus one bindable selected flag. Subclasses implement setSelected,
 * and getSelected reads the flag back. Instances come from inflate, which asks the data-binding
 * framework for the binding of a fixed layout and casts it to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionHeaderBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final FilterSearchBinding3 header;
    @NonNull
    public final View divider;
    @NonNull
    public final FrameLayout container;
    /**
     * Defaults to false until a subclass assigns it, so getSelected returns false before then.
     */
    @Bindable
    protected boolean mSelected;

    protected SectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView list
        , FilterSearchBinding3 header
        , View divider
        , FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.header = header;
        this.divider = divider;
        this.container = container;
    }
    public abstract void setSelected(boolean selected);

    @NonNull
    public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overload that passes DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Throws ClassCastException if the framework's binding for this layout is not a
        // SectionHeaderBinding.
        return (SectionHeaderBinding)ViewDataBinding.inflateInternal(inflater, 2131558535, root, attachToRoot, component);
    }

    public boolean getSelected() {
        return mSelected;
    }
}
