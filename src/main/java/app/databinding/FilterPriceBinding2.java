/*
 * Binds a filter header whose count text shows the supplied title, on top of FilterTagBinding's
 * view fields. setVariable routes three variable ids to setters. Only setTitle raises a dirty bit
 * and requests a rebind, and executeBindings copies the title into countText when that bit or the
 * invalidate bit is set. The price filter and view model are only stored in base class fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FilterPriceBinding2 extends FilterTagBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Views 2 to 5 are found by id; slots 0 and 1 come from binding tags in the layout.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    static {
        viewIds.put(2131361923, 2);
        viewIds.put(2131361920, 3);
        viewIds.put(2131361919, 4);
        viewIds.put(2131361921, 5);
    }

    public FilterPriceBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
    }

    private FilterPriceBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.view.View) bindings[3]
                , (net.sytador.common.views.TagView) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.FrameLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // Clears the binding tags on the tagged views now that mapping has used them.
        this.countText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 means bind everything; setTitle uses 0x2.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids leave state untouched and return false, so the caller can tell the variable
        // does not belong to this layout.
        if (94 == variableId) {
            setPriceFilter((net.sytador.common.searchresult.data.FilterPriceData) variable);
        } else if (163 == variableId) {
            setTitle((java.lang.String) variable);
        } else if (173 == variableId) {
            setModuleViewModel((net.sytador.common.module.viewmodel.ModuleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(java.lang.String title) {
        this.mTitle = title;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Observers of property 163, the same id setVariable maps to setTitle, are told before the
        // rebind is scheduled.
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    public void setPriceFilter(net.sytador.common.searchresult.data.FilterPriceData priceFilter) {
        this.mFilterPriceData = priceFilter;
    }
    public void setModuleViewModel(net.sytador.common.module.viewmodel.ModuleViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and clear happen under one lock, so a setTitle call that lands after this
            // snapshot keeps its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String title = this.mTitle;
        // Mask 0xa is 0x2 | 0x8, so the text is set after setTitle or invalidateAll. On the first
        // pass the flags are 0x8, so countText is set even when no title was given, passing a null
        // title.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, title);
        }
    }

    /**
     * All bits stay set until the constructor's invalidateAll narrows this to 0x8.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;


}
