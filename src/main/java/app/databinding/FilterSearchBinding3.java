/*
 * Typed view holder for a search-input filter row. It holds direct references to the row's
 * container, icon view, text field and two image icons. It also declares the bindable inputs the
 * concrete binding reads: view models, the filter item, strings such as hint and keyword, and
 * flags such as loading, focused and clearable. Callers get an instance from inflate and then push
 * values through the abstract setters, which the concrete subclass implements; the getters return
 * the stored fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.searchresult.FilterItemData;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class FilterSearchBinding3 extends FilterItemSearchBinding {
    @NonNull
    public final View container;
    @NonNull
    public final View iconView;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @Bindable
    protected ClickViewModel clickViewModel;

    @Bindable
    protected ModuleViewModel moduleViewModel;

    @Bindable
    protected FilterItemData filterItem;

    @Bindable
    protected String label;

    @Bindable
    protected String title;

    @Bindable
    protected String keyword;

    @Bindable
    protected String hint;

    @Bindable
    protected String subtitle;

    @Bindable
    protected int position;

    @Bindable
    protected boolean loading;

    @Bindable
    protected boolean clearable;

    @Bindable
    protected boolean focused;

    @Bindable
    protected boolean enabled;

    @Bindable
    protected ClickVMEvent clickEvent;

    /**
     * The clear button, search field and left icon also go up to the parent binding constructor.
     * The clear button is held only by the parent, while searchInput and leftIcon are kept in
     * fields here as well.
     */
    protected FilterSearchBinding3(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
        @NonNull View container, @NonNull View iconView, @NonNull EditText searchInput,
        @NonNull View clearButton, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon) {
        super(_bindingComponent, _root, _localFieldCount, clearButton, searchInput, leftIcon);
        this.container = container;
        this.iconView = iconView;
        this.searchInput = searchInput;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    public abstract void setEnabledState(boolean enabledState);

    public abstract void setSearchText(@Nullable String searchText);

    public abstract void setHint(@Nullable String hint);

    public abstract void setFocused(boolean focused);

    public abstract void setLoading(boolean loading);

    public abstract void setShowClear(boolean showClear);

    /**
     * Uses the default binding component from DataBindingUtil, so a component configured there
     * applies without being passed in.
     */
    @NonNull
    public static FilterSearchBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FilterSearchBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the fixed layout id and returns its binding. The cast holds
        // only if that layout is bound to this class; otherwise a ClassCastException is raised
        // here.
        return (FilterSearchBinding3) ViewDataBinding.inflateInternal(inflater, 2131558553, root, attachToRoot, component);
    }

    public boolean getFocused() {
        return focused;
    }

    public String getHint() {
        return hint;
    }

    public boolean getLoading() {
        return loading;
    }
}
