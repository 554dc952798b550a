/*
 * Abstract base for a search bar binding that exposes clear, hint, input, divider and two icon
 * views as public final fields. It declares setFocused and setViewModel for subclasses to
 * implement, and the protected fields mEditing and mViewModel hold state for those subclasses. The
 * static inflate methods build the layout through the data binding library, using the default
 * component when none is given.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SearchBarBinding4 extends ViewDataBinding {

    protected boolean mEditing;
    public final android.view.View clearButton;
    public final android.widget.TextView hintText;
    public final android.widget.EditText searchInput;
    public final android.view.View divider;
    public final android.widget.ImageView searchIcon;
    public final android.widget.ImageView filterIcon;
    /**
     * Both protected fields start at Java defaults, false and null, until a subclass stores values
     * in them.
     */
    protected net.sytador.common.searchresult.SearchViewModel mViewModel;

    protected SearchBarBinding4(Object bindingComponent, View root, int localFieldCount
        , android.view.View clearButton
        , android.widget.TextView hintText
        , android.widget.EditText searchInput
        , android.view.View divider
        , android.widget.ImageView searchIcon
        , android.widget.ImageView filterIcon
    ) {
        super(bindingComponent, root, localFieldCount);
        this.clearButton = clearButton;
        this.hintText = hintText;
        this.searchInput = searchInput;
        this.divider = divider;
        this.searchIcon = searchIcon;
        this.filterIcon = filterIcon;
    }
    public abstract void setFocused(boolean focused);
    public abstract void setViewModel(net.sytador.common.searchresult.SearchViewModel viewModel);
    public static SearchBarBinding4 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SearchBarBinding4 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // The integer is the layout resource passed to inflateInternal. The result is cast, so the
        // binding for that layout must be of this type.
        return (SearchBarBinding4) ViewDataBinding.inflateInternal(inflater, 2131558575, root, attachToRoot, component);
    }

}
