/*
 * Binds a row to a filter-data object and a selected-filter string by storing them only.
 * setVariable sends its two accepted ids to setters that write inherited fields, and
 * executeBindings clears the dirty flags without touching any view. The constructor collects six
 * views through mapBindings, passes them to the parent, then calls invalidateAll so a first bind
 * pass is queued.
 */
package app.databinding;

import android.view.View;

import net.sytador.common.R;

public class FilterBinding3 extends FilterBinding2  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Views with these ids go to the given slots of the bindings array; slot 0 has no entry here.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.item_title, 1);
        viewIdMap.put(R.id.item_value, 2);
        viewIdMap.put(R.id.itemLayout, 3);
        viewIdMap.put(R.id.item_detail, 4);
        viewIdMap.put(R.id.item_layout, 5);
    }

    public FilterBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six is the array length, covering slots 0 to 5 that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }
    private FilterBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones starting value of the field is replaced
                // by the single 0x4 bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (94 == variableId) {
            
            // The cast is unchecked; an object of another type throws ClassCastException.
            setFilterData((net.sytador.common.data.models.searchresult.FilterData) variable);
        }
        else if (163 == variableId) {
            
            setSelectedFilter((java.lang.String) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setFilterData(net.sytador.common.data.models.searchresult.FilterData FilterData) {
            // No dirty bit is set and no rebind is requested, so this call alone changes nothing
            // on screen.
            this.filterData = FilterData;
    }
    public void setSelectedFilter(String SelectedFilter) {
            this.keyword = SelectedFilter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
