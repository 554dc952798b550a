/*
 * Holds a search result section's views and three variables: a SectionInfoItem, a SearchViewModel
 * and a show-header flag, each set by id through setVariable. The setters only store into
 * superclass fields and never set a dirty bit. executeBindings just clears the flags, so no view
 * is written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.sytador.common.data.models.module.SectionInfoItem;
import net.sytador.common.searchresult.SearchViewModel;

public class SectionInfoItemBinding extends SearchResultSectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids at slots 1 and 2 arrive as the RecyclerView and the FrameLayout. Slot 0 is the
        // root ConstraintLayout, whose tag is cleared in the constructor.
        sViewsWithIds.put(2131362731, 1);
        sViewsWithIds.put(2131362654, 2);
    }
    private long mDirtyFlags = -1L;

    public SectionInfoItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SectionInfoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (RecyclerView) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the full-invalidate bit, and it is the only bit any method here sets.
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
        // Example: setVariable(82, Boolean.TRUE) unboxes the value and stores true.
        // setVariable(82, null) throws NullPointerException while unboxing. An unknown id returns
        // false and stores nothing.
        if (94 == variableId) {
            setSectionInfo((SectionInfoItem) variable);
        }
        else if (173 == variableId) {
            setSearchViewModel((SearchViewModel) variable);
        }
        else if (82 == variableId) {
            setShowHeader((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShowHeader(boolean ShowHeader) {
        // The show-header value is kept in the superclass field named expanded.
        this.expanded = ShowHeader;
    }

    public void setSectionInfo(SectionInfoItem SectionInfo) {
        this.sectionInfo = SectionInfo;
    }

    public void setSearchViewModel(SearchViewModel SearchViewModel) {
        this.viewModel = SearchViewModel;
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
}
