/*
 * Abstract data binding for a search filter row. It declares the bindable state that a concrete
 * subclass reads when it rebinds: texts, focus, loading, position, a filter item, and click and
 * module view models. It also exposes four views found in the inflated layout. The constructor
 * only stores the views; values reach the protected fields through subclass setters.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.searchresult.FilterItemData;
import net.sytador.common.main.viewmodel.ClickVMEvent;
import net.sytador.common.main.viewmodel.ClickViewModel;
import net.sytador.common.module.viewmodel.ModuleViewModel;

public abstract class FilterSearchBinding4 extends ViewDataBinding {

    @Bindable
    protected String hint;
    @Bindable
    protected String keyword;
    @Bindable
    protected ClickVMEvent clickEvent;
    @Bindable
    protected boolean focused;
    @Bindable
    protected String placeholder;
    @Bindable
    protected String searchText;
    @Bindable
    protected String searchWord;
    @Bindable
    protected int position;
    @Bindable
    protected boolean loading;
    @Bindable
    protected FilterItemData filterItem;
    @Bindable
    protected ClickViewModel clickViewModel;
    @Bindable
    protected ModuleViewModel moduleViewModel;
    @NonNull
    public final EditText searchInput;

    @NonNull
    public final View searchIcon;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final ImageView rightIcon;

    protected FilterSearchBinding4(Object _bindingComponent, View _root, int _localFieldCount,
                                   EditText searchInput, View searchIcon, ImageView clearButton, ImageView rightIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;

        this.searchIcon = searchIcon;

        this.clearButton = clearButton;

        this.rightIcon = rightIcon;

    }
}
