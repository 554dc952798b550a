/*
 * Abstract binding for a section layout with a title, a RecyclerView, a more button and a
 * LinearLayout container. It holds a bindable title, subtitle and MainViewModel. Concrete
 * subclasses implement the three setters that feed these values to the views. Instances come from
 * inflate, which delegates to the data-binding framework and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.main.viewmodel.MainViewModel;

public abstract class MainSectionBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView moreButton;
    @NonNull
    public final LinearLayout container;
    /**
     * These bindable fields are written only by subclass setters; until then the strings and the
     * view model are null.
     */
    @Bindable
    protected String mTitle;
    @Bindable
    protected String mSubtitle;
    @Bindable
    protected MainViewModel mMainViewModel;

    protected MainSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , RecyclerView list
        , TextView moreButton
        , LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.list = list;
        this.moreButton = moreButton;
        this.container = container;
    }
    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);
    public abstract void setMainViewModel(MainViewModel mainViewModel);

    @NonNull
    public static MainSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overload that supplies the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast fails with ClassCastException if the framework produces a different binding
        // class for this layout.
        return (MainSectionBinding)ViewDataBinding.inflateInternal(inflater, 2131558674, root, attachToRoot, component);
    }
}
