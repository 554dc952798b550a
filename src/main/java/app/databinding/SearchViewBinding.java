/*
 * Binds a search screen layout exposing three views typed only as View, with a loading flag and a
 * search view model as bindable inputs. Both inputs are set through abstract setters without
 * getters, and instances come from the inflate overloads.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.searchresult.SearchViewModel;

public abstract class SearchViewBinding extends ViewDataBinding {
    /**
     * Typed as plain View, so callers must cast before using widget-specific methods.
     */
    @NonNull
    public final View filterButton;

    @NonNull
    public final View resultView;

    @NonNull
    public final View searchBar;

    /**
     * Primitive flag, false until setLoading is called.
     */
    @Bindable
    protected boolean mLoading;
    @Bindable
    protected SearchViewModel mViewModel;

    protected SearchViewBinding(Object _bindingComponent, View _root, int _localFieldCount, View filterButton, View resultView, View searchBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterButton = filterButton;
        this.resultView = resultView;
        this.searchBar = searchBar;
    }

    /**
     * Takes a primitive, so loading can be switched on and off but never cleared to null.
     */
    public abstract void setLoading(boolean loading);

    public abstract void setViewModel(@Nullable SearchViewModel viewModel);

    @NonNull
    public static SearchViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the fixed layout id with the given component, or with the default one when
        // called through the three-argument overload.
        return ViewDataBinding.<SearchViewBinding>inflateInternal(inflater, 2131558541, root, attachToRoot, component);
    }
}
