/*
 * Writes a search keyword into the title view of a filter layout that also has a chip list and
 * clear controls. Only setKeyword sets a dirty bit (0x1) and requests a rebind; the filter view
 * model and the clearable flag are stored without one. The bind pass sets the title text when
 * either 0x1 or the 0x8 bit from invalidateAll is present.
 */
package app.databinding;

import android.view.View;

import net.sytador.common.R;

public class MoveSearchFilterBinding2 extends MoveSearchFilterBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.text_guide, 2);
        viewIdMap.put(R.id.deleteAll, 3);
        viewIdMap.put(R.id.clear, 4);
    }

    public MoveSearchFilterBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has five slots, and only slots 2 to 4 are filled through the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    private MoveSearchFilterBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[2]
            );
        // Cleared so these views no longer carry layout binding tags once they are bound.
        this.title.setTag(null);
        this.chipList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (124 == variableId) {
            
            setKeyword((String) variable);
        }
        else if (173 == variableId) {
            
            // The view model must be a MoveSearchFilterViewModel; any other type throws
            // ClassCastException.
            setViewModel((net.sytador.common.shopping.move.srp.MoveSearchFilterViewModel) variable);
        }
        else if (82 == variableId) {
            
            // Unboxing a null Boolean here throws NullPointerException before setClearable runs.
            setClearable((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setKeyword(String Keyword) {
            this.keyword = Keyword;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setViewModel(net.sytador.common.shopping.move.srp.MoveSearchFilterViewModel ViewModel) {
            this.viewModel = ViewModel;
    }
    public void setClearable(boolean Clearable) {
            // Only stores the value in the selected field; no dirty bit and no rebind.
            this.selected = Clearable;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String keyword = this.keyword;
        // Example: invalidateAll alone leaves 0x8, and 0x8 & 0x9 is nonzero, so the title is set
        // from whatever keyword is stored, which may be null.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, keyword);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
