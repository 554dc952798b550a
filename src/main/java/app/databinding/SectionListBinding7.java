/*
 * Wraps a layout with a ConstraintLayout root and a RecyclerView, and accepts three variables: a
 * SectionInfoItem, a SearchViewModel and a loading flag. The setters store each value in its field
 * without setting a dirty bit or requesting a rebind. executeBindings only clears the flags and
 * writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.sytador.common.data.models.module.SectionInfoItem;

public class SectionListBinding7 extends SearchSectionBinding3 {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131362731, 1);
    }

    public SectionListBinding7(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and, through the one viewIds entry, the RecyclerView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIds));
    }

    private SectionListBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit written to mDirtyFlags here; it marks the initial pass as
                // pending.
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
        // Ids 94, 173 and 82 map to the three setters; any other id returns false.
        if (94 == variableId) {
            setSectionInfo((net.sytador.common.data.models.module.SectionInfoItem) variable);
        }
        else if (173 == variableId) {
            setViewModel((net.sytador.common.searchresult.SearchViewModel) variable);
        }
        else if (82 == variableId) {
            // The Boolean is unboxed into setLoading's boolean parameter, so a null value throws
            // NullPointerException.
            setLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSectionInfo(SectionInfoItem SectionInfo) {
        // Only the field is updated; no notifyPropertyChanged or requestRebind follows.
        this.mInfoItem = SectionInfo;
    }

    public void setViewModel(net.sytador.common.searchresult.SearchViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    public void setLoading(boolean loading) {
        this.mLoading = loading;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
