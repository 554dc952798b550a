/*
 * Keeps the search bar's text field, icon and clear button in final fields. It creates the binding
 * through two inflate overloads, the shorter passing the default binding component to the longer.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of filter_item_search, the search bar that FilterListBinding and FilterBrandBinding
 * include as sortBarView: the search field, its icon and the button that clears it.
 */
public abstract class FilterItemSearchBinding extends ViewDataBinding {
    /**
     * Typed as a plain View, so the clear button can be any kind of view, and callers set its
     * click listener without a cast.
     */
    public final View clearButton;
    public final EditText searchEdit;
    public final ImageView searchIcon;

    protected FilterItemSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, View clearButton, EditText searchEdit, ImageView searchIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearButton = clearButton;
        this.searchEdit = searchEdit;
        this.searchIcon = searchIcon;
    }

    public static FilterItemSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates the layout named by the fixed numeric id, and the result is cast to
     * this type. A layout bound by another class throws ClassCastException here.
     */
    public static FilterItemSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        return (FilterItemSearchBinding) ViewDataBinding.inflateInternal(inflater, 2131558553, root, attachToRoot, _bindingComponent);
    }
}
